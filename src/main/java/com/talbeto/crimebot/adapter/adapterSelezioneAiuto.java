/*
 * Fills a row_voce row for each help item with its title, short description and small image,
 * reusing the recycled row when one is given.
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
import com.talbeto.crimebot.model.droid.Aiuto;
import com.talbeto.crimebot.model.droid.Utility;

import java.util.List;

// aiuti acquistabili con gli XP
public class adapterSelezioneAiuto extends ArrayAdapter<Aiuto> {

    public adapterSelezioneAiuto(Context context, int resource, List<Aiuto> lista) {
        super(context, resource, lista);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is only refilled, never inflated again; a new one is inflated unattached,
        // since the list attaches it.
        View riga = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_voce, parent, false);
        Aiuto aiuto = getItem(position);
        ((TextView) riga.findViewById(R.id.rowTitolo)).setText(aiuto.titolo);
        ((TextView) riga.findViewById(R.id.rowDescrizione)).setText(aiuto.descrizioneBreve);
        ((ImageView) riga.findViewById(R.id.rowImmagine)).setImageResource(Utility.getDrawableDaChiaveRisorsaFile(aiuto.url_immagine_piccola, getContext()));
        return riga;
    }
}
