/*
 * Shows the player's XP figures and owned upgrades, read from appSettings and CaricaModuli.
 * onCreate sets the layout and action bar once; onResume fills the figures every time the page
 * comes back.
 */
package com.talbeto.crimebot;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.crimebot.model.droid.elementoPotenziamento;

/**
 * The experience page: the XP the player has, bought and used, and the upgrades owned.
 */
public class PageXP extends CulturaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResume fills its labels from this layout, so the layout must be set before the first
        // onResume.
        setContentView(R.layout.activity_page_xp);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        actionBar.setTitle(getString(R.string.BottomBar_VoceEsperienza));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.ic_barra);
    }

    // Read on every return, as the store and the games change the figures.
    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.lblXPDisponibili)).setText(getString(R.string.xp_disponibili, appSettings.getset_integer(this, "puntiXP", 0, false, 0)));
        ((TextView) findViewById(R.id.lblXPComprati)).setText(getString(R.string.xp_comprati, appSettings.getset_integer(this, "puntiXP_Comprati", 0, false, 0)));
        ((TextView) findViewById(R.id.lblXPUsati)).setText(getString(R.string.xp_usati, appSettings.getset_integer(this, "puntiXP_Usati", 0, false, 0)));

        // Builds one "id (type)" line per owned upgrade; trim drops the final newline, and with no
        // upgrades the label is left empty.
        StringBuilder potenziamenti = new StringBuilder();
        for (elementoPotenziamento p : CaricaModuli.getPotenziamentiUtente(this))
            potenziamenti.append(p.id).append(" (").append(p.tipoPotenziamento).append(")\n");
        ((TextView) findViewById(R.id.lblPotenziamenti)).setText(potenziamenti.toString().trim());
    }
}
