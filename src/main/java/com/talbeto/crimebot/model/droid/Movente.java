/*
 * Generates a motive for a case: either a "no motive" text with weight 0, or one of the motive
 * texts with a random percentage. Difficult cases are less likely to lack a motive and allow
 * higher percentages. The XP price grows with the case level.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

public class Movente {

    public int percentualeMovente;
    public String descrizioneMovente;
    public int prezzoXP;

    public Context context;

    public Movente(boolean difficolta, int livPartita, Context contesto) {
        this.context = contesto;
        int numero = Utility.getNumero(1, 100);

        // Five XP per case level, so level 4 costs 20.
        this.prezzoXP = livPartita * 5;


        // On easy cases a draw below 50 gives no motive, otherwise the percentage is drawn between
        // 10 and 50. On difficult cases the no-motive threshold is 20, and the percentage range
        // widens to 10 to 90.
        if (!difficolta) {
            if (numero < 50) {
                //nessun movente
                this.descrizioneMovente = Utility.getValoreDaChiaveRisorsaFile("tratto_movente_nessuno_val_" + String.valueOf(Utility.getNumero(1, 4)), this.context);

                this.percentualeMovente = 0;
            } else {
                this.descrizioneMovente = generaMovente();

                this.percentualeMovente = Utility.getNumero(10, 50);

            }
        } else {
            if (numero < 20) {
                //nessun movente
                this.descrizioneMovente = Utility.getValoreDaChiaveRisorsaFile("tratto_movente_nessuno_val_" + String.valueOf(Utility.getNumero(1, 4)), this.context);

                this.percentualeMovente = 0;
            } else {
                this.descrizioneMovente = generaMovente();

                this.percentualeMovente = Utility.getNumero(10, 90);

            }

        }


    }

    public String generaMovente() {
        // Picks a motive from "tratto_movente_val_" keys numbered from 1 to 51, so those resources
        // must exist.
        String movente = Utility.getValoreDaChiaveRisorsaFile("tratto_movente_val_" + String.valueOf(Utility.getNumero(1, 51)), this.context);

        return movente;
    }
}
