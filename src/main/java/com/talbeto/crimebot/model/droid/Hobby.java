/*
 * Builds a hobby clue from a random resource entry split on a pipe into object text, weapon id and
 * hobby value; the hobby becomes valore and the object text fills both oggettoHobby and the
 * description. A given hobby can be kept or avoided by redrawing, and the card is always the
 * object card with an extra clue.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Hobby extends Indizio {

    public Hobby(boolean forzato, boolean invertito, String hobby, Context context) {
        super(context);

        if(forzato)
            valore = getValoreForzato(hobby, forzato, invertito);
        else
            valore = getValore();

        // Returns the indizio field, which only generaProfessione fills.
        descrizioneIndizio = getDescrizione(numIndizi);
        // The code argument is ignored; this must precede getIndizioExtra, which reads immagine.
        immagine = getImmagine("");
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setId() {
        return "hobby";
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_hobby_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.hobby;
    }

    @Override
    public String getValoreConfronto() {
        // Compares the raw hobby segment of the resource entry.
        return valore;
    }

    public String oggettoHobby;
    public String indizio;
    public String id_arma;

    @Override
    public String getValore() {
        return generaProfessione();
    }

    public String getValoreForzato(String valoreForzato, boolean forzato, boolean invertito) {
        // invertito draws entries until one carries the given hobby.
        if(invertito) {
            String v = getValore();
            while(!v.equals(valoreForzato))
                v = getValore();
            return v;
        }

        // Redraws until the hobby differs from the given one; each draw overwrites oggettoHobby,
        // indizio and id_arma, so they always match the returned entry.
        String val = valoreForzato;
        //se l'hobby non deve essere quello forzato ne creo uno diverso
        while(val.equals(valoreForzato))
            val = getValore();

        return val;
    }

    public String generaProfessione() {
        String p;
        // Key index comes from Utility.getNumero(1, 51); the entry needs at least three
        // pipe-separated parts or indexing fails.
        p = Utility.getValoreDaChiaveRisorsaFile("oggetto_hobby_" + String.valueOf(Utility.getNumero(1, 51)), context);
        String[] sSplit;

        sSplit = p.split("\\|");

        int i = 0;
        oggettoHobby = sSplit[i];
        indizio = sSplit[i];
        id_arma = "0";

        String val = sSplit[2];

        if(!sSplit[1].equals("0"))
            id_arma = sSplit[1];

        return val;
    }

    @Override
    public String getDescrizione(int id) {
        return indizio;
    }

    @Override
    public String getImmagine(String codice) {
        String img = "";

        indizioExtraDisponibile = true;
        spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
        img = "carta_oggetto";

        return img;
    }

    @Override
    public Boolean setVisibilità() {
        return false;
    }

    @Override
    public String getIndizioExtra() {
        IndiziExtraNascosti iN = new IndiziExtraNascosti(immagine, context);
        String sBuilder = iN.stringaInizializzazione;
        return sBuilder;
    }

    @Override
    public int getNumIndizi() { return 1; }
}
