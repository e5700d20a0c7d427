/*
 * Builds a rich-or-poor clue. The constructor fixes isRicco (forced as given or inverted,
 * otherwise drawn), then derives the localized valore. It picks one of the description variants
 * for that case, sets the card through getImmagine, and builds the extra clue from that card. Each
 * step reads what the previous one set, so the constructor's order must be kept.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Ricchezza extends Indizio {

    public boolean isRicco;

    public Ricchezza(boolean forzato, boolean isForzaPositiva, boolean isRicco,Context cont){
        super(cont);
        if(forzato){
            if(isForzaPositiva){
                this.isRicco=isRicco;
            }else{
                this.isRicco=!isRicco;
            }
        }else{
            this.isRicco=generaRicchezza();
        }
        valore=getValore();
        descrizioneIndizio=getDescrizione(numIndizi);
        indizioExtra=getIndizioExtra();
    }

    public boolean generaRicchezza(){
        boolean esito;
        // Returns true when the draw is 5 or less. The local int valore shadows the inherited
        // valore field, which stays untouched here.
        int valore=Utility.getNumero(1,10);
        if(valore<=5){
            esito=true;
        }else{
            esito=false;
        }
        return esito;
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_ricchezza_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.ricchezza;
    }

    @Override
    public String setId() {
        return "ricchezza";
    }

    @Override
    public int getNumIndizi() {
        return 2;
    }

    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {
        String esito="";
        // Rich maps to tratto_ricchezza_val_2 and not rich maps to tratto_ricchezza_val_1.
        if(isRicco){
            esito=context.getString(R.string.tratto_ricchezza_val_2);
        }else{
            esito=context.getString(R.string.tratto_ricchezza_val_1);
        }
        return esito;
    }

    @Override
    public String getDescrizione(int numIndizi) {
        String msg_descrizione;
        // The same index picks the variant in both keys; e.g. index 2 reads
        // tratto_ricchezza_indizio_povero_2 and, if isRicco, tratto_ricchezza_indizio_ricco_2.
        int indice_descrizione=Utility.getNumero(1, numIndizi);

        // The poor entry is always loaded first and replaced when isRicco; fields are
        // pipe-separated, with the location id first and then the message.
        String stringa_visibilità=Utility.getValoreDaChiaveRisorsaFile("tratto_ricchezza_indizio_povero_"+String.valueOf(indice_descrizione),context);
        String[] array_visibilità=stringa_visibilità.split("\\|");

        if(isRicco){
            //usa indice casuale
            stringa_visibilità=Utility.getValoreDaChiaveRisorsaFile("tratto_ricchezza_indizio_ricco_"+String.valueOf(indice_descrizione),context);
            array_visibilità=stringa_visibilità.split("\\|");
        }
        // Also sets the extra-clue flag and explanation for OG_ and TE_ ids.
        immagine=getImmagine(array_visibilità[0]);
        msg_descrizione=array_visibilità[1];
        return msg_descrizione;
    }

    @Override
    public String getImmagine(String ID_luogo_ritrovamento) {
        String nomeCarta="carta_scenacrimine";//valore di default
        // The first matching prefix wins, and an id with none of them keeps the crime-scene card.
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
