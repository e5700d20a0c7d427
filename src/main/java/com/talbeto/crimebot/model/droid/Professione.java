/*
 * Builds a profession clue from the numbered oggetto_professione_ resource entries, each split
 * into object, weapon id and profession text. The profession text becomes valore, while the
 * object, kept in indizio, becomes the description. The card is always the object card, which also
 * enables the extra clue.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Professione extends Indizio{
    public String indizio;
    public String oggettoProfessione;
    /**
     * Holds "0" when the drawn entry has no weapon; it is set together with indizio.
     */
    public String id_arma;

    public Professione(boolean forzato, boolean isForzaPositiva, String t_oggetto, Context cont){
        super(cont);
        if(forzato){
            // Forced values go through getValoreForzato, which also fills indizio when it finds
            // the matching entry.
            valore=getValoreForzato(t_oggetto,forzato,isForzaPositiva);
        }else{
            valore=getValore();
        }

        // Must follow the valore step because it just returns indizio, which that step set; the
        // extra clue comes last since it reads immagine.
        descrizioneIndizio=getDescrizione(numIndizi);
        immagine=getImmagine("");
        indizioExtra=getIndizioExtra();
    }
    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_professione_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.professione;
    }

    @Override
    public String setId() {
        return "professione";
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
        return generaProfessione();
    }

    public String getValoreForzato(String forzatura,boolean forzato,boolean isForzaPositiva){
        String esito="";
        if(isForzaPositiva){
            esito=forzatura;
            // Scans entries 1 to 73 for one whose third field equals the forced text. If none
            // matches, indizio, oggettoProfessione and id_arma keep their earlier values and only
            // valore is forced. Here id_arma is copied as is, even when it is "0".
            for(int i=1;i<74;i++){
                String[] a=Utility.getValoreDaChiaveRisorsaFile("oggetto_professione_"+String.valueOf(i),context).split("\\|");
                if(a[2].equals(forzatura)){
                    oggettoProfessione=a[0];
                    indizio=oggettoProfessione;
                    id_arma=a[1];
                    break;
                }
            }
        }else{
            esito=forzatura;
            // Redraws until the text differs. Each draw also overwrites indizio and the related
            // fields, so they match the last profession drawn.
            while(esito.equals(forzatura)){
                esito=getValore();
            }
        }
        return esito;
    }

    /**
     * Resource format is "object|weapon id|text", with "0" meaning no weapon. The text becomes
     * valore and the object becomes indizio, which getDescrizione returns. indizio is set here
     * and, for a forced positive value, in getValoreForzato.
     */
    public String generaProfessione(){
        int n=Utility.getNumero(1,74);
        String stringa_visibilità=Utility.getValoreDaChiaveRisorsaFile("oggetto_professione_"+String.valueOf(n),context);
        String[] array_visibilità=stringa_visibilità.split("\\|");
        oggettoProfessione=array_visibilità[0];
        indizio=oggettoProfessione;
        //id_arma
        id_arma="0";
        if(!array_visibilità[1].equals("0")){
            id_arma=array_visibilità[1];
        }
        String msg_descrizione=array_visibilità[2];
        return msg_descrizione;
    }


    @Override
    public String getDescrizione(int numIndizi) {
        // Returns the object, not the profession text held in valore.
        return indizio;
    }

    @Override
    public String getImmagine(String ID_luogo_ritrovamento) {
        //quando si ottiene la professione devono aprirsi le impronte
        indizioExtraDisponibile=true;
        // The argument is ignored, so every profession clue uses carta_oggetto with this
        // explanation.
        spiegazione=context.getString(R.string.indizio_extra_impronte_spiegazione);
        return "carta_oggetto";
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
