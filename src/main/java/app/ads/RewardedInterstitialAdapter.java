/*
 * Rewarded ad adapter that changes nothing about its parent except the reported ad experience. The
 * constructor passes the mediation configuration and load callback straight to RewardedAdAdapter,
 * and getExperienceType is overridden to return the rewarded interstitial type.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.facebook.ads.AdExperienceType;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

/** Rewarded ad adapter that requests the rewarded interstitial ad experience. */
public class RewardedInterstitialAdapter extends RewardedAdAdapter {

  public RewardedInterstitialAdapter(
      MediationRewardedAdConfiguration configuration,
      MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
    super(configuration, callback);
  }

  @Override
  @NonNull
  AdExperienceType getExperienceType() {
    // This returned value is the whole difference from RewardedAdAdapter, so changing it changes
    // which experience type the parent sees.
    return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
  }
}
