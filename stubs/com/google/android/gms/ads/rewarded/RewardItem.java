/* Stand-in for Google Mobile Ads' RewardItem, which is not in this project. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
