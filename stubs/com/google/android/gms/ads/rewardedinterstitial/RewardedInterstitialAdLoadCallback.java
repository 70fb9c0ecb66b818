/* Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback, which is not in this project. */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
