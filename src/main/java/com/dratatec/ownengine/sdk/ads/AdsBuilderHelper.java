package com.dratatec.ownengine.sdk.ads;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the request for each rewarded ad load, so the game can attach its network extras.
 */
public interface AdsBuilderHelper {
    AdRequest buildRequest();
}
