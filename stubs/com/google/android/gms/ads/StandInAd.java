// Stand-in helper, not a Google Mobile Ads class: what the ad stand-ins share. Every callback is
// posted to the main looper; a full-screen show reports shown, the reward if any, then dismissed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class StandInAd {
    private FullScreenContentCallback callback;

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // the callback is read when the post runs: callers may set it right after show()
    protected void present(OnUserEarnedRewardListener reward) {
        post(() -> {
            FullScreenContentCallback c = callback;
            if (c != null) {
                c.onAdShowedFullScreenContent();
                c.onAdImpression();
            }
            if (reward != null) reward.onUserEarnedReward(new RewardItem() {});
            if (c != null) c.onAdDismissedFullScreenContent();
        });
    }
}
