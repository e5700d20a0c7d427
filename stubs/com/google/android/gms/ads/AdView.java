// Stand-in for Google Mobile Ads' AdView: an empty banner view whose load completes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize size) {}

    public void loadAd(AdRequest request) {
        StandInAd.post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void destroy() {}

    public void pause() {}

    public void resume() {}
}
