/*
 * Builds the hair-colour clue. It keeps the colour both as an enum, used to compare clues, and as
 * a localized string, used in the sentence. The constructor sets the value first, then the
 * description that embeds it and picks the card image, then the hidden extra clue tied to that
 * image. Wrong cases start from an enum colour instead of a string.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class Capelli extends Indizio {
    /**
     * Enum form of the chosen colour. Both getValore and getValoreForzato set it, and
     * getValoreConfronto reads it.
     */
    public tipoColoreCapelli tipoCAP;

    /**
     * casoErrato is an enum here, so forced values are compared by identity rather than by text.
     */
    public Capelli(boolean flagCasoErrato, boolean leggermenteErrato, tipoColoreCapelli casoErrato, Context context) {
        super(context);

        if (flagCasoErrato) {
            this.valore = getValoreForzato(casoErrato, flagCasoErrato, leggermenteErrato);
        } else {
            this.valore = getValore();
        }

        this.descrizioneIndizio = getDescrizione(this.numIndizi);
        this.indizioExtra = getIndizioExtra();
    }

    @Override
    public String setTitolo() {
            return context.getString(R.string.tratto_capelli_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.capelli;
    }

    @Override
    public String setId() {
        return "capelli";
    }

    public tipoColoreCapelli generaCapelli() {
        // biondi is the fallback if the draw falls outside 1 to 5.
        tipoColoreCapelli capelli=tipoColoreCapelli.biondi;

        switch (Utility.getNumero(1, 5)) {
            case 1: capelli=tipoColoreCapelli.neri; break;
            case 2: capelli=tipoColoreCapelli.biondi; break;
            case 3: capelli=tipoColoreCapelli.marroni; break;
            case 4: capelli=tipoColoreCapelli.rossi; break;
            case 5: capelli=tipoColoreCapelli.grigi; break;
        }

        return capelli;
    }

    @Override
    public String getValoreConfronto() {
        // Compares by enum name instead of the localized text, so comparisons do not depend on the
        // device language.
        return String.valueOf(this.tipoCAP);
    }

    @Override
    public String getValore() {
        // Sets tipoCAP before mapping it, so the enum and the displayed text always agree.
        this.tipoCAP = generaCapelli();
        String val = "";
        switch (this.tipoCAP) {
            case neri: val = context.getString(R.string.tratto_capelli_val_1); break;
            case biondi: val = context.getString(R.string.tratto_capelli_val_2); break;
            case marroni: val = context.getString(R.string.tratto_capelli_val_3); break;
            case rossi: val = context.getString(R.string.tratto_capelli_val_4); break;
            case grigi: val = context.getString(R.string.tratto_capelli_val_5); break;
        }

        return val;
    }

    /**
     * With leggermenteErrato the given colour is kept. Otherwise colours are redrawn until one
     * differs, for example anything but rossi when casoErrato is rossi. The enum-to-text mapping
     * repeats the one in getValore, and the two must list the same resources.
     */
    public String getValoreForzato(tipoColoreCapelli casoErrato, boolean errato, boolean leggermenteErrato) {
        tipoColoreCapelli capelliErrati = casoErrato;
        if (!leggermenteErrato) {
            while (capelliErrati == casoErrato) {
                capelliErrati = generaCapelli();
            }
        }
        this.tipoCAP = capelliErrati;

        String val = "";
        switch (this.tipoCAP) {
            case neri: val = context.getString(R.string.tratto_capelli_val_1); break;
            case biondi: val = context.getString(R.string.tratto_capelli_val_2); break;
            case marroni: val = context.getString(R.string.tratto_capelli_val_3); break;
            case rossi: val = context.getString(R.string.tratto_capelli_val_4); break;
            case grigi: val = context.getString(R.string.tratto_capelli_val_5); break;
        }

        return val;
    }

    @Override
    public String getDescrizione(int numIndizi) {
        // The suffix comes from getNumero(1, numIndizi) and selects keys such as
        // "tratto_capelli_indizio_1".
        int codiceDescrizione = Utility.getNumero(1, numIndizi);
        String codice = "tratto_capelli_indizio_" + String.valueOf(codiceDescrizione);
        String valori = Utility.getValoreDaChiaveRisorsaFile(codice, context);
        String[] vettoreValori = valori.split("\\|");
        this.immagine = getImmagine(vettoreValori[0]);
        String descrizioneIndizio = vettoreValori[1];

        // _COLORE_ is replaced by the upper-cased localized colour.
        descrizioneIndizio = descrizioneIndizio.replace("_COLORE_", this.valore.toUpperCase());

        return descrizioneIndizio;
    }

    @Override
    public String getImmagine(String immagine) {
        // Checks run in this order. Only OG_ and TE_ codes set spiegazione and
        // indizioExtraDisponibile, and unmatched codes fall back to the crime-scene card.
        if (immagine.contains("SC_")) {
            return "carta_scenacrimine";
        } else if (immagine.contains("OG_")) {
            this.spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
            this.indizioExtraDisponibile = true;
            return "carta_oggetto";
        } else  if (immagine.contains("TE_")) {
            this.spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
            this.indizioExtraDisponibile = true;
            return "carta_testimone";
        } else if (immagine.contains("VI_")) {
            return "carta_vittima";
        } else {
            return "carta_scenacrimine";
        }
    }

    @Override
    public Boolean setVisibilità() {
        // Unlike the car and company clues, this trait reports itself as visible.
        return true;
    }

    @Override
    public String getIndizioExtra() {
        // Reads immagine, so it must run after getDescrizione.
        return new IndiziExtraNascosti(this.immagine, context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        return 3;
    }
}
