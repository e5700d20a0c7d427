/*
 * Shows a list of career elements (cases, rewards or gadgets), chosen by the
 * ParametriPannelloCarrieraLista passed in the intent under "parametri". onCreate binds the views,
 * sizes the sections from the screen height, may start a soundtrack, fills the two spinners and
 * then builds the list. Each spinner change updates indiceTipoVisualizza or indiceOrdina and calls
 * caricaParametri, which refreshes the XP counter and rebuilds the list through
 * generaElementiCarriera. A build reads the stored elements for the panel type, keeps those
 * matching the filter index and sorts them with the nested comparator picked by the sort index.
 * Tapping an entry opens PageCarrieraElemento, and the video button can show a rewarded ad that
 * adds XP.
 */
package com.talbeto.crimebot;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.talbeto.crimebot.adapter.adapterSelezioneElementoCarriera;
import com.talbeto.crimebot.model.droid.CarrieraCaso;
import com.talbeto.crimebot.model.droid.CarrieraElemento;
import com.talbeto.crimebot.model.droid.CarrieraGadget;
import com.talbeto.crimebot.model.droid.CarrieraReward;
import com.talbeto.crimebot.model.droid.DataBaseBOT;
import com.talbeto.crimebot.model.droid.DatiCarrieraElementi;
import com.talbeto.crimebot.model.droid.HorizontalListView;
import com.talbeto.crimebot.model.droid.ParametriPannelloCarriera;
import com.talbeto.crimebot.model.droid.ParametriPannelloCarrieraLista;
import com.talbeto.crimebot.model.droid.Utility;
import com.talbeto.crimebot.model.droid.tipoElementoCarriera;
import com.talbeto.crimebot.msg.OkDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Keeps the panel state (type, filter index, sort index) in fields so the spinner listeners, the
 * list rebuilds and the item click listener all read the same values; it also registers as a
 * dialog dismiss listener, but onDismiss does nothing.
 */
public class PageCarrieraListaElementi extends CulturaAppCompatActivity implements DialogInterface.OnDismissListener {

    Spinner comboVisualizzaElemento;
    /**
     * Position in comboVisualizzaElemento and the filter selector used by the generaScelta
     * methods; 0 keeps every element for every panel type.
     */
    int indiceTipoVisualizza;

    LinearLayout gridSelezione;
    LinearLayout gridCrediti;
    LinearLayout gridDescrizione;
    LinearLayout gridAiuti;

    TextView lblTitolo;
    TextView lblDescrizione;

    ScrollView scrollViewlblDescrizione;

    TextView txtXP;
    Button bttnVideo;
    Button bttnStore;
    ActionBar actionBar;

    Spinner comboOrdina;
    TextView lbletiOrdina;
    TextView lbletiVisualizzaElemento;

    /**
     * Position in comboOrdina and the selector of the comparator in generaElementiCarriera;
     * predisponeComboOrdine turns -1 into 0.
     */
    int indiceOrdina;

    HorizontalListView lstCarte;

    public Context context;

    public int numVideoReward = 0;

    /**
     * The list shown by lstCarte; the item click listener indexes into it by position, so it must
     * stay the same list the current adapter was built from.
     */
    ArrayList<CarrieraElemento> listaCarte;
    adapterSelezioneElementoCarriera adbSCUnita;

    /**
     * Static, so heightDisplay and widthDisplay are shared by every instance and overwritten by
     * each onCreate.
     */
    public static Dialog dialog;
    public static int heightDisplay, widthDisplay;

    boolean usaEffSonori;
    boolean usaMusica;
    boolean effettuaPrimoCaricamento = true;
    /**
     * Starts as caso, but onCreate replaces it with the type from the intent parameters.
     */
    tipoElementoCarriera tipoPannello = tipoElementoCarriera.caso;
    public static String titoloPaginaElemento;

    DataBaseBOT db = null;

    ParametriPannelloCarrieraLista parametri;


    /**
     * Null when music is off, after the track has finished, or after fermaMusica has released it.
     */
    MediaPlayer mpSoundTrack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_carriera_lista_elementi);
        context=this;

        //CUSTOMIZZAZIONE ACTIONBAR
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        actionBar.setTitle((Html.fromHtml("<font color=\"black\">" + context.getString(R.string.expcc_archivio_titolo) + "</font>")));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //RECUPERO DIMENSIONI SCHERMO
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        widthDisplay = size.x;
        heightDisplay = size.y;

        // Without this extra the page has no panel type, filter or sort index to show.
        parametri = (ParametriPannelloCarrieraLista) getIntent().getSerializableExtra("parametri");


        // With no parameters the carriera page is started and the rest of setup, including view
        // binding, is skipped for this instance.
        if(parametri==null) {
            Intent intent = new Intent(context, PageCarriera.class);
            startActivity(intent);
            return;
        }

        indiceTipoVisualizza=parametri.indiceTipoVisualizza;
        indiceOrdina=parametri.indiceOrdina;
        tipoPannello=parametri.tipoPannello;
        // Reuses the main activity's database when that instance exists; otherwise a new
        // DataBaseBOT is opened on this context.
        MainActivity mainActivity = MainActivity.getInstance();
        //GESTITA ISTANZA E DBHELPER
        if (mainActivity!=null) {
            db=mainActivity.getDb();
        } else {
            db= new DataBaseBOT(context);
        }


        // collegaElementi must run first: adattaLinearLayouts, the offline label and everything
        // after it use the views bound there. adattaLinearLayouts also needs heightDisplay, which
        // is set above.
        collegaElementi();
        this.adattaLinearLayouts();//ADATTA PROPORZIONI GRAFICHE



        // Both flags are read once at creation; of the two, only usaMusica changes what this page
        // does.
        usaEffSonori = appSettings.getset_boolean(context, "CheckBoxDroideEffettiSonori", appSettings.EffettiSonoriDefault, false, false);
        usaMusica = appSettings.getset_boolean(context, "CheckBoxDroideMusica", appSettings.MusicaDefault, false, false);
        //DISPONIBILITA' AIUTO VIDEO OFFLINE
        if (Utility.isNetworkAvailable(context) == false) {
            // Overwrites the reward text set in collegaElementi; the button keeps its click
            // handler, so a tap still tries to show the ad.
            bttnVideo.setText("not available offline");
        }

        //RIPRODUZIONE MUSICA IN CORSO DI GIOCATA
        if (usaMusica) {
            // Builds a resource name such as "soundtrack3" when Utility.getNumero returns 3, which
            // is then resolved to a sound resource for MediaPlayer.create.
            String numeroSoundTrack = "soundtrack" + String.valueOf(Utility.getNumero(1, Parametri.NUM_CANZONI()));
            mpSoundTrack = MediaPlayer.create(context, Utility.getSuonoDaChiaveRisorsaFile(numeroSoundTrack, context));
            // The track plays once, at 40% volume on both channels.
            mpSoundTrack.setVolume(0.4f, 0.4f);
            mpSoundTrack.setLooping(false);
            // The player is released when the track ends and mpSoundTrack is cleared.
            mpSoundTrack.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    // Clearing the field means fermaMusica later sees null and does not call stop
                    // or release on a player that is already released.
                    if (mpSoundTrack == mp) {
                        mpSoundTrack = null;
                    }
                }
            });
            mpSoundTrack.start();
        }

        // inizializzaGrafica must run before caricaParametri: it fills both spinners and turns a
        // sort index of -1 into 0, which the sort branches in generaElementiCarriera need to pick
        // a comparator.
        inizializzaGrafica();
        caricaParametri();


    }




    /**
     * Binds every view field after setContentView; any method that touches a view must run after
     * this.
     */
    private  void collegaElementi(){
        lblTitolo=findViewById(R.id.lblTitolo);
        lblDescrizione=findViewById(R.id.lblDescrizione);
        txtXP=findViewById(R.id.txtXP);
        gridSelezione=findViewById(R.id.gridSelezione);
        gridCrediti=findViewById(R.id.gridCrediti);
        gridDescrizione=findViewById(R.id.gridDescrizione);
        gridAiuti=findViewById(R.id.gridAiuti);
        bttnVideo=findViewById(R.id.bttnVideo);
        bttnStore=findViewById(R.id.bttnStore);

        
        lstCarte=findViewById(R.id.lstCarte);

        scrollViewlblDescrizione=findViewById(R.id.scrollViewlblDescrizione);

        // The placeholder is replaced after toUpperCase, so _NUM3_ matches only if the resource
        // already spells it in upper case; the number comes from
        // Parametri.PUNTI_XP_VIDEO_REWARD().
        bttnVideo.setText(context.getString(R.string.expcc_xp_non_sufficiente_video).toUpperCase().replace("_NUM3_",String.valueOf(Parametri.PUNTI_XP_VIDEO_REWARD())));

        comboVisualizzaElemento=findViewById(R.id.comboVisualizzaElemento);
        comboOrdina=findViewById(R.id.comboOrdina);
        lbletiOrdina=findViewById(R.id.lbletiOrdina);
        lbletiVisualizzaElemento=findViewById(R.id.lbletiVisualizzaElemento);
    }
    /**
     * Gives each section a fixed share of heightDisplay; with a 2000-pixel screen the four
     * sections get 340, 200, 200 and 1360 pixels.
     */
    public void adattaLinearLayouts() {
        getResources().getDimension(R.dimen.dp70);

        //PROPORZIONI DELLE SEZIONI RISPETTO ALL'ALTEZZA DELLO SCHERMO
        double altezza = heightDisplay;

        gridSelezione.getLayoutParams().height = (int) (altezza * 0.17) ;
        gridCrediti.getLayoutParams().height = (int) (altezza * 0.1) ;
        gridDescrizione.getLayoutParams().height = (int) (altezza * 0.1) ;
        gridAiuti.getLayoutParams().height = (int) (altezza * 0.68) ;

        // Changing layout params does not start a new layout pass, so each section asks for one to
        // apply its new height.
        gridSelezione.requestLayout();
        gridCrediti.requestLayout();
        gridDescrizione.requestLayout();
        gridAiuti.requestLayout();
    }
    /**
     * Bound from the layout; always asks for the video path with visVideo set to true.
     */
    public void bttnVideo_Click(View view) {
        assegnaXPVideoReward_fase1(true);
    }
    /**
     * visVideo is not read here; XP is granted only from the listener's earnedReward callback.
     */
    public void assegnaXPVideoReward_fase1(final boolean visVideo) {

        ((MyApplication) getApplication()).rewardedGoogleAd_Show(PageCarrieraListaElementi.this, new AMob.AdMobRewardedListener() {
            public void earnedReward() {
                assegnaXPVideoReward_fase2();
            }
            public void failedToShow() {

                Toast.makeText(context, context.getString(R.string.aiuti_video_non_disponibili), Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Reads puntiXP with default 0, adds Parametri.VIDEO_XP_REWARD(), passes the sum back with the
     * flag set to true, then reads it again for txtXP; with 120 stored and a reward of 50 the
     * counter shows 170.
     */
    public void assegnaXPVideoReward_fase2() {
        //INCREMENTA XP
        int nuovoValore = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        nuovoValore+=Parametri.VIDEO_XP_REWARD();
        appSettings.getset_integer(context, "puntiXP", 0, true, nuovoValore);
        txtXP.setText(String.valueOf(appSettings.getset_integer(context, "puntiXP", 0, false, 0)));

        // The success dialog puts the same reward amount in place of _XXX_.
        String Messaggio= context.getString(R.string.strumento_aiuto_video_successo).replace("_XXX_",String.valueOf(Parametri.VIDEO_XP_REWARD()));
        OkDialog.getMessaggioPulsanteOK(PageCarrieraListaElementi.this, context.getString(R.string.strumento_aiuto_videoxp_titolo), Messaggio).show();

    }
    /**
     * Bound from the layout; only opens a dialog explaining XP and changes no value.
     */
    public void clickXP(View view) {

        String Messaggio= context.getString(R.string.expcc_xp_spiegazione);

        OkDialog.getMessaggioPulsanteOK(context, "XP", Messaggio).show();
    }
    /**
     * Returns true without adding items, so the options menu is empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }
    /**
     * Only the action bar home button is handled, and it goes the same way as the back key; any
     * other item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }
    @Override
    public void onStart() {

        super.onStart();

    }
    /**
     * Music stops here as well as in onPause and onDestroy; repeated calls do nothing once
     * mpSoundTrack is null.
     */
    @Override
    public void onStop() {


        super.onStop();
        fermaMusica();
    }
    @Override
    protected void onPause(){
        super.onPause();
        fermaMusica();



    }

    @Override
    public void onResume(){
        // Restores context to this activity; a null tipoPannello, which can only come from the
        // intent parameters, sends the user to PageGame.
        super.onResume();
        context=this;
        if (tipoPannello==null){
            Intent intent = new Intent(context, PageGame.class);
            startActivity(intent);
        }
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        fermaMusica();
    }


    /**
     * Stops the player if it is playing, releases it and clears the field, so only the first of
     * several calls acts; any exception thrown by the player is swallowed.
     */
    public void fermaMusica(){

        try {
            //UTILIZZO SOUNDTRACK DI STORIE CASO IN CORSO
            if (mpSoundTrack != null) {
                if (mpSoundTrack.isPlaying()) {
                    mpSoundTrack.stop();
                }
                mpSoundTrack.release();
                mpSoundTrack = null;
            }
        }catch (Exception ignored){ }
    }
    @Override
    public void onBackPressed() {
        fermaMusica();
        tornaIndietro();
    }
    /**
     * Sizes a layout to the screen divided by sfattore; on a 1080 by 2000 screen a sfattore of 2
     * gives 540 by 1000, and a sfattore of 0 gives infinite doubles that cast to
     * Integer.MAX_VALUE.
     */
    public void adattaLinearLayoutContent(LinearLayout lytContent, double sfattore) {

        double heightC = heightDisplay;
        double widthC = widthDisplay;

        int heightC2=(int) (heightC / sfattore);
        int widthC2= (int) (widthC / sfattore);

        lytContent.getLayoutParams().height = heightC2;
        lytContent.getLayoutParams().width = widthC2;

        lytContent.requestLayout();
    }
    /**
     * Required by OnDismissListener; a dismissed dialog triggers nothing on this page.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {


    }
    /**
     * Runs at start and after every spinner change; each call rebuilds the whole list from scratch
     * rather than updating it.
     */
    private void caricaParametri() {

        //AGGIORNA XP
        int nuovoValore = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        txtXP.setText(String.valueOf(nuovoValore));

        //GENERA TIPOLOGIA DI ELEMENTI CARRIERA
        generaElementiCarriera(tipoPannello);

    }
    /**
     * Bound from the layout; opens PagePotenziamenti on top of this page.
     */
    public void bttnStore_Click(View view) {
        vaiAlloStore();
    }
    public void vaiAlloStore(){
        Intent intent = new Intent(context, PagePotenziamenti.class);
        startActivity(intent);
    }
    /**
     * Inside this method the name tipoElementoCarriera refers to the parameter, yet
     * tipoElementoCarriera.caso still reads the enum constant through the parameter's declared
     * type.
     */
    private void generaElementiCarriera(tipoElementoCarriera tipoElementoCarriera) {
        this.listaCarte=new ArrayList<>();

        String nomeGiocatore = appSettings.getset_stringa(context, "BT_nomeGiocatore", "", false, "");
        // The player's level defaults to 1 when none is stored.
        int livelloGiocatore = appSettings.getset_integer(context, "livello", 1, false, 0);
        String infoLivelloRuolo=nomeGiocatore;
        // For level 4 the text after the player's name reads " (label: 4) ", where the label comes
        // from expcc_archivio_livello_attuale.
        infoLivelloRuolo+=" ("+context.getString(R.string.expcc_archivio_livello_attuale)+": "+String.valueOf(livelloGiocatore)+") ";

        // Each branch sets the title, the description and the list for one panel type; any other
        // type leaves listaCarte empty.
        if (tipoElementoCarriera== tipoElementoCarriera.caso) {

            this.titoloPaginaElemento = context.getString(R.string.expcc_archivio_titolo);
            this.lblTitolo.setText(context.getString(R.string.expcc_archivio_titolo).toUpperCase());
            String Testo = context.getString(R.string.expcc_archivio_descrizione);
            this.lblDescrizione.setText(Testo.replace("_NOME_", infoLivelloRuolo));
            this.listaCarte = generaSceltaStorieCarriera();
            // Case sort indices follow the order of caricaTipoOrdine: level, availability, title,
            // difficulty, type; an index above 4 keeps the order in which the elements were
            // filtered.
            if(indiceOrdina==0){
                Collections.sort(listaCarte, new carrieraComparator_PAR2());
            } else if(indiceOrdina==1){
                Collections.sort(listaCarte, new carrieraComparator_ID_SOGG1());
            } else if(indiceOrdina==2) {
                Collections.sort(listaCarte, new carrieraComparator_TITOLO());
            } else if(indiceOrdina==3){
                Collections.sort(listaCarte, new carrieraComparator_PAR3());
            } else if(indiceOrdina==4) {
                Collections.sort(listaCarte, new carrieraComparator_PAR1());
            }
        } else if (tipoElementoCarriera== tipoElementoCarriera.reward) {
            this.titoloPaginaElemento = context.getString(R.string.expcc_chiusura_dailyreward);
            this.lblTitolo.setText(context.getString(R.string.expcc_chiusura_dailyreward).toUpperCase());
            String Testo = context.getString(R.string.expcc_reward_descrizione_scelta);
            this.lblDescrizione.setText(Testo.replace("_TITOLO_", nomeGiocatore));
            this.listaCarte = generaSceltaRewardCarriera();
            // Reward sort indices follow caricaTipoOrdine for reward: progress, frequency, reward,
            // title.
            if(indiceOrdina==0){
                Collections.sort(listaCarte, new carrieraComparator_ID_SOGG1());
            } else if(indiceOrdina==1){
                Collections.sort(listaCarte, new carrieraComparator_DURATA());
            } else if(indiceOrdina==2) {
                Collections.sort(listaCarte, new carrieraComparator_COSTO());
            } else if(indiceOrdina==3){
                Collections.sort(listaCarte, new carrieraComparator_TITOLO());
            }
        }
        else if (tipoElementoCarriera== tipoElementoCarriera.gadget) {
            this.titoloPaginaElemento = context.getString(R.string.expcc_gadgets_titolo);
            this.lblTitolo.setText(context.getString(R.string.expcc_gadgets_titolo).toUpperCase());
            String Testo = context.getString(R.string.expcc_gadgets_descrizione);
            this.lblDescrizione.setText(Testo.replace("_TITOLO_", nomeGiocatore));
            this.listaCarte = generaSceltaGadgetsCarriera();
            // comboOrdina is hidden for gadgets, so indiceOrdina keeps the value passed in, or 0
            // after predisponeComboOrdine; 0 sorts by parametro1 in ascending order.
            if(indiceOrdina==0){
                Collections.sort(listaCarte, new carrieraComparator_PAR1());
            } else if(indiceOrdina==1){
                Collections.sort(listaCarte, new carrieraComparator_PAR3());
            } else if(indiceOrdina==2) {
                Collections.sort(listaCarte, new carrieraComparator_TITOLO());
            } else if(indiceOrdina==3){
                Collections.sort(listaCarte, new carrieraComparator_DURATA());
            }
        }

        // Replaces the title set in onCreate with the panel's own title.
        actionBar.setTitle((Html.fromHtml("<font color=\"black\">" + titoloPaginaElemento + "</font>")));

        // A new adapter is built on each rebuild over the same list the click listener reads, so
        // positions line up.
        this.adbSCUnita = new adapterSelezioneElementoCarriera(this, 0, this.listaCarte);
        this.lstCarte.setAdapter(this.adbSCUnita);
        this.lstCarte.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int posizione, long id) {
                CarrieraElemento elementoSelezionato = listaCarte.get(posizione);

                // Carries the element's identifiers together with the current filter and sort
                // indices, so the next page receives the state of this list.
                ParametriPannelloCarriera parametri = new ParametriPannelloCarriera(
                        tipoPannello,
                        elementoSelezionato.ID_riferimento,
                        elementoSelezionato.codice,
                        elementoSelezionato.id_soggetto_1,
                        elementoSelezionato.durata,
                        true,
                        indiceTipoVisualizza,
                        indiceOrdina);


                Intent intent = new Intent(context, PageCarrieraElemento.class);
                intent.putExtra("ppc", parametri);
                startActivity(intent);

            }

        });


    }


    /**
     * Starts PageCarriera after stopping the music and does not call finish on this activity.
     */
    public void tornaIndietro() {
        this.fermaMusica();
        Intent intent = new Intent(context, PageCarriera.class);
        startActivity(intent);
    }

    //ELENCAZIONE STORIE IN ARCHIVIO
    //****************************************************************************************************************************************************
    private ArrayList<CarrieraElemento> generaSceltaStorieCarriera() {

        // Wraps each stored case in a CarrieraCaso and keeps it by indiceTipoVisualizza: 0 keeps
        // all, 1 to 3 test id_soggetto_1 against 100, 0 and 99, and 4 to 8 test parametro1 against
        // 100 through 500, so index 5 keeps only cases whose parametro1 is 200; an index above 8
        // yields an empty list.
        ArrayList<CarrieraElemento> lista = new ArrayList<>();

        ArrayList<DatiCarrieraElementi> listaGestioneElementi = DatiCarrieraElementi.getListaElementi(context, tipoElementoCarriera.caso);

        for (DatiCarrieraElementi temp : listaGestioneElementi) {

            CarrieraCaso giocataUnita = new CarrieraCaso(temp.Id, temp.codice, temp.id_soggetto_1, temp.durata, context);

            if (indiceTipoVisualizza==0) {
                lista.add(giocataUnita);
            } else if (indiceTipoVisualizza==1) {
                // Positions 1 to 3 line up with the spinner labels built in inizializzaGrafica
                // from the resources for solved, unsolved and failed cases.
                if (giocataUnita.id_soggetto_1==100) {
                    lista.add(giocataUnita);
                }
            } else if (indiceTipoVisualizza==2) {
                if (giocataUnita.id_soggetto_1==0) {
                    lista.add(giocataUnita);
                }
            } else if (indiceTipoVisualizza==3) {
                if (giocataUnita.id_soggetto_1==99) {
                    lista.add(giocataUnita);
                }
            } else if (indiceTipoVisualizza==4) {
                // Positions 4 to 8 line up with the spinner entries for stories, mysteries, serial
                // killer, contamination and missing-object cases, in that order.
                if (giocataUnita.parametro1==100) {
                    lista.add(giocataUnita);
                }
            } else if (indiceTipoVisualizza==5) {
                if (giocataUnita.parametro1==200) {
                    lista.add(giocataUnita);
                }
            } else if (indiceTipoVisualizza==6) {
                if (giocataUnita.parametro1==300) {
                    lista.add(giocataUnita);
                }
            } else if (indiceTipoVisualizza==7) {
                if (giocataUnita.parametro1==400) {
                    lista.add(giocataUnita);
                }
            } else if (indiceTipoVisualizza==8) {
                if (giocataUnita.parametro1==500) {
                    lista.add(giocataUnita);
                }
            }







        }

        this.effettuaPrimoCaricamento=false;
        return lista;
    }
    //****************************************************************************************************************************************************
    //ELENCAZIONE GADGETS IN ARCHIVIO
    //****************************************************************************************************************************************************
    private ArrayList<CarrieraElemento> generaSceltaGadgetsCarriera() {

        // Gadget filter: a position n from 1 to 4 keeps the gadgets whose parametro2 equals n,
        // matching the spinner's rarity labels 1 to 4; 0 keeps all.
        ArrayList<CarrieraElemento> lista = new ArrayList<>();

        ArrayList<DatiCarrieraElementi> listaGestioneElementi = DatiCarrieraElementi.getListaElementi(context, tipoElementoCarriera.gadget);

        for (DatiCarrieraElementi temp : listaGestioneElementi) {

            CarrieraGadget unitaGadgetTemp = new CarrieraGadget(temp.Id, temp.codice, temp.id_soggetto_1, temp.durata, context);


            if (indiceTipoVisualizza==0) {
                lista.add(unitaGadgetTemp);
            } else if (indiceTipoVisualizza==1) {//rarita 1
                if (unitaGadgetTemp.parametro2 == 1) {
                    lista.add(unitaGadgetTemp);
                }
            } else if (indiceTipoVisualizza==2) {//rarita 2
                if (unitaGadgetTemp.parametro2 == 2) {
                    lista.add(unitaGadgetTemp);
                }
            } else if (indiceTipoVisualizza==3) {//rarita 3
                if (unitaGadgetTemp.parametro2 == 3) {
                    lista.add(unitaGadgetTemp);
                }
            } else if (indiceTipoVisualizza==4) {//rarita 4
                if (unitaGadgetTemp.parametro2 == 4) {
                    lista.add(unitaGadgetTemp);
                }
            }



        }

        this.effettuaPrimoCaricamento=false;
        return lista;
    }
    //****************************************************************************************************************************************************
    //ELENCAZIONE REWARD IN ARCHIVIO
    //****************************************************************************************************************************************************
    private ArrayList<CarrieraElemento> generaSceltaRewardCarriera() {

        // Reward filter: positions 1, 2 and 3 keep the rewards whose id_soggetto_1 is 0, 1 and 2;
        // 0 keeps all, and a higher index yields an empty list.
        ArrayList<CarrieraElemento> lista = new ArrayList<>();

        ArrayList<DatiCarrieraElementi> listaGestioneElementi = DatiCarrieraElementi.getListaElementi(context, tipoElementoCarriera.reward);

        for (DatiCarrieraElementi temp : listaGestioneElementi) {

            CarrieraReward unitaGadgetTemp = new CarrieraReward(temp.Id, temp.codice, temp.id_soggetto_1, temp.durata, context);


            if (indiceTipoVisualizza==0) {
                lista.add(unitaGadgetTemp);
            } else if (indiceTipoVisualizza==1) {
                if (unitaGadgetTemp.id_soggetto_1 == 0) {
                    lista.add(unitaGadgetTemp);
                }
            } else if (indiceTipoVisualizza==2) {
                if (unitaGadgetTemp.id_soggetto_1 == 1) {
                    lista.add(unitaGadgetTemp);
                }
            } else if (indiceTipoVisualizza==3) {
                if (unitaGadgetTemp.id_soggetto_1 == 2) {
                    lista.add(unitaGadgetTemp);
                }
            }



        }

        this.effettuaPrimoCaricamento=false;
        return lista;
    }
    //****************************************************************************************************************************************************
    private void inizializzaGrafica(){
        // The order of these labels defines what each indiceTipoVisualizza means in the
        // generaScelta methods, so the two must change together.
        ArrayList<String> listaElementi = new ArrayList<>();

        if (tipoPannello==tipoElementoCarriera.caso){
            String visualizza_tutti = context.getString(R.string.expcc_archivio_eti_visualizza_tutti).toUpperCase();
            String storie_risolte = context.getString(R.string.expcc_archivio_eti_casi_risolti).toUpperCase();
            String storie_irrisolte = context.getString(R.string.expcc_archivio_eti_casi_irrisolti).toUpperCase();
            String storie_fallite = context.getString(R.string.expcc_archivio_eti_casi_falliti).toUpperCase();
            String storie = context.getString(R.string.expcc_ui_storie).toUpperCase();
            String misteri = context.getString(R.string.expcc_ui_misteri).toUpperCase();
            String casi_serial_killer = context.getString(R.string.expcc_ui_serial_killer).toUpperCase();
            String casi_contaminazione = context.getString(R.string.expcc_ui_contaminazione).toUpperCase();
            String casi_oggetti_scomparsi = context.getString(R.string.expcc_ui_oggetti_scomparsi).toUpperCase();

            listaElementi.add(visualizza_tutti);
            listaElementi.add(storie_risolte);
            listaElementi.add(storie_irrisolte);
            listaElementi.add(storie_fallite);
            listaElementi.add(storie);
            listaElementi.add(misteri);
            listaElementi.add(casi_serial_killer);
            listaElementi.add(casi_contaminazione);
            listaElementi.add(casi_oggetti_scomparsi);
        } else if (tipoPannello==tipoElementoCarriera.reward){
            String reward_per_mostrare = context.getString(R.string.expcc_reward_missione_visualizza_tutte).toUpperCase();
            String reward_completati = context.getString(R.string.expcc_reward_missione_disponibile).toUpperCase();
            String reward_riscattati = context.getString(R.string.expcc_reward_missione_riscatta).toUpperCase();
            String reward_riscosso = context.getString(R.string.expcc_reward_missione_completata).toUpperCase();

            listaElementi.add(reward_per_mostrare);
            listaElementi.add(reward_completati);
            listaElementi.add(reward_riscattati);
            listaElementi.add(reward_riscosso);
        } else if (tipoPannello==tipoElementoCarriera.reward){
            String reward_per_mostrare = context.getString(R.string.expcc_reward_missione_visualizza_tutte).toUpperCase();
            String reward_completati = context.getString(R.string.expcc_reward_missione_disponibile).toUpperCase();
            String reward_riscattati = context.getString(R.string.expcc_reward_missione_riscatta).toUpperCase();
            String reward_riscosso = context.getString(R.string.expcc_reward_missione_completata).toUpperCase();

            listaElementi.add(reward_per_mostrare);
            listaElementi.add(reward_completati);
            listaElementi.add(reward_riscattati);
            listaElementi.add(reward_riscosso);
        } else if (tipoPannello==tipoElementoCarriera.gadget){

            // Sort controls are hidden for gadgets; caricaTipoOrdine has no gadget labels, so the
            // sort spinner gets an empty adapter.
            this.comboOrdina.setVisibility(View.INVISIBLE);
            this.lbletiOrdina.setVisibility(View.INVISIBLE);

            String gadgets_per_mostrare = context.getString(R.string.expcc_gadget_eti_visualizza_tutti).toUpperCase();
            String rarita1 = context.getString(R.string.expcc_gadget_rarita_1_eti).toUpperCase();
            String rarita2 = context.getString(R.string.expcc_gadget_rarita_2_eti).toUpperCase();
            String rarita3 = context.getString(R.string.expcc_gadget_rarita_3_eti).toUpperCase();
            String rarita4 = context.getString(R.string.expcc_gadget_rarita_4_eti).toUpperCase();

            listaElementi.add(gadgets_per_mostrare);
            listaElementi.add(rarita1);
            listaElementi.add(rarita2);
            listaElementi.add(rarita3);
            listaElementi.add(rarita4);
        }



        // ArrayAdapter takes an array here, so the labels are copied in order.
        final String[] Element = new String[listaElementi.size()];
        for (int iE = 0; iE < listaElementi.size(); iE++) {
            Element[iE] = listaElementi.get(iE);
        }

        ArrayAdapter<String> ListaElemento = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, Element);
        this.comboVisualizzaElemento.setAdapter(ListaElemento);
        // The selection is set before the listener is attached; Spinner still reports the initial
        // selection after layout, and the inequality check keeps that first call from reloading
        // the list.
        this.comboVisualizzaElemento.setSelection(indiceTipoVisualizza);

        this.comboVisualizzaElemento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a real change of filter reloads; the sort spinner is rebuilt first, and
                // indiceOrdina is kept.
                if(position!=indiceTipoVisualizza){
                    indiceTipoVisualizza =position;
                    predisponeComboOrdine();
                    caricaParametri();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

     predisponeComboOrdine();
    }
    /**
     * Recreates the sort spinner's adapter and listener; it runs once at start and again after
     * each filter change.
     */
    public void predisponeComboOrdine(){
        final String[] Element = caricaTipoOrdine();


        ArrayAdapter<String> ListaOrdine = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, Element);
        this.comboOrdina.setAdapter(ListaOrdine);

        // -1 means no sort was chosen yet, and it falls back to the first entry.
        if (indiceOrdina==-1){
            indiceOrdina=0;
        }

        this.comboOrdina.setSelection(indiceOrdina);

        this.comboOrdina.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same guard as the filter spinner: the initial selection callback does not
                // trigger a rebuild.
                if(indiceOrdina!=position){
                    indiceOrdina=position;
                    caricaParametri();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }
    /**
     * Returns the sort labels for caso and reward in the order the comparator branches expect; any
     * other panel type gives an empty array.
     */
    public String[] caricaTipoOrdine(){

        final ArrayList<String> listaElementi = new ArrayList<>();

        if (tipoPannello==tipoElementoCarriera.caso){
            String livello = context.getString(R.string.expcc_archivio_eti_livello).toUpperCase();
            String disponibilita = context.getString(R.string.expcc_archivio_eti_disponibilita).toUpperCase();
            String titolo = context.getString(R.string.expcc_archivio_eti_titolo).toUpperCase();
            String difficolta = context.getString(R.string.expcc_difficolta_eti).toUpperCase();
            String tipologia = context.getString(R.string.expcc_archivio_eti_tipologia).toUpperCase();

            listaElementi.add(livello);
            listaElementi.add(disponibilita);
            listaElementi.add(titolo);
            listaElementi.add(difficolta);
            listaElementi.add(tipologia);
        } else if (tipoPannello==tipoElementoCarriera.reward){
            String progresso = context.getString(R.string.expcc_reward_ordine_progresso).toUpperCase();
            String frequenza = context.getString(R.string.expcc_reward_ordine_frequenza).toUpperCase();
            String ricompensa = context.getString(R.string.expcc_reward_ordine_ricompensa).toUpperCase();
            String titolo = context.getString(R.string.expcc_reward_ordine_titolo).toUpperCase();

            listaElementi.add(progresso);
            listaElementi.add(frequenza);
            listaElementi.add(ricompensa);
            listaElementi.add(titolo);
        }





        final String[] lista = new String[listaElementi.size()];
        for (int iE = 0; iE < listaElementi.size(); iE++) {
            lista[iE] = listaElementi.get(iE);
        }
        return lista;
    }
    /**
     * Ascending by parametro2; Integer.compareTo avoids the overflow that subtracting the two
     * values could cause.
     */
    public static class carrieraComparator_PAR2 implements Comparator<CarrieraElemento> {
        @Override
        public int compare(CarrieraElemento left, CarrieraElemento right) {
            return Integer.valueOf(left.parametro2).compareTo(right.parametro2);
        }
    }
    /**
     * Descending by id_soggetto_1, because right is compared with left; values 0, 99 and 100 come
     * out as 100, 99, 0.
     */
    public static class carrieraComparator_ID_SOGG1 implements Comparator<CarrieraElemento> {
        @Override
        public int compare(CarrieraElemento left, CarrieraElemento right) {
            return Integer.valueOf(right.id_soggetto_1).compareTo(left.id_soggetto_1);
        }
    }
    /**
     * Reverse lexicographic order of titolo by String.compareTo, which compares UTF-16 code units
     * and is case-sensitive.
     */
    public static class carrieraComparator_TITOLO implements Comparator<CarrieraElemento> {
        @Override
        public int compare(CarrieraElemento left, CarrieraElemento right) {
            return String.valueOf(right.titolo).compareTo(String.valueOf(left.titolo));
        }
    }
    /**
     * Descending by parametro3.
     */
    public static class carrieraComparator_PAR3 implements Comparator<CarrieraElemento> {
        @Override
        public int compare(CarrieraElemento left, CarrieraElemento right) {
            return Integer.valueOf(right.parametro3).compareTo(left.parametro3);
        }
    }
    /**
     * Ascending by parametro1, so 100 comes before 200.
     */
    public static class carrieraComparator_PAR1 implements Comparator<CarrieraElemento> {
        @Override
        public int compare(CarrieraElemento left, CarrieraElemento right) {
            return Integer.valueOf(left.parametro1).compareTo(right.parametro1);
        }
    }
    /**
     * Descending by durata.
     */
    public static class carrieraComparator_DURATA implements Comparator<CarrieraElemento> {
        @Override
        public int compare(CarrieraElemento left, CarrieraElemento right) {
            return Integer.valueOf(right.durata).compareTo(left.durata);
        }
    }

    /**
     * Descending by costo.
     */
    public static class carrieraComparator_COSTO implements Comparator<CarrieraElemento> {
        @Override
        public int compare(CarrieraElemento left, CarrieraElemento right) {
            return Integer.valueOf(right.costo).compareTo(left.costo);
        }
    }
    /**
     * Descending by parametro6.
     */
    public static class carrieraComparator_PAR6 implements Comparator<CarrieraElemento> {
        @Override
        public int compare(CarrieraElemento left, CarrieraElemento right) {
            return Integer.valueOf(right.parametro6).compareTo(left.parametro6);
        }
    }
    /**
     * Descending by parametro5.
     */
    public static class carrieraComparator_PAR5 implements Comparator<CarrieraElemento> {
        @Override
        public int compare(CarrieraElemento left, CarrieraElemento right) {
            return Integer.valueOf(right.parametro5).compareTo(left.parametro5);
        }
    }
    /**
     * Descending by parametro4.
     */
    public static class carrieraComparator_PAR4 implements Comparator<CarrieraElemento> {
        @Override
        public int compare(CarrieraElemento left, CarrieraElemento right) {
            return Integer.valueOf(right.parametro4).compareTo(left.parametro4);
        }
    }
}
