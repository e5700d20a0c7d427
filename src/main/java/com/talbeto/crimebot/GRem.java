/*
 * Holds game tuning numbers in one shared instance and refreshes them from Firebase Remote Config.
 * These cover difficulty coefficients, content counts, costs, rewards, gadget prices and promo
 * flags. Callers get the instance through getInstance and read the public fields or the getters
 * directly. Until the asynchronous fetch started by fetchData succeeds, they see the values
 * written in the field declarations. On success the fields are overwritten from keys of the same
 * name (starterAdAvvii only when positive); on failure nothing changes. Code that reads a field
 * early and caches it will not see a later remote value.
 */
package com.talbeto.crimebot;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class GRem {
    // Singleton pattern
    private static GRem instance;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static GRem getInstance() {
        if (instance == null) {
            instance = new GRem();
        }
        return instance;
    }

    private GRem() {
        instance = this;
    }

    // VALORI LETTI DA REMOTE:
    private int coeff_diff_facile = 1, coeff_diff_normale = 2, coeff_diff_difficile = 3; // Coefficienti di difficoltà

    /**
     * Public and non-final: the fetch callback reassigns these, so the numbers here hold only
     * until the first successful fetch.
     */
    public int NUM_CARATTERI_FORZA_A_CAPO = 160;
    public int LIVELLO_MAX = 13;
    public int STORIE_DISPONIBILI = 13;
    public int MISTERI_DISPONIBILI = 11;
    public int SERIAL_DISPONIBILI = 8;
    public int CONTAMINAZIONE_DISPONIBILI = 10;
    public int FURTI_DISPONIBILI = 10;

    public int NUM_CANZONI_CORTE = 4;
    public int NUM_CANZONI = 15;

    public int CASI_COSTO_SOLUZIONE = 50; // Costo in CASI per vedere la soluzione
    public int CASI_COSTO_RIPROVA = 50; // Costo in CASI per riprovare un caso già fallito

    public int REWARDS_DISPONIBILI = 8;
    public int REWARD_GIORNALIERA = 50, REWARD_SETTIMANALE = 60, REWARD_MENSILE = 120;
    public int ACHIEVEMENTS_DISPONIBILI = 15;
    public int PUNTI_XP_VIDEO_REWARD = 50;

    // Costi di sblocco dei gadget...
    public int NUM_GADGET_DISPONIBILI = 10;
    public int PREZZO_GADGET_LEGGENDARI = 2000, PREZZO_GADGET_EPICI = 1000, PREZZO_GADGET_RARI = 500, PREZZO_GADGET_COMUNI = 250;

    // Promo
    public int PROMO_CRIMEBOT_2 = 0, PROMO_CRIMEBOT_2_CARRIERA = 0, PROMO_CRIMEBOT_2_CARTA = 0;

    /**
     * The three difficulty coefficients are private, readable only through these getters, and stay
     * 1, 2 and 3 until a successful fetch replaces them.
     */
    public int getCoeff_diff_facile() {
        return coeff_diff_facile;
    }

    public int getCoeff_diff_normale() {
        return coeff_diff_normale;
    }

    public int getCoeff_diff_difficile() {
        return coeff_diff_difficile;
    }

    // Starter parameters
    private int starterAdAvvii = 0;

    /**
     * Stays 0 unless Remote Config delivers a positive starterAdAvvii; a zero or negative remote
     * value leaves the previous value in place.
     */
    public int getStarterAdAvvii() {
        return starterAdAvvii;
    }

    /**
     * Returns immediately: values are applied later in the task's completion callback, so callers
     * cannot tell from this call whether the fetch succeeded.
     */
    public void fetchData() {
        getRemoteConfigValues();
    }

    // Remote config from Firebase
    private void getRemoteConfigValues() {
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetches closer together than 3600 seconds are served from the locally cached config
        // instead of the server, and a server request gives up after 2 seconds, which ends in the
        // failure branch.
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600)
                        .setFetchTimeoutInSeconds(2)
                        .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The remote_default XML resource supplies what getLong returns for keys the server does
        // not send.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_default);

        // Fetch the latest values from the server.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // Remote Config is ready to read values...
                if (task.isSuccessful()) {
                    // True when fetchAndActivate activated newly fetched values, false when the
                    // already active config was kept; in both cases the reads below run.
                    boolean defaultsUpdated = task.getResult();
                    Log.i("com.talbeto.crimebot.diff", "FCM parametri difficulties in remote config update: " + defaultsUpdated);
                    // getLong returns a long and the int cast keeps only its low 32 bits, so an
                    // out-of-range remote value arrives wrapped, for example 2147483648 becomes
                    // -2147483648.
                    coeff_diff_facile = (int) mFirebaseRemoteConfig.getLong("coeff_diff_facile");
                    coeff_diff_normale = (int) mFirebaseRemoteConfig.getLong("coeff_diff_normale");
                    coeff_diff_difficile = (int) mFirebaseRemoteConfig.getLong("coeff_diff_difficile");

                    // Read the starter ad count
                    int t_starterAdAvvii = (int) mFirebaseRemoteConfig.getLong("starterAdAvvii");
                    // The guard keeps a remote value of 0 or below from overwriting
                    // starterAdAvvii, so it keeps whatever was last stored.
                    if (t_starterAdAvvii > 0) {
                        starterAdAvvii = t_starterAdAvvii;
                    }

                    // Leggo gli altri valori!
                    NUM_CARATTERI_FORZA_A_CAPO = (int) mFirebaseRemoteConfig.getLong("NUM_CARATTERI_FORZA_A_CAPO");

                    // Unlike starterAdAvvii, these are assigned with no range check, so a remote 0
                    // or negative value replaces the initial value as it is.
                    LIVELLO_MAX = (int) mFirebaseRemoteConfig.getLong("LIVELLO_MAX");
                    STORIE_DISPONIBILI = (int) mFirebaseRemoteConfig.getLong("STORIE_DISPONIBILI");
                    MISTERI_DISPONIBILI = (int) mFirebaseRemoteConfig.getLong("MISTERI_DISPONIBILI");
                    SERIAL_DISPONIBILI = (int) mFirebaseRemoteConfig.getLong("SERIAL_DISPONIBILI");
                    CONTAMINAZIONE_DISPONIBILI = (int) mFirebaseRemoteConfig.getLong("CONTAMINAZIONE_DISPONIBILI");
                    FURTI_DISPONIBILI = (int) mFirebaseRemoteConfig.getLong("FURTI_DISPONIBILI");

                    NUM_CANZONI_CORTE = (int) mFirebaseRemoteConfig.getLong("NUM_CANZONI_CORTE");
                    NUM_CANZONI = (int) mFirebaseRemoteConfig.getLong("NUM_CANZONI");

                    CASI_COSTO_SOLUZIONE = (int) mFirebaseRemoteConfig.getLong("CASI_COSTO_SOLUZIONE");
                    CASI_COSTO_RIPROVA = (int) mFirebaseRemoteConfig.getLong("CASI_COSTO_RIPROVA");

                    REWARDS_DISPONIBILI = (int) mFirebaseRemoteConfig.getLong("REWARDS_DISPONIBILI");
                    REWARD_GIORNALIERA = (int) mFirebaseRemoteConfig.getLong("REWARD_GIORNALIERA");
                    REWARD_SETTIMANALE = (int) mFirebaseRemoteConfig.getLong("REWARD_SETTIMANALE");
                    REWARD_MENSILE = (int) mFirebaseRemoteConfig.getLong("REWARD_MENSILE");

                    ACHIEVEMENTS_DISPONIBILI = (int) mFirebaseRemoteConfig.getLong("ACHIEVEMENTS_DISPONIBILI");
                    PUNTI_XP_VIDEO_REWARD = (int) mFirebaseRemoteConfig.getLong("PUNTI_XP_VIDEO_REWARD");

                    // Costi di sblocco dei gadget...
                    NUM_GADGET_DISPONIBILI = (int) mFirebaseRemoteConfig.getLong("NUM_GADGET_DISPONIBILI");
                    PREZZO_GADGET_LEGGENDARI = (int) mFirebaseRemoteConfig.getLong("PREZZO_GADGET_LEGGENDARI");
                    PREZZO_GADGET_EPICI = (int) mFirebaseRemoteConfig.getLong("PREZZO_GADGET_EPICI");
                    PREZZO_GADGET_RARI = (int) mFirebaseRemoteConfig.getLong("PREZZO_GADGET_RARI");
                    PREZZO_GADGET_COMUNI = (int) mFirebaseRemoteConfig.getLong("PREZZO_GADGET_COMUNI");

                    // Campagne promozionali...
                    PROMO_CRIMEBOT_2 = (int) mFirebaseRemoteConfig.getLong("PROMO_CRIMEBOT_2");
                    PROMO_CRIMEBOT_2_CARTA = (int) mFirebaseRemoteConfig.getLong("PROMO_CRIMEBOT_2_CARTA");
                    PROMO_CRIMEBOT_2_CARRIERA = (int) mFirebaseRemoteConfig.getLong("PROMO_CRIMEBOT_2_CARRIERA");

                    Log.i("com.talbeto.crimebot.diff", "FCM parametri letti: " + coeff_diff_facile + "/" + coeff_diff_normale + "/" + coeff_diff_difficile);
                } else {
                    // Fetch failed: the current values are kept
                    Log.e("com.talbeto.crimebot.diff", "FCM config fetch in errore");
                    // The coefficients logged here are whatever is currently held: the declaration
                    // values on a first run, or those from an earlier successful fetch in the same
                    // process.
                    Log.i("com.talbeto.crimebot.diff", "FCM parametri default: " + coeff_diff_facile + "/" + coeff_diff_normale + "/" + coeff_diff_difficile);
                }
            }
        });
    }

}
