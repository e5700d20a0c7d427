/*
 * Builds one body-build clue: it picks or is given a tipoCorporatura, turns it into a localized
 * value string, then draws a random clue template. The template's prefix chooses the card image,
 * and the value is filled into its text. The constructor sets valore first because getDescrizione
 * copies it into the clue text. getDescrizione then sets immagine, which getIndizioExtra reads
 * next, so the three steps must stay in this order. Resource strings come from the context handed
 * to the superclass.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Corporatura extends Indizio {
    /**
     * Type chosen for this clue, set by getValore or getValoreForzato; its enum constant name is
     * what getValoreConfronto returns.
     */
    public tipoCorporatura tipoCOR;

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.corporatura;
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_corporatura_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public String getValoreConfronto() {
        // String.valueOf gives the enum constant name, or "null" while tipoCOR is unset, so
        // comparisons work on the type rather than on the localized text.
        return String.valueOf(this.tipoCOR);
    }

    @Override
    public String setId() {
        return "corporatura";
    }

    public Corporatura(boolean isForzato, boolean cambiaDato, tipoCorporatura corporatura, Context context){
       super(context);
        if(isForzato) {
            // When forced, the passed corporatura is kept or replaced depending on cambiaDato;
            // otherwise a random one is drawn.
            this.valore = getValoreForzato(corporatura, isForzato, cambiaDato);
        }else{
            this.valore = getValore();
        }

        // Must follow the valore assignment: the clue text has its placeholder replaced with
        // valore, and this call also sets immagine.
        this.descrizioneIndizio = this.getDescrizione(numIndizi);
        // Reads the immagine set by the previous call, so it cannot move above it.
        this.indizioExtra = this.getIndizioExtra();
    }

    @Override
    public Boolean setVisibilità() {
        return true;
    }

    @Override
    public int getNumIndizi() {
        return 2;
    }

    @Override
    public String getImmagine(String sigla) {

        // Checks run in this order, so a sigla containing both SC_ and OG_ gets the crime-scene
        // card. Only the OG_ and TE_ branches set spiegazione and mark an extra clue as available;
        // the other branches leave those fields as they were.
        if (sigla.contains("SC_")) {
            return "carta_scenacrimine";
        } else if (sigla.contains("OG_")) {
            this.spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
            this.indizioExtraDisponibile = true;
            return "carta_oggetto";
        } else if (sigla.contains("TE_")) {
            this.spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
            this.indizioExtraDisponibile = true;
            return "carta_testimone";
        } else if (sigla.contains("VI_")) {
            return "carta_vittima";
        } else{
            return "carta_scenacrimine";
        }
    }
    public tipoCorporatura generaCorporatura(){
        // Only 1, 2 and 3 map to a distinct type; every other value falls through to normale.
        int corporaturaNum = Utility.getNumero(1, 7);
        tipoCorporatura tipoCORLoc = tipoCorporatura.normale;
        switch (corporaturaNum) {
            case 1:
                tipoCORLoc = tipoCorporatura.magra;
                break;
            case 2:
                tipoCORLoc = tipoCorporatura.robusta;
                break;
            case 3:
                tipoCORLoc = tipoCorporatura.grassa;
                break;
            default:
                tipoCORLoc = tipoCorporatura.normale;
                break;
        }
        return tipoCORLoc;
    }

    @Override
    public String getIndizioExtra() {
        IndiziExtraNascosti indizioextraNascosti = new IndiziExtraNascosti(this.immagine, context);
        return indizioextraNascosti.stringaInizializzazione;
    }

    @Override
    public String getValore() {

       this.tipoCOR = generaCorporatura();

        switch (this.tipoCOR) {
            case magra:
                return context.getString(R.string.tratto_corporatura_val_1);
            case normale:
                return context.getString(R.string.tratto_corporatura_val_2);
            case robusta:
                return context.getString(R.string.tratto_corporatura_val_3);
            case grassa:
                return context.getString(R.string.tratto_corporatura_val_4);
            default:
                return "";
        }
    }

    /**
     * With cambiaDato false it draws again until the type differs from the one passed, e.g. magra
     * in gives robusta, grassa or normale out; with it true the passed type is kept. Either way it
     * sets tipoCOR and valore and returns valore. isForzato is not read here.
     */
    public String getValoreForzato(tipoCorporatura corporatura, boolean isForzato, boolean cambiaDato) {

        // se il dato non va mantenuto, ne genero uno diverso da quello passato
        if(!cambiaDato){


            tipoCorporatura corporaturaLocale = corporatura;
            // The loop ends only when generaCorporatura returns a different value; a null
            // corporatura ends it after one draw, since the generator never returns null.
            do{
                corporaturaLocale = generaCorporatura();

            }while(corporaturaLocale==corporatura);
            corporatura = corporaturaLocale;
        }
        this.tipoCOR = corporatura;

        switch (this.tipoCOR) {
            case magra:
                this.valore = context.getString(R.string.tratto_corporatura_val_1);
                break;
            case normale:
                this.valore = context.getString(R.string.tratto_corporatura_val_2);
                break;
            case robusta:
                this.valore = context.getString(R.string.tratto_corporatura_val_3);
                break;
            case grassa:
                this.valore = context.getString(R.string.tratto_corporatura_val_4);
                break;
        }
        return this.valore;
    }


    @Override
    public String getDescrizione(int numeroIndizi) {
        // Picks which numbered clue template to load, from 1 up to the count the constructor
        // passes.
        int numeroIndizioScelto = Utility.getNumero(1, numeroIndizi);

        String keyIndizio = "tratto_corporatura_indizio_" + String.valueOf(numeroIndizioScelto);
        String indizioRaw = Utility.getValoreDaChiaveRisorsaFile(keyIndizio, this.context);
        // A template without a bar leaves a single element, and reading index 1 below would then
        // throw.
        String[] indizioElementi = indizioRaw.split("\\|"); //tutti gli indizi contengono un delimitatore | che mi permette il corretto split delle 2 parti


        // The part before the bar is the sigla that getImmagine matches by its SC_, OG_, TE_ or
        // VI_ marker.
        this.immagine = getImmagine(indizioElementi[0]);

        String indizioBase = indizioElementi[1];

        // Every occurrence of the placeholder is swapped for the upper-cased value, e.g. a valore
        // of "slim" gives "SLIM".
        indizioBase = indizioBase.replace("_CORPORATURA_", this.valore.toUpperCase());




        return indizioBase;
    }
}
