/*
 * Fills one leaderboard row per utenteScore with its position, nickname and score.
 */
package com.talbeto.crimebot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

// righe della classifica online: posizione, nome (paese) e punteggio
public class adapterUtenteScore extends ArrayAdapter<utenteScore> {

    public adapterUtenteScore(Context context, int resource, List<utenteScore> lista) {
        super(context, resource, lista);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View riga = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_utente_score, parent, false);
        // The numbers go through String.valueOf because setText with an int would be read as a
        // string resource id. The country is shown only when non-empty: "Neo" with "IT" reads "Neo
        // (IT)", and with null just "Neo".
        utenteScore utente = getItem(position);
        ((TextView) riga.findViewById(R.id.rowPosizione)).setText(String.valueOf(utente.posizione));
        ((TextView) riga.findViewById(R.id.rowNickname)).setText(utente.paese == null || utente.paese.isEmpty() ? utente.nickname : utente.nickname + " (" + utente.paese + ")");
        ((TextView) riga.findViewById(R.id.rowScore)).setText(String.valueOf(utente.score));
        return riga;
    }
}
