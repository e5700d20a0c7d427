/*
 * Exercises the career mode under Robolectric: the hub, playing cases, the archive, gadget and
 * mission lists, element pages, and the XP and level checks on unlocks. apriCarriera saves name,
 * image, level and XP, then goes from the launcher through the menu to PageCarriera. Helpers pick
 * hub choices by position or by tipoScelta, open the activity the page started next, and press
 * buttons of the latest alert dialog. Results are read from saved XP, shown text and stored
 * DatiCarrieraElementi rows looked up by code and type.
 */
package com.talbeto.crimebot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talbeto.crimebot.AppHost.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talbeto.crimebot.model.droid.CarrieraElemento;
import com.talbeto.crimebot.model.droid.CarrieraReward;
import com.talbeto.crimebot.model.droid.DatiCarrieraElementi;
import com.talbeto.crimebot.model.droid.Scelta;
import com.talbeto.crimebot.model.droid.SingletonDati;
import com.talbeto.crimebot.model.droid.tipoElementoCarriera;
import com.talbeto.crimebot.model.droid.tipoScelta;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CarrieraTest {
    Context ctx;

    @Before
    public void azzera() throws Exception {
        // Clears SingletonDati before anything starts, so the career data comes from this case's
        // application and not from an earlier one.
        AppHost.nuovaCacheCarriera();
        ctx = RuntimeEnvironment.getApplication();
    }

    static void scegli(AdapterView<?> lst, int pos) {
        // Calls performItemClick with a view freshly made by the adapter and the position as id,
        // so it works even before the list has laid out children. idle then runs the work the
        // click posted.
        lst.performItemClick(lst.getAdapter().getView(pos, null, lst), pos, pos);
        idle();
    }

    // picks the hub's choice of that type, if the scene shown has one
    static void scegli(Activity a, tipoScelta tipo) {
        AdapterView<?> lst = a.findViewById(R.id.lstAzioni);
        // When the scene has no choice of that type nothing is clicked, so no activity is started
        // for the caller to open.
        for (int i = 0; i < lst.getCount(); i++)
            if (((Scelta) lst.getItemAtPosition(i)).tipo == tipo) {
                scegli(lst, i);
                return;
            }
    }

    // title shown on the row or card at that position
    static String riga(AdapterView<?> lst, int pos) {
        // getChildAt needs the list already laid out; the position is the child index.
        return ((TextView) lst.getChildAt(pos).findViewById(R.id.rowTitolo)).getText().toString();
    }

    static String testo(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static AlertDialog dialogo() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void premi(int bottone) {
        // Presses a button of the most recent alert dialog, then runs the work it posted.
        dialogo().getButton(bottone).performClick();
        idle();
    }

    int xp() {
        // Reads the saved XP without writing it (the false flag).
        return appSettings.getset_integer(ctx, "puntiXP", 0, false, 0);
    }

    DatiCarrieraElementi dato(int codice, tipoElementoCarriera tipo) {
        return DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(codice, tipo, ctx);
    }

    PageCarriera apriCarriera(int livello, int xp) {
        // With a name and an image saved, the Carriera button leads straight to PageCarriera,
        // which apri checks, instead of the profile dialog that a new player gets.
        appSettings.getset_stringa(ctx, "BT_nomeGiocatore", "", true, "MARPLE");
        appSettings.getset_integer(ctx, "Profilo_Immagine", 0, true, 2);
        appSettings.getset_integer(ctx, "livello", 1, true, livello);
        appSettings.getset_integer(ctx, "puntiXP", 0, true, xp);
        MainActivity menu = AppHost.avvia();
        menu.findViewById(R.id.bttnCarriera).performClick();
        return AppHost.apri(PageCarriera.class, AppHost.attendiProssima(menu));
    }

    // hub choice "row" of the first scene (cases are listed in their stored order)
    PageCaso apriCaso(PageCarriera hub, int riga) {
        scegli((AdapterView<?>) hub.findViewById(R.id.lstAzioni), riga);
        // The hub itself starts the case, so the intent is taken from the hub's shadow.
        return AppHost.apri(PageCaso.class, shadowOf(hub).getNextStartedActivity());
    }

    // four "next" steps, the answer (rows 1-3) and "yes"
    static void rispondi(PageCaso caso, int risposta) {
        AdapterView<?> lst = caso.findViewById(R.id.lstAzioni);
        // Four "next" steps move through pages 1/5 to 5/5, then the answer row, then row 0
        // confirms it.
        for (int i = 0; i < 4; i++) scegli(lst, 0);
        scegli(lst, risposta);
        scegli(lst, 0);
    }

    PageCarrieraListaElementi apriLista(PageCarriera hub, tipoScelta tipo) {
        // The list choices are in the hub's next scene ("OTHER BUSINESS"), so that scene is shown
        // first.
        scegli(hub, tipoScelta.scenaSuccessiva);
        scegli(hub, tipo);
        return AppHost.apri(PageCarrieraListaElementi.class, shadowOf(hub).getNextStartedActivity());
    }

    static PageCarrieraElemento apriElemento(PageCarrieraListaElementi lista, int pos) {
        ((AdapterView<?>) lista.findViewById(R.id.lstCarte)).getChildAt(pos).performClick();
        return AppHost.apri(PageCarrieraElemento.class, shadowOf(lista).getNextStartedActivity());
    }

    static CarrieraElemento carta(PageCarrieraListaElementi lista, int pos) {
        return (CarrieraElemento) ((AdapterView<?>) lista.findViewById(R.id.lstCarte)).getItemAtPosition(pos);
    }

    static int carte(PageCarrieraListaElementi lista) {
        return ((AdapterView<?>) lista.findViewById(R.id.lstCarte)).getAdapter().getCount();
    }

    static void seleziona(PageCarrieraListaElementi lista, int combo, int pos) {
        ((Spinner) lista.findViewById(combo)).setSelection(pos);
        // Lets the selection listener run and the list refill before the count or the rows are
        // read.
        idle();
    }

    @Test
    public void hubDalMenuDopoIlProfilo() {
        MainActivity menu = AppHost.avvia();
        menu.findViewById(R.id.bttnCarriera).performClick();
        idle();
        Dialog profilo = ShadowDialog.getLatestDialog();
        ((TextView) profilo.findViewById(R.id.txtNome)).setText("poirot");
        profilo.findViewById(R.id.bttnContinua).performClick();
        PageCarriera hub = AppHost.apri(PageCarriera.class, AppHost.attendiProssima(menu));

        assertEquals("POIROT", testo(hub, R.id.txtDetective));
        assertEquals("1", testo(hub, R.id.txtLivello));
        assertEquals("0", testo(hub, R.id.txtXP));
        assertEquals("00 % ", testo(hub, R.id.txtCarriera));
        assertEquals("0/10", testo(hub, R.id.txtGadgets));
        assertEquals("NEW CASES", testo(hub, R.id.lblEvento));
        AdapterView<?> lst = hub.findViewById(R.id.lstAzioni);
        assertEquals("The Missing Car", riga(lst, 0));
        assertEquals("The Study (50 XP )", ((Scelta) lst.getItemAtPosition(3)).titolo);
        scegli(hub, tipoScelta.scenaSuccessiva);
        assertEquals("OTHER BUSINESS", testo(hub, R.id.lblEvento));
        // The scene change rebuilds the rows, so posted work runs before a child is read.
        idle();
        assertEquals("Case archive", riga(lst, 1));
    }

    @Test
    public void sbloccaCasoConXPDelVideo() {
        // Level 2 with 30 XP; row 1 is a case that costs 50. The first dialog confirms the unlock;
        // the second, shown for lack of XP, offers a video on its negative button, which adds 50
        // for 80.
        PageCarriera hub = apriCarriera(2, 30);
        AdapterView<?> lst = hub.findViewById(R.id.lstAzioni);
        scegli(lst, 1); // The Silent Radio, 50 XP
        premi(AlertDialog.BUTTON_POSITIVE);
        premi(AlertDialog.BUTTON_NEGATIVE); // watch a video
        assertEquals(80, xp());
        assertEquals("80", testo(hub, R.id.txtXP));

        scegli(lst, 1);
        premi(AlertDialog.BUTTON_POSITIVE);
        Intent caso = shadowOf(hub).getNextStartedActivity();
        assertEquals(PageCaso.class.getName(), caso.getComponent().getClassName());
        assertEquals(102, caso.getSerializableExtra("codiceSelezioneCaso"));
        // The unlock then spends 50 (80 to 30), and the case's stored durata drops from its price
        // of 50 to 0.
        assertEquals(30, xp());
        assertEquals(0, dato(102, tipoElementoCarriera.caso).durata);
    }

    @Test
    public void giocaCasoRispostaGiusta() {
        // A right answer stores 100 in id_soggetto_1 of case 101; row 1 on page 2 goes back a
        // page.
        PageCaso caso = apriCaso(apriCarriera(1, 0), 0); // The Missing Car: answer 2
        assertEquals("THE MISSING CAR 1/5", testo(caso, R.id.lblEvento));
        scegli((AdapterView<?>) caso.findViewById(R.id.lstAzioni), 0);
        assertEquals("THE MISSING CAR 2/5", testo(caso, R.id.lblEvento));
        scegli((AdapterView<?>) caso.findViewById(R.id.lstAzioni), 1); // previous
        assertEquals("THE MISSING CAR 1/5", testo(caso, R.id.lblEvento));

        rispondi(caso, 2);
        assertTrue(testo(caso, R.id.lblDomanda).contains("Well done, MARPLE!"));
        assertEquals(100, dato(101, tipoElementoCarriera.caso).id_soggetto_1);
        scegli((AdapterView<?>) caso.findViewById(R.id.lstAzioni), 0);
        // After the verdict, row 0 leads back to the career page.
        assertEquals(PageCarriera.class.getName(), AppHost.attendiProssima(caso).getComponent().getClassName());
    }

    @Test
    public void giocaCasoRispostaSbagliataESoluzione() {
        // With 70 XP, a wrong answer stores 99 and a durata of 50. The next rows offer retry at 0,
        // solution at 1 and the career at 2.
        PageCaso caso = apriCaso(apriCarriera(1, 70), 0);
        rispondi(caso, 1);
        assertTrue(testo(caso, R.id.lblDomanda).startsWith("Wrong answer, MARPLE."));
        DatiCarrieraElementi d = dato(101, tipoElementoCarriera.caso);
        assertEquals(99, d.id_soggetto_1);
        assertEquals(50, d.durata);
        AdapterView<?> lst = caso.findViewById(R.id.lstAzioni);
        assertEquals(tipoScelta.risolviCasoRiprova, ((Scelta) lst.getItemAtPosition(0)).tipo);
        assertEquals(tipoScelta.carriera, ((Scelta) lst.getItemAtPosition(2)).tipo);

        scegli(lst, 1); // solution for 50 XP
        // The solution spends 50 (70 to 20) and marks the case solved with 100.
        assertEquals(20, xp());
        assertTrue(testo(caso, R.id.lblDomanda).startsWith("SOLUTION: Tom took the car"));
        assertEquals(100, dato(101, tipoElementoCarriera.caso).id_soggetto_1);

        // back leaves the case for the career page, and the case is over
        caso.onBackPressed();
        assertEquals(PageCarriera.class.getName(), AppHost.attendiProssima(caso).getComponent().getClassName());
        assertTrue(caso.isFinishing());
    }

    @Test
    public void videoPerLaSoluzioneLasciaIlCasoFallito() {
        // With 0 XP the solution can't be paid; the video adds 50, but the case stays failed (99)
        // and the wrong-answer text stays.
        PageCaso caso = apriCaso(apriCarriera(1, 0), 0);
        rispondi(caso, 1);
        scegli((AdapterView<?>) caso.findViewById(R.id.lstAzioni), 1); // solution, 0 < 50 XP
        premi(AlertDialog.BUTTON_NEGATIVE); // watch a video
        assertEquals(50, xp());
        assertEquals("50", testo(caso, R.id.txtXP));
        assertTrue(testo(caso, R.id.lblDomanda).startsWith("Wrong answer, MARPLE."));
        assertEquals(99, dato(101, tipoElementoCarriera.caso).id_soggetto_1);
    }

    @Test
    public void listeConFiltroEOrdine() {
        PageCarriera hub = apriCarriera(2, 0);
        PageCarrieraListaElementi archivio = apriLista(hub, tipoScelta.archivio);
        // Level 2 with no XP: the archive holds 52 cards, and the stories filter (position 4)
        // keeps 13.
        assertEquals(52, carte(archivio));
        seleziona(archivio, R.id.comboVisualizzaElemento, 4); // stories
        assertEquals(13, carte(archivio));
        seleziona(archivio, R.id.comboOrdina, 2); // title, descending
        assertEquals("The Vanished Necklace", riga((AdapterView<?>) archivio.findViewById(R.id.lstCarte), 0));

        PageCarrieraListaElementi gadget = apriLista(hub, tipoScelta.gadgets);
        assertEquals("GADGETS", testo(gadget, R.id.lblTitolo));
        assertEquals(10, carte(gadget));
        // The gadget list hides the order combo but keeps the filter; position 4 keeps 2 gadgets.
        assertEquals(View.INVISIBLE, gadget.findViewById(R.id.comboOrdina).getVisibility());
        seleziona(gadget, R.id.comboVisualizzaElemento, 4); // legendary
        assertEquals(2, carte(gadget));

        PageCarrieraListaElementi missioni = apriLista(hub, tipoScelta.listaReward);
        assertEquals(8, carte(missioni));
        seleziona(missioni, R.id.comboOrdina, 2); // reward, descending
        // Sorted by reward, descending, the first mission costs 120.
        assertEquals(120, carta(missioni, 0).costo);
        seleziona(missioni, R.id.comboVisualizzaElemento, 2); // to redeem
        // No mission is completed yet, so the "to redeem" filter leaves none.
        assertEquals(0, carte(missioni));
    }

    @Test
    public void paginaDiUnCaso() {
        // The first archive card is case 101, available at level 1; its button starts PageCaso
        // with code 101 at no XP cost.
        PageCarrieraListaElementi archivio = apriLista(apriCarriera(1, 0), tipoScelta.archivio);
        PageCarrieraElemento elemento = apriElemento(archivio, 0);
        assertEquals("THE MISSING CAR", testo(elemento, R.id.lblTitolo));
        assertEquals("Available, not solved yet", testo(elemento, R.id.lblDescrizioneDurata));
        assertEquals("PLAY (▶️)", testo(elemento, R.id.bttnAcquista));
        elemento.findViewById(R.id.bttnAcquista).performClick();
        Intent caso = shadowOf(elemento).getNextStartedActivity();
        assertEquals(PageCaso.class.getName(), caso.getComponent().getClassName());
        assertEquals(101, caso.getSerializableExtra("codiceSelezioneCaso"));
    }

    @Test
    public void compraGadget() {
        // Level 2 with 300 XP: gadget 1 costs 250, so buying leaves 50, and its durata becomes 0.
        PageCarrieraListaElementi gadget = apriLista(apriCarriera(2, 300), tipoScelta.gadgets);
        PageCarrieraElemento elemento = apriElemento(gadget, 0); // Evidence Sorter, 250 XP, level 2
        assertEquals("BUY (250XP )", testo(elemento, R.id.bttnAcquista));
        elemento.findViewById(R.id.bttnAcquista).performClick();
        premi(AlertDialog.BUTTON_POSITIVE);
        assertEquals(50, xp());
        assertEquals(0, dato(1, tipoElementoCarriera.gadget).durata);

        // After the purchase the element page starts PageCarriera, whose gadget counter becomes
        // 1/10.
        PageCarriera hub = AppHost.apri(PageCarriera.class, shadowOf(elemento).getNextStartedActivity());
        assertEquals("1/10", testo(hub, R.id.txtGadgets));
        elemento = apriElemento(apriLista(hub, tipoScelta.gadgets), 0);
        assertTrue(testo(elemento, R.id.lblDescrizioneDurata).startsWith("Equipped"));
        // An equipped gadget can't be bought again.
        assertFalse(elemento.findViewById(R.id.bttnAcquista).isEnabled());
    }

    @Test
    public void riscattaMissioneCompletata() {
        apriCarriera(1, 10);
        // Starting with 10 XP, mission 2 counts one quick game. The hub's row 0 then leads to the
        // rewards to collect, where the first card reads "Redeem".
        CarrieraReward.verificaEdAggiornaStatoMissione(2, true, ctx); // a quick game was played
        PageCarriera hub = AppHost.apri(PageCarriera.class, new Intent(ctx, PageCarriera.class));
        scegli((AdapterView<?>) hub.findViewById(R.id.lstAzioni), 0); // rewards to collect
        PageCarrieraListaElementi missioni = AppHost.apri(PageCarrieraListaElementi.class, shadowOf(hub).getNextStartedActivity());
        assertEquals("Redeem", carta(missioni, 0).tipologia);

        PageCarrieraElemento elemento = apriElemento(missioni, 0);
        assertTrue(elemento.findViewById(R.id.bttnAcquista).isEnabled());
        elemento.findViewById(R.id.bttnAcquista).performClick();
        premi(AlertDialog.BUTTON_POSITIVE);
        // Redeeming adds 50 XP (10 to 60), counts one reward, and moves the stored value from 1 to
        // 2, shown as "Completed".
        assertEquals(60, xp());
        assertEquals(1, appSettings.getset_integer(ctx, "totaleRewardsCompletate", 0, false, 0));
        assertEquals(2, dato(2, tipoElementoCarriera.reward).id_soggetto_1);
        missioni = AppHost.apri(PageCarrieraListaElementi.class, shadowOf(elemento).getNextStartedActivity());
        assertEquals("Completed", carta(missioni, 0).tipologia);

        // a day later the daily mission counts the next quick game again
        MainActivity.getInstance().getDb().aggiornaDatiCarrieraReward(2, 2, DateTime.now().minusDays(1).toString("yyyyMMdd"));
        CarrieraReward.verificaEdAggiornaStatoMissione(2, true, ctx);
        assertEquals(1, dato(2, tipoElementoCarriera.reward).id_soggetto_1);
    }

    @Test
    public void sbloccoRifiutatoSenzaXP() {
        PageCarriera hub = apriCarriera(2, 30);
        // Level 2 with 30 XP against a price of 50: neutral cancels with XP and price unchanged.
        // The dismissed dialog's positive button, clicked directly, opens the store.
        scegli((AdapterView<?>) hub.findViewById(R.id.lstAzioni), 1);
        premi(AlertDialog.BUTTON_POSITIVE);
        AlertDialog poco = dialogo();
        assertEquals("You need 50 XP but you have 30 XP. Visit the store or watch a video to earn more.", shadowOf(poco).getMessage());
        premi(AlertDialog.BUTTON_NEUTRAL); // cancel
        assertFalse(poco.isShowing());
        assertEquals(30, xp());
        assertEquals(50, dato(102, tipoElementoCarriera.caso).durata);
        poco.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // store
        idle();
        assertEquals(PagePotenziamenti.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void riprovaCasoFallitoCosta() {
        // With 40 XP the retry at 50 is refused and nothing is spent. After XP is set to exactly
        // 50 the retry takes all of it and restarts at page 1.
        PageCaso caso = apriCaso(apriCarriera(1, 40), 0);
        rispondi(caso, 1);
        AdapterView<?> lst = caso.findViewById(R.id.lstAzioni);
        scegli(lst, 0); // retry, 40 < 50 XP
        assertEquals("You need 50 XP but you have 40 XP. Visit the store or watch a video to earn more.", shadowOf(dialogo()).getMessage());
        assertEquals(40, xp());

        appSettings.getset_integer(ctx, "puntiXP", 0, true, 50);
        scegli(lst, 0);
        assertEquals(0, xp());
        assertEquals("THE MISSING CAR 1/5", testo(caso, R.id.lblEvento));
    }

    @Test
    public void gadgetRifiutatoSottoIlLivello() {
        // 5000 XP is enough, but the gadget at position 2 needs level 3: XP and its 500 price
        // stay, and positive starts a quick game.
        PageCarrieraListaElementi gadget = apriLista(apriCarriera(2, 5000), tipoScelta.gadgets);
        PageCarrieraElemento elemento = apriElemento(gadget, 2); // Motive Analyser, level 3
        elemento.findViewById(R.id.bttnAcquista).performClick();
        idle();
        assertEquals("MARPLE, you are at level 2 and this gadget needs level 3. Play a quick game to earn level points?", shadowOf(dialogo()).getMessage());
        assertEquals(5000, xp());
        assertEquals(500, dato(2, tipoElementoCarriera.gadget).durata);
        premi(AlertDialog.BUTTON_POSITIVE);
        assertEquals(PageGame.class.getName(), shadowOf(elemento).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missioneNonCompletataNonSiRiscatta() {
        // The first mission is not completed (0), so its button is disabled.
        PageCarrieraListaElementi missioni = apriLista(apriCarriera(1, 0), tipoScelta.listaReward);
        assertEquals(0, carta(missioni, 0).id_soggetto_1);
        assertFalse(apriElemento(missioni, 0).findViewById(R.id.bttnAcquista).isEnabled());
    }
}
