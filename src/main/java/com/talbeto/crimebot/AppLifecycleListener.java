/*
 * Observes a lifecycle owner and, each time it reaches the started state, asks the application to
 * show its starter ad. Both outcome callbacks are empty, so closing the ad or failing to show it
 * triggers nothing further here.
 */
package com.talbeto.crimebot;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class AppLifecycleListener implements DefaultLifecycleObserver {

    private final MyApplication myapplication;

    public AppLifecycleListener(MyApplication myapplication) {
        this.myapplication = myapplication;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        myapplication.starterGoogleAd_Show(new AMob.AdMobStarterListener() {
            @Override
            public void closedStarter() {

            }

            @Override
            public void failedToShow() {

            }
        });
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
