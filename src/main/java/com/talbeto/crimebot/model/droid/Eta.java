/*
 * Builds an age clue by drawing an age and placing it in one of three bands: giovane below 30,
 * adulto from 30 to 59, anziano otherwise. The constructor's order matters. Setting valore fixes
 * eta and tipoETA. getDescrizione then reads eta through getIndizioCarta and sets immagine.
 * getIndizioExtra then reads immagine. Comparison with other clues uses the band, not the exact
 * age.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Eta  extends Indizio  {

    public Eta(boolean riusoIndizio, boolean forzaValore, tipoEta forzaTipo, Context ctx) {
        super(ctx);
        if (riusoIndizio){
            // forzaValore decides whether the age falls inside forzaTipo's band or in a band
            // different from it.
            valore=getValoreForzato(forzaTipo,riusoIndizio, forzaValore);
        }else {
            valore=getValore();
        }
        descrizioneIndizio=getDescrizione(numIndizi);
        indizioExtra=getIndizioExtra(); }
    /**
     * Band of the current age, returned by getValoreConfronto, so two ages in the same band
     * compare equal.
     */
    public tipoEta tipoETA;
    int eta;
    @Override
    public String setTitolo() { return context.getString(R.string.tratto_eta_eti); }
    @Override
    public Boolean setPriorita() { return false; }
    @Override
    public tipoIndizio getTipoIndizio() { return tipoIndizio.età; }
    @Override
    public String setId() { return "eta"; }
    @Override
    public int getNumIndizi() {return 2;}

    public int generaEta(){return Utility.getNumero(18,80);}
    @Override
    public String getValoreConfronto() { return String.valueOf(tipoETA); }
    @Override
    public String getValore() {
        tipoEta tipoeta=tipoEta.anziano;
        eta=generaEta();
        // Traced: 29 gives giovane, 45 gives adulto, 60 gives anziano through the final else.
        if (eta<30)
        {tipoeta=tipoEta.giovane;}
        else if(eta>=30 & eta<60)
        {tipoeta=tipoEta.adulto;}
        else{tipoeta=tipoEta.anziano;}
        tipoETA=tipoeta;
        return String.valueOf(eta)+ " "+ context.getString(R.string.ui_anni_eti);
    }

    /**
     * With usatoOK true, the age is drawn inside the requested band: adulto 31 to 59, anziano 61
     * to 70, giovane 18 to 29. With usatoOK false, ages are drawn until their band differs from
     * nuovoTipo.
     */
    public String getValoreForzato(tipoEta nuovoTipo,boolean usaTipoPassato,boolean usatoOK){
        if(usatoOK){
            //Genero l'età in base al tipo passato
            switch (nuovoTipo){
                case adulto:
                    eta=Utility.getNumero(31,59);
                    break;
                case anziano:
                    eta=Utility.getNumero(61,70);
                    break;
                case giovane:
                    eta=Utility.getNumero(18,29);
                    break;
            }
            // An anziano age matches neither test here, so nuovoTipo keeps the anziano passed in.
            if (eta<30)
            {nuovoTipo=tipoEta.giovane;}
            else if(eta>=30 & eta<60)
            {nuovoTipo=tipoEta.adulto;}

        }else {
            //Genero un'età di tipo diverso da quello passato
            tipoEta tipoGenerato=nuovoTipo;
            // A draw of 60 or more leaves tipoGenerato unchanged, so it never ends the loop.
            // Starting from giovane the result is therefore adulto, and starting from adulto it is
            // giovane.
            while (tipoGenerato==nuovoTipo){
                eta=generaEta();
                if (eta<30)
                {tipoGenerato=tipoEta.giovane;}
                else if(eta>=30 & eta<60)
                {tipoGenerato=tipoEta.adulto;}
            }
            nuovoTipo=tipoGenerato;}
        tipoETA=nuovoTipo;
        // Sets valore directly as well as returning it, so valore is already current before the
        // constructor assigns the return value.
        valore=String.valueOf(eta)+ " "+ context.getString(R.string.ui_anni_eti);
        return valore;
    }

    @Override
    public String getDescrizione(int numIndizi) {
        // Picks template N, stored under key tratto_eta_indizio_N. Its value must have the form
        // "imagecode|text", or strings[1] throws. The _ETA_ placeholder is then replaced by the
        // band label.
        int casuale=Utility.getNumero(1,numIndizi);
        String nomeRisorsaStringa="tratto_eta_indizio_"+String.valueOf(casuale);
        String stringIndex=Utility.getValoreDaChiaveRisorsaFile(nomeRisorsaStringa,context);
        String[] strings=stringIndex.split("\\|");

        // Besides choosing the card, this can turn on indizioExtraDisponibile and set spiegazione.
        immagine=getImmagine(strings[0]);

        return strings[1].replace("_ETA_",getIndizioCarta()); }
    public String getIndizioCarta(){
        String risultato=context.getString(R.string.tratto_eta_val_3);
        if (eta<30){risultato=context.getString(R.string.tratto_eta_val_1);}
        else if(eta>=30 & eta<60)
        {risultato=context.getString(R.string.tratto_eta_val_2);}
        return risultato;
    }
    @Override
    public String getImmagine(String strings) {
        {
            String risultato;
            // Prefixes are tested in order, so a code containing both SC_ and OG_ counts as a
            // scene card. A code with no known prefix also falls back to the scene card.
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
    public Boolean setVisibilità() {return true;}
    @Override
    public String getIndizioExtra() {
        // Depends on immagine already being set by getDescrizione.
        IndiziExtraNascosti indiziExtraNascosti=new IndiziExtraNascosti(immagine,context);
        return indiziExtraNascosti.stringaInizializzazione;
    }
}
