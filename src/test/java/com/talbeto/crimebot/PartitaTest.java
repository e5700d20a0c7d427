/*
 * Robolectric tests that play games end to end: quick and ranked games from the main menu, clue
 * and suspect cards, accusations, attempts, XP-bought helps and the score page. Helpers act as the
 * player. carta taps a card and returns the dialog it opens, rispondi presses a button of the
 * newest alert, accusa chains card, accuse button and confirmation, and risolvi accuses each
 * dossier's culprit in turn while checking the dossier counter. Tests read live game state from
 * PageGame fields, with ds1 for the current dossier and partita for the game, and persistent
 * effects through appSettings.
 */
package com.talbeto.crimebot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.talbeto.crimebot.AppHost.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talbeto.crimebot.model.droid.DatiCarrieraElementi;
import com.talbeto.crimebot.model.droid.Hobby;
import com.talbeto.crimebot.model.droid.HorizontalListView;
import com.talbeto.crimebot.model.droid.IndiziAvanzati;
import com.talbeto.crimebot.model.droid.Professione;
import com.talbeto.crimebot.model.droid.Sospettato;
import com.talbeto.crimebot.model.droid.tipoElementoCarriera;
import com.talbeto.crimebot.model.droid.tipoIndizioAvanzato;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class PartitaTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The suspect dialog's eight trait buttons: six clue fields, then hobby (index 6) and
     * profession (index 7). VALORI holds the matching value labels at the same indexes.
     */
    private static final int[] CAMPI = {R.id.bttnCampo1, R.id.bttnCampo2, R.id.bttnCampo3, R.id.bttnCampo4,
            R.id.bttnCampo5, R.id.bttnCampo6, R.id.bttnCampoHobby, R.id.bttnCampoProfessione};
    private static final int[] VALORI = {R.id.lblValoreCampo1, R.id.lblValoreCampo2, R.id.lblValoreCampo3,
            R.id.lblValoreCampo4, R.id.lblValoreCampo5, R.id.lblValoreCampo6, R.id.lblValoreCampoHobby,
            R.id.lblValoreCampoProfessione};

    /** The career data cache is a process singleton bound to the database of its first test: a new one per test. */
    @Before
    public void nuovaCacheCarriera() throws Exception {
        AppHost.nuovaCacheCarriera();
    }

    /**
     * Reads an integer setting, 0 when it is absent.
     */
    private int intero(String chiave) {
        return appSettings.getset_integer(ctx, chiave, 0, false, 0);
    }

    private static String testo(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Taps the card at this position, as a finger does, and returns the dialog it opens. */
    private static Dialog carta(HorizontalListView lista, int posizione) {
        // Idling first lets the list lay out its cards so that getChildAt finds one; idling after
        // lets the dialog open.
        idle();
        lista.getChildAt(posizione).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the alert it pressed, so a caller can compare it with the newest alert to tell
     * whether the press opened another one.
     */
    private static AlertDialog rispondi(int pulsante) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(pulsante).performClick();
        idle();
        return alert;
    }

    private static String messaggio(AlertDialog alert) {
        return shadowOf(alert).getMessage().toString();
    }

    private static void chiudi(Dialog d) {
        d.findViewById(R.id.bttnContinua).performClick();
        idle();
    }

    /** Accuses the suspect through its card and the confirmation; the suspect dialog stays open. */
    private static Dialog accusa(PageGame g, Sospettato s) {
        // The card's list position is taken from listaSospettatiFinale, so the list shows suspects
        // in that order.
        Dialog d = carta(g.lstSospettati, g.ds1.listaSospettatiFinale.indexOf(s));
        d.findViewById(R.id.bttnAccusa).performClick();
        idle();
        rispondi(DialogInterface.BUTTON_POSITIVE);
        return d;
    }

    private static Sospettato innocente(PageGame g) {
        // Returns the first suspect that is not, by identity, the culprit.
        for (Sospettato s : g.ds1.listaSospettatiFinale) if (s != g.ds1.colpevole) return s;
        throw new AssertionError("no innocent suspect");
    }

    /** Solves this many dossiers from the first, each by accusing its culprit. */
    private static void risolvi(PageGame g, int quanti) {
        for (int n = 1; n <= quanti; n++) {
            // The "n/total" counter, read before each accusation, confirms that the previous
            // solved case moved the game to the next dossier.
            assertEquals(n + "/" + g.partita.listaDossier.size(), g.txtDossierCorrente.getText().toString());
            chiudi(accusa(g, g.ds1.colpevole));
        }
    }

    /** The main menu of a player with a profile. */
    private MainActivity menu() {
        // With a profile image and a name stored, the quick-game button goes straight to the game;
        // without a name the first test sees the name dialog.
        appSettings.getset_integer(ctx, "Profilo_Immagine", 0, true, 2);
        appSettings.getset_stringa(ctx, "BT_nomeGiocatore", "", true, "POIROT");
        return AppHost.avvia();
    }

    private PageGame partitaRapida() {
        MainActivity menu = menu();
        menu.findViewById(R.id.bttnPartitaRapida).performClick();
        return AppHost.apri(PageGame.class, AppHost.attendiProssima(menu));
    }

    @Test
    public void partitaRapidaDalMenuAllaPaginaPunteggi() {
        // Seeded at 40 so that the 30 points won here bring the total to 70, which is level 2.
        appSettings.getset_integer(ctx, "livelloPunteggio", 0, true, 40);
        MainActivity menu = AppHost.avvia();
        menu.findViewById(R.id.bttnPartitaRapida).performClick();
        Dialog profilo = ShadowDialog.getLatestDialog();
        EditText nome = profilo.findViewById(R.id.txtNome);
        // An empty name and a two-letter one are both refused with the minimum-length toast, where
        // _NUM_ becomes 3, and the dialog stays open.
        for (String rifiutato : new String[]{"", "AB"}) {
            nome.setText(rifiutato);
            profilo.findViewById(R.id.bttnContinua).performClick();
            assertTrue(profilo.isShowing());
            assertEquals(ctx.getString(R.string.eti_profilo_nome_msg).replace("_NUM_", "3"), ShadowToast.getTextOfLatestToast());
        }
        nome.setText("Holmes");
        profilo.findViewById(R.id.bttnContinua).performClick();
        PageGame g = AppHost.apri(PageGame.class, AppHost.attendiProssima(menu));
        // The accepted name is stored in upper case.
        assertEquals("HOLMES", appSettings.getset_stringa(ctx, "BT_nomeGiocatore", "", false, ""));
        // The investigation counter reads "used/max" followed by the lens suffix.
        assertEquals("0/" + g.ds1.indaginiMAX + "  (\uD83D\uDD0D)", g.txtIndagini.getText().toString());

        // the victim's card hides the hour of the murder: one investigation reveals it
        Dialog indizio = carta(g.lstIndizi, 0);
        indizio.findViewById(R.id.bttnIndaga).performClick();
        rispondi(DialogInterface.BUTTON_POSITIVE);
        // The hour is the culprit's vittima.indizioExtra. Once investigated, it fills the
        // explanation, the Indaga button disappears and the list row ends with it.
        String ora = g.ds1.colpevole.vittima.indizioExtra;
        assertEquals(ora, testo(indizio.findViewById(R.id.lblSpiegazione)));
        assertEquals(View.GONE, indizio.findViewById(R.id.bttnIndaga).getVisibility());
        chiudi(indizio);
        assertTrue(testo(g.lstIndizi.getChildAt(0).findViewById(R.id.rowDescrizione)).endsWith(" " + ora));

        // a suspect: one hidden trait revealed, then ticked
        Sospettato s = g.ds1.listaSospettatiFinale.get(0);
        Dialog d = carta(g.lstSospettati, 0);
        int campo = 0;
        while (!d.findViewById(CAMPI[campo]).isShown()) campo++;
        d.findViewById(CAMPI[campo]).performClick();
        rispondi(DialogInterface.BUTTON_POSITIVE);
        // Maps the trait index to its value: 6 is the hobby, 7 the profession, and the rest index
        // listaIndiziUsati.
        String valore = campo == 6 ? s.hobby.valore : campo == 7 ? s.professione.valore : s.listaIndiziUsati.get(campo).valore;
        assertEquals(valore, testo(d.findViewById(VALORI[campo])));
        d.findViewById(R.id.chkbxSpunta).performClick();
        chiudi(d);
        // Two investigations used: the victim's hour and this trait.
        assertTrue(g.txtIndagini.getText().toString().startsWith("2/"));
        // The ticked suspect's row title gains a check mark before the label.
        assertEquals("\u2714 " + ctx.getString(R.string.ui_sospettato_eti).toUpperCase(),
                testo(g.lstSospettati.getChildAt(0).findViewById(R.id.rowTitolo)));

        // five dossiers, each solved; a quick game at level 1 plays at difficulty 1: 7 XP a case
        int xp = intero("puntiXP");
        risolvi(g, 5);
        ActivityController<PageScore> schermata = Robolectric.buildActivity(PageScore.class, AppHost.attendiProssima(g)).setup();
        PageScore punteggi = schermata.get();
        assertEquals(xp + 5 * 7, intero("puntiXP"));
        // 5 right, none wrong: 5*2*2 + perfect bonus 5*1*2 = 30 level points; 40 + 30 = 70 is level 2
        assertEquals("30", testo(punteggi.findViewById(R.id.txtNumPunteggioAttuale)));
        assertEquals(70, intero("livelloPunteggio"));
        assertEquals(2, intero("livello"));
        // A new level shows its grid, and a quick game hides the rank panel.
        assertEquals(View.VISIBLE, punteggi.findViewById(R.id.gridNuovoLivello).getVisibility());
        assertEquals(View.GONE, punteggi.findViewById(R.id.pannelloRank).getVisibility());
        assertEquals(1, intero("partiteRapide"));

        // night mode switched on the score screen: the game is not scored a second time
        Configuration notte = new Configuration(punteggi.getResources().getConfiguration());
        notte.uiMode = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL;
        // configurationChange recreates the score page; the unchanged level points, game count and
        // score show that it was not scored again.
        schermata.configurationChange(notte);
        assertEquals(70, intero("livelloPunteggio"));
        assertEquals(1, intero("partiteRapide"));
        assertEquals("30", testo(schermata.get().findViewById(R.id.txtNumPunteggioAttuale)));
    }

    @Test
    public void partitaClassificataDalMenuAllaPaginaPunteggi() {
        MainActivity menu = menu();
        // At level 1 the ranked button shows tip_10 and starts nothing; level 2 is set next to
        // unlock it.
        menu.findViewById(R.id.bttnPartitaClassificata).performClick();
        idle();
        assertEquals(ctx.getString(R.string.tip_10), messaggio(ShadowAlertDialog.getLatestAlertDialog()));
        assertNull(shadowOf(menu).getNextStartedActivity());

        appSettings.getset_integer(ctx, "livello", 1, true, 2);
        // no soundtrack: its stand-in media would loop every second of the five minutes
        appSettings.getset_boolean(ctx, "CheckBoxDroideMusica", true, true, false);
        menu.findViewById(R.id.bttnPartitaClassificata).performClick();
        PageGame g = AppHost.apri(PageGame.class, AppHost.attendiProssima(menu));
        assertEquals(View.VISIBLE, g.findViewById(R.id.gridTimer).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds of main-looper time the timer reads 04:57.
        assertEquals("04:57", g.txtTimer.getText().toString());

        // offline: the rank score waits in the leaderboard queue
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // rank 1: six dossiers at difficulty 1; five solved, then the time runs out: 5*10 right, 1*10 wrong
        risolvi(g, 5);
        // Another five minutes runs the countdown out, which ends the game and starts the score
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        PageScore punteggi = AppHost.apri(PageScore.class, AppHost.attendiProssima(g));
        assertEquals("50", testo(punteggi.findViewById(R.id.txtNumCorretti)));
        assertEquals("10", testo(punteggi.findViewById(R.id.txtNumSbagliati)));
        // The score is 50 correct minus 10 wrong, which is 40, plus the bonus the page shows. This
        // same total becomes rankPunteggio and is queued offline as "total;".
        int punti = 40 + Integer.parseInt(testo(punteggi.findViewById(R.id.txtNumBonus)));
        assertEquals(String.valueOf(punti), testo(punteggi.findViewById(R.id.txtNumPunteggioAttuale)));
        assertEquals(View.VISIBLE, punteggi.findViewById(R.id.pannelloRank).getVisibility());
        assertEquals(punti, intero("rankPunteggio"));
        assertEquals(punti + ";", appSettings.getset_stringa(ctx, "BT_IQ_ListaScoreOffline", "", false, ""));
        assertEquals(1, intero("partiteClassificate"));
    }

    @Test
    public void partitaFinitaApreUnaSolaPaginaPunteggi() {
        PageGame g = partitaRapida();
        risolvi(g, 5);
        AppHost.apri(PageScore.class, AppHost.attendiProssima(g));
        // Any second score page is run before the checks, so a second scoring would raise
        // livelloPunteggio above the single 30 (5*2*2 + 5*1*2) counted from 0.
        Intent seconda = shadowOf(g).getNextStartedActivity();
        if (seconda != null) AppHost.apri(PageScore.class, seconda); // a device runs every page started
        assertEquals(30, intero("livelloPunteggio"));
        assertNull(seconda);
    }

    @Test
    public void classificataColGadgetDelTempoSenzaMinutiNegativi() {
        MainActivity menu = menu();
        appSettings.getset_integer(ctx, "livello", 1, true, 2);
        appSettings.getset_boolean(ctx, "CheckBoxDroideMusica", true, true, false);
        // Sets the stored duration of the gadget with code 9.
        menu.getDb().aggiornaDurataDatiCarrieraElemento(
                DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(9, tipoElementoCarriera.gadget, ctx).Id, 0); // +30 s
        menu.findViewById(R.id.bttnPartitaClassificata).performClick();
        // The controller is kept so the game can be paused and resumed near the end.
        ActivityController<PageGame> partita = Robolectric.buildActivity(PageGame.class, AppHost.attendiProssima(menu)).setup();
        PageGame g = partita.get();
        // 330 s down to 00:01; the last second shows -1:60, the code's way of writing 00:00 (as 03:60 is 04:00)
        for (int s = 1; s < 329; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Each one-second tick is checked so that the timer never shows a negative minute.
            assertFalse(testo(g.txtTimer), testo(g.txtTimer).startsWith("-"));
        }
        assertEquals("00:01", testo(g.txtTimer));
        // paused and resumed in the last minute, the countdown goes on and ends the game
        partita.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After resuming, the countdown still ends the game: a score page is started.
        AppHost.apri(PageScore.class, AppHost.attendiProssima(g));
    }

    @Test
    public void unSospettatoColLoStessoMestiereOHobbyDelColpevoleHaLIndizio() {
        // The first object's valore is passed to a second one built with both flags true. That one
        // keeps the same value and carries a clue description.
        Professione mestiere = new Professione(false, false, "", ctx);
        Professione uguale = new Professione(true, true, mestiere.valore, ctx);
        assertEquals(mestiere.valore, uguale.valore);
        assertNotNull(uguale.descrizioneIndizio);
        Hobby hobby = new Hobby(false, false, "", ctx);
        Hobby stesso = new Hobby(true, true, hobby.valore, ctx);
        assertEquals(hobby.valore, stesso.valore);
        assertNotNull(stesso.descrizioneIndizio);
    }

    private int missione(int codice) {
        // The test expects this field of the reward element to be 0 before the mission's goal is
        // reached and 1 after.
        return DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(codice, tipoElementoCarriera.reward, ctx).id_soggetto_1;
    }

    @Test
    public void accusaSbagliataUsaUnTentativoGiustaDaXPEIlDossierSeguente() {
        PageGame g = partitaRapida();
        Dialog d = accusa(g, innocente(g));
        assertEquals(ctx.getString(R.string.esito_caso_fallito_desc), testo(d.findViewById(R.id.lblDescrizione)));
        chiudi(d);
        // Attempts read "used/max": a wrong accusation uses one of 2 and the game stays on the
        // first dossier.
        assertEquals("1/2", g.txtTentativi.getText().toString());
        assertEquals("1/5", g.txtDossierCorrente.getText().toString());

        // the 100-wins mission counts its own wins (contatoreReward5), not those of mission 1
        appSettings.getset_integer(ctx, "contatoreReward1", 0, true, 95);
        int xp = intero("puntiXP");
        d = accusa(g, g.ds1.colpevole);
        assertEquals(ctx.getString(R.string.esito_caso_riuscito).toUpperCase(), testo(d.findViewById(R.id.lblTitolo)));
        // The solved-case dialog shows the 7 XP earned, and puntiXP rises by the same amount.
        assertEquals("7", testo(d.findViewById(R.id.lblValoreCampo3)));
        chiudi(d);
        assertEquals(xp + 7, intero("puntiXP"));
        assertEquals("2/5", g.txtDossierCorrente.getText().toString());
        // Moving to the next dossier resets the attempts to 0.
        assertEquals("0/2", g.txtTentativi.getText().toString());
        assertEquals(1, missione(1));
        assertEquals(0, missione(5));
        // One more win after 99 completes the 100-wins mission.
        appSettings.getset_integer(ctx, "contatoreReward5", 0, true, 99);
        chiudi(accusa(g, g.ds1.colpevole));
        assertEquals(1, missione(5));
    }

    @Test
    public void ultimoTentativoOffreIlVideoOppureIlCasoFallisce() {
        PageGame g = partitaRapida();
        chiudi(accusa(g, innocente(g)));
        Dialog d = accusa(g, innocente(g));
        // The second wrong accusation uses the last attempt. Confirming it opens an alert, with
        // the player's name in place of _NOME_, that offers a video.
        assertEquals(ctx.getString(R.string.tentativi_esauriti_msg_conferma).replace("_NOME_", "POIROT"),
                messaggio(rispondi(DialogInterface.BUTTON_POSITIVE)));
        // the video watched: one more attempt on the same dossier
        assertFalse(d.isShowing());
        // The accepted video raises the maximum attempts to 3 and keeps the same dossier.
        assertEquals("2/3", g.txtTentativi.getText().toString());
        assertEquals("1/5", g.txtDossierCorrente.getText().toString());

        // declined: the culprit is named and the case is lost
        d = accusa(g, innocente(g));
        // Declining loses the case: the culprit's full name in upper case appears in the
        // description and the game moves on.
        rispondi(DialogInterface.BUTTON_NEGATIVE);
        Sospettato c = g.ds1.colpevole;
        assertTrue(testo(d.findViewById(R.id.lblDescrizione)).contains((c.anagrafica.nome + " " + c.anagrafica.cognome).toUpperCase()));
        chiudi(d);
        assertEquals("2/5", g.txtDossierCorrente.getText().toString());
        // The lost case is counted in the game and in the stored dossierErrati.
        assertEquals(1, g.partita.numDossierSbagliati);
        assertEquals(1, intero("dossierErrati"));
    }

    @Test
    public void indaginiFiniteEAiutiCompratiConGliXP() {
        // 100 XP seeded: enough for the 75 XP extra investigations but, after them, not for the 75
        // XP extra attempts.
        appSettings.getset_integer(ctx, "puntiXP", 0, true, 100);
        PageGame g = partitaRapida();
        int max = g.ds1.indaginiMAX;
        // hidden traits revealed suspect after suspect until no investigation is left
        AlertDialog rifiuto = null;
        // Reveals traits suspect after suspect. The first confirmation that opens a new alert,
        // instead of revealing, is the refusal for having no investigations left.
        for (int i = 0; rifiuto == null; i++) {
            Dialog d = carta(g.lstSospettati, i);
            for (int c = 0; c < CAMPI.length && rifiuto == null; c++) {
                if (!d.findViewById(CAMPI[c]).isShown()) continue;
                d.findViewById(CAMPI[c]).performClick();
                if (rispondi(DialogInterface.BUTTON_POSITIVE) != ShadowAlertDialog.getLatestAlertDialog())
                    rifiuto = ShadowAlertDialog.getLatestAlertDialog();
            }
            if (rifiuto == null) chiudi(d);
        }
        assertEquals(ctx.getString(R.string.indagini_msg_nondisponibili), messaggio(rifiuto));
        String lente = "  (\uD83D\uDD0D)";
        // accepted: the helps open; extra investigations cost 75 of the 100 XP
        rispondi(DialogInterface.BUTTON_POSITIVE);
        // Accepting the refusal shows every investigation used and opens the helps dialog.
        assertEquals(max + "/" + max + lente, g.txtIndagini.getText().toString());
        Dialog aiuti = ShadowDialog.getLatestDialog();
        shadowOf((ListView) aiuti.findViewById(R.id.lstAiuti)).performItemClick(0);
        idle();
        assertFalse(aiuti.isShowing());
        assertEquals(25, intero("puntiXP"));
        // Help item 0 takes 75 XP (100 to 25) and adds Parametri.NUM_INDAGINI_EXTRA to the
        // maximum.
        assertEquals(max + "/" + (max + Parametri.NUM_INDAGINI_EXTRA()) + lente, g.txtIndagini.getText().toString());

        // from the help card: extra attempts (75 XP) refused with 25 XP; the video offered instead pays 50 XP
        int carta = 0;
        while (!g.adbSCIndizi.getItem(carta).chiave.equals("aiuto")) carta++;
        // The help card is found by its adapter key "aiuto" in the clue list.
        aiuti = carta(g.lstIndizi, carta);
        shadowOf((ListView) aiuti.findViewById(R.id.lstAiuti)).performItemClick(1);
        idle();
        // Item 1 costs 75 XP, more than the 25 left, so an alert offers the video instead.
        assertTrue(messaggio(ShadowAlertDialog.getLatestAlertDialog()).startsWith(" -75 XP ["));
        assertEquals(25, intero("puntiXP"));
        rispondi(DialogInterface.BUTTON_POSITIVE);
        assertFalse(aiuti.isShowing());
        assertEquals(2, g.ds1.tentativiMAX);
        // The video adds 50 XP (25 to 75) and no attempts, so tentativiMAX stays at 2. Only the
        // bought investigations count in aiutiUsati.
        assertEquals(75, intero("puntiXP"));
        assertEquals("75 XP", testo(ShadowDialog.getLatestDialog().findViewById(R.id.lblValoreXP)));
        assertEquals(1, intero("aiutiUsati"));
    }

    @Test
    public void ogniIndizioAvanzatoPuoUscire() {
        EnumSet<tipoIndizioAvanzato> usciti = EnumSet.noneOf(tipoIndizioAvanzato.class);
        // Builds 1000 advanced clues with the same arguments; between them they must produce every
        // type except nessuno.
        for (int i = 0; i < 1000; i++) usciti.add(new IndiziAvanzati(3, null, 100, 100, ctx).tipo);
        assertEquals(EnumSet.complementOf(EnumSet.of(tipoIndizioAvanzato.nessuno)), usciti);
    }
}
