/*
 * Starts the app. It counts the launch, fills the static values that other pages read, and runs
 * DataBaseTask with the progress bar. When the task calls onTaskFinished, it opens PagePrivacy if
 * no consent choice has been stored yet, otherwise MainActivity, and then closes itself.
 */
package com.talbeto.crimebot;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.android.billingclient.api.ProductDetails;
import com.talbeto.crimebot.model.droid.elementoPotenziamento;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: it holds the app-wide values the other pages read, counts the launches, loads,
 * asks the privacy consent on a first start and then opens MainActivity.
 */
public class SplashScreen extends CulturaAppCompatActivity implements DataBaseTask.LoadingTaskFinishedListener {

    /**
     * App-wide static values; the ones set in onCreate replace these initial values at every
     * launch.
     */
    public static String EmailSupporto = "support@game.studio.example";
    public static String nomeDroide = "CrimeBot";
    public static String id_cultura = "en";
    public static String culturaOriginale = "en";
    public static String url_sitoweb = "https://www.game.studio.example";
    public static String url_facebook = url_sitoweb + "/facebook";
    public static String url_instagram = url_sitoweb + "/instagram";
    public static String url_twitter = url_sitoweb + "/twitter";
    public static String url_youtube = url_sitoweb + "/youtube";

    public static int XP_CAP = 9000;
    /**
     * Null until a store answers; PagePotenziamenti sets it.
     */
    public static List<ProductDetails> listaOggettiStore = null;
    public static ArrayList<elementoPotenziamento> listaPotenziamenti = new ArrayList<>();
    public static boolean verificaAcquistiConSoldi = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        getSupportActionBar().hide();

        // Read, then write back one more: the first launch reads 0 and stores 1, and the local
        // keeps the count from before this launch.
        int numeroAvvii = appSettings.getset_integer(this, "numeroAvviiDataBot", 0, false, 0);
        appSettings.getset_integer(this, "numeroAvviiDataBot", 0, true, numeroAvvii + 1);

        nomeDroide = appSettings.getset_stringa(this, "Droide_Nome", "CrimeBot", false, "");
        id_cultura = CulturaManager.getCurrentLanguageCode(this);
        // The first system locale in Locale.toString form, such as en_US, kept apart from the app
        // language the player chose.
        culturaOriginale = Resources.getSystem().getConfiguration().getLocales().get(0).toString();
        appSettings.getset_stringa(this, "IDCultura", "en", true, id_cultura);
        listaPotenziamenti = CaricaModuli.getPotenziamentiUtente(this);

        new DataBaseTask((ProgressBar) findViewById(R.id.progressBarSplash), this).execute();
    }

    @Override
    public void onTaskFinished() {
        // Until PagePrivacy has stored its flag, every launch goes there with primoAvvio, which
        // makes it open MainActivity afterwards.
        if (appSettings.getset_integer(this, "privacyConsensoRaccolto", 0, false, 0) == 0) {
            startActivity(new Intent(this, PagePrivacy.class).putExtra("primoAvvio", true));
        } else {
            // MyApplication makes the ad wrapper at start only for personalised ads.
            if (appSettings.getset_integer(this, "privacyConsensoAds", 0, false, 0) != 0)
                ((MyApplication) getApplication()).AdmobDelayed();
            startActivity(new Intent(this, MainActivity.class));
        }
        // Both branches finish, so Back never returns to the splash.
        finish();
    }
}
