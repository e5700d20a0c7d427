/*
 * Shows the player's saved progress without changing it: level, level bar, rank, rank bar, game
 * counters and career totals. onCreate sets up the bar and calls inizializzaPunteggi once. That
 * method reads each stored value through appSettings with the write flag false and copies it into
 * a view. Level and rank bars reuse the range arithmetic that PageScore applies after a game, so
 * the two screens agree on the same stored totals.
 */
package com.talbeto.crimebot;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.crimebot.model.droid.Carriera;
import com.talbeto.crimebot.model.droid.Lega;
import com.talbeto.crimebot.model.droid.Livello;
import com.talbeto.crimebot.model.droid.Utility;

/**
 * Read-only statistics screen. No fields; all data comes from settings and a fresh Carriera each
 * time it is created.
 */
public class PageStatistiche extends CulturaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_statistiche);

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        // The title comes from MainActivity's static context. That field must already be set when
        // this screen opens.
        supportActionBar.setTitle(Html.fromHtml("<font color=\"black\">" + MainActivity.context.getString(R.string.statistiche) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_barra);

        // Fills every view once. The numbers do not refresh while the screen stays open.
        inizializzaPunteggi();
    }

    /*
        ******************************************************************************************************************************************************************************************************************************************************************************************
                                       *****************************************************************************************************************************************************************************************************************************
                                                                                   METODI EREDITATI
                                       *****************************************************************************************************************************************************************************************************************************
        ******************************************************************************************************************************************************************************************************************************************************************************************
    */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without adding any items, so no menu entries appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so this screen is not closed here. A new MainActivity is started
        // instead.
        startActivity(new Intent(this, MainActivity.class));
    }

    /*
        ******************************************************************************************************************************************************************************************************************************************************************************************
                                       *****************************************************************************************************************************************************************************************************************************
                                                                                   METODI ED EVENTI PER I CONTROLLI
                                       *****************************************************************************************************************************************************************************************************************************
        ******************************************************************************************************************************************************************************************************************************************************************************************
    */

    private void inizializzaPunteggi()
    {
        ImageView imgLivello = (ImageView)findViewById(R.id.imgLivello);
        TextView txtLivello = (TextView) findViewById(R.id.txtLivello);
        TextView txtNumCorretti = (TextView) findViewById(R.id.txtNumCorretti);
        TextView txtNumSbagliati = (TextView) findViewById(R.id.txtNumSbagliati);
        TextView txtNumAiuti = (TextView) findViewById(R.id.txtNumAiuti);
        TextView txtNumPartiteRapide = (TextView) findViewById(R.id.txtNumPartiteRapide);
        TextView txtNumPartiteClassificate = (TextView) findViewById(R.id.txtNumPartiteClassificate);
        TextView txtXP = (TextView) findViewById(R.id.txtXP);
        TextView txtCasiCriminali = (TextView) findViewById(R.id.txtCasiCriminali);
        TextView txtGadgets = (TextView) findViewById(R.id.txtGadgets);
        TextView txtMissioni = (TextView) findViewById(R.id.txtMissioni);
        TextView txtAchievements = (TextView) findViewById(R.id.txtAchievements);

        ProgressBar progressBarAvanzamentoLivello = (ProgressBar) findViewById(R.id.progressBarAvanzamentoLivello);
        ProgressBar progressBarAvanzamentoRank = (ProgressBar) findViewById(R.id.progressBarAvanzamentoRank);
        ImageView imgRank = (ImageView)findViewById(R.id.imgRank);
        TextView txtRank = (TextView) findViewById(R.id.txtRank);
        TextView lblDescrizioneLivello = (TextView) findViewById(R.id.lblDescrizioneLivello);
        TextView lblDescrizioneRank = (TextView) findViewById(R.id.lblDescrizioneRank);

        ImageView imgProfilo = (ImageView)findViewById(R.id.imgProfilo);

        // A stored value of 0 keeps the layout's default picture. Any other value picks the
        // drawable named "profilo_" plus that number.
        int profilo = appSettings.getset_integer(this, "Profilo_Immagine", 0, false, 0);
        if (profilo != 0)
            imgProfilo.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_" + String.valueOf(profilo), this));

        // --->>> PRENDO I DATI IN SETTINGS <<<---
        int livello = appSettings.getset_integer(getApplicationContext(), "livello", 1, false, 0);
        // Level and level points are separate keys, stored together by PageScore. The image and
        // text use the stored level, while the bar uses the points.
        int livelloPunteggio = appSettings.getset_integer(getApplicationContext(), "livelloPunteggio", 0, false, 0);
        int rank = appSettings.getset_integer(getApplicationContext(), "rank", 1, false, 0);
        int rankPunteggio = appSettings.getset_integer(getApplicationContext(), "rankPunteggio", 0, false, 0);

        // The level image is looked up by name, "livello_" plus the level. The default level 1
        // gives "livello_1".
        imgLivello.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("livello_" + String.valueOf(livello), getApplicationContext()));
        txtLivello.setText(String.valueOf(livello) + "/" + String.valueOf(Parametri.LIVELLO_MAX()));
        // Progress runs from the range's low end (index 1) to its high end (index 2). Example: 150
        // points in 100 to 200 gives 50 of 100.
        int livelloAttualeBasezero = (livelloPunteggio - Livello.getDatiLivello(livelloPunteggio)[1]);
        int livelloMaxBasezero = (Livello.getDatiLivello(livelloPunteggio)[2] - Livello.getDatiLivello(livelloPunteggio)[1]);
        // The cast to double keeps the fraction. Integer division would leave the bar at 0 until
        // the level is full.
        progressBarAvanzamentoLivello.setProgress((int)((double)livelloAttualeBasezero / livelloMaxBasezero * 100));
        lblDescrizioneLivello.setText(Livello.visualizzaStatoLivello(getApplicationContext()));

        imgRank.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("rank_" + String.valueOf(rank), getApplicationContext()));
        // Same arithmetic for rank, on the stored rank points. With nothing stored, 0 points are
        // used, the lowest possible after PageScore's clamp.
        int rankPunteggioAttualeBasezero = (rankPunteggio - Lega.getDatiRank(rankPunteggio)[1]);
        int rankPunteggioMaxBasezero = (Lega.getDatiRank(rankPunteggio)[2] - Lega.getDatiRank(rankPunteggio)[1]);
        progressBarAvanzamentoRank.setProgress((int)((double)rankPunteggioAttualeBasezero / rankPunteggioMaxBasezero * 100));
        lblDescrizioneRank.setText(Lega.visualizzaStatoRank(getApplicationContext()));

        // The rank name comes from the stored rank, defaulting to 1. It is not recomputed from the
        // points.
        txtRank.setText(Lega.getNomeLega(rank, getApplicationContext()));

        // --->>> PRENDO I DATI IN SETTINGS <<<---
        txtXP.setText(String.valueOf(appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, false, 0)));
        // Each counter defaults to 0 when nothing is stored, so a new player sees zeros.
        txtNumAiuti.setText(String.valueOf(appSettings.getset_integer(getApplicationContext(), "aiutiUsati", 0, false, 0)));
        txtNumCorretti.setText(String.valueOf(appSettings.getset_integer(getApplicationContext(), "dossierEsatti", 0, false, 0)));
        txtNumSbagliati.setText(String.valueOf(appSettings.getset_integer(getApplicationContext(), "dossierErrati", 0, false, 0)));
        txtNumPartiteClassificate.setText(String.valueOf(appSettings.getset_integer(getApplicationContext(), "partiteClassificate", 0, false, 0)));
        txtNumPartiteRapide.setText(String.valueOf(appSettings.getset_integer(getApplicationContext(), "partiteRapide", 0, false, 0)));

        // --->>> PRENDO I DATI IN CARRIERA <<<---
        Carriera carriera = new Carriera(getApplicationContext());
        // A new Carriera is built from the application context. Its totals are read once right
        // after construction.
        txtCasiCriminali.setText(String.valueOf(carriera.casiRisolti));
        // Shows how many gadgets the list holds, not their contents.
        txtGadgets.setText(String.valueOf(carriera.gadgetsDisponibili.size()));
        txtMissioni.setText(String.valueOf(carriera.rewardsCompletate));
        txtAchievements.setText(String.valueOf(carriera.achievementsCompletati));

    }

}
