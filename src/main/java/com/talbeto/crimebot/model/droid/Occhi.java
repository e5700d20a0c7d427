/*
 * Builds the eye-colour clue. A tipoColoreOcchi value is drawn, kept, or redrawn to differ from a
 * given colour, and stored in tipoCAP. It is then turned into a localized label for display.
 * Comparisons use the enum name rather than the label. As in the other clues, the description sets
 * the card image that the extra clue is built from.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Occhi extends Indizio {
    /**
     * The chosen colour as an enum. It is set by getValore or getValoreForzato and read by
     * getValoreConfronto.
     */
    public tipoColoreOcchi tipoCAP;

    /**
     * tienivalore true keeps valoreForzato, while false redraws a different colour. The forced
     * colour must be non-null when kept, since getValoreForzato switches on it.
     */
    public Occhi(boolean forzaCriterio, boolean tienivalore, tipoColoreOcchi valoreForzato, Context contex) {
        super(contex);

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
        return "occhi";
    }

    public String setTitolo() {
        return this.context.getString(R.string.tratto_occhi_eti);

    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.occhi;
    }


    /**
     * Maps draws 1 to 5 to azzurri, grigi, marroni, neri and verdi. Any other draw keeps the
     * azzurri default.
     */
    public tipoColoreOcchi generaColoreOcchi() {

        int numero = Utility.getNumero(1, 5);
        tipoColoreOcchi coloreOcchi = tipoColoreOcchi.azzurri;

        switch (numero) {
            case 1:
                coloreOcchi = tipoColoreOcchi.azzurri;
                break;
            case 2:
                coloreOcchi = tipoColoreOcchi.grigi;
                break;
            case 3:
                coloreOcchi = tipoColoreOcchi.marroni;
                break;
            case 4:
                coloreOcchi = tipoColoreOcchi.neri;
                break;
            case 5:
                coloreOcchi = tipoColoreOcchi.verdi;
                break;

        }
        return coloreOcchi;
    }

    @Override
    public String getValoreConfronto() {
        // Returns the enum constant's name, for example "verdi", so comparisons do not depend on
        // the app language.
        return String.valueOf(this.tipoCAP);
    }

    @Override
    public String getValore() {

        // Draws a new colour on every call, so calling getValore again changes tipoCAP.
        this.tipoCAP = generaColoreOcchi();

        // The label resources follow a different order from the generator: val_1 is marroni, val_2
        // neri, val_3 azzurri, val_4 verdi and val_5 grigi.
        switch (this.tipoCAP) {
            case marroni:
                return this.context.getString(R.string.tratto_occhi_val_1);

            case neri:
                return this.context.getString(R.string.tratto_occhi_val_2);

            case azzurri:
                return this.context.getString(R.string.tratto_occhi_val_3);

            case verdi:
                return this.context.getString(R.string.tratto_occhi_val_4);

            case grigi:
                return this.context.getString(R.string.tratto_occhi_val_5);
            default:
                return "";
        }


    }

    /**
     * When tienivalore is false it redraws until the colour differs from the given one. For
     * example, with verdi given, draws continue until any of the other four appears. It then
     * stores the result in tipoCAP and returns the same labels as getValore.
     */
    public String getValoreForzato(tipoColoreOcchi occhi, boolean forzaCriterio, boolean tienivalore) {

        tipoColoreOcchi occhiIniziali = occhi;
        if (tienivalore != true) {
            tipoColoreOcchi altroColore = occhiIniziali;


            while (altroColore == occhiIniziali) {
                altroColore = generaColoreOcchi();
            }
            occhiIniziali = altroColore;

        }


        this.tipoCAP = occhiIniziali;
        switch (this.tipoCAP) {
            case marroni:
                return this.context.getString(R.string.tratto_occhi_val_1);

            case neri:
                return this.context.getString(R.string.tratto_occhi_val_2);

            case azzurri:
                return this.context.getString(R.string.tratto_occhi_val_3);

            case verdi:
                return this.context.getString(R.string.tratto_occhi_val_4);

            case grigi:
                return this.context.getString(R.string.tratto_occhi_val_5);
            default:
                return "";
        }


    }

    @Override
    public String getDescrizione(int NumIndiziDisponibili) {

        // The number after "tratto_occhi_indizio_" is drawn between 1 and the clue count of 2. The
        // text after '|' has _COLORE_ replaced by the upper-cased label.
        String indizioBase = Utility.getValoreDaChiaveRisorsaFile("tratto_occhi_indizio_" + String.valueOf(Utility.getNumero(1, NumIndiziDisponibili)), this.context);

        String[] testo = indizioBase.split("\\|");

        this.immagine = getImmagine(testo[0]);

        String descrizione = testo[1];
        descrizione = descrizione.replace("_COLORE_", valore.toUpperCase());

        return descrizione;
    }

    /**
     * Same tag-to-card mapping as the other clues. OG_ and TE_ tags also set spiegazione and mark
     * the extra clue as available.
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
        // Depends on immagine, so it must run after getDescrizione, as the constructor does.
        IndiziExtraNascosti IND_EXTRA = new IndiziExtraNascosti(this.immagine, this.context);

        return IND_EXTRA.stringaInizializzazione;
    }
}
