/*
 * Builds a smoker clue around the flag isFumatore. The flag comes either from a passed value, kept
 * or negated, or from generaFumatore. The constructor then builds the label value from the flag.
 * Next it builds the description from a non-smoker template, or from a numbered smoker template
 * when the flag is set, which also sets the card image. Last it builds the extra clue from that
 * image.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Fumatore extends Indizio  {

    public Fumatore(boolean riusoIndizio, boolean forzaTipoIndizio, boolean forzaIndizio, Context ctx) {
        super(ctx);
        if (riusoIndizio){
            if (forzaTipoIndizio){//Sto utilizzando il valore passato
                // forzaTipoIndizio true keeps forzaIndizio as it is; false stores its negation, so
                // forzaIndizio true then gives a non-smoker.
                isFumatore=forzaIndizio;
            }else{//sto ignorando il valore passato generando una sua negazione
                isFumatore=!forzaIndizio;
            }

        }else {
            //genero il valore
            isFumatore=generaFumatore();
        }
        // Called only after isFumatore is set, because the label depends on it.
        valore=getValore();
        descrizioneIndizio=getDescrizione(numIndizi);
        indizioExtra=getIndizioExtra();
    }

    public boolean isFumatore;


    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_fumatore_eti);
    }
    @Override
    public Boolean setPriorita() { return false; }
    @Override
    public tipoIndizio getTipoIndizio() { return tipoIndizio.fuma; }
    @Override
    public String setId() { return "fumatore"; }
    /**
     * Comparison uses the localized label text.
     */
    @Override
    public String getValoreConfronto() { return valore; }
    @Override
    public String getValore() {
        String risultatoEtichetta= context.getString(R.string.tratto_fumatore_val_1);
        if (isFumatore){risultatoEtichetta= context.getString(R.string.tratto_fumatore_val_2);}
        return risultatoEtichetta;
    }
    @Override
    public int getNumIndizi() { return 4; }
    public boolean generaFumatore(){
        // Always true, so a freshly generated clue is always a smoker.
        return true;
    }
    @Override
    public String getDescrizione(int numIndizi) {
        // Drawn even for a non-smoker, where the number is not used.
        int casuale=Utility.getNumero(1,numIndizi);

        //Testo per il non fumatore, sostituito se il soggetto fuma
        String stringIndex=Utility.getValoreDaChiaveRisorsaFile("tratto_fumatore_indizio_nofumo",context);
        // The resource value must have the form "imagecode|text", or strings[1] throws.
        String[] strings=stringIndex.split("\\|");

        // Only smokers switch to template N, stored under key tratto_fumatore_indizio_N.
        if (isFumatore ){
        String nomeRisorsaStringa="tratto_fumatore_indizio_"+String.valueOf(casuale);
        stringIndex=Utility.getValoreDaChiaveRisorsaFile(nomeRisorsaStringa,context);
        strings=stringIndex.split("\\|");}

        immagine=getImmagine(strings[0]);

        // The text is used as stored, with no placeholder replacement.
        return strings[1];    }
    @Override
    public String getImmagine(String strings) {
        {
            String risultato;
            // Same prefix order and fallback as the age clue: SC_ is tested first, and anything
            // unknown becomes the scene card.
            if (strings.contains("SC_")) {
                risultato = "carta_scenacrimine";
            } else if (strings.contains("OG_")) {
                indizioExtraDisponibile=true;
                spiegazione=context.getString(R.string.indizio_extra_impronte_spiegazione);
                risultato = "carta_oggetto";
            } else if (strings.contains("TE_")) {
                indizioExtraDisponibile=true;
                spiegazione=context.getString(R.string.indizio_extra_identifica_spiegazione);
                risultato = "carta_testimone";
            } else if (strings.contains("VI_")) {
                risultato = "carta_vittima";
            } else{
                risultato = "carta_scenacrimine";
            }
            return risultato;
        }
    }
    @Override
    public Boolean setVisibilità() {
        return true;
    }
    @Override
    public String getIndizioExtra() {
        // Relies on immagine, which getDescrizione set earlier in the constructor.
        IndiziExtraNascosti indiziExtraNascosti=new IndiziExtraNascosti(immagine,context);
        return indiziExtraNascosti.stringaInizializzazione;
    }
}
