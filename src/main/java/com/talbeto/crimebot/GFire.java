package com.talbeto.crimebot;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;


public class GFire {

    private static final String TAG = "com.talbeto.crimebot.lyts";

    private final Context context;
    private final FirebaseAnalytics fire;
    private final GMessaging mFCM;

    private boolean fireIsStarted = false;

    /**
     * Value 0 means consent to personalized data; any other value stops analytics and messaging if
     * they were running.
     */
    public GFire(Context context, int consentiPersonalizzati) {
        this.context = context;
        this.fire = FirebaseAnalytics.getInstance(context);
        this.mFCM = new GMessaging();

        //Avvio o arresto Firebase in base al consenso dell'utente sui dati personali

        startandstopFirebase(consentiPersonalizzati);
    }
    public void startandstopFirebase(int consentiPersonalizzati) {

        if (consentiPersonalizzati == 0 ) { //SI CON CONSENSO PER ANNUNCI PERSONALIZZATI
            // fireIsStarted makes repeated calls with consent do nothing; only a switch between
            // consent and no consent starts or stops messaging. Without consent, collection is
            // turned off on every call, also on a fresh start.
            if (!fireIsStarted) {
                fire.setUserProperty("allow_personalized_ads", "true");
                fire.setAnalyticsCollectionEnabled(true);
                fireIsStarted = true;
                mFCM.initFCM(context, consentiPersonalizzati);
            }

        } else {
            fire.setAnalyticsCollectionEnabled(false);
            if (fireIsStarted) {
                fireIsStarted = false;
                mFCM.stopFCM(context);
            }
        }
    }

    public void logEvent_levelAchievement(int level) {

        Bundle bundle = new Bundle();
        bundle.putString("level", String.valueOf(level));
        fire.logEvent("level_up", bundle);

    }

}
