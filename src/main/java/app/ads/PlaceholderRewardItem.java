package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Reward item granting a single unit of an untyped reward. */
public class PlaceholderRewardItem implements RewardItem {
  /**
   * Every grant reports exactly one unit, whatever the ad.
   */
  @Override
  public int getAmount() {
    return 1;
  }

  @Override
  @NonNull
  public String getType() {
    return "";
  }
}
