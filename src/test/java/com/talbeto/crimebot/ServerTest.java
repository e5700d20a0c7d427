/*
 * Drives the app's leaderboard and account screens end to end against a game server run in-process
 * on port 8085, which the `http` helper also calls directly to seed data and to check the results.
 * Each test writes settings through `appSettings`, builds activities with Robolectric, taps
 * buttons, confirms dialogs and then checks toasts, view visibility, stored settings or the
 * server's own answers. Work done off the main thread is checked through conditions passed to
 * `AppHost.attendi`, not through a single assertion. Several tests stop the server midway to cover
 * the offline paths.
 */
package com.talbeto.crimebot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The leaderboard and the account pages against the stand-in game server, started here. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * The only account used by the account tests; the email also serves as the player's user id in
     * the leaderboard ranking test.
     */
    private static final String EMAIL = "anna@example.com", PASSWORD = "segreta1";
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The running server; the tests that restart it must store the new instance here so that
     * `fermaServer` stops it.
     */
    private HttpServer gioco;

    /**
     * Every test starts with a server listening on the port that `http` addresses.
     */
    @Before
    public void avviaServer() throws Exception {
        gioco = server.GameServer.start(8085);
        AppHost.preparaHost();
    }

    @After
    public void fermaServer() {
        gioco.stop(0);
    }

    // ---- leaderboard

    @Test
    public void unPunteggioInCodaTornaSullaClassifica() throws Exception {
        // With `getset_stringa` and `getset_integer`, a fourth argument of true stores the fifth
        // value and false reads the key back. This is borne out by the reads below, which return
        // what was written.
        appSettings.getset_stringa(ctx, "BT_nomeGiocatore", "", true, "SHERLOCK");
        appSettings.getset_stringa(ctx, "BT_IQ_ListaScoreOffline", "", true, "150;");
        // the network is up, the server is down: the score stays queued for the next start
        gioco.stop(0);
        // While the server is down, the queued "150;" must still be there after startup, so the
        // failed upload keeps the score.
        AppHost.avvia();
        Thread.sleep(500);
        AppHost.idle();
        assertEquals("150;", appSettings.getset_stringa(ctx, "BT_IQ_ListaScoreOffline", "", false, ""));

        // Reassigned so that the teardown stops this new instance.
        gioco = server.GameServer.start(8085);
        MainActivity menu = AppHost.avvia();
        // The entry toast marks a completed upload; the queue is checked as empty only after it
        // appears.
        AppHost.attendi(() -> ctx.getString(R.string.HF_MessaggioEntrataInClassifica).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", appSettings.getset_stringa(ctx, "BT_IQ_ListaScoreOffline", "", false, ""));

        menu.findViewById(R.id.bttnClassifica).performClick();
        PageClassifica pagina = AppHost.apri(PageClassifica.class, AppHost.attendiProssima(menu));
        ListView lista = caricata(pagina);
        // Row text is position, nickname and score joined by spaces; the nickname cell also
        // carries the country in brackets.
        assertEquals("1 SHERLOCK (US) 150", riga(lista, 0));
        assertEquals("1", testo(pagina, R.id.lblRankAttuale));
        assertEquals("Your best score is 150, ranked number 1.", testo(pagina, R.id.lblDescrizioneRank));
    }

    @Test
    public void dopoUnaPartitaClassificataIlPunteggioVaSulServer() {
        AppHost.avvia();
        // Extras of a finished ranked game: difficulty 2, three files solved, none wrong and two
        // tries left.
        Intent fine = new Intent(ctx, PageScore.class).putExtra("livelloDifficoltà", 2).putExtra("numDossierIndovinati", 3)
                .putExtra("numDossierSbagliati", 0).putExtra("numTentativiRimasti", 2)
                .putExtra("partitaClassificata", true).putExtra("numListaDossier", 3);
        Robolectric.buildActivity(PageScore.class, fine).setup();
        // Read after `setup` so that it holds the score the score page computed and stored.
        int rank = appSettings.getset_integer(ctx, "rankPunteggio", 0, false, 0);
        // The trailing comma keeps the match exact: a rank of 12 would not match an entry of 120.
        AppHost.attendi(() -> http("GET", "api/leaderboard?app=crimebot", null, null).contains("\"score\":" + rank + ","));
        AppHost.attendi(() -> appSettings.getset_stringa(ctx, "BT_IQ_ListaScoreOffline", "", false, "").isEmpty());
    }

    @Test
    public void laClassificaElencaIPunteggiInOrdineConIlRangoDelGiocatore() {
        appSettings.getset_stringa(ctx, "Utente_Account", "", true, EMAIL);
        punteggio("altro1", 100);
        punteggio("altro2", 300);
        PageClassifica pagina = Robolectric.buildActivity(PageClassifica.class).setup().get();
        caricata(pagina);
        assertEquals("-", testo(pagina, R.id.lblRankAttuale));
        assertEquals(ctx.getString(R.string.HF_MessaggioNonSeiInClassifica), testo(pagina, R.id.lblDescrizioneRank));

        // A fresh activity is built because the list is loaded when the page is created. The rows
        // come back ordered by score, 300, 200, 100, which puts the player at rank 2.
        punteggio(EMAIL, 200);
        pagina = Robolectric.buildActivity(PageClassifica.class).setup().get();
        ListView lista = caricata(pagina);
        assertEquals("1 altro2 (IT) 300", riga(lista, 0));
        assertEquals("2 anna (IT) 200", riga(lista, 1));
        assertEquals("3 altro1 (IT) 100", riga(lista, 2));
        assertEquals("2", testo(pagina, R.id.lblRankAttuale));
    }

    @Test
    public void senzaNomeOSenzaReteLaClassificaNonSiApre() {
        // No player name has been set, so tapping the button gives a toast and starts no activity.
        MainActivity menu = AppHost.avvia();
        menu.findViewById(R.id.bttnClassifica).performClick();
        assertEquals(ctx.getString(R.string.HF_MessaggioNessunNomeHacker), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        ConnectivityManager connessione = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be restored once the no-network case has been checked.
        NetworkInfo rete = connessione.getActiveNetworkInfo();
        shadowOf(connessione).setActiveNetworkInfo(null);
        // With no active network, the message is checked at once without waiting, so this path
        // makes no request.
        PageClassifica pagina = Robolectric.buildActivity(PageClassifica.class).setup().get();
        assertEquals(ctx.getString(R.string.HF_MessaggioNessunaConnessione), testo(pagina, R.id.lblDescrizioneRank));

        shadowOf(connessione).setActiveNetworkInfo(rete);
        gioco.stop(0); // the network is up, the server is down
        PageClassifica ferma = Robolectric.buildActivity(PageClassifica.class).setup().get();
        // With the network up but the server down, the same message arrives once the request
        // fails, and the progress dialog must be closed by then.
        AppHost.attendi(() -> ctx.getString(R.string.HF_MessaggioNessunaConnessione).equals(testo(ferma, R.id.lblDescrizioneRank)));
        assertFalse(ferma.pDialog.isShowing());
    }

    // ---- account

    @Test
    public void registrazione() {
        // The address is typed with capitals. The lowercase login then reaches the new, not yet
        // active account, so the two spellings lead to the same account.
        PageAccount pagina = account();
        pagina.findViewById(R.id.bttnCreaAccount).performClick();
        conferma();
        scrivi(pagina, R.id.txtNewAccount, "Anna@Example.com");
        scrivi(pagina, R.id.txtNewPassword, PASSWORD);
        scrivi(pagina, R.id.txtNewRepeatPassword, PASSWORD);
        pagina.findViewById(R.id.bttnNewConferma).performClick();
        AppHost.attendi(() -> visibile(pagina, R.id.stackLogIn));
        assertTrue(http("POST", "api/account/login", credenziali(PASSWORD), null).contains("The account is not active"));
    }

    @Test
    public void laRegistrazioneRifiutaDatiNonValidi() {
        PageAccount pagina = account();
        pagina.findViewById(R.id.bttnCreaAccount).performClick();
        conferma();
        // Each row holds email, password, repeated password and the expected toast. The third
        // message is a literal string, not a resource.
        String[][] casi = {{"anna@", PASSWORD, PASSWORD, ctx.getString(R.string.config_account_msg_email_non_valida)},
                {EMAIL, PASSWORD, "segreta2", ctx.getString(R.string.config_account_msg_password_diversa)},
                {EMAIL, "abc", "abc", "The password must be at least 6 characters long."}};
        // Every case is rejected on the device: the form stays visible, and the final login finds
        // no account.
        for (String[] caso : casi) {
            scrivi(pagina, R.id.txtNewAccount, caso[0]);
            scrivi(pagina, R.id.txtNewPassword, caso[1]);
            scrivi(pagina, R.id.txtNewRepeatPassword, caso[2]);
            pagina.findViewById(R.id.bttnNewConferma).performClick();
            assertEquals(caso[3], ShadowToast.getTextOfLatestToast());
            assertTrue(visibile(pagina, R.id.stackNew));
        }
        assertTrue(http("POST", "api/account/login", credenziali(PASSWORD), null).contains("does not exist"));
    }

    @Test
    public void reinvioDellAttivazione() {
        // Registered through the API but never activated. The token on the later login shows that
        // the resend path activated it.
        http("POST", "api/account/register", credenziali(PASSWORD), null);
        PageAccount pagina = account();
        pagina.findViewById(R.id.bttnLogin).performClick();
        conferma();
        scrivi(pagina, R.id.txtLogInAccount, EMAIL);
        pagina.findViewById(R.id.bttnLogInEmailAttivazione).performClick();
        AppHost.attendi(() -> ctx.getString(R.string.config_account_msg_verifica_email).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(http("POST", "api/account/login", credenziali(PASSWORD), null).contains("token"));
    }

    @Test
    public void laPrimaSincronizzazioneCaricaIDatiSeIlServerNonNeHa() throws Exception {
        // The server holds no progress data for the new account, so the first sync uploads the
        // local 300 XP. `getInt` throws if the field is missing.
        attivo();
        appSettings.getset_integer(ctx, "puntiXP", 0, true, 300);
        PageAccount pagina = accedi(PASSWORD);
        AppHost.attendi(() -> visibile(pagina, R.id.stackGesAcc));
        assertEquals(EMAIL, testo(pagina, R.id.lblGesAccountDescEmail));
        assertEquals(300, datiServer().getInt("xpAttuale"));
    }

    @Test
    public void laPrimaSincronizzazioneImportaIDatiDelServer() {
        String token = attivo();
        // The server already holds 500 XP with 80 used. After login the local 20 is replaced by
        // both server values, so server data wins when it exists.
        http("POST", "api/account", "{\"xpAttuale\":500,\"xpComprata\":0,\"xpUtilizzata\":80,\"potenziamenti\":\"\"}", token);
        appSettings.getset_integer(ctx, "puntiXP", 0, true, 20);
        accedi(PASSWORD);
        AppHost.attendi(() -> appSettings.getset_integer(ctx, "puntiXP", 0, false, 0) == 500);
        assertEquals(80, appSettings.getset_integer(ctx, "puntiXP_Usati", 0, false, 0));
    }

    @Test
    public void lAccessoRifiutaUnAccountNonAttivoEUnaPasswordErrata() {
        http("POST", "api/account/register", credenziali(PASSWORD), null);
        accedi(PASSWORD);
        AppHost.attendi(() -> ctx.getString(R.string.config_account_login_account_non_attivo).equals(ShadowToast.getTextOfLatestToast()));
        // Activates the account, so the next failure can only come from the wrong password; a
        // failed login leaves sync switched off.
        http("GET", "api/account/activation/" + EMAIL, null, null);
        PageAccount pagina = accedi("sbagliata");
        AppHost.attendi(() -> ctx.getString(R.string.config_account_login_password_errata).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(visibile(pagina, R.id.stackLogIn));
        assertEquals(false, appSettings.getset_boolean(ctx, "Utente_Sincronizzazione", false, false, false));

        // The same login made while the server is down shows the service-unavailable toast and
        // stays on the login form.
        gioco.stop(0); // the server is down
        pagina = accedi(PASSWORD);
        AppHost.attendi(() -> ctx.getString(R.string.config_account_msg_servizio_non_disponibile).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(visibile(pagina, R.id.stackLogIn));
    }

    @Test
    public void reimpostazioneDellaPassword() {
        // Stores a real token so that the reset request is accepted by the server.
        collegato(attivo());
        PageAccount pagina = account();
        pagina.findViewById(R.id.bttnGesAccResetPassword).performClick();
        scrivi(pagina, R.id.txtResetEmail, EMAIL);
        pagina.findViewById(R.id.bttnResetPassword).performClick();
        conferma();
        AppHost.attendi(() -> visibile(pagina, R.id.stackIniziale));
        assertEquals("", appSettings.getset_stringa(ctx, "Utente_Account", "", false, ""));
    }

    @Test
    public void disconnessione() {
        // Any token works here: logging off is checked without waiting, right after the dialog is
        // confirmed.
        collegato("t");
        PageAccount pagina = account();
        pagina.findViewById(R.id.bttnGesAccLogOFF).performClick();
        conferma();
        assertTrue(visibile(pagina, R.id.stackIniziale));
        assertEquals("", appSettings.getset_stringa(ctx, "Utente_Account", "", false, ""));
        assertEquals(false, appSettings.getset_boolean(ctx, "Utente_Sincronizzazione", false, false, false));
    }

    @Test
    public void cancellazioneDellAccount() {
        collegato(attivo());
        PageAccount pagina = account();
        pagina.findViewById(R.id.bttnGesAccCancellaAccount).performClick();
        conferma();
        AppHost.attendi(() -> visibile(pagina, R.id.stackIniziale));
        // Deleting the account clears the stored token, and the server no longer knows the
        // account.
        assertEquals("", appSettings.getset_stringa(ctx, "AccountToken", "", false, ""));
        assertTrue(http("POST", "api/account/login", credenziali(PASSWORD), null).contains("does not exist"));
    }

    @Test
    public void dopoOgniPartitaIDatiVannoSulServer() {
        collegato(attivo());
        appSettings.getset_integer(ctx, "puntiXP", 0, true, 250);
        AppHost.avvia();
        // An unranked game still triggers the account upload; `optInt` reads 0 until the 250
        // arrives.
        Intent fine = new Intent(ctx, PageScore.class).putExtra("livelloDifficoltà", 1).putExtra("numDossierIndovinati", 1)
                .putExtra("numDossierSbagliati", 0).putExtra("numTentativiRimasti", 2)
                .putExtra("partitaClassificata", false).putExtra("numListaDossier", 1);
        Robolectric.buildActivity(PageScore.class, fine).setup();
        AppHost.attendi(() -> datiServer().optInt("xpAttuale") == 250);
    }

    // ---- helpers

    private PageAccount account() {
        return Robolectric.buildActivity(PageAccount.class).setup().get();
    }

    /**
     * Returns without waiting for the answer; callers wait for the toast or the screen they
     * expect.
     */
    private PageAccount accedi(String password) {
        PageAccount pagina = account();
        pagina.findViewById(R.id.bttnLogin).performClick();
        conferma();
        scrivi(pagina, R.id.txtLogInAccount, EMAIL);
        scrivi(pagina, R.id.txtLogInPassword, password);
        pagina.findViewById(R.id.bttnLogInConferma).performClick();
        return pagina;
    }

    /** An active account on the server; returns a session token. */
    private String attivo() {
        // Register, then activate through the GET on the activation path, then log in.
        http("POST", "api/account/register", credenziali(PASSWORD), null);
        http("GET", "api/account/activation/" + EMAIL, null, null);
        // Keeps only the token's value, so a body such as {"token":"abc","id":1} gives abc. A body
        // with no token does not match and is returned unchanged.
        return http("POST", "api/account/login", credenziali(PASSWORD), null).replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
    }

    /**
     * Writes the settings that make the account page start as logged in with sync switched on.
     */
    private void collegato(String token) {
        appSettings.getset_stringa(ctx, "AccountToken", "", true, token);
        appSettings.getset_stringa(ctx, "Utente_Account", "", true, EMAIL);
        appSettings.getset_stringa(ctx, "Utente_Password", "", true, PASSWORD);
        appSettings.getset_boolean(ctx, "Utente_Sincronizzazione", false, true, true);
    }

    private JSONObject datiServer() {
        // Only a parse failure gives the empty object. `http` wraps failures in `AssertionError`,
        // which is not an `Exception` and so still propagates.
        try {
            String token = appSettings.getset_stringa(ctx, "AccountToken", "", false, "");
            return new JSONObject(http("GET", "api/account/me", null, token));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Body for register and login; only the password varies.
     */
    private static String credenziali(String password) {
        return "{\"userName\":\"" + EMAIL + "\",\"password\":\"" + password + "\",\"app\":\"crimebot\"}";
    }

    private static void punteggio(String id, int score) {
        // The nickname is the id cut at its first "@", so "name@host" gives "name" and an id
        // without "@" stays whole. The country is always IT.
        http("POST", "api/leaderboard", "{\"userId\":\"" + id + "\",\"nickname\":\"" + id.replaceAll("@.*", "")
                + "\",\"score\":" + score + ",\"paese\":\"IT\",\"app\":\"crimebot\"}", null);
    }

    private static void conferma() {
        // Presses OK on the last dialog shown, then runs the main looper so that the work the
        // click posted has finished before the next step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void scrivi(android.app.Activity a, int id, String testo) {
        ((EditText) a.findViewById(id)).setText(testo);
    }

    private static String testo(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean visibile(android.app.Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static ListView caricata(PageClassifica pagina) {
        // The adapter is set only once the leaderboard answer has been applied, so a non-null
        // adapter means the rows are ready.
        ListView lista = pagina.findViewById(R.id.lstTorneo);
        AppHost.attendi(() -> lista.getAdapter() != null);
        return lista;
    }

    private static String riga(ListView lista, int i) {
        // Builds a fresh row view with no view to recycle and joins its three cells with spaces.
        View v = lista.getAdapter().getView(i, null, lista);
        return ((TextView) v.findViewById(R.id.rowPosizione)).getText() + " " + ((TextView) v.findViewById(R.id.rowNickname)).getText()
                + " " + ((TextView) v.findViewById(R.id.rowScore)).getText();
    }

    /** A plain call to the stand-in server: the answer's body, error bodies included. */
    private static String http(String metodo, String path, String corpo, String token) {
        try {
            // Fixed to the port the tests start the server on.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8085/" + path).openConnection();
            c.setRequestMethod(metodo);
            // Sends the session token as a Bearer header only when one is given.
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (corpo != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(corpo.getBytes(StandardCharsets.UTF_8));
            }
            // Statuses of 400 and above are read from the error stream, so callers can match error
            // messages such as "does not exist". A missing stream gives "".
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any I/O failure fails the calling test directly.
            throw new AssertionError(e);
        }
    }
}
