/*
 * Builds a shoe-size clue. misura is drawn by generaScarpe or forced (used as given, or redrawn
 * until it differs), then stored both as a number and as the string valore. That value is written
 * into a randomly chosen description template, whose location id also picks the card.
 * getIndizioExtra runs last because it reads the immagine that getDescrizione set.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Scarpe extends Indizio {

    /**
     * Kept in step with valore by both getValore and getValoreForzato.
     */
    public int misura;

    public Scarpe(boolean forzato, boolean isForzaPositiva, int val,Context cont){
        super(cont);
        if(forzato){
            valore=getValoreForzato(val,forzato,isForzaPositiva);
        }else{
            valore=getValore();
        }
        descrizioneIndizio=getDescrizione(numIndizi);
        indizioExtra=getIndizioExtra();
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_scarpe_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.scarpe;
    }

    @Override
    public String setId() {
        return "scarpe";
    }

    @Override
    public int getNumIndizi() {
        return 3;
    }

    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {
        String esito="";
        misura=generaScarpe();
        esito=String.valueOf(misura);
        return esito;
    }

    public String getValoreForzato(int forzatura,boolean forzato,boolean isForzaPositiva){
        String valStringa="";
        // A negative force redraws until the size differs; e.g. forbidding 40, then drawing 40 and
        // then 43, makes misura 43 and valore "43". A positive force takes val unchecked.
        if(!isForzaPositiva){
            int rel=forzatura;
            while(rel==forzatura){
                rel=generaScarpe();
            }
            forzatura=rel;
        }
        // Written directly here as well as returned; the constructor's assignment stores the same
        // string.
        valore=String.valueOf(forzatura);
        misura=forzatura;
        valStringa=valore;
        return valStringa;

    }

    public int generaScarpe(){
        // Sizes come from getNumero with bounds 36 and 48.
        int n=Utility.getNumero(36,48);
        return n;
    }

    @Override
    public String getDescrizione(int numIndizi) {
        String msg_descrizione;
        //descrizione indizio
        int indice_descrizione=Utility.getNumero(1, numIndizi);
        String stringa_visibilità=Utility.getValoreDaChiaveRisorsaFile("tratto_scarpe_indizio_"+String.valueOf(indice_descrizione),context);
        String[] array_visibilità=stringa_visibilità.split("\\|");
        immagine=getImmagine(array_visibilità[0]);
        msg_descrizione=array_visibilità[1];
        // Inserts valore at each _NUM_ token, so the size must be set before this runs.
        msg_descrizione=msg_descrizione.replace("_NUM_",valore);
        return msg_descrizione;
    }

    @Override
    public String getImmagine(String ID_luogo_ritrovamento) {
        String nomeCarta="carta_scenacrimine";//valore di default
        // The first matching prefix wins. Only OG_ and TE_ enable the extra clue, and an
        // unrecognized id keeps the crime-scene card.
        if(ID_luogo_ritrovamento.contains("SC_")){
            nomeCarta="carta_scenacrimine";
        }else if(ID_luogo_ritrovamento.contains("OG_")){
            indizioExtraDisponibile=true;
            spiegazione=context.getString(R.string.indizio_extra_impronte_spiegazione);
            nomeCarta="carta_oggetto";
        }else if(ID_luogo_ritrovamento.contains("TE_")){
            indizioExtraDisponibile=true;
            spiegazione=context.getString(R.string.indizio_extra_identifica_spiegazione);
            nomeCarta="carta_testimone";
        }else if(ID_luogo_ritrovamento.contains("VI_")){
            nomeCarta="carta_vittima";
        }
        return nomeCarta;
    }

    @Override
    public Boolean setVisibilità() {
        return false;
    }

    @Override
    public String getIndizioExtra() {
        IndiziExtraNascosti extra=new IndiziExtraNascosti(immagine,context);
        return extra.stringaInizializzazione;
    }
}
