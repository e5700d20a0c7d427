/*
 * Robolectric tests that drive the app's pages through clicks. The first checks that the video
 * button adds the video XP reward to the stored total and to the XP label. The second checks that
 * a quick-match click from the main menu leads on to the game page. The first test idles the main
 * looper after its click, so anything the click posted there runs before the checks.
 */
package com.talbeto.crimebot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talbeto.crimebot.model.droid.ParametriPannelloCarriera;
import com.talbeto.crimebot.model.droid.tipoElementoCarriera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiziTest {

    @Test
    public void unVideoAccreditaXP() {
        Context ctx = RuntimeEnvironment.getApplication();
        appSettings.getset_integer(ctx, "puntiXP", 0, true, 120);
        AppHost.avvia();
        ParametriPannelloCarriera ppc = new ParametriPannelloCarriera(tipoElementoCarriera.reward, 1, 1, 0, 1, false, 0, 0);
        PageCarrieraElemento pagina = Robolectric.buildActivity(PageCarrieraElemento.class,
                new Intent(ctx, PageCarrieraElemento.class).putExtra("ppc", ppc)).setup().get();
        pagina.findViewById(R.id.bttnVideo).performClick();
        // Runs what the click posted to the main looper, so the checks below see its effects.
        shadowOf(Looper.getMainLooper()).idle();
        // The XP was set to 120 before the page opened, so the total must be 120 plus one video
        // reward. The label must show that same number as text.
        int atteso = 120 + Parametri.VIDEO_XP_REWARD();
        assertEquals(atteso, appSettings.getset_integer(ctx, "puntiXP", 0, false, 0));
        assertEquals(String.valueOf(atteso), ((TextView) pagina.findViewById(R.id.txtXP)).getText().toString());
    }

    @Test
    public void unaPartitaRapidaPassaLInterstitial() {
        Context ctx = RuntimeEnvironment.getApplication();
        appSettings.getset_integer(ctx, "Profilo_Immagine", 0, true, 1);
        appSettings.getset_stringa(ctx, "BT_nomeGiocatore", "", true, "SHERLOCK");
        MainActivity menu = AppHost.avvia();
        menu.findViewById(R.id.bttnPartitaRapida).performClick();
        AppHost.apri(PageGame.class, AppHost.attendiProssima(menu));
    }
}
