/*
 * Shows the player's achievements in a horizontal list, with totals, a filter and a sort order,
 * and optional background music. onCreate links the views and sizes the panels, then starts a
 * soundtrack if the settings allow it, and finally fills the spinners and the list. Each change in
 * either spinner updates indiceTipoVisualizza or indiceOrdina, and then caricaParametri rebuilds
 * the whole list from scratch. Tapping a list item opens a dialog with that achievement's details
 * and a share button. fermaMusica is called from several lifecycle points and from back
 * navigation, so the player is released exactly once.
 */
package com.talbeto.crimebot;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.crimebot.adapter.adapterSelezioneAchievement;
import com.talbeto.crimebot.model.droid.Achievement;
import com.talbeto.crimebot.model.droid.DataBaseBOT;
import com.talbeto.crimebot.model.droid.HorizontalListView;
import com.talbeto.crimebot.model.droid.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PageAchievements extends CulturaAppCompatActivity implements Dialog.OnDismissListener
{
    /**
     * Kept as a field so the title bar styling set in onCreate refers to the same bar.
     */
    ActionBar actionBar;

    public Context context;
    /**
     * Display size in pixels, read once in onCreate; every proportional height and width on this
     * screen is derived from these two values.
     */
    public int widthDisplay;
    public int heightDisplay;

    /**
     * This static field is never assigned here; ContentDialogAchievement_Visualizza declares its
     * own local Dialog.
     */
    public static Dialog dialog;

    LinearLayout gridCrediti,gridSelezione,gridDescrizione,gridDettaglio;
    LinearLayout gridTraguardiRaggiunti,gridProgresso,gridPunteggio;
    TextView lblTraguardiRaggiunti,txtTraguardiRaggiunti;
    TextView lblPunteggio,txtPunteggio;
    Spinner comboVisualizzaElemento, comboOrdine;
    TextView lbletiVisualizzaElemento,lbletiOrdina,lbletiProgresso,txtProgresso;

    TextView lblDescrizione;
    ScrollView scrollViewlblDescrizione;
    HorizontalListView lstCarteDettaglio;

    /**
     * Not filled by this class; generaAchievements builds a fresh local list on each call instead.
     */
    ArrayList<Achievement> listaCarte = new ArrayList<Achievement>();

    adapterSelezioneAchievement adbSCElementoGestionaleDettaglio;

    /**
     * Taken from the running MainActivity when one exists, otherwise opened directly in onCreate.
     */
    DataBaseBOT db = null;

    /**
     * Filter choice: 0 shows all achievements, 1 only completed ones, 2 only ones still to
     * complete. It matches the option order in inizializzaGrafica.
     */
    int indiceTipoVisualizza = 0;
    /**
     * Sort choice: 0 by type, 1 by points (highest first), 2 by completion date. It matches the
     * entry order returned by caricaTipoOrdine.
     */
    int indiceOrdina = 0;

    boolean effettuaPrimoCaricamento = true;

    /**
     * Null whenever no track is playing; both the completion listener and fermaMusica reset it, so
     * a released player is never reused.
     */
    MediaPlayer mpSoundTrack;
    boolean usaMusica;
    boolean usaEffSonori;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Passed to appSettings as its fourth argument, which is false here, so both settings are
        // only read.
        boolean ret = false;

        setContentView(R.layout.activity_page_achievements);

        context = this;

        // Both indices are reset on every creation, so the filter and sort chosen earlier are not
        // carried into a new instance.
        indiceOrdina = 0;
        indiceTipoVisualizza = 0;
        //******************************************************
        // inizializza
        //******************************************************
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        // The title is wrapped in an HTML font tag and parsed by Html.fromHtml, so it is drawn in
        // black on the green bar.
        String sTitolo="<font color=\"black\">"+ context.getString(R.string.expcc_achievements_eti) +"</font>";
        actionBar.setTitle(Html.fromHtml(sTitolo));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //******************************************************
        // Ottiene dimensione schermo
        //******************************************************
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        widthDisplay = size.x;
        heightDisplay = size.y;

        // Reuses the main activity's database object when that activity is alive, which avoids a
        // second DataBaseBOT; otherwise this screen creates its own.
        MainActivity mainActivity = MainActivity.getInstance();
        if(mainActivity != null)
            db = mainActivity.getDb();
        else
            db = new DataBaseBOT(context);

        //******************************************************
        // collega gli elementi
        //******************************************************
        collegaElementi();
        // Must come after collegaElementi, because it writes the layout params of the grids that
        // collegaElementi looks up.
        adattaLinearLayouts();

        usaEffSonori = appSettings.getset_boolean(context,"CheckBoxDroideEffettiSonori",appSettings.EffettiSonoriDefault,ret,false);

        usaMusica = appSettings.getset_boolean(context,"CheckBoxDroideMusica",appSettings.MusicaDefault,ret,false);
        if(usaMusica)
        {
            // The track name is "soundtrack" plus a number from Utility.getNumero(1,
            // NUM_CANZONI()), so with a result of 3 the resource key is "soundtrack3".
            String nomeCanzone = "soundtrack" + String.valueOf(Utility.getNumero(1,Parametri.NUM_CANZONI()));

            mpSoundTrack = MediaPlayer.create(context, Utility.getSuonoDaChiaveRisorsaFile(nomeCanzone, context));
            mpSoundTrack.setVolume(0.4f, 0.4f);
            // Looping is off, so the completion listener fires once the track ends and frees the
            // player.
            mpSoundTrack.setLooping(false);
            mpSoundTrack.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer arg0)
                {
                    arg0.release();
                    // The field is cleared only if it still refers to this player, so a later
                    // fermaMusica does not call stop or release on a player that is already
                    // released.
                    if (mpSoundTrack == arg0)
                        mpSoundTrack = null;
                }
            });
            mpSoundTrack.start();
        }

        inizializzaGrafica();
        // Builds the list once directly. The spinner listeners can rebuild it again when Android
        // reports the initial selection.
        caricaParametri();

    }

    private void inizializzaGrafica()
    {
        String[] comboOptionsVis = {context.getString(R.string.expcc_achievements_eti_visualizza_tutti).toUpperCase(),
                                    context.getString(R.string.expcc_achievements_raggiunti_eti).toUpperCase(),
                                    context.getString(R.string.expcc_achievements_da_completare_eti).toUpperCase()
        };

        ArrayAdapter<String> adb = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, comboOptionsVis);
        comboVisualizzaElemento.setAdapter(adb);
        // Restores the saved filter before the listener is attached.
        comboVisualizzaElemento.setSelection(indiceTipoVisualizza);
        comboVisualizzaElemento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                indiceTipoVisualizza = position;
                // The sort spinner is rebuilt before reloading, so its adapter and listener are
                // fresh when caricaParametri reads indiceOrdina.
                predisponeComboOrdine();
                caricaParametri();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });

        predisponeComboOrdine();

    }

    //*********************************************************************************************************
    // predisponeComboOrdine()
    //*********************************************************************************************************
    public void predisponeComboOrdine()
    {
        //*********************************************************************************************************
        // carica tipi di ordinamento
        //*********************************************************************************************************
        String[] comboOrdineElementi = caricaTipoOrdine();
        ArrayAdapter<String> adb = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, comboOrdineElementi);
        comboOrdine.setAdapter(adb);
        // Guards against -1, which a spinner uses for "no selection", so setSelection always gets
        // a valid index.
        if(indiceOrdina == -1)
              indiceOrdina = 0;

        comboOrdine.setSelection(indiceOrdina);
        comboOrdine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Reloads only when the index actually changes. Resetting the adapter in
                // predisponeComboOrdine makes the spinner report the same position again, and
                // without this check the list would be rebuilt a second time.
                if(indiceOrdina != position)
                {
                    indiceOrdina = position;
                    caricaParametri();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });
    }

    //*********************************************************************************************************
    // caricaTipoOrdine
    //*********************************************************************************************************
    public String[] caricaTipoOrdine()
    {
        // The order of these three entries defines the meaning of indiceOrdina: 0 for type, 1 for
        // points, 2 for date.
        ArrayList<String> listaOrdine=new ArrayList<String>();

        String strTipologia       = context.getString(R.string.expcc_archivio_eti_tipologia).toUpperCase();
        String strPunteggio       = context.getString(R.string.expcc_achievements_punti_eti).toUpperCase();
        String strData            = context.getString(R.string.expcc_achievements_data).toUpperCase();

        listaOrdine.add(strTipologia);
        listaOrdine.add(strPunteggio);
        listaOrdine.add(strData);

        // Copies the list into an array because ArrayAdapter is given a String[] here.
        String[] comboOrdineElementi = new String[listaOrdine.size()];
        for (int i = 0; i < listaOrdine.size(); i++)
        {
            comboOrdineElementi[i] = listaOrdine.get(i);
        }
        return comboOrdineElementi;
    }

    //*********************************************************************************************************
    // caricaParametri()
    //*********************************************************************************************************
    private void caricaParametri()
    {
        //*********************************************************************************************************
        // generaAchievements
        //*********************************************************************************************************
        generaAchievements();
    }


    //*********************************************************************************************************
    // generaAchievements
    //*********************************************************************************************************
    private void generaAchievements()
    {
        ArrayList<Achievement> listaCarteUtilizzate = new ArrayList<Achievement>();
        int i = 0;
        int punteggioTot = 0;
        int traguardiCompletati = 0;

        // Achievement ids run from 1 to ACHIEVEMENTS_DISPONIBILI() inclusive, so with 20 available
        // the loop builds ids 1 through 20.
        for(i = 1;i < Parametri.ACHIEVEMENTS_DISPONIBILI() + 1;i++)
        {
            Achievement oAchievement = new Achievement(i,context);

            if(indiceTipoVisualizza == 0)
            {
                listaCarteUtilizzate.add(oAchievement);
            }
            else if(indiceTipoVisualizza == 1)
            {
                // A completion year of 1900 is treated as "not yet completed" throughout this
                // class.
                if(oAchievement.dataCompletamento.getYear() != 1900)
                    listaCarteUtilizzate.add(oAchievement);
            }
            else if(indiceTipoVisualizza == 2)
            {
                if(oAchievement.dataCompletamento.getYear() == 1900)
                    listaCarteUtilizzate.add(oAchievement);
            }

            // The totals count every completed achievement, whatever the filter. For example, if
            // three completed achievements are worth 10, 20 and 5, the screen shows 35 points and
            // "3/20" even while the "to complete" filter hides them.
            if(oAchievement.dataCompletamento.getYear() != 1900)
            {
                punteggioTot = punteggioTot + oAchievement.punteggio;
                traguardiCompletati++;
            }
        }

        txtPunteggio.setText(String.valueOf(punteggioTot));
        txtTraguardiRaggiunti.setText(String.valueOf(traguardiCompletati) + "/" + String.valueOf(Parametri.ACHIEVEMENTS_DISPONIBILI()));

        // An empty player name gives an empty replacement for the _TITOLO_ placeholder in the
        // description text.
        String nomeGiocatore = appSettings.getset_stringa(getApplicationContext(),"BT_nomeGiocatore","",false,"");

        lblDescrizione.setText(context.getString(R.string.expcc_achievements_descrizione_scelta).replace("_TITOLO_",nomeGiocatore));

        // Sorting happens before the adapter is built, so list positions match the sorted order.
        if(indiceOrdina == 0)
        {
            Collections.sort(listaCarteUtilizzate, new achievementComparator_TIPOLOGIA());
        }
        else if(indiceOrdina == 1)
        {
            Collections.sort(listaCarteUtilizzate, new achievementComparator_PUNTEGGIO());
        }
        else if(indiceOrdina == 2)
        {
            Collections.sort(listaCarteUtilizzate, new achievementComparator_DATA());
        }

        effettuaPrimoCaricamento = false;

        // A new adapter is created on every reload and replaces the previous one.
        adbSCElementoGestionaleDettaglio = new adapterSelezioneAchievement(PageAchievements.this, 0, listaCarteUtilizzate);
        lstCarteDettaglio.setAdapter(adbSCElementoGestionaleDettaglio);
        lstCarteDettaglio.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position indexes the same sorted list that the adapter received, so the tap
                // opens the achievement that is actually shown in that slot.
                Achievement oAchievement = listaCarteUtilizzate.get(position);
                ContentDialogAchievement_Visualizza(oAchievement);
            }
        });

    }

    //*********************************************************************************************************
    // collegaElementi
    //*********************************************************************************************************
    private void collegaElementi()
    {
        gridCrediti = (LinearLayout)findViewById(R.id.gridCrediti);
        gridSelezione = (LinearLayout)findViewById(R.id.gridSelezione);
        gridDescrizione = (LinearLayout)findViewById(R.id.gridDescrizione);
        gridDettaglio = (LinearLayout)findViewById(R.id.gridDettaglio);
        gridTraguardiRaggiunti = (LinearLayout)findViewById(R.id.gridTraguardiRaggiunti);
        lblTraguardiRaggiunti = (TextView)findViewById(R.id.lblTraguardiRaggiunti);
        txtTraguardiRaggiunti = (TextView)findViewById(R.id.txtTraguardiRaggiunti);
        gridProgresso  = (LinearLayout)findViewById(R.id.gridProgresso);

        gridPunteggio = (LinearLayout)findViewById(R.id.gridPunteggio);
        lblPunteggio = (TextView)findViewById(R.id.lblPunteggio);
        txtPunteggio = (TextView)findViewById(R.id.txtPunteggio);

        lbletiVisualizzaElemento = (TextView)findViewById(R.id.lbletiVisualizzaElemento);
        comboVisualizzaElemento = (Spinner) findViewById(R.id.comboVisualizzaElemento);

        lbletiOrdina = (TextView)findViewById(R.id.lbletiOrdina);
        comboOrdine = (Spinner)findViewById(R.id.comboOrdine);

        scrollViewlblDescrizione = (ScrollView)findViewById(R.id.scrollViewlblDescrizione);
        lblDescrizione = (TextView)findViewById(R.id.lblDescrizione);

        lstCarteDettaglio = (HorizontalListView)findViewById(R.id.lstCarteDettaglio);

    }

    //*********************************************************************************************************
    //* adattaLinearLayouts
    //*********************************************************************************************************
    public void adattaLinearLayouts()
    {
        // Four fixed shares of the screen height are applied below: 5%, 20%, 10% and 65%, which
        // add up to 100%. On a 2000 px tall display that gives heights of 100, 400, 200 and 1300
        // px.
        int altezzaTestoPulsante = (int)getResources().getDimension(R.dimen.dp70);

        double altezzaCrediti = (heightDisplay)*0.05;
        // The double is truncated by the cast to int, so the parts can add up to a few pixels less
        // than the full height.
        gridCrediti.getLayoutParams().height = (int)(altezzaCrediti);
        gridCrediti.requestLayout();

        double altezzaGridSelezione = (heightDisplay)*0.20;
        gridSelezione.getLayoutParams().height = (int)(altezzaGridSelezione);
        gridSelezione.requestLayout();

        double altezzaGridDescrizione = (heightDisplay)*0.10;
        gridDescrizione.getLayoutParams().height = (int)(altezzaGridDescrizione);
        gridDescrizione.requestLayout();

        double altezzaGridDettaglio = (heightDisplay)*0.65;
        gridDettaglio.getLayoutParams().height = (int)(altezzaGridDettaglio);
        gridDettaglio.requestLayout();



    }

    //*********************************************************************************************************
    // onCreateOptionsMenu
    //*********************************************************************************************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without inflating a menu, so the action bar gets no menu items.
        return true;
    }

    //*********************************************************************************************************
    // onOptionsItemSelected
    //*********************************************************************************************************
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
        // Music is stopped in onPause, onStop and onDestroy. After the first call the field is
        // null, so the later calls do nothing.
        fermaMusica();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        fermaMusica();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Restores the context field to this activity on each resume.
        context = this;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        fermaMusica();
    }


    public void fermaMusica()
    {
        // Any exception from stop or release is swallowed, so cleanup never interrupts a lifecycle
        // callback.
        try
        {
            if (mpSoundTrack != null)
            {
                // stop is called only while the player is playing; release is then called either
                // way.
                if(mpSoundTrack.isPlaying())
                    mpSoundTrack.stop();

                mpSoundTrack.release();
                mpSoundTrack = null;
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * super.onBackPressed is not called. Instead the music stops and MainActivity is started with
     * a new Intent; this method does not call finish.
     */
    public void onBackPressed()
    {
        fermaMusica();
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Sets both the height and the width of the layout to the display size divided by
     * dimensioneObjX. With 1.2 on a 1080×1920 display that is 900 px wide and 1600 px high.
     */
    public void adattaLinearLayoutContent(LinearLayout objLayObject,double dimensioneObjX)
    {
        int widthApp = widthDisplay;
        int heightApp = heightDisplay;

        double altezzaCheckBonus = heightApp/dimensioneObjX;
        double larghezzaCheckBonus = widthApp/dimensioneObjX;

        objLayObject.getLayoutParams().height = (int)altezzaCheckBonus;
        objLayObject.getLayoutParams().width = (int)larghezzaCheckBonus;

        objLayObject.requestLayout();

    }

    //*********************************************************************************************************
    // ContentDialogAchievement_Visualizza
    //*********************************************************************************************************
    public void ContentDialogAchievement_Visualizza(Achievement pAchievementDaVisualizzare)
    {
        // A new dialog is built on every tap, and each one registers this activity as its dismiss
        // listener.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.contentdialog_achievement);

        dialog.setTitle(pAchievementDaVisualizzare.titolo.toUpperCase());

        dialog.setOnDismissListener(this);

        //*********************************************************************************************************
        // dimensiona il contenitore del dialog
        //*********************************************************************************************************
        LinearLayout control = (LinearLayout)dialog.findViewById(R.id.contenitoreAchievement);
        // The container is sized to 1/1.2 of the screen, about 83% in each direction.
        adattaLinearLayoutContent(control,1.2);

        //*********************************************************************************************************
        // collega
        //*********************************************************************************************************
        TextView lblTitolo = (TextView)dialog.findViewById(R.id.lblTitolo);
        ImageView img = (ImageView)dialog.findViewById(R.id.img);
        TextView lblDescrizione = (TextView)dialog.findViewById(R.id.lblDescrizione);
        TextView lblEtiData = (TextView)dialog.findViewById(R.id.lblEtiData);
        TextView lblDescrizioneData = (TextView)dialog.findViewById(R.id.lblDescrizioneData);
        TextView lblEtiDinastia = (TextView)dialog.findViewById(R.id.lblEtiDinastia);

        TextView lblDescrizioneDinastia = (TextView)dialog.findViewById(R.id.lblDescrizioneDinastia);

        Button bttnEsci = (Button)dialog.findViewById(R.id.bttnEsci);
        Button bttnCondividi = (Button)dialog.findViewById(R.id.bttnCondividi);

        lblTitolo.setText(pAchievementDaVisualizzare.titolo.toUpperCase());
        lblDescrizione.setText(pAchievementDaVisualizzare.descrizione);
        lblDescrizioneData.setText(pAchievementDaVisualizzare.spiegazione);
        lblDescrizioneDinastia.setText(pAchievementDaVisualizzare.descDinastia);

        // The share text fills _NOME_ with the dynasty name, _DATA_ with the spiegazione field and
        // _ACHIEVEMENT_ with the title. It is appended to the description only for completed
        // achievements.
        String strMessaggioCondividi = context.getString(R.string.expcc_achievements_condividi_msg).replace("_NOME_",pAchievementDaVisualizzare.dinastia.toUpperCase())
                                                                                                    .replace("_DATA_",pAchievementDaVisualizzare.spiegazione)
                                                                                                    .replace("_ACHIEVEMENT_",pAchievementDaVisualizzare.titolo.toUpperCase());

        lblEtiData.setText(context.getString(R.string.expcc_achievements_data).toUpperCase());
        lblEtiDinastia.setText(context.getString(R.string.HF_EtichettaUtente).toUpperCase());

        img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(pAchievementDaVisualizzare.url_immagine, context));

        // An unfinished achievement (year 1900) gets a disabled, dark grey share button. A
        // completed one instead shows the share message under its description.
        if(pAchievementDaVisualizzare.dataCompletamento.getYear() == 1900)
        {
            bttnCondividi.setEnabled(false);
            bttnCondividi.setBackgroundColor(Color.DKGRAY);
        }
        else
        {
            lblDescrizione.setText(lblDescrizione.getText() + "\n\n" + strMessaggioCondividi);
        }

        bttnCondividi.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Reads the label's text when the button is tapped, so a completed achievement
                // shares its description with the appended message, followed by a fixed site link.
                String shareBody = lblDescrizione.getText().toString() + "\n\n https://game-site.example/";

                //*********************************************************************************************************
                //Share Intent
                //*********************************************************************************************************
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Detective CrimeBot");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                // The chooser always lets the user pick the target app, even when a default exists
                // for text/plain.
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.expcc_achievements_condividi_eti)));
            }
        });

        //******************************************************
        // funzioni pulsanti
        //******************************************************
        bttnEsci.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Refers to the local dialog created at the top of this method, not to the static
                // field.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //******************************************************
    // onDismiss
    //******************************************************
    public void onDismiss(DialogInterface dialog)
    {

    }

    /**
     * Sorts by type in ascending order, comparing the String.valueOf forms character by character;
     * for numeric types this puts 10 before 2.
     */
    public class achievementComparator_TIPOLOGIA implements Comparator<Achievement>
    {
        @Override
        public int compare(Achievement m1, Achievement m2)
        {
            String u1 = String.valueOf(m1.tipologia);
            String u2 = String.valueOf(m2.tipologia);

            return u1.compareTo(u2);
        }
    }

    /**
     * Sorts by points in descending order because the arguments are compared in reverse, so scores
     * 10 and 50 come out as 50 then 10.
     */
    public class achievementComparator_PUNTEGGIO implements Comparator<Achievement>
    {
        @Override
        public int compare(Achievement m1, Achievement m2)
        {
            Integer u1 = Integer.valueOf(m1.punteggio);
            Integer u2 = Integer.valueOf(m2.punteggio);

            return u2.compareTo(u1);
        }

    }

    /**
     * Orders by the text produced by String.valueOf of each completion date, compared character by
     * character rather than by time value.
     */
    public class achievementComparator_DATA implements Comparator<Achievement>
    {
        @Override
        public int compare(Achievement m1, Achievement m2)
        {
            String u1 = String.valueOf(m1.dataCompletamento);
            String u2 = String.valueOf(m2.dataCompletamento);

            return u1.compareTo(u2);
        }

    }

    /**
     * Has the public void (View) signature that a layout onClick attribute needs; the body does
     * nothing.
     */
    public void clickTraguardiRaggiunti(View view)
    {

    }

    public void clickPunteggio(View view)
    {

    }

}
