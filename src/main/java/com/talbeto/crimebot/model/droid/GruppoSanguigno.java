/*
 * Builds a blood-group clue: a type is either drawn at random from four or derived from a given
 * one, and it is stored both as the enum tipoSAN and as a localized label in valore. The label is
 * then placed into a randomly chosen clue text, whose code also sets the card image, and the
 * hidden extra clue is built from that image, so the constructor's steps must keep this order.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class GruppoSanguigno extends Indizio {

    public GruppoSanguigno(boolean forzato, boolean invertito, tipoSangue tS, Context context) {
        super(context);

        if(forzato)
            valore = getValoreForzato( tS, forzato, invertito);
        else
            valore = getValore();

        // getDescrizione sets immagine through getImmagine, so it has to run before
        // getIndizioExtra reads immagine.
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setId() {
        return "grupposanguigno";
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_grupposanguigno_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() { return tipoIndizio.gruppoSanguigno; }

    /**
     * Null until getValore or getValoreForzato runs; both overwrite it with the type they chose.
     */
    public tipoSangue tipoSAN;

    @Override
    public String getValoreConfronto() {
        // Gives the enum's string form rather than the localized label in valore, so comparisons
        // do not depend on the device language.
        return String.valueOf(tipoSAN);
    }

    @Override
    public String getValore() {
        tipoSAN = generaGruppoSanguigno();
        String valore = "";

        switch (tipoSAN) {
            case tipo_a:
                valore = context.getString(R.string.tratto_grupposanguigno_val_1);
                break;
            case tipo_b:
                valore = context.getString(R.string.tratto_grupposanguigno_val_2);
                break;
            case tipo_ab:
                valore = context.getString(R.string.tratto_grupposanguigno_val_3);
                break;
            case tipo_zero:
                valore = context.getString(R.string.tratto_grupposanguigno_val_4);
                break;
        }

        return valore;
    }

    public tipoSangue generaGruppoSanguigno() {

        tipoSangue t;
        // Each of 0 to 3 maps to one type; any other number falls to the default and yields
        // tipo_a.
        int rnd = Utility.getNumero(0, 4);
        switch (rnd) {
            case 0:
                t = tipoSangue.tipo_a;
                break;
            case 1:
                t = tipoSangue.tipo_b;
                break;
            case 2:
                t = tipoSangue.tipo_ab;
                break;
            case 3:
                t = tipoSangue.tipo_zero;
                break;
            default:
                t = tipoSangue.tipo_a;
        }

        return t;
    }

    public String getValoreForzato(tipoSangue valoreForzato, boolean forzato, boolean invertito) {

        tipoSangue valoreF = valoreForzato;

        // With invertito true the given type is kept; otherwise types are redrawn until one
        // differs, e.g. given tipo_b, a draw of tipo_b is discarded and a later tipo_zero kept.
        if (!invertito) {
            //se il gs non deve essere quello forzato ne creo uno diverso
            while(valoreF == valoreForzato)
                valoreF = generaGruppoSanguigno();
        }

        tipoSAN = valoreF;
        switch (tipoSAN) {
            case tipo_a:
                valore = context.getString(R.string.tratto_grupposanguigno_val_1);
                break;
            case tipo_b:
                valore = context.getString(R.string.tratto_grupposanguigno_val_2);
                break;
            case tipo_ab:
                valore = context.getString(R.string.tratto_grupposanguigno_val_3);
                break;
            case tipo_zero:
                valore = context.getString(R.string.tratto_grupposanguigno_val_4);
                break;
        }
        return valore;
    }

    @Override
    public String getDescrizione(int indizioId) {
        // Picks resource key tratto_grupposanguigno_indizio_N with N from Utility.getNumero(1,
        // indizioId); the entry must hold at least two parts separated by a literal pipe, escaped
        // because split takes a regex.
        String indizio = Utility.getValoreDaChiaveRisorsaFile("tratto_grupposanguigno_indizio_" + String.valueOf(Utility.getNumero(1, indizioId)), context);
        String[] sSplit;
        sSplit = indizio.split("\\|");
        // The first part picks the card image; the second is the text whose _SANGUE_ marker
        // becomes the blood-type label.
        immagine = getImmagine(sSplit[0]);
        indizio = sSplit[1].replace("_SANGUE_", valore);

        OggettoInutile oI = new OggettoInutile(context);
        indizio = indizio.replace("_OGGETTO_", Utility.getValoreDaChiaveRisorsaFile("oggetto_inutile_" + oI.valore, context).toUpperCase() );

        return indizio;
    }

    @Override
    public String getImmagine(String codice) {
        String img = "";

        // Tests run in order and the first match wins, so a code containing both SC_ and OG_ gets
        // the crime-scene card; the VI_ branch and the fallback leave spiegazione and
        // indizioExtraDisponibile as they were.
        if(codice.contains("SC_")){
            img = "carta_scenacrimine";
            spiegazione = "";
            indizioExtraDisponibile = false;
        } else if(codice.contains("OG_")){
            img = "carta_oggetto";
            spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
            indizioExtraDisponibile = true;
        } else if(codice.contains("TE_")) {
            img = "carta_testimone";
            spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
            indizioExtraDisponibile = true;
        } else if(codice.contains("VI_")){
            img = "carta_vittima";
        } else
            img = "carta_scenacrimine";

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
    public int getNumIndizi() { return 3; }
}
