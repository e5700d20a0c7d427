/*
 * Fills a row_scheda card for each career element, the same layout the achievements use, with the
 * rarity formatted through row_rarita.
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
import com.talbeto.crimebot.model.droid.CarrieraElemento;
import com.talbeto.crimebot.model.droid.Utility;

import java.util.List;

// carte di casi, gadget e missioni della carriera
public class adapterSelezioneElementoCarriera extends ArrayAdapter<CarrieraElemento> {

    public adapterSelezioneElementoCarriera(Context context, int resource, List<CarrieraElemento> lista) {
        super(context, resource, lista);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled as it is; a new one is inflated unattached, because the list
        // attaches it.
        View riga = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_scheda, parent, false);
        // The detail line joins duration and cost with one space, so "2h" and "50 XP" show as "2h
        // 50 XP".
        CarrieraElemento elemento = getItem(position);
        ((TextView) riga.findViewById(R.id.rowTitolo)).setText(elemento.titolo);
        ((TextView) riga.findViewById(R.id.rowTipo)).setText(elemento.tipologia);
        ((TextView) riga.findViewById(R.id.rowDescrizione)).setText(elemento.descrizione);
        ((TextView) riga.findViewById(R.id.rowRarita)).setText(getContext().getString(R.string.row_rarita, elemento.rarita));
        ((TextView) riga.findViewById(R.id.rowDettaglio)).setText(elemento.descDurata + " " + elemento.descCosto);
        ((ImageView) riga.findViewById(R.id.rowImmagine)).setImageResource(Utility.getDrawableDaChiaveRisorsaFile(elemento.url_immagine, getContext()));
        return riga;
    }
}
