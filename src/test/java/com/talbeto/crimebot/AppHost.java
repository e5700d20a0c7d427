package com.talbeto.crimebot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.talbeto.crimebot.model.droid.SingletonDati;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a start under Robolectric, and the way from the launcher to the main menu.
 */
public final class AppHost {
    private static boolean providerAvviato;

    /** What a device does before the first activity: content providers and playable media. */
    public static void preparaHost() {
        if (!providerAvviato) {
            Robolectric.setupContentProvider(InitializationProvider.class);
            providerAvviato = true;
        }
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Starts from the launcher, accepts the consent as shown on a first start, and returns the main menu. */
    public static MainActivity avvia() {
        preparaHost();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent prossima = attendiProssima(splash);
        if (prossima.getComponent().getClassName().equals(PagePrivacy.class.getName())) {
            PagePrivacy privacy = apri(PagePrivacy.class, prossima);
            privacy.findViewById(R.id.bttnConferma).performClick();
            prossima = attendiProssima(privacy);
        }
        return apri(MainActivity.class, prossima);
    }

    public static <T extends Activity> T apri(Class<T> classe, Intent intent) {
        if (!intent.getComponent().getClassName().equals(classe.getName()))
            throw new AssertionError("expected " + classe.getSimpleName() + ", got " + intent.getComponent());
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** SingletonDati keeps the database of an earlier test's application: a test starts without it. */
    public static void nuovaCacheCarriera() {
        try {
            Field istanza = SingletonDati.class.getDeclaredField("instance");
            istanza.setAccessible(true);
            istanza.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the activity starts another one (background work included). */
    public static Intent attendiProssima(Activity activity) {
        Intent[] prossima = new Intent[1];
        attendi(() -> (prossima[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return prossima[0];
    }

    /** Runs the main looper, where background work delivers, until the condition holds. */
    public static void attendi(BooleanSupplier condizione) {
        long fine = System.currentTimeMillis() + 20000;
        while (!condizione.getAsBoolean()) {
            if (System.currentTimeMillis() >= fine) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
