/*
 * Fills a row_voce row for each choice with its title, description and small image; it uses the
 * same layout as the help items.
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
import com.talbeto.crimebot.model.droid.Scelta;
import com.talbeto.crimebot.model.droid.Utility;

import java.util.List;

// scelte della carriera e dei casi
public class adapterSelezioneAzione extends ArrayAdapter<Scelta> {

    public adapterSelezioneAzione(Context context, int resource, List<Scelta> lista) {
        super(context, resource, lista);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // row_voce must hold rowTitolo, rowDescrizione and rowImmagine, the three views filled
        // below.
        View riga = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_voce, parent, false);
        Scelta scelta = getItem(position);
        ((TextView) riga.findViewById(R.id.rowTitolo)).setText(scelta.titolo);
        ((TextView) riga.findViewById(R.id.rowDescrizione)).setText(scelta.descrizione);
        ((ImageView) riga.findViewById(R.id.rowImmagine)).setImageResource(Utility.getDrawableDaChiaveRisorsaFile(scelta.url_immagine_small, getContext()));
        return riga;
    }
}
