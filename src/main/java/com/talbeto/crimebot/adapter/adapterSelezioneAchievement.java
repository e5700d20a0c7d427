/*
 * Fills an achievement card from row_scheda, reusing a recycled row when the list passes one. Each
 * call rewrites every field, so a recycled row keeps nothing of its last achievement.
 */
package com.talbeto.crimebot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbeto.crimebot.R;
import com.talbeto.crimebot.model.droid.Achievement;
import com.talbeto.crimebot.model.droid.Utility;

import java.util.List;

// carte degli achievement: quelli non ancora completati (anno 1900) appaiono sbiaditi
public class adapterSelezioneAchievement extends ArrayAdapter<Achievement> {

    public adapterSelezioneAchievement(Context context, int resource, List<Achievement> lista) {
        super(context, resource, lista);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated without attaching it, because the list attaches the returned row
        // itself.
        View riga = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_scheda, parent, false);
        Achievement achievement = getItem(position);
        ((TextView) riga.findViewById(R.id.rowTitolo)).setText(achievement.titolo);
        ((TextView) riga.findViewById(R.id.rowTipo)).setText(achievement.tipologia);
        ((TextView) riga.findViewById(R.id.rowDescrizione)).setText(achievement.descrizione);
        ((TextView) riga.findViewById(R.id.rowRarita)).setText(getContext().getString(R.string.row_rarita, achievement.rarita));
        ((TextView) riga.findViewById(R.id.rowDettaglio)).setText(achievement.descPunteggio + "\n" + achievement.spiegazione);
        ImageView immagine = riga.findViewById(R.id.rowImmagine);
        immagine.setImageResource(Utility.getDrawableDaChiaveRisorsaFile(achievement.url_immagine, getContext()));
        // The alpha is set in both cases because a recycled row may still carry the 0.35 of an
        // earlier, unfinished achievement.
        immagine.setAlpha(achievement.dataCompletamento.getYear() != 1900 ? 1f : 0.35f);
        return riga;
    }
}
