/*
 * Wraps the Google Mobile Ads SDK for one app. The constructor marks each ad format as enabled
 * when its production ad unit id is non-empty, then starts SDK initialization; the completion
 * callback preloads the enabled formats, while the app-open ("starter") ad starts loading at once.
 * Each full-screen format caches one ad object in a field, and natives are kept in a list. The
 * public show methods use the cached ad when there is one; otherwise they load on demand with a
 * flag that makes the load callback show the ad when it arrives. Full-screen callbacks clear the
 * cached reference, and a dismissal starts a fresh load. The host is expected to forward onPause,
 * onResume and onDestroy so the banner view and native ads are paused, resumed and released.
 */
package com.talbeto.crimebot;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

// classe per la gestione degli adds Google AdMob
public class AMob {

    /**
     * Used for every SDK load, for reading the consent and launch-count settings, and for the
     * display metrics behind adaptive banners.
     */
    private final Context context;
    private String TAG;
    /**
     * When true, the banner size comes from getAdaptiveAdSize, based on the screen width in dp;
     * otherwise the fixed AdSize.BANNER is used.
     */
    private final boolean useAdaptiveBanners;
    /**
     * Each has* flag is fixed in the constructor as "the matching production id is non-empty".
     * Only InitializeConnection and the banner retry in bannerGoogleAd_Show read them, so an empty
     * id turns off preloading of that format.
     */
    private final boolean hasBanner;
    private final boolean hasInterstitial;
    private final boolean hasRewarded;
    private final boolean hasRewardedInterstitial;
    private final boolean hasNative;
    private final boolean hasStarter;
    /**
     * One banner view that moves between containers. It is set to null when a load fails, so the
     * next bannerGoogleAd_Show builds a new one.
     */
    private AdView mBannerGoogleAdView = null;
    /**
     * Set when bannerGoogleAd_Show finds no banner view. onAdLoaded then adds the view to
     * container and clears the flag, so a pending request is served once.
     */
    private boolean bannerShowRequestGot = false;
    /**
     * Layout remembered for a pending banner show. It is written only on the path where no banner
     * view exists.
     */
    private LinearLayout container = null;
    /**
     * A null value in this field or the two below means nothing is cached, and the next show call
     * loads on demand.
     */
    private InterstitialAd mInterstitialAd = null;
    private RewardedAd mRewardedAd = null;
    private RewardedInterstitialAd mRewardedInterstitialAd = null;

    /**
     * Last loaded app-open ad. It may be shown only while isStarterAdAvailable holds, that is,
     * while it is present and under four hours old.
     */
    private AppOpenAd mStarterAd = null;
    /**
     * Loaded native ads, each paired with the TemplateView showing it. The view is null while the
     * ad is preloaded and not yet handed out.
     */
    private final List<NativeAdInfo> mNativeAd = new ArrayList<>();

    /**
     * When true, nativeGoogleAd_Show destroys an ad already bound to the same view id instead of
     * binding it again. The constructor also sets it to true.
     */
    private boolean noReuse = true; // quando stabile ottimizzare il riuso (mettere a false)

    private boolean forceProdKeyInDebug = true;

    /**
     * Stops a second app-open load from starting while one is pending. Both load callbacks clear
     * it.
     */
    private boolean isLoadingStarterAd = false;

    /**
     * Set after show is called and cleared on dismissal or display failure. While it is set,
     * starterGoogleAd_Show returns without calling the listener.
     */
    private boolean isShowingStarterAd = false;
    /**
     * Epoch milliseconds of the last successful app-open load, used for the four-hour freshness
     * check. It is 0 until the first load, which makes the age check fail.
     */
    private long loadStarterTime = 0;

    /**
     * Production ad unit ids from the constructor. An empty string marks the format as absent.
     */
    private String BANNER_ADUNIT_PROD = "";
    private String INTERSTITIAL_ADUNIT_PROD = "";
    private String REWARDED_ADUNIT_PROD = "";
    private String REWINTERSTITIAL_ADUNIT_PROD = "";
    private String NATIVE_ADUNIT_PROD = "";
    private String STARTER_ADUNIT_PROD = "";

    // ***************************    TEST    *******************************************************************

    private final String BANNER_ADUNIT_TEST = "ca-app-pub-3940256099942544/6300978111";
    private final String INTERSTITIAL_ADUNIT_TEST = "ca-app-pub-3940256099942544/1033173712";
    private final String REWARDED_ADUNIT_TEST = "ca-app-pub-3940256099942544/5224354917";
    private final String REWINTERSTITIAL_ADUNIT_TEST = "ca-app-pub-3940256099942544/5354046379";
    private final String NATIVE_ADUNIT_TEST = "ca-app-pub-3940256099942544/2247696110";
    private final String STARTER_ADUNIT_TEST = "ca-app-pub-3940256099942544/9257395921";

    /**
     * @param context                 contesto applicazione
     * @param TAG                     per i messagi di solo log
     * @param useAdaptiveBanners      usa adaptive banners su questa app
     * @param BANNER_ADUNIT_PROD      chiave banner
     * @param INTERSTITIAL_ADUNIT_PROD chiave interstitial
     * @param REWARDED_ADUNIT_PROD    chiave rewarded
     * @param REWINTERSTITIAL_ADUNIT_PROD chiave rewarded interstitial
     * @param NATIVE_ADUNIT_PROD      chiave nativa
     * @param STARTER_ADUNIT_PROD     chiave banner di avvio
     */
    public AMob(Context context, String TAG, boolean useAdaptiveBanners, String BANNER_ADUNIT_PROD, String INTERSTITIAL_ADUNIT_PROD, String REWARDED_ADUNIT_PROD, String REWINTERSTITIAL_ADUNIT_PROD, String NATIVE_ADUNIT_PROD, String STARTER_ADUNIT_PROD) {
        // All id arguments must be non-null, since isEmpty is called on each one to derive the
        // has* flags.
        this.context = context;
        this.TAG = TAG;
        this.useAdaptiveBanners = useAdaptiveBanners;
        hasBanner = !BANNER_ADUNIT_PROD.isEmpty();
        hasInterstitial = !INTERSTITIAL_ADUNIT_PROD.isEmpty();
        hasRewarded = !REWARDED_ADUNIT_PROD.isEmpty();
        hasRewardedInterstitial = !REWINTERSTITIAL_ADUNIT_PROD.isEmpty();
        hasNative = !NATIVE_ADUNIT_PROD.isEmpty();
        hasStarter = !STARTER_ADUNIT_PROD.isEmpty();
        this.BANNER_ADUNIT_PROD = BANNER_ADUNIT_PROD;
        this.INTERSTITIAL_ADUNIT_PROD = INTERSTITIAL_ADUNIT_PROD;
        this.REWARDED_ADUNIT_PROD = REWARDED_ADUNIT_PROD;
        this.REWINTERSTITIAL_ADUNIT_PROD = REWINTERSTITIAL_ADUNIT_PROD;
        this.NATIVE_ADUNIT_PROD = NATIVE_ADUNIT_PROD;
        this.STARTER_ADUNIT_PROD = STARTER_ADUNIT_PROD;
        noReuse = true; // quando stabile ottimizzare il riuso, eliminare questa linea
        // Runs last, so the asynchronous callback sees every id and flag already assigned.
        InitializeConnection();
    }

    /**
     * Public, so it can be called again. Each call repeats the test-device setup and the
     * initialize call; the starter load is still guarded by isLoadingStarterAd and
     * isStarterAdAvailable.
     */
    public void InitializeConnection() {

        // Replaces the global request configuration with a copy carrying this test device list. It
        // runs before initialize so that every later request uses it.
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("YOUR_ADMOB_TEST_DEVICE_ID");
        MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(testDeviceIds).build());

        // Registers a test device with the mediated network's own AdSettings class, separately
        // from the AdMob configuration above.
        AdSettings.addTestDevice("YOUR_AUDIENCE_NETWORK_TEST_DEVICE_ID");

        // Initialization is asynchronous. The preloads inside the callback run only after it
        // completes, whereas the starter load further down is issued without waiting for it.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                Log.i(TAG, "AdMob: initialized");

                // stampa ovbbligata nel log status di avvio di tutti gli adapter
                // ovvero delle altre aziende collegate ad AdMob prima di abilitare gli annunci
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Logs the description and latency of each mediation adapter reported by
                // initialization.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.i(TAG, String.format("AdMob Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
                }

                // init di tutti le tipologie di annuncio che sono chieste

                if (hasBanner) {
                    // The banner is created and starts loading even though no container exists
                    // yet; bannerGoogleAd_Show attaches it later.
                    bannerGoogleAd_Create();
                }

                if (hasInterstitial) {
                    // Preload calls pass alsoShow false with no activity, callback or listener, so
                    // the load only fills the cache.
                    interstitialGoogleAd_Create(false, null, null, null);
                }

                if (hasRewardedInterstitial) {
                    rewardedInterstitialGoogleAd_Create(false, null, null);
                }

                if (hasRewarded) {
                    rewardedGoogleAd_Create(false, null, null, null);
                }

                if (hasNative) {
                    // Loads one native ad with no template. It is stored with a null view and
                    // later handed to the first nativeGoogleAd_Show call that finds no ad of its
                    // own.
                    nativeGoogleAd_Create(null);
                }

            }
        });

        if (hasStarter) {
            // Issued outside the initialization callback, so the app-open load starts immediately.
            starterGoogleAd_Create();
        }

    }


    //***********************************************************  Starter Ads  ******************************************************


    private void starterGoogleAd_Create() {
        // Do not load ad if there is an unused ad.
        if (isLoadingStarterAd || isStarterAdAvailable()) {
            return;
        }

        // The flag is set before the asynchronous load, so any call made before a callback runs
        // stops at the guard above.
        isLoadingStarterAd = true;
        AdRequest request = getAdRequest();
        String prop = STARTER_ADUNIT_PROD;
        AppOpenAd.load(context, prop, request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd starterAd) {
                        mStarterAd = starterAd;
                        isLoadingStarterAd = false;
                        // The load time feeds wasLoadTimeLessThanNHoursAgo, which makes the ad
                        // expire four hours after this moment.
                        loadStarterTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the loading flag on failure lets the next show or create call
                        // retry the load.
                        mStarterAd = null;
                        isLoadingStarterAd = false;
                        Log.e(TAG, "AdMob Starter AdFailedToLoad " + loadAdError.toString());

                    }
                });
    }

    /**
     * Shows the app-open ad only when the launch count has reached the threshold from GRem and a
     * fresh ad is cached. Every early exit except the already-showing case calls
     * listener.closedStarter, so the caller can continue its startup.
     */
    public void starterGoogleAd_Show(Activity activity, AdMobStarterListener listener) {

        // se il numero di avvii è minore del valore usato il banner non si mostra
        int numAvvii = appSettings.getset_integer(activity.getApplicationContext(), "numeroAvviiStarterAd", 0, false, 0);
        int numRichiesto = GRem.getInstance().getStarterAdAvvii();
        // The second call under the same key passes numAvvii + 1 before the threshold test, so the
        // count moves on every call, including calls that skip the ad.
        appSettings.getset_integer(activity.getApplicationContext(), "numeroAvviiStarterAd", 0, true, numAvvii + 1);

        // Example with a stored count of 0 and a threshold of 2: the first call sees 0 < 2 and
        // skips, the second sees 1 < 2 and skips, and the third sees 2 and goes on to the checks
        // below.
        if( numAvvii < numRichiesto){
            //notifica
            if( listener != null ){
                listener.closedStarter();
            }
            return;
        }

        // If the app open ad is already showing, do not show the ad again.
        if (isShowingStarterAd) {
            // Returns without calling the listener; the callbacks of the ad currently on screen
            // report its end.
            return;
        }

        // caricamento in corso: non mostra e notifica la chiusura
        if (isLoadingStarterAd) {
            // A load still in flight counts as "no ad". The caller is released at once instead of
            // waiting for the load.
            if (listener != null) {
                listener.closedStarter();
            }
            return;
        }

        // se lo starter è vecchio di 4 ore, skip questo start e ricarica, quindi conded_exit
        if (!isStarterAdAvailable()) {
            // A missing or expired ad is reported as closed, and a new load starts so a later
            // launch has one. starterGoogleAd_Create passes its guard because isStarterAdAvailable
            // is false here.
            Log.d(TAG, "AdMob Starter is not ready or expired");
            if( listener != null ){
                listener.closedStarter();
            }
            starterGoogleAd_Create();
            return;
        }

        // A new callback is built for each show so that it captures this call's listener.
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Set the reference to null so isStarterAdAvailable() returns false.
                        isShowingStarterAd = false;
                        // Nulling the reference before calling starterGoogleAd_Create lets that
                        // call get past its availability guard and start the next load.
                        mStarterAd = null;
                        starterGoogleAd_Create();
                        if (listener != null) {
                            listener.closedStarter();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Log.e(TAG, "AdMob Starter AdFailedToShow " + adError.toString());
                        // A display failure drops the ad and reloads, then reports failedToShow
                        // rather than closedStarter.
                        mStarterAd = null;
                        isShowingStarterAd = false;
                        starterGoogleAd_Create();
                        if (listener != null) {
                            listener.failedToShow();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                };

        if (mStarterAd != null) {
            mStarterAd.setFullScreenContentCallback(fullScreenContentCallback);
            mStarterAd.show(activity);
            // The flag is set after show is called; the dismissal or failure callbacks clear it
            // again.
            isShowingStarterAd = true;
        }
    }

    /**
     * Utility method to check if ad was loaded more than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {

        // Example: with numHours 4 the limit is 3,600,000 × 4 = 14,400,000 ms. An ad loaded three
        // hours ago has a difference of 10,800,000, so this returns true. With loadStarterTime
        // still 0, the difference is the whole epoch time, so it returns false.
        long dateDifference = (new Date()).getTime() - loadStarterTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isStarterAdAvailable() {
        // Both conditions must hold: an ad is cached and it was loaded less than four hours ago.
        return mStarterAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public boolean isStarterAdLoaded(){
        // Unlike isStarterAdAvailable, this ignores age, so an expired ad still counts as loaded.
        return mStarterAd != null && !isLoadingStarterAd;
    }

    /**
     * Callbacks from starterGoogleAd_Show. closedStarter covers the count skip, a pending load, a
     * missing or expired ad, and normal dismissal; failedToShow only covers the SDK failing to
     * display a cached ad.
     */
    public interface AdMobStarterListener {
        void closedStarter();

        void failedToShow();
    }

    //***********************************************************  Banners Ads  ******************************************************


    private void bannerGoogleAd_Create() {

        // In the calls shown, the field is null here: bannerGoogleAd_Create runs from
        // initialization and from bannerGoogleAd_Show only when no view exists.
        if( mBannerGoogleAdView == null ){

            mBannerGoogleAdView = new AdView(context);
        }

        mBannerGoogleAdView.setAdListener(new AdListener() {


            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // Dropping the view after a failure makes the next bannerGoogleAd_Show record a
                // pending request and build a fresh view.
                mBannerGoogleAdView = null;
                Log.e(TAG, "AdMob Banner AdFailedToLoad " + adError.toString());
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // When the user comes back from an opened banner ad, the same view is reloaded
                // with a new request.
                mBannerGoogleAdView.loadAd(getAdRequest());
            }

            @Override
            public void onAdLoaded() {

                super.onAdLoaded();
                // Adds the view only for a show that arrived while no view existed. Clearing the
                // flag stops later reloads of the same view from adding it again.
                if (bannerShowRequestGot && container != null) {
                    container.addView(mBannerGoogleAdView);
                    bannerShowRequestGot = false;
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

        });

        String WORK_ADUNIT = BANNER_ADUNIT_PROD;
        mBannerGoogleAdView.setAdUnitId(WORK_ADUNIT);
        AdRequest adRequest = getAdRequest();
        // Color 0 is fully transparent, so an empty banner slot takes the container's background.
        mBannerGoogleAdView.setBackgroundColor(0);

        // se la app usa adattivi
        if( useAdaptiveBanners ){
            // The adaptive size is worked out once, at creation, for the orientation current at
            // that moment.
            mBannerGoogleAdView.setAdSize(getAdaptiveAdSize());
        }
        // se non la app usa standard
        else{
            mBannerGoogleAdView.setAdSize(AdSize.BANNER);
        }

        // The load is asynchronous, and the view can be placed in a container before it finishes.
        mBannerGoogleAdView.loadAd(adRequest);

    }

    /**
     * Places the cached banner in the given layout, or records a pending request if no banner view
     * exists.
     */
    public void bannerGoogleAd_Show(LinearLayout container) {

        if (mBannerGoogleAdView != null) {

            // gestione banner google fatta da loro
            ViewGroup parentViewGroup = (ViewGroup) mBannerGoogleAdView.getParent();
            if (parentViewGroup != null) {
                // A view can have only one parent, so the banner is detached from any earlier
                // container before being added to this one.
                parentViewGroup.removeView(mBannerGoogleAdView);
            }
            container.addView(mBannerGoogleAdView);

        } else {

            // This records the request and starts a new banner load. The view is added when
            // onAdLoaded fires for the banner created by bannerGoogleAd_Create.
            Log.w(TAG, "AdMob Banner show request but is not cached, will be shown as soon as loaded");
            // Records the request; onAdLoaded for the view built below adds it to this container.
            bannerShowRequestGot = true;
            this.container = container;
            // Without a banner id, no view is created and the pending request stays unserved.
            if (hasBanner) {
                bannerGoogleAd_Create();
            }
        }
    }

    public void bannerGoogleAd_Hide(LinearLayout container) {
        // Only detaches the view; it stays cached for the next show.
        if (mBannerGoogleAdView != null) container.removeView(mBannerGoogleAdView);
    }

    private AdRequest getAdRequest() {

        AdRequest request;
        // A stored consent value of 0 builds a plain request. Any other value attaches the "npa"
        // extra to the AdMob adapter, which asks for non-personalized ads.
        if (appSettings.getset_integer(context, "privacyConsensoAds", 0, false, 0) == 0) {
            Bundle extras = new Bundle();
            extras.putString("ft_ctype", "Trueview");
            request = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        return request;
    }

    private AdSize getAdaptiveAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float adWidthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;
        // The SDK takes the width in dp. Example: 1080 px at density 2.75 gives 392.7, truncated
        // to 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    //***********************************************************  Interstitial Ads  ******************************************************

    private void interstitialGoogleAd_Create(final boolean alsoShow, final Activity activity, final FullScreenContentCallback callBackFullScreen, final AdMobInterstitialListener listener) {
        // With a cached ad, the callback is attached and, if showing was asked for with an
        // activity, the ad is shown with no load.
        if (mInterstitialAd != null) {

            if (callBackFullScreen != null) {
                mInterstitialAd.setFullScreenContentCallback(callBackFullScreen);
            }
            if (alsoShow) {
                if (activity != null) {
                    mInterstitialAd.show(activity);
                }

            }

        } else {
            AdRequest adRequest = getAdRequest();
            String WORK_ADUNIT = INTERSTITIAL_ADUNIT_PROD;
            // Without a cached ad, the same attach-and-show steps run in onAdLoaded after the
            // asynchronous load.
            InterstitialAd.load(context, WORK_ADUNIT, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;

                            if (callBackFullScreen != null) {
                                mInterstitialAd.setFullScreenContentCallback(callBackFullScreen);
                            }
                            if (alsoShow) {
                                if (activity != null) {
                                    mInterstitialAd.show(activity);
                                }

                            }

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            mInterstitialAd = null;
                            Log.e(TAG, "AdMob Interstitial AdFailedToLoad " + loadAdError.toString());
                            // Only on-demand loads report a failure to the listener; preloads just
                            // log it.
                            if (alsoShow) {
                                if (listener != null) {
                                    listener.failedToShow();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Shows the cached interstitial, or loads one with instructions to show it on arrival. The
     * same full-screen callback is used in both cases.
     */
    public void interstitialGoogleAd_Show(final Activity activity, final AdMobInterstitialListener listener) {

        FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                mInterstitialAd = null;
                // Preloads the next interstitial as soon as this one is dismissed, before
                // notifying the caller.
                interstitialGoogleAd_Create(false, null, null, null);
                if (listener != null) {
                    listener.closedInterstitial();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e(TAG, "AdMob Interstitial AdFailedToShow " + adError.toString());
                // No reload here; the next interstitialGoogleAd_Show finds null and loads on
                // demand.
                mInterstitialAd = null;
                if (listener != null) {
                    listener.failedToShow();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                mInterstitialAd = null;
            }
        };

        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(fullScreenCallback);
            mInterstitialAd.show(activity);
        } else {
            Log.w(TAG, "AdMob Interstitial show request but is not cached, will be loaded now");
            // Passes this call's callback and listener, so an ad loaded on demand gets the same
            // dismissal and failure handling.
            interstitialGoogleAd_Create(true, activity, fullScreenCallback, listener);
        }
    }

    /**
     * closedInterstitial fires after a dismissal; failedToShow fires for an on-demand load failure
     * or a display failure.
     */
    public interface AdMobInterstitialListener {
        void closedInterstitial();

        void failedToShow();
    }


    //***********************************************************  Rewarded Interstitial Ads  ******************************************************

    public void rewardedInterstitialGoogleAd_Create(final boolean alsoShow, final Activity activity, final AdMobRewardedListener listener) {

        // A cached ad is shown only when showing is requested and a listener exists. The
        // full-screen callback attached at load time stays in effect.
        if (mRewardedInterstitialAd != null) {
            if (alsoShow) {
                if (listener != null ) {
                    mRewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            listener.earnedReward();
                        }
                    });
                }
            }
        } else {
            AdRequest adRequest = getAdRequest();

            String WORK_ADUNIT = REWINTERSTITIAL_ADUNIT_PROD;
            RewardedInterstitialAd.load(context, WORK_ADUNIT, adRequest,
                    new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {

                            // The field is set before the show call below, so
                            // rewardedInterstitialGoogleAd_Show finds an ad and shows it instead
                            // of loading again.
                            mRewardedInterstitialAd = rewardedInterstitialAd;
                            // con un listener l'annuncio caricato viene mostrato subito
                            if (listener != null) {
                                // A listener marks an on-demand load, and the ad is shown at once.
                                // A preload passes null and only fills the cache.
                                rewardedInterstitialGoogleAd_Show(activity, listener);
                            }

                            // Called when ad is dismissed.
                            // Set the ad reference to null so you don't show the ad a second time.
                            mRewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Dismissal starts a preload; the reference was already
                                    // cleared when the ad showed.
                                    rewardedInterstitialGoogleAd_Create(false, null, null);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    mRewardedInterstitialAd = null;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    Log.e(TAG, "AdMob RewardedInterstitial FailedToShow " + adError.toString());
                                    // A display failure drops the ad, starts a preload and
                                    // notifies the listener given to the original load.
                                    mRewardedInterstitialAd = null;
                                    rewardedInterstitialGoogleAd_Create(false, null, null);
                                    if (listener != null) {
                                        listener.failedToShow();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load only logs, so an on-demand caller gets no failedToShow
                            // for this case.
                            mRewardedInterstitialAd = null;
                            // Handle the error.
                            Log.e(TAG, "AdMob RewardedInterstitial FailedToLoad " + loadAdError.toString());
                        }
                    });
        }
    }

    /**
     * True from a successful load until the ad is shown or fails to show.
     */
    public boolean rewardedInterstitialGoogleAd_IsPreloaded() {
        return mRewardedInterstitialAd != null;
    }

    /**
     * Example of an on-demand show: the field is null, so create(true, activity, listener) loads;
     * onAdLoaded stores the ad and calls this method again, which now finds it and calls show.
     */
    private void rewardedInterstitialGoogleAd_Show(final Activity activity, final AdMobRewardedListener listener) {

        if (mRewardedInterstitialAd != null) {
            mRewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {

                    // Handle the reward.
                    listener.earnedReward();
                }
            });
        } else {
            Log.w(TAG, "AdMob RewardedInterstitial show request but is not cached, will be loaded now");
            rewardedInterstitialGoogleAd_Create(true, activity, listener);
        }


    }


    //***********************************************************  Rewarded Ads  ******************************************************

    // listener può essere null se quindi si vuole pre-caricare senza fare altro
    // non notifica ne gli errori di caricamento e ne tantomento l'esecuzione
    public void rewardedGoogleAd_Create(final boolean alsoShow, final Activity activity, final FullScreenContentCallback callBackFullScreen, final AdMobRewardedListener listener) {
        // Works the same way as interstitialGoogleAd_Create, except that each show also forwards
        // the earned reward.
        if (mRewardedAd != null) {
            if (callBackFullScreen != null) {
                mRewardedAd.setFullScreenContentCallback(callBackFullScreen);
            }
            if (alsoShow) {
                if (activity != null) {
                    // The reward reaches the caller only when a listener was passed; preloads pass
                    // none.
                    mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            if (listener != null) {
                                listener.earnedReward();
                            }
                        }
                    });
                }
            }

        } else {
            // The load callback repeats the attach-and-show steps of the cached branch once the ad
            // arrives.
            AdRequest adRequest = getAdRequest();
            String WORK_ADUNIT = REWARDED_ADUNIT_PROD;
            RewardedAd.load(context, WORK_ADUNIT, adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            mRewardedAd = rewardedAd;

                            if (callBackFullScreen != null) {
                                mRewardedAd.setFullScreenContentCallback(callBackFullScreen);
                            }
                            if (alsoShow) {
                                if (activity != null) {
                                    mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                                        @Override
                                        public void onUserEarnedReward(RewardItem rewardItem) {
                                            if (listener != null) {
                                                listener.earnedReward();
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error.
                            mRewardedAd = null;
                            Log.e(TAG, "AdMob Rewarded FailedToLoad " + loadAdError.toString());
                            // Only on-demand loads report a failure; a preload that fails just
                            // logs, and the next show tries again.
                            if (alsoShow) {
                                if (listener != null) {
                                    listener.failedToShow();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * True from a successful load until the ad is shown or fails to show.
     */
    public boolean rewardedGoogleAd_IsPreloaded() {
        return mRewardedAd != null;
    }

    /**
     * earnedReward fires when the SDK reports the user earned the reward. failedToShow fires for
     * an on-demand load failure or a display failure.
     */
    public interface AdMobRewardedListener {
        void earnedReward();

        void failedToShow();
    }

    /**
     * Shows the cached rewarded ad or loads one to show on arrival. Dismissal triggers a preload
     * but no listener call.
     */
    public void rewardedGoogleAd_Show(final Activity activity, final AdMobRewardedListener listener) {


        FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                mRewardedAd = null;
                // Preloads the next rewarded ad once this one is dismissed.
                rewardedGoogleAd_Create(false, null, null, null);

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e(TAG, "AdMob Rewarded FailedToShow " + adError.toString());
                mRewardedAd = null;
                // No reload after a display failure; the next show loads on demand.
                if (listener != null) listener.failedToShow();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                mRewardedAd = null;
            }
        };


        if (mRewardedAd != null) {
            mRewardedAd.setFullScreenContentCallback(fullScreenCallback);
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    listener.earnedReward();
                }
            });
        } else {
            Log.w(TAG, "AdMob Rewarded show request but is not cached, will be loaded now");

            // Passes this call's callback and listener, so the on-demand ad gets the same
            // dismissal handling and reward forwarding.
            rewardedGoogleAd_Create(true, activity, fullScreenCallback, listener);
        }

    }

    //***********************************************************  Native Ads  ******************************************************


    private static class NativeAdInfo {
        /**
         * Ad and the template it is bound to. A null tView means loaded but not yet handed out.
         */
        NativeAd nativeAd;
        TemplateView tView;

        public NativeAdInfo(NativeAd nativeAd, TemplateView tView) {
            this.nativeAd = nativeAd;
            this.tView = tView;
        }

    }


    /**
     * Each call builds an AdLoader for one native ad. The result is appended to mNativeAd with the
     * given template, which may be null for a preload.
     */
    private void nativeGoogleAd_Create(final TemplateView template) {

        AdLoader adLoader = new AdLoader.Builder(context, NATIVE_ADUNIT_PROD).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                mNativeAd.add(new NativeAdInfo(nativeAd, template));
                // With a template, the ad is drawn into it and made visible; a preload just stays
                // in the list.
                if( template != null ){
                    template.setNativeAd(nativeAd);
                    template.setVisibility(View.VISIBLE);
                }

            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the failure by logging, altering the UI, and so on.
                Log.e(TAG, "AdMob native AdFailedToLoad " + loadAdError.toString());
                if( template != null ){
                    // On failure, the template is hidden so no empty ad area stays on screen.
                    template.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdImpression() {
                // Each impression starts one more preload with no view, so the list grows by one
                // unbound ad per impression.
                super.onAdImpression();

                // precarica un nuovo nativo dopo ogni impression
                nativeGoogleAd_Create(null);

            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        // Uses the same consent-dependent request as the other formats.
        adLoader.loadAd(getAdRequest());
    }


    /**
     * Finds an ad for a template in three steps: an entry already bound to the same view id is
     * destroyed and removed (or bound again when noReuse is false); then the first preloaded
     * unbound ad is bound; otherwise a new load targets this view. Example: after initialization
     * there is one unbound ad A. The first show for view id 5 binds A. A second show for id 5
     * destroys A, then binds another unbound ad if an impression preload has arrived, or else
     * loads a new one into the view.
     */
    public void nativeGoogleAd_Show(final TemplateView tView) {

        // prova a riusare una delle vecchie

        // ricerca ads già associato alla stessa vista
        for( NativeAdInfo ni : mNativeAd ){

            // trovato un ads già usato con la stessa vista
            if( ni.nativeAd != null && ni.tView != null &&  ni.tView.getId() == tView.getId() ){

                // se ritorna false, riusa
                if( !noReuse ){
                    // riattacca il nuovo tview al native ads ricaricato
                    ni.tView = tView;
                    // Binding again replaces the stored view with the caller's instance, which has
                    // the same id.
                    ni.tView.setNativeAd(ni.nativeAd);
                    return;
                }
                // forza il reload
                else{
                    // The ad is destroyed and the entry emptied before removal, so no other path
                    // can bind it again.
                    ni.nativeAd.destroy();
                    ni.nativeAd = null;
                    ni.tView = null;
                    mNativeAd.remove(ni);
                    // Leaving the loop right after the removal avoids iterating on over a list
                    // that was just changed.
                    break;
                }
            }

        }

        // A preloaded ad with no view can go into any template; the first one found is used.
        for( NativeAdInfo ni : mNativeAd ){

            // trovato un ads vuoto (== caricato ma mai usato) è compatibile l'uso con qualsiasi template
            if( ni.nativeAd != null && ni.tView == null ){
                // riattacca il nuovo tview al native ads ricaricato
                ni.tView = tView;
                // The view is stored in the entry, so a later show for the same view id finds it
                // in the first loop.
                ni.tView.setNativeAd(ni.nativeAd);
                return;
            }
        }

        // crea una nuova
        nativeGoogleAd_Create(tView);

    }


    //***********************************************************  Common  ******************************************************


    public void onDestroy() {

        // rimuove tutte le NATIVE
        for( NativeAdInfo ni : mNativeAd ){

            // Destroys every native ad; the list entries themselves stay in place.
            if( ni.nativeAd != null ){
                ni.nativeAd.destroy();
            }

        }

        // mStarterAd expire after 4 hours (hours of the ads )
        // rimuove o dealloca le BANNER o le INTERSTITIAL sono implicite

        // rimuove eventualu BANNER
        if ( mBannerGoogleAdView != null) {
            // The banner view is destroyed and dropped. A later bannerGoogleAd_Show sees null and,
            // if a banner id exists, builds a new view.
            mBannerGoogleAdView.destroy();
            mBannerGoogleAdView = null;
        }

    }

    public void onPause() {

        // sospende eventuale BANNER
        if ( mBannerGoogleAdView != null) {
            // Pauses the banner view when the host pauses. Natives and full-screen ads are not
            // touched.
            mBannerGoogleAdView.pause();
        }

    }

    public void onResume() {

        // riprende eventuale BANNER dalla pausa
        if ( mBannerGoogleAdView != null) {
            // Resumes the banner view paused by onPause; nothing happens if no view exists.
            mBannerGoogleAdView.resume();
        }

    }

}
