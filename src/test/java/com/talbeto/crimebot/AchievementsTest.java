/*
 * Exercises achievements, level progress, the achievements and statistics pages, and the
 * games-service flows under Robolectric. Most cases start from the launcher through AppHost.avvia
 * and advance achievement 13 with Achievement.verificaEdAggiornaStatoAchievement. They then read
 * the result back through a fresh Achievement, MainActivity's list of requests to send, the views
 * of a page, or lines logged under the tag com.talbeto.crimebot.game. Before each case the static
 * sign-in flag is cleared by reflection and the saved player name is set to SHERLOCK, so the
 * outcome does not depend on which case ran before.
 */
package com.talbeto.crimebot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.talbeto.crimebot.AppHost.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.talbeto.crimebot.model.droid.Achievement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
    /**
     * The application context the activities also use, so settings written through it are what
     * pages started later read.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void nonConnesso() throws Exception {
        // the stand-in Play Games keeps its sign-in in a static: each test starts signed out
        java.lang.reflect.Field f = Class.forName("com.google.android.gms.games.GamesSignInClient").getDeclaredField("signedIn");
        // getDeclaredField with setAccessible reaches the field whatever its access; passing null
        // to setBoolean writes the static.
        f.setAccessible(true);
        f.setBoolean(null, false);
        // The saved name that the share text and the dinastia field are expected to carry.
        appSettings.getset_stringa(ctx, "BT_nomeGiocatore", "", true, "SHERLOCK");
    }

    private static boolean nelLog(String testo) {
        // True when any line under the game tag contains the text as a substring.
        return ShadowLog.getLogsForTag("com.talbeto.crimebot.game").stream().anyMatch(l -> l.msg.contains(testo));
    }

    private static AdapterView<?> lista(PageAchievements page) {
        // Runs posted work first, so the list has its adapter and children before it is read.
        idle();
        return page.findViewById(R.id.lstCarteDettaglio);
    }

    @Test
    public void unAchievementAvanzaSiCompletaUnaVoltaEVaInCoda() {
        MainActivity menu = AppHost.avvia();
        Achievement.verificaEdAggiornaStatoAchievement(13, menu);
        Achievement a = new Achievement(13, menu);
        // After one step the count is 1 and the completion year is still 1900, i.e. not completed.
        assertEquals(1, a.riferimento_conseguito);
        assertEquals(1900, a.dataCompletamento.getYear());

        Achievement.verificaEdAggiornaStatoAchievement(13, menu);
        // Renaming before the third step shows that dinastia keeps the name of the step that
        // completed the achievement, the second.
        appSettings.getset_stringa(ctx, "BT_nomeGiocatore", "", true, "WATSON");
        Achievement.verificaEdAggiornaStatoAchievement(13, menu);
        a = new Achievement(13, menu);
        assertEquals(3, a.riferimento_conseguito);
        assertTrue(a.dataCompletamento.getYear() > 1900);
        assertEquals("SHERLOCK", a.dinastia); // completed once, at the second step

        // Each of the three calls queued one request, and the last carries the running count of 3
        // steps.
        assertEquals(3, menu.getListAchievementsTobeRequested().size());
        MainActivity.ggamSubmissionInfo ultima = menu.getListAchievementsTobeRequested().get(2);
        assertEquals("achievement_id_13", ultima.name);
        assertEquals(3, ultima.numsteps);
    }

    @Test
    public void salireDiLivelloFaAvanzareGliAchievementDiLivello() {
        AppHost.avvia(); // MainActivity holds the database the achievements use
        // Extras of a finished unranked game at difficulty 3 with all five dossiers right;
        // building PageScore raises the saved level from 1 to 2 and gives achievements 1 to 3 one
        // step each.
        Intent fine = new Intent(ctx, PageScore.class).putExtra("livelloDifficoltà", 3).putExtra("numDossierIndovinati", 5)
                .putExtra("numDossierSbagliati", 0).putExtra("numTentativiRimasti", 0)
                .putExtra("partitaClassificata", false).putExtra("numListaDossier", 5);
        Robolectric.buildActivity(PageScore.class, fine).setup();
        assertEquals(2, appSettings.getset_integer(ctx, "livello", 1, false, 0));
        for (int c = 1; c <= 3; c++)
            assertEquals(1, new Achievement(c, ctx).riferimento_conseguito);
    }

    @Test
    public void laPaginaMostraTotaliDettaglioECondivideUnCompletato() {
        MainActivity menu = AppHost.avvia();
        Achievement.verificaEdAggiornaStatoAchievement(13, menu);
        Achievement.verificaEdAggiornaStatoAchievement(13, menu);
        menu.findViewById(R.id.bttnAchievements).performClick();
        PageAchievements page = AppHost.apri(PageAchievements.class, AppHost.attendiProssima(menu));

        // After two steps only achievement 13 is completed, so the header shows 1 of 15 and
        // txtPunteggio shows 20.
        assertEquals("1/15", ((TextView) page.findViewById(R.id.txtTraguardiRaggiunti)).getText().toString());
        assertEquals("20", ((TextView) page.findViewById(R.id.txtPunteggio)).getText().toString());
        AdapterView<?> lista = lista(page);
        assertEquals(15, lista.getChildCount());

        int i = 0;
        while (((Achievement) lista.getItemAtPosition(i)).codice != 13) i++;
        lista.getChildAt(i).performClick();
        Dialog dettaglio = ShadowDialog.getLatestDialog();
        assertTrue(dettaglio.isShowing());
        View condividi = dettaglio.findViewById(R.id.bttnCondividi);
        assertTrue(condividi.isEnabled());
        condividi.performClick();
        // Sharing goes through a chooser whose wrapped intent holds the text with the saved name
        // and the achievement title.
        Intent scelta = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, scelta.getAction());
        String testo = ((Intent) scelta.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(testo, testo.contains("Detective SHERLOCK earned the achievement GADGET FAN"));

        dettaglio.findViewById(R.id.bttnEsci).performClick();
        // i == 0 ? 1 : 0 picks an achievement other than 13, which is not completed, so its dialog
        // has sharing disabled.
        lista.getChildAt(i == 0 ? 1 : 0).performClick();
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.bttnCondividi).isEnabled());
    }

    @Test
    public void ilFiltroEOrdineCambianoLaLista() {
        MainActivity menu = AppHost.avvia();
        Achievement.verificaEdAggiornaStatoAchievement(13, menu);
        Achievement.verificaEdAggiornaStatoAchievement(13, menu);
        PageAchievements page = Robolectric.buildActivity(PageAchievements.class).setup().get();
        Spinner filtro = page.findViewById(R.id.comboVisualizzaElemento);

        // Filter position 1 keeps only completed achievements, i.e. 13 alone; position 2 keeps the
        // other 14.
        filtro.setSelection(1);
        AdapterView<?> lista = lista(page);
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals(13, ((Achievement) lista.getItemAtPosition(0)).codice);

        filtro.setSelection(2);
        lista = lista(page);
        assertEquals(14, lista.getAdapter().getCount());
        ((Spinner) page.findViewById(R.id.comboOrdine)).setSelection(1);
        assertEquals(9, ((Achievement) lista(page).getItemAtPosition(0)).codice); // 100 points, the most
        // Filter and order change the list but not the completed counter.
        assertEquals("1/15", ((TextView) page.findViewById(R.id.txtTraguardiRaggiunti)).getText().toString());
    }

    @Test
    public void leStatisticheMostranoIDatiSalvati() {
        // Written before the start, so the statistics page reads these values when it is created.
        appSettings.getset_integer(ctx, "livello", 1, true, 3);
        appSettings.getset_integer(ctx, "livelloPunteggio", 0, true, 150);
        appSettings.getset_integer(ctx, "puntiXP", 0, true, 120);
        appSettings.getset_integer(ctx, "aiutiUsati", 0, true, 4);
        appSettings.getset_integer(ctx, "dossierEsatti", 0, true, 7);
        appSettings.getset_integer(ctx, "dossierErrati", 0, true, 2);
        appSettings.getset_integer(ctx, "partiteRapide", 0, true, 5);
        appSettings.getset_integer(ctx, "totaleRewardsCompletate", 0, true, 2);
        MainActivity menu = AppHost.avvia();
        Achievement.verificaEdAggiornaStatoAchievement(13, menu);
        Achievement.verificaEdAggiornaStatoAchievement(13, menu);
        menu.findViewById(R.id.bttnStatistiche).performClick();
        PageStatistiche stat = AppHost.apri(PageStatistiche.class, AppHost.attendiProssima(menu));

        int[] campi = {R.id.txtLivello, R.id.txtXP, R.id.txtNumAiuti, R.id.txtNumCorretti, R.id.txtNumSbagliati,
                R.id.txtNumPartiteRapide, R.id.txtNumPartiteClassificate, R.id.txtMissioni, R.id.txtAchievements};
        // Expected texts in the order of campi; ranked games were never saved, so they show 0, and
        // achievements show the one completed by the two steps of code 13.
        String[] attesi = {"3/13", "120", "4", "7", "2", "5", "0", "2", "1"};
        for (int i = 0; i < campi.length; i++)
            assertEquals(attesi[i], ((TextView) stat.findViewById(campi[i])).getText().toString());
        assertEquals(49, ((ProgressBar) stat.findViewById(R.id.progressBarAvanzamentoLivello)).getProgress());
    }

    @Test
    public void iServiziAccedonoEISchermiMancantiFinisconoNelLog() {
        // Builds MainActivity directly, without the splash and consent, after the host
        // preparation.
        AppHost.preparaHost();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = c.get();
        menu.findViewById(R.id.bttnServices).performClick();
        Dialog servizi = ShadowAlertDialog.getLatestAlertDialog();
        // Signed out, the dialog shows the sign-in button; tapping achievements closes the dialog
        // and leaves that screen pending.
        assertEquals(View.VISIBLE, servizi.findViewById(R.id.bttnSigninout).getVisibility());
        servizi.findViewById(R.id.bttnAchievements).performClick();
        assertFalse(servizi.isShowing());

        c.pause().resume(); // back from the sign-in: the achievements screen was pending
        idle();
        assertEquals("local-player", menu.getGgam().getPlayerID());
        assertTrue(nelLog("PlayGame error ShowAchievementsRequest"));

        menu.findViewById(R.id.bttnServices).performClick();
        servizi = ShadowAlertDialog.getLatestAlertDialog();
        // Signed in, the sign-in button is gone, and leaderboards keeps the dialog open, logs an
        // error and starts no activity.
        assertEquals(View.GONE, servizi.findViewById(R.id.bttnSigninout).getVisibility());
        servizi.findViewById(R.id.bttnLeaderboards).performClick();
        idle();
        assertTrue(servizi.isShowing());
        assertTrue(nelLog("PlayGame error ShowLeaderboardsRequest"));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void leRichiesteInCodaPartonoAlRitorno() {
        // Level points saved before the start are submitted to hall_of_fame once sign-in completes
        // on resume.
        appSettings.getset_integer(ctx, "livelloPunteggio", 0, true, 90);
        AppHost.preparaHost();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = c.get();
        menu.findViewById(R.id.bttnServices).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bttnSigninout).performClick();
        c.pause().resume();
        idle();
        assertTrue(nelLog("SubmitLeaderboardsSingleRequestByKey SUBMITTED for hall_of_fame at 90"));

        // Signed in, one step of achievement 4 is queued. Building PageCarriera and running the
        // looper for a second sends it: the log shows the submission at 1, and the queue empties.
        Achievement.verificaEdAggiornaStatoAchievement(4, menu);
        assertEquals(1, menu.getListAchievementsTobeRequested().size());
        Robolectric.buildActivity(PageCarriera.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(nelLog("SubmitAchievementsSingleRequestByKey SUBMITTED for achievement_4 at 1"));
        assertTrue(menu.getListAchievementsTobeRequested().isEmpty());
    }
}
