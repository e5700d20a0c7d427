/*
 * Creates an irrelevant object clue. getValore draws an object number, and getDescrizione looks up
 * that object's text and always assigns the object card. getIndizioExtra then builds the extra
 * clue from that card. The constructor's order matters because the description key is built from
 * valore.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class OggettoInutile extends Indizio {

    /**
     * Upper bound passed to getNumero when drawing the object number; a larger value needs
     * matching oggetto_inutile_ resource entries.
     */
    int NUM_OGGETTI_INUTILI=100;

    public OggettoInutile(Context cont){
        super(cont);
        valore=getValore();
        descrizioneIndizio=getDescrizione(numIndizi);
        indizioExtra=getIndizioExtra();
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.ui_carta_oggetto);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.oggetto;
    }

    @Override
    public String setId() {
        return "oggettoinutile";
    }

    @Override
    public int getNumIndizi() {
        return 1;
    }

    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {
        String esito="";
        //codifica oggetto
        esito=String.valueOf(Utility.getNumero(1,NUM_OGGETTI_INUTILI));
        return esito;
    }

    @Override
    public String getDescrizione(int nunIndizi) {
        //descrizione oggetto
        String id_oggetto_risorsa="oggetto_inutile_"+valore;
        String definizione_oggetto=Utility.getValoreDaChiaveRisorsaFile(id_oggetto_risorsa,context);
        // Passing the fixed "OG_" always selects carta_oggetto and enables the extra clue with its
        // explanation.
        immagine=getImmagine("OG_");
        // Returns the object text in upper case followed by ". "; e.g. "pen" becomes "PEN. ".
        return definizione_oggetto.toUpperCase() + ". ";
    }

    @Override
    public String getImmagine(String ID_luogo_ritrovamento) {
        String nomeCarta="carta_scenacrimine";//valore di default
        if(ID_luogo_ritrovamento.contains("SC_")){
            nomeCarta="carta_scenacrimine";
        }else if(ID_luogo_ritrovamento.contains("OG_")){
            indizioExtraDisponibile=true;
            spiegazione=context.getString(R.string.indizio_extra_impronte_spiegazione);
            nomeCarta="carta_oggetto";
        }else if(ID_luogo_ritrovamento.contains("TE_")){
            nomeCarta="carta_testimone";
        }else if(ID_luogo_ritrovamento.contains("VI_")){
            nomeCarta="carta_vittima";
        }
        return nomeCarta;
    }

    @Override
    public Boolean setVisibilità() {
        return true;
    }

    @Override
    public String getIndizioExtra() {
        IndiziExtraNascosti extra=new IndiziExtraNascosti(immagine,context);
        return extra.stringaInizializzazione;
    }
}
