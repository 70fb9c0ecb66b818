/* Part of the Google Mobile Ads stand-in (not a class of that SDK): plays the stand-in's full-screen ads on the main
 * looper. An ad plays once: it is shown, makes an impression, gives its reward (rewarded kinds) and is dismissed; a
 * second show fails, as an ad can be shown only once. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class FullScreenAdPlayer {
    /** Set by a test: the user closes the next ad before its reward is earned. */
    public static boolean closeBeforeReward;

    /** Set by a test: this many of the next loads fail, as with no network or no fill. */
    public static int failingLoads;

    private boolean shown;

    public void show(final FullScreenContentCallback callback, final OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback cb = callback != null ? callback : new FullScreenContentCallback() {};
                if (shown) {
                    cb.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
                    return;
                }
                shown = true;
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
                if (rewardListener != null && !closeBeforeReward) {
                    rewardListener.onUserEarnedReward(new RewardItem() {});
                }
                closeBeforeReward = false;
                cb.onAdDismissedFullScreenContent();
            }
        });
    }

    public static <AdT> void load(final AdT ad, final AdLoadCallback<AdT> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failingLoads > 0) {
                    failingLoads--;
                    callback.onAdFailedToLoad(new LoadAdError("No fill."));
                    return;
                }
                callback.onAdLoaded(ad);
            }
        });
    }
}
