/*
 * Shows one career element (a case, a gadget or a reward) described by the "ppc" intent extra, and
 * lets the player spend or earn XP on it; the XP total lives in the "puntiXP" setting. onCreate
 * builds the matching element object, binds the views, then fills the labels and the action button
 * according to the element's type. bttnAcquista_Click branches on the same type: cases and gadgets
 * are checked against the player's level, then either opened directly or unlocked by deducting XP
 * and writing durata 0 to the database, while rewards add XP and store 2 in soggetto1. Leaving the
 * page goes through tornaIndietro, which starts either the list page or PageCarriera. A
 * looping-off soundtrack player is started in onCreate and released by fermaMusica on pause, stop,
 * destroy and before navigating away.
 */
package com.talbeto.crimebot;

import android.app.AlertDialog;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.talbeto.crimebot.model.droid.Achievement;
import com.talbeto.crimebot.model.droid.Carriera;
import com.talbeto.crimebot.model.droid.CarrieraCaso;
import com.talbeto.crimebot.model.droid.CarrieraElemento;
import com.talbeto.crimebot.model.droid.CarrieraGadget;
import com.talbeto.crimebot.model.droid.CarrieraReward;
import com.talbeto.crimebot.model.droid.DataBaseBOT;
import com.talbeto.crimebot.model.droid.ParametriPannelloCarriera;
import com.talbeto.crimebot.model.droid.ParametriPannelloCarrieraLista;
import com.talbeto.crimebot.model.droid.Utility;
import com.talbeto.crimebot.model.droid.tipoElementoCarriera;
import com.talbeto.crimebot.model.droid.tipoPartita;
import com.talbeto.crimebot.msg.OkDialog;

/**
 * Registers as DialogInterface.OnDismissListener, but onDismiss has an empty body, so dismissals
 * routed here cause no action.
 */
public class PageCarrieraElemento extends CulturaAppCompatActivity implements DialogInterface.OnDismissListener {

	public Context context;
	public static Dialog dialog;
	/**
	 * Display size in pixels, read once in onCreate; inizializzaGrafica sizes the image from
	 * widthDisplay.
	 */
	public int heightDisplay, widthDisplay;
	public ParametriPannelloCarriera ppc;
	/**
	 * Common view of whichever typed field onCreate filled; code that branches on
	 * eleSelezionato.tipo then reads casoSelezionato, gadgetSelezionato or rewardSelezionata, so
	 * the tipo and the filled field must agree.
	 */
	public CarrieraElemento eleSelezionato;
	ActionBar actionBar;
	/**
	 * Taken from the running MainActivity when one exists, otherwise a new DataBaseBOT is opened
	 * for this page.
	 */
	DataBaseBOT db = null;

	TextView lblTitolo, lblSpiegazione, ldlDescrizione, lblTitoloDurata, lblDescrizioneDurata, lblSpiegazioneDurata;
	ImageView img;
	Button bttnAcquista, bttnEsci, bttnVideo, bttnStore;
	LinearLayout gridCrediti;
	TextView txtXP;
	CarrieraReward rewardSelezionata;
	CarrieraCaso casoSelezionato;
	CarrieraGadget gadgetSelezionato;

	boolean usaEffSonori, usaMusica;
	/**
	 * Null when music is off or after the player has been released; both the completion listener
	 * and fermaMusica clear it.
	 */
	MediaPlayer mpSoundTrack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_carriera_elemento);
		context = this;
		actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
		actionBar.setStackedBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// getSize fills the Point in pixels; x becomes widthDisplay and y becomes heightDisplay.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		widthDisplay = size.x;
		heightDisplay = size.y;

		// Without "ppc" the page starts PageCarriera and skips all setup, leaving eleSelezionato
		// null, which onResume checks too.
		ppc = (ParametriPannelloCarriera) this.getIntent().getSerializableExtra("ppc");
		if (ppc == null) {
			Intent vaiA = new Intent(context,
					PageCarriera.class);
			startActivity(vaiA);
		} else {
			// All three constructors take the same five ppc values; the typed field keeps subtype
			// members such as descDurata, rewardXP or livelloRichiesto that later methods read.
			if (ppc.tipoPannello == tipoElementoCarriera.caso) {
				casoSelezionato = new CarrieraCaso(ppc.ID_riferimento, ppc.codice, ppc.id_soggetto_1, ppc.durata, context);
				eleSelezionato = casoSelezionato;
			} else if (ppc.tipoPannello == tipoElementoCarriera.gadget) {
				gadgetSelezionato = new CarrieraGadget(ppc.ID_riferimento, ppc.codice, ppc.id_soggetto_1, ppc.durata, context);
				eleSelezionato = gadgetSelezionato;
			} else if (ppc.tipoPannello == tipoElementoCarriera.reward) {
				rewardSelezionata = new CarrieraReward(ppc.ID_riferimento, ppc.codice, ppc.id_soggetto_1, ppc.durata, context);
				eleSelezionato = rewardSelezionata;
			}
			// Html.fromHtml turns the font tag into black title text on the light green action
			// bar.
			actionBar.setTitle(Html.fromHtml("<font color=\"black\">" + eleSelezionato.titolo + "</font>"));

			MainActivity _main = MainActivity.getInstance();
			if (_main != null)
				db = _main.getDb();
			else // Anomalia
				db = new DataBaseBOT(context);

			// Views must be bound before the offline label, caricaValori and inizializzaGrafica
			// write to them.
			collegaElementi();

			// The getset_* calls that pass false for the fourth argument only read the setting;
			// calls passing true store the last argument, as assegnaXPVideoReward_fase2 shows for
			// "puntiXP".
			usaEffSonori = appSettings.getset_boolean(context, "CheckBoxDroideEffettiSonori",
					appSettings.EffettiSonoriDefault, false, false);
			usaMusica = appSettings.getset_boolean(context, "CheckBoxDroideMusica", appSettings.MusicaDefault, false, false);

			// Runs after collegaElementi, so this text replaces the video-reward label set there.
			if (!Utility.isNetworkAvailable(context)) {
				bttnVideo.setText("not available offline");
			}

			caricaValori();
			inizializzaGrafica();

			if (usaMusica) {
				// Builds a resource name from a number picked by Utility.getNumero(1,
				// Parametri.NUM_CANZONI()); a pick of 3 gives "soundtrack3".
				String nome = "soundtrack" + String.valueOf(Utility.getNumero(1, Parametri.NUM_CANZONI()));
				mpSoundTrack = MediaPlayer.create(context, Utility.getSuonoDaChiaveRisorsaFile(nome, context));
				mpSoundTrack.setVolume(0.4f, 0.4f);
				mpSoundTrack.setLooping(false);
				// Looping is off, so completion fires once and the player releases itself and
				// clears the field.
				mpSoundTrack.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						// Clears the field only if it still points at this player, since
						// fermaMusica may already have released and replaced it.
						if (mpSoundTrack == mp) {
							mpSoundTrack = null;
						}
					}
				});
				mpSoundTrack.start();
			}
		}
	}

	private void collegaElementi() {
		lblTitolo = findViewById(R.id.lblTitolo);
		ldlDescrizione = findViewById(R.id.ldlDescrizione);
		lblSpiegazione = findViewById(R.id.lblSpiegazione);
		bttnEsci = findViewById(R.id.bttnEsci);
		img = findViewById(R.id.img);
		bttnAcquista = findViewById(R.id.bttnAcquista);
		bttnEsci = findViewById(R.id.bttnEsci);
		txtXP = findViewById(R.id.txtXP);
		bttnVideo = findViewById(R.id.bttnVideo);
		bttnStore = findViewById(R.id.bttnStore);
		// Uppercasing happens before the replace; the _NUM3_ placeholder is already uppercase, so
		// it still matches.
		bttnVideo.setText(context.getString(R.string.expcc_xp_non_sufficiente_video).toUpperCase().
				replace("_NUM3_", String.valueOf(Parametri.PUNTI_XP_VIDEO_REWARD())));
		gridCrediti = findViewById(R.id.gridCrediti);
		lblTitoloDurata = findViewById(R.id.lblTitoloDurata);
		lblDescrizioneDurata = findViewById(R.id.lblDescrizioneDurata);
		lblSpiegazioneDurata = findViewById(R.id.lblSpiegazioneDurata);
		bttnEsci = findViewById(R.id.bttnEsci);
		bttnAcquista = findViewById(R.id.bttnAcquista);
	}

	public void bttnVideo_Click(View v) {
		assegnaXPVideoReward_fase1(true);
	}

	/**
	 * Shows a rewarded ad through MyApplication; XP is granted only in earnedReward, and a failure
	 * to show just raises a toast.
	 */
	public void assegnaXPVideoReward_fase1(boolean scrivi) {
		MyApplication app = (MyApplication) getApplication();
		app.rewardedGoogleAd_Show(PageCarrieraElemento.this, new AMob.AdMobRewardedListener() {
			@Override
			public void earnedReward() {
				assegnaXPVideoReward_fase2();
			}

			@Override
			public void failedToShow() {
				Toast.makeText(context, context.getString(R.string.aiuti_video_non_disponibili), Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void assegnaXPVideoReward_fase2() {
		// Read, add, write, then read again, so the label shows the stored total; with 120 stored
		// and a reward of 50, 170 is written and displayed.
		int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
		puntiXP += Parametri.VIDEO_XP_REWARD();
		appSettings.getset_integer(context, "puntiXP", 0, true, puntiXP);
		puntiXP = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
		txtXP.setText(String.valueOf(puntiXP));
		String msg = context.getString(R.string.strumento_aiuto_video_successo).replace("_XXX_", String.valueOf(Parametri.VIDEO_XP_REWARD()));
		Dialog dlg = OkDialog.getMessaggioPulsanteOK(PageCarrieraElemento.this, context.getString(R.string.strumento_aiuto_videoxp_titolo), msg);
		dlg.show();
	}

	public void clickXP(View v) {
		String msg = context.getString(R.string.expcc_xp_spiegazione);
		Dialog dlg = OkDialog.getMessaggioPulsanteOK(this.context, "XP", msg);
		dlg.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The action bar's home arrow follows the same routing as the back button.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// The player is released, not paused, and onResume does not recreate it, so music does not
		// restart after leaving the page.
		fermaMusica();
	}

	protected void onPause() {
		super.onPause();
		fermaMusica();
	}

	public void onResume() {
		super.onResume();
		// Covers the start without "ppc", where eleSelezionato was never set.
		if (eleSelezionato == null) {
			Intent vaiA = new Intent(context, PageCarriera.class);
			startActivity(vaiA);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		fermaMusica();
	}

	public void fermaMusica() {
        // Any exception from the player calls is ignored; releasing and then nulling the field
        // keeps later calls and the completion listener from touching a released player.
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

	public void onBackPressed() {
		// super.onBackPressed is not called; navigation is done by starting a new activity. A
		// non-zero ID on a case or gadget goes to PageCarriera; rewards and ID 0 go to the list
		// when ppc.tornaAlista.
		if ((eleSelezionato.ID_riferimento != 0) && (eleSelezionato.tipo != tipoElementoCarriera.reward)) {
			tornaIndietro(true);
		} else
			tornaIndietro(false);
	}

	/**
	 * tornaLista true always opens PageCarriera; false opens PageCarrieraListaElementi only when
	 * ppc.tornaAlista, passing the panel type and the two ppc indices so the list reopens with the
	 * same contents and sort. This activity is not finished here.
	 */
	public void tornaIndietro(boolean tornaLista) {
		fermaMusica();
		if (ppc.tornaAlista && !tornaLista) {
			Intent vaiA = new Intent(context, PageCarrieraListaElementi.class);
			ParametriPannelloCarrieraLista emp = new ParametriPannelloCarrieraLista(ppc.tipoPannello, ppc.indice_visualizza, ppc.indice_ordina);
			vaiA.putExtra("parametri", emp);
			startActivity(vaiA);
		} else {
			Intent vaiA = new Intent(context, PageCarriera.class);
			startActivity(vaiA);
		}
	}

	private void caricaValori() {
		// Shows the stored XP total, 0 when none is saved yet.
		int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
		txtXP.setText(String.valueOf(puntiXP));
		ldlDescrizione.setText(eleSelezionato.descrizione);
		lblSpiegazione.setText(eleSelezionato.spiegazioneDettagliata);
	}

	public void bttnStore_Click(View v) {
		vaiAlloStore();
	}

	public void vaiAlloStore() {
		Intent vaiA = new Intent(context, PagePotenziamenti.class);
		startActivity(vaiA);
	}

	private void inizializzaGrafica() {
		// Width and height are both half the display width, giving a square image; a
		// 1080-pixel-wide display yields 540 by 540.
		int id = Utility.getDrawableDaChiaveRisorsaFile(eleSelezionato.url_immagine, context);
		img.setBackgroundResource(id);
		img.getLayoutParams().width = (int) (widthDisplay * 0.5);
		img.getLayoutParams().height = (int) (widthDisplay * 0.5);
		img.requestLayout();
		if (eleSelezionato.tipo == tipoElementoCarriera.caso) {
			lblDescrizioneDurata.setText(casoSelezionato.descDurata);
			lblTitolo.setText(eleSelezionato.titolo.toUpperCase());
			lblTitoloDurata.setText(context.getString(R.string.expcc_archivio_eti_stato));
			lblSpiegazioneDurata.setVisibility(View.GONE);
			bttnAcquista.setText(context.getString(R.string.expcc_gioca_eti).toUpperCase() + " (▶️)");
			// A non-zero durata is the XP price to unlock the case; durata 200 gives a button
			// label ending in "(200XP)", while 0 keeps the play symbol.
			if (eleSelezionato.durata != 0) {
				lblTitolo.setText(eleSelezionato.titolo.toUpperCase() + " (" + eleSelezionato.descCosto + ")");
				bttnAcquista.setText(context.getString(R.string.expcc_gioca_eti).toUpperCase() + " (" + String.valueOf(eleSelezionato.durata) + "XP)");
			}
		} else if (eleSelezionato.tipo == tipoElementoCarriera.reward) {
			lblTitolo.setText(context.getString(R.string.expcc_reward_missione_eti));
			// Resource keys are built from durata: durata 7 reads
			// "expcc_reward_missione_durata_7_desc" and "expcc_reward_missione_durata_7".
			lblDescrizioneDurata.setText(Utility.getValoreDaChiaveRisorsaFile(("expcc_reward_missione_durata_" + String.valueOf(rewardSelezionata.durata) + "_desc"), context));
			lblSpiegazioneDurata.setText(Utility.getValoreDaChiaveRisorsaFile(("expcc_reward_missione_durata_" + String.valueOf(rewardSelezionata.durata)), context));
			bttnAcquista.setText(context.getString(R.string.expcc_reward_missione_riscatta).toUpperCase() + " ( +" + String.valueOf(rewardSelezionata.rewardXP) + "XP)");
			lblTitoloDurata.setText(context.getString(R.string.expcc_reward_ordine_frequenza).toUpperCase());
			// Only id_soggetto_1 equal to 1 enables redeeming; redeeming writes 2 through
			// aggiornaSoggetto1DatiCarrieraElemento, a value this check treats as disabled.
			if (rewardSelezionata.id_soggetto_1 == 1) {
				bttnAcquista.setEnabled(true);
				bttnAcquista.setBackgroundResource(R.drawable.sfondo_pulsante);
			} else {
				bttnAcquista.setEnabled(false);
				bttnAcquista.setBackgroundColor(Color.DKGRAY);
			}
		} else if (eleSelezionato.tipo == tipoElementoCarriera.gadget) {
			lblDescrizioneDurata.setText(gadgetSelezionato.descDurata + " (" + context.getString(R.string.expcc_archivio_livello_richiesto) + ": " + String.valueOf(gadgetSelezionato.livelloRichiesto) + ")");
			lblTitolo.setText(gadgetSelezionato.titolo.toUpperCase());
			lblTitoloDurata.setText(context.getString(R.string.expcc_archivio_eti_stato));
			lblSpiegazioneDurata.setText(context.getString(R.string.expcc_gadget_titolo) + " " + gadgetSelezionato.tipologia);
			bttnAcquista.setText(context.getString(R.string.Messaggio_VisitaStore_Acquistami_OK).toUpperCase() + " (" + String.valueOf(gadgetSelezionato.prezzoXP) + "XP )");
			// A gadget with durata 0 is already unlocked, so the buy button is disabled and
			// greyed.
			if (eleSelezionato.durata != 0) {
				bttnAcquista.setEnabled(true);
			} else {
				bttnAcquista.setEnabled(false);
				bttnAcquista.setBackgroundColor(Color.DKGRAY);
			}
		}
	}

	/**
	 * Unlike onBackPressed, the element type is not checked here: any non-zero ID goes to
	 * PageCarriera, including rewards.
	 */
	public void bttnEsci_Click(View v) {
		if (eleSelezionato.ID_riferimento != 0)
			tornaIndietro(true);
		else
			tornaIndietro(false);

	}

	public void bttnRipristina_Click(View v) {

	}

	public void bttnRimuovi_Click(View v) {

	}

	/**
	 * _NUM1_ becomes the cost and _NUM2_ the current XP; the dialog cannot be cancelled by
	 * touching outside, so the player picks the store, a rewarded video or cancel.
	 */
	private void mostraXPNonDisponibili(int costo) {
		int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
		String descrizione = context.getString(R.string.expcc_xp_non_sufficiente_descrizione);
		descrizione = descrizione.replace("_NUM1_", String.valueOf(costo));
		descrizione = descrizione.replace("_NUM2_", String.valueOf(puntiXP));
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.BottomBar_VoceEsperienza));
		builder.setMessage(descrizione).setCancelable(false).setPositiveButton(context.getString(R.string.BottomBar_VocePotenziamenti), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				vaiAlloStore();
			}
		}).setNegativeButton(context.getString(R.string.expcc_xp_non_sufficiente_video).toUpperCase().replace("_NUM3_", String.valueOf(Parametri.PUNTI_XP_VIDEO_REWARD())), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				assegnaXPVideoReward_fase1(false);
			}
		}).setNeutralButton(context.getString(R.string.Messaggio_VisitaStore_Acquistami_Cancella), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.show();
	}


	public void bttnAcquista_Click(View v) {
		// The XP total is captured when the button is pressed; the confirmation listeners below
		// compare and write against this value, not a fresh read.
		final int prezzo = eleSelezionato.costo;
		final int xpAttuali = appSettings.getset_integer(context, "puntiXP",
				0, false, 0);
		// The player's level defaults to 1 when no "livello" setting is stored.
		int livelloGiocatore = appSettings.getset_integer(context, "livello",
				1, false, 0);
		final Carriera carriera = new Carriera(context);

		if (eleSelezionato.tipo == tipoElementoCarriera.caso) {
			// Cases are gated by parametro2, gadgets below by parametro1; the message shows
			// carriera.livello as the current level.
			if (eleSelezionato.parametro2 > livelloGiocatore) {
				String titolo = context.getString(R.string.expcc_archivio_nondisponibile);
				String testo = context.getString(R.string.expcc_gioca_livello_bloccato_spiegazione).replace("_NOME_", carriera.nomeDetective).replace("_NUM1_", String.valueOf(carriera.livello)).replace("_NUM2_", String.valueOf(casoSelezionato.parametro2));
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(titolo);
				builder.setMessage(testo).setCancelable(false).setPositiveButton(context.getString(R.string.indagini_msg_si),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// L'utente ha scelto di aprire la pagina delle indagini
								PageGame.tipPartita = tipoPartita.rapida;
								Intent vaiA = new Intent(context,
										PageGame.class);
								startActivity(vaiA);
							}
						}).setNegativeButton(context.getString(R.string.indagini_msg_no), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();// L'utente ha scelto di non aprire la pagina delle indagini
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				int durata = eleSelezionato.durata;
				// durata 0 marks an unlocked case, which opens PageCaso with the case code after
				// the music is stopped.
				if (durata == 0) {
					fermaMusica();
					Intent vaiA = new Intent(context, PageCaso.class);
					vaiA .putExtra("codiceSelezioneCaso", casoSelezionato.codice);
					startActivity(vaiA);
				} else {
					final int prezzoCaso = durata;
					String titolo = context.getString(R.string.expcc_conferma_sblocca_caso_titolo);
					String testo = context.getString(R.string.expcc_conferma_sblocca_caso_msg).replace("_NUM1_", String.valueOf(casoSelezionato.costo)).replace("_NUM2_", String.valueOf(xpAttuali)).replace("_NOME_", carriera.nomeDetective);
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(titolo);
					builder.setMessage(testo).setCancelable(false).setPositiveButton(context.getString(R.string.expcc_conferma_si),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// With 300 XP and durata 200, 100 is stored, the case's durata
									// is set to 0 in the database and PageCarriera opens; with 150
									// XP the not-enough-XP dialog appears instead.
									if (prezzoCaso <= xpAttuali) {
										appSettings.getset_integer(context, "puntiXP",
												0, true, xpAttuali - prezzoCaso);
										db.aggiornaDurataDatiCarrieraElemento(casoSelezionato.ID_riferimento, 0); // Sblocca il caso
										tornaIndietro(true);
									} else
										mostraXPNonDisponibili(casoSelezionato.costo);
								}
							}).setNegativeButton(context.getString(R.string.expcc_conferma_no), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		} else if (eleSelezionato.tipo == tipoElementoCarriera.reward) {
			String titolo = context.getString(R.string.expcc_reward_missione_riscatta);
			String testo = context.getString(R.string.expcc_reward_msg_acquista).replace("_NUM_", String.valueOf(rewardSelezionata.rewardXP));
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(titolo);
			builder.setMessage(testo).setCancelable(false).setPositiveButton(context.getString(R.string.expcc_conferma_si),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// The reward adds eleSelezionato.costo to the captured XP and raises
							// the completed-rewards total by one before the counter reset and the
							// achievement checks run.
							int xp = xpAttuali + prezzo;
							appSettings.getset_integer(context, "puntiXP",
									0, true, xp);
							int completate = appSettings.getset_integer(context, "totaleRewardsCompletate",
									0, false, 0);
							appSettings.getset_integer(context, "totaleRewardsCompletate",
									0, true, completate + 1);
							CarrieraReward.resettaContatore(eleSelezionato.codice, context);
							Achievement.verificaEdAggiornaStatoAchievement(10, context);
							Achievement.verificaEdAggiornaStatoAchievement(11, context);
							Achievement.verificaEdAggiornaStatoAchievement(12, context);
							// Stores 2, which inizializzaGrafica treats as not redeemable, then
							// returns, to the list when ppc.tornaAlista.
							db.aggiornaSoggetto1DatiCarrieraElemento(rewardSelezionata.ID_riferimento, 2);
							tornaIndietro(false);
						}
					}).setNegativeButton(context.getString(R.string.expcc_conferma_no), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		} else if (eleSelezionato.tipo == tipoElementoCarriera.gadget) {

			if (eleSelezionato.parametro1 > livelloGiocatore) {
				String titolo = context.getString(R.string.expcc_archivio_nondisponibile);
				String testo = context.getString(R.string.expcc_gadget_livello_bloccato_spiegazione).replace("_NOME_", carriera.nomeDetective).replace("_NUM1_", String.valueOf(carriera.livello)).replace("_NUM2_", String.valueOf(gadgetSelezionato.parametro1));
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(titolo);
				builder.setMessage(testo).setCancelable(false).setPositiveButton(context.getString(R.string.indagini_msg_si),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// L'utente ha scelto di aprire la pagina delle indagini
								PageGame.tipPartita = tipoPartita.rapida;
								Intent vaiA = new Intent(context,
										PageGame.class);
								startActivity(vaiA);
							}
						}).setNegativeButton(context.getString(R.string.indagini_msg_no), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();// L'utente ha scelto di non aprire la pagina delle indagini
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				int durata = eleSelezionato.durata;
				// An already unlocked gadget needs no purchase, so the page just returns.
				if (durata == 0) {
					fermaMusica();
					tornaIndietro(false);
				} else {
					final int prezzoGadget = durata;
					String titolo = context.getString(R.string.expcc_conferma_sblocca_gadget_titolo);
					String testo = context.getString(R.string.expcc_conferma_sblocca_gadget_msg).replace("_NUM1_", String.valueOf(gadgetSelezionato.costo)).replace("_NUM2_", String.valueOf(xpAttuali)).replace("_NOME_", carriera.nomeDetective);
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(titolo);
					builder.setMessage(testo).setCancelable(false).setPositiveButton(context.getString(R.string.expcc_conferma_si),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// Same price check as for cases; achievements 13 to 15 are
									// checked after the XP write and before the database unlock.
									if (prezzoGadget <= xpAttuali) {
										appSettings.getset_integer(context, "puntiXP",
												0, true, xpAttuali - prezzoGadget);
										Achievement.verificaEdAggiornaStatoAchievement(13, context);
										Achievement.verificaEdAggiornaStatoAchievement(14, context);
										Achievement.verificaEdAggiornaStatoAchievement(15, context);
										db.aggiornaDurataDatiCarrieraElemento(gadgetSelezionato.ID_riferimento, 0); // Sblocca il gadget
										tornaIndietro(true);
									} else
										mostraXPNonDisponibili(gadgetSelezionato.costo);
								}
							}).setNegativeButton(context.getString(R.string.expcc_conferma_no), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu is shown with no items.
		return true;
	}

	@Override
	public void onDismiss(DialogInterface dialogo) {

	}
}
