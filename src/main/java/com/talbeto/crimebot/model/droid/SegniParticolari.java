/*
 * Builds the distinctive-marks clue: a mark type chosen at random or forced, its localized label,
 * and a clue text taken from string resources with the label embedded. The constructor sets valore
 * first, then calls getDescrizione, which reads valore and sets immagine, then getIndizioExtra,
 * which reads immagine. tipoSEGN keeps the enum and is compared through getValoreConfronto. The
 * nessuno type selects a fixed no-marks text instead of a random numbered one.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class SegniParticolari extends Indizio {

    public tipoSegniParticolari tipoSEGN;

    public SegniParticolari(boolean forzare, boolean in_intesta_a, tipoSegniParticolari segnialforzare, Context appContext){
        super(appContext);
        if(forzare) {
            valore = getValoreForzato(segnialforzare, forzare, in_intesta_a);
        }else {
            valore = getValore();
        }
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_segni_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.segniParticolari;
    }

    @Override
    public String setId() {
        return "segni";
    }

    /**
     * Never returns nessuno. Positions 1 to 7 map to the other seven types, and any other position
     * keeps the default tatuaggio, so nessuno can only come from getValoreForzato.
     */
    public tipoSegniParticolari generaSegni(){
        int pos = Utility.getNumero(1, 7);
        tipoSegniParticolari tipo = tipoSegniParticolari.tatuaggio;
        switch (pos){
            case 1: tipo = tipoSegniParticolari.tatuaggio; break;
            case 2: tipo = tipoSegniParticolari.cicatrici; break;
            case 3: tipo = tipoSegniParticolari.neo; break;
            case 4: tipo = tipoSegniParticolari.pelato; break;
            case 5: tipo = tipoSegniParticolari.benda; break;
            case 6: tipo = tipoSegniParticolari.cerotto; break;
            case 7: tipo = tipoSegniParticolari.piercing; break;
        }
        return tipo;
    }

    @Override
    public String getValoreConfronto(){
        return String.valueOf(tipoSEGN);
    }

    @Override
    public String getValore() {
        tipoSegniParticolari tiposegn = generaSegni();
        tipoSEGN = tiposegn;
        switch (tipoSEGN){
            case tatuaggio:
                return context.getString(R.string.tratto_segni_val_1);
            case cicatrici:
                return context.getString(R.string.tratto_segni_val_2);
            case neo:
                return context.getString(R.string.tratto_segni_val_3);
            case pelato:
                return context.getString(R.string.tratto_segni_val_4);
            case benda:
                return context.getString(R.string.tratto_segni_val_5);
            case cerotto:
                return context.getString(R.string.tratto_segni_val_6);
            case piercing:
                return context.getString(R.string.tratto_segni_val_7);
            case nessuno:
                return context.getString(R.string.tratto_segni_val_nessuno);
            default:
                return "";
        }
    }

    /**
     * When in_intesta_a is true the given type is kept and must be non-null for the switch. When
     * it is false, generaSegni is drawn again until the result differs. Because generaSegni never
     * yields nessuno, forcing nessuno accepts the first draw, while forcing neo rejects every neo
     * draw. valore is set as well as returned.
     */
    public String getValoreForzato(tipoSegniParticolari segnialforzare, boolean forzare, boolean in_intesta_a) {
        if (!in_intesta_a) {
            tipoSegniParticolari tiposegn = segnialforzare;
            while (tiposegn == segnialforzare) {
                tiposegn = generaSegni();
            }
            segnialforzare = tiposegn;
        }
        tipoSEGN = segnialforzare;
        switch (tipoSEGN){
            case tatuaggio:
                valore = context.getString(R.string.tratto_segni_val_1);
                break;
            case cicatrici:
                valore = context.getString(R.string.tratto_segni_val_2);
                break;
            case neo:
                valore = context.getString(R.string.tratto_segni_val_3);
                break;
            case pelato:
                valore = context.getString(R.string.tratto_segni_val_4);
                break;
            case benda:
                valore = context.getString(R.string.tratto_segni_val_5);
                break;
            case cerotto:
                valore = context.getString(R.string.tratto_segni_val_6);
                break;
            case piercing:
                valore = context.getString(R.string.tratto_segni_val_7);
                break;
            case nessuno:
                valore = context.getString(R.string.tratto_segni_val_nessuno);
                break;
        }
        return valore;
    }

    @Override
    public String getImmagine(String stringa) {
        // The checks run in this order, so a prefix containing both SC_ and OG_ yields
        // carta_scenacrimine. OG_ and TE_ also set spiegazione and mark the extra clue as
        // available; for example, TE_ gives carta_testimone with the identification explanation.
        // Anything unmatched falls back to carta_scenacrimine.
        if(stringa.contains("SC_")){
            return "carta_scenacrimine";
        }else if(stringa.contains("OG_")){
            spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
            indizioExtraDisponibile = true;
            return "carta_oggetto";
        }else if(stringa.contains("TE_")){
            spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
            indizioExtraDisponibile = true;
            return "carta_testimone";
        }else if(stringa.contains("VI_")){
            return "carta_vittima";
        }
        return "carta_scenacrimine";
    }

    @Override
    public String getDescrizione(int numIndizi) {
        // The random number is drawn even when the nessuno text ends up being used.
        int numero = Utility.getNumero(1, numIndizi);
        String chiave = "tratto_segni_indizio_nessuno";
        String descrizione = Utility.getValoreDaChiaveRisorsaFile(chiave, context);
        String[] splittato = descrizione.split("\\|");
        // Only a real mark replaces the fixed nessuno text with a numbered variant. The chosen
        // value must contain '|': its first part picks the image, and _SEGNI_ in the second part
        // becomes the upper-cased valore.
        if(tipoSEGN != tipoSegniParticolari.nessuno){
            chiave = "tratto_segni_indizio_" + String.valueOf(numero);
            descrizione = Utility.getValoreDaChiaveRisorsaFile(chiave, context);
            splittato = descrizione.split("\\|");
        }
        immagine = getImmagine(splittato[0]);
        descrizione = splittato[1].replace("_SEGNI_", valore.toUpperCase());
        return descrizione;
    }

    @Override
    public String getIndizioExtra() {
        IndiziExtraNascosti iEN = new IndiziExtraNascosti(immagine, context);
        return iEN.stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        return 1;
    }

    @Override
    public Boolean setVisibilità() {
        return true;
    }
}
