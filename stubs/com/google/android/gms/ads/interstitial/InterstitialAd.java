/* Stand-in for Google Mobile Ads' InterstitialAd, which is not in this project. A load answers on the main looper with an ad. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdPlayer;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private final FullScreenAdPlayer player = new FullScreenAdPlayer();
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        FullScreenAdPlayer.load(new InterstitialAd(), loadCallback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        player.show(callback, null);
    }
}
