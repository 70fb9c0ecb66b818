package com.dratatec.tahubulat;

import com.dratatec.ownengine.sdk.ads.AdsManager;
import com.dratatec.ownengine.sdk.firebase.RemoteConfigManager;

/**
 * Starts the rewarded ad loading of AdsManager with the ad unit from remote config. rewarded_id is
 * the unit; rewarded_id2 stands in when rewarded_id is set empty.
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
        String adId = RemoteConfigManager.getInstance().getString("rewarded_id");
        if (adId.isEmpty()) {
            adId = RemoteConfigManager.getInstance().getString("rewarded_id2");
        }
        AdsManager.getInstance().loadAd(adId);
    }
}
