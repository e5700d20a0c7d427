/*
 * Saves level, XP and name before starting from the launcher, then checks that the main menu shows
 * them. It also checks that one start sets the launch counter to 1 and the consent flag to 1; the
 * flag holds because AppHost.avvia accepts the consent screen when it appears.
 */
package com.talbeto.crimebot;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AvvioTest {

    @Test
    public void dalLauncherAlMenuConDatiSalvati() {
        Context ctx = RuntimeEnvironment.getApplication();
        appSettings.getset_integer(ctx, "livello", 1, true, 3);
        appSettings.getset_integer(ctx, "puntiXP", 0, true, 120);
        appSettings.getset_stringa(ctx, "BT_nomeGiocatore", "", true, "SHERLOCK");

        MainActivity menu = AppHost.avvia();

        assertEquals("3", ((TextView) menu.findViewById(R.id.lblLivelloValore)).getText().toString());
        assertEquals("120 XP", ((TextView) menu.findViewById(R.id.lblXP)).getText().toString());
        assertEquals("SHERLOCK", ((TextView) menu.findViewById(R.id.lblNomeHacker)).getText().toString());
        assertEquals(1, appSettings.getset_integer(ctx, "numeroAvviiDataBot", 0, false, 0));
        assertEquals(1, appSettings.getset_integer(ctx, "privacyConsensoRaccolto", 0, false, 0));
    }
}
