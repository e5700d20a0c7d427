/*
 * Builds the nationality clue from a birth nation that is either drawn from a fresh Anagrafica,
 * kept as given, or redrawn to differ from the given one. The chosen nation fills a random
 * description, whose tag picks the card image, and the hidden extra clue is then built from that
 * image.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Nazionalita extends Indizio {

    /**
     * Unlike the other clues, valore is set here first and only then used by the description. Both
     * branches must finish before getDescrizione runs.
     */
    public Nazionalita(boolean forzaCriterio, boolean tienivalore, String valoreForzato, Context contesto) {
        super(contesto);

        if (forzaCriterio == true) {

            this.valore = getValoreForzato(valoreForzato, forzaCriterio, tienivalore);

        } else {
            this.valore = getValore();
        }


        this.descrizioneIndizio = getDescrizione(this.numIndizi);

        this.indizioExtra = getIndizioExtra();

    }

    @Override
    public int getNumIndizi() {
        return 2;
    }

    @Override
    public String setId() {
        return "nazionalita";
    }

    public String setTitolo() {
        return this.context.getString(R.string.tratto_nazionalita_eti);

    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.nazionalita;
    }


    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {

        // Draws a whole new random identity just to read its birth nation. The method also stores
        // the nation in valore itself.
        Anagrafica identita = new Anagrafica(this.context);
        this.valore = identita.nazioneNascita;

        return this.valore;

    }


    /**
     * With tienivalore false it keeps creating identities until the nation differs from
     * valoreForzato. That loop ends only if Anagrafica can produce another nation. With
     * tienivalore true the given value is returned unchanged.
     */
    public String getValoreForzato(String valoreForzato, boolean forzaCriterio, boolean tienivalore) {
        //con tienivalore mantiene la nazionalità indicata, altrimenti ne sceglie una diversa

        if (!tienivalore) {
            String nazioneAltraNazione = valoreForzato;

            while (nazioneAltraNazione.equals(valoreForzato)) {
                Anagrafica identitaFinale = new Anagrafica(this.context);
                nazioneAltraNazione = identitaFinale.nazioneNascita;
            }


            return nazioneAltraNazione;
        } else {
            return valoreForzato;
        }

    }

    @Override
    public String getDescrizione(int NumIndiziDisponibili) {

        // The number after "tratto_nazionalita_indizio_" is drawn between 1 and the clue count of
        // 2. The text after '|' has _NAZIONALITA_ replaced by the upper-cased nation.
        String indizioBase = Utility.getValoreDaChiaveRisorsaFile("tratto_nazionalita_indizio_" + String.valueOf(Utility.getNumero(1, NumIndiziDisponibili)), this.context);

        String[] testo = indizioBase.split("\\|");

        this.immagine = getImmagine(testo[0]);

        String descrizione = testo[1];
        descrizione = descrizione.replace("_NAZIONALITA_", valore.toUpperCase());


        return descrizione;
    }

    /**
     * Same tag-to-card mapping as the other clues. OG_ and TE_ tags also set spiegazione and
     * enable the extra clue.
     */
    @Override
    public String getImmagine(String indizio) {
        String immagine = "";


        if (indizio.contains("SC_") == true) {
            immagine = "carta_scenacrimine";
        } else if (indizio.contains("OG_") == true) {
            immagine = "carta_oggetto";
            this.spiegazione = this.context.getString(R.string.indizio_extra_impronte_spiegazione);
            this.indizioExtraDisponibile = true;

        } else if (indizio.contains("TE_") == true) {
            immagine = "carta_testimone";
            this.spiegazione = this.context.getString(R.string.indizio_extra_identifica_spiegazione);
            this.indizioExtraDisponibile = true;

        } else if (indizio.contains("VI_") == true) {
            immagine = "carta_vittima";
        } else {
            immagine = "carta_scenacrimine";
        }

        return immagine;
    }

    @Override
    public Boolean setVisibilità() {
        return true;
    }

    @Override
    public String getIndizioExtra() {
        IndiziExtraNascosti IND_EXTRA = new IndiziExtraNascosti(this.immagine, this.context);

        return IND_EXTRA.stringaInizializzazione;
    }


}
