/*
 * Static helpers for leagues, the five tiers derived from a stored rank score. getDatiRank turns a
 * score into rank, tier floor and tier ceiling. visualizzaStatoRank reads rank, score and IQ score
 * from appSettings and fills a message template. The name, difficulty and reward lookups each map
 * a rank from 1 to 5 to its value.
 */
package com.talbeto.crimebot.model.droid;

import android.content.Context;

import com.talbeto.crimebot.MainActivity;
import com.talbeto.crimebot.R;
import com.talbeto.crimebot.appSettings;

public class Lega {
    /**
     * Top rank. getDatiRank returns it for any score above 4000.
     */
    public static int MAX_RANK = 5;


    /**
     * A rank outside 1 to 5 keeps the default bronze name.
     */
    public static String getNomeLega(int rank, Context contesto) {

        String nomeLega = contesto.getString(R.string.lega_bronzo);

        switch (rank) {
            case 1:
                nomeLega = contesto.getString(R.string.lega_bronzo);
                break;

            case 2:
                nomeLega = contesto.getString(R.string.lega_argento);
                break;

            case 3:
                nomeLega = contesto.getString(R.string.lega_oro);
                break;

            case 4:
                nomeLega = contesto.getString(R.string.lega_platino);
                break;

            case 5:
                nomeLega = contesto.getString(R.string.lega_master);
                break;


        }
        return nomeLega;

    }


    /**
     * Quiz rank
     */

    public static String visualizzaStatoRank(Context context) {

        // The template comes from MainActivity.context, not the context argument, so
        // MainActivity.context must already be set.
        String statoIncremento = MainActivity.context.getString(R.string.lega_msg_spiegazione_punteggio);


        int rank = appSettings.getset_integer(context, "rank", 1, false, 0);
        int puntiRank = appSettings.getset_integer(context, "rankPunteggio", 0, false, 0);
        int quoziente = appSettings.getset_integer(context, "BT_IQ_Score", 0, false, 0);
        // The remaining points are measured to the tier ceiling. For example, a score of 700 gives
        // [2, 501, 1000], so YYY becomes 300.
        int rankObiettivo = getDatiRank(puntiRank)[2];
        int puntiMancanti = rankObiettivo - puntiRank;
        String nomeRank = getNomeLega(rank, context);

        // Placeholders: XXX is the score, YYY the points left, NOME_LEGA the league name and ZZZ
        // the IQ score.
        statoIncremento = statoIncremento.replace("XXX", String.valueOf(puntiRank));
        statoIncremento = statoIncremento.replace("YYY", String.valueOf(puntiMancanti));
        statoIncremento = statoIncremento.replace("NOME_LEGA", nomeRank);
        statoIncremento = statoIncremento.replace("ZZZ", String.valueOf(quoziente));


        return statoIncremento;

    }


    /**
     * Returns {rank, minScore, maxScore}. The tiers are 0 to 500, 501 to 1000, 1001 to 2000, 2001
     * to 4000, and above 4000 with a ceiling of 100000. Negative scores fall into rank 1, and the
     * bounds are inclusive, so 500 is rank 1 and 501 is rank 2.
     */
    public static int[] getDatiRank(int punteggioRank) {
        int rank = 1;
        int punteggioMinimo = 0;
        int punteggioMax = 1000;

        int[] datiRank = new int[3];

        if (punteggioRank <= 500) {
            rank = 1;
            punteggioMinimo = 0;
            punteggioMax = 500;

            datiRank[0] = rank;
            datiRank[1] = punteggioMinimo;
            datiRank[2] = punteggioMax;

        } else if (punteggioRank >= 501 && punteggioRank <= 1000) {
            rank = 2;
            punteggioMinimo = 501;
            punteggioMax = 1000;

            datiRank[0] = rank;
            datiRank[1] = punteggioMinimo;
            datiRank[2] = punteggioMax;

        } else if (punteggioRank >= 1001 && punteggioRank <= 2000) {
            rank = 3;
            punteggioMinimo = 1001;
            punteggioMax = 2000;

            datiRank[0] = rank;
            datiRank[1] = punteggioMinimo;
            datiRank[2] = punteggioMax;

        } else if (punteggioRank >= 2001 && punteggioRank <= 4000) {
            rank = 4;
            punteggioMinimo = 2001;
            punteggioMax = 4000;

            datiRank[0] = rank;
            datiRank[1] = punteggioMinimo;
            datiRank[2] = punteggioMax;

        } else {
            rank = Lega.MAX_RANK;
            punteggioMinimo = 4001;
            punteggioMax = 100000;
            datiRank[0] = rank;
            datiRank[1] = punteggioMinimo;
            datiRank[2] = punteggioMax;

        }


        return datiRank;

    }

    /**
     * Difficulty equals the rank for ranks 1 to 5. Any other value yields 5.
     */
    public static int getLivelloDifficoltà(int rank) {

        int livelloDifficolta = 5;

        switch (rank) {
            case 1:
                livelloDifficolta = 1;
                break;

            case 2:
                livelloDifficolta = 2;
                break;

            case 3:
                livelloDifficolta = 3;
                break;

            case 4:
                livelloDifficolta = 4;
                break;

            case 5:
                livelloDifficolta = 5;
                break;
        }
        return livelloDifficolta;


    }


    /**
     * Reward for a rank. Any rank outside 1 to 5 yields 0.
     */
    public static int getReward(int rank) {
        int reward = 0;
        switch (rank) {
            case 1:
                reward = 200;
                break;

            case 2:
                reward = 500;
                break;

            case 3:
                reward = 1000;
                break;

            case 4:
                reward = 2000;
                break;

            case 5:
                reward = 2500;
                break;

        }


        return reward;

    }

}
