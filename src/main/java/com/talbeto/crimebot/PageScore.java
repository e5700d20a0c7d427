/*
 * Computes and shows the results of a finished game, then folds them into the player's saved
 * progress. onCreate reads the game's counts from the launching intent into fields, and
 * inizializzaPunteggi turns them into a level score and, for ranked games, a separate rank score.
 * Both totals are stored through appSettings, where a call with false reads a value and a call
 * with true writes one. Level-ups, rank-ups, achievements and career missions are checked along
 * the way. Every view is filled from these computed values.
 */
package com.talbeto.crimebot;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.crimebot.model.droid.Carriera;
import com.talbeto.crimebot.model.droid.CarrieraReward;
import com.talbeto.crimebot.model.droid.Classifica;
import com.talbeto.crimebot.model.droid.Lega;
import com.talbeto.crimebot.model.droid.Livello;
import com.talbeto.crimebot.model.droid.Utility;

/**
 * Screen shown after a game. Its fields hold the game's counts and the scores derived from them.
 * They are shared between onCreate, which fills the counts, and inizializzaPunteggi, which
 * computes and displays the scores.
 */
public class PageScore extends CulturaAppCompatActivity {

    /**
     * Set to this activity in onCreate. inizializzaPunteggi passes it to every appSettings and
     * model call, so it must not run before onCreate has set it.
     */
    Context context;

    int scoreFinale;
    /**
     * Difficulty of the finished game. It is the base of both scoring coefficients: times 2 for
     * the level score and times 10 for the rank score.
     */
    int livelloDifficoltà;
    int numListaDossier;
    int numDossierIndovinati;
    int numDossierSbagliati;
    int numTentativiRimasti;
    int punteggioCorretti;
    int punteggioSbagliati;
    int punteggioBonus;
    /**
     * Picks the branch in inizializzaPunteggi. True runs the ranked scoring and rank updates;
     * false counts a quick game and shows the level-score breakdown.
     */
    boolean partitaClassificata;
    /**
     * Holds difficulty times 2 while the level score is computed. In a ranked game it is then
     * overwritten with difficulty times 10.
     */
    int coefficiente;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_score);

        context = this;

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"black\">" + appSettings.getset_stringa(context, "Droide_Nome", "CrimeBot", false, "") + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_barra);

        // The counts are unboxed from intent extras and must all be present. They are read before
        // inizializzaPunteggi, which depends on every one of them.
        livelloDifficoltà = (int)getIntent().getSerializableExtra("livelloDifficoltà");
        numDossierIndovinati = (int)getIntent().getSerializableExtra("numDossierIndovinati");
        numDossierSbagliati = (int)getIntent().getSerializableExtra("numDossierSbagliati");
        numTentativiRimasti = (int)getIntent().getSerializableExtra("numTentativiRimasti");
        partitaClassificata = (boolean)getIntent().getSerializableExtra("partitaClassificata");
        numListaDossier = (int)getIntent().getSerializableExtra("numListaDossier");

        // Runs once per creation. Each new instance of this screen adds the game's score to the
        // saved totals again.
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
        // Returns true without adding any items, so the bar shows no menu entries of its own.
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
        // Does not call super, so this screen is not closed here. A new MainActivity is started on
        // top instead.
        startActivity(new Intent(this, MainActivity.class));
    }

    /*
        ******************************************************************************************************************************************************************************************************************************************************************************************
                                       *****************************************************************************************************************************************************************************************************************************
                                                                                   METODI ED EVENTI PER I CONTROLLI
                                       *****************************************************************************************************************************************************************************************************************************
        ******************************************************************************************************************************************************************************************************************************************************************************************
    */

    public void inizializzaPunteggi()
    {
        LinearLayout gridNuovoLivello = findViewById(R.id.gridNuovoLivello);
        LinearLayout pannelloRank = findViewById(R.id.pannelloRank);
        LinearLayout gridNuovoRank = findViewById(R.id.gridNuovoRank);
        ImageView imgLivello = (ImageView)findViewById(R.id.imgLivello);
        TextView lblDescrizioneNuovoLivello = (TextView) findViewById(R.id.lblDescrizioneNuovoLivello);
        ImageView imgNuovoLivello = (ImageView)findViewById(R.id.imgNuovoLivello);
        TextView txtLivello = (TextView) findViewById(R.id.txtLivello);
        TextView txtNumCorretti = (TextView) findViewById(R.id.txtNumCorretti);
        TextView txtNumSbagliati = (TextView) findViewById(R.id.txtNumSbagliati);
        TextView txtNumPunteggioAttuale = (TextView) findViewById(R.id.txtNumPunteggioAttuale);
        TextView txtNumBonus = (TextView) findViewById(R.id.txtNumBonus);
        TextView txtRank = (TextView) findViewById(R.id.txtRank);
        TextView lblDescrizioneNuovoRank = (TextView) findViewById(R.id.lblDescrizioneNuovoRANK);
        ImageView imgNuovoRank = (ImageView)findViewById(R.id.imgNuovoRank);
        ImageView imgRank = (ImageView)findViewById(R.id.imgRank);
        TextView lblDescrizioneLivello = (TextView) findViewById(R.id.lblDescrizioneLivello);
        TextView lblDescrizioneRank = (TextView) findViewById(R.id.lblDescrizioneRank);
        ImageView imgProfilo = (ImageView)findViewById(R.id.imgProfilo);

        // A stored value of 0 leaves the layout's own profile picture. Any other value selects the
        // drawable named "profilo_" plus that number.
        int profilo = appSettings.getset_integer(this, "Profilo_Immagine", 0, false, 0);
        if (profilo != 0)
            imgProfilo.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_" + String.valueOf(profilo), this));

        ProgressBar progressBarAvanzamentoLivello = (ProgressBar) findViewById(R.id.progressBarAvanzamentoLivello);
        ProgressBar progressBarAvanzamentoRank = (ProgressBar) findViewById(R.id.progressBarAvanzamentoRank);

        // All three result panels start hidden. Later steps show only the ones that apply: the
        // new-level panel on a level-up, the rank panel for ranked games, and the new-rank panel
        // on a rank-up.
        gridNuovoLivello.setVisibility(View.GONE);
        pannelloRank.setVisibility(View.GONE);
        gridNuovoRank.setVisibility(View.GONE);

        // Runs before the previous level and level points are read, so those reads see whatever
        // state the sync leaves.
        PageAccount.sincronizzaDati(false, context);

        int livelloPrecedente =  appSettings.getset_integer(context, "livello", 1, false, 0);
        int livelloPunteggioPrecedente =  appSettings.getset_integer(context, "livelloPunteggio", 0, false, 0);

        // Example with difficulty 2, 5 correct and 1 wrong: coefficient 4, correct points
        // 5*2*4=40, wrong points 1*3*4=12, bonus 5*2=10, final score 40-12+10=38.
        coefficiente = livelloDifficoltà * 2;
        punteggioCorretti = (numDossierIndovinati * 2) * coefficiente;
        punteggioSbagliati = numDossierSbagliati * 3 * coefficiente;
        // The bonus is doubled only when no dossier was wrong. In the example above, 0 wrong would
        // make it 20 and the score 60.
        punteggioBonus = numDossierIndovinati * livelloDifficoltà; if(numDossierSbagliati == 0) punteggioBonus = punteggioBonus * 2; // il bonus perfetto è quando non si fanno errori
        scoreFinale = (punteggioCorretti - punteggioSbagliati) + punteggioBonus;

        // The level total is not clamped. A negative game score lowers it: difficulty 1 with 0
        // correct and 2 wrong gives -12.
        final int NUOVO_PUNTEGGIO_LIVELLO = livelloPunteggioPrecedente + scoreFinale;
        appSettings.getset_integer(context, "livelloPunteggio", 0, true, NUOVO_PUNTEGGIO_LIVELLO);
        // Index 0 of getDatiLivello is used as the level for the given points. Indices 1 and 2 are
        // used below as the range's low and high ends.
        final int NUOVO_LIVELLO = Livello.getDatiLivello(NUOVO_PUNTEGGIO_LIVELLO)[0];
        appSettings.getset_integer(context, "livello", 1, true, NUOVO_LIVELLO);

        // A level-up shows the new-level panel with the new level's image. Otherwise the previous
        // level's image is shown.
        if (NUOVO_LIVELLO > livelloPrecedente){
            // Achievements 1 to 3 are checked only when the level went up.
            for (int c = 1; c <= 3; c++) com.talbeto.crimebot.model.droid.Achievement.verificaEdAggiornaStatoAchievement(c, context);
            imgLivello.setVisibility(View.GONE);
            gridNuovoLivello.setVisibility(View.VISIBLE);
            lblDescrizioneNuovoLivello.setText(context.getString(R.string.schermatascore_msg_nuovo_livello)
                    .replace("NUM_LIVELLO", String.valueOf(NUOVO_LIVELLO)));
            imgNuovoLivello.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("livello_" + String.valueOf(NUOVO_LIVELLO), context));
        }
        else{
            imgLivello.setVisibility(View.VISIBLE);
            imgLivello.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("livello_" + String.valueOf(livelloPrecedente), context));
        }

        txtLivello.setText(String.valueOf(NUOVO_LIVELLO) + "/" + String.valueOf(Parametri.LIVELLO_MAX()));
        // Progress is measured from the level's lower end. Example: points 150 in a range of 100
        // to 200 give 50 of 100.
        final int LIVELLO_ATTUALE_BASEZERO = (NUOVO_PUNTEGGIO_LIVELLO - Livello.getDatiLivello(NUOVO_PUNTEGGIO_LIVELLO)[1]);
        final int LIVELLO_MAX_BASEZERO = (Livello.getDatiLivello(NUOVO_PUNTEGGIO_LIVELLO)[2] - Livello.getDatiLivello(NUOVO_PUNTEGGIO_LIVELLO)[1]);
        // The cast to double avoids integer division, which would give 0 for any partial progress.
        // 50/100*100 gives a bar at 50.
        progressBarAvanzamentoLivello.setProgress((int)((double)LIVELLO_ATTUALE_BASEZERO / LIVELLO_MAX_BASEZERO * 100));
        lblDescrizioneLivello.setText(Livello.visualizzaStatoLivello(context));

        // Ranked game: adds a rank score on top of the level score already stored.
        if (partitaClassificata){
            coefficiente = livelloDifficoltà * 10;
            final int PARTITA_CLASSIFICATA =  appSettings.getset_integer(context, "partiteClassificate", 0, false, 0) + 1;
            appSettings.getset_integer(context, "partiteClassificate", 0, true, PARTITA_CLASSIFICATA);

            pannelloRank.setVisibility(View.VISIBLE);
            int rankPrecedente =  appSettings.getset_integer(context, "rank", 1, false, 0);
            txtRank.setText(Lega.getNomeLega(rankPrecedente, context));

            final int RISPOSTE_CORRETTE = numDossierIndovinati * coefficiente;
            // Wrong answers here are the dossiers in the list not guessed, not
            // numDossierSbagliati. Example: difficulty 2 (coefficient 20) with 4 of 6 correct
            // gives 80 correct and 2*20=40 wrong.
            final int RISPOSTE_SBAGLIATE = ((numListaDossier - numDossierIndovinati) * coefficiente);
            txtNumCorretti.setText(String.valueOf(RISPOSTE_CORRETTE));
            txtNumSbagliati.setText(String.valueOf(RISPOSTE_SBAGLIATE));

            int bonus = 0;
            // Perfect game example: 6 of 6 at difficulty 2 gives 120-0+6*2=132 bonus, so the rank
            // score becomes 120+132=252 plus achievements.
            if (numDossierIndovinati == numListaDossier)
                bonus = (RISPOSTE_CORRETTE - RISPOSTE_SBAGLIATE) + numListaDossier * livelloDifficoltà; // il bonus perfetto è quando viene risolta l'intera missione senza errori

            // PRENDO GLI ACHIEVEMENTS (la loro somma serve a darci l'eventuale bonus)
            Carriera carriera = new Carriera(context);
            // The achievements bonus is added to every ranked game's bonus, perfect or not.
            int bonusAchievements = carriera.bonusDaAchievements;

            bonus += bonusAchievements;

            // With 4 of 6 correct and no achievements bonus: 80-40+0=40.
            int punteggioRank = (RISPOSTE_CORRETTE - RISPOSTE_SBAGLIATE) + bonus;
            txtNumBonus.setText(String.valueOf(bonus));
            txtNumPunteggioAttuale.setText(String.valueOf(punteggioRank));

            int punteggioRankPrecedente = appSettings.getset_integer(context, "rankPunteggio", 0, false, 0);
            int nuovoPunteggioRank = punteggioRankPrecedente + punteggioRank;

            // --->>> PUNTEGGIO RANK <<<---
            if (nuovoPunteggioRank < 0) nuovoPunteggioRank = 0;
            appSettings.getset_integer(context, "rankPunteggio", 0, true, nuovoPunteggioRank);

            // Positive totals are added to the semicolon-separated offline score list only when
            // their text is not already found in it. Classifica then checks the list.
            if (nuovoPunteggioRank > 0){
                String ListaScore = appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "", false, "");
                if (!ListaScore.contains(String.valueOf(nuovoPunteggioRank))){
                    ListaScore = ListaScore + String.valueOf(nuovoPunteggioRank) + ";";
                    appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "", true, ListaScore);
                    Classifica classifica = new Classifica(context);
                    classifica.verificaInserimentoPunteggi();
                }
            }

            // --->>> HISCORE <<<---
            if (nuovoPunteggioRank > appSettings.getset_integer(context, "BT_IQ_Score", 0, false, 0))
                appSettings.getset_integer(context, "BT_IQ_Score", 0, true, nuovoPunteggioRank);

            // Rank progress uses getDatiRank the same way as the level bar: index 1 is the range's
            // low end, index 2 its high end, and index 0 the rank.
            final int RANK_PUNTEGGIO_ATTUALE_BASEZERO = (nuovoPunteggioRank - Lega.getDatiRank(nuovoPunteggioRank)[1]);
            final int RANK_PUNTEGGIO_MAX_BASEZERO = (Lega.getDatiRank(nuovoPunteggioRank)[2] - Lega.getDatiRank(nuovoPunteggioRank)[1]);
            progressBarAvanzamentoRank.setProgress((int)((double)RANK_PUNTEGGIO_ATTUALE_BASEZERO / RANK_PUNTEGGIO_MAX_BASEZERO * 100));
            lblDescrizioneRank.setText(Lega.visualizzaStatoRank(context));
            // The new rank is stored, and txtRank is overwritten with its name. It replaces the
            // previous rank's name set earlier.
            final int NUOVO_RANK = Lega.getDatiRank(nuovoPunteggioRank)[0];
            appSettings.getset_integer(context, "rank", 1, true, NUOVO_RANK);
            txtRank.setText(Lega.getNomeLega(NUOVO_RANK, context));

            // A rank-up shows the new-rank panel. Otherwise the previous rank's image is shown.
            if (NUOVO_RANK > rankPrecedente){
                gridNuovoRank.setVisibility(View.VISIBLE);
                imgRank.setVisibility(View.GONE);
                lblDescrizioneNuovoRank.setText(context.getString(R.string.score_msg_nuovo_rank).replace("NOME_LEGA",Lega.getNomeLega(NUOVO_RANK, context)));
                imgNuovoRank.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("rank_" + String.valueOf(NUOVO_RANK), context));
            }
            else{
                imgRank.setVisibility(View.VISIBLE);
                imgRank.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("rank_" + String.valueOf(rankPrecedente), context));
            }

            // Aggiorno lo stato della missione delle partite classificate
            CarrieraReward.verificaEdAggiornaStatoMissione(4, true, context);

            // Verifico lo stato della missione "10 partite complete"
            int contatoreReward = appSettings.getset_integer(context, "contatoreReward6", 0, false, 0);
            // The counter is bumped on every ranked game before the check.
            appSettings.getset_integer(context, "contatoreReward6", 0, true, contatoreReward + 1);
            // The check is >= rather than ==, so mission 6 is reported again on every ranked game
            // after the tenth. Mission 8 works the same way from the twenty-fifth.
            if (contatoreReward + 1 >= 10)
                CarrieraReward.verificaEdAggiornaStatoMissione(6, true, context);

            // Verifico lo stato della missione "25 partite complete"
            int contatoreReward2 = appSettings.getset_integer(context, "contatoreReward8", 0, false, 0);
            appSettings.getset_integer(context, "contatoreReward8", 0, true, contatoreReward2 + 1);
            if (contatoreReward2 + 1 >= 25)
                CarrieraReward.verificaEdAggiornaStatoMissione(8, true, context);
        }
        else{ // 	PARTITA RAPIDA
            // Quick games only bump their counter. No rank data is touched.
            final int PARTITA_RAPIDA =  appSettings.getset_integer(context, "partiteRapide", 0, false, 0) + 1;
            appSettings.getset_integer(context, "partiteRapide", 0, true, PARTITA_RAPIDA);

            // Verifico lo stato della missione delle partite rapide
            CarrieraReward.verificaEdAggiornaStatoMissione(2, true, context);

            // Verifico se i casi sono stati risolti senza errori
            if (numDossierSbagliati == 0)
                CarrieraReward.verificaEdAggiornaStatoMissione(3, true, context);

            // The quick branch shows the level-score breakdown. The ranked branch shows its own
            // rank-score breakdown in the same views instead.
            txtNumCorretti.setText(String.valueOf(punteggioCorretti));
            txtNumSbagliati.setText(String.valueOf(punteggioSbagliati));
            txtNumBonus.setText(String.valueOf(punteggioBonus));
            txtNumPunteggioAttuale.setText(String.valueOf(scoreFinale));
        }
    }

}
