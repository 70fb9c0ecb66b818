/*
 * Checks what AdsManager reports to the native game for rewarded, interstitial and banner ads.
 * Robolectric instruments the ads package, and ShadowAdsManager replaces the four report methods
 * so that each call is appended to told instead. setUp clears told, builds an OwnActivity and
 * initializes AdsManager and AnalyticsManager on it. Each test then triggers loads or shows and
 * idles the main looper so posted callbacks run before told is compared. The expected lists fix
 * both which reports happen and the order they happen in.
 */
package com.dratatec.ownengine.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.dratatec.engine.OwnActivity;
import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.ownengine.sdk.ads.AdsManager;
import com.dratatec.ownengine.sdk.analytics.AnalyticsManager;
import com.dratatec.ownengine.sdk.firebase.RemoteConfigManager;
import com.dratatec.tahubulat.RewardedAdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenAdPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The native game's ad calls; what AdsManager tells the game is seen through its native callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dratatec.ownengine.sdk.ads", shadows = SdkAdsTest.ShadowAdsManager.class)
public class SdkAdsTest {

    @Implements(AdsManager.class)
    public static class ShadowAdsManager {
        /**
         * The list is static, so it is shared by every shadow instance and every test. It is
         * cleared in setUp, and once more inside one test, to keep earlier reports out of the
         * comparison.
         */
        static final List<String> told = new ArrayList<>();

        /**
         * Each shadow method only records its call as a short string, so the real body of these
         * four methods never runs in these tests.
         */
        @Implementation
        protected void setRewardedAdsLoaded(boolean isLoaded) {
            told.add("loaded " + isLoaded);
        }

        @Implementation
        protected void onFinishWatchAds() {
            told.add("finished");
        }

        @Implementation
        protected void onFailedToCompleteAds() {
            told.add("failed");
        }

        @Implementation
        protected void onFinishInterstitial() {
            told.add("interstitial closed");
        }
    }

    private OwnActivity activity;

    @Before
    public void setUp() {
        ShadowAdsManager.told.clear();
        activity = Robolectric.buildActivity(OwnActivity.class).setup().get();
        // AdsManager and AnalyticsManager are set up here, before any test calls
        // AdsManager.getInstance.
        AdsManager.Initialize(activity, null, "ca-app-pub-0000000000000000~0000000000", true);
        AnalyticsManager.Initialize(activity);
    }

    @Test
    public void rewardedAdIsLoadedShownAndRewarded() {
        // The rewarded unit is given as a remote-config default, and the config is started, before
        // RewardedAdLoader asks for an ad; the ad then reports loaded true once the looper runs.
        RemoteConfigManager.getInstance().putDefaults("rewarded_id", "ca-app-pub-0000000000000000/0000000000");
        RemoteConfigManager.getInstance().startInitialize();
        RewardedAdLoader.getInstance().loadRewardedAds();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loaded true"), ShadowAdsManager.told);
        assertTrue(AdsManager.getInstance().isRewardedLoaded());

        AdsManager.getInstance().showRewardedAds("ca-app-pub-0000000000000000/0000000000");
        ShadowLooper.idleMainLooper();
        // The reward clears the loaded flag, the dismissal reports the finish and a new ad loads.
        assertEquals(Arrays.asList("loaded true", "loaded false", "loaded false", "finished", "loaded true"), ShadowAdsManager.told);
    }

    @Test
    public void rewardedAdClosedBeforeTheRewardFails() {
        // Loading through loadAd and then clearing told leaves only the reports caused by the
        // show: loaded false, failed, then loaded true for a fresh load.
        AdsManager.getInstance().loadAd("ca-app-pub-0000000000000000/0000000000");
        ShadowLooper.idleMainLooper();
        ShadowAdsManager.told.clear();

        // With this flag the ad is dismissed without a reward, so failed is reported where
        // finished would otherwise be.
        FullScreenAdPlayer.closeBeforeReward = true;
        AdsManager.getInstance().showRewardedAds("ca-app-pub-0000000000000000/0000000000");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loaded false", "failed", "loaded true"), ShadowAdsManager.told);
    }

    @Test
    public void failedRewardedLoadIsRequestedAgainAfterADelay() {
        // With one failing load, the first idle reports nothing. Advancing the main looper's clock
        // by 30 seconds then runs the retry that was posted with a delay, which reports loaded
        // true.
        FullScreenAdPlayer.failingLoads = 1;
        AdsManager.getInstance().loadAd("ca-app-pub-0000000000000000/0000000000");
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowAdsManager.told.isEmpty());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("loaded true"), ShadowAdsManager.told);
    }

    @Test
    public void rewardedAdNotLoadedYetTellsNothing() {
        // Showing with nothing loaded must report neither failed nor finished, so told stays
        // empty.
        AdsManager.getInstance().showRewardedAds("ca-app-pub-0000000000000000/0000000000");
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowAdsManager.told.isEmpty());
    }

    @Test
    public void interstitialIsShownClosedAndLogged() {
        String unit = "ca-app-pub-0000000000000000/0000000002";
        // Interstitial loaded state is kept per unit, which is why isInterstitialLoaded takes the
        // unit.
        AdsManager.getInstance().loadInterstitialAds(unit);
        ShadowLooper.idleMainLooper();
        assertTrue(AdsManager.getInstance().isInterstitialLoaded(unit));

        AdsManager.getInstance().tryShowAds(unit);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("interstitial closed"), ShadowAdsManager.told);
        // Exactly one log line under the FirebaseAnalytics tag must start with ad_impression and
        // mention Interstitial, read back through ShadowLog.
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(l -> l.msg.startsWith("ad_impression") && l.msg.contains("Interstitial")).count());
        // Dismissal loaded the next one for the same unit.
        assertTrue(AdsManager.getInstance().isInterstitialLoaded(unit));
    }

    @Test
    public void bannerIsShownInTheWrapperAndHidden() {
        // A 768x1280 controller with an empty render gives AdsManager a wrapper layout to place
        // the banner in, and the banner is taken to be the wrapper's last child.
        OwnGameController game = new OwnGameController(activity, 768, 1280) {
            @Override
            public void render(OwnGraphics g) {
            }
        };
        AdsManager.getInstance().putBannerAds("ca-app-pub-0000000000000000/0000000003");
        ShadowLooper.idleMainLooper();
        RelativeLayout wrapper = game.getWrapper();
        View banner = wrapper.getChildAt(wrapper.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertTrue(AdsManager.getInstance().getBannerHeight() > 0);

        AdsManager.getInstance().showBannerOnBot();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // Measuring and laying out the wrapper at 720x1280 applies the bottom rule, so the
        // banner's height equals its ad size in pixels and its bottom sits at 1280.
        wrapper.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        wrapper.layout(0, 0, 720, 1280);
        assertEquals(((AdView) banner).getAdSize().getHeightInPixels(activity), banner.getHeight());
        assertEquals(1280, banner.getBottom());
        AdsManager.getInstance().hideBanner();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // Hiding changes only the visibility; the same view stays the last child.
        assertSame(banner, wrapper.getChildAt(wrapper.getChildCount() - 1));

        // A new banner takes the place of the earlier one.
        int children = wrapper.getChildCount();
        // Putting a second banner removes the first from the wrapper, so the child count is
        // unchanged and the old view has no parent.
        AdsManager.getInstance().putBannerAds("ca-app-pub-0000000000000000/0000000003");
        ShadowLooper.idleMainLooper();
        assertEquals(children, wrapper.getChildCount());
        assertTrue(banner.getParent() == null);
    }
}
