/*
 * Runs one detective case as a fixed sequence of eight scenes: five story steps, a confirmation of
 * the chosen answer, a solved scene and an unsolved scene. onCreate loads the case record whose
 * code arrives in the intent, builds the player's career and the scene list, fills the header and
 * shows scene 0. From then on, scene changes come from the list's item-click listener, which moves
 * indScenaCorrente and calls aggiornaScena to redraw title, text, image and choices. Solving,
 * failing, retrying and buying the solution either write the outcome through the database helper
 * or spend XP kept in app settings, and a rewarded video can add XP when the player is short.
 * Leaving goes to the career page, through an interstitial when chosen from the list and directly
 * on back; background music is stopped on pause, stop, destroy and back.
 */
package com.talbeto.crimebot;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbeto.crimebot.adapter.adapterSelezioneAzione;
import com.talbeto.crimebot.model.droid.Achievement;
import com.talbeto.crimebot.model.droid.Carriera;
import com.talbeto.crimebot.model.droid.CarrieraCaso;
import com.talbeto.crimebot.model.droid.DataBaseBOT;
import com.talbeto.crimebot.model.droid.DatiCarrieraElementi;
import com.talbeto.crimebot.model.droid.Scelta;
import com.talbeto.crimebot.model.droid.Scena;
import com.talbeto.crimebot.model.droid.Utility;
import com.talbeto.crimebot.model.droid.tipoElementoCarriera;
import com.talbeto.crimebot.model.droid.tipoScelta;
import com.talbeto.crimebot.msg.OkDialog;

import java.util.ArrayList;

public class PageCaso extends CulturaAppCompatActivity implements DialogInterface.OnDismissListener {


    /**
     * Screen size in pixels from Display.getSize, filled at the start of onCreate before any
     * layout sizing; both stay 0 until then.
     */
    public int heightDisplay = 0;
    public int widthDisplay = 0;
    int tipoRewardVideo = 0;
    public static Dialog dialog;
    public Context context;
    Carriera carrieraGiocatore ;
    adapterSelezioneAzione adbSCAzioni; //custom adapter ListView
    int azioneSelezionata = 0;

    private DataBaseBOT db = null;

    LinearLayout gridTestata;
    TextView txtTipologia;
    TextView txtDifficolta;
    TextView txtDetective;
    TextView txtXP;
    TextView txtLivello;

    LinearLayout gridProgresso;

    LinearLayout gridTitoloEvento;
    TextView lblEvento;

    LinearLayout gridImmagineEvento;
    ImageView imgEvento;

    LinearLayout gridTestoEvento;
    TextView lblDomanda;
    ScrollView scrollViewlblDomanda;

    LinearLayout gridScelteEvento;
    ListView lstAzioni;

    /**
     * mp plays the short verdict effects; mpSoundTrack holds the background track and is the only
     * player fermaMusica stops.
     */
    MediaPlayer mp;
    MediaPlayer mpSoundTrack;

    CarrieraCaso casoSelezionato ;
    /**
     * Index into listaScene: 0-4 are the story steps, 5 the confirmation, 6 the solved scene and 7
     * the unsolved one. Choices move it by one or two, mostraSoluzione sets it to 6 and a paid
     * retry resets it to 0.
     */
    int indScenaCorrente;
    public ArrayList<Scena> listaScene;
    /**
     * Last choice clicked in the list; when it is an answer, its id is copied to
     * numRispostaScelta.
     */
    Scelta sceltaEffettuata;

    /**
     * Picked once per activity, so every scene that uses the default image shows the same
     * background for the whole case.
     */
    int numSfondoCaso = 1;
    /**
     * Id (1-3) of the answer picked on step 5, kept until the confirmation's yes compares it with
     * rispostaCorretta.
     */
    int numRispostaScelta = 0;

    /**
     * Both flags are read once in onCreate and then only checked, so a settings change does not
     * reach a case already open.
     */
    boolean usaEffSonori;
    boolean usaMusica ;

    /**
     * Code of the case to open, taken from the intent extra of the same name.
     */
    int codiceSelezioneCaso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_caso);
        context = this;

        // Recupero le dimensioni dello schermo del tablet o dello smartphone
        Display display = getWindowManager().getDefaultDisplay();
        // The display size is read first because adattaLinearLayouts and the image sizing are
        // computed from it.
        Point size = new Point();
        display.getSize(size);
        widthDisplay = size.x;
        heightDisplay = size.y;

        // Reuses the database helper held by MainActivity when an instance exists; otherwise this
        // activity opens its own.
        MainActivity mainActivity=MainActivity.getInstance();
        if (mainActivity!=null)
            db=mainActivity.getDb();
        else
            db=new DataBaseBOT(context);


        getSupportActionBar().hide();

        // Views must be bound before adattaLinearLayouts resizes them and before any scene is
        // drawn.
        collegaElementi();

        //dimensiona layout
        adattaLinearLayouts();

        usaEffSonori = appSettings.getset_boolean(context, "CheckBoxDroideEffettiSonori",appSettings.EffettiSonoriDefault,  false, false);
        usaMusica = appSettings.getset_boolean(context, "CheckBoxDroideMusica",appSettings.MusicaDefault,  false, false);

        Intent i2=this.getIntent();
        codiceSelezioneCaso=((Integer) i2.getSerializableExtra("codiceSelezioneCaso"));

        // Looks up the career element of type caso with this code. With no match the career page
        // opens and onCreate returns before casoSelezionato, the career or the scenes are built.
        DatiCarrieraElementi decDaAprire= DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(codiceSelezioneCaso, tipoElementoCarriera.caso, context);
        if (decDaAprire==null) {
            apriPaginaCarriera();
            return;
        }

        casoSelezionato=new CarrieraCaso  (decDaAprire.Id, decDaAprire.codice, decDaAprire.id_soggetto_1, decDaAprire.durata, context);

        // Must exist before inizializzaScene and aggiornaParametri, which read the detective's
        // name and level from it.
        carrieraGiocatore=new Carriera (context);

        // Chosen before the scene list is built, since inizializzaImmagineScena reads it for every
        // default background.
        numSfondoCaso=  Utility.getNumero(1,4);

        // Order matters: the scenes must exist before the header is filled, and
        // inizializzaScenaPrincipale draws scene 0 and starts the music last.
        listaScene=inizializzaScene();
        aggiornaParametri();
        inizializzaScenaPrincipale();

    } //fine onCreate()

    /**
     * Only starts the career activity; the music is stopped by onPause and onStop once the new
     * activity covers this one.
     */
    private void apriPaginaCarriera(){
        startActivity(new Intent(context, PageCarriera.class));
    }

    /**
     * Both callbacks open the career page, so leaving works whether the interstitial closes
     * normally or fails to show.
     */
    private void gestisciAds(){
        ((MyApplication) getApplication()).interstitialGoogleAd_Show(this,new AMob.AdMobInterstitialListener() {
            @Override
            public void closedInterstitial() {
                apriPaginaCarriera();
            }

            @Override
            public void failedToShow() {
                apriPaginaCarriera();
            }
        });

    }

    //torna ad activity precedente
    private void tornaIndietro(){
        gestisciAds();
    } //fine tornaIndietro

    /**
     * Binds every view field used elsewhere; all later sizing and drawing depend on these lookups
     * having run.
     */
    private void collegaElementi(){

        txtTipologia =(TextView)findViewById(R.id.txtTipologia);
        txtDifficolta =(TextView)findViewById(R.id.txtDifficolta);
        txtDetective=(TextView)findViewById(R.id.txtDetective);
        txtXP=(TextView)findViewById(R.id.txtXP);
        txtLivello =(TextView)findViewById(R.id.txtLivello);

        lblEvento =(TextView)findViewById(R.id.lblEvento);
        lblDomanda =(TextView)findViewById(R.id.lblDomanda);
        imgEvento =(ImageView) findViewById(R.id.imgEvento);

        //griglie
        gridTestata= (LinearLayout) findViewById(R.id.gridTestata);
        gridProgresso= (LinearLayout) findViewById(R.id.gridProgresso);
        gridTitoloEvento= (LinearLayout) findViewById(R.id.gridTitoloEvento);
        gridImmagineEvento= (LinearLayout) findViewById(R.id.gridImmagineEvento);
        gridTestoEvento= (LinearLayout) findViewById(R.id.gridTestoEvento);
        gridScelteEvento= (LinearLayout) findViewById(R.id.gridScelteEvento);

        lstAzioni=(ListView)findViewById(R.id.lstAzioni);

        scrollViewlblDomanda = (ScrollView) findViewById(R.id.scrollViewlblDomanda);
    }

    //dimensiona layout
    public void adattaLinearLayouts(){

        // The six bands take 2, 5, 3, 25, 10 and 50 percent of the screen height, 95 percent in
        // all, and each height is truncated to int.
        getResources().getDimension(R.dimen.dp70);

        //TESTATA
        gridTestata.getLayoutParams().height  = (int)(heightDisplay*0.02);
        //PROGRESSO
        gridProgresso.getLayoutParams().height  = (int)(heightDisplay*0.05);
        //TITOLO EVENTO
        gridTitoloEvento.getLayoutParams().height  = (int)(heightDisplay*0.03);
        //IMMAGINE EVENTO
        gridImmagineEvento.getLayoutParams().height  = (int)(heightDisplay*0.25);
        //TESTO EVENTO
        gridTestoEvento.getLayoutParams().height  = (int)(heightDisplay*0.10);
        //SCELTE EVENTO
        gridScelteEvento.getLayoutParams().height  = (int)(heightDisplay*0.5);

        //IMMAGINE
        float currentHeight = (int)(heightDisplay*0.22);
        // Image width is about 0.478 of the screen height, capped at 90 percent of the width: on a
        // 1080x2400 screen, 2400*0.4784 gives 1148, which is above the cap of 972, so the image
        // becomes 972 wide by 528 high.
        float currentWidth = (int)(heightDisplay*0.23 * 2.08); //dimensioni fisse proporzionali
        if (  currentWidth >(widthDisplay*.90)   ){
            currentWidth  = (int) (widthDisplay*.90);
        }
        imgEvento.getLayoutParams().width = (int)currentWidth;
        imgEvento.getLayoutParams().height = (int)(currentHeight);


        // The changed LayoutParams take effect on the layout pass these calls request.
        gridTestata.requestLayout();
        gridProgresso.requestLayout();
        gridTitoloEvento.requestLayout();
        gridImmagineEvento.requestLayout();
        gridTestoEvento.requestLayout();
        gridScelteEvento.requestLayout();

    } //fine adattaLinearLayouts

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    } //fine onCreateOptionsMenu

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    } //fine onOptionsItemSelected

    @Override
    public void onStart() {
        super.onStart();
    } //fine onStart

    @Override
    public void onStop() {
        super.onStop();
        fermaMusica();
    } //fine onStop

    @Override
    protected void onPause(){
        super.onPause();
        fermaMusica();
    } //fine onPause

    @Override
    public void onResume(){
        super.onResume(); // Sempre eseguito prima di qualunque altro codice in onResume()
        context=this;

    } //fine onResume()

    @Override
    public void onDestroy() {
        super.onDestroy();
        fermaMusica();
    } // fine onDestroy()

    //stoppa il media player della musica
    public void fermaMusica(){

        // Safe to call repeatedly from pause, stop, destroy and back: the completion listener and
        // this method both clear the field after releasing the player.
        try {
            if (mpSoundTrack != null) { //se il media player è attivo
                if (mpSoundTrack.isPlaying()) { //se la musica è in play
                    mpSoundTrack.stop(); //ferma la musica
                }
                mpSoundTrack.release(); //"lascia" il media player
                mpSoundTrack = null;    //svuota il media player
            }
        } catch(Exception mpignore){} //mediaplayer non creato oppure già rilasciato

    } //fine fermaMusica

    //fa partire la gestione del back del sistema
    @Override
    public void onBackPressed() {
        // Goes to the career page directly, without super and without the interstitial, and ends
        // the case.
        fermaMusica();

        startActivity(new Intent(this, PageCarriera.class));
        finish();

    } //fine onBackPressed

    /**
     * Refreshes the header from current state: XP from app settings, name and level from
     * carrieraGiocatore, and type from the case. The difficulty text is read from the resource key
     * expcc_difficolta_ followed by the case's difficulty number.
     */
    private void aggiornaParametri(){
        txtXP.setText( String.valueOf( appSettings.getset_integer( context ,  "puntiXP" , 0 , false , 0) )    );
        txtDetective.setText(carrieraGiocatore.nomeDetective);
        txtLivello.setText( String.valueOf(carrieraGiocatore.livello));

        txtTipologia.setText(casoSelezionato.tipologia);
        txtDifficolta.setText( Utility.getValoreDaChiaveRisorsaFile("expcc_difficolta_" + String.valueOf(casoSelezionato.difficolta), context)  );
    }

    /**
     * Choices for story steps 1-4, with numeroScena 1-based: next (id 2), previous (id 1, left out
     * on step 1 so the first scene has no way back) and exit (id 0).
     */
    private ArrayList<Scelta> generaScelteStandard(int numeroScena){
        ArrayList<Scelta> lista=new ArrayList<Scelta> ();

        lista.add(new Scelta(2, context.getString(R.string.expcc_gioca_step_prossimo), context.getString(R.string.expcc_gioca_step_prossimo_spiegazione), "", tipoScelta.scenaSuccessiva, context ));

        if (numeroScena>1)
            lista.add(new Scelta(1, context.getString(R.string.expcc_gioca_step_precedente), context.getString(R.string.expcc_gioca_step_precedente_spiegazione), "", tipoScelta.scenaPrecedente, context ));
        lista.add(new Scelta(0, context.getString(R.string.expcc_gioca_risposta_esci_scelta),  context.getString(R.string.expcc_gioca_risposta_esci_spiegazione), "", tipoScelta.carriera, context ));

        return lista;
    }//fine funzione generaScelteStandard

    /**
     * Choices for step 5: back, then the case's three candidate answers with ids 1, 2 and 3; the
     * id of the one picked is later compared with rispostaCorretta.
     */
    private ArrayList<Scelta> generaScelteFinali(){
        ArrayList<Scelta> lista=new ArrayList<Scelta> ();

        lista.add(new Scelta(0, context.getString(R.string.expcc_gioca_step_precedente), context.getString(R.string.expcc_gioca_step_precedente_spiegazione), "", tipoScelta.scenaPrecedente, context ));

        lista.add(new Scelta(1, casoSelezionato.scelta1 , "", "", tipoScelta.risolviCaso  , context ));
        lista.add(new Scelta(2, casoSelezionato.scelta2 , "", "", tipoScelta.risolviCaso  , context ));
        lista.add(new Scelta(3, casoSelezionato.scelta3 , "", "", tipoScelta.risolviCaso  , context ));

        return lista;
    }//fine funzione generaScelteFinali

    /**
     * Yes confirms the pending answer; no goes back one scene, from the confirmation at index 5 to
     * step 5 at index 4.
     */
    private ArrayList<Scelta> generaScelteRisolviCaso(){
        ArrayList<Scelta> lista=new ArrayList<Scelta> ();

        lista.add(new Scelta(1, context.getString(R.string.expcc_gioca_conferma_si ), "", "", tipoScelta.risolviCasoConferma  , context ));
        lista.add(new Scelta(2, context.getString(R.string.expcc_gioca_conferma_no ), "", "", tipoScelta.scenaPrecedente  , context ));

        return lista;
    }//fine funzione generaScelteRisolviCaso

    /**
     * The only way out of the solved scene is back to the career, through the interstitial.
     */
    private ArrayList<Scelta> generaScelteCasoRisolto(){
        ArrayList<Scelta> lista=new ArrayList<Scelta> ();

        lista.add(new Scelta(1, context.getString(R.string.expcc_gioca_risposta_esatta_proseguiamo ), "", "", tipoScelta.carriera ,  context));

        return lista;
    }//fine funzione generaScelteCasoRisolto

    /**
     * Retry and solution show their XP cost in the explanation by replacing _NUM_ with the
     * matching cost from Parametri.
     */
    private ArrayList<Scelta> generaScelteCasoIrrisolto(){
        ArrayList<Scelta> lista=new ArrayList<Scelta> ();

        lista.add(new Scelta(1, context.getString(R.string.expcc_gioca_risposta_riprova_scelta ), context.getString(R.string.expcc_gioca_risposta_riprova_spiegazione).replace("_NUM_",  String.valueOf( Parametri.CASI_COSTO_RIPROVA() ) ) , "", tipoScelta.risolviCasoRiprova   , context ));
        lista.add(new Scelta(2, context.getString(R.string.expcc_gioca_risposta_soluzione_scelta ) , context.getString(R.string.expcc_gioca_risposta_soluzione_spiegazione).replace("_NUM_",  String.valueOf( Parametri.CASI_COSTO_SOLUZIONE() ) ), "carta_aiuto", tipoScelta.risolviCasoSoluzione, context ));
        lista.add(new Scelta(0, context.getString(R.string.expcc_gioca_risposta_esci_scelta ), context.getString(R.string.expcc_gioca_risposta_esci_spiegazione), "", tipoScelta.carriera  , context ));

        return lista;
    }//fine funzione generaScelteCasoIrrisolto

    /**
     * Default background name built from numSfondoCaso, so it is the same on every call within one
     * activity.
     */
    private String inizializzaImmagineScena(){
        return "caso_sfondo_"+ String.valueOf(numSfondoCaso); //max 4
    } //fine inizializzaImmagineScena

    /**
     * Builds the eight scenes in a fixed order that the click handling depends on: the +1 and +2
     * steps and the fixed index 6 in mostraSoluzione all assume this layout.
     */
    private ArrayList<Scena>  inizializzaScene(){
        ArrayList<Scena> listaS= new ArrayList<Scena>();

        listaS.add(new Scena( casoSelezionato.titolo, casoSelezionato.step1, inizializzaImmagineScena(), "" , generaScelteStandard(1)  , context  ));

        String immagineFase2=inizializzaImmagineScena();
        // For cases with a code of 400 or more, steps 2 and 4 use url_immagine_1 and steps 3 and 5
        // use url_immagine_2, while step 1 always keeps the default background.
        if (casoSelezionato.codiceTipoElemento>=400) //se ha dei contenuti custom
            immagineFase2=casoSelezionato.url_immagine_1;
        listaS.add(new Scena( casoSelezionato.titolo, casoSelezionato.step2, immagineFase2, "" , generaScelteStandard(2)  , context  ));

        String immagineFase3=inizializzaImmagineScena();
        if (casoSelezionato.codiceTipoElemento>=400) //se ha dei contenuti custom
            immagineFase3=casoSelezionato.url_immagine_2;
        listaS.add(new Scena( casoSelezionato.titolo, casoSelezionato.step3, immagineFase3, "" , generaScelteStandard(3)  , context  ));

        String immagineFase4=inizializzaImmagineScena();
        if (casoSelezionato.codiceTipoElemento>=400) //se ha dei contenuti custom
            immagineFase4=casoSelezionato.url_immagine_1;
        listaS.add(new Scena( casoSelezionato.titolo, casoSelezionato.step4, immagineFase4, "",  generaScelteStandard(4) , context ));

        String immagineFase5=inizializzaImmagineScena();
        if (casoSelezionato.codiceTipoElemento>=400) //se ha dei contenuti custom
            immagineFase5=casoSelezionato.url_immagine_2;
        // Step 5 ends the story, so it carries the answer choices instead of next and previous.
        listaS.add(new Scena( casoSelezionato.titolo, casoSelezionato.step5, immagineFase5,  "" ,  generaScelteFinali()  , context  ));

        // Index 5 is the confirmation, 6 the solved scene with the solution text and 7 the
        // unsolved one; each text puts the detective's name in place of _NOME_.
        listaS.add(new Scena( casoSelezionato.titolo, context.getString(R.string.expcc_gioca_conferma_descrizione).replace("_NOME_",carrieraGiocatore.nomeDetective), "",  "" ,  generaScelteRisolviCaso()  , context ));
        listaS.add(new Scena( casoSelezionato.titolo, context.getString(R.string.expcc_gioca_risposta_esatta).replace("_NOME_",carrieraGiocatore.nomeDetective) + " - " + context.getString(R.string.expcc_gioca_soluzione_eti).toUpperCase() + ": " + casoSelezionato.soluzione  , "",  ""   ,  generaScelteCasoRisolto()  , context ));
        listaS.add(new Scena( casoSelezionato.titolo, context.getString(R.string.expcc_gioca_risposta_sbagliata).replace("_NOME_",carrieraGiocatore.nomeDetective), "", "" , generaScelteCasoIrrisolto()  , context ));

        return listaS;
    }//fine funzione inizializzaScene

    /**
     * Shows scene 0 and, if music is on, starts a soundtrack; the paid retry also calls it to
     * restart the case from the top.
     */
    private void inizializzaScenaPrincipale(){
        indScenaCorrente= 0 ;
        aggiornaScena(indScenaCorrente);

        if (usaMusica  )
        {
            // Stops any track already held, so a restart does not leave two players running.
            fermaMusica();

            // Track name soundtrackN, with N drawn by Utility.getNumero between 1 and NUM_CANZONI,
            // looked up through Utility and handed to MediaPlayer.create.
            String nomeCanzone = "soundtrack"+ String.valueOf(Utility.getNumero(1,Parametri.NUM_CANZONI()));
            mpSoundTrack = MediaPlayer.create(context, Utility.getSuonoDaChiaveRisorsaFile(nomeCanzone, context));
            // Played once, not looped, at 40 percent volume on both channels.
            mpSoundTrack.setVolume(0.4f, 0.4f);
            mpSoundTrack.setLooping(false);
            // The player releases itself at the end of the track and clears mpSoundTrack.
            mpSoundTrack.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    if (mpSoundTrack == mp) {
                        mpSoundTrack = null;
                    }
                }
            });
            mpSoundTrack.start();
        }

    }


    /**
     * Second step of the video reward, called from earnedReward once the rewarded ad grants it.
     */
    public void assegnaXPVideoReward_fase2(){

        assegnaXPReward();

    } //fine assegnaXPVideoReward_fase2

    /**
     * Adds VIDEO_XP_REWARD to the stored XP: with 15 stored and a reward of 10, 25 is written,
     * read back into txtXP and reported in an OK dialog in place of _XXX_.
     */
    private void assegnaXPReward(){
        //aumenta il nr di punti esperienza
        int puntiAttuali= appSettings.getset_integer( context ,  "puntiXP" , 0 , false , 0);
        int nuovoNumeroPuntiEsperienza = puntiAttuali+  Parametri.VIDEO_XP_REWARD();
        // getset_integer with false reads the XP, with 0 as fallback; with true it writes the last
        // argument.
        appSettings.getset_integer( context, "puntiXP", 0, true, nuovoNumeroPuntiEsperienza);
        txtXP.setText(  String.valueOf(  appSettings.getset_integer( context ,  "puntiXP" , 0 , false , 0) )  );

        aggiornaParametri();
        // Stays on the scene where the solution or the retry was asked for; it is paid from there.
        aggiornaScena( indScenaCorrente ) ;

        String codaMessaggio;
        String testoMessaggio = "";
        String titoloMessaggio= context.getString(R.string.strumento_aiuto_videoxp_titolo);

        codaMessaggio= context.getString(R.string.strumento_aiuto_video_successo);
        testoMessaggio=codaMessaggio.replace("_XXX_" ,String.valueOf(Parametri.VIDEO_XP_REWARD()) );

        //Mostra un messaggio dopo aver ricevuto il premio
        OkDialog.getMessaggioPulsanteOK(this, titoloMessaggio, testoMessaggio).show();
    } //fine assegnaXPReward


    /**
     * Opens the whole current scene text in an OK dialog, since the text band is small. Any
     * exception, such as listaScene still being null after onCreate returned early, leaves the
     * click without effect.
     */
    public  void clickDomanda(View v ){

        //mostra dialog con spiegazione ampia della scena
        try {
            Scena scenaX = listaScene.get(indScenaCorrente);
            String testoX = scenaX.testo;
            String titoloX=  scenaX.titolo.toUpperCase();

            OkDialog.getMessaggioPulsanteOK(context, titoloX, testoX).show();
        }catch(Exception genEX){
        }

    } //fine clickDomanda

    /**
     * Pushes long text down with leading newlines: one past the threshold, a second past
     * threshold+60 and three more past threshold+180. With a threshold of 100, a 150-character
     * text gets 1, a 200-character one 2 and a 300-character one 5.
     */
    private void caricaTestoDomanda(String testo)
    {
        String coda="";
        if (testo.length()>Parametri.NUM_CARATTERI_FORZA_A_CAPO()  ) {
            coda += "\n";
            if (testo.length() > Parametri.NUM_CARATTERI_FORZA_A_CAPO()+60)
                coda += "\n";
            if (testo.length() > Parametri.NUM_CARATTERI_FORZA_A_CAPO()+180)
                coda += "\n\n\n";
            testo=coda+testo;
        }

        lblDomanda.setText(testo);

    } //fine caricaTestoDomanda

    /**
     * When the ImageView holds a drawable, recycles its bitmap before the next scene's image is
     * set.
     */
    private void rilasciaImmagineEventoPrecedente(){
        if ( imgEvento!=null && imgEvento.getDrawable()!=null) {
            Bitmap oldbit = ((BitmapDrawable)imgEvento.getDrawable()).getBitmap();
            oldbit.recycle();
        }
    } //fine rilasciaImmagine

    private void ridimensionaImmagineEvento(String urlImmagine){
        //dimensiona l'immagine
        float currentHeight = (int)(heightDisplay*0.22);
        float currentWidth = (int)(heightDisplay*0.23 * 2.08); //dimensioni fisse proporzionali
        // Same sizing as adattaLinearLayouts. The params are rewritten only when the width differs
        // from the computed one.
        if (  currentWidth >(widthDisplay*.90)   ){
            currentWidth  = (int) (widthDisplay*.90);
        }

        //scala l'immagine (se necessario)
        if ( imgEvento.getLayoutParams().width != (int)currentWidth ) {
            imgEvento.getLayoutParams().width = (int) currentWidth;
            imgEvento.getLayoutParams().height = (int) (currentHeight);
        }
    } //fine ridimensionaImmagine

    /**
     * Redraws the scene at indScenaCorrente: choices first, then title, text and image. numScena
     * only drives the step counter, so every caller passes indScenaCorrente.
     */
    private void aggiornaScena(int numScena){
        String titoloX="";

        // Clamps negative indices so that "previous" from scene 0 stays on the first scene.
        if (indScenaCorrente<0)
            indScenaCorrente=0;

        Scena scenaX= listaScene.get(indScenaCorrente);


        caricaScelte(scenaX.listaScelte);

        titoloX=scenaX.titolo.toUpperCase();
        // The counter is shown only for the story steps: index 2 gives TITLE 3/5, while indices
        // 5-7 get no counter.
        if ( (numScena+1)<=5)
            titoloX +=" " + String.valueOf(numScena+1) + "/5";
        lblEvento.setText(titoloX);

        caricaTestoDomanda(scenaX.testo);

        //svuota la bitmap se necessario
        rilasciaImmagineEventoPrecedente();

        // The scene image is set as the view background, from the resource named by url_immagine.
        imgEvento.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile (scenaX.url_immagine ,context));

        //rescale immagine scena
        ridimensionaImmagineEvento(scenaX.url_immagine);

    } //fine aggiornaScena

    /**
     * Installs a new adapter and a click listener tied to this scene's list; position indexes that
     * same list, so a click maps straight to the Scelta shown at that row.
     */
    private void caricaScelte(final ArrayList<Scelta> lista){

        adbSCAzioni= new adapterSelezioneAzione(PageCaso.this, 0, lista);
        lstAzioni.setAdapter(adbSCAzioni);
        lstAzioni.setOnItemClickListener(new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                sceltaEffettuata=lista.get(position);

                switch(sceltaEffettuata.tipo){
                    // Exit: leave for the career page through the interstitial.
                    case carriera: //torna alla carriera
                        tornaIndietro();
                        break;
                    case scenaPrecedente:
                        indScenaCorrente--;
                        aggiornaScena(indScenaCorrente);
                        break;
                    case scenaSuccessiva:
                        indScenaCorrente++;
                        aggiornaScena(indScenaCorrente);
                        break;
                    // The answer id is saved before moving from step 5 (index 4) to the
                    // confirmation at index 5.
                    case risolviCaso:
                        //apre la scena delle conferme
                        numRispostaScelta=sceltaEffettuata.id;
                        indScenaCorrente++;
                        aggiornaScena(indScenaCorrente);
                        break;
                    case risolviCasoConferma: //conferma scelta risposta caso
                        // Correct answer: +1 from the confirmation to the solved scene at 6; wrong
                        // answer: +2 to the unsolved scene at 7.
                        if (casoSelezionato.rispostaCorretta==numRispostaScelta  ) {
                            segnaCasoRisolto();
                            //avanti 1 passo (successo)
                            indScenaCorrente++;

                            // Achievements 4, 5 and 6 are checked after the case has been stored
                            // as solved.
                            Achievement.verificaEdAggiornaStatoAchievement(4, context);
                            Achievement.verificaEdAggiornaStatoAchievement(5, context);
                            Achievement.verificaEdAggiornaStatoAchievement(6, context);

                            if (usaEffSonori) {
                                // Each effect gets a fresh player in mp, which releases itself
                                // when the clip ends.
                                mp = MediaPlayer.create(context, R.raw.sospettato_colpevole);
                                mp.setVolume(0.5f, 0.5f);
                                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.release();
                                    }
                                });
                                mp.start();
                            }

                        }
                        else
                        {
                            segnaCasoFallito();
                            //avanti 2 passi (insuccesso)
                            indScenaCorrente+=2;

                            if (usaEffSonori) {
                                mp = MediaPlayer.create(context, R.raw.sospettato_innocente);
                                mp.setVolume(0.5f, 0.5f);
                                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.release();
                                    }
                                });
                                mp.start();
                            }
                        }

                        aggiornaScena(indScenaCorrente);
                        break;
                    case risolviCasoRiprova:
                        // The index stays on this scene until the cost is paid; then
                        // inizializzaScenaPrincipale sets it to 0 and redraws.
                        int puntiAttualiRip= appSettings.getset_integer( context ,  "puntiXP" , 0 , false , 0);
                        // Not enough XP: a dialog offers the store, a rewarded video or cancel,
                        // and the scene stays as it is.
                        if (puntiAttualiRip <Parametri.CASI_COSTO_RIPROVA()){
                            mostraXPNonDisponibili(Parametri.CASI_COSTO_RIPROVA());
                        }
                        else{
                            //sottrae i punti spesi
                            int puntiDaSpendere = puntiAttualiRip -Parametri.CASI_COSTO_RIPROVA();

                            // Example: 30 XP against a cost of 20 leaves 10, which is written to
                            // settings and shown at once without being read back.
                            appSettings.getset_integer( context ,   "puntiXP"   , 0 ,  true,  puntiDaSpendere);
                            txtXP.setText(  String.valueOf(  puntiDaSpendere));

                            //riparte da capo
                            inizializzaScenaPrincipale();

                        }

                        break;
                    // Buying the solution uses the same check and payment as retry, with
                    // CASI_COSTO_SOLUZIONE, and then shows the solution.
                    case risolviCasoSoluzione:
                        int puntiAttualiSol= appSettings.getset_integer( context ,  "puntiXP" , 0 , false , 0);
                        if (puntiAttualiSol <Parametri.CASI_COSTO_SOLUZIONE()){
                            mostraXPNonDisponibili(Parametri.CASI_COSTO_SOLUZIONE());
                        }
                        else{
                            //sottrae i punti spesi
                            int puntiDaSpendere = puntiAttualiSol -Parametri.CASI_COSTO_SOLUZIONE();

                            appSettings.getset_integer( context ,   "puntiXP"   , 0 ,  true,  puntiDaSpendere);
                            txtXP.setText(  String.valueOf(  puntiDaSpendere));

                            mostraSoluzione();
                        }

                        break;

                } //fine switch

            } //fine onItemClick
        });
    } //fine caricaScelte

    //Messaggio XP insufficienti
    private void mostraXPNonDisponibili( int numeroXPnecessarie){
        // The message fills _NUM1_ with the cost and _NUM2_ with the XP held now, for example a
        // need of 20 against 5 held.
        int puntiAttuali= appSettings.getset_integer( context ,  "puntiXP" , 0 , false , 0);

        String testoMessaggio= context.getString(R.string.expcc_xp_non_sufficiente_descrizione).replace("_NUM1_", String.valueOf(numeroXPnecessarie)).replace("_NUM2_", String.valueOf(puntiAttuali));
        String titoloMessaggio= context.getString(R.string.BottomBar_VoceEsperienza);

        //Messaggio: vai al negozio/cancella/guarda video X
        AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
        // Not cancelable by back or an outside touch, so one of three buttons closes it: store,
        // rewarded video (its label shows PUNTI_XP_VIDEO_REWARD in place of _NUM3_) or cancel.
        builder2.setTitle(titoloMessaggio);
        // Add the buttons
        builder2.setMessage(testoMessaggio)
                .setCancelable(false)
                .setPositiveButton((context.getString(R.string.BottomBar_VocePotenziamenti)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store on top of the case, which stays at its current scene.
                        vaiAlloStore();
                    }
                })
                .setNegativeButton((context.getString(R.string.expcc_xp_non_sufficiente_video)).toUpperCase().replace("_NUM3_", String.valueOf(  Parametri.PUNTI_XP_VIDEO_REWARD() ) ), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //mostra pubblicità
                        assegnaXPVideoReward_fase1(false) ;
                    }
                })
                .setNeutralButton( context.getString(R.string.Messaggio_VisitaStore_Acquistami_Cancella), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
        ;
        // Create the AlertDialog
        builder2.show();
    } //fine mostraXPNonDisponibili

    public void vaiAlloStore(){
        //apre l'activity del negozio
        startActivity(new Intent(context, PagePotenziamenti.class));
    } //fine vaiAlloStore()

    /**
     * Shows the rewarded ad. XP is added only on earnedReward; a failure only shows a short toast
     * and leaves the XP unchanged.
     */
    public void assegnaXPVideoReward_fase1(boolean vaiNegozio) {
        ((MyApplication) getApplication()).rewardedGoogleAd_Show(this,new AMob.AdMobRewardedListener() {

            @Override
            public void earnedReward() {
                assegnaXPVideoReward_fase2();
            }

            @Override
            public void failedToShow() {
                //video non disponibile
                Toast.makeText(context,
                        context.getString(R.string.aiuti_video_non_disponibili),
                        Toast.LENGTH_SHORT).show();
            }
        });
    } //fine assegnaXPVideoReward

    /**
     * Jumps to the solved scene at index 6, stores the case as solved and then replaces that
     * scene's text with the solution alone. The text is set directly, so caricaTestoDomanda's
     * newline padding does not apply.
     */
    private void mostraSoluzione(){
        //mostra la soluzione
        indScenaCorrente=6;
        aggiornaScena(indScenaCorrente);
        segnaCasoRisolto();

        lblDomanda.setText(context.getString(R.string.expcc_gioca_soluzione_eti).toUpperCase()  + ": " + casoSelezionato.soluzione);

    }

    /**
     * Writes duration 0 and soggetto 1 value 100 for this case's career element; segnaCasoFallito
     * writes 50 and 99 through the same two database calls.
     */
    private void segnaCasoRisolto(){
        db.aggiornaDurataDatiCarrieraElemento(casoSelezionato.ID_riferimento, 0);
        db.aggiornaSoggetto1DatiCarrieraElemento(casoSelezionato.ID_riferimento, 100);
    }

    private void segnaCasoFallito(){
        db.aggiornaDurataDatiCarrieraElemento(casoSelezionato.ID_riferimento, 50);
        db.aggiornaSoggetto1DatiCarrieraElemento(casoSelezionato.ID_riferimento, 99);
    }

    /**
     * Shows the same difficulty text that aggiornaParametri puts in txtDifficolta.
     */
    public void clickDifficolta(View v ){
        String testoX = Utility.getValoreDaChiaveRisorsaFile("expcc_difficolta_" + String.valueOf(casoSelezionato.difficolta), context) ;
        String titoloX = context.getString(R.string.expcc_difficolta_eti);

        OkDialog.getMessaggioPulsanteOK(context, titoloX, testoX).show();
    } //fine clickDifficolta

    public  void clickDetective(View v ){
        ;
    } //fine

    public  void clickXP(View v ){

        String testo = context.getString(R.string.expcc_xp_spiegazione);
        String titolo = "XP" ;

        OkDialog.getMessaggioPulsanteOK(context, titolo, testo).show();

    } //fine

    /**
     * Shows the case's detailed explanation under the type label.
     */
    public  void clickTipologia(View v ){

        String testo = casoSelezionato.spiegazioneDettagliata;
        String titolo = context.getString(R.string.expcc_archivio_eti_tipologia);

        OkDialog.getMessaggioPulsanteOK(context, titolo, testo).show();

    } //fine

    public  void clickLivello(View v ){

        String testo = context.getString(R.string.expcc_livello_spiegazione);
        String titolo = context.getString(R.string.livello);

        OkDialog.getMessaggioPulsanteOK(context, titolo, testo).show();

    } //fine

    /**
     * Required by OnDismissListener; dismissing a dialog has no effect here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    } //fine onDismiss


} //fine classe
