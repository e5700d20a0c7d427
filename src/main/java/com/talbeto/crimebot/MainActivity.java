/*
 * Runs the game's main menu: it shows the player's level, league rank, career progress, XP, name
 * and profile image read through appSettings, and routes each menu button to a game page, a store
 * page or a promo dialog. onCreate builds the database helper, sizes the profile box from the
 * display size, runs the once-per-process checks in caricaParametri and creates GPlayGames;
 * onResume refreshes the stats and resubmits the stored level score. Starting play goes through
 * inizializzaProfilo, which either opens the profile dialog or sets pulsantePremuto and calls
 * gestisciAds, whose ad callbacks end in selezionaAzione. The static context, dialog, instance and
 * display sizes are state shared across the class, and content dialogs register this activity as
 * dismiss listener so the stats redraw when they close.
 */
package com.talbeto.crimebot;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.google.android.ads.nativetemplates.TemplateView;
import com.talbeto.crimebot.model.droid.Carriera;
import com.talbeto.crimebot.model.droid.CarrieraCaso;
import com.talbeto.crimebot.model.droid.Classifica;
import com.talbeto.crimebot.model.droid.DataBaseBOT;
import com.talbeto.crimebot.model.droid.Lega;
import com.talbeto.crimebot.model.droid.Livello;
import com.talbeto.crimebot.model.droid.Profanity;
import com.talbeto.crimebot.model.droid.Utility;
import com.talbeto.crimebot.model.droid.tipoPartita;
import com.talbeto.crimebot.msg.OkDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Implements OnDismissListener so that the content dialogs opened here can call back into
 * onDismiss, which redraws the stats after the dialog closes.
 */
public class MainActivity extends CulturaAppCompatActivity implements DialogInterface.OnDismissListener {
    /**
     * Set to this activity in onCreate and again in onResume; most helpers and dialogs in this
     * class build views and read settings through this static rather than through this.
     */
    public static Context context;
    /**
     * Holds the latest content dialog opened by the promo, follow, store and sequel dialogs; their
     * close buttons dismiss through this static, so opening another of them replaces the
     * reference. The profile dialog uses its own local variable instead.
     */
    public static Dialog dialog;

    /**
     * Assigned in onCreate, so getInstance returns null until the first onCreate has run.
     */
    private static MainActivity instance;

    //Area contenente i singleton utilizzati nell'applicazione


    public static MainActivity getInstance() {
        return instance;
    }
    private DataBaseBOT db = null;
    private GPlayGames mGgam=null;

    /**
     * Queue of achievement submissions that other code fills through addGgamSubmissionInfo and
     * empties through clearGgamSubmissionInfo; this class only stores it and hands out the live
     * list, not a copy.
     */
    private List<ggamSubmissionInfo> listAchievementsTobeRequested = new ArrayList<ggamSubmissionInfo>();

    /**
     * Plain holder for one achievement request: its name, whether it is step-based, and how many
     * steps to report.
     */
    public static class ggamSubmissionInfo{
        String name;
        boolean isStepBased;
        int numsteps;

        public ggamSubmissionInfo(String taskName, boolean isStepBased, int numSteps) {
            this.name = taskName;
            this.isStepBased = isStepBased;
            this.numsteps = numSteps;
        }
    }

    public DataBaseBOT getDb() {
        return db;
    }

    public GPlayGames getGgam(){
        return mGgam;
    }

    public void addGgamSubmissionInfo(ggamSubmissionInfo info){
        listAchievementsTobeRequested.add(info);
    }
    public void clearGgamSubmissionInfo(){listAchievementsTobeRequested.clear();}
    public List<ggamSubmissionInfo> getListAchievementsTobeRequested(){
        return listAchievementsTobeRequested;
    }






    /*
    * Area contenente le variabili utilizzate nell'applicazione
    */
    //definisco le variabili utilizzate nella MainActivity
    int privacyDati = 1;
    /**
     * Read by selezionaAzione: 0 starts a quick match, 1 a ranked match, 2 opens the career page;
     * any other value starts nothing.
     */
    public int pulsantePremuto = 0; // 0 = Partita Rapida come predefinita
    /**
     * Written by the offline promo dialog when it picks which game to advertise, and read later by
     * that dialog's download button.
     */
    public static String url_promo = "";

    //parametri globali get display
    public static int widthDisplay;
    /**
     * Display size in pixels as reported by Display.getSize in onCreate; both stay 0 until then,
     * and the two layout-sizing helpers derive their sizes from them.
     */
    public static int heightDisplay;


    /**
     * Order matters here. instance and context must be set before DataBaseBOT, appSettings and
     * caricaParametri run, because they read MainActivity.context. The display size must be read
     * before adattaLinearLayout uses it. GPlayGames is created last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        MainActivity.context = this;
        // Built from the application context, so the helper is not tied to this activity's
        // lifetime; creoTabelleEspansione_2_0_0 writes through it later.
        db = new DataBaseBOT(getApplicationContext());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        // The title is the stored bot name, falling back to "CrimeBot", wrapped in an HTML font
        // tag so it renders black on the light green bar.
        actionBar.setTitle(Html.fromHtml("<font color=\"black\">" + appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "CrimeBot", false, "") + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //rilevo le dimensioni del display
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // These values are used as-is, so a rotation that recreates the activity re-reads them
        // with width and height swapped.
        widthDisplay = size.x;
        heightDisplay = size.y;

        // Read with the false flag, the form used for every plain read in this class; calls
        // passing true store the last argument instead.
        privacyDati = appSettings.getset_integer(this, "privacyConsensoDati", 1, false, 0);
        // Needs the display size read just above; with both sizes still 0 the profile box would
        // get zero width and height.
        adattaLinearLayout((LinearLayout) findViewById(R.id.layoutImgProfilo));
        caricaParametri();

        Log.i("com.talbeto.crimebot.game", "GameServices creation request ");
        // Created last and null before this point, which is why every use of mGgam in this class
        // first checks for null.
        mGgam = new GPlayGames(MainActivity.context, this);
    }


    //****************************************************************************************
    //
    //Area delle funzioni utilizzate nel modulo
    //
    //****************************************************************************************
    public void bttnServices_Click(View v) {
        //viene attivata quando si clicca sul pulsante dei servizi di gioco
        if (mGgam!=null) mGgam.setWindowPopup(MainActivity.this);
        // Builds the game-services dialog: the profile picture, a close button, achievements and
        // leaderboards buttons, and a sign-in button shown only while no player is signed in.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.contentdialog_services, null);
        int immagine = appSettings.getset_integer(MainActivity.context, "Profilo_Immagine", 0, false, 0);
        ImageView img = (ImageView) dialogLayout.findViewById(R.id.imgExitAraldica);
        // A stored image of 0 means no profile picture chosen yet, so the layout's default stays;
        // otherwise the drawable key is built from the number, e.g. 4 gives "profilo_4".
        if (immagine != 0)
            img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_" + String.valueOf(immagine), MainActivity.context));
        builder.setView(dialogLayout);
        final AlertDialog dialogExit = builder.create();
        // Shown before the listeners are attached; the buttons are looked up from the inflated
        // layout, which already belongs to the dialog.
        dialogExit.show();
        Button Esci = (Button) dialogLayout.findViewById(R.id.bttnEsci);
        Button bttnAchievements = (Button) dialogLayout.findViewById(R.id.bttnAchievements);
        Button bttnLeaderboards = (Button) dialogLayout.findViewById(R.id.bttnLeaderboards);
        Esci.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogExit.dismiss();
            }
        });

        bttnAchievements.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mGgam!=null){
                    // A null player ID is taken as signed out: the achievements view opens only
                    // when signed in, otherwise sign-in starts with flags true,false and the
                    // dialog closes.
                    if (mGgam.getPlayerID() != null){
                        mGgam.ShowAchievementsRequest(MainActivity.this);
                    }
                    else {
                        mGgam.signIn(MainActivity.this,true,false);
                        dialogExit.dismiss();
                    }
                }

            }
        });
        bttnLeaderboards.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mGgam!=null){
                    // Same pattern as achievements, but sign-in is requested with flags
                    // false,true.
                    if (mGgam.getPlayerID() != null){
                        mGgam.ShowLeaderboardsRequest(MainActivity.this);
                    }
                    else {
                        mGgam.signIn(MainActivity.this,false,true);
                        dialogExit.dismiss();
                    }
                }

            }
        });
        final Button signInOut = (Button) dialogLayout.findViewById(R.id.bttnSigninout);
        // Visibility is decided once when the dialog opens and is not updated if the sign-in state
        // changes while it is showing.
        if (mGgam!=null && mGgam.getPlayerID() != null){
            signInOut.setVisibility(View.GONE);
        }
        else {
            signInOut.setVisibility(View.VISIBLE);
        }
        signInOut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mGgam!=null){
                    // Signs in with both flags false and closes the dialog; when a player ID
                    // already exists the click does nothing.
                    if (mGgam.getPlayerID() == null){
                        // Signin
                        mGgam.signIn(MainActivity.this,false,false);
                        dialogExit.dismiss();
                    }
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        // Each menu id is tested by its own if rather than else-if; ids are distinct so only one
        // branch runs, and the method always returns the superclass result.
        if (id == R.id.voceInfo) {
            Intent pinfo = new Intent(this, PageInfo.class);
            startActivity(pinfo);
        }
        if (id == R.id.voceVotoSupporto) {
            // The market scheme opens the store app; NO_HISTORY keeps the store out of this task's
            // back stack, and the catch falls back to the web store page when no app can handle
            // the market scheme.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        }
        if (id == R.id.voceFreeXP) {
            Intent pfreexp = new Intent(this, PageFreeXP.class);
            startActivity(pfreexp);
        }
        if (id == R.id.voceMessaggio) {
            // Mostro il messaggio in finestra di dialogo
            int NumeroAvvii = appSettings.getset_integer(context, "numeroAvviiDataBot", 0, false, 0);
            String valLanguage = CulturaManager.getCurrentLanguageCode(MainActivity.this).toUpperCase();
            AutoPromote.getInstance().showpopup(MainActivity.this,
                    NumeroAvvii,
                    "T0",
                    valLanguage,
                    new AutopromotePopup.PopupAutopromotionListener() {
                        @Override
                        public void go(String packageName) {
                            Uri uri = Uri.parse("market://details?id=" + packageName);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                            }
                        }

                        @Override
                        public void close() {
                        }
                    });
        }
        if (id == R.id.voceRoboBot) {
            // Opens the developer's store page, with the same market-then-web fallback as the
            // rating entry.
            Uri uri = Uri.parse("market://dev?id=0000000000000000000");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")));
            }
        }
        if (id == R.id.voceEsperienza) {
            Intent pxp = new Intent(this, PageXP.class);
            startActivity(pxp);
        }
        if (id == R.id.vocePotenziamenti) {
            Intent ppot = new Intent(this, PagePotenziamenti.class);
            startActivity(ppot);
        }
        if (id == R.id.voceConfigurazione) {
            Intent config = new Intent(this, configurazione.class);
            startActivity(config);
        }
        if (id == R.id.voceAiuto) {
            // Help text is the home-screen help and the game-screen help joined by a blank line,
            // shown with an OK button and an empty title.
            OkDialog.getMessaggioPulsanteOK(this, "", context.getString(R.string.msg_aiuto_schermata_iniziale) + "\n\n" + context.getString(R.string.msg_aiuto_schermata_gioco)).show();
        }
        if (id == R.id.vocePolicy) {
            Intent ppr = new Intent(this, PagePrivacy.class);
            startActivity(ppr);

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * True only when an active network exists and is connected or connecting; a missing active
     * network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Makes the box square with a side of the shorter display edge divided by 2.5; for a 1080 by
     * 2280 display the shorter edge is 1080, giving 432 pixels for both width and height.
     */
    public static void adattaLinearLayout(LinearLayout ll) {
        double Min;
        int Max;
        Max = widthDisplay;
        if (Max > heightDisplay)
            Max = heightDisplay;
        Min = Max;
        // Min is a double so the division keeps its fraction; the cast to int then truncates it.
        ll.getLayoutParams().width = (int) (Min / 2.5);
        ll.getLayoutParams().height = ll.getLayoutParams().width;
        ll.requestLayout();

    }

    /**
     * Called when any dialog that registered this activity is dismissed, including after a profile
     * is saved, so the labels and bars show the newest stored values.
     */
    public void onDismiss(DialogInterface dialog) {
        aggiornaPuntiVisualizzati();
    }

    /**
     * Opens a dialog with a WebView that loads a remote promo page with JavaScript enabled; the
     * close button dismisses through the static dialog field.
     */
    public void ContentDialogPromozioneBots_Visualizza() {
        dialog = new Dialog(MainActivity.context);
        dialog.setContentView(R.layout.contentdialog_promoweb);
        dialog.setTitle("Example Studio");
        dialog.setOnDismissListener(MainActivity.this);


        WebView wv = (WebView) dialog.findViewById(R.id.webview);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wv.loadUrl("https://www.studio.example/promo-app-playstore.html");

        Button unEsci = (Button) dialog.findViewById(R.id.bttnEsci);
        unEsci.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.dialog.dismiss();
            }
        });

        dialog.show();
    }

    //****************************************************************************************
    //
    //Area delle funzionalità di gestione del contentDialog e navigazione tra pagine
    //
    //****************************************************************************************
    public void ContentDialogPromozioneBots_Visualizza_NoInternet() {
        // Offline promo dialog: its height is set to the display height divided by 1.2, and it
        // advertises one of two games chosen by the day of the month.
        dialog = new Dialog(MainActivity.context);
        dialog.setContentView(R.layout.contentdialog_promo);
        dialog.setTitle("Example Studio");
        dialog.setOnDismissListener(MainActivity.this);

        LinearLayout llContenitore = (LinearLayout) dialog.findViewById(R.id.contenitoreEsito);
        double periodo = 1.2;
        adattaLinearLayoutContent(llContenitore, periodo);

        Button bttnDownload = (Button) dialog.findViewById(R.id.bttnDownload);
        Button bttnNo = (Button) dialog.findViewById(R.id.bttnNo);
        TextView lblT = (TextView) dialog.findViewById(R.id.lblTitolo);
        TextView lblD = (TextView) dialog.findViewById(R.id.lblDescrizione);
        ImageView img = (ImageView) dialog.findViewById(R.id.img);

        DateTime oggi = new DateTime();
        int giorno = oggi.getDayOfMonth();
        int mese = oggi.getMonthOfYear();

        // Days 1 to 19 pick the first game and day 20 onward the second; on the 15th the first one
        // is shown, on the 25th the second. The month is read but plays no part in the choice.
        if (giorno < 20) {
            lblT.setText("Age of Dynasties");
            bttnDownload.setText("Download Age of Dynasties");
            lblD.setText(MainActivity.context.getString(R.string.RoboBot_MedievalDynasty_desc));
            url_promo = "market://details?id=com.talbeto.medievaldynasty";
            img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("medievaldynasty", MainActivity.context));
        } else {
            lblT.setText("Galactic Emperor");
            bttnDownload.setText("Download Galactic Emperor");
            lblD.setText(MainActivity.context.getString(R.string.RoboBot_GalacticEmperor_desc));
            url_promo = "market://details?id=com.talbeto.galacticemperor";
            img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("galacticemperor", MainActivity.context));
        }

        bttnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.dialog.dismiss();
            }
        });

        bttnDownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Opens the market link chosen above, then dismisses the dialog, which triggers
                // onDismiss.
                Intent browse = new Intent(Intent.ACTION_VIEW);
                browse.setData(Uri.parse(url_promo));
                startActivity(browse);

                MainActivity.dialog.dismiss();
            }
        });

        dialog.show();
    }


    private void selezionaAzione()
    {
        // PageGame reads its mode from the static tipPartita, so it must be set before the
        // activity is started; the career branch leaves it unchanged.
        switch (pulsantePremuto)
        {
            case 0: //Partita rapida
                PageGame.tipPartita = tipoPartita.rapida;
                Intent pg = new Intent(MainActivity.this, PageGame.class);
                startActivity(pg);
                break;
            case 1: //Partita classificata
                PageGame.tipPartita = tipoPartita.classificata;
                Intent pgc = new Intent(MainActivity.this, PageGame.class);
                startActivity(pgc);
                break;
            case 2: //Carriera
                Intent prd2 = new Intent(MainActivity.this, PageCarriera.class);
                startActivity(prd2);
                break;
        }
    }

    /**
     * Both the closed and the failed-to-show callbacks lead to selezionaAzione, so the chosen
     * action starts whether or not the interstitial appears.
     */
    private void gestisciAds()
    {
        ((MyApplication) getApplication()).interstitialGoogleAd_Show(MainActivity.this, new AMob.AdMobInterstitialListener() {
            @Override
            public void closedInterstitial() {
                selezionaAzione();
            }

            @Override
            public void failedToShow() {
                selezionaAzione();
            }
        });
    }

    /**
     * Career entry builds the case records first, then goes through the profile check with type 3.
     */
    public void bttnCarriera_Click(View v) {
        inizializzaCasi();
        inizializzaProfilo(3);
    }

    private void inizializzaCasi()
    {
        // Each case family has its own hundred block starting at 101, 201, 301, 401 and 501; with
        // 5 stories available the ids are 101 to 105. A count of 100 or more would run into the
        // next block. The objects are not kept, so the constructor's own work with the context is
        // the only effect.
        for (int i=101; i < Parametri.STORIE_DISPONIBILI() + 101; i++)      new CarrieraCaso(i, i, 0, 0, context);
        for (int i=201; i < Parametri.MISTERI_DISPONIBILI() + 201; i++)     new CarrieraCaso(i, i, 0, 0, context);
        for (int i=301; i < Parametri.SERIAL_DISPONIBILI() + 301; i++)      new CarrieraCaso(i, i, 0, 0, context);
        for (int i=401; i < Parametri.CONTAMINAZIONE_DISPONIBILI() + 401; i++)     new CarrieraCaso(i, i, 0, 0, context);
        for (int i=501; i < Parametri.FURTI_DISPONIBILI() + 501; i++)       new CarrieraCaso(i, i, 0, 0, context);
    }



    public void bttnCrimeBot2_Click(View v) {
        ContentDialogCrimeBot2_Visualizza();
    }

    public void bttnPartitaRapida_Click(View v) {
        inizializzaProfilo(1);
    }

    public void bttnPartitaClassificata_Click(View v) {
        // Ranked play needs level 2 or higher; below that a tip is shown instead.
        // inizializzaProfilo repeats the same check.
        int livello = appSettings.getset_integer(MainActivity.context, "livello", 1, false, 0);
        if (livello < 2) {
            OkDialog.getMessaggioPulsanteOK(MainActivity.context, MainActivity.context.getString(R.string.lega_titolo), MainActivity.context.getString(R.string.tip_10)).show();
        } else
            inizializzaProfilo(2);
    }

    public void bttnStatistiche_Click(View v) {
        Intent ps = new Intent(this, PageStatistiche.class);
        startActivity(ps);
    }

    public void bttnAchievements_Click(View v) {
        Intent ach = new Intent(this, PageAchievements.class);
        startActivity(ach);
    }

    public void bttnSteam_Click(View v) {
        ContentDialogSteam_Visualizza();
    }

    /**
     * The launch count and tag "T1" go to AutoPromote, which returns whether it showed a popup; if
     * it did, the leaderboard opens from the popup's close callback, otherwise it opens right away
     * below.
     */
    public void bttnClassifica_Click(View v) {
        int NumeroAvvii = appSettings.getset_integer(context, "numeroAvviiDataBot", 0, false, 0);
        String valLanguage = CulturaManager.getCurrentLanguageCode(MainActivity.this).toUpperCase();
        boolean popupAutopromotion = AutoPromote.getInstance().showpopup(MainActivity.this,
                NumeroAvvii,
                "T1",
                valLanguage,
                new AutopromotePopup.PopupAutopromotionListener() {
                    @Override
                    public void go(String packageName) {
                        Uri uri = Uri.parse("market://details?id=" + packageName);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    }

                    @Override
                    public void close() {
                        showClassifica();
                    }
                });
        // se il popup non viene mostrato apro direttamente la classifica
        if (!popupAutopromotion)
            showClassifica();
    }

    public void showClassifica() {
        // The leaderboard needs a stored player name; an empty name only shows a short toast.
        String nomeHacker = appSettings.getset_stringa(getApplicationContext(), "BT_nomeGiocatore", "", false, "");
        if (nomeHacker.equals(""))
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.HF_MessaggioNessunNomeHacker), Toast.LENGTH_SHORT).show();
        else {
            Intent pclass = new Intent(this, PageClassifica.class);
            startActivity(pclass);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets the static context to this activity on every return, so helpers that read it use
        // a live activity.
        context = this;
        aggiornaPuntiVisualizzati();

        if (mGgam!=null) {
            // Lets GPlayGames run any actions it has queued, then submits the stored level score.
            mGgam.checkPendingActions(this);
            // The level score is not cleared after submitting, so any value above 0 is sent to the
            // hall of fame leaderboard on every resume.
            int pendingScore=appSettings.getset_integer(context, "livelloPunteggio", 0, false, 0);
            if (pendingScore >0){
                Log.i("com.talbeto.crimebot.game","Leaderboard to be updated: leaderboard_hall_of_fame -> "+pendingScore);
                mGgam.SubmitLeaderboardsSingleRequestByName(getInstance(),"leaderboard_hall_of_fame",pendingScore);
            }

        }

    }

    /**
     * Inizializzazione dei parametri
     */
    private void caricaParametri() {

        Button bttnCrimeBot2 = (Button) findViewById(R.id.bttnCrimeBot2);

        // A PROMO_CRIMEBOT_2 value of 0 hides the sequel button; any other value shows it.
        if (Parametri.PROMO_CRIMEBOT_2() == 0)
            bttnCrimeBot2.setVisibility(View.GONE);
        else
            bttnCrimeBot2.setVisibility(View.VISIBLE);

        MyApplication tf = ((MyApplication) getApplicationContext());
        // Score checks run on every onCreate, before the once-per-process block below.
        Classifica clash = new Classifica(MainActivity.context);
        clash.verificaInserimentoPunteggi();

        // The flag lives on the application object, so this block runs once per process even when
        // the activity is recreated.
        if (!tf.primoAvvioEffettuato) {
            tf.primoAvvioEffettuato = true;
            // Ottengo il numero degli avvii per la visualizzazione del messaggio a richiesta
            int NumeroAvvii = appSettings.getset_integer(context, "numeroAvviiDataBot", 0, false, 0);
            aggiornaPuntiVisualizzati();

            // The rating prompt appears only when the stop flag is unset and the launch count is
            // above 1 and a multiple of Android_Voto; with Android_Voto at 5 it shows on launches
            // 5, 10, 15 and so on.
            if (appSettings.getset_boolean(this, "stopRichiesteVoto", appSettings.stopRichiesteVoto_Default, false, false) == false)
                if (NumeroAvvii > 1) {
                    if ((NumeroAvvii % Parametri.Android_Voto()) == 0) {
                        // Mostro il messaggio in finestra di dialogo
                        mostraMessaggioVoto();
                    }
                }
        }
    }


    public void mostraMessaggioVoto() {
        // Rechecks the stop flag, so calls from other paths also respect the user's choice.
        if (!appSettings.getset_boolean(MainActivity.context, "stopRichiesteVoto", appSettings.stopRichiesteVoto_Default, false, false)) {
            final View alertDialogView = View.inflate(this, R.layout.checkbox, null);
            final CheckBox checkBox = (CheckBox) alertDialogView.findViewById(R.id.checkbox);
            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the checkbox state each time it changes, so unticking before closing
                    // turns the prompts back on.
                    appSettings.getset_boolean(MainActivity.context, "stopRichiesteVoto", appSettings.stopRichiesteVoto_Default, true, checkBox.isChecked());
                }
            });
            checkBox.setText(MainActivity.context.getString(R.string.Messaggio_Store_Votami_NonChiederloPiu));
            String messaggioCompleto = MainActivity.context.getString(R.string.Messaggio_Store_Votami_Testo_1);
            // The {NOME_UTENTE} placeholder is replaced with the stored player name, or with a
            // generic name string when the stored one is blank after trimming.
            if (messaggioCompleto.contains("{NOME_UTENTE}")) {
                String NomeUtente = appSettings.getset_stringa(MainActivity.context, "BT_nomeGiocatore", "", false, "");
                if (!NomeUtente.trim().equals(""))
                    messaggioCompleto = messaggioCompleto.replace("{NOME_UTENTE}", NomeUtente);
                else
                    messaggioCompleto = messaggioCompleto.replace("{NOME_UTENTE}", MainActivity.context.getString(R.string.Messaggio_Store_Votami_NomeUtente));

            }
            // The second text part is always appended on a new line, whether or not a placeholder
            // was present.
            messaggioCompleto = messaggioCompleto + "\n" + MainActivity.context.getString(R.string.Messaggio_Store_Votami_Testo_2);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // set title
            alertDialogBuilder.setTitle(MainActivity.context.getString(R.string.Messaggio_Store_Votami_Titolo));
            // set dialog message
            alertDialogBuilder
                    .setMessage(messaggioCompleto)
                    .setView(alertDialogView)
                    .setCancelable(false)
                    .setPositiveButton(MainActivity.context.getString(R.string.Messaggio_Store_Votami_OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Same market scheme with web-store fallback as the menu's rating
                            // entry, using this app's package name.
                            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                            }
                        }
                    })


                    .setNegativeButton(MainActivity.context.getString(R.string.Messaggio_Store_Votami_NO), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog; it does not set the stop flag, so the
                            // prompt returns at the next matching launch count.
                            dialog.cancel();
                        }
                    })
            ;
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();

        }

    }


    /**
     * Recomputes every stat shown on the menu from stored settings; it runs on resume, after any
     * registered dialog is dismissed, and once in the first-launch block.
     */
    public void aggiornaPuntiVisualizzati() {
        TextView lblLivello = (TextView) findViewById(R.id.lblLivelloValore);
        TextView lblLega = (TextView) findViewById(R.id.lblLeagueValore);
        TextView lblCarriera = (TextView) findViewById(R.id.lblCarrieraValore);
        TextView lblXP = (TextView) findViewById(R.id.lblXP);

        ProgressBar progressLivello = (ProgressBar) findViewById(R.id.progressBarLivello);
        ProgressBar progressRank = (ProgressBar) findViewById(R.id.progressBarRank);
        ProgressBar progressCarriera = (ProgressBar) findViewById(R.id.progressBarCarriera);


        int livello, livelloPunteggio, rank, rankPunteggio;

        livello = appSettings.getset_integer(MainActivity.context, "livello", 1, false, 0);
        livelloPunteggio = appSettings.getset_integer(MainActivity.context, "livelloPunteggio", 0, false, 0);
        lblLivello.setText(String.valueOf(livello));
        // getDatiLivello is given the score; index 1 of its result is used as the level's start
        // score and index 2 as the next threshold.
        int inizioLivello = Livello.getDatiLivello(livelloPunteggio)[1];
        // The numerator is cast to double, so the division keeps its fraction; with a start of
        // 100, a next threshold of 300 and a score of 200, progress is 100 / 200 * 100 = 50, cut
        // to int.
        double avanzamento1 = (double) (livelloPunteggio - inizioLivello) / (Livello.getDatiLivello(livelloPunteggio)[2] - inizioLivello) * 100.0;
        progressLivello.setProgress((int) avanzamento1);


        rank = appSettings.getset_integer(MainActivity.context, "rank", 1, false, 0);
        rankPunteggio = appSettings.getset_integer(MainActivity.context, "rankPunteggio", 0, false, 0);
        int inizioRank = Lega.getDatiRank(rankPunteggio)[1];
        // Same percentage as the level bar, using the rank score and the start and end values from
        // Lega.getDatiRank.
        double avanzamento2 = (double) (rankPunteggio - inizioRank) / (Lega.getDatiRank(rankPunteggio)[2] - inizioRank) * 100.0;
        progressRank.setProgress((int) avanzamento2);
        lblLega.setText(Lega.getNomeLega(rank, MainActivity.context));

        //Barra di progresso della carriera
        Carriera carriera = new Carriera(MainActivity.context);
        // Carriera is built from the stored data each time; its progresso value drives both the
        // bar and the label.
        double percProgresso = carriera.progresso;
        int mancanti = carriera.casiDisponibili;
        progressCarriera.setProgress((int) percProgresso);
        // Formatted as at least two digits with zero padding under Locale.US, so 7 shows as "07 %"
        // and 100 as "100 %".
        lblCarriera.setText(String.format(Locale.US, "%02d", carriera.progresso) + " %");

        String nomeHacker = appSettings.getset_stringa(MainActivity.context, "BT_nomeGiocatore", "", false, "");
        TextView nomeproprietario = (TextView) findViewById(R.id.lblNomeHacker);

        nomeproprietario.setText(nomeHacker);

        int xp;
        xp = appSettings.getset_integer(MainActivity.context, "puntiXP", 0, false, 0);

        lblXP.setText(String.valueOf(xp) + " XP");


        int immagine = appSettings.getset_integer(MainActivity.context, "Profilo_Immagine", 0, false, 0);
        ImageView img = (ImageView) findViewById(R.id.imgProfilo);
        // Same image rule as elsewhere: 0 keeps the layout default, any other number picks
        // drawable "profilo_N".
        if (immagine != 0)
            img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_" + String.valueOf(immagine), MainActivity.context));


    }


    /**
     * Mode codes: 0 only edits the profile, 1 is a quick match, 2 ranked, 3 career. The tables are
     * created before anything else; with no stored image, or for mode 0, the profile dialog opens
     * first.
     */
    private void inizializzaProfilo(int tipPartita) {
        int immagine = appSettings.getset_integer(MainActivity.context, "Profilo_Immagine", 0, false, 0);
        int livello = appSettings.getset_integer(MainActivity.context, "livello", 1, false, 0);
        creoTabelleEspansione_2_0_0();
        if (immagine == 0 || tipPartita == 0) {
            ContentDialogProfilo_Visualizza(true, tipPartita);
        } else {
            // Ranked again needs level 2; career sets code 2 and goes straight to selezionaAzione
            // without an ad, while quick and ranked go through gestisciAds.
            if (tipPartita == 2) {
                if (livello < 2) {
                    OkDialog.getMessaggioPulsanteOK(MainActivity.context, MainActivity.context.getString(R.string.lega_titolo), MainActivity.context.getString(R.string.tip_10)).show();
                } else {
                    pulsantePremuto = 1;
                    gestisciAds();
                }
            } else if (tipPartita == 1) {
                pulsantePremuto = 0;
                gestisciAds();
            }else if (tipPartita == 3) {
                pulsantePremuto = 2;
                selezionaAzione();
            }
        }
    }

    /**
     * Profile dialog: it edits name and picture, saves both on continue, then starts the chosen
     * mode. Its height is the display height divided by 1.3.
     */
    public void ContentDialogProfilo_Visualizza(boolean nuovoProfilo, final int tipPartita) {
        final Dialog dialog = new Dialog(MainActivity.context);
        dialog.setContentView(R.layout.contentdialog_profilo);
        dialog.setTitle("Detective CrimeBot");
        dialog.setOnDismissListener(MainActivity.this);

        LinearLayout llContenitore = (LinearLayout) dialog.findViewById(R.id.contenitoreDinastia);
        double periodo = 1.3;
        adattaLinearLayoutContent(llContenitore, periodo);

        final EditText nome = (EditText) dialog.findViewById(R.id.txtNome);
        Profanity.underProfanityCheck(nome, this);
        Button cmdcontinua = (Button) dialog.findViewById(R.id.bttnContinua);
        Button cmdesci = (Button) dialog.findViewById(R.id.bttnEsci);
        Button bttnCambiaImmagine = (Button) dialog.findViewById(R.id.bttnCambiaImmagine);
        final ImageView img = (ImageView) dialog.findViewById(R.id.imgProfilo);
        final TextView lblDescrizioneImg = (TextView) dialog.findViewById(R.id.lblDescrizioneImg);
        final TextView lblNumImg = (TextView) dialog.findViewById(R.id.lblNumImg);
        // A one-element array so the anonymous listeners can change the selected picture number,
        // which starts at 1 for a new profile.
        final int[] numImg = {1};

        if (nuovoProfilo) {
            cmdcontinua.setText(MainActivity.context.getString(R.string.pulsante_continua));
        } else {
            // Editing an existing profile preloads the stored picture number and name, and the
            // continue button reads as save.
            numImg[0] = appSettings.getset_integer(MainActivity.context, "Profilo_Immagine", 0, false, 0);
            nome.setText(appSettings.getset_stringa(MainActivity.context, "BT_nomeGiocatore", "", false, ""));
            cmdcontinua.setText(MainActivity.context.getString(R.string.eti_pulsante_salva));
        }


        // A stored number above the available count wraps to 1; a stored 0 is kept, and continue
        // then refuses it until the picture is changed.
        if (numImg[0] > Parametri.NUM_IMG_PROFILO())
            numImg[0] = 1;

        lblNumImg.setText(String.valueOf(numImg[0]) + "/" + String.valueOf(Parametri.NUM_IMG_PROFILO()));
        img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_" + String.valueOf(numImg[0]), MainActivity.context));

        cmdesci.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        cmdcontinua.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The name is saved upper-cased; an empty name or picture 0 shows the same toast
                // as a short name.
                String nomegiocatore = nome.getText().toString().toUpperCase();

                if (nomegiocatore.equals("") || numImg[0] == 0) {
                    Toast.makeText(MainActivity.context, MainActivity.context.getString(R.string.eti_profilo_nome_msg).replace("_NUM_", "3"), Toast.LENGTH_LONG).show();
                } else {
                    // Names need at least 3 characters, matching the 3 put into the message's
                    // _NUM_ placeholder; "AB" is rejected, "ABC" is saved.
                    if (nomegiocatore.length() > 2) {
                        appSettings.getset_stringa(MainActivity.context, "BT_nomeGiocatore", "", true, nomegiocatore);
                        appSettings.getset_integer(MainActivity.context, "Profilo_Immagine", 0, true, numImg[0]);
                        // Dismissing triggers onDismiss, so the menu shows the new name and
                        // picture before any mode starts.
                        dialog.dismiss();
                        // Mode 0 ends after saving; mode 3 here goes through gestisciAds, so after
                        // first creating a profile the career start shows an ad, unlike the direct
                        // path in inizializzaProfilo.
                        if (tipPartita == 0) return;
                        if (tipPartita == 3) { //Selezionata carriera
                            pulsantePremuto = 2;
                            gestisciAds();
                        }else if (tipPartita == 2) { //Selezionata Partita classificata
                            pulsantePremuto = 1;
                            gestisciAds();
                        } else {
                            pulsantePremuto = 0;
                            gestisciAds();
                        }
                    } else {
                        Toast.makeText(MainActivity.context, MainActivity.context.getString(R.string.eti_profilo_nome_msg).replace("_NUM_", "3"), Toast.LENGTH_LONG).show();
                    }

                }
            }
        });


        bttnCambiaImmagine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cycles the picture number from 1 to NUM_IMG_PROFILO and wraps; with 12 pictures,
                // 12 becomes 1.
                numImg[0]++;
                if (numImg[0] > Parametri.NUM_IMG_PROFILO()) numImg[0] = 1;
                lblNumImg.setText(String.valueOf(numImg[0]) + "/" + String.valueOf(Parametri.NUM_IMG_PROFILO()));
                img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_" + String.valueOf(numImg[0]), MainActivity.context));
            }
        });

        dialog.show();
    }


    public void bttnNovita_Click(View v) {
        ContentDialogSeguici_Visualizza();
    }

    /**
     * Follow dialog: fixed title texts, a website label, and social buttons; each working button
     * opens a link stored in a SplashScreen static field.
     */
    public void ContentDialogSeguici_Visualizza() {
        dialog = new Dialog(MainActivity.context);
        dialog.setContentView(R.layout.contentdialog_seguici);
        dialog.setTitle("Example Studio");
        dialog.setOnDismissListener(MainActivity.this);

        LinearLayout llContenitore = (LinearLayout) dialog.findViewById(R.id.contenitoreEsito);
        double periodo = 1.2;
        adattaLinearLayoutContent(llContenitore, periodo);

        Button bttnEsci = (Button) dialog.findViewById(R.id.bttnEsci);
        Button bttnFacebook = (Button) dialog.findViewById(R.id.bttnFacebook);
        Button bttnInstagram = (Button) dialog.findViewById(R.id.bttnInstagram);
        Button bttnTikTok = (Button) dialog.findViewById(R.id.bttnTikTok);
        Button bttnTwitter = (Button) dialog.findViewById(R.id.bttnTwitter);
        Button bttnYouTube = (Button) dialog.findViewById(R.id.bttnYouTube);

        TextView lblT = (TextView) dialog.findViewById(R.id.lblTitolo);
        TextView lblS = (TextView) dialog.findViewById(R.id.lblSottoTitolo);
        TextView lblWeb = (TextView) dialog.findViewById(R.id.lblSitoWeb);

        // Fixed strings, not resources, so they are not translated.
        lblT.setText("DETECTIVE CRIMEBOT");
        lblS.setText("2.0 Criminal Cases");
        lblWeb.setText("www.game.studio.example");


        bttnEsci.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.dialog.dismiss();
            }
        });

        bttnFacebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_facebook));
                startActivity(browse);
            }
        });

        bttnInstagram.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_instagram));
                startActivity(browse);
            }
        });

        bttnTikTok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        bttnTwitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_twitter));
                startActivity(browse);
            }
        });


        bttnYouTube.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_youtube));
                startActivity(browse);
            }
        });

        // The website label is clickable and opens the site link from SplashScreen.
        lblWeb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_sitoweb));
                startActivity(browse);
            }
        });


        dialog.show();
    }


    /**
     * Store dialog with two buttons, each opening a fixed web store page for the sequel; neither
     * has a fallback for when no browser handles the link.
     */
    public void ContentDialogSteam_Visualizza() {
        dialog = new Dialog(MainActivity.context);
        dialog.setContentView(R.layout.contentdialog_steam);
        dialog.setTitle("Example Studio");
        dialog.setOnDismissListener(MainActivity.this);

        LinearLayout llContenitore = (LinearLayout) dialog.findViewById(R.id.contenitoreEsito);
        double periodo = 1.2;
        adattaLinearLayoutContent(llContenitore, periodo);

        Button bttnEsci = (Button) dialog.findViewById(R.id.bttnEsci);
        Button bttnSteam = (Button) dialog.findViewById(R.id.bttnSteam);
        Button bttnEpicGame = (Button) dialog.findViewById(R.id.bttnEpicGame);


        bttnEsci.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.dialog.dismiss();
            }
        });

        bttnSteam.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.steampowered.com/app/3290470/CrimeBot_2_Unsolved_Cold_Case/")));
            }
        });

        bttnEpicGame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.epicgames.com/en-US/p/crimebot-2-a82431")));
            }
        });

        dialog.show();
    }

    /**
     * Sequel promo dialog; download opens the sequel in the store app, falling back to the web
     * store page.
     */
    public void ContentDialogCrimeBot2_Visualizza() {
        dialog = new Dialog(MainActivity.context);
        dialog.setContentView(R.layout.contentdialog_crimebot2);
        dialog.setTitle("Example Studio");
        dialog.setOnDismissListener(MainActivity.this);

        LinearLayout llContenitore = (LinearLayout) dialog.findViewById(R.id.contenitoreEsito);
        double periodo = 1.2;
        adattaLinearLayoutContent(llContenitore, periodo);

        Button bttnEsci = (Button) dialog.findViewById(R.id.bttnEsci);
        Button bttnDownload = (Button) dialog.findViewById(R.id.bttnDownload);


        bttnEsci.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.dialog.dismiss();
            }
        });

        bttnDownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=com.talbeto.crimebot2");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.talbeto.crimebot2")));
                }
            }
        });

        dialog.show();
    }

    /**
     * Sets only the height, to the display height divided by periodo; with a 2280-pixel height and
     * 1.2 that is 1900 pixels. The width keeps its layout value.
     */
    public void adattaLinearLayoutContent(LinearLayout ll, double periodo) {
        ll.getLayoutParams().height = (int) (heightDisplay / periodo);
        ll.requestLayout();

    }


    /**
     * IF NOT EXISTS makes both statements do nothing once the tables exist, so it can run before
     * every mode start without losing stored rows.
     */
    private void creoTabelleEspansione_2_0_0() {
        this.db.getWritableDb().execSQL("CREATE TABLE IF NOT EXISTS TB_Dati_Achievements(" +
                "id INTEGER PRIMARY KEY," +
                "codice INTEGER," +
                "nome TEXT," +
                "dinastia TEXT," +
                "data TEXT," +
                "parametro_1 INTEGER," +
                "parametro_2 INTEGER," +
                "parametro_3 INTEGER" +
                ")");
        this.db.getWritableDb().execSQL("CREATE TABLE IF NOT EXISTS TB_Dati_Carriera_Elementi(" +
                "id INTEGER PRIMARY KEY," +
                "tipo_entita TEXT," +
                "codice INTEGER," +
                "livello INTEGER," +
                "nome TEXT," +
                "durata INTEGER," +
                "id_soggetto_1 INTEGER," +
                "id_soggetto_2 INTEGER," +
                "parametro_1 INTEGER," +
                "parametro_2 INTEGER," +
                "parametro_3 INTEGER," +
                "data TEXT)");

    }

    /**
     * Replaces the default back action with an exit confirmation; super is never called, so back
     * alone never closes this activity.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.contentdialog_exit, null);
        int immagine = appSettings.getset_integer(this, "Profilo_Immagine", 0, false, 0);
        ImageView img = (ImageView) dialogLayout.findViewById(R.id.imgExitProfilo);
        // Uses greater than 0, while other image checks use not equal to 0; both skip the image
        // when nothing is stored.
        if (immagine > 0)
            img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_" + String.valueOf(immagine), MainActivity.context));
        builder.setView(dialogLayout);
        final AlertDialog dialogExit = builder.create();
        dialogExit.show();
        Button cmdSi = (Button) dialogLayout.findViewById(R.id.bttnExitYes);
        Button cmdNo = (Button) dialogLayout.findViewById(R.id.bttnExitNo);

        cmdSi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Confirming dismisses the dialog, releases the native ad through the application
                // object, then ends the whole process with System.exit.
                dialogExit.dismiss();
                ((MyApplication) getApplication()).nativeGoogleAd_onDestroy();
                System.exit(0);
            }
        });
        cmdNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogExit.dismiss();
            }
        });


        // A native ad is placed into the dialog's template view after the dialog is already
        // showing.
        TemplateView nativeTemplate = (TemplateView) dialogLayout.findViewById(R.id.nativeTemplate_exit);
        ((MyApplication) getApplication()).nativeGoogleAd_Show(nativeTemplate);

    }


}
