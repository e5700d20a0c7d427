/*
 * Builds the company-name clue. It draws a fictional company name, or derives one from casoErrato
 * for a wrong case, then puts it into a localized clue sentence read from a keyed resource. The
 * part of that resource before the pipe selects the card image, and may mark an extra clue as
 * available. The constructor calls the methods in a fixed order: the value first, then the
 * description that embeds it and sets immagine, then the hidden extra clue built from immagine.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

import java.util.ArrayList;

public class Azienda extends Indizio {

    public Azienda(boolean flagCasoErrato, boolean leggermenteErrato, String casoErrato, Context context) {
        super(context);

        // flagCasoErrato decides whether the value is drawn freely or forced from casoErrato.
        if (flagCasoErrato) {
            this.valore= getValoreForzato(casoErrato, flagCasoErrato, leggermenteErrato);
        } else {
            this.valore = getValore();
        }

        // Must follow the value assignment, because getDescrizione replaces _AZIENDA_ with valore.
        this.descrizioneIndizio = getDescrizione(this.numIndizi);
        // Depends on immagine, which getDescrizione has just set.
        this.indizioExtra = getIndizioExtra();
    }

    @Override
    public String setTitolo() {
            return context.getString(R.string.tratto_azienda_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.azienda;
    }

    @Override
    public String setId() {
        return "azienda";
    }

    @Override
    public String getValoreConfronto() {
        // The company string itself is the comparison value, so equal names compare equal.
        return this.valore;
    }

    @Override
    public String getValore() {
        return generaAzienda();
    }

    /**
     * With leggermenteErrato, casoErrato is returned as is. Otherwise names are redrawn until one
     * differs from it, so the result is always another company from the list.
     */
    public String getValoreForzato(String casoErrato, boolean errato, boolean leggermenteErrato) {
        String aziendaErrata = casoErrato;
        if (!leggermenteErrato) {
            while (aziendaErrata.equals(casoErrato)) {
                aziendaErrata = generaAzienda();
            }
        }

        return aziendaErrata;
    }

    /**
     * Draws one of the 45 fixed names. All are upper-case, so later upper-casing changes nothing.
     */
    public String generaAzienda() {
        ArrayList<String> randomAziende = new ArrayList<>();

        randomAziende.add("WHITE TIGER COMPANY");
        randomAziende.add("HAPPY WHALE COMPANY");
        randomAziende.add("SNOWY GORILLA");
        randomAziende.add("SAD CARPET");
        randomAziende.add("COMPLICATED SQUIRREL COMPANY");
        randomAziende.add("OPAQUE COMPANY");
        randomAziende.add("CHEERFUL LLAMA");
        randomAziende.add("DEEP KNIFE");
        randomAziende.add("SMALL MOOSE COMPANY");
        randomAziende.add("COMPLICATED FISH COMPANY");
        randomAziende.add("RED MELON COMPANY");
        randomAziende.add("SAD RABBIT COMPANY");
        randomAziende.add("SMALL SHEEP COMPANY");
        randomAziende.add("HAPPY ORANGE");
        randomAziende.add("STUPID MOUSE");
        randomAziende.add("ANGRY BANANA COMPANY");
        randomAziende.add("DEEP BADGER COMPANY");
        randomAziende.add("SNOWY PENCIL");
        randomAziende.add("LITTLE MOBILE");
        randomAziende.add("INTELLIGENT MOUSE");
        randomAziende.add("GREY MEERKAT");
        randomAziende.add("SUNNY SCARF COMPANY");
        randomAziende.add("ALPHA SPOON");
        randomAziende.add("YELLOW PEN COMPANY");
        randomAziende.add("FAT RAT");
        randomAziende.add("RED TOMATO COMPANY");
        randomAziende.add("BLUE SCARF COMPANY");
        randomAziende.add("CLOUDY SCARF");
        randomAziende.add("SILLY SPOON");
        randomAziende.add("BIG ELEPHANT");
        randomAziende.add("BLACK BANANA");
        randomAziende.add("ORANGE ANDROID");
        randomAziende.add("BROWN CHERRY");
        randomAziende.add("STORMY FOX");
        randomAziende.add("SUNNY CARPET");
        randomAziende.add("BETA FROG");
        randomAziende.add("ANGRY TREE");
        randomAziende.add("CLOUDY PEAR");
        randomAziende.add("CLEAR FROG");
        randomAziende.add("BADGER COMPANY");
        randomAziende.add("LITTLE APPLE COMPANY");
        randomAziende.add("HAPPY ELEPHANT");
        randomAziende.add("BLACK COW COMPANY");
        randomAziende.add("CHERRY COMPANY");
        randomAziende.add("GREEN BEAVER COMPANY");

        return randomAziende.get(Utility.getNumero(0, randomAziende.size()));
    }

    @Override
    public String getDescrizione(int numIndizi) {
        // Picks which numbered text to use through getNumero(1, numIndizi). The key looks like
        // "tratto_azienda_indizio_2".
        int codiceDescrizione = Utility.getNumero(1, numIndizi);
        String codice = "tratto_azienda_indizio_" + String.valueOf(codiceDescrizione);
        String valori = Utility.getValoreDaChiaveRisorsaFile(codice, context);
        // The value is split on a literal pipe. Field 0 is the image code and field 1 is the
        // sentence, so each resource entry needs both fields.
        String[] vettoreValori = valori.split("\\|");
        this.immagine = getImmagine(vettoreValori[0]);
        String descrizioneIndizio = vettoreValori[1];

        // _AZIENDA_ marks where the company name goes in the sentence.
        descrizioneIndizio = descrizioneIndizio.replace("_AZIENDA_", this.valore.toUpperCase());

        return descrizioneIndizio;
    }

    @Override
    public String getImmagine(String immagine) {
        // The order of the checks decides codes that contain more than one marker. Object and
        // witness cards also store the explanation text and enable the extra clue. Any other code
        // gets the crime-scene card.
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
        // The hidden extra clue is keyed by the chosen card name, so it follows the branch taken
        // in getImmagine.
        return new IndiziExtraNascosti(this.immagine, context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        // This trait has four numbered description texts to choose from.
        return 4;
    }
}
