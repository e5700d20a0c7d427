/*
 * Builds the car-brand clue. It picks a brand, or a forced one for a wrong case, then fills a
 * localized clue sentence with it and derives the card image and the hidden extra clue. The
 * constructor's order matters: valore must be set before getDescrizione substitutes it.
 * getDescrizione sets immagine, which getIndizioExtra then reads.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

import java.util.ArrayList;

public class Auto extends Indizio {

    public Auto(boolean flagCasoErrato, boolean leggermenteErrato, String casoErrato, Context context) {
        super(context);

        // With flagCasoErrato set, the value is derived from casoErrato instead of being drawn
        // freely.
        if (flagCasoErrato) {
            this.valore = getValoreForzato(casoErrato, flagCasoErrato, leggermenteErrato);
        } else {
            this.valore = getValore();
        }

        descrizioneIndizioExtra = "";

        // numIndizi is inherited from Indizio and bounds the random choice of clue text.
        this.descrizioneIndizio = getDescrizione(this.numIndizi);
        this.indizioExtra = getIndizioExtra();
    }

    @Override
    public String setTitolo() {
            return context.getString(R.string.tratto_auto_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.auto;
    }

    @Override
    public String setId() {
        return "auto";
    }

    @Override
    public String getValoreConfronto() {
        return this.valore;
    }

    @Override
    public String getValore() {
        return generaAuto();
    }

    /**
     * With leggermenteErrato, the given brand comes back unchanged. Otherwise brands are redrawn
     * until one differs from casoErrato; for example, with casoErrato "FIAT" the loop keeps
     * drawing until any other brand comes up.
     */
    public String getValoreForzato(String casoErrato, boolean errato, boolean leggermenteErrato) {
        String autoErrata = casoErrato;
        if (!leggermenteErrato) {
            while (autoErrata.equals(casoErrato)) {
                autoErrata = generaAuto();
            }
        }

        return autoErrata;
    }

    /**
     * Brands are stored upper-case, so the toUpperCase in getDescrizione leaves them as they are.
     */
    public String generaAuto() {
        ArrayList<String> randomAuto = new ArrayList<>();

        randomAuto.add("PORSCHE");
        randomAuto.add("LAMBORGHINI");
        randomAuto.add("TOYOTA");
        randomAuto.add("VOLKSWAGEN");
        randomAuto.add("AUDI");
        randomAuto.add("SEAT");
        randomAuto.add("SKODA");
        randomAuto.add("FIAT");
        randomAuto.add("HYUNDAI");
        randomAuto.add("KIA");
        randomAuto.add("FORD");
        randomAuto.add("NISSAN");
        randomAuto.add("HONDA");
        randomAuto.add("RENAULT");
        randomAuto.add("SUZUKI");
        randomAuto.add("DAIMLER");
        randomAuto.add("BMW");
        randomAuto.add("CHANGAN");
        randomAuto.add("MAZDA");
        randomAuto.add("GEELY");

        return randomAuto.get(Utility.getNumero(0, randomAuto.size()));
    }

    @Override
    public String getDescrizione(int numIndizi) {
        // The resource key suffix comes from getNumero(1, numIndizi), which chooses one of the
        // numbered clue texts for this trait.
        int codiceDescrizione = Utility.getNumero(1, numIndizi);
        String codice = "tratto_auto_indizio_" + String.valueOf(codiceDescrizione);
        String valori = Utility.getValoreDaChiaveRisorsaFile(codice, context);
        // Each resource value has the form "imageCode|text". split takes a regex, so the pipe is
        // escaped. A value without a pipe would make vettoreValori[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] vettoreValori = valori.split("\\|");
        this.immagine = getImmagine(vettoreValori[0]);
        String descrizioneIndizio = vettoreValori[1];

        // _AUTO_ is the placeholder for the brand in the clue text.
        descrizioneIndizio = descrizioneIndizio.replace("_AUTO_", this.valore.toUpperCase());

        return descrizioneIndizio;
    }

    @Override
    public String getImmagine(String immagine) {
        // The tests run in this order, so a code holding both SC_ and OG_ maps to the crime-scene
        // card. Only object (OG_) and witness (TE_) codes set spiegazione and make an extra clue
        // available. Codes that match nothing fall back to the crime-scene card.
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
        return false;
    }

    @Override
    public String getIndizioExtra() {
        // Uses the card name chosen in getDescrizione, so this must run after it.
        return new IndiziExtraNascosti(this.immagine, context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        return 2;
    }
}
