/*
 * Builds a yes/no glasses clue. The constructor first fixes isOcchiali, either from the forced
 * flag (kept or inverted) or from a random draw. It then derives the localized valore, the
 * description with its card image, and finally the hidden extra clue. The order matters:
 * getDescrizione sets immagine and may set indizioExtraDisponibile and spiegazione, and
 * getIndizioExtra reads immagine.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Occhiali extends Indizio {

    /**
     * Set once in the constructor; getValore and getDescrizione read it, so it must be assigned
     * before either runs.
     */
    public boolean isOcchiali;

    public Occhiali(boolean forzato, boolean isForzaPositiva, boolean isOcchiali,Context cont){
        super(cont);
        // When forced, isForzaPositiva decides whether the supplied flag is used as is or negated;
        // e.g. forced negative with isOcchiali true yields false.
        if(forzato){
            if(isForzaPositiva){
                this.isOcchiali=isOcchiali;
            }else{
                this.isOcchiali=!isOcchiali;
            }
        }else{
            this.isOcchiali=generaFumatore();
        }
        valore=getValore();
        descrizioneIndizio=getDescrizione(numIndizi);
        indizioExtra=getIndizioExtra();
    }


    /**
     * Returns true when the number drawn by getNumero(1,10) is 5 or less, otherwise false.
     */
    public boolean generaFumatore(){
        boolean esito;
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
        return context.getString(R.string.tratto_occhiali_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.occhiali;
    }

    @Override
    public String setId() {
        return "occhiali";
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
        if(isOcchiali){
            esito=context.getString(R.string.tratto_occhiali_val_1);
        }else{
            esito=context.getString(R.string.tratto_occhiali_val_2);
        }
        return esito;
    }

    @Override
    public String getDescrizione(int numIndizi) {
        String msg_descrizione;
        int indice_descrizione=Utility.getNumero(1, numIndizi);

        // The no-glasses entry is always loaded first as the fallback. Entries are pipe-separated,
        // with the location id in field 0 and the message in field 1.
        String stringa_visibilità=Utility.getValoreDaChiaveRisorsaFile("tratto_occhiali_indizio_nocchiali",context);
        String[] array_visibilità=stringa_visibilità.split("\\|");

        // Only wearers pick a variant, keyed tratto_occhiali_indizio_ plus the index drawn with
        // getNumero(1, numIndizi).
        if(isOcchiali){
            //usa indice casuale
            stringa_visibilità=Utility.getValoreDaChiaveRisorsaFile("tratto_occhiali_indizio_"+String.valueOf(indice_descrizione),context);
            array_visibilità=stringa_visibilità.split("\\|");
        }
        // getImmagine also runs for its side effects here, and immagine must be set before
        // getIndizioExtra is called.
        immagine=getImmagine(array_visibilità[0]);
        msg_descrizione=array_visibilità[1];
        return msg_descrizione;
    }

    @Override
    public String getImmagine(String ID_luogo_ritrovamento) {
        String nomeCarta="carta_scenacrimine";//valore di default
        // Tests are by substring in this order, and the first match wins; an id with none of the
        // four prefixes keeps the crime-scene card. Only OG_ and TE_ enable the extra clue, each
        // with its own explanation; e.g. "OG_2" gives carta_oggetto and the
        // indizio_extra_impronte_spiegazione text.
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
        return true;
    }

    @Override
    public String getIndizioExtra() {
        // Derives the extra-clue initialization string from the card name, so it depends on
        // getDescrizione having set immagine.
        IndiziExtraNascosti extra=new IndiziExtraNascosti(immagine,context);
        return extra.stringaInizializzazione;
    }
}
