/*
 * Picks the murder weapon for a case at random and records its type, its display text and whether
 * an extra clue goes with it. The constructor builds a weighted list of weapon codes from the
 * case's method and motive, draws one code, and maps it to a tipoArma and a string resource. A
 * second random draw can then hide the weapon behind a generic text.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.R;

import java.util.ArrayList;

public class ArmaDelitto {
    /**
     * Code drawn from listaArmi, from 1 to 10; it selects the switch case below.
     */
    public int armaGenerata;

    Context context;
    public boolean indizioExtraDisponibile;
    public boolean indizioExtraVisibile;
    public tipoArma armaOmicidio;
    public String descArma;



    public ArmaDelitto (String modalitaOmicidio, String altriModalitaOmicidio, String motivoOmicidio, String altriMotiviOmicidio, Context context) {
        this.context = context;
        indizioExtraVisibile = false;
        indizioExtraDisponibile = false;

        // Codes 2 to 9 are always candidates. Code 1 or code 10 enters only through the branches
        // below, three times each. For example, with modalitaOmicidio "1" the list holds 11
        // entries and code 1 fills 3 of them.
        ArrayList<String> listaArmi = new ArrayList<>();
        listaArmi.add("2");
        listaArmi.add("3");
        listaArmi.add("4");
        listaArmi.add("5");
        listaArmi.add("6");
        listaArmi.add("7");
        listaArmi.add("8");
        listaArmi.add("9");
        // The branches exclude each other. A method of "1" wins over the motive, so motive "10"
        // adds code 10 only when the method is not "1".
        if (modalitaOmicidio.equals("1")) {
            listaArmi.add("1");
            listaArmi.add("1");
            listaArmi.add("1");
        } else if (motivoOmicidio.equals("1")) {
            listaArmi.add("1");
            listaArmi.add("1");
            listaArmi.add("1");
        } else if (motivoOmicidio.equals("10")) {
            listaArmi.add("10");
            listaArmi.add("10");
            listaArmi.add("10");
        }

        armaGenerata = Integer.parseInt(listaArmi.get(Utility.getNumero(0, listaArmi.size())));
        String dArma = "";

        switch (armaGenerata) {
            // Code 1 has no resource string. Its text comes from the altri… argument for whichever
            // of method or motive made it eligible, and is empty otherwise.
            case 1:
                if (modalitaOmicidio.equals("1")) {
                    dArma = altriModalitaOmicidio;
                } else {
                    if (motivoOmicidio.equals("1")) {
                        dArma = altriMotiviOmicidio;
                    } else {
                        dArma = "";
                    }
                }
                indizioExtraDisponibile = true;
                armaOmicidio = tipoArma.oggetto;
                break;
            case 2: dArma = context.getString(R.string.arma_delitto_2); armaOmicidio = tipoArma.pistola; indizioExtraDisponibile = true; break;
            case 3: dArma = context.getString(R.string.arma_delitto_3); armaOmicidio = tipoArma.fucile; indizioExtraDisponibile = true; break;
            case 4: dArma = context.getString(R.string.arma_delitto_4); armaOmicidio = tipoArma.avvelenamento;  break;
            case 5: dArma = context.getString(R.string.arma_delitto_5); armaOmicidio = tipoArma.coltello; indizioExtraDisponibile = true; break;
            case 6: dArma = context.getString(R.string.arma_delitto_6); armaOmicidio = tipoArma.strangolamento;  break;
            case 7: dArma = context.getString(R.string.arma_delitto_7); armaOmicidio = tipoArma.cuscino; indizioExtraDisponibile = true; break;
            case 8: dArma = context.getString(R.string.arma_delitto_8); armaOmicidio = tipoArma.martello; indizioExtraDisponibile = true; break;
            case 9: dArma = context.getString(R.string.arma_delitto_9); armaOmicidio = tipoArma.cacciavite; indizioExtraDisponibile = true; break;
            case 10: dArma = context.getString(R.string.arma_delitto_10); armaOmicidio = tipoArma.combattimento;  break;
        }
        // When this draw is below 50 the chosen weapon is thrown away. The generic text
        // arma_delitto_0 is shown, the type becomes pistola and both clue flags are cleared, so a
        // hidden weapon offers no extra clue.
        if (Utility.getNumero(1, 100) < 50) {
            dArma = context.getString(R.string.arma_delitto_0);
            armaOmicidio = tipoArma.pistola;
            indizioExtraVisibile = false;
            indizioExtraDisponibile = false;
        } else {
            // Only a revealed weapon is upper-cased; the generic text keeps its resource casing.
            dArma = dArma.toUpperCase();
        }
        descArma = dArma;
    }

}
