package com.dratatec.tahubulat;

import com.dratatec.ownengine.sdk.ads.AdsManager;
import com.dratatec.ownengine.sdk.firebase.RemoteConfigManager;

/**
 * Starts the rewarded ad loading of AdsManager with the ad unit rewarded_id from remote config.
 */
public class RewardedAdLoader {
    private static RewardedAdLoader Instance;

    public static RewardedAdLoader getInstance() {
        if (Instance == null) {
            Instance = new RewardedAdLoader();
        }
        return Instance;
    }

    /**
     * AdsManager must be initialized first. It loads again by itself after each ad is dismissed or
     * fails to load, so this runs once at start.
     */
    public void loadRewardedAds() {
        AdsManager.getInstance().loadAd(RemoteConfigManager.getInstance().getString("rewarded_id"));
    }
}
