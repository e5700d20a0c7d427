/*
 * Builds the sex clue: it decides isMaschio, turns it into a localized label, then picks one of
 * the numbered clue texts and embeds the label in it. valore must be set before getDescrizione,
 * and getDescrizione must run before getIndizioExtra, because each step reads what the previous
 * one set.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Sesso extends Indizio {
    public boolean isMaschio;

    public Sesso(boolean forzare, boolean in_intesta_a, boolean sessoAlforzare, Context appContext){
        super(appContext);
        // When forcing, in_intesta_a true copies sessoAlforzare and false takes its opposite, so
        // sessoAlforzare true with in_intesta_a false gives isMaschio false. Without forcing, the
        // value comes from a new Anagrafica.
        if(forzare) {
            if (in_intesta_a) {
                isMaschio = sessoAlforzare;
            }else{
                isMaschio = !sessoAlforzare;
            }
        }else {
            Anagrafica anag = new Anagrafica(this.context);
            isMaschio = anag.sessoMaschile;
        }
        valore = getValore();
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_sesso_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.sesso;
    }

    @Override
    public String setId() {
        return "sesso";
    }

    @Override
    public String getValoreConfronto(){
        return valore;
    }

    @Override
    public String getValore() {
        if(isMaschio){
            return context.getString(R.string.tratto_sesso_val_1);
        }
        return context.getString(R.string.tratto_sesso_val_2);
    }

    @Override
    public String getImmagine(String stringa) {
        if(stringa.contains("SC_")){
            return "carta_scenacrimine";
        }else if(stringa.contains("OG_")){
            spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
            indizioExtraDisponibile = true;
            return "carta_oggetto";
        }else if(stringa.contains("TE_")){
            spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
            indizioExtraDisponibile = true;
            return "carta_testimone";
        }else if(stringa.contains("VI_")){
            return "carta_vittima";
        }
        return "carta_scenacrimine";
    }

    @Override
    public String getDescrizione(int numIndizi) {
        // The chosen resource value must contain '|'. The part before it sets immagine through
        // getImmagine and may enable the extra clue, and _SESSO_ in the part after it becomes the
        // upper-cased valore.
        int numero = Utility.getNumero(1, numIndizi);
        String chiave = "tratto_sesso_indizio_" + String.valueOf(numero);
        String descrizione = Utility.getValoreDaChiaveRisorsaFile(chiave, context);
        String[] splittato = descrizione.split("\\|");
        immagine = getImmagine(splittato[0]);
        descrizione = splittato[1].replace("_SESSO_", valore.toUpperCase());
        return descrizione;
    }

    @Override
    public String getIndizioExtra() {
        IndiziExtraNascosti iEN = new IndiziExtraNascosti(immagine, context);
        return iEN.stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        return 9;
    }

    @Override
    public Boolean setVisibilità() {
        return true;
    }
}
