package com.talbeto.crimebot;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbeto.crimebot.adapter.adapterSelezioneAzione;
import com.talbeto.crimebot.model.droid.Carriera;
import com.talbeto.crimebot.model.droid.CarrieraCaso;
import com.talbeto.crimebot.model.droid.DataBaseBOT;
import com.talbeto.crimebot.model.droid.EvChiusura;
import com.talbeto.crimebot.model.droid.Evento;
import com.talbeto.crimebot.model.droid.Profanity;
import com.talbeto.crimebot.model.droid.ParametriPannelloCarrieraLista;
import com.talbeto.crimebot.model.droid.Scelta;
import com.talbeto.crimebot.model.droid.Scena;
import com.talbeto.crimebot.model.droid.Utility;
import com.talbeto.crimebot.model.droid.tipoElementoCarriera;
import com.talbeto.crimebot.model.droid.tipoPartita;
import com.talbeto.crimebot.msg.OkDialog;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Career hub screen: shows the scenes of the current event, the player's stats and a list of
 * choices that route to other pages. It is the dismiss listener for the profile dialog it opens.
 */
public class PageCarriera extends CulturaAppCompatActivity implements DialogInterface.OnDismissListener {

     public ArrayList<Evento> listaEventi;
     public int widthDisplay;
     public int heightDisplay;
     public Context context;
     private DataBaseBOT db = null;
     Carriera carrieraGiocatore;
     Scelta sceltaEffettuata;
     int azioneSelezionata = 0;
     int tipoRewardVideo = 0;

     int indEventoCorrente;
     int indScenaCorrente;

     boolean usaMusica;
     boolean usaEffSonori;

     public static Dialog dialog;


     //dichiarazione degli elementi della view
     TextView txtCarriera;
     TextView txtGadgets;
     TextView txtDetective;
     TextView txtXP;
     TextView txtLivello;

     TextView lblEvento;
     TextView lblDomanda;
     ImageView imgEvento;


     LinearLayout gridTestata;
     LinearLayout gridProgresso;
     LinearLayout gridTitoloEvento;
     LinearLayout gridImmagineEvento;
     LinearLayout gridTestoEvento;
     LinearLayout gridScelteEvento;

     ListView lstAzioni;
     adapterSelezioneAzione adbSCAzioni;

     //audio
     MediaPlayer mpSoundTrack;
     ScrollView scrollViewlblDomanda;


     /**
      * The order matters here: views are bound before their layout params are resized, the sound
      * settings are read before the scene starts music, and the career is built before the header
      * reads its name and level.
      */
     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_page_carriera);
          Log.i("com.talbeto.crimebot.game", "PageCarriera start");

          //Context
          context = this;

          // recupero le dimensioni del display
          Display display = getWindowManager().getDefaultDisplay();
          Point size = new Point();
          display.getSize(size);
          widthDisplay = size.x;
          heightDisplay = size.y;


          //recupero la connessione al database dalla MainActivity, se disponibile
          final MainActivity main = MainActivity.getInstance();
          // Reuses the MainActivity database connection while that activity exists, otherwise
          // opens an own instance.
          if (main != null) {
               db = main.getDb();

          } else {
               db = new DataBaseBOT(context);
          }

          //disabilito la visualizzazione della barra orizzontale
          getSupportActionBar().hide();

          //collego gli elementi
          collegaElementi();

          //adatto la grandezza dei linearlayout
          adattaLinearLayouts();

          //aggiorno i settaggi
          usaEffSonori = appSettings.getset_boolean(context, "CheckBoxDroideEffettiSonori", appSettings.EffettiSonoriDefault, false, false);
          usaMusica = appSettings.getset_boolean(context, "CheckBoxDroideMusica", appSettings.MusicaDefault, false, false);

          // istanzio una nuova carriera ed aggiorno tutto
          carrieraGiocatore = new Carriera(context);
          // aggiorno i parametri
          aggiornaParametri();

          // inizializzo la scena principale
          inizializzaScenaPrincipale();

     }


     // funzione per collegare/inizializzare gli elementi della view
     private void collegaElementi() {

          txtCarriera = (TextView) findViewById(R.id.txtCarriera);
          txtGadgets = (TextView) findViewById(R.id.txtGadgets);
          txtDetective = (TextView) findViewById(R.id.txtDetective);
          txtXP = (TextView) findViewById(R.id.txtXP);
          txtLivello = (TextView) findViewById(R.id.txtLivello);

          lblEvento = (TextView) findViewById(R.id.lblEvento);
          lblDomanda = (TextView) findViewById(R.id.lblDomanda);
          imgEvento = (ImageView) findViewById(R.id.imgEvento);

          gridTestata = (LinearLayout) findViewById(R.id.gridTestata);
          gridProgresso = (LinearLayout) findViewById(R.id.gridProgresso);
          gridTitoloEvento = (LinearLayout) findViewById(R.id.gridTitoloEvento);
          gridImmagineEvento = (LinearLayout) findViewById(R.id.gridImmagineEvento);
          gridTestoEvento = (LinearLayout) findViewById(R.id.gridTestoEvento);
          gridScelteEvento = (LinearLayout) findViewById(R.id.gridScelteEvento);

          lstAzioni = (ListView) findViewById(R.id.lstAzioni);

          scrollViewlblDomanda = (ScrollView) findViewById(R.id.scrollViewlblDomanda);
     }


     /**
      * Header and event sections get fixed fractions of the display height
      * (0.02+0.05+0.03+0.25+0.1+0.5 = 0.95), e.g. on a 2000 px tall screen: 40, 100, 60, 500, 200
      * and 1000 px.
      */
     public void adattaLinearLayouts() {

          getResources().getDimension(R.dimen.dp70);
          double altezzaDisplayDouble = heightDisplay;

          // imposto l'altezza della testata e del progresso
          gridTestata.getLayoutParams().height = (int) (altezzaDisplayDouble * 0.02);
          gridProgresso.getLayoutParams().height = (int) (altezzaDisplayDouble * 0.05);

          gridTitoloEvento.getLayoutParams().height = (int) (altezzaDisplayDouble * 0.03);
          gridImmagineEvento.getLayoutParams().height = (int) (altezzaDisplayDouble * 0.25);
          gridTestoEvento.getLayoutParams().height = (int) (altezzaDisplayDouble * 0.1);
          gridScelteEvento.getLayoutParams().height = (int) (altezzaDisplayDouble * 0.5);

          // The image is 0.22 h tall and 0.23*2.08 = 0.4784 h wide, capped at 90% of the display
          // width. With 2000x1080 the width is 956 (the cap is 972); with 2000x900 it becomes 810.
          // ridimensionaImmagineEvento repeats this formula, so keep the two in step.
          int altezzaImmagineDomanda = (int) (altezzaDisplayDouble * 0.22);
          int larghezzaImmagineDomanda = (int) (altezzaDisplayDouble * 0.23 * 2.08);

          //correggo la dimensione dell'immagine a seconda del dispositivo
          if (larghezzaImmagineDomanda > widthDisplay * 0.9) {
               larghezzaImmagineDomanda = (int) (widthDisplay * 0.9);
          }
          imgEvento.getLayoutParams().width = larghezzaImmagineDomanda;
          imgEvento.getLayoutParams().height = altezzaImmagineDomanda;

          // aggiorno la grafica
          gridTestata.requestLayout();
          gridProgresso.requestLayout();
          gridTitoloEvento.requestLayout();
          gridImmagineEvento.requestLayout();
          gridTestoEvento.requestLayout();
          gridScelteEvento.requestLayout();

     }

     @Override
     public boolean onCreateOptionsMenu(Menu menu) {
          return true;
     }

     @Override
     public void onDismiss(DialogInterface dialog) {
          // qui si mette qualcosa da fare quando la finestra non c'è più


     }

     @Override
     public boolean onOptionsItemSelected(MenuItem item) {
          item.getItemId();

          return super.onOptionsItemSelected(item);
     }


     @Override
     public void onStart() {
          super.onStart();
     }

     /**
      * Music is stopped in onPause, onStop and onDestroy; fermaMusica nulls the player, so later
      * calls do nothing.
      */
     @Override
     public void onStop() {
          super.onStop();
          fermaMusica();
     }

     @Override
     protected void onPause() {
          super.onPause();
          fermaMusica();
     }

     /**
      * On every resume this activity becomes the window Google game services popups open on;
      * without MainActivity or its service nothing else runs.
      */
     @Override
     public void onResume() {
          super.onResume();
          // istanzio il main activity in una nuova finestra
          context = this;
          MainActivity main = MainActivity.getInstance();
          // in caso di errore o di main activity non valido esco subito!
          if (main == null || main.getGgam() == null) return;

          // imposto nella classe googlegameservice questa finestra come finestra sul quale aprire i popup
          main.getGgam().setWindowPopup(this);

          //effettuo gli achievements differiti se sono presenti dopo che l'activity ha completato tutte le operazioni
          final MainActivity finalMain = main;
          // Deferred achievements are sent one second after resume, so the activity has finished
          // its own setup first. The pending list is cleared only after all of them are submitted.
          new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

               @Override
               public void run() {
                    for (MainActivity.ggamSubmissionInfo tmpinfo : finalMain.getListAchievementsTobeRequested()) {
                         // richiesta al servizio GGAM
                         finalMain.getGgam().SubmitAchievementsSingleRequestByName(PageCarriera.this, tmpinfo.name, tmpinfo.isStepBased, tmpinfo.numsteps);
                    }
                    //elimino la lista
                    finalMain.clearGgamSubmissionInfo();
               }
          }, 1000);      //1 sec

     }

     @Override
     public void onDestroy() {
          super.onDestroy();
          fermaMusica();
     }

     /**
      * Stops only a playing track but always releases it, and clears the field so no released
      * player is used again. Any exception is swallowed so the lifecycle callbacks calling this
      * never fail.
      */
     public void fermaMusica() {
          try {
               //fermo la soundTrack
               if (mpSoundTrack != null) {
                    if (mpSoundTrack.isPlaying()) {
                         mpSoundTrack.stop();
                    }
                    mpSoundTrack.release();
                    mpSoundTrack = null;
               }

          } catch (Exception e) {
          }
     }


     /**
      * Back does not call super. It stops the music and starts MainActivity instead of finishing
      * this page.
      */
     @Override
     public void onBackPressed() {

          //uscita
          fermaMusica();
          Intent nuovaIntent = new Intent(this, MainActivity.class);
          this.startActivity(nuovaIntent);

     }


     //---------------------------------------------------------------------------------------------

     // aggiorna tutti i parametri della finestra .
     private void aggiornaParametri() {

          //aggiorno i parametri utente
          txtXP.setText(String.valueOf(appSettings.getset_integer(context, "puntiXP", 0, false, 0)));
          // XP is read from the settings key "puntiXP", not from the career object; name, level,
          // progress and gadgets come from carrieraGiocatore.
          txtDetective.setText(carrieraGiocatore.nomeDetective);
          txtLivello.setText(String.valueOf(carrieraGiocatore.livello));
          // Progress is padded to two digits with a fixed locale, e.g. 7 gives "07 % ".
          txtCarriera.setText(String.format(Locale.US, "%02d", carrieraGiocatore.progresso) + " % ");
          // Shows unlocked gadgets over the total, e.g. "3/12".
          txtGadgets.setText(String.valueOf(carrieraGiocatore.gadgetsDisponibili.size()) + "/" + String.valueOf(Parametri.NUM_GADGET_DISPONIBILI()));

     }


     //---------------------------------------------------------------------------------------------

     // inizializza la grafica della scena principale con l'indice delle scena e dell'evento a 0
     private void inizializzaScenaPrincipale() {

          //aggiorno la grafica da zero con il primo evento
          this.listaEventi = new ArrayList<>();
          // Both indices are reset before aggiornaScena reads them. This also runs after a profile
          // save, which rebuilds the scene and restarts the music.
          indScenaCorrente = 0;
          indEventoCorrente = 0;


          //costruisco l'evento con codice 0
          Evento chiusura = new EvChiusura(0, "", 0, context);
          // The list holds just one closing event with code 0, so indEventoCorrente 0 always
          // points at it.
          listaEventi.add(chiusura);


          //richiamo la funzione correlata all'indice
          aggiornaScena(indScenaCorrente);


          ///parte audio
          //la soundtrack parte solo se l'utente ha abilitato la musica
          if (usaMusica) {
               // abilito la soundtrack
               fermaMusica();
               // Any previous player is released first, then a track number is drawn and turned
               // into a key such as "short_soundtrack3".
               int num = Utility.getNumero(1, Parametri.NUM_CANZONI_CORTE());
               String suono = "short_soundtrack" + String.valueOf(num);
               mpSoundTrack = MediaPlayer.create(context, Utility.getSuonoDaChiaveRisorsaFile(suono, context));
               // Played once at 40% volume on both channels.
               mpSoundTrack.setVolume(0.4f, 0.4f);
               mpSoundTrack.setLooping(false);
               mpSoundTrack.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    //funzione chiamata al completa del media player
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                         // The player releases itself when the track ends.
                         mp.release();
                         if (mpSoundTrack == mp) {
                              mpSoundTrack = null;
                         }
                    }
               });
               // faccio partire l'audio
               mpSoundTrack.start();
          }
     }

     //appplica effettivamente il reward
     public void assegnaXPVideoReward_fase2() {
          // questa funzione e' realmente chiamata al completamento della vsualizzazione del video
          assegnaXPReward();
     }

     //---------------------------------------------------------------------------------------------
     // assegna l'xp del video reward ma solo dopo aver finito di visualizzare il video
     private void assegnaXPReward() {
          // incremento la variabile di XP totale

          int xp = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
          // Read, add and write back: with 120 XP and a reward of 50 the stored value becomes 170.
          xp = xp + Parametri.VIDEO_XP_REWARD();
          appSettings.getset_integer(context, "puntiXP", 0, true, xp);
          txtXP.setText(String.valueOf(appSettings.getset_integer(context, "puntiXP", 0, false, 0)));

          //aggiorno i parametri
          aggiornaParametri();

          // torno alla scena precedente
          indScenaCorrente--;
          // Moves back one scene and redraws it; aggiornaScena raises a negative index to 0.
          aggiornaScena(indScenaCorrente);

          //mostro un popup di conferma
          String msg = context.getString(R.string.strumento_aiuto_video_successo).replace("_XXX_", String.valueOf(Parametri.VIDEO_XP_REWARD()));
          String titolo = context.getString(R.string.strumento_aiuto_videoxp_titolo);
          OkDialog.getMessaggioPulsanteOK(PageCarriera.this, titolo, msg).show();
     }


     //---------------------------------------------------------------------------------------------

     //visualizzo un video reward
     private void visualizzaVideo() {

          //Listener che attende la fine della pubblicità
          MyApplication mya = (MyApplication) getApplication();
          // Only earnedReward grants XP. If the ad cannot be shown, the user gets a toast and
          // nothing changes.
          mya.rewardedGoogleAd_Show(PageCarriera.this, new AMob.AdMobRewardedListener() {
               @Override
               public void earnedReward() {
                    // questa funzione e' realmente chiamata al completamento della vsualizzazione del video
                    PageCarriera.this.assegnaXPVideoReward_fase2();
               }

               @Override
               public void failedToShow() {
                    Toast.makeText(context, context.getString(R.string.aiuti_video_non_disponibili), Toast.LENGTH_SHORT).show();
               }
          });
     }

     //---------------------------------------------------------------------------------------------

     //evento associato alla label della domanda
     public void clickDomanda(View view) {
          // Shows the full scene title and text in a popup. Any error, such as an index outside
          // the lists, is swallowed and nothing is shown.
          try {
               Scena scena = listaEventi.get(indEventoCorrente).listaScene.get(indScenaCorrente);
               String msg = scena.testo;

               //popup con il titolo ed il testo completo della scena
               String titolo = scena.titolo.toUpperCase();
               msg = scena.testo;
               OkDialog.getMessaggioPulsanteOK(context, titolo, msg).show();

          } catch (Exception e) {
          }
     }

     //---------------------------------------------------------------------------------------------

     //inserisco un testo all'interno della label domanda
     private void caricaTestoDomanda(String testo) {
          // Long texts get leading newlines by length. With N = NUM_CARATTERI_FORZA_A_CAPO: over N
          // gives 1, over N+60 gives 2, over N+180 gives 5 (2+3). Example: N=100 and 300
          // characters give 5. Text of N or fewer characters is unchanged; testo must not be null.
          String testoFormattato = testo;

          //Utility: correzione del testo a seconda della lunghezza del testo
          if (testo.length() > Parametri.NUM_CARATTERI_FORZA_A_CAPO()) {

               String a_capo = "\n";
               if (testo.length() > Parametri.NUM_CARATTERI_FORZA_A_CAPO() + 60) {
                    a_capo = "\n\n";
               }
               if (testo.length() > Parametri.NUM_CARATTERI_FORZA_A_CAPO() + 180) {
                    a_capo = a_capo + "\n\n\n";
               }
               testoFormattato = a_capo + testo;
          }
          //assegno alla label il testo
          this.lblDomanda.setText(testoFormattato);
     }

     //rimuove l'immagine dell'evento precedente per evitare l'effetto di out of memory
     private void rilasciaImmagineEventoPrecedente() {

          // The drawable must be a BitmapDrawable or null; any other drawable type makes the cast
          // throw.
          if (imgEvento != null && (BitmapDrawable) imgEvento.getDrawable() != null) {
               BitmapDrawable resourcebackgroundframelayout = (BitmapDrawable) imgEvento.getDrawable();
               // Recycling frees the pixel memory at once, so the bitmap must never be drawn again
               // afterwards.
               resourcebackgroundframelayout.getBitmap().recycle();
          }
     }

     //Aggiorna le dimensioni dell'immagine
     private void ridimensionaImmagineEvento(String chiaveimmagine) {
          // Same size rule as in adattaLinearLayouts.
          int altezzaImmagineDomanda = (int) (heightDisplay * 0.22);
          int larghezzaImmagineDomanda = (int) (heightDisplay * 0.23 * 2.08);

          //correggo la dimensione dell'immagine a seconda del dispositivo
          if (larghezzaImmagineDomanda > widthDisplay * 0.9) {
               larghezzaImmagineDomanda = (int) (widthDisplay * 0.9);
          }

          // The params are written only when the width changes, so repeated scenes on the same
          // display leave the layout alone.
          if (imgEvento.getLayoutParams().width != larghezzaImmagineDomanda) {
               imgEvento.getLayoutParams().width = larghezzaImmagineDomanda;
               imgEvento.getLayoutParams().height = altezzaImmagineDomanda;
          }
     }


     //---------------------------------------------------------------------------------------------
     // funzione che aggiorna le informazioni nella parte superiore della finestra
     private void aggiornaScena(int indiceScena) {

          //in caso di indice negativo ripeto la prima scna
          if (indScenaCorrente < 0) {
               // A negative scene index is raised to 0; there is no upper bound check, so the
               // index must stay inside the event's scene list. The steps below load the choices,
               // title and text, release the old image, then set and size the new one.
               indScenaCorrente = 0;
          }

          //recupero la scena dal singolo evento
          Scena scena = listaEventi.get(indEventoCorrente).listaScene.get(indScenaCorrente);

          //carica la view con le scelte
          caricaScelte(scena.listaScelte);

          //imposto il titolo
          this.lblEvento.setText(scena.titolo.toUpperCase());

          // carico la domanda
          caricaTestoDomanda(scena.testo);

          // rilascio l'immagine precedente per evitare l'effetto out of memory
          rilasciaImmagineEventoPrecedente();

          // imposto l'immagine associata all'evento
          this.imgEvento.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(scena.url_immagine, context));

          // ridimensiono l'immagine
          ridimensionaImmagineEvento(scena.url_immagine);
     }

     //---------------------------------------------------------------------------------------------

     // carica le scelte all'interno del ListView
     private void caricaScelte(final ArrayList<Scelta> lista) {
          // imposto una nuuova istanza dell'adapter
          adbSCAzioni = new adapterSelezioneAzione(this, 0, lista);
          // Each call builds a new adapter. The listener below captures the same list, so a click
          // position always maps to the choices currently shown.
          lstAzioni.setAdapter(adbSCAzioni);

          // inserisco un OnItemClickListener all'interno della listview per la gestione di ogni scelta
          lstAzioni.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    sceltaEffettuata = lista.get(position);

                    switch (sceltaEffettuata.tipo) {
                         case scenaSuccessiva:
                              // Advances with no bound; the scene data must not offer a next
                              // choice on the last scene.
                              indScenaCorrente++;
                              aggiornaScena(indScenaCorrente);
                              break;

                         case scenaPrecedente:
                              indScenaCorrente--;
                              aggiornaScena(indScenaCorrente);
                              break;

                         case compraXP: {
                              // vai alla pagina dei potenziamenti
                              Intent intentDroid;
                              intentDroid = new Intent(context, PagePotenziamenti.class);
                              startActivity(intentDroid);
                              break;
                         }

                         case videoReward:
                              visualizzaVideo();
                              break;

                         case partitaRapida:
                              // particolari parametri della pagina locale
                              PageGame.tipPartita = tipoPartita.rapida;

                              //vai alla pagina di gioco
                              Intent intentPageGame;
                              // PageGame reads the static tipPartita, so it is set before the page
                              // is started.
                              intentPageGame = new Intent(context, PageGame.class);
                              startActivity(intentPageGame);
                              break;

                         case partitaClassificata:

                              int livello = appSettings.getset_integer(context, "livello", 1, false, 0);
                              // Ranked games need level 2 or more, read from "livello" (default
                              // 1); below that a tip popup explains the rule.
                              if (livello >= 2) {
                                   PageGame.tipPartita = tipoPartita.classificata;

                                   //vai alla pagina di gioco
                                   Intent intentPageGame_g;
                                   intentPageGame_g = new Intent(context, PageGame.class);
                                   startActivity(intentPageGame_g);
                              } else {
                                   String messaggio = context.getString(R.string.tip_10);
                                   String titolo = context.getString(R.string.lega_titolo);
                                   OkDialog.getMessaggioPulsanteOK(context, titolo, messaggio).show();
                              }
                              break;

                         case profilo:
                              //mostro i profili del giocatore in locale
                              ContentDialogProfilo_Visualizza(false, 3);
                              break;

                         case casoCriminale: {
                              final Context fContext = context;

                              // A duration of 0 or less means the case is already unlocked and
                              // opens directly; the return below leaves the click handler.
                              CarrieraCaso cc = new CarrieraCaso(sceltaEffettuata.id_caso, sceltaEffettuata.codice_caso, 0, 0, fContext);

                              if (cc.durata <= 0) {
                                   //caso gia' sbloccato; Vai alla pagina pagecaso per il gioco

                                   //vai alla pagina di gioco
                                   Intent iCaso;
                                   iCaso = new Intent(fContext, PageCaso.class);
                                   iCaso.putExtra("codiceSelezioneCaso", cc.codice);
                                   startActivity(iCaso);
                                   return;
                              }

                              // XP is read once when the dialog opens, and the confirm handler
                              // uses this value, not a later one.
                              int xp_attuali = appSettings.getset_integer(context, "puntiXP", 0, false, 0);

                              //caso con XP da sbloccare; viene richiesta la conferma per lo sblocco
                              String titoloCaso = context.getString(R.string.expcc_conferma_sblocca_caso_titolo);
                              // The message fills in cost, current XP and player name through the
                              // _NUM1_, _NUM2_ and _NOME_ placeholders.
                              String msgCaso = context.getString(R.string.expcc_conferma_sblocca_caso_msg).replace("_NUM1_",
                                      String.valueOf(cc.costo)).replace("_NUM2_", String.valueOf(xp_attuali)).replace("_NOME_",
                                      appSettings.getset_stringa(context, "BT_nomeGiocatore", "", false, ""));

                              //richiedo conferma tramite un alert dialog
                              new AlertDialog.Builder(context).setTitle(titoloCaso).setMessage(msgCaso)
                                      .setPositiveButton(context.getString(R.string.indagini_msg_si), new DialogInterface.OnClickListener() {
                                           public void onClick(DialogInterface dialog, int whichButton) {
                                                int codicerife = cc.ID_riferimento;
                                                int puntiXP = xp_attuali;

                                                //controllo se gli XP sono sufficienti
                                                if (cc.durata > puntiXP) {
                                                     //XP non sufficienti
                                                     mostraXPNonDisponibili(cc.durata);
                                                     // Not enough XP: the popup offers the store or a
                                                     // rewarded video instead, and nothing is deducted.
                                                     return;
                                                }
                                                //scarto l'xp con il costo del caso
                                                int nuovoXP = puntiXP - cc.durata;
                                                // With 500 XP and a duration of 200 the stored XP
                                                // becomes 300. The case's duration is then set to 0
                                                // in the database, so the next click opens it
                                                // directly.
                                                appSettings.getset_integer(context, "puntiXP", 0, true, nuovoXP);

                                                //sblocco il caso nel database
                                                db.aggiornaDurataDatiCarrieraElemento(codicerife, 0);

                                                // carica la nuova finestra per effettuare il caso
                                                Intent iCaso;
                                                iCaso = new Intent(context, PageCaso.class);
                                                iCaso.putExtra("codiceSelezioneCaso", cc.codice);
                                                startActivity(iCaso);

                                           }
                                      }).setNegativeButton(context.getString(R.string.indagini_msg_no), new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int whichButton) {
                                   }
                              }).setIcon(android.R.drawable.ic_dialog_alert).show();
                         }

                         break;

                         case listaReward:
                              Intent iLista;
                              iLista = new Intent(context, PageCarrieraListaElementi.class);
                              iLista.putExtra("parametri", new ParametriPannelloCarrieraLista(tipoElementoCarriera.reward, 0, 0));
                              startActivity(iLista);
                              break;

                         case archivio:
                              Intent iLista_caso;
                              iLista_caso = new Intent(context, PageCarrieraListaElementi.class);
                              iLista_caso.putExtra("parametri", new ParametriPannelloCarrieraLista(tipoElementoCarriera.caso, 0, 0));
                              startActivity(iLista_caso);
                              break;

                         case gadgets: {
                              Intent iGadgets;
                              iGadgets = new Intent(context, PageCarrieraListaElementi.class);
                              iGadgets.putExtra("parametri", new ParametriPannelloCarrieraLista(tipoElementoCarriera.gadget, 0, 0));
                              startActivity(iGadgets);
                         }
                         break;

                         case crimebot2: {
                              // Opens the store app first and falls back to the web page when no
                              // app handles market URIs.
                              Uri uri = Uri.parse("market://details?id=com.talbeto.crimebot2");
                              Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                              // NO_HISTORY keeps the store page out of the back stack.
                              myAppLinkToMarket.setFlags(myAppLinkToMarket.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                              try {
                                   context.startActivity(myAppLinkToMarket);
                              } catch (ActivityNotFoundException e) {
                                   context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.talbeto.crimebot2")));
                              }
                         }
                         break;

                         default:
                              break;
                    }
               }
          });
     }

     //---------------------------------------------------------------------------------------------

     //visualizzazione popup esplicativo sulla quantità di gadget sbloccati
     public void clickGadgets(View view) {
          String msg = context.getString(R.string.expcc_casi_gadgets_spiegazione);
          String titolo = context.getString(R.string.expcc_achievements_tipo_gadget);
          OkDialog.getMessaggioPulsanteOK(context, titolo, msg).show();
     }

     //---------------------------------------------------------------------------------------------

     //visualizzazione popup esplicativo sui punti esperienza
     public void clickXP(View view) {
          String msg = context.getString(R.string.expcc_xp_spiegazione);
          String titolo = "XP";
          OkDialog.getMessaggioPulsanteOK(context, titolo, msg).show();
     }

     //---------------------------------------------------------------------------------------------

     //visualizzazione popup esplicativo sulla carriera
     public void clickCarriera(View view) {
          String msg = context.getString(R.string.expcc_carriera_spiegazione);
          String titolo = context.getString(R.string.expcc_ui_carriera);
          OkDialog.getMessaggioPulsanteOK(context, titolo, msg).show();
     }

     //---------------------------------------------------------------------------------------------

     //visualizzazione popup esplicativo sui punti livello
     public void clickLivello(View view) {
          String msg = context.getString(R.string.expcc_livello_spiegazione);
          String titolo = context.getString(R.string.livello);
          OkDialog.getMessaggioPulsanteOK(context, titolo, msg).show();
     }

     //---------------------------------------------------------------------------------------------

     //evento click sul nome del detective per visualizzare il profilo
     public void clickDetective(View view) {
          ContentDialogProfilo_Visualizza(false, 3);
     }

     //---------------------------------------------------------------------------------------------
     public void adattaLinearLayoutContent(LinearLayout ly, double rapportoContenuto) {
          double altezzaDisplayDouble = MainActivity.heightDisplay;
          // Uses MainActivity's static display height, not this activity's field: 2000 / 1.3 gives
          // 1538 px.
          ly.getLayoutParams().height = (int) (altezzaDisplayDouble / rapportoContenuto);
          ly.requestLayout();
     }
     //---------------------------------------------------------------------------------------------

     //visualizzazione dei dati del giocatore
     public void ContentDialogProfilo_Visualizza(boolean nuovoProfilo, int nummosse) {

          // Profile dialog. nuovoProfilo true shows "continue" with image 1; false loads the
          // stored image and name and shows "save".
          final Dialog dialog = new Dialog(context);
          dialog.setContentView(R.layout.contentdialog_profilo);
          dialog.setTitle("Detective CrimeBot");
          dialog.setOnDismissListener(this);

          //recupero la grandezza del layout
          LinearLayout lyCont = (LinearLayout) dialog.findViewById(R.id.contenitoreDinastia);
          adattaLinearLayoutContent(lyCont, 1.3);

          final EditText txtNome = (EditText) dialog.findViewById(R.id.txtNome);
          Profanity.underProfanityCheck(txtNome, this);
          final Button bttnContinua = (Button) dialog.findViewById(R.id.bttnContinua);
          // bttnSalva (view bttnEsci) only closes the dialog without saving; bttnUscitaBackground
          // (view bttnCambiaImmagine) cycles the image.
          final Button bttnSalva = (Button) dialog.findViewById(R.id.bttnEsci);
          final Button bttnUscitaBackground = (Button) dialog.findViewById(R.id.bttnCambiaImmagine);
          final ImageView imgProfilo = (ImageView) dialog.findViewById(R.id.imgProfilo);
          final TextView lblDescrizioneImg = (TextView) dialog.findViewById(R.id.lblDescrizioneImg);
          final TextView lblNumImg = (TextView) dialog.findViewById(R.id.lblNumImg);
          // A one-element array, so the anonymous listeners can change the image index.
          final int[] numImg = {1};

          if (nuovoProfilo) {
               //caricamento dei dati per un nuovo profilo
               bttnContinua.setText(context.getString(R.string.pulsante_continua));

          } else {

               //carico i dati indicati nel profilo
               numImg[0] = appSettings.getset_integer(context, "Profilo_Immagine", 0, false, 0);

               //assegno alla label il nome
               txtNome.setText(appSettings.getset_stringa(context, "BT_nomeGiocatore", "", false, ""));

               //imposto il pulsante a salva
               bttnContinua.setText(context.getString(R.string.eti_pulsante_salva));
          }

          //carica l'immagine del giocatore
          if (numImg[0] > Parametri.NUM_IMG_PROFILO()) {
               // Only indexes above the maximum wrap to 1. A stored 0 is kept, and saving is
               // refused until the image button moves it to 1 or higher.
               numImg[0] = 1;
          }

          // assegno la label al numero di immagine
          lblNumImg.setText(String.valueOf(numImg[0]) + "/" + String.valueOf(Parametri.NUM_IMG_PROFILO()));
          imgProfilo.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_" + String.valueOf(numImg[0]), context));

          bttnSalva.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    dialog.dismiss();
               }
          });

          bttnContinua.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                    //recupero il nome
                    String nome = txtNome.getText().toString();
                    // The name is stored uppercase; it needs at least 3 characters, which also
                    // excludes empty input.
                    nome = nome.toUpperCase();

                    //controllo che il nome non sia vuoto e che sia lungo almeno 3 caratteri
                    if ((nome.equals("")) || (numImg[0] == 0) || (nome.length() < 3)) {
                         //Settaggio impostato ma Nome non valido
                         String messaggio = context.getString(R.string.eti_profilo_nome_msg).replace("_NUM_", "3");
                         // The 3 in the message must match the length check above.
                         Toast.makeText(PageCarriera.this.context, messaggio, Toast.LENGTH_LONG).show();
                         return;
                    }

                    // salvo le impostazioni
                    appSettings.getset_stringa(context, "BT_nomeGiocatore", "", true, nome);
                    // Both values are saved before the header is updated and the scene is rebuilt.
                    appSettings.getset_integer(context, "Profilo_Immagine", 0, true, numImg[0]);

                    txtDetective.setText(nome);
                    //reinizializzo la scena principale
                    inizializzaScenaPrincipale();
                    dialog.dismiss();
               }
          });

          //pulsante che sostituisce l'immagine
          bttnUscitaBackground.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Cycles 1..NUM_IMG_PROFILO and wraps back to 1.
                    numImg[0] = numImg[0] + 1;
                    if (numImg[0] > Parametri.NUM_IMG_PROFILO()) {
                         numImg[0] = 1;
                    }

                    // assegno la label al numero di immagine
                    lblNumImg.setText(String.valueOf(numImg[0]) + "/" + String.valueOf(Parametri.NUM_IMG_PROFILO()));
                    imgProfilo.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_" + String.valueOf(numImg[0]), context));
               }
          });
          // faccio apparire la dialog
          dialog.show();
     }

     //---------------------------------------------------------------------------------------------

     // finestra popup che indica che gli XP disponibili non sono sufficienti per sbloccare il caso
     private void mostraXPNonDisponibili(int xpRichiesti) {
          // Not cancelable: the user must pick store, rewarded video or cancel.
          int xpAttuali = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
          String msg = context.getString(R.string.expcc_xp_non_sufficiente_descrizione).replace("_NUM1_", String.valueOf(xpRichiesti)).replace("_NUM2_", String.valueOf(xpAttuali));

          AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setTitle(context.getString(R.string.BottomBar_VoceEsperienza));

          builder.setMessage(msg).setCancelable(false).setPositiveButton(context.getString(R.string.BottomBar_VocePotenziamenti), new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int id) {

                    //vai allo store
                    vaiAlloStore();
               }
          }).setNegativeButton(context.getString(R.string.expcc_xp_non_sufficiente_video).toUpperCase().replace("_NUM3_", String.valueOf(Parametri.PUNTI_XP_VIDEO_REWARD())), new DialogInterface.OnClickListener() {
               // The video path grants XP only through earnedReward, like visualizzaVideo.
               public void onClick(DialogInterface dialog, int id) {
                    //vai alla visualizzazione del video reward;
                    assegnaXPVideoReward_fase1(false);
               }
          }).setNeutralButton(context.getString(R.string.Messaggio_VisitaStore_Acquistami_Cancella), new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
               }
          }).show();
     }


     //richiama il video reward in caso di mancanza di punti esperienza
     public void assegnaXPVideoReward_fase1(boolean primaVolta) {

          //l'esperienza viene assegnata solo quando l'utente ha visualizzato il video
          //Listener che attende la fine della pubblicità
          MyApplication mya = (MyApplication) getApplication();
          // Same flow as visualizzaVideo: XP is added and the scene stepped back only after the
          // video completes.
          mya.rewardedGoogleAd_Show(PageCarriera.this, new AMob.AdMobRewardedListener() {
               @Override
               public void earnedReward() {
                    // questa funzione e' realmente chiamata al completamento della vsualizzazione del video
                    PageCarriera.this.assegnaXPVideoReward_fase2();
               }

               @Override
               public void failedToShow() {
                    Toast.makeText(context, context.getString(R.string.aiuti_video_non_disponibili), Toast.LENGTH_SHORT).show();
               }
          });

     }


     //apre la pagina dei potenziamenti
     public void vaiAlloStore() {
          //vai allo store
          Intent iPotenziamenti;
          iPotenziamenti = new Intent(context, PagePotenziamenti.class);

          startActivity(iPotenziamenti);
     }
}
