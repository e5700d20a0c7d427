/*
 * Robolectric tests for the pages behind the main menu's options: privacy consent, settings, the
 * experience summary and the XP shop. Pages are opened with apriDalMenu, which clicks a menu item
 * and hands the started Intent to AppHost.apri. Each test checks the effects in the stored
 * settings, in the next started activity, and in the number of scheduled alarms, which shows
 * whether the reminders were set or cancelled. The default Locale is captured when each test
 * object is built and restored after every test, since some tests here switch the app to Italian.
 */
package com.talbeto.crimebot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PagineMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this holds the locale as it was before that
     * test.
     */
    private final Locale localeIniziale = Locale.getDefault();

    @After
    public void ripristinaLocale() {
        Locale.setDefault(localeIniziale);
    }

    /**
     * Clicks the menu item, then runs the page from the Intent it started. The caller names the
     * page class, and the cast fails if a different page was started.
     */
    private <T extends android.app.Activity> T apriDalMenu(MainActivity menu, int voce, Class<T> pagina) {
        shadowOf(menu).clickMenuItem(voce);
        return AppHost.apri(pagina, shadowOf(menu).getNextStartedActivity());
    }

    /**
     * Number of alarms currently held by the app's AlarmManager shadow; tests use it to see
     * whether the reminders are set (1) or not (0).
     */
    private int allarmi() {
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size();
    }

    @Test
    public void consensoPrivacyApplicatoSubito() {
        // preparaHost replaces avvia here, so the first-run privacy page can be opened explicitly
        // with primoAvvio set.
        AppHost.preparaHost();
        appSettings.getset_integer(app, "Profilo_Immagine", 0, true, 1);
        PagePrivacy privacy = AppHost.apri(PagePrivacy.class, new Intent(app, PagePrivacy.class).putExtra("primoAvvio", true));
        // The ads box starts unticked. Confirming stores 1 for privacyConsensoAds and marks
        // consent as collected. Data consent was not given, so no reminder alarm is set.
        assertFalse(((CheckBox) privacy.findViewById(R.id.chkConsensoAds)).isChecked());
        privacy.findViewById(R.id.bttnConferma).performClick();
        MainActivity menu = AppHost.apri(MainActivity.class, AppHost.attendiProssima(privacy));
        assertEquals(1, appSettings.getset_integer(app, "privacyConsensoRaccolto", 0, false, 0));
        assertEquals(1, appSettings.getset_integer(app, "privacyConsensoAds", 0, false, 0));
        assertEquals(0, allarmi());

        // non-personalised ads still make the ad wrapper, whose interstitial lets the game start
        menu.findViewById(R.id.bttnPartitaRapida).performClick();
        // attendiProssima waits for the next started activity; the quick game must reach PageGame
        // even with this ads choice.
        assertEquals(PageGame.class.getName(), AppHost.attendiProssima(menu).getComponent().getClassName());

        // Reopened from the menu, the policy button opens Parametri.url_privacy.
        privacy = apriDalMenu(menu, R.id.vocePolicy, PagePrivacy.class);
        privacy.findViewById(R.id.bttnPolicy).performClick();
        assertEquals(Parametri.url_privacy(), shadowOf(privacy).getNextStartedActivity().getDataString());
        ((CheckBox) privacy.findViewById(R.id.chkConsensoDati)).setChecked(true);
        // Ticking data consent and confirming stores 0 for privacyConsensoDati (the read defaults
        // to 1, so 0 proves a write) and finishes the page.
        privacy.findViewById(R.id.bttnConferma).performClick();
        // Starting messaging posts work to the main looper; it must run before the alarm count
        // shows the reminder.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, appSettings.getset_integer(app, "privacyConsensoDati", 1, false, 0));
        assertEquals(1, allarmi()); // Firebase started: GMessaging scheduled its reminder
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void impostazioniSalvateELetteDalGioco() {
        MainActivity menu = AppHost.avvia();
        // Data consent is given and notifications are off before the page opens, so the single
        // alarm counted later comes from ticking notifications and saving.
        appSettings.getset_integer(app, "privacyConsensoDati", 1, true, 0);
        appSettings.getset_boolean(app, "receiveNotifications", true, true, false);
        configurazione config = apriDalMenu(menu, R.id.voceConfigurazione, configurazione.class);

        // The account button opens PageAccount from the settings page.
        config.findViewById(R.id.bttnAccount).performClick();
        assertEquals(PageAccount.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());

        ((EditText) config.findViewById(R.id.txtNomeDroide)).setText("Watson");
        ((CheckBox) config.findViewById(R.id.chkMusica)).setChecked(false);
        ((CheckBox) config.findViewById(R.id.chkNotifiche)).setChecked(true);
        Spinner lingua = config.findViewById(R.id.spinLingua);
        // Selects the spinner row whose label equals the display name mapped from "it" in
        // CulturaManager.languagesMap.
        for (int i = 0; i < lingua.getCount(); i++)
            if (lingua.getItemAtPosition(i).equals(CulturaManager.languagesMap.get("it"))) lingua.setSelection(i);
        config.findViewById(R.id.bttnSalva).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, allarmi());

        // Saving starts a new MainActivity. It shows the droid name as its title and runs in
        // Italian, and with music unticked the achievements page has no soundtrack player.
        menu = AppHost.apri(MainActivity.class, shadowOf(config).getNextStartedActivity());
        assertEquals("Watson", menu.getSupportActionBar().getTitle().toString());
        assertEquals("it", CulturaManager.getCurrentLanguageCode(menu));
        menu.findViewById(R.id.bttnAchievements).performClick();
        assertNull(AppHost.apri(PageAchievements.class, shadowOf(menu).getNextStartedActivity()).mpSoundTrack);
    }

    @Test
    public void promemoriaSpentiNonRestanoProgrammati() {
        MainActivity menu = AppHost.avvia();
        appSettings.getset_integer(app, "privacyConsensoDati", 1, true, 0);
        ((MyApplication) app).startandstopFirebase(0);
        // With data consent stored, startandstopFirebase leads to one scheduled reminder.
        // Unticking notifications and saving then removes it, leaving 0.
        AppHost.idle();
        assertEquals(1, allarmi());
        configurazione config = apriDalMenu(menu, R.id.voceConfigurazione, configurazione.class);
        ((CheckBox) config.findViewById(R.id.chkNotifiche)).setChecked(false);
        config.findViewById(R.id.bttnSalva).performClick();
        AppHost.idle();
        assertEquals(0, allarmi());
    }

    @Test
    public void nomeVolgareCancellatoENonSalvato() {
        MainActivity menu = AppHost.avvia();
        menu.findViewById(R.id.bttnPartitaRapida).performClick();
        // With no name stored, the quick game first asks for one in a dialog. The filter clears
        // the field off the main flow, so attendi polls until it is empty.
        EditText nome = ShadowDialog.getLatestDialog().findViewById(R.id.txtNome);
        nome.setText("Bastard");
        AppHost.attendi(() -> nome.length() == 0);
        assertEquals("", nome.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bttnContinua).performClick();
        // Continuing with the cleared field stores nothing, so the stored name stays empty.
        assertEquals("", appSettings.getset_stringa(app, "BT_nomeGiocatore", "", false, ""));
    }

    @Test
    public void italianoSceltoNelleImpostazioni() {
        configurazione config = apriDalMenu(AppHost.avvia(), R.id.voceConfigurazione, configurazione.class);
        Spinner lingua = config.findViewById(R.id.spinLingua);
        // Matches the spinner row by its display text "italiano" and selects it.
        for (int i = 0; i < lingua.getCount(); i++)
            if (lingua.getItemAtPosition(i).equals("italiano")) lingua.setSelection(i);
        config.findViewById(R.id.bttnSalva).performClick();

        MainActivity menu = AppHost.apri(MainActivity.class, shadowOf(config).getNextStartedActivity());
        // After saving, the new menu shows Italian labels. The XP page reads 0 since nothing
        // seeded puntiXP.
        assertEquals("Partita rapida", ((TextView) menu.findViewById(R.id.bttnPartitaRapida)).getText().toString());
        PageXP xp = apriDalMenu(menu, R.id.voceEsperienza, PageXP.class);
        assertEquals("XP disponibili: 0", ((TextView) xp.findViewById(R.id.lblXPDisponibili)).getText().toString());
    }

    @Test
    public void paginaEsperienza() {
        appSettings.getset_integer(app, "puntiXP", 0, true, 300);
        appSettings.getset_integer(app, "puntiXP_Comprati", 0, true, 1000);
        appSettings.getset_integer(app, "puntiXP_Usati", 0, true, 700);
        // Each entry ends with "|" and holds fields split by ";". The page lists one entry per
        // line as "first (second)", so "base;grafica;0|lente;comando;50|" shows "base
        // (grafica)\nlente (comando)". The third field is not shown, and the trailing "|" adds no
        // line.
        appSettings.getset_stringa(app, "Lista_Potenziamenti", "", true, "base;grafica;0|lente;comando;50|");
        PageXP xp = apriDalMenu(AppHost.avvia(), R.id.voceEsperienza, PageXP.class);
        assertEquals("XP available: 300", ((TextView) xp.findViewById(R.id.lblXPDisponibili)).getText().toString());
        assertEquals("XP bought: 1000", ((TextView) xp.findViewById(R.id.lblXPComprati)).getText().toString());
        assertEquals("XP used: 700", ((TextView) xp.findViewById(R.id.lblXPUsati)).getText().toString());
        assertEquals("base (grafica)\nlente (comando)", ((TextView) xp.findViewById(R.id.lblPotenziamenti)).getText().toString());
    }

    @Test
    public void negozioSenzaStoreNonAccreditaXP() throws Exception {
        appSettings.getset_integer(app, "puntiXP", 0, true, 120);
        PagePotenziamenti negozio = apriDalMenu(AppHost.avvia(), R.id.vocePotenziamenti, PagePotenziamenti.class);
        // Lets the billing connection report back. Under Robolectric no store is reached, so the
        // status label shows store_non_disponibile.
        shadowOf(Looper.getMainLooper()).idle();
        TextView stato = negozio.findViewById(R.id.lblStatoStore);
        assertEquals(View.VISIBLE, stato.getVisibility());
        assertEquals(app.getString(R.string.store_non_disponibile), stato.getText().toString());
        LinearLayout pacchetti = negozio.findViewById(R.id.contenitorePacchetti);
        // The pack container has five children; child 1 is the 500 XP pack, whose label starts
        // with its amount.
        assertEquals(5, pacchetti.getChildCount());
        assertTrue(((TextView) pacchetti.getChildAt(1)).getText().toString().startsWith("500 XP - "));
        // Buying with no store shows a toast with store_errore and 111.
        pacchetti.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.store_errore, 111), ShadowToast.getTextOfLatestToast());

        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // with no store key the signature is not checked, and the purchase cannot be consumed
        negozio.negozio.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(
                "{\"productId\":\"xp_5000\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", "firma-errata")));
        // no token: verifyPurchase refuses it
        negozio.negozio.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(
                "{\"productId\":\"xp_5000\",\"purchaseState\":0}", "firma-errata")));
        // After both purchase updates the latest toast carries code 10, and neither puntiXP (still
        // the seeded 120) nor the bought total changed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.store_errore, 10), ShadowToast.getTextOfLatestToast());
        assertEquals(120, appSettings.getset_integer(app, "puntiXP", 0, false, 0));
        assertEquals(0, appSettings.getset_integer(app, "puntiXP_Comprati", 0, false, 0));
    }
}
