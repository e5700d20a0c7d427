/*
 * Fills a row_carta row for each dossier card with its title, type, description and image,
 * recycling the rows the list hands back.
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
import com.talbeto.crimebot.model.droid.CartaDossier;
import com.talbeto.crimebot.model.droid.Utility;

import java.util.List;

// carte del dossier (indizi e sospettati)
public class adapterSelezioneCarta extends ArrayAdapter<CartaDossier> {

    public adapterSelezioneCarta(Context context, int resource, List<CartaDossier> lista) {
        super(context, resource, lista);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every field is set on each call, so a recycled row shows nothing of the card it held
        // before.
        View riga = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_carta, parent, false);
        // getItem reads, by position, the list given to the constructor.
        CartaDossier carta = getItem(position);
        ((TextView) riga.findViewById(R.id.rowTitolo)).setText(carta.titolo);
        ((TextView) riga.findViewById(R.id.rowTipo)).setText(carta.tipo);
        ((TextView) riga.findViewById(R.id.rowDescrizione)).setText(carta.descrizione);
        ((ImageView) riga.findViewById(R.id.rowImmagine)).setImageResource(Utility.getDrawableDaChiaveRisorsaFile(carta.url_immagine, getContext()));
        return riga;
    }
}
