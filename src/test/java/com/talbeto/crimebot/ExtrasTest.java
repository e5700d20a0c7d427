/*
 * Robolectric tests for the side features reached from the main menu: the free-XP social page, the
 * info tabs with the feedback mail and store links, the follow and PC dialogs, the rate-the-app
 * prompt, the exit dialog, the self-promotion popups, the reminder alarms, the forced language and
 * the word filter. Most tests start the menu with AppHost.avvia and reach a page through a menu
 * item or a button. They then take the next started Intent from the shadow activity to see where
 * the app would go. Settings are seeded and read back through appSettings.getset_integer and
 * getset_stringa, which, as called here, write the last value when the fourth argument is true and
 * read when it is false. AppHost.idle drains queued main-thread work, so dialogs and handlers have
 * run before each assertion.
 */
package com.talbeto.crimebot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.talbeto.crimebot.AppHost.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.crimebot.model.droid.Profanity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {
    /**
     * The Robolectric application, shared by the whole test, used for strings, settings and system
     * services.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Clicks the menu item on the shadowed activity and returns the Intent it started, or null if
     * it started none. getNextStartedActivity removes that Intent from the shadow's queue, so a
     * later read sees only newer ones.
     */
    private static Intent voce(MainActivity menu, int id) {
        shadowOf(menu).clickMenuItem(id);
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Reads the text of a TextView inside a dialog; findViewById returns null for an id the dialog
     * lacks, and the call then throws.
     */
    private static String testo(AlertDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * A social click on the free-XP page is rewarded once. After Twitter opens its URL and the
     * page pauses, the paused page and a freshly built one both show Twitter disabled and struck
     * through with its icon hidden, while Facebook stays usable.
     */
    @Test
    public void freeXpAccreditaUnaVoltaEPoiBarrato() {
        MainActivity menu = AppHost.avvia();
        ActivityController<PageFreeXP> pagina = Robolectric.buildActivity(PageFreeXP.class, voce(menu, R.id.voceFreeXP)).setup();
        pagina.get().findViewById(R.id.bttnTwitter).performClick();
        assertEquals(SplashScreen.url_twitter, shadowOf(pagina.get()).getNextStartedActivity().getDataString());
        // The checks below run after onPause, so by then the used state must be saved where a
        // brand-new page can read it.
        pagina.pause();
        // Checking a second page built from scratch shows that the struck state is read back from
        // storage and not only left on the live views.
        for (PageFreeXP p : new PageFreeXP[]{pagina.get(), Robolectric.buildActivity(PageFreeXP.class).setup().get()}) {
            Button twitter = p.findViewById(R.id.bttnTwitter), facebook = p.findViewById(R.id.bttnFacebook);
            assertFalse(twitter.isEnabled());
            assertTrue((twitter.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            assertEquals(View.INVISIBLE, p.findViewById(R.id.imgTwitter).getVisibility());
            assertTrue(facebook.isEnabled());
            assertEquals(0, facebook.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Nothing seeded puntiXP, so 50 means exactly one credit for the single click.
        assertEquals(50, appSettings.getset_integer(ctx, "puntiXP", 0, false, 0));
    }

    @Test
    public void infoSchedeFeedbackSocialEVoto() {
        MainActivity menu = AppHost.avvia();
        PageInfo info = AppHost.apri(PageInfo.class, voce(menu, R.id.voceInfo));
        ActionBar barra = info.getSupportActionBar();
        // Four tabs; the feedback tab is index 3, and its label is the title resource in upper
        // case.
        assertEquals(4, barra.getTabCount());
        assertEquals(ctx.getString(R.string.PivotPage_Info_Feedback_Titolo).toUpperCase(), barra.getTabAt(3).getText().toString());
        // The version shown on the page is the same string that ends the mail subject checked
        // below.
        assertEquals("2.0.14", ((TextView) info.findViewById(R.id.lblVersione)).getText().toString());

        barra.selectTab(barra.getTabAt(3));
        idle();
        info.findViewById(R.id.bttnBug).performClick();
        assertNull(shadowOf(info).getNextStartedActivity()); // no mail app: nothing to start
        // Registers a made-up activity for mailto SENDTO, so that the second click on bttnBug
        // finds a mail app and starts the intent.
        ResolveInfo posta = new ResolveInfo();
        posta.activityInfo = new ActivityInfo();
        posta.activityInfo.packageName = "posta";
        posta.activityInfo.name = "posta.Scrivi";
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), posta);
        info.findViewById(R.id.bttnBug).performClick();
        Intent mail = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{SplashScreen.EmailSupporto}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject is the bug label, then " CRIMEBOT - ", then the version.
        assertEquals(ctx.getString(R.string.PivotPage_Info_Feedback_Bugs) + " CRIMEBOT - 2.0.14", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        shadowOf(info).clickMenuItem(R.id.action_instagram);
        assertEquals(SplashScreen.url_instagram, shadowOf(info).getNextStartedActivity().getDataString());
        shadowOf(info).clickMenuItem(R.id.action_votami);
        // The vote item opens the store details link for the app's own package.
        assertEquals("market://details?id=com.talbeto.crimebot", shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuSeguiciPcAiutoSviluppatore() {
        MainActivity menu = AppHost.avvia();
        // bttnCrimeBot2 is hidden on a default launch.
        assertEquals(View.GONE, menu.findViewById(R.id.bttnCrimeBot2).getVisibility());

        menu.findViewById(R.id.bttnNovita).performClick();
        // MainActivity.dialog is a static field holding the dialog the menu opened last; the test
        // reaches that dialog's buttons through it.
        MainActivity.dialog.findViewById(R.id.bttnFacebook).performClick();
        assertEquals(SplashScreen.url_facebook, shadowOf(menu).getNextStartedActivity().getDataString());
        MainActivity.dialog.findViewById(R.id.bttnEsci).performClick();
        // The exit button closes the news dialog without starting anything else.
        assertFalse(MainActivity.dialog.isShowing());

        menu.findViewById(R.id.bttnSteam).performClick();
        // The same static field now holds the PC dialog opened by bttnSteam.
        MainActivity.dialog.findViewById(R.id.bttnEpicGame).performClick();
        assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().startsWith("https://store.epicgames.com/"));

        shadowOf(menu).clickMenuItem(R.id.voceAiuto);
        // The help dialog's message is the start-screen help text followed by a blank line and
        // more text.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith(ctx.getString(R.string.msg_aiuto_schermata_iniziale) + "\n\n"));
        assertEquals("market://dev?id=0000000000000000000", voce(menu, R.id.voceRoboBot).getDataString());
    }

    @Test
    public void votoOgniCinqueAvviiFinoANonChiederePiu() {
        // With the launch counter at 4, the launch made by avvia shows the vote prompt with the
        // store title.
        appSettings.getset_integer(ctx, "numeroAvviiDataBot", 0, true, 4);
        MainActivity menu = AppHost.avvia();
        AlertDialog voto = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ctx.getString(R.string.Messaggio_Store_Votami_Titolo), shadowOf(voto).getTitle().toString());
        // Ticking the checkbox before accepting turns the prompt off for later launches. Accepting
        // opens the store page.
        voto.findViewById(R.id.checkbox).performClick();
        voto.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.talbeto.crimebot", shadowOf(menu).getNextStartedActivity().getDataString());

        ((MyApplication) menu.getApplication()).primoAvvioEffettuato = false;
        // Clearing primoAvvioEffettuato lets avvia run its launch logic again in this process, now
        // at count 9. The old dialog still being the latest shows that no new prompt was built.
        appSettings.getset_integer(ctx, "numeroAvviiDataBot", 0, true, 9);
        AppHost.avvia();
        assertSame(voto, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void uscitaConAnnuncioNativo() {
        MainActivity menu = AppHost.avvia();
        // Back on the menu opens the exit dialog, which holds a visible native ad template;
        // bttnExitNo dismisses it.
        menu.onBackPressed();
        idle();
        AlertDialog uscita = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(uscita.isShowing());
        assertEquals(View.VISIBLE, uscita.findViewById(R.id.nativeTemplate_exit).getVisibility());
        uscita.findViewById(R.id.bttnExitNo).performClick();
        assertFalse(uscita.isShowing());
    }

    @Test
    public void autopromozioneNeiTreSpazi() {
        // Counter at 2 with a player name stored: at this count the leaderboard button first shows
        // a promotion popup and starts nothing.
        appSettings.getset_integer(ctx, "numeroAvviiDataBot", 0, true, 2);
        appSettings.getset_stringa(ctx, "BT_nomeGiocatore", "", true, "SHERLOCK");
        MainActivity menu = AppHost.avvia();

        menu.findViewById(R.id.bttnClassifica).performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Galactic Emperor", testo(popup, R.id.lblTitolo));
        assertNull(shadowOf(menu).getNextStartedActivity());
        // Dismissing the popup with bttnNo goes on to the leaderboard page.
        popup.findViewById(R.id.bttnNo).performClick();
        assertEquals(PageClassifica.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // The message menu item shows a different promotion, whose download button opens that
        // game's store page.
        shadowOf(menu).clickMenuItem(R.id.voceMessaggio);
        popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(testo(popup, R.id.lblDescrizione).startsWith("Rule a medieval kingdom"));
        popup.findViewById(R.id.bttnDownload).performClick();
        assertEquals("market://details?id=com.talbeto.medievaldynasty", shadowOf(menu).getNextStartedActivity().getDataString());

        // At count 4 the leaderboard button goes straight through. The latest dialog is still the
        // earlier popup, so none was shown.
        appSettings.getset_integer(ctx, "numeroAvviiDataBot", 0, true, 4);
        menu.findViewById(R.id.bttnClassifica).performClick();
        assertEquals(PageClassifica.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertSame(popup, ShadowAlertDialog.getLatestAlertDialog());

        // the failed-dossier slot at launch 7 (3 + 4), in Italian
        assertTrue(AutoPromote.getInstance().showpopup(menu, 7, "T2", "IT", null));
        assertTrue(testo(ShadowAlertDialog.getLatestAlertDialog(), R.id.lblDescrizione).startsWith("Costruisci"));
        // showpopup returns whether it showed a popup: with the same other arguments, launch 7
        // shows one and launch 2 does not.
        assertFalse(AutoPromote.getInstance().showpopup(menu, 2, "T2", "IT", null));
    }

    @Test
    public void promemoriaDopoIlConsensoDati() {
        // Stores 0, the value the privacy page writes when the data-consent box is ticked, so
        // launching starts the reminder scheduling.
        appSettings.getset_integer(ctx, "privacyConsensoDati", 1, true, 0);
        AppHost.avvia();
        idle();
        ShadowAlarmManager allarmi = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> programmati = allarmi.getScheduledAlarms();
        // Exactly one reminder alarm is scheduled after launch.
        assertEquals(1, programmati.size());
        // Firing the alarm delivers its broadcast, which posts notification 500; tapping that
        // notification reopens SplashScreen.
        allarmi.fireAlarm(programmati.get(0));
        idle();
        Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(500);
        assertEquals(ctx.getString(R.string.forzatura_sangue_titolo), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SplashScreen.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void secondoPromemoriaTitoloAlSuoPosto() {
        // as after a Remote Config fetch with both delays set (a failed fetch keeps only the first)
        new GMessaging().manageAndroidAlarmNotifications(ctx);
        ShadowAlarmManager allarmi = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, allarmi.getScheduledAlarms().size());
        // Index 1 is the second alarm in the shadow's list. Its PendingIntent carries the
        // ready-built Notification under BroadcastNotifications.NOTIFICATION, so its title and
        // text can be read without firing it.
        Intent secondo = shadowOf(allarmi.getScheduledAlarms().get(1).operation).getSavedIntent();
        Notification n = secondo.getParcelableExtra(BroadcastNotifications.NOTIFICATION);
        assertEquals(ctx.getString(R.string.forzatura_profilo_assassino_titolo), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ctx.getString(R.string.forzatura_relazione_collega_3), n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void linguaSalvataSuOgniSchermata() {
        // The JVM default locale is saved and restored in finally, because forcing a language may
        // change it and other tests run in the same JVM.
        Locale prima = Locale.getDefault();
        try {
            // With forceLanguageRuntime set to "it", the menu's configuration, the static
            // SplashScreen.id_cultura and a page built on its own all report Italian.
            appSettings.getset_stringa(ctx, "forceLanguageRuntime", "", true, "it");
            MainActivity menu = AppHost.avvia();
            assertEquals("it", menu.getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertEquals("it", SplashScreen.id_cultura);
            PageFreeXP pagina = Robolectric.buildActivity(PageFreeXP.class).setup().get();
            assertEquals("it", CulturaManager.getCurrentLanguageCode(pagina));
        } finally {
            Locale.setDefault(prima);
        }
    }

    @Test
    public void filtroParoleCancellaIlCampo() {
        // Makes AsyncTasks run on the calling thread, so the word check has finished by the time
        // idle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity menu = AppHost.avvia();
        EditText campo = new EditText(menu);
        // Attaches the filter to the field: text without a listed word is kept, and text with one
        // is cleared.
        Profanity.underProfanityCheck(campo, menu);
        campo.setText("Sherlock");
        idle();
        assertEquals("Sherlock", campo.getText().toString());
        campo.setText("BullShit Holmes");
        idle();
        assertEquals("", campo.getText().toString());
    }
}
