/*
 * Carries rewarded video events between Unity Ads and the AdMob mediation layer. initialize stores
 * the mediation listener, starts Unity Ads on the rewardedVideo zone and registers this object for
 * its events. Each event is then relayed to the stored listener, so initialize must come first.
 */
package com.dratatec.tahubulat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

// Unity Ads rewarded video adapter for AdMob mediation
public class OwnUnityAdapter implements MediationRewardedVideoAdAdapter, IUnityAdsListener {

    private MediationRewardedVideoAdListener callback;

    @Override
    public void initialize(Context context, MediationAdRequest adRequest, String serverParam, final MediationRewardedVideoAdListener listener, Bundle mediationExtras, Bundle customExtras) {
        this.callback = listener;
        UnityAds.init((Activity) context, "YOUR_UNITY_GAME_ID", this);
        UnityAds.setZone("rewardedVideo");
        UnityAds.setListener(this);
    }

    @Override
    public void loadAd(MediationAdRequest adRequest, Bundle mediationExtras, Bundle customExtras) {
    }

    @Override
    public void showVideo() {
        UnityAds.show();
    }

    /**
     * Reports readiness to show an ad through canShow rather than a separate init flag.
     */
    @Override
    public boolean isInitialized() {
        return UnityAds.canShow();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onHide() {
        callback.e(this);
    }

    @Override
    public void onShow() {
        // ad has become visible on screen
        callback.c(this);
    }

    @Override
    public void onVideoStarted() {
        callback.d(this);
    }

    @Override
    public void onVideoCompleted(java.lang.String rewardItemKey, boolean skipped) {
        if (!skipped) {
            callback.onRewarded(this, new RewardItem() {
                @Override
                public String getType() {
                    return "Hour";
                }

                @Override
                public int getAmount() {
                    return 4;
                }
            });
        }
    }

    @Override
    public void onFetchCompleted() {
        callback.b(this);
    }

    @Override
    public void onFetchFailed() {
        // A failed fetch passes -1 as the code.
        callback.b(this, -1);
    }

}
