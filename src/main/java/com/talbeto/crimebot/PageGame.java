/*
 * Runs one game session: it builds a Partita for the mode in the static tipPartita and walks its
 * dossiers in order, showing clue cards and suspect cards in two horizontal lists. The help, clue
 * and suspect dialogs do not return results. Instead they fill static lists (paid helps,
 * accusation outcomes, revealed suspects, investigations, extra-clue keys), and this activity, as
 * their dismiss listener, consumes those lists in onDismiss, updating counters and rebuilding the
 * cards. Ranked games run a countdown that is saved in onPause and rebuilt in onResume. The score
 * page opens when dossierSelezionato passes the last dossier or the countdown ends.
 */
package com.talbeto.crimebot;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbeto.crimebot.adapter.adapterSelezioneAiuto;
import com.talbeto.crimebot.adapter.adapterSelezioneCarta;
import com.talbeto.crimebot.model.droid.Achievement;
import com.talbeto.crimebot.model.droid.Aiuto;
import com.talbeto.crimebot.model.droid.Anagrafica;
import com.talbeto.crimebot.model.droid.CarrieraReward;
import com.talbeto.crimebot.model.droid.CartaDossier;
import com.talbeto.crimebot.model.droid.DataBaseBOT;
import com.talbeto.crimebot.model.droid.DatiCarrieraElementi;
import com.talbeto.crimebot.model.droid.Dossier;
import com.talbeto.crimebot.model.droid.HorizontalListView;
import com.talbeto.crimebot.model.droid.IndiziExtraNascosti;
import com.talbeto.crimebot.model.droid.Indizio;
import com.talbeto.crimebot.model.droid.Lega;
import com.talbeto.crimebot.model.droid.Livello;
import com.talbeto.crimebot.model.droid.Partita;
import com.talbeto.crimebot.model.droid.Sospettato;
import com.talbeto.crimebot.model.droid.Utility;
import com.talbeto.crimebot.model.droid.tipoAiuto;
import com.talbeto.crimebot.model.droid.tipoElementoCarriera;
import com.talbeto.crimebot.model.droid.tipoEsito;
import com.talbeto.crimebot.model.droid.tipoIndagine;
import com.talbeto.crimebot.model.droid.tipoIndizio;
import com.talbeto.crimebot.model.droid.tipoIndizioAvanzato;
import com.talbeto.crimebot.model.droid.tipoLega;
import com.talbeto.crimebot.model.droid.tipoPartita;
import com.talbeto.crimebot.model.droid.tipoRelazione;
import com.talbeto.crimebot.msg.OkDialog;

import java.util.ArrayList;

public class PageGame extends CulturaAppCompatActivity implements DialogInterface.OnDismissListener {

	/**
	 * Game mode read in onCreate to pick the level source, the ranked flag given to Partita, and
	 * whether the countdown runs. Because it is static, it must be set before this activity
	 * starts. onPause, onResume, onStop and generaDossier also check it.
	 */
	public static tipoPartita tipPartita = tipoPartita.rapida;
	public static tipoLega tipLega = tipoLega.bronzo;
	/**
	 * Difficulty derived in onCreate from the stored level (quick games) or the stored rank
	 * (ranked games) and passed to the Partita constructor. Being static, it keeps the last game's
	 * value after the activity ends.
	 */
	public static int difficoltà = 1;

	public Context context;


	/**
	 * Game state: the dossier list, the current index dossierSelezionato, and the solved, failed,
	 * remaining-attempt and help counters that vaiAiPunteggi_fase2 hands to the score page.
	 */
	public Partita partita;
	/**
	 * Remaining budget of XP video rewards for this session. onCreate sets it from Parametri, and
	 * assegnaXPVideoReward_fase1 lowers it before every request, whether or not the ad then shows.
	 */
	public int numVideoReward = 0;

	/**
	 * Dossier currently on screen. generaCarte, the card click handlers, applicaAiuto and
	 * onDismiss all read and change it, and generaDossier replaces it when the index advances.
	 */
	public Dossier ds1;
	adapterSelezioneCarta adbSCIndizi;
	adapterSelezioneCarta adbSCSospettati;
	/**
	 * Clue row and suspect row. Each generaCarte call replaces their adapters and click listeners,
	 * so positions always refer to the lists built in that call.
	 */
	HorizontalListView lstIndizi;
	HorizontalListView lstSospettati;
	// Assegnazione componenti layout:START
	TextView lblSospettati;
	TextView lblIndizi;
	TextView lblIndagini;
	TextView txtTentativi;
	TextView txtIndagini;
	TextView txtDossierCorrente;
	TextView txtXP;
	TextView lblTimer;
	TextView txtTimer;
	LinearLayout gridTimer;
	LinearLayout gridCrediti;
	LinearLayout gridIndizi;
	LinearLayout gridSospettati;
	RelativeLayout GridAD;
	LinearLayout contenitorePrincipale;
	// Assegnazione componenti layout:END
	DataBaseBOT db = null;

	// Oggetti multimediali:START
	MediaPlayer mp;
	MediaPlayer mpSoundTrack;
	/**
	 * Sound switches read from preferences in onCreate. usaEffSonori decides whether the accuse
	 * dialog plays the right or wrong verdict sound.
	 */
	Boolean usaEffSonori;
	Boolean usaMusica;

	// Contenitori modificati:START
	public static ArrayList<tipoAiuto> listaAiutiGiàUsati;
	/**
	 * Static channels from the dialogs to onDismiss. listaAiutiAttivati holds the help just paid
	 * for, listaEsiti the verdict of an accusation, listaSospettatiModificati a suspect whose
	 * alibi or motive was revealed, and listaIndagini each investigation or mark made. onDismiss
	 * reads them and clears them, and svuotaContenitori replaces them for each new dossier.
	 */
	public static ArrayList<tipoEsito> listaEsiti;
	public static ArrayList<Sospettato> listaSospettatiModificati;
	public static ArrayList<Aiuto> listaAiutiAttivati;


	// Costanti variabili:START
	int tipoVideoReward = 1;
	/**
	 * Flags of the extra-attempts video flow. onDismiss and the reward callback set them, and
	 * vaiAlProssimoCaso resets both when a dossier closes.
	 */
	boolean videoTentativiVisualizzato = false;
	boolean richiestoVideoPerTentativiExtra = false;

	/**
	 * Step run by selezionaAzione after an interstitial closes or fails to show. 0 opens the
	 * scores, 1 the help dialog and 2 the next dossier. Value 3, set by the XP video flow, matches
	 * no case, so nothing follows it.
	 */
	int azioneSelezionata = 0;
	/**
	 * Investigations and attempts spent on the current dossier. Dialogs work on a copy taken when
	 * they open, and these fields grow only in onDismiss. vaiAlProssimoCaso resets both to zero.
	 */
	public int indaginiUsate = 0;
	public int tentativiUsati = 0;
	public static ArrayList<tipoIndagine> listaIndagini;
	/**
	 * Extra-clue keys in the form type, "|", card key, added when an investigation reveals a
	 * clue's extra text. generaCarte reapplies all of them on every rebuild. onDismiss never
	 * clears this list; only onCreate and svuotaContenitori replace it, so a reveal lasts for the
	 * rest of the dossier.
	 */
	public static ArrayList<String> listaIndiziExtra;

	private CountDownTimer countDownTimer;
	private boolean timerHasStarted = false;
	/**
	 * Tick period in milliseconds. onTick treats each call as one second.
	 */
	private final long interval = 1000;
	private long startTime;
	/**
	 * Base ranked time in seconds. inizializzaTimer adds tempo_timer_secondi_bonus to it when
	 * building a new timer.
	 */
	public final int TEMPO_TIMER = 300;
	/**
	 * Extra seconds from owned gadgets, added in onCreate: 30 for code 9 and 15 for code 8, so the
	 * total is 0, 15, 30 or 45.
	 */
	public int tempo_timer_secondi_bonus = 0;
	public int minutiTimer;
	public int secondiTimer;
	/**
	 * Starting minutes and seconds for the display. The seconds field counts down from 60, and
	 * onTick also wraps it back to 60.
	 */
	public final int MINUTI_TIMER = 5;
	public final int SECONDI_TIMER = 60;

	/**
	 * Last help or clue dialog opened. The clue dialog's out-of-investigations path passes it to
	 * mostraIndaginiNonDisponibili so it can be closed before the help dialog opens.
	 */
	public static Dialog dialog;

	// Costanti variabili:END

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_game);
		context = this;

		Log.i("com.talbeto.crimebot.game", "PageGame start");

		// BARRA STATO E PULSANTE HOME:START
		getSupportActionBar().hide();
		// BARRA STATO E PULSANTE HOME:END
		numVideoReward = Parametri.NUM_VIDEO_REWARD();

		// Reuses the main activity's database handle when that instance exists; otherwise it opens
		// its own on this context.
		MainActivity ma0 = MainActivity.getInstance();
		if (ma0 != null){
			db = ma0.getDb();
		}else{
			db = new DataBaseBOT(context);
		}

		// Views must be bound before adattaLinearLayouts and inizializzaGrafica use them, and
		// before generaCarte fills the two lists at the end of onCreate.
		collegaElementi();
		adattaLinearLayouts();
		inizializzaGrafica();
		usaEffSonori = appSettings.getset_boolean(context,
				"CheckBoxDroideEffettiSonori", appSettings.EffettiSonoriDefault,
				false, false);

		usaMusica = appSettings.getset_boolean(context, "CheckBoxDroideMusica",
				appSettings.MusicaDefault, false, false);

		// These lists are static, so they are recreated here to start the session with no entries
		// left over from an earlier game.
		listaAiutiAttivati = new ArrayList<Aiuto>();
		listaAiutiGiàUsati = new ArrayList<tipoAiuto>();
		listaEsiti = new ArrayList<tipoEsito>();
		listaSospettatiModificati = new ArrayList<Sospettato>();
		listaIndagini = new ArrayList<tipoIndagine>();
		listaIndiziExtra = new ArrayList<String>();

		int idLivello = 1;
		// Quick games take the difficulty from the stored level and ranked games from the stored
		// rank. The boolean passed to Partita marks the game as ranked.
		switch (tipPartita) {
			case rapida:
				idLivello = appSettings.getset_integer(context, "livello", 1, false,
						0);
				difficoltà = Livello.getLivelloDifficoltà(idLivello);
				partita = new Partita(difficoltà,false,context);
				break;
			case classificata:
				idLivello = appSettings.getset_integer(context, "rank", 1, false, 0);
				difficoltà = Lega.getLivelloDifficoltà(idLivello);
				partita = new Partita(difficoltà,true,context);
				// Writes zero to the saved countdown. The onResume that follows onCreate then
				// finds nothing to restore and does not start a second timer.
				appSettings.getset_integer(this, "TIMER_Minuti", 0, true, 0);
				appSettings.getset_integer(this, "TIMER_Secondi", 0, true, 0);

				// The countdown is started only while the game is at its first dossier.
				if (partita.dossierSelezionato == 0) {
					// A gadget counts as owned when its durata is 0, the value the suspect dialog
					// stores after a purchase. Code 9 adds 30 s and code 8 adds 15 s, so owning
					// both gives 45 s.
					DatiCarrieraElementi dce = DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(9, tipoElementoCarriera.gadget, context);
					if (dce!=null && dce.durata==0){
						tempo_timer_secondi_bonus += 30;
					}
					dce = DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(8, tipoElementoCarriera.gadget, context);
					if (dce!=null && dce.durata==0){
						tempo_timer_secondi_bonus += 15;
					}

					// The shown time starts from 300 s plus the bonus, less the minute inizializzaTimer
					// takes off: 04:60 without a gadget, 05:30 with the 30-second one.
					minutiTimer = MINUTI_TIMER + (tempo_timer_secondi_bonus > 0 ? 1 : 0);
					secondiTimer = tempo_timer_secondi_bonus > 0 ? tempo_timer_secondi_bonus : SECONDI_TIMER;
					// Starts the countdown with startTime = (300 + bonus) × 1000 ms. With both
					// gadgets that is 345 000 ms, shown as 05:45.
					inizializzaTimer(false);
				}


		}

		// Shows the attempt, investigation and dossier counters for the first dossier, or opens
		// the scores if the game has no dossiers.
		aggiornaParametriGioco();

		// Loads a looping soundtrack whose resource name ends in the number returned by
		// Utility.getNumero(1, 15), at 40% volume. onPause pauses it, onStop stops it, and
		// onResume restarts it or builds a new one.
		if (usaMusica) {
			int numMusica = Utility.getNumero(1, 15);
			String nomeRisorsa = "soundtrack" + String.valueOf(numMusica);
			int idrisorsa = Utility.getSuonoDaChiaveRisorsaFile(nomeRisorsa, context);
			mpSoundTrack = MediaPlayer.create(context, idrisorsa);
			mpSoundTrack.setVolume(0.4f, 0.4f);
			mpSoundTrack.setLooping(true);
			mpSoundTrack
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						public void onCompletion(MediaPlayer mp1) {
							mp1.release();
						}
					});
			mpSoundTrack.start();
		}

		// Builds the first dossier's cards last, once partita, the counters and the static lists
		// all exist.
		generaDossier();
	}

	/**
	 * Binds the fixed views of the game layout and sets the section labels, two of them in
	 * uppercase. The horizontal lists stay empty until generaCarte gives them adapters.
	 */
	private void collegaElementi() {
		// Assegnazione codice componenti layout:START
		txtTentativi = (TextView) findViewById(R.id.txtTentativi);
		txtIndagini = (TextView) findViewById(R.id.txtIndagini);
		txtDossierCorrente = (TextView) findViewById(R.id.txtDossierCorrente);
		txtXP = (TextView) findViewById(R.id.txtXP);
		lblTimer =  (TextView) findViewById(R.id.lblTimer);
		txtTimer =  (TextView) findViewById(R.id.txtTimer);
		gridTimer = (LinearLayout) findViewById(R.id.gridTimer);
		contenitorePrincipale = (LinearLayout) findViewById(R.id.contenitorePrincipale);
		gridCrediti = (LinearLayout) findViewById(R.id.gridCrediti);

		gridIndizi = (LinearLayout) findViewById(R.id.gridIndizi);
		gridSospettati = (LinearLayout) findViewById(R.id.gridSospettati);

		lblSospettati = (TextView) findViewById(R.id.lblSospettati);
		lblIndizi = (TextView) findViewById(R.id.lblIndizi);
		lblIndagini = (TextView) findViewById(R.id.lblIndagini);

		lblSospettati.setText(context.getString(R.string.ui_sospettati_eti)
				.toUpperCase());
		lblIndizi.setText(context.getString(R.string.ui_indizi_eti)
				.toUpperCase());
		lblIndagini.setText(context.getString(R.string.ui_indagini_eti));

		lstIndizi = (HorizontalListView) findViewById(R.id.lstIndizi);
		lstSospettati = (HorizontalListView) findViewById(R.id.lstSospettati);
		// Assegnazione codice componenti layout:END
	}

	/**
	 * Sizes the three main rows from the display height that MainActivity stores, minus the dp70
	 * dimension: 8% for credits and 40% each for suspects and clues. For example, a 1920 px
	 * display where dp70 resolves to 140 px leaves 1780, giving 142, 712 and 712 px after
	 * truncation.
	 */
	public void adattaLinearLayouts(){
		double dpDiff = this.getResources()
				.getDimension(R.dimen.dp70);
		// SCHERMO
		double heightSchermo = (double) MainActivity.heightDisplay;
		heightSchermo = heightSchermo - dpDiff;

		gridCrediti = (LinearLayout) findViewById(R.id.gridCrediti);
		gridIndizi = (LinearLayout) findViewById(R.id.gridIndizi);
		gridSospettati = (LinearLayout) findViewById(R.id.gridSospettati);
		gridCrediti.getLayoutParams().height = (int) (heightSchermo * 0.08);
		gridSospettati.getLayoutParams().height = (int) (heightSchermo * 0.40);
		gridIndizi.getLayoutParams().height = (int) (heightSchermo * 0.40);


		// The layout params were changed in place, so requestLayout is needed for the new heights
		// to take effect.
		gridIndizi.requestLayout();
		gridCrediti.requestLayout();
		gridSospettati.requestLayout();
	}

	/**
	 * Click handlers named in the layout. Each one only shows an explanation message for the
	 * attempt or investigation counter.
	 */
	public void visualizzaSpiegazioneTentativi(View v) {
		OkDialog.getMessaggioPulsanteOK(
				context,
				context.getString(R.string.tentativi),
				context.getString(R.string.tentativi_spiegazione)).show();
	}

	public void visualizzaSpiegazioneIndagini(View v) {
		OkDialog.getMessaggioPulsanteOK(
				context,
				context.getString(R.string.ui_indagini_eti),
				context.getString(R.string.indagini_spiegazione)).show();
	}

	/**
	 * Cancels the countdown. The empty catch covers games where no timer was ever created, such as
	 * quick games, where countDownTimer stays null.
	 */
	public void resettaProcessi() {

		try {countDownTimer.cancel();} catch (Exception e) {}

	}

	/**
	 * Formats the timer as two-digit minutes and seconds; for example, 4 and 7 give 04:07.
	 */
	private void scriviTempo(){
		txtTimer.setText(String.format("%02d", minutiTimer) + ":" +
				String.format("%02d", secondiTimer));
	}

	/**
	 * Builds and starts the ranked countdown. A new timer takes its length from 300 s plus the
	 * bonus and first lowers minutiTimer by one, because the display counts 60 seconds per minute.
	 * A restored timer takes its length from the saved fields; for example, 3 min 20 s gives 200
	 * 000 ms. onFinish ends the game through vaiAiPunteggi.
	 */
	private void inizializzaTimer(Boolean ripristinaTimer) {
		if (!ripristinaTimer){
			startTime =  (TEMPO_TIMER + tempo_timer_secondi_bonus) * 1000;
			minutiTimer--;
		}else {
			startTime =  (minutiTimer * 60 * 1000) + (secondiTimer * 1000);
		}


		scriviTempo();
		countDownTimer = new CountDownTimer(startTime, interval) {

			// Chiamato ad ogni intervallo (ogni secondo)
			public void onTick(long millisUntilFinished) {
				// Seconds wrap to 60 when they reach 0, so after 04:01 the display shows 03:60.
				// The actual end comes from the timer length, not from these display fields.
				--secondiTimer;
				if (secondiTimer <= 0){
					--minutiTimer;
					secondiTimer = 60;
				}
				scriviTempo();
			}

			// This is called after the last interval.
			public void onFinish() {
				// At zero, vaiAiPunteggi clears the saved time and opens the score page.
				countDownTimer.cancel();
				vaiAiPunteggi() ;
			}

		};

		countDownTimer.start();

	}

	/**
	 * Shows an interstitial ad. Whether it closes or fails to show, play continues with the step
	 * stored in azioneSelezionata.
	 */
	private void gestisciAds() {

		((MyApplication) getApplication()).interstitialGoogleAd_Show(this,
				new AMob.AdMobInterstitialListener() {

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
	 * Runs the step chosen before the ad. Values other than 0, 1 and 2 do nothing.
	 */
	private void selezionaAzione() {

		switch (azioneSelezionata) {
			case 0:
				vaiAiPunteggi_fase2() ;
				break;
			case 1:
				ContentDialogAiuti_Visualizza();
				break;
			case 2:
				vaiAlProssimoCaso(true);
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        return true;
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
	 * Stops the soundtrack and, in ranked games, the countdown; exceptions from the player are
	 * ignored. onPause has already saved the remaining ranked time, since Android always calls
	 * onPause before onStop.
	 */
	@Override
	public void onStop() {
		super.onStop();
		try {
			if (mpSoundTrack != null) {
				if (mpSoundTrack.isPlaying()) {
					mpSoundTrack.stop();
				}
			}
		} catch (Exception e) {
		}

		if (countDownTimer != null) {
			if (tipPartita == tipoPartita.classificata) {
				countDownTimer.cancel();
			}
		}
	}

	/**
	 * In ranked games, saves the current minutes and seconds and cancels the timer, so onResume
	 * can rebuild it from those values. The soundtrack is only paused here, so onResume can start
	 * it again.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (tipPartita == tipoPartita.classificata) {
			appSettings.getset_integer(this, "TIMER_Minuti", 0, true, minutiTimer);
			appSettings.getset_integer(this, "TIMER_Secondi", 0, true, secondiTimer);
			countDownTimer.cancel();
		}

		try {
			if (mpSoundTrack != null) {
				if (mpSoundTrack.isPlaying()) {
					mpSoundTrack.pause();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Creates and starts a looping soundtrack chosen by Utility.getNumero(1, 6), at 40% volume.
	 * onResume uses it when no player exists or when the old one can no longer start.
	 */
	private void inizializzaMusica() {
		int numeroCasuale = Utility.getNumero(1, 6);
		String nomeRisorsa = "soundtrack" + String.valueOf(numeroCasuale);
		int id = Utility.getSuonoDaChiaveRisorsaFile(nomeRisorsa, context);
		mpSoundTrack = MediaPlayer.create(context, id);
		mpSoundTrack.setVolume(0.4f, 0.4f);
		mpSoundTrack.setLooping(true);
		mpSoundTrack
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});

		mpSoundTrack.start();
	}

	/**
	 * Restarts the music if it is enabled, restores a saved ranked countdown, and one second later
	 * submits the achievements queued on the main activity.
	 */
	@Override
	public void onResume() {
		super.onResume();
		context = this;

		Boolean usaMusica = appSettings.getset_boolean(this,
				"CheckBoxDroideMusica", appSettings.MusicaDefault, false, false);
		if (usaMusica) {
			if (mpSoundTrack == null) {
				inizializzaMusica();
			} else {
				try {
					// A MediaPlayer that onStop has stopped throws IllegalStateException on
					// start(), because it would first need preparing again. The catch then builds
					// a new player instead.
					mpSoundTrack.start();
				} catch (IllegalStateException e){
					inizializzaMusica();
				}
			}
		}

		// Restores a ranked countdown saved in onPause. A saved value of zero minutes and zero
		// seconds counts as "nothing saved", so no timer is restarted in that case.
		if (tipPartita == tipoPartita.classificata) {
			int minuti = appSettings.getset_integer(this, "TIMER_Minuti", 0, false, 0);
			int secondi = appSettings.getset_integer(this, "TIMER_Secondi", 0, false, 0);
			if (minuti > 0 || secondi > 0) {
				minutiTimer = minuti;
				secondiTimer = secondi;
				inizializzaTimer(true);
			}
		}

		// Achievement submissions queued in MainActivity are sent from this page, with this
		// activity set as their popup window.
		MainActivity main = MainActivity.getInstance();
		if (main != null) {
			if (main.getGgam() != null) {
				main.getGgam().setWindowPopup(this);

				//attendi un secondo che la pagina si sia caricata quindi effettua la submit degli achievements
				Handler  handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(new Runnable() {
					public void run() {
						// Each queued entry is submitted by name together with its step data.
						// clearGgamSubmissionInfo runs after the loop, so entries are not sent
						// again on the next resume.
						for (MainActivity.ggamSubmissionInfo ggamSub : main.getListAchievementsTobeRequested()) {
								main.getGgam().SubmitAchievementsSingleRequestByName(PageGame.this,
										ggamSub.name,
										ggamSub.isStepBased,
										ggamSub.numsteps);
						}
						main.clearGgamSubmissionInfo();
						}
				}, 1000);
			}
		}
	}

	/**
	 * Cancels the timer and releases the soundtrack player. Setting the field to null stops onStop
	 * or onResume code on a later instance path from touching a released player.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		resettaProcessi();
		try {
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
	 * Clears the saved ranked time so a later onResume does not restart the countdown. It then
	 * goes straight to the score page through selezionaAzione with step 0, without an ad.
	 */
	private void vaiAiPunteggi() {
		appSettings.getset_integer(this, "TIMER_Minuti", 0, true, 0);
		appSettings.getset_integer(this, "TIMER_Secondi", 0, true, 0);
		azioneSelezionata = 0;
		selezionaAzione();
	}




	/**
	 * Passes the game totals to PageScore as extras: difficulty, solved and failed dossiers,
	 * attempts left over, the ranked flag and the number of dossiers.
	 */
	private  void vaiAiPunteggi_fase2() {
		Intent myIntent = new Intent(this, PageScore.class);
		myIntent.putExtra("livelloDifficoltà", partita.livelloDifficoltà);
		myIntent.putExtra("numDossierIndovinati", partita.numDossierIndovinati);
		myIntent.putExtra("numDossierSbagliati", partita.numDossierSbagliati);
		myIntent.putExtra("numTentativiRimasti", partita.numTentativiRimasti);
		myIntent.putExtra("partitaClassificata", partita.partitaClassificata);
		int numListaDossier = partita.listaDossier.size();
		myIntent.putExtra("numListaDossier", numListaDossier);
		startActivity(myIntent);
	}


	/**
	 * Refreshes the header counters as used/max for the current dossier, or opens the scores when
	 * dossierSelezionato is past the end. For example, with 5 dossiers, index 2 shows 3/5 and
	 * index 5 ends the game.
	 */
	private void aggiornaParametriGioco()  {
		if (partita.dossierSelezionato + 1 > partita.listaDossier.size()) {
			vaiAiPunteggi();
		} else {
			txtTentativi.setText(String.valueOf(tentativiUsati) + "/"
					+ String.valueOf(partita.listaDossier.get(partita.dossierSelezionato).tentativiMAX));
			txtIndagini.setText(String.valueOf(indaginiUsate) + "/"
					+ String.valueOf(partita.listaDossier.get(partita.dossierSelezionato).indaginiMAX) + "  (\uD83D\uDD0D)");
			txtDossierCorrente.setText(String.valueOf(partita.dossierSelezionato + 1) + "/"
					+ String.valueOf(partita.listaDossier.size()));
			txtXP.setText(String.valueOf(appSettings.getset_integer(context,
					"puntiXP", 0, false, 0)));
		}
	}

	/**
	 * Replaces every static channel list, including the extra-clue keys that onDismiss never
	 * clears, so nothing carries over to the next dossier.
	 */
	private void svuotaContenitori() {
		listaAiutiGiàUsati = new ArrayList<tipoAiuto>();
		listaAiutiAttivati = new ArrayList<Aiuto>();
		listaEsiti = new ArrayList<tipoEsito>();
		listaSospettatiModificati = new ArrayList<Sospettato>();

		listaIndiziExtra = new ArrayList<>();
		listaIndagini = new ArrayList<tipoIndagine>();
	}

	/**
	 * The timer row stays invisible except in ranked games.
	 */
	private void inizializzaGrafica() {
		gridTimer.setVisibility(View.INVISIBLE);
		switch (tipPartita) {
			case classificata:
				gridTimer.setVisibility(View.VISIBLE);
				break;
		}
	}


	/**
	 * Loads the dossier at dossierSelezionato into ds1 and builds its cards. When the index is
	 * past the end, it only stops a ranked timer: aggiornaParametriGioco shows the scores.
	 */
	private void generaDossier()  {
		svuotaContenitori();
		txtXP.setText(String.valueOf(appSettings.getset_integer(context,
				"puntiXP", 0, false, 0)));
		if (partita.dossierSelezionato < partita.listaDossier.size()) {
			ds1 = partita.listaDossier.get(partita.dossierSelezionato);
			Boolean videoRicevuto = false;
			generaCarte(videoRicevuto);
		} else {
			if (tipPartita == tipoPartita.classificata) {
				resettaProcessi();
			}
		}
	}

	/**
	 * Rebuilds both card rows from ds1 and the extra-clue keys. It runs for each new dossier and
	 * again after a help, a clue investigation or a suspect mark, so card text follows the flags
	 * stored on ds1. The parameter is not read.
	 */
	private void generaCarte(Boolean videoTentativiRicevuto)  {

		ArrayList<CartaDossier> listaCarte = new ArrayList<CartaDossier>();
		//Aggiunge eventuali indizi extra
		if (listaIndiziExtra.size()>0){
			// Each key marks a clue's extra text as visible on ds1. Victim, weapon and advanced
			// keys match by prefix. Any other key matches every clue whose type name and value
			// both occur in it as substrings.
			for (String chiave: listaIndiziExtra){
				if (chiave.startsWith(String.valueOf(tipoIndizio.vittima) + "|")){
					ds1.colpevole.vittima.indizioExtraVisibile = true;
				}else if (chiave.startsWith(String.valueOf(tipoIndizio.armaOmicidio) + "|")){
					ds1.colpevole.arma.indizioExtraVisibile = true;
				}else if (chiave.startsWith(String.valueOf(tipoIndizio.avanzato) + "|")){
					ds1.indizioAvanzato.indizioExtraVisibile = true;
				}else {
					for (Indizio ind: ds1.listaIndiziFinale){
						if (chiave.contains(String.valueOf(ind.tipo))){
							if (chiave.contains(ind.valore)){
								ind.indizioExtraVisibile = true;
							}
						}
					}
				}
			}
		}


		String descrizioneIndizio_FINALE;

		// INDIZIO VITTIMA
		descrizioneIndizio_FINALE = ds1.colpevole.vittima.descrizioneIndizio;

		// On the victim card, the extra text is appended only after it has been revealed.
		descrizioneIndizio_FINALE = (ds1.colpevole.vittima.indizioExtraVisibile) ?  descrizioneIndizio_FINALE + " " + ds1.colpevole.vittima.indizioExtra: descrizioneIndizio_FINALE;

		listaCarte.add(new CartaDossier(
				context.getString(R.string.ui_omicidio),
				context.getString(R.string.ui_carta_vittima).toUpperCase(),
				descrizioneIndizio_FINALE,
				ds1.colpevole.vittima.immagine,
				"indizio",
				ds1.colpevole.vittima.indizioExtraDisponibile,
				ds1.colpevole.vittima.indizioExtraVisibile,
				ds1.colpevole.vittima.spiegazione,
				ds1.colpevole.vittima.indizioExtra,
				tipoIndizio.vittima));

		// INDIZIO CARTA ARMA DELITTO
		String valorearma = ds1.colpevole.vittima.arma.descArma;
		// The weapon card shows its explanation only while the extra text is still hidden. Once
		// the extra is revealed, it is appended to the weapon description and the explanation is
		// cleared.
		String spiegazione = "";
		// Fixed resource key passed to IndiziExtraNascosti to build the weapon's extra text.
		String valoreRisorsa =  "I|5";
		if (ds1.colpevole.vittima.arma.indizioExtraDisponibile){
			spiegazione = context.getString(R.string.indizio_extra_arma_spiegazione);
		}

		String indizioArmaExtra = getIndizioExtra(valoreRisorsa);

		if (ds1.colpevole.vittima.arma.indizioExtraVisibile) {
			valorearma = valorearma + " "  + indizioArmaExtra;
			spiegazione = "";
		}


		listaCarte.add(new CartaDossier(
				context.getString(R.string.arma_delitto_eti),
				context.getString(R.string.ui_carta_indizio).toUpperCase(),
				valorearma,
				"carta_arma_delitto",
				"indizio",
				ds1.colpevole.vittima.arma.indizioExtraDisponibile,
				ds1.colpevole.vittima.arma.indizioExtraVisibile,
				spiegazione,
				indizioArmaExtra,
				tipoIndizio.armaOmicidio));

		// INDIZI SCENA DEL CRIMINE ( esclusi quelli da nascondere )
		String descrizioneIndizio = "";
		String chiave="";
		String indizioExtra="";
		String tipoOggetto="";
		// Scene clue cards take their subtitle from the image name: testimony, object, or scene by
		// default. Clue types listed in indiziDaNascondereDaDossier get no card.
		for (Indizio indizio : ds1.listaIndiziFinale) {

			tipoOggetto = context.getString(R.string.ui_carta_scenacrimine);
			if (indizio.immagine.contains("testim")){
				tipoOggetto = context.getString(R.string.ui_carta_testimone);
			}else if (indizio.immagine.contains("oggetto")){
				tipoOggetto = context.getString(R.string.ui_carta_oggetto);
			}

			if (!ds1.indizioAvanzato.indiziDaNascondereDaDossier.contains(indizio.tipo)) {
				descrizioneIndizio = indizio.descrizioneIndizio;
				indizioExtra = indizio.descrizioneIndizioExtra;
				// The extra text is built only once from the clue's resource key and cached on the
				// clue, so later rebuilds reuse it instead of building it again.
				if ((indizioExtra == null) || (indizioExtra.equals(""))){
					indizioExtra = getIndizioExtra(indizio.indizioExtra);
					indizio.descrizioneIndizioExtra = indizioExtra;
				}

				descrizioneIndizio_FINALE = descrizioneIndizio;
				// Extra text is appended only when the clue has one, it has been revealed, and it
				// is not empty.
				if ((indizio.indizioExtraDisponibile) && (indizio.indizioExtraVisibile)  && ( !indizioExtra.equals("") )) {
					descrizioneIndizio_FINALE = descrizioneIndizio_FINALE + " "  + indizioExtra;
				}

				// Profession and alibi clues get a card only when the weapon's armaGenerata is not
				// 1. Every other clue type always gets its card.
				if ((indizio.tipo == tipoIndizio.professione) || (indizio.tipo == tipoIndizio.alibi)) {
					if (ds1.colpevole.vittima.arma.armaGenerata != 1) {
						listaCarte.add(new CartaDossier(
								tipoOggetto,
								context.getString(R.string.ui_carta_indizio).toUpperCase(),
								descrizioneIndizio_FINALE,
								indizio.immagine, "indizio|"+indizio.valore,
								indizio.indizioExtraDisponibile,
								indizio.indizioExtraVisibile,
								indizio.spiegazione,
								indizioExtra,
								indizio.tipo));
					}
				} else {
					listaCarte.add(new CartaDossier(
							tipoOggetto,
							context.getString(R.string.ui_carta_indizio).toUpperCase(),
							descrizioneIndizio_FINALE,
							indizio.immagine,
							"indizio|"+indizio.valore,
							indizio.indizioExtraDisponibile,
							indizio.indizioExtraVisibile,
							indizio.spiegazione,
							indizioExtra,
							indizio.tipo));
				}

			}
		}

		// AGGIUNGE LA CARTA DELL'INDIZIO AVANZATO
		chiave = "";
		// Advanced clue card, built only when the dossier has one. Its fields are copied into
		// locals, so placeholder replacements change only this build, and the template on ds1
		// keeps its placeholders for the next rebuild.
		if (ds1.indizioAvanzato.tipo != tipoIndizioAvanzato.nessuno) {
			String titoloCarta = ds1.indizioAvanzato.titoloCarta;
			String descrizioneCarta = ds1.indizioAvanzato.descrizioneCarta;
			String tipoCarta = ds1.indizioAvanzato.tipoCarta;
			String url_immagine = ds1.indizioAvanzato.url_immagine;
			String spiegazioneAvanzato = ds1.indizioAvanzato.spiegazione;
			String indizioExtraAvanzato = ds1.indizioAvanzato.indizioExtra;
			boolean indizioExtraDisponibileAvanzato = ds1.indizioAvanzato.indizioExtraDisponibile;
			boolean indizioExtraVisibileAvanzato = ds1.indizioAvanzato.indizioExtraVisibile;
			String forzatura = "";



			// Each advanced type fills its text from the culprit's traits. Cases that draw a
			// random number can show different wording on each rebuild, because generaCarte runs
			// again after helps and investigations.
			switch (ds1.indizioAvanzato.tipo) {
				case difesa_vittima:
					// The text is read from the resource file under a key built from the culprit's
					// body-mark type.
					chiave = "forzatura_difesa_vittima_" + ds1.colpevole.segniCorpo.tipoCOR;
					forzatura = Utility.getValoreDaChiaveRisorsaFile(chiave, context);
					descrizioneCarta = forzatura;
					break;
				case profilo_assassino:
					chiave = "forzatura_profilo_assassino_"
							+ ds1.colpevole.corporatura.tipoCOR
							+ "_" + ds1.colpevole.altezza.tipoSTA;
					forzatura = Utility
							.getValoreDaChiaveRisorsaFile(chiave, context);
					descrizioneCarta = forzatura;
					break;
				case fuga_assassino:
					chiave = "forzatura_fuga_assassino_"
							+ ds1.colpevole.segniCorpo.tipoCOR;
					forzatura = Utility
							.getValoreDaChiaveRisorsaFile(chiave, context);
					descrizioneCarta = forzatura;
					break;
				case biglietto_aereo:
					forzatura = ds1.colpevole.nazionalita.valore;
					forzatura = Anagrafica.getCittaNazione(forzatura, context)
							.toUpperCase();
					descrizioneCarta = descrizioneCarta.replace("_CITTA_",
							forzatura);
					break;
				case relazione:
					int randomNumber = 0;
					// Picks one of the numbered wordings stored for the culprit's relation type.
					randomNumber = Utility.getNumero(1, 4);
					chiave = "forzatura_relazione_"
							+ ds1.colpevole.relazione.tipoREL + "_"
							+ String.valueOf(randomNumber);
					forzatura = Utility
							.getValoreDaChiaveRisorsaFile(chiave, context);
					descrizioneCarta = forzatura;
					break;
				case video_sorveglianza:
					// Below difficulty 3, the extra text gives a height band and the voice; from
					// difficulty 3 up, it gives only the voice.
					if (ds1.livelloDifficoltà < 3) {
						// Altezza espressa in centimetri, es. "175 cm"
						String altezzaTesto = context.getString(R.string.tratto_altezza_val_2);
						int altezzaCm = Integer.parseInt(ds1.colpevole.altezza.valore
								.replace(" ", "").replace("cm", ""));
						// Height bands: under 160 uses the first text, 160 to 179 keeps the
						// default second text, and 180 and over uses the third. For example, 175
						// keeps the second.
						if (altezzaCm < 160) {
							altezzaTesto = context.getString(R.string.tratto_altezza_val_1);
						} else if (altezzaCm >= 180) {
							altezzaTesto = context.getString(R.string.tratto_altezza_val_3);
						}
						indizioExtraAvanzato = indizioExtraAvanzato
								+ " "
								+ context.getString(R.string.tratto_altezza_eti)
								+ ": "
								+ altezzaTesto.toUpperCase()
								+ ", "
								+ context.getString(R.string.tratto_voce_eti)
								+ ": "
								+ ds1.colpevole.voce.valore.toUpperCase();
					} else {
						indizioExtraAvanzato = indizioExtraAvanzato
								+ " "
								+ context.getString(R.string.tratto_voce_eti)
								+ ": "
								+ ds1.colpevole.voce.valore.toUpperCase();
					}
					break;
				case tracce_sangue:
					indizioExtraAvanzato = indizioExtraAvanzato
							+ " "
							+ ds1.colpevole.sangue.valore.toUpperCase();
					break;
				case minaccia_morte:
					// Until the extra is revealed, the placeholder gets a randomly chosen voice,
					// which may differ from the culprit's. Once revealed, it shows the culprit's
					// real voice.
					randomNumber = Utility.getNumero(1, 8);
					String voce = Utility.getValoreDaChiaveRisorsaFile(
							"tratto_voce_val_" + String.valueOf(randomNumber),
							context);
					descrizioneCarta = descrizioneCarta.replace("_VOCE_",
							(indizioExtraVisibileAvanzato) ? ds1.colpevole.voce.valore
									.toUpperCase() : voce);
					break;
				case foto_compromettenti:
					indizioExtraAvanzato = indizioExtraAvanzato
							+ " "
							+ context.getString(R.string.tratto_capelli_eti)
							+ ": "
							+ ds1.colpevole.capelli.valore.toUpperCase()
							+ ", "
							+ context.getString(R.string.tratto_sesso_eti)
							+ ": "
							+ ds1.colpevole.sesso.valore.toUpperCase();
					break;
				case vittima_segno:
					// The letter is the surname initial when the random number is below 5, and the
					// first-name initial otherwise.
					String s = ds1.colpevole.anagrafica.nome.substring(0, 1);
					randomNumber = Utility.getNumero(1, 10);
					String lettera = (randomNumber < 5) ? ds1.colpevole.anagrafica.cognome
							.substring(0, 1) : s;
					descrizioneCarta = descrizioneCarta.replace("_LETTERA_",
							lettera.toUpperCase());
					break;
				case indizio_trafugato:
					randomNumber = Utility.getNumero(1, 4);
					// The word is the first name for 1, the surname for 2, and the company name
					// otherwise. The fragment shown is its first third, or its first half when the
					// third is a single character or less. A 7-letter word gives 2 characters; a
					// 5-letter word gives 1, then falls back to 2.
					String parola = (randomNumber == 1) ? ds1.colpevole.anagrafica.nome
							: (randomNumber == 2) ? ds1.colpevole.anagrafica.cognome
							: ds1.colpevole.azienda.valore;
					s = parola.substring(0, parola.length() / 3);
					s = (s.length() > 1) ? s : parola.substring(0,
							parola.length() / 2);
					descrizioneCarta = descrizioneCarta.replace("_PAROLA_", s);
					break;
				case ricatto:
					indizioExtraAvanzato = indizioExtraAvanzato.replace(
							"_VOCE_", ds1.colpevole.voce.valore.toUpperCase());
					indizioExtraAvanzato = indizioExtraAvanzato
							.replace("_SESSO_",
									ds1.colpevole.sesso.valore.toUpperCase());
					break;

				case cassaforte: {
					// Strangers, neighbours and colleagues get the first safe description; every
					// other relation type gets the second.
					if ((ds1.colpevole.relazione.tipoREL == tipoRelazione.sconosciuto) ||
							(ds1.colpevole.relazione.tipoREL == tipoRelazione.vicino) ||
							(ds1.colpevole.relazione.tipoREL == tipoRelazione.collega)) {
						descrizioneCarta = context.getString(R.string.forzatura_cassaforte_descrizione_1);
					} else {
						descrizioneCarta = context.getString(R.string.forzatura_cassaforte_descrizione_2);
					}
					break;
				}

			}
			// The advanced extra text is appended under the same three conditions as for scene
			// clues: available, revealed and not empty.
			descrizioneCarta = (indizioExtraDisponibileAvanzato) && (indizioExtraVisibileAvanzato) && (!indizioExtraAvanzato.equals("")) ? descrizioneCarta + " " + indizioExtraAvanzato : descrizioneCarta;

			listaCarte.add(new CartaDossier(
					titoloCarta,
					tipoCarta,
					descrizioneCarta,
					url_immagine,
					"indizioavanzato",
					indizioExtraDisponibileAvanzato,
					indizioExtraVisibileAvanzato,
					spiegazioneAvanzato,
					indizioExtraAvanzato,
					tipoIndizio.avanzato));
		}

		// AGGIUNGE LA CARTA AIUTI
		listaCarte.add(new CartaDossier(context.getString(R.string.ui_carta_aiuto).toUpperCase(),
				context.getString(R.string.ui_carta_aiuto).toUpperCase(),
				context.getString(R.string.ui_carta_aiuto_descrizione),
				"carta_distintivo", "aiuto"));


		// AGGIUNGE LA CARTA PROMO CRIMEBOT2 SE LA PROMO È ATTIVA
		Boolean promoCrimeBot2Attiva  = appSettings.getset_boolean(context, "PromoCrimeBot2",
				appSettings.PromoCrimeBot2_Default, false, false);
		// The promotional card appears only while the stored preference is on and the remote flag
		// is 1, and only from the second dossier onward.
		if (promoCrimeBot2Attiva) {
			if (GRem.getInstance().PROMO_CRIMEBOT_2_CARTA == 1) {
				if (partita.dossierSelezionato > 0) {
					listaCarte.add(new CartaDossier(
							context.getString(R.string.cb2_carta_titolo).toUpperCase(),
							context.getString(R.string.cb2_tipo_ads).toUpperCase(),
							context.getString(R.string.cb2_carta_desc),
							"carta_notizie", "crimebot2"));
				}
			}
		}


		// The click handler maps positions straight into listaCarte, so the adapter must be built
		// from that same list.
		adbSCIndizi = new adapterSelezioneCarta(PageGame.this, 0, listaCarte);
		lstIndizi.setAdapter(adbSCIndizi);

		lstIndizi
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
											View view, int position, long id) {

						CartaDossier cd1 = listaCarte.get(position);

						// Dispatches on the card key: the help card opens the help shop, the
						// promotional card opens a store page, and any other card opens a clue
						// dialog with the current investigation budget.
						if (cd1.chiave.equals("aiuto")) {
							ContentDialogAiuti_Visualizza();
						}else if (cd1.chiave.equals("crimebot2")) {
							// Writes the promotion preference as false, so the card is gone from
							// the next rebuild, then opens the store page of the promoted package.
							// If no app handles the market URI, the web store page opens instead.
							appSettings.getset_boolean(PageGame.this.context, "PromoCrimeBot2",
									appSettings.PromoCrimeBot2_Default, true, false);
							final String appPackage = "com.talbeto.crimebot2";
							Uri uri = Uri.parse("market://details?id=" + appPackage);
							Intent intent = new Intent(Intent.ACTION_VIEW,uri);
							intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
							try {
								PageGame.this.startActivity(intent);
							} catch (ActivityNotFoundException e) {
								PageGame.this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
							}

						} else {
							ContentDialogIndizio_Visualizza(cd1, ds1,
									ds1.indaginiMAX,indaginiUsate);
						}
					}
				});

		ArrayList<CartaDossier> listaCarteSospettati = new ArrayList<CartaDossier>();
		String titoloCarta = "";
		// Suspect cards follow the order of listaSospettatiFinale, and the click handler relies on
		// that order to find the suspect by position. A check mark is prefixed to the title when
		// the suspect has been marked.
		for (Sospettato sospettato : ds1.listaSospettatiFinale) {
			titoloCarta = context.getString(R.string.ui_sospettato_eti);
			if (sospettato.isSpuntaAttiva){
				titoloCarta = "\u2714 " + context.getString(R.string.ui_sospettato_eti);
			}

			listaCarteSospettati.add(new CartaDossier(
					titoloCarta,
					context.getString(R.string.ui_sospettato_sottotitolo).toUpperCase(),
					sospettato.anagrafica.nome.toUpperCase() + " "
							+ sospettato.anagrafica.cognome.toUpperCase(),
					sospettato.url_immagine,
					"sospettato"));
		}

		adbSCSospettati = new adapterSelezioneCarta(PageGame.this, 0,
				listaCarteSospettati);
		lstSospettati.setAdapter(adbSCSospettati);

		lstSospettati
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
											View view, int position, long id) {

						CartaDossier cd1 = listaCarteSospettati.get(position);
						Sospettato sos = ds1.listaSospettatiFinale
								.get(position);
						// The dialog receives snapshots of the attempt and investigation counters
						// taken at the moment of the click.
						ContentDialogSospettato_Visualizza(sos, ds1,
								ds1.tentativiMAX, tentativiUsati, ds1.indaginiMAX,
								indaginiUsate);
					}
				});
	}

	/**
	 * Resolves the display text of an extra clue from its resource key, using the current dossier.
	 */
	private String getIndizioExtra(String valoreRisorsaIndiziExtra) {
		String indizio = "";

		IndiziExtraNascosti indE = new IndiziExtraNascosti(valoreRisorsaIndiziExtra,ds1,context);
		indizio = indE.descrizioneIndizioExtra;

		return indizio;
	}

	/**
	 * Always offers extra investigations and extra attempts. A hiding help is offered only when at
	 * least one clue outside listaIndizi_Utili is of that kind (object, witness or scene, judged
	 * by title or image name). Suspect removal is offered only with more than two suspects. For
	 * example, a dossier with three suspects whose unused clues are all witnesses gets four helps.
	 */
	private ArrayList<Aiuto> generaAiuti()  {
		ArrayList<Aiuto> listaAiuti =new ArrayList<Aiuto>();
		Boolean usa_oggetti = false;
		Boolean usa_testimoni = false;
		Boolean usa_scena_crimine = false;
		Boolean usa_sospettati = false;
		Aiuto aiuto1 = new Aiuto(tipoAiuto.indaginiExtra, context);
		Aiuto aiuto2 = new Aiuto(tipoAiuto.tentativiExtra, context);
		Aiuto aiuto3 = new Aiuto(tipoAiuto.nascondiOggettiInutili, context);
		Aiuto aiuto4 = new Aiuto(tipoAiuto.nascondiTestimonianzeInutili, context);
		Aiuto aiuto5 = new Aiuto(tipoAiuto.rimuoviSospettato, context);
		Aiuto aiuto6 = new Aiuto(tipoAiuto.analizzaScenaCrimine, context);
		listaAiuti.add(aiuto1);
		listaAiuti.add(aiuto2);

		for (Indizio indizio : ds1.listaIndiziFinale){
			// salta gli indizi utili
			if (ds1.listaIndizi_Utili.contains(indizio)){
				continue;
			}


			if ((indizio.titolo.equals(context.getString(R.string.ui_carta_testimone))) || (indizio.immagine.contains("testi"))){
				usa_testimoni = true;
			}

			if ((indizio.titolo.equals(context.getString(R.string.ui_carta_oggetto))) || (indizio.immagine.contains("oggetto"))){
				usa_oggetti = true;
			}

			if ((indizio.titolo.equals(context.getString(R.string.ui_carta_scenacrimine))) || (indizio.immagine.contains("scenacr"))){
				usa_scena_crimine = true;
			}

		}

		if (ds1.listaSospettatiFinale.size()>2){
			usa_sospettati = true;
		}


		if (usa_oggetti){
			listaAiuti.add(aiuto3);
		}

		if (usa_testimoni){
			listaAiuti.add(aiuto4);
		}

		if (usa_sospettati){
			listaAiuti.add(aiuto5);
		}

		if (usa_scena_crimine){
			listaAiuti.add(aiuto6);
		}

		return listaAiuti;
	}

	/**
	 * Consumes what a closed help, clue or suspect dialog left in the static lists, in a fixed
	 * order: the paid help, then the accusation outcome, then a modified suspect, then the
	 * investigations. Each block clears its list so a later dismissal does not repeat it.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {

		Boolean ok = false;

		// Only the first activated help is applied, and the list is cleared before applying it.
		// The video-XP path reopens the help dialog, and that dialog's later dismissal calls this
		// method again. The video XP help does not count toward numAiutiUsati.
		if (listaAiutiAttivati.size() > 0) { // Utilizza l'aiuto prescelto
			Aiuto a1 = listaAiutiAttivati.get(0);
			listaAiutiAttivati.clear();
			listaAiutiGiàUsati.add(a1.tipo);
			applicaAiuto(a1.tipo);
			if (a1.tipo != tipoAiuto.videoXP) {
				partita.numAiutiUsati ++;
			}
			aggiornaParametriGioco();
		}

		if (listaEsiti.size() > 0) { // Verifica gli esiti
			tipoEsito annuncio = listaEsiti.get(0);
			listaEsiti.clear();

			// A solved case shows an interstitial, then moves to the next dossier through
			// selezionaAzione step 2.
			if (annuncio == tipoEsito.risolto) {
				azioneSelezionata = 2;
				gestisciAds();

			} else if (annuncio == tipoEsito.fallito) {
				// A failed case may first show a promotion popup. The case is then counted as
				// failed and the game moves on, whether the player follows the popup, closes it,
				// or no popup appears.
				int avvii = appSettings.getset_integer(MainActivity.context, "numeroAvviiDataBot", 0, false, 0);
				String currentLanguageCode = CulturaManager.getCurrentLanguageCode(PageGame.this);
				currentLanguageCode = currentLanguageCode.toUpperCase();

				boolean mostrata = AutoPromote.getInstance().showpopup(this, avvii, "T2", currentLanguageCode, new AutopromotePopup.PopupAutopromotionListener() {
					public void go(String urlFrom) {
						vaiAlProssimoCaso(false);
						final String appPackage = urlFrom;
						Uri uri = Uri.parse("market://details?id=" + appPackage);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											+ appPackage)));
						}

					}

					public void close() {
						vaiAlProssimoCaso(false);
					}
				});

				if (!mostrata) {
					vaiAlProssimoCaso(false);
				}

			} else if (annuncio == tipoEsito.tentativo) {
				// A wrong accusation with attempts still left only uses up one attempt.
				tentativiUsati++;
				aggiornaParametriGioco();

			} else if (annuncio == tipoEsito.richiestaTentativiExtra) {
				// The last attempt failed and the player asked for more. The attempt is counted
				// and a rewarded video is requested: its reward raises tentativiMAX, and its
				// failure closes the case as failed.
				tentativiUsati++;
				richiestoVideoPerTentativiExtra = true;
				assegnaTentativiExtra_fase1();
			}
		}

		// Finds the list entry that is the same object as the modified suspect, compared by
		// reference, copies its alibi and motive fields, then clears the list.
		if (listaSospettatiModificati.size() > 0) {
			aggiornaParametriGioco();

			for (int i = 0; i < ds1.listaSospettatiFinale.size(); i++) {
				if (ds1.listaSospettatiFinale.get(i) == listaSospettatiModificati
						.get(0)) {
					ds1.listaSospettatiFinale.get(i).isAlibiVisibile = listaSospettatiModificati
							.get(0).isAlibiVisibile;
					ds1.listaSospettatiFinale.get(i).alibi = listaSospettatiModificati
							.get(0).alibi;
					ds1.listaSospettatiFinale.get(i).isMoventeVisibile =listaSospettatiModificati.get(0).isMoventeVisibile;
					ds1.listaSospettatiFinale.get(i).movente = listaSospettatiModificati.get(0).movente;
					break;
				}
			}
			listaSospettatiModificati.clear();

		}

		// A clue or suspect investigation costs one; a suspect mark is free. The cards are rebuilt
		// only for clue investigations and marks, which change card text or the check mark. For
		// example, [indagineSospettato, segnaSospettato] adds 1 and rebuilds.
		if (listaIndagini.size() > 0) {
			for (tipoIndagine ind : listaIndagini) {
				if ((ind == tipoIndagine.indagineIndizio) || (ind == tipoIndagine.indagineSospettato)) {
					indaginiUsate ++;
				}

				if ((ind == tipoIndagine.indagineIndizio) || (ind == tipoIndagine.segnaSospettato)){
					ok = true;
				}
			}

			if (ok)  {
				Boolean videoRicevuto = false;
				generaCarte(videoRicevuto);
			}
			aggiornaParametriGioco();
			listaIndagini.clear();
		}
	}

	/**
	 * Closes the current dossier. Unused attempts are added to the game total (max 3 with 1 used
	 * adds 2), the result is counted as solved or failed, the per-dossier counters reset and the
	 * next dossier loads. aggiornaParametriGioco then opens the scores if that was the last
	 * dossier.
	 */
	public void vaiAlProssimoCaso(boolean casoRisolto) {
		richiestoVideoPerTentativiExtra = false;
		videoTentativiVisualizzato = false;

		partita.numTentativiRimasti += (ds1.tentativiMAX - tentativiUsati);

		if (casoRisolto){
			partita.numDossierIndovinati ++;
		}else {
			partita.numDossierSbagliati ++;
		}

		tentativiUsati = 0;
		indaginiUsate = 0;
		partita.dossierSelezionato++;
		generaDossier();
		aggiornaParametriGioco();
	}

	/**
	 * Back cancels the timer and opens the main page instead of running the default back handling.
	 */
	@Override
	public void onBackPressed() {
		resettaProcessi();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}

	/**
	 * Shows a rewarded video for extra attempts. Only a completed reward calls fase2; a failure
	 * shows a message and closes the case as failed.
	 */
	public void assegnaTentativiExtra_fase1() {

		tipoVideoReward = 2;
		final PageGame thiz = this;

		((MyApplication) getApplication()).rewardedGoogleAd_Show(
				this, new AMob.AdMobRewardedListener() {

					@Override
					public void earnedReward() {
						videoTentativiVisualizzato = true;
						assegnaTentativiExtra_fase2();
					}

					@Override
					public void failedToShow() {
						String titoloMessaggio  = context
								.getString(R.string.strumento_aiuto_videoxp_titolo);


						OkDialog.getMessaggioPulsanteOK(thiz, titoloMessaggio,
								"VIDEO REWARD NOT AVAILABLE").show();
						vaiAlProssimoCaso(false);
					}
				});
	}

	/**
	 * The budget is lowered before the check, so with a budget of 3 the fourth request gets the
	 * limit message, and a failed ad also uses one up. Step 3 makes the failure path's
	 * selezionaAzione do nothing.
	 */
	public void assegnaXPVideoReward_fase1() {

		tipoVideoReward = 1;
		azioneSelezionata = 3;
		--numVideoReward;
		if (numVideoReward>=0){
			final PageGame thiz = this;

			((MyApplication) getApplication()).rewardedGoogleAd_Show(
					this, new AMob.AdMobRewardedListener() {

						@Override
						public void earnedReward() {
							assegnaXPVideoReward_fase2();
						}

						@Override
						public void failedToShow() {
							String titoloMessaggio  = context
									.getString(R.string.strumento_aiuto_videoxp_titolo);

							OkDialog.getMessaggioPulsanteOK(thiz, titoloMessaggio,
									"VIDEO REWARD NOT AVAILABLE").show();
							selezionaAzione();
						}
					});
		}else {
			String testoMessaggio = context
					.getString(R.string.strumento_aiuto_video_limite);

			String titoloMessaggio = context.getString(R.string.strumento_aiuto_videoxp_titolo);

			OkDialog.getMessaggioPulsanteOK(this, titoloMessaggio,testoMessaggio).show();
		}
	}

	/**
	 * Adds the extra attempts to the current dossier's maximum and refreshes the counter. For
	 * example, if the parameter is 2, a dossier at 2/3 shows 2/5.
	 */
	public void assegnaTentativiExtra_fase2() {

		String titoloCarta = context
				.getString(R.string.strumento_aiuto_tentativi_titolo);

		String descrizioneCarta = titoloCarta + " +" + String.valueOf(Parametri.NUM_TENTATIVI_EXTRA());

		String titoloMessaggio  = context
				.getString(R.string.tentativi);


		OkDialog.getMessaggioPulsanteOK(this, titoloMessaggio,
				descrizioneCarta).show();
		ds1.tentativiMAX += Parametri.NUM_TENTATIVI_EXTRA();
		aggiornaParametriGioco();
	}

	/**
	 * Adds the video XP reward to the stored total, shows the new value, and reopens the help
	 * dialog so the player can spend it right away.
	 */
	public void assegnaXPVideoReward_fase2() {

		int puntiXP_Attuali = appSettings.getset_integer(context,
				"puntiXP", 0, false, 0);

		int nuoviXP = puntiXP_Attuali + Parametri.VIDEO_XP_REWARD();
		appSettings.getset_integer(context,
				"puntiXP", 0, true, nuoviXP);

		txtXP.setText(String.valueOf(appSettings.getset_integer(context,
				"puntiXP", 0, false, 0)));

		ContentDialogAiuti_Visualizza();
	}

	/**
	 * Applies a paid help to ds1 and then always rebuilds the cards. Each hiding help rebuilds
	 * listaIndiziFinale, keeping every useful clue and every clue not of that kind. Counter helps
	 * raise the dossier maximum and refresh the header.
	 */
	private void applicaAiuto(tipoAiuto tipoStrumentoAiuto)  {
		// The video help starts its ad here; the switch below does nothing further for it.
		if (tipoStrumentoAiuto == tipoAiuto.videoXP) {
			assegnaXPVideoReward_fase1();
		}
		ArrayList<Indizio> lstIndizi = new ArrayList<>();
		ArrayList<Sospettato> lstSospettati = new ArrayList<>();
		switch (tipoStrumentoAiuto) {
			case indaginiExtra:
				ds1.indaginiMAX += Parametri.NUM_INDAGINI_EXTRA();
				aggiornaParametriGioco();
				break;
			case nascondiTestimonianzeInutili:
				for (Indizio indizio : ds1.listaIndiziFinale){
					if (!ds1.listaIndizi_Utili.contains(indizio) &&
							((indizio.titolo.equals(context.getString(R.string.ui_carta_testimone)) || (indizio.immagine.contains("testi"))))) {
						continue;
					}
					lstIndizi.add(indizio);
				}
				ds1.listaIndiziFinale = lstIndizi;
				break;
			case nascondiOggettiInutili:
				for (Indizio indizio : ds1.listaIndiziFinale){
					if (!ds1.listaIndizi_Utili.contains(indizio) &&
							(!ds1.listaIndizi_Utili.contains(indizio)) &&
							((indizio.titolo.equals(context.getString(R.string.ui_carta_oggetto)) || (indizio.immagine.contains("ogget"))))) {
						continue;
					}
					lstIndizi.add(indizio);
				}
				ds1.listaIndiziFinale = lstIndizi;
				break;
			case analizzaScenaCrimine:
				for (Indizio indizio : ds1.listaIndiziFinale){
					if (!ds1.listaIndizi_Utili.contains(indizio) &&
							((indizio.titolo.equals(context.getString(R.string.ui_carta_scenacrimine)) || (indizio.immagine.contains("scena")))))  {
						continue;
					}
					lstIndizi.add(indizio);
				}
				ds1.listaIndiziFinale = lstIndizi;
				break;
			case rimuoviSospettato:
				boolean colpevoleRimosso = false;
				// Drops only the first suspect that is not the culprit, compared by reference. For
				// example, [A, C, B] with C as the culprit gives [C, B]. Replacing the list keeps
				// card positions and suspect indexes aligned once generaCarte runs.
				for (Sospettato sos : ds1.listaSospettatiFinale){
					if (sos != ds1.colpevole){
						if (!colpevoleRimosso){
							colpevoleRimosso = true;
							continue;
						}
					}
					lstSospettati.add(sos);
				}
				ds1.listaSospettatiFinale = lstSospettati;
				break;
			case tentativiExtra:
				ds1.tentativiMAX += Parametri.NUM_TENTATIVI_EXTRA();
				aggiornaParametriGioco();
				break;
			case videoXP:
				break;

		}
		Boolean videoRicevuto = false;
		generaCarte(videoRicevuto);
	}

	/**
	 * Sizes a dialog container. The height is the display height divided by the factor, and the
	 * width is three quarters of the display width; factor 1.2 on a 1920×1080 display gives
	 * 1600×810.
	 */
	public void adattaLinearLayoutContent(LinearLayout ll, double altezzaPercentuale) {
		// SCHERMO
		double heightSchermo = (double) MainActivity.heightDisplay;
		double widthSchermo = (double) MainActivity.widthDisplay;

		ll.getLayoutParams().height = (int) (heightSchermo / altezzaPercentuale);
		ll.getLayoutParams().width =  (int) (widthSchermo * 0.75);

		ll.requestLayout();
	}

	/**
	 * Opens the help shop. Buying a help deducts its price from XP, adds the price to the spent-XP
	 * total, counts the help, and puts it in listaAiutiAttivati before dismissing, so onDismiss
	 * applies it. With too little XP, a video is offered instead.
	 */
	public void ContentDialogAiuti_Visualizza() {

		String titoloMessaggio = context.getString(R.string.carta_aiuto_titolo);
		dialog = new Dialog(context);
		dialog.setContentView(R.layout.contentdialog_aiuti);
		dialog.setTitle(titoloMessaggio);
		dialog.setOnDismissListener(this);
		LinearLayout contenitore = (LinearLayout)dialog.findViewById(R.id.contentDialogAiuti);
		adattaLinearLayoutContent(contenitore, 1.2);
		Button bttnEsci, bttnStore, bttnVideo;
		TextView lblValoreXP, lblTitolo;

		bttnEsci = (Button) dialog.findViewById(R.id.bttnEsci);
		bttnStore = (Button) dialog.findViewById(R.id.bttnStore);
		bttnVideo = (Button) dialog.findViewById(R.id.bttnVideo);
		lblValoreXP = (TextView) dialog.findViewById(R.id.lblValoreXP);
		lblTitolo = (TextView) dialog.findViewById(R.id.lblTitolo);

		lblTitolo.setText(context.getString(R.string.aiuti).toUpperCase());

		// The exit button is set to half the width of the clue row.
		int w = gridIndizi.getWidth();
		bttnEsci.getLayoutParams().width = (int) (w*0.50);

		lblValoreXP.setText(String.valueOf(appSettings.getset_integer(context,
				"puntiXP", 0, false, 0)) + " XP");

		// APERTURA LISTVIEW
		ListView lstAiuti;
		lstAiuti = (ListView) dialog.findViewById(R.id.lstAiuti);
		// The helps on offer depend on the current dossier's clues and suspects at the moment the
		// dialog opens.
		final ArrayList<Aiuto> listaAiuti = generaAiuti();
		adapterSelezioneAiuto adpSC = new adapterSelezioneAiuto(this, 0, listaAiuti);
		try {
			lstAiuti.setAdapter(adpSC);
		} catch (Exception e){
			e.getMessage();
		}

		bttnStore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Intent myIntent = new Intent(context,
						PagePotenziamenti.class);

				startActivity(myIntent);
			}
		});

		bttnVideo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The button opens the video offer with 0 and 0, so no cost line appears in the
				// message.
				proponeVideoReward(dialog, 0, 0);
			}
		});

		bttnEsci.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		lstAiuti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

				Aiuto aiuto1 = listaAiuti.get(position);

				int puntiXP_Attuali = appSettings.getset_integer(context,
						"puntiXP", 0, false, 0);

				// Equal XP is enough: 50 XP buys a 50-XP help and leaves 0.
				if (puntiXP_Attuali >= aiuto1.prezzo) {
					int nuoviPuntixp = puntiXP_Attuali - aiuto1.prezzo;
					appSettings.getset_integer(context,
							"puntiXP", 0, true, nuoviPuntixp);

					int attualePuntiXPUsati = appSettings.getset_integer(context,
							"puntiXP_Usati", 0, false, 0);
					int nuovoTotPuntixpUsati = attualePuntiXPUsati + aiuto1.prezzo;
					appSettings.getset_integer(context,
							"puntiXP_Usati", 0, true, nuovoTotPuntixpUsati);

					// Conta il numero degli aiuti usati
					int numAiutiUsati = appSettings.getset_integer(context,
							"aiutiUsati", 0, false, 0);
					numAiutiUsati++;
					appSettings.getset_integer(context,
							"aiutiUsati", 0, true, numAiutiUsati);
				} else {
					avvisaXPInsufficiente(dialog,puntiXP_Attuali,aiuto1.prezzo);
					return;
				}

				listaAiutiAttivati.add(aiuto1);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * With insufficient XP, the player gets the video offer, whose message shows the current XP
	 * and the price.
	 */
	public void avvisaXPInsufficiente(final Dialog dialogAiuti, int puntiXP, int prezzo) {
		proponeVideoReward(dialogAiuti, puntiXP, prezzo);
	}

	/**
	 * Asks whether to watch a video for XP. The cost line is added only when both XP and price are
	 * positive; for example, 40 and 50 give "-50 XP [...: 40 XP ]". Yes queues a videoXP help and
	 * closes both dialogs, so the help dialog's onDismiss applies it and starts the ad.
	 */
	public void proponeVideoReward(final Dialog dialogAiuti,int puntiXP, int prezzo) {
		String testoMessaggio = "";
		String testoPUsati = "";

		String titoloMessaggio = context
				.getString(R.string.strumento_aiuto_videoxp_titolo);

		if (puntiXP > 0 && prezzo > 0){
			testoPUsati = " -" + String.valueOf(prezzo) + " XP [" +
					context.getString(R.string.PivotPage_XP_EtichettaPuntiAttuali) + ": " + String.valueOf(puntiXP) + " XP ]\n\n";

		}

		testoMessaggio = testoPUsati + context
				.getString(R.string.strumento_aiuto_videoxp_descrizione)
				.replace("_XXX_", "50");

		new AlertDialog.Builder(context)
				.setTitle(titoloMessaggio)
				.setMessage(testoMessaggio)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(
						context.getString(R.string.pulsante_si_eti),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {
								tipoAiuto tipVidReward = tipoAiuto.videoXP;
								Aiuto aiuto = new Aiuto(tipVidReward, context);
								listaAiutiAttivati.add(aiuto);
								dialog.dismiss();
								dialogAiuti.dismiss();

							}
						}).setNegativeButton(
						context.getString(R.string.Messaggio_VisitaStore_Acquistami_Cancella),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
												int whichButton) {
								// Do nothing.
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * Shows one clue card; the ds1 parameter hides the field of the same name. The investigation
	 * counter is held in a one-element array so the button handlers can raise it. The
	 * indaginiUsate field catches up later, in onDismiss.
	 */
	public void ContentDialogIndizio_Visualizza(final CartaDossier cdi, Dossier ds1,final int indaginiMax,final int indaginiUsateForm) {

		final int[] indaginiUsate = {indaginiUsateForm};

		dialog = new Dialog(context);
		dialog.setContentView(R.layout.contentdialog_indizio);
		dialog.setTitle(cdi.titolo);
		dialog.setOnDismissListener(this);
		LinearLayout contenitore = (LinearLayout)dialog.findViewById(R.id.contentDialogIndizio);
		adattaLinearLayoutContent(contenitore, 1.2);

		Button bttnContinua, bttnIndaga;
		TextView lblTitolo, lblDescrizione, lblSpiegazione;
		ImageView img;

		bttnContinua = (Button) dialog.findViewById(R.id.bttnContinua);
		bttnIndaga = (Button) dialog.findViewById(R.id.bttnIndaga);
		lblSpiegazione = (TextView) dialog.findViewById(R.id.lblSpiegazione);
		lblTitolo = (TextView) dialog.findViewById(R.id.lblTitolo);
		lblDescrizione = (TextView) dialog.findViewById(R.id.lblDescrizione);
		img = (ImageView) dialog.findViewById(R.id.img);

		bttnIndaga.setText(context.getString(R.string.indagini_scopri_indizio_titolo) + " [\uD83D\uDD0D]");

		lblTitolo.setText(cdi.titolo);
		lblDescrizione.setText(cdi.descrizione);
		img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(cdi.url_immagine, context));

		// The image swap and the investigate button appear only while an extra clue is available
		// and still hidden. The swap picks a picture by matching the card title against the
		// object, weapon and witness labels.
		if (cdi.indizioExtraDisponibile && !cdi.indizioExtraVisibile) { // Indizio extra disponibile ma non ancora scoperto
			if (cdi.titolo.toLowerCase().equals(context.getString(R.string.ui_carta_oggetto).toLowerCase())) {
				img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("carta_impronte", context));
			} else if (cdi.titolo.toLowerCase().equals(context.getString(R.string.arma_delitto_eti).toLowerCase())) {
				img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("carta_impronte", context));
			} else if (cdi.titolo.toLowerCase().equals(context.getString(R.string.ui_carta_testimone).toLowerCase())) {
				img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("carta_distintivo", context));
			}
			bttnIndaga.setVisibility(View.VISIBLE);
			lblSpiegazione.setText(cdi.spiegazione);
		} else {
			bttnIndaga.setVisibility(View.GONE);
			if (cdi.spiegazione != null) {
				if (!cdi.spiegazione.equals("")) {
					lblSpiegazione.setText(cdi.spiegazione);

				} else {
					lblSpiegazione.setVisibility(View.GONE);
				}
			} else {
				lblSpiegazione.setVisibility(View.GONE);
			}
		}

		bttnContinua.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		bttnIndaga.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String titoloMessaggio = context
						.getString(R.string.indagini_scopri_indizio_titolo);

				String testoMessaggio =context
						.getString(R.string.indagini_scopri_indizio_msg) +" "+ context
						.getString(R.string.indagini_spiegazione_utilizzo)
						.replace("_NUM2_", String.valueOf(indaginiMax))
						.replace("_NUM1_", String.valueOf(indaginiUsate[0]));

				new AlertDialog.Builder(context)
						.setTitle(titoloMessaggio)
						.setMessage(testoMessaggio)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setPositiveButton(
								context.getString(R.string.indagini_msg_si),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int whichButton) {
										// Spending within budget queues the clue's key for
										// generaCarte, marks the card as revealed, and shows the
										// extra text in place of the explanation. onDismiss then
										// counts the investigation and rebuilds the cards.
										if (indaginiUsate[0] < indaginiMax) {
											listaIndagini.add(tipoIndagine.indagineIndizio);
											++indaginiUsate[0];
											// The key is the card's type, then "|", then the card
											// key: the format that generaCarte matches.
											listaIndiziExtra.add(cdi.tipoIndizioExtra + "|" + cdi.chiave);

											cdi.indizioExtraVisibile = true;

											lblSpiegazione.setText(cdi.testoIndizioExtra);
											bttnIndaga.setVisibility(View.GONE);
										} else {
											// Passes the static dialog, which at this point is
											// this clue dialog, so it can be closed if the player
											// goes to the helps.
											mostraIndaginiNonDisponibili(PageGame.dialog);
										}
									}
								}).setNegativeButton(
								context.getString(R.string.indagini_msg_no),
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog,
											int whichButton) {
									}
								}).setIcon(android.R.drawable.ic_dialog_alert).show();
			}
		});

		dialog.show();
	}

	/**
	 * Shows one suspect with up to six clue fields plus hobby, profession, alibi and motive, along
	 * with a mark checkbox and the accuse button. The investigation counter is a one-element array
	 * shared with applicaIndagine, and the attempt counts are snapshots from the card click.
	 * Results leave through listaIndagini, listaSospettatiModificati and listaEsiti, which
	 * onDismiss reads when this dialog closes.
	 */
	public void ContentDialogSospettato_Visualizza(final Sospettato sos,
												   final Dossier ds, final int tentativiMAX, final int tentativiUsati, final int indaginiMax,
												   int indaginiUsateForm) {

		final int[] indaginiUsate = {indaginiUsateForm};
		final Dialog dialogSospettato = new Dialog(context);
		dialogSospettato.setContentView(R.layout.contentdialog_sospettato);
		dialogSospettato.setOnDismissListener(this);
		LinearLayout contenitore = (LinearLayout)dialogSospettato.findViewById(R.id.contenitoreEsito);
		adattaLinearLayoutContent(contenitore, 1.2);

		Button bttnCampo1, bttnCampo2, bttnCampo3, bttnCampo4, bttnCampo5, bttnCampo6,
				bttnCampoHobby, bttnCampoProfessione;

		TextView lblTitolo, lblDescrizione;
		Button bttnContinua, bttnAccusa;
		Button bttnVerificaAlibi, bttnVerificaMovente;
		ImageView img;
		LinearLayout riquadroHobby, riquadroProfessione;
		LinearLayout riquadroAlibi, riquadroMovente;

		lblTitolo = (TextView) dialogSospettato.findViewById(R.id.lblTitolo);
		lblDescrizione = (TextView) dialogSospettato
				.findViewById(R.id.lblDescrizione);
		img = (ImageView) dialogSospettato.findViewById(R.id.img);

		bttnContinua = (Button) dialogSospettato.findViewById(R.id.bttnContinua);
		bttnAccusa = (Button) dialogSospettato.findViewById(R.id.bttnAccusa);

		bttnVerificaAlibi = (Button) dialogSospettato
				.findViewById(R.id.bttnVerificaAlibi);
		bttnVerificaMovente = (Button) dialogSospettato
				.findViewById(R.id.bttnVerificaMovente);

		final TextView lblEtiCampo1, lblEtiCampo2, lblEtiCampo3, lblEtiCampo4, lblEtiCampo5, lblEtiCampo6;
		final TextView lblValoreCampo1, lblValoreCampo2, lblValoreCampo3, lblValoreCampo4, lblValoreCampo5, lblValoreCampo6;
		final TextView lblValoreCampoProfessione,lblValoreCampoHobby;
		final TextView lblEtiCampoMovente, lblValoreCampoMovente;
		final TextView lblEtiCampoAlibi,lblValoreCampoAlibi;
		final TextView lblEtiCampoHobby, lblEtiCampoProfessione;

        // Pulsanti censura
		bttnCampo1 = (Button) dialogSospettato.findViewById(R.id.bttnCampo1);
		bttnCampo2 = (Button) dialogSospettato.findViewById(R.id.bttnCampo2);
		bttnCampo3 = (Button) dialogSospettato.findViewById(R.id.bttnCampo3);
		bttnCampo4 = (Button) dialogSospettato.findViewById(R.id.bttnCampo4);
		bttnCampo5 = (Button) dialogSospettato.findViewById(R.id.bttnCampo5);
		bttnCampo6 = (Button) dialogSospettato.findViewById(R.id.bttnCampo6);
		bttnCampoHobby = (Button) dialogSospettato
				.findViewById(R.id.bttnCampoHobby);
		bttnCampoProfessione = (Button) dialogSospettato
				.findViewById(R.id.bttnCampoProfessione);



		riquadroHobby = (LinearLayout) dialogSospettato
				.findViewById(R.id.riquadroHobby);
		riquadroProfessione = (LinearLayout) dialogSospettato
				.findViewById(R.id.riquadroProfessione);
		riquadroAlibi = (LinearLayout) dialogSospettato
				.findViewById(R.id.riquadroAlibi);
		riquadroMovente = (LinearLayout) dialogSospettato
				.findViewById(R.id.riquadroMovente);

		final LinearLayout riquadrospunta = (LinearLayout) dialogSospettato
				.findViewById(R.id.riquadroSpunta);
		final CheckBox chkbxSpunta = (CheckBox) dialogSospettato
				.findViewById(R.id.chkbxSpunta);
		Button bttnSpunta = (Button) dialogSospettato
				.findViewById(R.id.bttnSpunta);

		lblValoreCampo1 = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampo1);
		lblValoreCampo2 = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampo2);
		lblValoreCampo3 = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampo3);
		lblValoreCampo4 = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampo4);
		lblValoreCampo5 = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampo5);
		lblValoreCampo6 = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampo6);

		lblEtiCampoProfessione = (TextView) dialogSospettato
				.findViewById(R.id.lblEtiCampoProfessione);
		lblEtiCampoHobby = (TextView) dialogSospettato
				.findViewById(R.id.lblEtiCampoHobby);
		lblValoreCampoProfessione = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampoProfessione);
		lblValoreCampoHobby = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampoHobby);

		lblValoreCampoMovente = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampoMovente);
		lblValoreCampoAlibi = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampoAlibi);
		lblEtiCampoMovente = (TextView) dialogSospettato
				.findViewById(R.id.lblEtiCampoMovente);
		lblEtiCampoAlibi = (TextView) dialogSospettato
				.findViewById(R.id.lblEtiCampoAlibi);

		// Shows a lock icon while this dossier lacks the alibi or motive gadget bonus, and a
		// magnifier once the bonus is present.
		bttnVerificaAlibi.setText("\uD83D\uDD12");
		bttnVerificaMovente.setText("\uD83D\uDD12");
		if (ds.bonusMovente){
			bttnVerificaMovente.setText("\uD83D\uDD0D");
		}
		if (ds.bonusAlibi) {
			bttnVerificaAlibi.setText("\uD83D\uDD0D");
		}


		lblTitolo.setText(sos.anagrafica.nome.toUpperCase() + " "
				+ sos.anagrafica.cognome.toUpperCase());

		lblEtiCampoProfessione.setText(context
				.getString(R.string.tratto_professione_eti).toUpperCase());
		lblEtiCampoHobby.setText(context.getString(R.string.tratto_hobby_eti)
				.toUpperCase());
		lblEtiCampoAlibi.setText(context.getString(R.string.tratto_alibi_eti)
				.toUpperCase());
		chkbxSpunta.setText(context.getString(R.string.spunta_descrizione));

		if (sos.isSpuntaAttiva){
			chkbxSpunta.setChecked(true);
			lblTitolo.setText("\u2714 " + lblTitolo.getText());
		}else {
			lblTitolo.setText(lblTitolo.getText().toString().replace("\u2714 ", ""));
			chkbxSpunta.setChecked(false);
		}

		img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(
				sos.url_immagine, context));


		// Inizializza i campi elencati nei dati del sospettato
		if (!ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(sos.listaIndiziUsati.get(0).tipo)) {
			lblEtiCampo1 = (TextView) dialogSospettato
					.findViewById(R.id.lblEtiCampo1);
			lblEtiCampo1.setText(sos.listaIndiziUsati.get(0).titolo
					.toUpperCase());
			// A revealed clue shows its value, and an invisible button keeps the row layout. An
			// unrevealed clue shows ??? and the investigate button. Types listed in
			// indiziDaNascondereDaSospettato hide the whole row.
			if (sos.listaIndiziUsati.get(0).indizioVisibile) {
				lblValoreCampo1.setText(sos.listaIndiziUsati.get(0).valore);
				bttnCampo1.setVisibility(View.INVISIBLE);
			} else {
				lblValoreCampo1.setText("???");
				bttnCampo1.setVisibility(View.VISIBLE);
			}
		} else {
			lblEtiCampo1 = (TextView) dialogSospettato
					.findViewById(R.id.lblEtiCampo1);
			lblEtiCampo1.setVisibility(View.GONE);
			lblValoreCampo1.setVisibility(View.GONE);
			bttnCampo1.setVisibility(View.GONE);
		}

		if (!ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(sos.listaIndiziUsati.get(1).tipo)) {
			lblEtiCampo2 = (TextView) dialogSospettato
					.findViewById(R.id.lblEtiCampo2);
			lblEtiCampo2.setText(sos.listaIndiziUsati.get(1).titolo
					.toUpperCase());
			if (sos.listaIndiziUsati.get(1).indizioVisibile) {
				lblValoreCampo2.setText(sos.listaIndiziUsati.get(1).valore);
				bttnCampo2.setVisibility(View.INVISIBLE);
			} else {
				lblValoreCampo2.setText("???");
				bttnCampo2.setVisibility(View.VISIBLE);
			}
		} else {
			lblEtiCampo2 = (TextView) dialogSospettato
					.findViewById(R.id.lblEtiCampo2);
			lblEtiCampo2.setVisibility(View.GONE);
			lblValoreCampo2.setVisibility(View.GONE);
			bttnCampo2.setVisibility(View.GONE);
		}

		if (!ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(sos.listaIndiziUsati.get(2).tipo)) {
			lblEtiCampo3 = (TextView) dialogSospettato
					.findViewById(R.id.lblEtiCampo3);
			lblEtiCampo3.setText(sos.listaIndiziUsati.get(2).titolo
					.toUpperCase());
			if (sos.listaIndiziUsati.get(2).indizioVisibile) {
				lblValoreCampo3.setText(sos.listaIndiziUsati.get(2).valore);
				bttnCampo3.setVisibility(View.INVISIBLE);
			} else {
				lblValoreCampo3.setText("???");
				bttnCampo3.setVisibility(View.VISIBLE);
			}
		} else {
			lblEtiCampo3 = (TextView) dialogSospettato
					.findViewById(R.id.lblEtiCampo3);
			lblEtiCampo3.setVisibility(View.GONE);
			lblValoreCampo3.setVisibility(View.GONE);
			bttnCampo3.setVisibility(View.GONE);
		}

		// Fields four to six check the list size first. The first three fields read indexes 0 to 2
		// directly, so every suspect needs at least three used clues.
		int numIndizi = sos.listaIndiziUsati.size();
		if ((numIndizi>3)&&!ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(sos.listaIndiziUsati.get(3).tipo)) {
			lblEtiCampo4 = (TextView) dialogSospettato
					.findViewById(R.id.lblEtiCampo4);
			lblEtiCampo4.setText(sos.listaIndiziUsati.get(3).titolo
					.toUpperCase());
			if (sos.listaIndiziUsati.get(3).indizioVisibile) {
				lblValoreCampo4.setText(sos.listaIndiziUsati.get(3).valore);
				bttnCampo4.setVisibility(View.INVISIBLE);
			} else {
				lblValoreCampo4.setText("???");
				bttnCampo4.setVisibility(View.VISIBLE);
			}
		} else {
			lblEtiCampo4 = (TextView) dialogSospettato
					.findViewById(R.id.lblEtiCampo4);
			lblEtiCampo4.setVisibility(View.GONE);
			lblValoreCampo4.setVisibility(View.GONE);
			bttnCampo4.setVisibility(View.GONE);
		}

		numIndizi = sos.listaIndiziUsati.size();
		if ((numIndizi>4)&&!ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(sos.listaIndiziUsati.get(4).tipo)) {
			lblEtiCampo5 = (TextView) dialogSospettato
					.findViewById(R.id.lblEtiCampo5);
			lblEtiCampo5.setText(sos.listaIndiziUsati.get(4).titolo
					.toUpperCase());
			if (sos.listaIndiziUsati.get(4).indizioVisibile) {
				lblValoreCampo5.setText(sos.listaIndiziUsati.get(4).valore);
				bttnCampo5.setVisibility(View.INVISIBLE);
			} else {
				lblValoreCampo5.setText("???");
				bttnCampo5.setVisibility(View.VISIBLE);
			}
		} else {
			lblEtiCampo5 = (TextView) dialogSospettato
					.findViewById(R.id.lblEtiCampo5);
			lblEtiCampo5.setVisibility(View.GONE);
			lblValoreCampo5.setVisibility(View.GONE);
			bttnCampo5.setVisibility(View.GONE);
		}

		numIndizi = sos.listaIndiziUsati.size();
		if ((numIndizi>5)&&!ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(sos.listaIndiziUsati.get(5).tipo)) {
			lblEtiCampo6 = (TextView) dialogSospettato
					.findViewById(R.id.lblEtiCampo6);
			lblEtiCampo6.setText(sos.listaIndiziUsati.get(5).titolo
					.toUpperCase());
			if (sos.listaIndiziUsati.get(5).indizioVisibile) {
				lblValoreCampo6.setText(sos.listaIndiziUsati.get(5).valore);
				bttnCampo6.setVisibility(View.INVISIBLE);
			} else {
				lblValoreCampo6.setText("???");
				bttnCampo6.setVisibility(View.VISIBLE);
			}
		} else {
			lblEtiCampo6 = (TextView) dialogSospettato
					.findViewById(R.id.lblEtiCampo6);
			lblEtiCampo6.setVisibility(View.GONE);
			lblValoreCampo6.setVisibility(View.GONE);
			bttnCampo6.setVisibility(View.GONE);
		}
		boolean indEsistenti_Hobby = false;
		boolean indEsistenti_Professione = false;

		// The separate hobby and profession boxes are hidden when the suspect's clue fields
		// already include that type, so the value is not shown twice.
		for (Indizio indizio_ : sos.listaIndiziUsati) {
			if (indizio_.tipo == tipoIndizio.hobby) {
				indEsistenti_Hobby = true;
				break;
			}
		}

		for (Indizio indizio_ : sos.listaIndiziUsati) {
			if (indizio_.tipo == tipoIndizio.professione) {
				indEsistenti_Professione = true;
				break;
			}
		}

		if (indEsistenti_Hobby) {
			riquadroHobby.setVisibility(View.GONE);
		}
		if (indEsistenti_Professione) {
			riquadroProfessione.setVisibility(View.GONE);
		}

		if (sos.hobby.indizioVisibile) {
			lblValoreCampoHobby.setText(sos.hobby.valore);
			bttnCampoHobby.setVisibility(View.GONE);
		} else {
			lblValoreCampoHobby.setText("???");
			bttnCampoHobby.setVisibility(View.VISIBLE);
		}

		if (sos.professione.indizioVisibile) {
			lblValoreCampoProfessione.setText(sos.professione.valore);
			bttnCampoProfessione.setVisibility(View.GONE);
		} else {
			lblValoreCampoProfessione.setText("???");
			bttnCampoProfessione.setVisibility(View.VISIBLE);
		}

		lblValoreCampoMovente.setText("???");
		lblEtiCampoMovente.setText(context
				.getString(R.string.tratto_movente_eti).toUpperCase());

		// For a revealed motive, the label gets the percentage, and the explanatory line is added
		// only when the percentage is above 0.
		if (sos.isMoventeVisibile) {
			String percentuale = String.valueOf(sos.movente.percentualeMovente);
			lblEtiCampoMovente.setText(context.getString(R.string.tratto_movente_eti).toUpperCase() +
					" " + percentuale + "%");

			String descrMovente = sos.movente.descrizioneMovente;
			if (sos.movente.percentualeMovente > 0) {
				descrMovente = descrMovente +"\n" +
						context.getString(R.string.tratto_movente_descrizione)
								.replace("_NUM_", percentuale);
			}
			lblValoreCampoMovente.setText(descrMovente);
			bttnVerificaMovente.setVisibility(View.GONE);
			lblEtiCampoMovente.setVisibility(View.VISIBLE);
			lblValoreCampoMovente.setVisibility(View.VISIBLE);
		}

		lblValoreCampoAlibi.setText("???");
		lblEtiCampoAlibi.setText(context.getString(R.string.tratto_alibi_eti).toUpperCase());

		if (sos.isAlibiVisibile) {
			lblValoreCampoAlibi.setText(sos.alibi.descrizioneAlibi);
			bttnVerificaAlibi.setVisibility(View.GONE);
			lblValoreCampoAlibi.setVisibility(View.VISIBLE);
			lblEtiCampoAlibi.setVisibility(View.VISIBLE);
		}

		bttnSpunta.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OkDialog.getMessaggioPulsanteOK(
						context,
						context.getString(R.string.ui_indagini_eti),
						context.getString(R.string.spunta_spiegazione)).show();
			}
		});

		chkbxSpunta.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Every click queues segnaSospettato, whether it checks or unchecks the box.
				// onDismiss uses this to rebuild the cards without spending an investigation.
				listaIndagini.add(tipoIndagine.segnaSospettato);

				if (chkbxSpunta.isChecked()) {
					chkbxSpunta.setChecked(true);
					lblTitolo.setText("\u2714 " + lblTitolo.getText());
					sos.isSpuntaAttiva = true;
				} else {
					chkbxSpunta.setChecked(false);
					lblTitolo.setText(lblTitolo.getText().toString().replace("\u2714 ", ""));
					sos.isSpuntaAttiva = false;
				}

			}
		});

		bttnVerificaAlibi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With the gadget bonus, an alibi check costs one investigation. Without it, the
				// player is offered the gadget for its price in XP.
				if (ds.bonusAlibi){
					String titoloMessaggio = context
							.getString(R.string.tratto_alibi_verifica);

					String testoMessaggio = context
							.getString(R.string.tratto_alibi_conferma) + " " + context
							.getString(R.string.indagini_spiegazione_utilizzo)
							.replace("_NUM2_", String.valueOf(indaginiMax))
							.replace("_NUM1_", String.valueOf(indaginiUsate[0]));

					new AlertDialog.Builder(context)
							.setTitle(titoloMessaggio)
							.setMessage(testoMessaggio)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton(
									context.getString(R.string.pulsante_si_eti),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
															int whichButton) {
											if (indaginiUsate[0] < indaginiMax) {
												listaIndagini.add(tipoIndagine.indagineSospettato);
												++indaginiUsate[0];
												sos.isAlibiVisibile = true;

												// Removing and then adding keeps a single entry for
												// this suspect, even if both alibi and motive are
												// revealed in the same dialog.
												listaSospettatiModificati.remove(sos);
												listaSospettatiModificati.add(sos);

												lblValoreCampoAlibi.setText(sos.alibi.descrizioneAlibi);
												lblEtiCampoAlibi.setVisibility(View.VISIBLE);
												lblValoreCampoAlibi.setVisibility(View.VISIBLE);
												bttnVerificaAlibi.setVisibility(View.GONE);
												dialog.dismiss();
											} else {
												mostraIndaginiNonDisponibili(dialogSospettato);
											}
										}
									})
							.setNegativeButton(
									context.getString(R.string.pulsante_no_eti),
									new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,
															int whichButton) {
										}
									}).setIcon(android.R.drawable.ic_dialog_alert)
							.show();
				} else {

					// Gadget code 3 unlocks alibi checks. Its durata value serves as the XP price
					// and is shown in the message.
					DatiCarrieraElementi dce = DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(3, tipoElementoCarriera.gadget, context);
					final int xpNecessari;
					String titoloGadget = "---";
					if (dce != null) {
						xpNecessari = dce.durata;
						titoloGadget = dce.nome;
					} else {
						xpNecessari = 0;
					}
					String nick = appSettings.getset_stringa(
							getApplicationContext(), "BT_nomeGiocatore", "",
							false, "");
					String title = context
							.getString(R.string.expcc_gadget_nondisponibile_titolo);
					String messaggio = context
							.getString(R.string.expcc_gadget_alibi_nondisponibile)
							.replace("_TITOLO_", nick).replace("_NUM_", String.valueOf(xpNecessari))
							.replace("_NOME_", titoloGadget.toUpperCase());

					new AlertDialog.Builder(context)
							.setTitle(title)
							.setMessage(messaggio)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton(
									context.getString(R.string.pulsante_si_eti),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
															int whichButton) {
											int xpAttuali=appSettings.getset_integer(context, "puntiXP", 0, false, 0);
											// On purchase, XP drops by the price, the bonus is set
											// on this dossier, durata is stored as 0 (the owned
											// marker that onCreate checks for other gadgets), and
											// achievements 13 to 15 are rechecked. Without enough
											// XP, a shortfall message offers the upgrades page.
											if (dce.durata <= xpAttuali) {
												int xpRimasti = xpAttuali - dce.durata;
												appSettings.getset_integer(context, "puntiXP", 0, true, xpRimasti);
												ds.bonusAlibi = true;
												bttnVerificaAlibi.setText("\uD83D\uDD0D");
												db.aggiornaDurataDatiCarrieraElemento(dce.Id, 0);
												Achievement.verificaEdAggiornaStatoAchievement(13,PageGame.this.context);
												Achievement.verificaEdAggiornaStatoAchievement(14,PageGame.this.context);
												Achievement.verificaEdAggiornaStatoAchievement(15,PageGame.this.context);
											} else {
												mostraXPNonDisponibili(dce.durata);
											}
										}
									})
							.setNegativeButton(
									context.getString(R.string.pulsante_no_eti),
									new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,
															int whichButton) {
										}
									}).setIcon(android.R.drawable.ic_dialog_alert)
							.show();
				}
			}
		});

		// Motive check: the same flow as the alibi check, but with gadget code 2 and the motive
		// fields.
		View.OnClickListener o = new View.OnClickListener() {
			public void onClick(View v) {
				if (ds.bonusMovente){
					String titoloMessaggio = context
							.getString(R.string.tratto_movente_pulsante);

					String testoMessaggio = context
							.getString(R.string.tratto_movente_conferma) +
							" " + context
							.getString(R.string.indagini_spiegazione_utilizzo)
							.replace("_NUM2_", String.valueOf(indaginiMax))
							.replace("_NUM1_", String.valueOf(indaginiUsate[0]));

					new AlertDialog.Builder(context)
							.setTitle(titoloMessaggio)
							.setMessage(testoMessaggio)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton(
									context.getString(R.string.pulsante_si_eti),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
															int whichButton) {
											if (indaginiUsate[0] < indaginiMax) {
												listaIndagini
														.add(tipoIndagine.indagineSospettato);
												++indaginiUsate[0];

												sos.isMoventeVisibile = true;

												listaSospettatiModificati.remove(sos);
												listaSospettatiModificati.add(sos);

												String percentuale = String.valueOf(sos.movente.percentualeMovente);
												lblEtiCampoMovente.setText(context
														.getString(R.string.tratto_movente_eti)
														.toUpperCase() + " " + percentuale + "%");

												String descrMovente = sos.movente.descrizioneMovente;

												if (sos.movente.percentualeMovente > 0) {
													descrMovente = descrMovente + "\n" +
															context.getString(R.string.tratto_movente_descrizione)
																	.replace("_NUM_", percentuale);
												}

												lblValoreCampoMovente.setText(descrMovente);

												lblEtiCampoMovente.setVisibility(View.VISIBLE);
												lblValoreCampoMovente.setVisibility(View.VISIBLE);
												bttnVerificaMovente.setVisibility(View.GONE);
												dialog.dismiss();
											} else {
												mostraIndaginiNonDisponibili(dialogSospettato);
											}
										}
									})
							.setNegativeButton(
									context.getString(R.string.pulsante_no_eti),
									new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,
															int whichButton) {
										}
									}).setIcon(android.R.drawable.ic_dialog_alert)
							.show();

				} else {
					DatiCarrieraElementi dce = DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(2,tipoElementoCarriera.gadget, context);
					final int xpNecessari;
					String titoloGadget = "---";
					if (dce != null) {
						xpNecessari = dce.durata;
						titoloGadget = dce.nome;
					} else {
						xpNecessari = 0;
					}

					String nick = appSettings.getset_stringa(
							getApplicationContext(), "BT_nomeGiocatore", "",
							false, "");
					String title = context
							.getString(R.string.expcc_gadget_nondisponibile_titolo);
					String messaggio = context
							.getString(R.string.expcc_gadget_movente_nondisponibile)
							.replace("_TITOLO_", nick).replace("_NUM_", String.valueOf(xpNecessari))
							.replace("_NOME_", titoloGadget.toUpperCase());

					new AlertDialog.Builder(context)
							.setTitle(title)
							.setMessage(messaggio)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton(
									context.getString(R.string.pulsante_si_eti),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
															int whichButton) {
											int xpAttuali=appSettings.getset_integer(context, "puntiXP", 0, false, 0);
											if (dce.durata <= xpAttuali) {
												int xpRimasti = xpAttuali - dce.durata;
												appSettings.getset_integer(context, "puntiXP", 0, true, xpRimasti);
												ds.bonusMovente = true;
												bttnVerificaMovente.setText("\uD83D\uDD0D");
												db.aggiornaDurataDatiCarrieraElemento(dce.Id, 0);
												Achievement.verificaEdAggiornaStatoAchievement(13,PageGame.this.context);
												Achievement.verificaEdAggiornaStatoAchievement(14,PageGame.this.context);
												Achievement.verificaEdAggiornaStatoAchievement(15,PageGame.this.context);
											} else {
												mostraXPNonDisponibili(dce.durata);
											}
										}
									})
							.setNegativeButton(
									context.getString(R.string.pulsante_no_eti),
									new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,
															int whichButton) {
										}
									}).setIcon(android.R.drawable.ic_dialog_alert)
							.show();
				}
			}
		};
		bttnVerificaMovente.setOnClickListener(o);

		// Field buttons pass their index to applicaIndagine: 0 to 5 for the clue fields, 6 for
		// hobby and 7 for profession.
		bttnCampo1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				applicaIndagine(0, indaginiMax, indaginiUsate, dialogSospettato, sos);
			}
		});

		bttnCampo2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				applicaIndagine(1, indaginiMax, indaginiUsate, dialogSospettato, sos);
			}
		});

		bttnCampo3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				applicaIndagine(2, indaginiMax, indaginiUsate, dialogSospettato, sos);
			}
		});

		bttnCampo4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				applicaIndagine(3, indaginiMax, indaginiUsate, dialogSospettato, sos);
			}
		});

		bttnCampo5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				applicaIndagine(4, indaginiMax, indaginiUsate, dialogSospettato, sos);
			}
		});

		bttnCampo6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				applicaIndagine(5, indaginiMax, indaginiUsate, dialogSospettato, sos);
			}
		});

		bttnCampoHobby.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				applicaIndagine(6, indaginiMax, indaginiUsate, dialogSospettato, sos);
			}
		});

		bttnCampoProfessione.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				applicaIndagine(7, indaginiMax, indaginiUsate, dialogSospettato, sos);
			}
		});

		bttnContinua.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogSospettato.dismiss();
			}
		});

		bttnAccusa.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Attempts left for the confirmation text, computed from the counts taken at the
				// card click.
				final int tentativiRimasti = tentativiMAX - tentativiUsati;
				String titoloMessaggio = context
						.getString(R.string.ui_sospettato_accusa);

				String testoMessaggio = context
						.getString(R.string.tentativi_msg_spiegazione_conferma) + " " + context
						.getString(R.string.esito_caso_fallito_tentativi_finiti)
						.replace("_NUM_", String.valueOf(tentativiRimasti));

				new AlertDialog.Builder(context)
						.setTitle(titoloMessaggio)
						.setMessage(testoMessaggio)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setPositiveButton(
								context.getString(R.string.indagini_msg_si),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int whichButton) {

										// Once the accusation is confirmed, the investigation
										// controls are hidden, the picture becomes handcuffs, and
										// the verdict is shown in this same dialog.
										riquadroAlibi.setVisibility(View.GONE);
										riquadroHobby.setVisibility(View.GONE);
										riquadroProfessione.setVisibility(View.GONE);
										riquadroMovente.setVisibility(View.GONE);
										bttnAccusa.setVisibility(View.GONE);
										bttnCampo1.setVisibility(View.GONE);
										bttnCampo2.setVisibility(View.GONE);
										bttnCampo3.setVisibility(View.GONE);
										bttnCampo4.setVisibility(View.GONE);
										bttnCampo5.setVisibility(View.GONE);
										bttnCampo6.setVisibility(View.GONE);

										lblEtiCampo4.setVisibility(View.GONE);
										lblValoreCampo4.setVisibility(View.GONE);
										bttnCampo4.setVisibility(View.GONE);

										lblEtiCampo5.setVisibility(View.GONE);
										lblValoreCampo5.setVisibility(View.GONE);
										bttnCampo5.setVisibility(View.GONE);

										lblEtiCampo6.setVisibility(View.GONE);
										lblValoreCampo6.setVisibility(View.GONE);
										bttnCampo6.setVisibility(View.GONE);

										String[] descrizione = new String[1];
										descrizione[0] = "";
										img.setBackgroundResource(Utility
												.getDrawableDaChiaveRisorsaFile(
														"carta_manette", context));

										// The accused is compared by reference with the dossier's
										// culprit object.
										if (ds.colpevole == sos) {
											riquadrospunta.setVisibility(View.GONE);

											lblTitolo.setText(context
													.getString(R.string.esito_caso_riuscito)
													.toUpperCase());

											descrizione[0] = context
													.getString(R.string.esito_caso_riuscito_desc);


											if (usaEffSonori) {
												mp = MediaPlayer.create(context,
														R.raw.sospettato_colpevole);
												mp.setVolume(0.5f, 0.5f);
												mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

													public void onCompletion(
															MediaPlayer mp) {
														mp.release();
													}
												});
												mp.start();
											}


											// A correct accusation raises the stored solved total.
											// In quick games it also raises three reward counters
											// and completes missions 1, 5 and 7 at 10, 100 and 250
											// wins.
											int dossEsatti = appSettings.getset_integer(context, "dossierEsatti", 0, false, 0);
											dossEsatti++;
											appSettings.getset_integer(context, "dossierEsatti", 0, true, dossEsatti);

											int contatoreVittorie = 0;
											if (!partita.partitaClassificata) {
												int contatoreReward1 = appSettings.getset_integer(context, "contatoreReward1", 0, false, 0);
												appSettings.getset_integer(context, "contatoreReward1", 0, true, contatoreReward1 + 1);
												if ((contatoreReward1 + 1) >= 10) {
													CarrieraReward.verificaEdAggiornaStatoMissione(1, true, context);
												}
												contatoreVittorie = appSettings.getset_integer(context, "contatoreReward5", 0, false, 0);
												appSettings.getset_integer(context, "contatoreReward5", 0, true, contatoreVittorie + 1);
												if ((contatoreVittorie + 1) >= 100) {
													CarrieraReward.verificaEdAggiornaStatoMissione(5, true, context);
												}

												contatoreVittorie = appSettings.getset_integer(context, "contatoreReward7", 0, false, 0);
												appSettings.getset_integer(context, "contatoreReward7", 0, true, contatoreVittorie + 1);
												if ((contatoreVittorie + 1) >= 250) {
													CarrieraReward.verificaEdAggiornaStatoMissione(7, true, context);
												}

											}

											Achievement.verificaEdAggiornaStatoAchievement(7,PageGame.this.context);
											Achievement.verificaEdAggiornaStatoAchievement(8,PageGame.this.context);
											Achievement.verificaEdAggiornaStatoAchievement(9,PageGame.this.context);

											bttnContinua
													.setText(context
															.getString(R.string.esito_caso_successivo));

											// XP = (difficulty + 2) × 2, plus the difficulty as a
											// bonus; difficulty 3 gives 10 + 3 = 13. Fields one to
											// three are reused to show base, bonus and total.
											int puntiXPBase = (partita.livelloDifficoltà + 2) * 2;
											int bonusDifficoltà = partita.livelloDifficoltà;
											int puntiXP = puntiXPBase + bonusDifficoltà;
											CaricaModuli.aggiornaPuntiXP(puntiXP, context);

											lblEtiCampo1.setText("XP");
											lblValoreCampo1.setText(String.valueOf(puntiXPBase));

											lblEtiCampo2.setText("BONUS");
											lblValoreCampo2.setText(String.valueOf(bonusDifficoltà));

											lblEtiCampo3.setText(context
													.getString(R.string.totale)
													.toUpperCase());
											lblValoreCampo3.setText(String.valueOf(puntiXP));


											// onDismiss reads this outcome when the dialog closes,
											// which leads to an ad and then the next dossier.
											listaEsiti.add(tipoEsito.risolto);
										} else {

											lblEtiCampo1.setVisibility(TextView.GONE);
											lblValoreCampo1.setVisibility(TextView.GONE);
											bttnCampo1.setVisibility(TextView.GONE);

											lblEtiCampo2.setVisibility(TextView.GONE);
											lblValoreCampo2.setVisibility(TextView.GONE);
											bttnCampo2.setVisibility(TextView.GONE);

											lblEtiCampo3.setVisibility(TextView.GONE);
											lblValoreCampo3.setVisibility(TextView.GONE);
											bttnCampo3.setVisibility(TextView.GONE);

											descrizione[0] = context
													.getString(R.string.esito_caso_fallito_desc);

											if (usaEffSonori) {
												mp = MediaPlayer.create(context,
														R.raw.sospettato_innocente);
												mp.setVolume(0.5f, 0.5f);
												mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

													public void onCompletion(
															MediaPlayer mp) {
														mp.release();
													}
												});
												mp.start();
											}

											// This was the last attempt when used + 1 reaches the
											// maximum; for example, with tentativiMAX 3 and 2
											// used, 2 + 1 = 3. The case is marked failed and the
											// player is asked about extra attempts. Otherwise only
											// one attempt is spent.
											if ((tentativiUsati + 1) >= tentativiMAX) {
												listaEsiti.add(tipoEsito.fallito);
												String titoloMessaggio = context
														.getString(R.string.strumento_aiuto_tentativi_titolo);

												String nick = appSettings.getset_stringa(
														context, "BT_nomeGiocatore", "",
														false, "");

												String testoMessaggio = context
														.getString(R.string.tentativi_esauriti_msg_conferma)
														.replace("_NOME_", nick);

												new AlertDialog.Builder(context)
														.setTitle(titoloMessaggio)
														.setMessage(testoMessaggio)
														.setIcon(android.R.drawable.ic_dialog_alert)
														.setPositiveButton(
																context.getString(R.string.tentativi_esauriti_si),
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int whichButton) {

																		// Yes closes the suspect dialog and replaces the
																		// outcome with a request for extra attempts. The
																		// dismiss listener is delivered through the dialog's
																		// handler after this click handler returns, so
																		// onDismiss sees the replacement.
																		dialogSospettato.dismiss();
																		listaEsiti.clear();
																		listaEsiti.add(tipoEsito.richiestaTentativiExtra);
																	}
																})
														.setNegativeButton(
																context.getString(R.string.tentativi_esauriti_no),
																new DialogInterface.OnClickListener() {

																	public void onClick(
																			DialogInterface dialog,
																			int whichButton) {
																		// No keeps the failed outcome, adds the culprit's
																		// name to the description, and raises the stored
																		// failed total.
																		riquadrospunta.setVisibility(View.GONE);

																		String nomeCognome = ds.colpevole.anagrafica.nome
																				.toUpperCase()
																				+ " "
																				+ ds.colpevole.anagrafica.cognome
																				.toUpperCase();

																		String testoDaCitare = context
																				.getString(R.string.esito_caso_fallito_tentativi_disponibili)
																				.replace("_NOME_", nomeCognome);

																		descrizione[0] = descrizione[0]
																				+ testoDaCitare;
																		lblDescrizione
																				.setText(descrizione[0]);

																		int dossErrati = appSettings.getset_integer(context, "dossierErrati", 0, false, 0);

																		dossErrati ++;
																		appSettings.getset_integer(context, "dossierErrati", 0, true, dossErrati);
																	}
																})
														.setIcon(android.R.drawable.ic_dialog_alert)
														.show();
											} else {
												listaEsiti.add(tipoEsito.tentativo);
											}
										}
										// This runs as soon as the question is shown, before
										// either answer. The failure text is therefore set first,
										// and the No branch appends to it through the shared
										// array.
										lblDescrizione.setText(descrizione[0]);
									}
								}).setNegativeButton(
								context.getString(R.string.indagini_msg_no),
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
														int whichButton) {
										dialog.dismiss();
									}
								}).setIcon(android.R.drawable.ic_dialog_alert).show();
			}
		});

		dialogSospettato.show();
	}

	/**
	 * Confirms and spends one investigation to reveal a field of the open suspect dialog, looking
	 * its views up again in that dialog. The visible flag is stored on the clue, hobby or
	 * profession, so the value stays shown when the dialog reopens. It queues indagineSospettato,
	 * which onDismiss counts without rebuilding the cards.
	 */
	private void applicaIndagine(final int indicaCampo, final int indaginiMax, final int[] indaginiUsate, final Dialog dialogSospettato, final Sospettato sos) {

		final Button bttnCampo1, bttnCampo2, bttnCampo3, bttnCampo4, bttnCampo5, bttnCampo6,
				bttnCampoHobby, bttnCampoProfessione;

		final TextView lblValoreCampo1, lblValoreCampo2, lblValoreCampo3, lblValoreCampo4, lblValoreCampo5, lblValoreCampo6;
		final TextView lblValoreCampoHobby,lblValoreCampoProfessione;

        // Pulsanti censura
		bttnCampo1 = (Button) dialogSospettato.findViewById(R.id.bttnCampo1);
		bttnCampo2 = (Button) dialogSospettato.findViewById(R.id.bttnCampo2);
		bttnCampo3 = (Button) dialogSospettato.findViewById(R.id.bttnCampo3);
		bttnCampo4 = (Button) dialogSospettato.findViewById(R.id.bttnCampo4);
		bttnCampo5 = (Button) dialogSospettato.findViewById(R.id.bttnCampo5);
		bttnCampo6 = (Button) dialogSospettato.findViewById(R.id.bttnCampo6);
		bttnCampoHobby = (Button) dialogSospettato
				.findViewById(R.id.bttnCampoHobby);
		bttnCampoProfessione = (Button) dialogSospettato
				.findViewById(R.id.bttnCampoProfessione);

		lblValoreCampo1 = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampo1);
		lblValoreCampo2 = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampo2);
		lblValoreCampo3 = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampo3);
		lblValoreCampo4 = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampo4);
		lblValoreCampo5 = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampo5);
		lblValoreCampo6 = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampo6);
		lblValoreCampoHobby = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampoHobby);
		lblValoreCampoProfessione = (TextView) dialogSospettato
				.findViewById(R.id.lblValoreCampoProfessione);

		String titoloMessaggio = context
				.getString(R.string.indagini_scopri_indizio_titolo);

		String testoMessaggio = context
				.getString(R.string.indagini_scopri_indizio_msg) + " " + context
				.getString(R.string.indagini_spiegazione_utilizzo)
				.replace("_NUM2_", String.valueOf(indaginiMax))
				.replace("_NUM1_", String.valueOf(indaginiUsate[0]));

		new AlertDialog.Builder(context)
				.setTitle(titoloMessaggio)
				.setMessage(testoMessaggio)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(
						context.getString(R.string.indagini_msg_si),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {
								// Checks the shared counter against the budget; for example, 2
								// used of 3 allows one more, while 3 of 3 brings up the
								// out-of-investigations prompt.
								if (indaginiUsate[0] < indaginiMax) {
									listaIndagini
											.add(tipoIndagine.indagineSospettato);
									indaginiUsate[0]++;

									switch (indicaCampo) {
										case 0:
											bttnCampo1
													.setVisibility(View.INVISIBLE);
											lblValoreCampo1
													.setText(sos.listaIndiziUsati
															.get(indicaCampo).valore);
											sos.listaIndiziUsati.get(indicaCampo).indizioVisibile = true;
											break;
										case 1:
											bttnCampo2
													.setVisibility(View.INVISIBLE);
											lblValoreCampo2
													.setText(sos.listaIndiziUsati
															.get(indicaCampo).valore);
											sos.listaIndiziUsati.get(indicaCampo).indizioVisibile = true;
											break;
										case 2:
											bttnCampo3
													.setVisibility(View.INVISIBLE);
											lblValoreCampo3
													.setText(sos.listaIndiziUsati
															.get(indicaCampo).valore);
											sos.listaIndiziUsati.get(indicaCampo).indizioVisibile = true;
											break;
										case 3:
											bttnCampo4
													.setVisibility(View.INVISIBLE);
											lblValoreCampo4
													.setText(sos.listaIndiziUsati
															.get(indicaCampo).valore);
											sos.listaIndiziUsati.get(indicaCampo).indizioVisibile = true;
											break;
										case 4:
											bttnCampo5
													.setVisibility(View.INVISIBLE);
											lblValoreCampo5
													.setText(sos.listaIndiziUsati
															.get(indicaCampo).valore);
											sos.listaIndiziUsati.get(indicaCampo).indizioVisibile = true;
											break;
										case 5:
											bttnCampo6
													.setVisibility(View.INVISIBLE);
											lblValoreCampo6
													.setText(sos.listaIndiziUsati
															.get(indicaCampo).valore);
											sos.listaIndiziUsati.get(indicaCampo).indizioVisibile = true;
											break;
										case 6:
											bttnCampoHobby
													.setVisibility(View.INVISIBLE);
											lblValoreCampoHobby
													.setText(sos.hobby.valore);
											sos.hobby.indizioVisibile = true;
											break;
										case 7:
											bttnCampoProfessione
													.setVisibility(View.INVISIBLE);
											lblValoreCampoProfessione
													.setText(sos.professione.valore);
											sos.professione.indizioVisibile = true;
											break;
									}
								} else {
									mostraIndaginiNonDisponibili(dialogSospettato);
								}
							}
						})
				.setNegativeButton(
						context.getString(R.string.indagini_msg_no),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
												int whichButton) {
							}
						}).setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}

	/**
	 * Yes closes the given dialog, which also runs onDismiss for it, and opens the help shop,
	 * where extra investigations can be bought.
	 */
	private void mostraIndaginiNonDisponibili(final Dialog dialogSospettato) {
		String title = context

				.getString(R.string.indagini_msg_titolo);

		String messaggio = context

				.getString(R.string.indagini_msg_nondisponibili);

		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(messaggio)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(
						context.getString(R.string.indagini_msg_si),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {
								dialogSospettato.dismiss();
								ContentDialogAiuti_Visualizza();
							}
						})
				.setNegativeButton(
						context.getString(R.string.indagini_msg_no),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
												int whichButton) {
								dialog.dismiss();
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();

	}

	/**
	 * Shows the required and current XP in a message that cannot be cancelled by tapping outside;
	 * its positive button opens the upgrades page.
	 */
	private void mostraXPNonDisponibili(int xpNecessari) {
		String titoloMessaggio;
		String testoMessaggio;
		int xpAttuali = appSettings.getset_integer(context, "puntiXP", 0, false, 0);

		testoMessaggio = context
				.getString(R.string.expcc_xp_non_sufficiente_descrizione)
				.replace("_NUM1_", String.valueOf(xpNecessari))
				.replace("_NUM2_", String.valueOf(xpAttuali));

		titoloMessaggio = context.getString(R.string.BottomBar_VoceEsperienza);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(titoloMessaggio);
		builder.setMessage(testoMessaggio)
				.setCancelable(false)
				.setPositiveButton(
						context.getString(R.string.BottomBar_VocePotenziamenti),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent myIntent = new Intent(context,
										PagePotenziamenti.class);
								startActivity(myIntent);
							}
						})
				.setNegativeButton(context.getString(R.string.Messaggio_VisitaStore_Acquistami_Cancella),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						}).show();
	}
}
