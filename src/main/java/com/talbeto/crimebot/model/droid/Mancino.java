/*
 * Builds the handedness clue: a left-handed flag that is either forced, forced opposite, or drawn
 * at random. It is then turned into a localized valore, a random description whose tag picks the
 * card image, and a hidden extra clue built from that image.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Mancino extends Indizio {
    public boolean isMancino;

    /**
     * When forced, tienivalore true keeps valoreForzato and false inverts it. When not forced, the
     * flag comes from the random draw in generaFumatore.
     */
    public Mancino(boolean forzaCriterio, boolean tienivalore, boolean valoreForzato, Context contesto) {
        super(contesto);

        if (forzaCriterio == true) {
            if (tienivalore == true) {
                this.isMancino = valoreForzato;
            } else {
                this.isMancino = !valoreForzato;
            }
        } else {
            this.isMancino = generaFumatore();
        }


        // The description embeds valore and sets immagine, which getIndizioExtra then reads, so
        // this order must hold.
        this.valore = getValore();
        this.descrizioneIndizio = getDescrizione(this.numIndizi);
        this.indizioExtra = getIndizioExtra();
    }


    /**
     * Returns true when the draw from getNumero(1, 10) is 3 or less, otherwise false.
     */
    public boolean generaFumatore() {
        boolean bool = false;
        int numero = Utility.getNumero(1, 10);

        if (numero <= 3) {
            bool = true;

        } else {
            bool = false;
        }

        return bool;
    }

    @Override
    public int getNumIndizi() {
        return 1;
    }


    public String setTitolo() {
        return this.context.getString(R.string.tratto_mancino_eti);

    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.mancino;
    }

    @Override
    public String setId() {
        return "mancino";
    }

    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {

        // The display value is the first localized label when left-handed and the second
        // otherwise. getValoreConfronto compares this localized text.
        if (isMancino == true) {
            return this.context.getString(R.string.tratto_mancino_val_1);
        } else {
            return this.context.getString(R.string.tratto_mancino_val_2);
        }

    }

    @Override
    public String getDescrizione(int NumIndiziDisponibili) {
        // The number after "tratto_mancino_indizio_" is drawn up to the clue count of 1. The
        // resource needs a '|' separator, and the _MANCINO_ placeholder is filled with valore in
        // upper case.
        String indizioBase = Utility.getValoreDaChiaveRisorsaFile("tratto_mancino_indizio_" + String.valueOf(Utility.getNumero(1, NumIndiziDisponibili)), this.context);

        String[] testo = indizioBase.split("\\|");

        this.immagine = getImmagine(testo[0]);

        String descrizione = testo[1];
        descrizione = descrizione.replace("_MANCINO_", valore.toUpperCase());

        return descrizione;
    }

    /**
     * Same tag-to-card mapping as the other clues. OG_ and TE_ tags also set spiegazione and flag
     * an extra clue as available.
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

    /**
     * Unlike the initials clue, this trait starts visible.
     */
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
