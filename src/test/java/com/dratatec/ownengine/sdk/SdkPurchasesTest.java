/*
 * Runs IAPManager's purchase flow against a billing client whose purchases are set through a_2 and
 * an AccountServer that validates them. ShadowIAPManager turns the price and bought reports into
 * entries in told. Each test calls start first: it starts the server with the given replies,
 * points Connect at it, clears told and the queued purchases, and initializes SDKMethods. It then
 * enables cek_iap_cpp, initializes IAPManager, queries two items and waits for both price reports.
 * told therefore begins with two entries in every test, and each test checks whether a third,
 * bought entry follows and how many requests reached the server.
 */
package com.dratatec.ownengine.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.dratatec.engine.OwnActivity;
import com.dratatec.ownconnectsdk.Connect;
import com.dratatec.ownconnectsdk.SDKMethods;
import com.dratatec.ownengine.sdk.firebase.RemoteConfigManager;
import com.dratatec.ownengine.sdk.iap.IAPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import accountserver.AccountServer;

/**
 * The native game's purchase calls against the billing stand-in, validated through SDKMethods.sendIAP by the
 * account-server stand-in; what IAPManager tells the game is seen through its native callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dratatec.ownengine.sdk.iap", shadows = SdkPurchasesTest.ShadowIAPManager.class)
public class SdkPurchasesTest {

    @Implements(IAPManager.class)
    public static class ShadowIAPManager {
        /**
         * The list is static and cleared in start, so index 2 in the tests is the first report
         * after the two prices.
         */
        static final List<String> told = new ArrayList<>();

        @Implementation
        protected void IAPDataFinish(String sku, String price) {
            told.add("price " + sku + " " + price);
        }

        @Implementation
        protected void IAPDataBought(String sku, int isPending) {
            told.add("bought " + sku + " " + isPending);
        }
    }

    private AccountServer server;
    private IAPManager iap;

    /**
     * Queued purchases are cleared before the activity is built, so a purchase set in one test is
     * not found in the next. jam1 is added with false and koin1 with true.
     */
    private void start(String... serverReplies) throws Exception {
        server = new AccountServer(0, Arrays.asList(serverReplies));
        Connect.serverUrl = server.url();
        ShadowIAPManager.told.clear();
        a_2.clearPurchases();
        OwnActivity activity = Robolectric.buildActivity(OwnActivity.class).setup().get();
        SDKMethods.init(activity);
        RemoteConfigManager.getInstance().putDefaults("cek_iap_cpp", true);
        RemoteConfigManager.getInstance().startInitialize();
        // As MainActivity and then the game do.
        IAPManager.Initialzie(activity, "com.dratatec.tahubulat", new String[]{" (Tahu Bulat)"}, "YOUR_IAP_KEY");
        iap = IAPManager.getInstance();
        iap.addItemToQuery("jam1", false);
        iap.addItemToQuery("koin1", true);
        iap.doQueryPendingItem();
        await(() -> ShadowIAPManager.told.size() == 2);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * Polls like AccountServerRule.await, up to 500 rounds of about 10 ms each, but fails through
     * assertTrue with the message timed out.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Builds a Purchase from JSON holding the product, token and state, with a signature made from
     * the token. The tests use state 0 for a payment that went through and 4 for a pending one.
     */
    private static Purchase purchase(String sku, String token, int state) throws Exception {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":" + state + "}", "signature-" + token);
    }

    @Test
    public void connectsQueriesAndTellsEachPrice() throws Exception {
        start();
        assertEquals(Arrays.asList("price jam1 Rp 0", "price koin1 Rp 0"), ShadowIAPManager.told);
        assertEquals("Rp 0", iap.getIAPDataPrice("jam1"));
        assertEquals("koin1", iap.getIAPDataTitle("koin1"));
    }

    @Test
    public void unpaidPurchaseGrantsNothing() throws Exception {
        start();
        // No purchase was queued, so buying leads nowhere: there is no third report, no server
        // request, and koin1 is not bought. With no event to wait for, a fixed 100 ms sleep and
        // one idle give background work a chance to report.
        iap.buyIAP("jam1");
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowIAPManager.told.size());
        assertTrue(server.log().isEmpty());
        assertFalse(iap.recekBoughtIAP("koin1"));
    }

    @Test
    public void boughtPurchaseIsAcknowledgedValidatedConsumedAndTold() throws Exception {
        start("xor [1]");
        Purchase bought = purchase("jam1", "token-1", 0);
        // A state-0 purchase is queued before buying, so the flow reaches the server, and the
        // reply of 1 lets the bought report arrive with 0 as its pending flag.
        a_2.setPurchase(bought);
        iap.buyIAP("jam1");
        await(() -> ShadowIAPManager.told.size() == 3);
        assertEquals("bought jam1 0", ShadowIAPManager.told.get(2));
        assertTrue(bought.h());
        assertEquals(1, server.log().size());
        // The single request must contain the product id and the purchase token as quoted JSON
        // strings.
        assertTrue(server.log().get(0).contains("\"jam1\"") && server.log().get(0).contains("\"token-1\""));

        // Consumed: resuming finds nothing left to validate.
        iap.onResume();
        // Resume gets the same fixed wait. The log staying at one request and told at three
        // entries shows the consumed purchase is not sent again.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals(1, server.log().size());
        assertEquals(3, ShadowIAPManager.told.size());
    }

    @Test
    public void purchaseRejectedByTheServerGrantsNothing() throws Exception {
        // A reply starting with 0 rejects the purchase. The wait also requires the item's
        // requesting flag to drop, so the checks run only after the rejection has been handled.
        start("xor [0,\"eiap2\"]");
        a_2.setPurchase(purchase("koin1", "token-3", 0));
        iap.buyIAP("koin1");
        await(() -> server.log().size() == 1 && !iap.getIAPData("koin1").isRequesting());
        assertEquals(2, ShadowIAPManager.told.size());
        assertFalse(iap.getIAPData("koin1").isBought());
        assertFalse(iap.getIAPData("koin1").isRequesting());
    }

    @Test
    public void pendingPurchaseIsToldAsPendingWhenResumeFindsItDone() throws Exception {
        start("xor [1]");
        // State 4 leaves the purchase pending: the manager marks it processed but sends nothing to
        // the server.
        a_2.setPurchase(purchase("koin1", "token-2", 4));
        iap.buyIAP("koin1");
        await(() -> iap.getIAPData("koin1").isPendingProcessed());
        assertTrue(server.log().isEmpty());

        // The payment went through while the game was away.
        a_2.setPurchase(purchase("koin1", "token-2", 0));
        // The queued purchase now has the same token in state 0, so resuming finds it paid,
        // validates it and reports bought with 1 as its pending flag.
        iap.onResume();
        await(() -> ShadowIAPManager.told.size() == 3);
        assertEquals("bought koin1 1", ShadowIAPManager.told.get(2));
        assertTrue(iap.recekBoughtIAP("koin1"));
    }
}
