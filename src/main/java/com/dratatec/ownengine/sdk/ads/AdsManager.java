/*
 * Runs Google Mobile Ads banner, interstitial and rewarded ads for one game activity and reports
 * results to native code through the declared native methods. Initialize must run first, since
 * getInstance returns null until then; the public calls then post their work to the UI thread.
 * Rewarded ads go from loadAd, which stores the ad and attaches setListener, to showRewardedAds,
 * with the reward flag and tempAdsId carried over to the dismiss callback, which reloads and
 * reports. Interstitials are held per unit id, with a matching loaded-flag map, and are reloaded
 * after each dismissal or failed show. A banner is built hidden by putBannerAds, and
 * showBannerOnBot or showBannerOnTop places and reveals it.
 */
package com.dratatec.ownengine.sdk.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.dratatec.engine.OwnActivity;
import com.dratatec.engine.OwnGameController;
import com.dratatec.ownengine.sdk.analytics.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keep stops code shrinking from removing or renaming this class, whose methods are reached by
 * name from native code.
 */
@Keep
public class AdsManager {
    /**
     * Holds the single instance; it is null before Initialize, and each Initialize call replaces
     * it.
     */
    private static AdsManager Instance;

    private OwnActivity activity;
    /**
     * The current banner view; putBannerAds destroys it and builds a new one on every call.
     */
    private AdView bannerAds;
    private boolean isBeenShown = false;
    private boolean tryPerformClick = false;
    /**
     * Set by nativeAdsClicked and cleared by performTheClick; nothing else in this class reads it.
     */
    public boolean pleaseClickMe = false;
    /**
     * Banner height in game canvas units rather than pixels; it stays 0 until putBannerAds has
     * run.
     */
    private int bannerHeight = 0;
    private boolean scheduledToShow = false;
    public static float lastTouchPosX, lastTouchPosY;

    /**
     * A stored ad for a unit id also blocks new loads for that id until the entry is removed on
     * dismissal or failed show.
     */
    HashMap<String, InterstitialAd> interstitialAds;
    /**
     * True once an interstitial for the id has loaded, false once it has shown or failed to show;
     * missing ids read as false through isInterstitialLoaded.
     */
    HashMap<String, Boolean> isLoadedInterstitialAds;
    private HashMap<String, Boolean> isLoadedInterstitialAdsFB;
    /**
     * True between a successful rewarded load and the reward being earned, the ad being dismissed
     * or the ad failing to show.
     */
    boolean isRewardedLoaded = false;
    private boolean isFBRewardedLoaded = false;

    RewardedAd mRewardedAd = null;
    private AdLoader adLoader;

    private boolean isInitialized;

    private boolean haveFBAds;
    private String lastActiveId;
    private String lastActiveFBId;

    /**
     * When non-null it builds the rewarded ad requests; interstitial and banner requests always
     * use a default AdRequest.
     */
    AdsBuilderHelper builderHelper;

    /**
     * The maps start empty and the try block only sets isInitialized, so it is true after
     * construction.
     */
    private AdsManager(OwnActivity activity, AdsBuilderHelper helper, String appId, boolean useFB) {
        haveFBAds = useFB;
        builderHelper = helper;
        interstitialAds = new HashMap<>();
        isLoadedInterstitialAds = new HashMap<>();
        isLoadedInterstitialAdsFB = new HashMap<>();
        this.activity = activity;
        isInitialized = false;
        try {
            isInitialized = true;
        } catch (NoClassDefFoundError | Exception e) {
        }
    }

    /**
     * A second call drops every ad and flag held by the previous instance.
     */
    public static void Initialize(OwnActivity activity, AdsBuilderHelper helper, String appId, boolean useFB){
        Instance = new AdsManager(activity, helper, appId, useFB);
    }

    /**
     * Converts the display width from pixels to dp, dropping the fraction: 1080 px at density
     * 2.625 gives 411 dp. The adaptive banner height then follows from that width and the current
     * orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static AdsManager getInstance() {
        return Instance;
    }

    /**
     * Each native method has its body in a native library; the ad callbacks below call them to
     * hand results to the game.
     */
    public native void sendAdsIcon(int[][] pixs);
    public native void setRewardedAdsLoaded(boolean isLoaded);
    public native void setFBRewardedAdsLoaded(boolean isLoaded);
    public native void onFailedToCompleteAds();
    public native void onFinishWatchAds();
    public native void onFinishInterstitial();

    /**
     * Callers need this value to reserve room in canvas coordinates; it is only valid after
     * putBannerAds.
     */
    public int getBannerHeight(){
        return bannerHeight;
    }

    /**
     * INVISIBLE keeps the banner's layout space, and a null banner is ignored.
     */
    public void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAds != null) {
                    bannerAds.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Ids never put into the map give false instead of a null unboxing.
     */
    public boolean isInterstitialFBLoaded(String adsId) {
        if (isLoadedInterstitialAdsFB.containsKey(adsId)) {
            return isLoadedInterstitialAdsFB.get(adsId);
        } else {
            return false;
        }
    }

    /**
     * Unknown ids give false; the value turns false again after a show, so a true result means an
     * ad is ready now.
     */
    public boolean isInterstitialLoaded(String adId) {
        if (isLoadedInterstitialAds.containsKey(adId)) {
            return isLoadedInterstitialAds.get(adId);
        } else {
            return false;
        }
    }

    public boolean isRewardedLoaded() {
        return isRewardedLoaded;
    }

    /**
     * Each call starts a fresh rewarded load; a failed load reschedules itself, so one call keeps
     * retrying until an ad arrives.
     */
    public void loadAd(String adId) {
        activity.runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       // Recorded before loading so the dismiss and show-failure
                                       // callbacks in setListener reload the same unit id.
                                       tempAdsId = adId;
                                       AdRequest adRequest;
                                       if (builderHelper != null) {
                                           adRequest = builderHelper.buildRequest();
                                       } else {
                                           adRequest = new AdRequest.Builder().build();
                                       }
                                       RewardedAd.load(activity, adId,
                                               adRequest, new RewardedAdLoadCallback() {
                                                   @Override
                                                   public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                       Log.d(TAG, loadAdError.getMessage());
                                                       mRewardedAd = null;
                                                       // A failed load requests again with the same id after
                                                       // RETRY_DELAY_MS, so loading repeats until one succeeds
                                                       // without a request loop while there is no network or fill.
                                                       new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               loadAd(adId);
                                                           }
                                                       }, RETRY_DELAY_MS);
                                                   }

                                                   @Override
                                                   public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                                       // The listener is attached before the loaded flag
                                                       // and the native notice go out, so a show started on
                                                       // that notice already has dismiss handling.
                                                       mRewardedAd = rewardedAd;
                                                       setListener();
                                                       isRewardedLoaded = true;
                                                       setRewardedAdsLoaded(true);
                                                       Log.d(TAG, "Ad was loaded.");
                                                   }
                                               });
                                   }
                               });
    }

    public void loadAdFB(String adsId) {

    }

    /**
     * Loads one interstitial per unit id; a failed load stores nothing, so a later call for the
     * same id tries again.
     */
    public void loadInterstitialAds(final String adUnitId) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a stored ad blocks the load; a load still in progress for the same id does
                // not.
                if (interstitialAds.containsKey(adUnitId)) {
                    return;
                }

                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitialAds.put(adUnitId, interstitialAd);
                        isLoadedInterstitialAds.remove(adUnitId);
                        isLoadedInterstitialAds.put(adUnitId, true);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                if (AnalyticsManager.isInitialized()) {
                                    AnalyticsManager.getInstance().logAdClickEvent("Interstitial");
                                }
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                // The entry is removed before reloading, because
                                // loadInterstitialAds returns early while the id is still in the
                                // map. The loaded flag was already set false when the ad showed.
                                interstitialAds.remove(adUnitId);
                                loadInterstitialAds(adUnitId);
                                onFinishInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                interstitialAds.remove(adUnitId);
                                // The ad never showed, so the flag is set false here instead of in
                                // onAdShowedFullScreenContent.
                                isLoadedInterstitialAds.put(adUnitId, false);
                                loadInterstitialAds(adUnitId);
                                onFinishInterstitial();
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                if (AnalyticsManager.isInitialized()) {
                                    AnalyticsManager.getInstance().logAdImpressionEvent("Interstitial");
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                // Cleared as soon as the ad is on screen, so the game does not try
                                // to show the same ad twice.
                                isLoadedInterstitialAds.remove(adUnitId);
                                isLoadedInterstitialAds.put(adUnitId, false);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    }
                });
            }
        });
    }

    public void loadInterstitialAdsFB(final String placementId) {

    }

    public void nativeAdsClicked() {
        pleaseClickMe = true;
    }

    public void performTheClick() {
        pleaseClickMe = false;
    }

    /**
     * Each call swaps in a new banner for adId, loads it and attaches it hidden; one of the
     * showBanner methods must be called to make it visible.
     */
    public void putBannerAds(final String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each call builds a new AdView and replaces bannerAds; the earlier banner is
                    // taken out of its parent first. Errors, including missing ad classes, are
                    // swallowed.
                    if (bannerAds != null && bannerAds.getParent() != null) ((ViewGroup) bannerAds.getParent()).removeView(bannerAds);
                    // The old view is detached before it is destroyed, so the parent never holds a
                    // destroyed AdView.
                    if (bannerAds != null) bannerAds.destroy();
                    bannerAds = new AdView(activity);
                    // The size must be set before loadAd, since the ad request uses it.
                    bannerAds.setAdSize(getAdSize());
                    bannerAds.setAdUnitId(adId);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    bannerAds.loadAd(adRequest);
                    bannerHeight = bannerAds.getAdSize().getHeightInPixels(activity);
                    // Scales pixels to canvas units: a 150 px banner on a 2400 px screen with a
                    // 1280 canvas height gives 150 / 2400 * 1280 = 80.
                    bannerHeight = (int) (1.0f * bannerHeight / activity.getHeightScreen() * OwnGameController.instance.gethCanvas());

                    OwnGameController.instance.addBanner(bannerAds);
                    bannerAds.setVisibility(View.INVISIBLE);
                } catch (NoClassDefFoundError | Exception e) {
                }
            }
        });
    }

    /**
     * Set when the reward is earned and read and reset when the ad is dismissed, which comes
     * later.
     */
    private boolean doGiveReward;
    private final String TAG = "RewardedAds";
    public static final long RETRY_DELAY_MS = 30000;
    /**
     * The unit id of the last loadAd call, reused when reloading after a rewarded ad closes.
     */
    String tempAdsId = "";

    /**
     * mRewardedAd must be non-null here; the only caller is onAdLoaded, right after storing the
     * ad.
     */
    public void setListener() {
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d(TAG, "Ad was dismissed.");

                // The shown ad is dropped and native code is told nothing is loaded before the
                // reload starts, so the game cannot show the finished ad again.
                mRewardedAd = null;
                isRewardedLoaded = false;
                setRewardedAdsLoaded(isRewardedLoaded);
                loadAd(tempAdsId);

                // Closing without earning the reward reports a failed watch; the flag is cleared
                // only when it was set.
                if (doGiveReward) {
                    onFinishWatchAds();
                    doGiveReward = false;
                } else {
                    onFailedToCompleteAds();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.d(TAG, "Ad failed to show.");
                mRewardedAd = null;
                isRewardedLoaded = false;
                setRewardedAdsLoaded(isRewardedLoaded);
                // A failed show also reloads and reports a failed watch, so the game always gets a
                // result.
                loadAd(tempAdsId);
                onFailedToCompleteAds();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d(TAG, "Ad was shown.");
            }
        });
    }

    /**
     * ALIGN_PARENT_BOTTOM only works if the banner's parent is a RelativeLayout. New params
     * replace any margin set by the other overload.
     */
    public void showBannerOnBot() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAds != null) {
                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bannerAds.setLayoutParams(rlp);
                    bannerAds.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * height is a canvas y coordinate, and the banner's bottom edge is placed there. The bottom
     * margin is (canvas height - height) scaled to screen pixels: with canvas 1280, height 1000
     * and screen 2400 it is 280 * 2400 / 1280 = 525 px.
     */
    public void showBannerOnBot(int height) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAds != null) {
                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rlp.setMargins(0, 0, 0, (int) (-1.0f * ((float) (-1 * (OwnGameController.instance.gethCanvas() - height)) * activity.getHeightScreen() / OwnGameController.instance.gethCanvas())));
                    bannerAds.setLayoutParams(rlp);
                    bannerAds.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Pins the banner to the parent's top with fresh params, so margins set by
     * showBannerOnBot(int) are dropped.
     */
    public void showBannerOnTop() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAds != null) {
                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bannerAds.setLayoutParams(rlp);
                    bannerAds.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows the ad last stored by loadAd; if none is loaded it only logs, and native code gets no
     * callback.
     */
    public void showRewardedAds(String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedAd != null) {
                    OwnActivity activityContext = activity;
                    mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            // The loaded flag goes false as soon as the reward is earned, but
                            // native code is told of the finished watch only when the ad is
                            // dismissed.
                            isRewardedLoaded = false;
                            doGiveReward = true;
                            setRewardedAdsLoaded(isRewardedLoaded);
                        }
                    });
                } else {
                    Log.d(TAG, "The rewarded ad wasn't ready yet.");
                }
            }
        });
    }

    public void showRewardedAdsFB(String adsId) {

    }

    /**
     * HashMap iteration order is unspecified, so which interstitial shows is not tied to load
     * order. Errors thrown while showing are swallowed.
     */
    public void tryShowAds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Show the first interstitial that is available.
                    for (Map.Entry<String, InterstitialAd> entry : interstitialAds.entrySet()) {
                        if (entry.getValue() != null) {
                            entry.getValue().show(activity);
                            break;
                        }
                    }

                } catch (NoClassDefFoundError | Exception e) {
                }
            }
        });
    }

    /**
     * Does nothing if no interstitial is stored for id; reloading and the finish notice come from
     * the callbacks set in loadInterstitialAds.
     */
    public void tryShowAds(final String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (interstitialAds.containsKey(id)) {
                        if (interstitialAds.get(id)!= null) {
                            interstitialAds.get(id).show(activity);
                        }

                    }

                } catch (NoClassDefFoundError | Exception e) {
                }
            }
        });
    }

    public void tryShowAdsFB(final String id) {

    }

    public void addFBRewardedVideoAd(final String adsId) {

    }
}
