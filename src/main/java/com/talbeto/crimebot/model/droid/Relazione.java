/*
 * Builds a relationship clue around the tipoREL enum value. The value is drawn at random or
 * forced, either kept or redrawn until it differs. It is mapped to a localized valore, and that
 * text is substituted into a randomly chosen description template. getDescrizione also sets the
 * card and the extra-clue flag, and getIndizioExtra, which reads immagine, must run after it.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Relazione  extends Indizio {
    /**
     * Set by getValore or getValoreForzato; getValoreConfronto reads it.
     */
    public tipoRelazione tipoREL;


    public Relazione(boolean forzato, boolean isForzaPositiva,tipoRelazione REL, Context cont){
        super(cont);
        if(forzato){
            // getValoreForzato already stores valore itself, so assigning the returned value again
            // leaves it unchanged.
            valore=getValoreForzato(REL,forzato,isForzaPositiva);
        }else{
            valore=getValore();
        }
        descrizioneIndizio=getDescrizione(numIndizi);
        indizioExtra=getIndizioExtra();
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_relazione_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.relazione;
    }

    @Override
    public String setId() {
        return "relazione";
    }

    @Override
    public int getNumIndizi() {
        return 1;
    }

    public tipoRelazione generaRelazione(){
        int n=Utility.getNumero(1,10);
        tipoRelazione rel=tipoRelazione.sconosciuto;
        // Draws 1 to 5 map to the five named relations; every other draw leaves sconosciuto.
        switch (n){
            case 1: rel=tipoRelazione.amante;break;
            case 2: rel=tipoRelazione.amico;break;
            case 3: rel=tipoRelazione.collega;break;
            case 4: rel=tipoRelazione.parente;break;
            case 5: rel=tipoRelazione.vicino;break;
        }
        return rel;
    }

    @Override
    public String getValoreConfronto() {
        String val="";
        // Uses the enum's string form rather than the localized valore, so comparisons do not
        // depend on the translated text.
        val=String.valueOf(tipoREL);
        return val;
    }

    @Override
    public String getValore() {
        String esito="";
        // Also overwrites tipoREL, so getValoreConfronto follows the latest call.
        tipoREL=generaRelazione();
        switch (tipoREL){
            case vicino: esito=context.getString(R.string.tratto_relazione_val_1); break;
            case collega: esito=context.getString(R.string.tratto_relazione_val_2);break;
            case amante: esito=context.getString(R.string.tratto_relazione_val_3); break;
            case amico: esito=context.getString(R.string.tratto_relazione_val_4); break;
            case sconosciuto: esito=context.getString(R.string.tratto_relazione_val_5); break;
            case parente: esito=context.getString(R.string.tratto_relazione_val_6); break;
        }
        return esito;
    }

    public String getValoreForzato(tipoRelazione forzatura,boolean forzato,boolean isForzaPositiva){
        // esito starts as the current valore and is kept only if tipoREL matches no case below.
        String esito=valore;
        if(isForzaPositiva){
            tipoREL=forzatura;
        }else{
            // Redraws until the relation differs from the forced one; e.g. forbidding amico, then
            // drawing amico and then collega, ends on collega.
            tipoRelazione rel=forzatura;
            while(rel==forzatura){
                rel=generaRelazione();
            }
            tipoREL=rel;
        }
        // Uses the same mapping as getValore; valore is also written here, not only returned.
        switch (tipoREL){
            case vicino: esito=context.getString(R.string.tratto_relazione_val_1); break;
            case collega: esito=context.getString(R.string.tratto_relazione_val_2);break;
            case amante: esito=context.getString(R.string.tratto_relazione_val_3); break;
            case amico: esito=context.getString(R.string.tratto_relazione_val_4); break;
            case sconosciuto: esito=context.getString(R.string.tratto_relazione_val_5); break;
            case parente: esito=context.getString(R.string.tratto_relazione_val_6); break;
        }
        valore=esito;
        return esito;
    }

    @Override
    public String getDescrizione(int numIndizi) {
        String msg_descrizione;
        //descrizione
        int indice_descrizione=Utility.getNumero(1, numIndizi);
        String id_descrizione="tratto_relazione_indizio_"+String.valueOf(indice_descrizione);
        String stringa_visibilità=Utility.getValoreDaChiaveRisorsaFile(id_descrizione,context);
        String[] array_visibilità=stringa_visibilità.split("\\|");
        immagine=getImmagine(array_visibilità[0]);
        msg_descrizione=array_visibilità[1];
        // Replaces every _RELAZIONE_ token with the upper-cased valore, so valore must be set
        // before this runs.
        msg_descrizione=msg_descrizione.replace("_RELAZIONE_",valore.toUpperCase());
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
