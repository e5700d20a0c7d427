/*
 * Builds the body-marks clue: it picks a mark type at random or takes a forced one, turns it into
 * a localized label, then picks a random clue text that embeds that label. The constructor must
 * run these steps in order. valore comes first because getDescrizione inserts it into the text,
 * and getDescrizione comes before getIndizioExtra because it sets immagine, which
 * IndiziExtraNascosti receives. tipoCOR keeps the chosen enum, and getValoreConfronto exposes it
 * for comparisons.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

public class SegniCorpo extends Indizio {
    public tipoSegno tipoCOR;

    public SegniCorpo(boolean forzare, boolean in_intesta_a, tipoSegno segnialforzare, Context appContext){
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
        return context.getString(R.string.tratto_segnicorpo_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.segniCorpo;
    }

    @Override
    public String setId() {
        return "segnicorpo";
    }

    /**
     * Maps a random position to a mark type. Positions 0 and 6 both give abrasione, and any
     * position not matched by a case keeps the default abrasione.
     */
    public tipoSegno generaSegniCorpo(){
        int pos = Utility.getNumero(0, 8);
        tipoSegno tipo = tipoSegno.abrasione;
        switch (pos){
            case 0: tipo = tipoSegno.abrasione; break;
            case 1: tipo = tipoSegno.ferite; break;
            case 2: tipo = tipoSegno.fratture; break;
            case 3: tipo = tipoSegno.graffi; break;
            case 4: tipo = tipoSegno.lividi; break;
            case 5: tipo = tipoSegno.slogature; break;
            case 6: tipo = tipoSegno.abrasione; break;
            case 7: tipo = tipoSegno.denti; break;
        }
        return tipo;
    }

    @Override
    public String getValoreConfronto(){
        return String.valueOf(tipoCOR);
    }

    @Override
    public String getValore() {
        tipoSegno tipocor = generaSegniCorpo();
        tipoCOR = tipocor;
        switch (tipoCOR){
            case abrasione:
                return context.getString(R.string.tratto_segnicorpo_val_1);
            case ferite:
                return context.getString(R.string.tratto_segnicorpo_val_2);
            case fratture:
                return context.getString(R.string.tratto_segnicorpo_val_3);
            case graffi:
                return context.getString(R.string.tratto_segnicorpo_val_4);
            case lividi:
                return context.getString(R.string.tratto_segnicorpo_val_5);
            case slogature:
                return context.getString(R.string.tratto_segnicorpo_val_6);
            case denti:
                return context.getString(R.string.tratto_segnicorpo_val_7);
            default:
                return "";
        }
    }

    /**
     * When in_intesta_a is true the given mark is used as is, so it must be non-null for the
     * switch. When it is false, marks are drawn again until one differs from the given mark, so
     * forcing lividi yields any other type. valore is set as well as returned.
     */
    public String getValoreForzato(tipoSegno segnialforzare, boolean forzare, boolean in_intesta_a) {
        if (!in_intesta_a) {
            tipoSegno tipocor = segnialforzare;
            while (tipocor == segnialforzare) {
                tipocor = generaSegniCorpo();
            }
            segnialforzare = tipocor;
        }
        tipoCOR = segnialforzare;
        switch (tipoCOR) {
            case abrasione:
                valore = context.getString(R.string.tratto_segnicorpo_val_1);
                break;
            case ferite:
                valore = context.getString(R.string.tratto_segnicorpo_val_2);
                break;
            case fratture:
                valore = context.getString(R.string.tratto_segnicorpo_val_3);
                break;
            case graffi:
                valore = context.getString(R.string.tratto_segnicorpo_val_4);
                break;
            case lividi:
                valore = context.getString(R.string.tratto_segnicorpo_val_5);
                break;
            case slogature:
                valore = context.getString(R.string.tratto_segnicorpo_val_6);
                break;
            case denti:
                valore = context.getString(R.string.tratto_segnicorpo_val_7);
                break;
        }
        return valore;
    }

    @Override
    public String getImmagine(String stringa) {
        return "carta_aiuto_sospettato";
    }

    /**
     * The resource value found under the random key must contain a '|'. The part before it goes to
     * getImmagine, and in the part after it the _SEGNI_ placeholder is replaced by the upper-cased
     * valore.
     */
    @Override
    public String getDescrizione(int numIndizi) {
        int numero = Utility.getNumero(1, numIndizi);
        String chiave = "tratto_segnicorpo_indizio_" + String.valueOf(numero);
        String descrizione = Utility.getValoreDaChiaveRisorsaFile(chiave, context);
        String[] splittato = descrizione.split("\\|");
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
        return false;
    }
}
