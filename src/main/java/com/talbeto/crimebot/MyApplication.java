/*
 * Application subclass that owns two process-wide helpers and exposes them to activities through
 * forwarding methods. GFire receives Firebase start/stop and level-achievement calls; AMob handles
 * banner, interstitial, rewarded, native and starter ads. onCreate reads stored consent settings
 * and always builds GFire with the data-consent value. It builds AMob only when consent has been
 * collected and the ads setting is 0, then starts the GRem fetch and the AutoPromote fetch. Every
 * forwarding ad method checks mAdmob for null, so without AMob they do nothing or return false,
 * and the starter ad reports itself closed at once.
 */
package com.talbeto.crimebot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.android.billingclient.api.ProductDetails;
import com.google.android.ads.nativetemplates.TemplateView;

public class MyApplication extends Application {

    private GFire mFire = null;
    /**
     * Stays null until AdmobDelayed runs; onCreate calls it only under the consent condition
     * checked there.
     */
    private AMob mAdmob = null;
    private AppCompatActivity currentActivity;
    public boolean primoAvvioEffettuato = false;

    public void onCreate() {
        super.onCreate();

        // Register the app lifecycle listener
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener(this));

        // Firebase tracking according to privacyConsensoDati
        int privacyConsensoDati = appSettings.getset_integer(getApplicationContext(), "privacyConsensoDati", 1, false, 0);
        // Created on every launch: the data-consent value is passed along rather than used to skip
        // creation.
        mFire = new GFire(this, privacyConsensoDati);

        // Ads are created here only if consent was collected and the ads consent is 0
        int privacyConsensoRaccolto = appSettings.getset_integer(getApplicationContext(), "privacyConsensoRaccolto", 0, false, 0);
        int privacyConsensoAds = appSettings.getset_integer(getApplicationContext(), "privacyConsensoAds", 0, false, 0);
        // Example: consent collected (1) with ads setting 0 creates AMob now; an ads setting of 1,
        // or no consent recorded yet (0), leaves mAdmob null.
        if ((privacyConsensoRaccolto > 0) && (privacyConsensoAds == 0)) {
            AdmobDelayed();
        }

        // Launches the global remote config caller!
        GRem.getInstance().fetchData();

        // Launch promotional events
        AutoPromote.getInstance().fetchValues();
    }

    public void startandstopFirebase(int pr) {
        if (mFire != null) {
            mFire.startandstopFirebase(pr);
        }
    }

    public void logEvent_levelAchievement(int lv) {
        if (mFire != null) {
            mFire.logEvent_levelAchievement(lv);
        }
    }

    protected void attachBaseContext(Context base) {
        // The Context returned by CulturaManager.retrieveStoredLanguage becomes the base context,
        // and MultiDex is installed right after attaching it.
        super.attachBaseContext(CulturaManager.retrieveStoredLanguage(base));
        MultiDex.install(this);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs the stored-language lookup on this application whenever the device configuration
        // changes.
        CulturaManager.retrieveStoredLanguage(this);
    }


    // Creates the AMob object, destroying the previous one if present
    public void AdmobDelayed() {
        // Both branches build AMob with identical arguments; the else branch first calls onDestroy
        // on the old instance before replacing it.
        if (mAdmob == null) {
            mAdmob = new AMob(this, "com.talbeto.crimebot.amob", false, "", getString(R.string.video_ad_unit_id), getString(R.string.video_premio_ad_unit_id), "", getString(R.string.native_ad_unit_id), "ca-app-pub-0000000000000000/0000000000");
        } else {
            mAdmob.onDestroy();
            mAdmob = new AMob(this, "com.talbeto.crimebot.amob", false, "", getString(R.string.video_ad_unit_id), getString(R.string.video_premio_ad_unit_id), "", getString(R.string.native_ad_unit_id), "ca-app-pub-0000000000000000/0000000000");
        }
    }

    public void bannerGoogleAd_Show(LinearLayout linear) {
        if (mAdmob != null) {
            mAdmob.bannerGoogleAd_Show(linear);
        }
    }

    public void bannerGoogleAd_Hide(LinearLayout ad_frame) {
        if (mAdmob != null) {
            mAdmob.bannerGoogleAd_Hide(ad_frame);
        }
    }

    public void bannerGoogleAd_Pause() {
        if (mAdmob != null) {
            mAdmob.onPause();
        }
    }

    public void bannerGoogleAd_Resume() {
        if (mAdmob != null) {
            mAdmob.onResume();
        }
    }

    public void interstitialGoogleAd_Show(Activity activity, AMob.AdMobInterstitialListener firstInterstitialListener) {
        if (mAdmob != null) {
            mAdmob.interstitialGoogleAd_Show(activity, firstInterstitialListener);
        }
    }

    public void rewardedGoogleAd_Show(Activity activity, AMob.AdMobRewardedListener firstRewardListener) {
        if (mAdmob != null) {
            mAdmob.rewardedGoogleAd_Show(activity, firstRewardListener);
        }
    }

    public void nativeGoogleAd_Show(TemplateView template) {
        if (mAdmob != null) {
            mAdmob.nativeGoogleAd_Show(template);
        }
    }

    public boolean rewardedGoogleAd_IsPreloaded() {
        if (mAdmob != null) {
            return mAdmob.rewardedGoogleAd_IsPreloaded();
        } else {
            // Without an AMob no ad can be preloaded, so false is reported.
            return false;
        }
    }

    public void logManuallyPurchaseFacebook(ProductDetails product_details) {
    }

    public void nativeGoogleAd_onDestroy() {
        if (mAdmob != null) {
            // Calls AMob.onDestroy but keeps the reference, so later calls still reach the same
            // AMob object.
            mAdmob.onDestroy();
        }
    }

    public void setCurrentActivity(AppCompatActivity currentActivity) {
        // Stored only to be passed to AMob in starterGoogleAd_Show; nothing clears it, so it keeps
        // the last activity set.
        this.currentActivity = currentActivity;
    }

    public boolean isStarterAdLoaded() {
        if (mAdmob != null) {
            return mAdmob.isStarterAdLoaded();
        } else {
            return false;
        }
    }

    public void starterGoogleAd_Show(AMob.AdMobStarterListener adMobStarterListener) {
        // currentActivity is null here if setCurrentActivity was never called. Without an AMob,
        // closedStarter is invoked immediately so the caller's flow continues as if the starter ad
        // had closed.
        if (mAdmob != null) {
            mAdmob.starterGoogleAd_Show(currentActivity, adMobStarterListener);
        } else {
            adMobStarterListener.closedStarter();
        }
    }
}
