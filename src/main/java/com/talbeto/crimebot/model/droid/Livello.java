/*
 * Static helpers for player levels derived from a stored level score. getDatiLivello maps a score
 * to level, level floor and level ceiling across roughly doubling bands. visualizzaStatoLivello
 * uses it to report the points left to the ceiling. Separate tables map a level to a difficulty
 * and a reward.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.Parametri;
import com.talbeto.crimebot.R;
import com.talbeto.crimebot.appSettings;

public class Livello {


    /**
     * Fills XXX with the stored score and YYY with the points left to the current band's ceiling.
     * For example, a score of 150 falls in [3, 101, 200], so YYY becomes 50.
     */
    public static String visualizzaStatoLivello(Context context) {

        String statoIncremento = context.getString(R.string.livello_msg_spiegazione_punteggio);

        int livello = appSettings.getset_integer(context, "livello", 1, false, 0);
        int punteggio = appSettings.getset_integer(context, "livelloPunteggio", 0, false, 0);


        int livelloObiettivo = Livello.getDatiLivello(punteggio)[2];
        int puntiMancanti = livelloObiettivo - punteggio;


        statoIncremento = statoIncremento.replace("XXX", String.valueOf(punteggio));
        statoIncremento = statoIncremento.replace("YYY", String.valueOf(puntiMancanti));

        return statoIncremento;

    }

    /**
     * Returns {level, minScore, maxScore}. Each band's upper test is exclusive, so the ceiling is
     * the test value minus one: a score below 51 is level 1 with a ceiling of 50, and 51 starts
     * level 2. Negative scores land in level 1.
     */
    public static int[] getDatiLivello(int punteggioLivello) {
        int livello = 1;
        int punteggioMinimo = 0;
        int punteggioMax = 50;

        int[] datiLivello = new int[3];

        if (punteggioLivello < 51) {
            livello = 1;
            punteggioMinimo = 0;
            punteggioMax = 50;

            datiLivello[0] = livello;
            datiLivello[1] = punteggioMinimo;
            datiLivello[2] = punteggioMax;

        } else if (punteggioLivello >= 51 && punteggioLivello < 101) {
            livello = 2;
            punteggioMinimo = 51;
            punteggioMax = 100;

            datiLivello[0] = livello;
            datiLivello[1] = punteggioMinimo;
            datiLivello[2] = punteggioMax;

        } else if (punteggioLivello >= 101 && punteggioLivello < 201) {
            livello = 3;
            punteggioMinimo = 101;
            punteggioMax = 200;

            datiLivello[0] = livello;
            datiLivello[1] = punteggioMinimo;
            datiLivello[2] = punteggioMax;

        } else if (punteggioLivello >= 201 && punteggioLivello < 501) {
            livello = 4;
            punteggioMinimo = 201;
            punteggioMax = 500;

            datiLivello[0] = livello;
            datiLivello[1] = punteggioMinimo;
            datiLivello[2] = punteggioMax;

        } else if (punteggioLivello >= 501 && punteggioLivello < 1001) {
            livello = 5;
            punteggioMinimo = 501;
            punteggioMax = 1000;

            datiLivello[0] = livello;
            datiLivello[1] = punteggioMinimo;
            datiLivello[2] = punteggioMax;

        } else if (punteggioLivello >= 1001 && punteggioLivello < 2001) {
            livello = 6;
            punteggioMinimo = 1001;
            punteggioMax = 2000;

            datiLivello[0] = livello;
            datiLivello[1] = punteggioMinimo;
            datiLivello[2] = punteggioMax;

        } else if (punteggioLivello >= 2001 && punteggioLivello < 4001) {
            livello = 7;
            punteggioMinimo = 2001;
            punteggioMax = 4000;

            datiLivello[0] = livello;
            datiLivello[1] = punteggioMinimo;
            datiLivello[2] = punteggioMax;

        } else if (punteggioLivello >= 4001 && punteggioLivello < 8001) {
            livello = 8;
            punteggioMinimo = 4001;
            punteggioMax = 8000;

            datiLivello[0] = livello;
            datiLivello[1] = punteggioMinimo;
            datiLivello[2] = punteggioMax;

        } else if (punteggioLivello >= 8001 && punteggioLivello < 32001) {
            livello = 9;
            punteggioMinimo = 8001;
            punteggioMax = 32000;

            datiLivello[0] = livello;
            datiLivello[1] = punteggioMinimo;
            datiLivello[2] = punteggioMax;

        } else if (punteggioLivello >= 32001 && punteggioLivello < 128001) {
            livello = 10;
            punteggioMinimo = 32001;
            punteggioMax = 128000;

            datiLivello[0] = livello;
            datiLivello[1] = punteggioMinimo;
            datiLivello[2] = punteggioMax;

        } else if (punteggioLivello >= 128001 && punteggioLivello < 256001) {
            livello = 11;
            punteggioMinimo = 128001;
            punteggioMax = 256000;

            datiLivello[0] = livello;
            datiLivello[1] = punteggioMinimo;
            datiLivello[2] = punteggioMax;

        } else if (punteggioLivello >= 256001 && punteggioLivello < 512001) {
            livello = 12;
            punteggioMinimo = 256001;
            punteggioMax = 512000;

            datiLivello[0] = livello;
            datiLivello[1] = punteggioMinimo;
            datiLivello[2] = punteggioMax;

        } else {
            livello = Parametri.LIVELLO_MAX();
            punteggioMinimo = 512001;
            punteggioMax = 2048000;
            datiLivello[0] = livello;
            datiLivello[1] = punteggioMinimo;
            datiLivello[2] = punteggioMax;

        }


        return datiLivello;

    }

    /**
     * Groups levels into difficulties: 1 to 2 give 1, 3 to 4 give 2, 5 to 7 give 3 and 8 to 10
     * give 4. Levels 11 and up, and any unlisted value, keep the default 5.
     */
    public static int getLivelloDifficoltà(int rank) {

        int livelloDifficolta = 5;

        switch (rank) {
            case 1:
            case 2:
                livelloDifficolta = 1;
                break;

            case 3:
            case 4:
                livelloDifficolta = 2;
                break;

            case 5:
            case 6:
            case 7:
                livelloDifficolta = 3;
                break;

            case 8:
            case 9:
            case 10:
                livelloDifficolta = 4;
                break;

        }
        return livelloDifficolta;


    }


    /**
     * Reward for reaching a level. Level 1 gives 0, and so does any level outside 1 to 13.
     */
    public static int getReward(int rank) {
        int reward = 0;
        switch (rank) {
            case 1:
                reward = 0;
                break;

            case 2:
                reward = 200;
                break;

            case 3:
                reward = 400;
                break;

            case 4:
                reward = 1000;
                break;

            case 5:
                reward = 1500;
                break;

            case 6:
                reward = 2000;
                break;

            case 7:
                reward = 2500;
                break;

            case 8:
                reward = 3000;
                break;

            case 9:
                reward = 4000;
                break;

            case 10:
                reward = 5000;
                break;

            case 11:
                reward = 10000;
                break;

            case 12:
                reward = 50000;
                break;

            case 13:
                reward = 100000;
                break;

        }


        return reward;

    }
}
