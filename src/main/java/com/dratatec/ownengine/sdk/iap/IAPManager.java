/*
 * Manages in-app products for a native game engine. It registers product IDs, queries their
 * details from the billing client, and reports prices and titles to native code through
 * IAPDataFinish. Each purchase is acknowledged if needed, sent to the server through
 * SDKMethods.sendIAP, and then either consumed or marked as bought, with the outcome reported
 * through IAPDataBought. isWaitingForOwnResponse lets one purchase be in flight at a time; later
 * ones wait in pendingProcessedPurchase until isSendIAPSuccess, isSendIAPFailed or the consume
 * callback calls tryNextPurchase. Initialzie must run before getInstance returns anything but
 * null, and queries made before the billing connection is up are kept in pendingIapId or
 * pendingTask and run once it connects.
 */
package com.dratatec.ownengine.sdk.iap;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.dratatec.ownconnectsdk.IAPListener;
import com.dratatec.ownconnectsdk.SDKMethods;
import com.dratatec.engine.OwnActivity;
import com.dratatec.ownengine.sdk.firebase.RemoteConfigManager;
import com.google.common.collect.ImmutableList;

import j1.b_2;
import j1.c_2;
import j1.e_2;
import j1.i_2;
import j1.j_2;
import j1.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.json.JSONArray;

@Keep
public class IAPManager implements IAPListener, j_2 {

    /**
     * Set only by Initialzie; it stays null until that call.
     */
    private static IAPManager Instance;

    OwnActivity activity;
    private boolean billingServiceIsConnected;

    /**
     * Substrings removed from every product title before it is stored. For example, the title "Gem
     * Pack (My Game)" with clearName {" (My Game)"} becomes "Gem Pack".
     */
    private String[] clearName;

    private ValidatedBoughtIAP listenerBought = null;
    Purchase mPurchaseData = null;
    private boolean fromBuy = false;
    /**
     * While this is true, tryProsesPurchase queues new purchases in pendingProcessedPurchase
     * instead of sending them; tryNextPurchase resets it.
     */
    boolean isWaitingForOwnResponse = false;  // IAP final confirmation
    /**
     * isSendIAPSuccess, isSendIAPFailed and the consume callback all read the SKU from this
     * purchase, so it must be set before any of them runs.
     */
    Purchase processedPurchase = null; // For sending / confirm purchase (pending)
    Vector<Purchase> pendingProcessedPurchase = new Vector<Purchase>(); // For sending / confirm purchase (pending)

    private String packageName;
    String apiKey;
    String myGameId;
    /**
     * Product queries waiting for a batch request; doQueryPendingItem and queryItem drain it.
     */
    private ArrayList<g_2.b_2> pendingIapId;
    /**
     * Holds the work of doQueryPendingItem while the connection is down; the connect callback
     * starts it on a new thread and clears it.
     */
    private Runnable pendingTask = null;
    /**
     * The latest list returned by a purchases query. onPurchasesUpdated falls back to it when a
     * code 7 result comes without a list.
     */
    List<Purchase> purchaseList;

    /**
     * Per-product state keyed by product ID; the query callbacks update only IDs that already have
     * an entry here.
     */
    HashMap<String,IAPData> dataIAP = new HashMap<String,IAPData>();
    private a_2 mBillingClient;

    /**
     * Set by buyIAP and by tryProsesPurchase; a code 7 result in onPurchasesUpdated is matched
     * against it.
     */
    String lastSKU = "";
    String lastToken;
    String lastPayload;
    /**
     * True from buyIAP until the next onPurchasesUpdated; a code 7 result is handled only while it
     * is set.
     */
    boolean isProsesBuying = false;

    /**
     * Called after a product's details are loaded, with the price string taken from the offer.
     */
    public native void IAPDataFinish(String sku, String price);
    /**
     * isPending is 1 when onPurchasesUpdated earlier marked the product as pending, and 0
     * otherwise.
     */
    public native void IAPDataBought(String sku, int isPending);
    public native void IAPDataBought();

    /**
     * Registers the new instance as the IAP listener of SDKMethods, so sendIAP results come back
     * to isSendIAPSuccess and isSendIAPFailed. A second call replaces the instance and builds a
     * new billing client.
     */
    public static void Initialzie(OwnActivity activity,String packageName, String [] clearName, String apiKey) {
        Instance = new IAPManager(activity,packageName,clearName,apiKey);
        SDKMethods.instance.setIAPListener(Instance);
    }

    public static IAPManager getInstance() {
        return Instance;
    }

    /**
     * myGameId stays "-1" until setMyGameId is called. The client is built with this object as its
     * listener, and the connection is started at once.
     */
    private IAPManager(OwnActivity activity,String packageName, String [] clearName, String apiKey) {
        this.activity = activity;
        this.packageName = packageName;
        this.clearName = clearName;
        this.apiKey = apiKey;
        this.myGameId  = "-1";
        pendingIapId = new ArrayList<g_2.b_2>();
        billingServiceIsConnected = false;
        mBillingClient = a_2.e(activity).b().d(this).a();
        mBillingClient.h(new c_2() {
            @Override
            public void a(d_2 billingResult) {
                // The flag is set whatever result code the connection reports.
                billingServiceIsConnected = true;
                // Only one deferred task is kept, so only the latest deferred doQueryPendingItem
                // call runs here.
                if (pendingTask != null) {
                    new Thread(pendingTask).start();
                    pendingTask = null;
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // After a disconnect, doQueryPendingItem defers its work and queryItem only queues
                // the ID.
                billingServiceIsConnected = false;
            }
        });
    }

    /**
     * Queries owned "inapp" purchases and passes each one in state 1 to tryProsesPurchase, with
     * isProses becoming fromBuy; doQueryPendingItem calls it so that owned items are sent again
     * after details load.
     */
    private void recekPurchasedItems(boolean isProses) {
        // Recek inapp purchase
        mBillingClient.g(k_2.a().b("inapp").a(), new i_2() {
            @Override
            public void a(@NonNull d_2 billingResult, @NonNull List<Purchase> purchaseList) {
                if (purchaseList != null) {
                    IAPManager.this.purchaseList = purchaseList;
                }
                if (billingResult.b() == 0) { // OK
                    for (Purchase purchase:purchaseList) {
                        if (purchase.d() == 1) { // purchased
                            tryProsesPurchase(purchase,isProses,false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts consumption of the given token. The callback takes the SKU from processedPurchase, so
     * this must run while that field still holds the purchase being consumed. The method returns
     * false before the result arrives.
     */
    final boolean tryConsume(String token,String payload) {
        try {
            j1.d_2 consumeParams =
                    j1.d_2.b()
                            .b(token)
                            .a();

            e_2 listener = new e_2() {
                @Override
                public void a(d_2 billingResult, String s) {
                    String sku = (processedPurchase.c()).get(0);
                    if (billingResult.b() == 0) { // OK
                        // On success, native code gets the product, and the pending mark is
                        // cleared so the next report uses 0.
                        IAPDataBought(sku, dataIAP.get(sku).isPendingProcessed() ? 1:0);
                        dataIAP.get(sku).setPendingProcessed(false);
                    }
                    else if (billingResult.b() == 7) { // item already owned
                        IAPDataBought(sku, dataIAP.get(sku).isPendingProcessed() ? 1:0);
                        dataIAP.get(sku).setPendingProcessed(false);
                    }
                    // Runs for every result code, so a failed consume still releases the slot for
                    // the next queued purchase.
                    tryNextPurchase();
                }
            };
            mBillingClient.b(consumeParams, listener);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing unless a purchase is in flight. Otherwise it frees the slot and starts the
     * oldest queued purchase with the last fromBuy value; with an empty queue it clears
     * processedPurchase.
     */
    private void tryNextPurchase() {
        if (isWaitingForOwnResponse) {
            isWaitingForOwnResponse = false;
            if (pendingProcessedPurchase.size()>0) {
                processedPurchase = pendingProcessedPurchase.get(0);
                pendingProcessedPurchase.remove(0);
                // tryProsesPurchase claims the slot again and sets processedPurchase from inside
                // its callable.
                tryProsesPurchase(processedPurchase,fromBuy,false);
            }else {
                processedPurchase = null;
            }
        }
    }

    /**
     * Only adds the ID to the next doQueryPendingItem batch; an ID that already has an entry is
     * ignored.
     */
    public void addItemToQuery(String iapId,boolean isForever) {
        if (dataIAP.get(iapId) == null) {
            IAPData data = new IAPData(iapId, isForever);
            dataIAP.put(iapId, data);
            pendingIapId.add(g_2.b_2.a().b(iapId).c("inapp").a());
        }
    }

    /**
     * isProsesBuying and lastSKU are set before anything else, so that a code 7 result can be
     * traced back to this product. An unregistered ID gives null data, and the resulting exception
     * is caught and printed.
     */
    public void buyIAP(String iapId) {
        isProsesBuying = true;
        try {
            lastSKU = iapId;
            IAPData data = dataIAP.get(iapId);
            // Launching the flow needs the loaded product details; without them this branch goes
            // to queryItem and no purchase flow starts.
            if (data.getProductDetails() == null) {
                if (!mBillingClient.c()) {
                    mBillingClient.h(new c_2() {
                        @Override
                        public void a(d_2 billingResult) {
                            if (billingResult.b() == 0) { // OK
                                queryItem(data.getIapID(), data.isForever());
                            }
                        }
                        @Override
                        public void onBillingServiceDisconnected() {
                        }
                    });
                } else {
                    queryItem(data.getIapID(), data.isForever());
                }
            }
            else {
                ImmutableList<com.android.billingclient.api.c_2.b_2> productList = ImmutableList.of(com.android.billingclient.api.c_2.b_2.a().b(data.getProductDetails()).a());
                com.android.billingclient.api.c_2 billingFlowParams = com.android.billingclient.api.c_2.a().b(productList).a();
                // The result of the flow arrives in onPurchasesUpdated.
                mBillingClient.d(activity, billingFlowParams);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one details query for all the IDs collected by addItemToQuery, on a background thread,
     * or stores the whole task for the connect callback. On success each matching entry gets its
     * price, stripped title, description and details, native code is told through IAPDataFinish,
     * the batch is cleared, and owned purchases are checked again.
     */
    public void doQueryPendingItem() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    if (pendingIapId.size() > 0) {
                        g_2 queryProductDetailsParams =
                                g_2.a().b(
                                        ImmutableList.copyOf(
                                                pendingIapId))
                                        .a();

                        mBillingClient.f(queryProductDetailsParams, new j1.g_2() {
                            @Override
                            public void a(@NonNull d_2 billingResult, @NonNull List<f_2> productDetailsList) {
                                // On failure or an empty result, pendingIapId is kept, so a later
                                // call retries the same batch.
                                if (billingResult.b() == 0 && productDetailsList != null && productDetailsList.size() > 0) {
                                    for (f_2 productDetails : productDetailsList) {
                                        String productId = productDetails.c();
                                        f_2.b_2 offer = productDetails.b();
                                        String price = offer.a();

                                        // Cek all data/query
                                        IAPData data = dataIAP.get(productId);
                                        if (data != null) {

                                            data.setPriceData(offer.c(), offer.b());
                                            data.setPrice(price, offer.c());

                                            String title = productDetails.f();
                                            String desc = productDetails.a();
                                            // Remove the clear-name strings from title
                                            for (String tname : clearName) {
                                                // Each clearName string is removed in turn from the
                                                // title.
                                                title = title.replace(tname, "");
                                            }
                                            data.setTitle(title);
                                            data.setDesc(desc);
                                            data.setProductDetails(productDetails);
                                            data.setFinishLoaded(true);
                                            IAPDataFinish(productId, price);
                                        }
                                    }
                                    pendingIapId.clear();

                                    // Check purchases already owned
                                    recekPurchasedItems(false);
                                }
                            }
                        });
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A task deferred here replaces any earlier deferred one.
        if (billingServiceIsConnected) {
            new Thread(task).start();
        }
        else {
            pendingTask = task;
        }
    }

    /**
     * Returns null for an ID that was never registered.
     */
    public IAPData getIAPData(String iapId) {
        if (dataIAP.containsKey(iapId)) {
            return dataIAP.get(iapId);
        }
        return null;
    }

    /**
     * Returns an empty string until the details for this product have loaded.
     */
    public String getIAPDataDesc(String iapId) {
        IAPData data = dataIAP.get(iapId);
        if (data != null && data.isFinishLoaded())
            return data.getDesc();
        return "";
    }

    /**
     * Returns the cached price at once. While it is still "N/A", each call also starts a
     * background query for this one ID, which fills the entry and calls IAPDataFinish, so the new
     * price shows up on a later call. A null or unknown ID gives "N/A".
     */
    public String getIAPDataPrice(String iapId) {
        if (iapId == null)
            return "N/A";

        IAPData data = dataIAP.get(iapId);
        if (data != null) {
            if (data.getPrice().compareTo("N/A") == 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        g_2 queryProductDetailsParams =
                                g_2.a().b(
                                        ImmutableList.of(
                                                g_2.b_2.a().b(iapId).c("inapp").a()))
                                        .a();

                        mBillingClient.f(queryProductDetailsParams, new j1.g_2() {
                            @Override
                            public void a(@NonNull d_2 billingResult, @NonNull List<f_2> productDetailsList) {
                                if (billingResult.b() == 0 && productDetailsList != null && productDetailsList.size() > 0) {
                                    for (f_2 productDetails : productDetailsList) {
                                        String productId = productDetails.c();
                                        f_2.b_2 offer = productDetails.b();
                                        String price = offer.a();

                                        // Cek all data/query
                                        IAPData data = dataIAP.get(productId);
                                        if (data != null) {

                                            data.setPriceData(offer.c(), offer.b());
                                            data.setPrice(price, offer.c());

                                            String title = productDetails.f();
                                            String desc = productDetails.a();
                                            // Remove the clear-name strings from title
                                            for (String tname : clearName) {
                                                title = title.replace(tname, "");
                                            }
                                            data.setTitle(title);
                                            data.setDesc(desc);
                                            data.setProductDetails(productDetails);
                                            data.setFinishLoaded(true);
                                            IAPManager.this.IAPDataFinish(productId, price);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }).start();
            }
            return data.getPrice();
        }
        return "N/A";
    }

    public String getIAPDataTitle(String iapId) {
        IAPData data = dataIAP.get(iapId);
        if (data != null && data.isFinishLoaded())
            return data.getTitle();
        return "";
    }

    /**
     * These listener methods are left empty.
     */
    @Override
    public void loadIAPData(JSONArray arr) {
    }

    @Override
    public void isGetIAPDataFailed(String msg) {
    }

    /**
     * Runs after the server accepts a sendIAP. The SKU comes from processedPurchase, and
     * listenerBought receives mPurchaseData. A consumable item is consumed with lastToken, and the
     * consume callback then reports to native code and moves the queue on. A permanent item is
     * marked bought, reported at once and moves the queue on here.
     */
    @Override
    public void isSendIAPSuccess(JSONArray arr) {
        try {

            String sku = (processedPurchase.c()).get(0);
            IAPData data = dataIAP.get(sku);
            if (data != null) {
                data.setRequesting(false);
                if (listenerBought != null) {
                    listenerBought.onPurchaseValidated(mPurchaseData);
                }
                // Validate success, consume if consumable
                if (!data.isForever()) {
                    // Consumables never stay marked as bought, so recekBoughtIAP returns true only
                    // for permanent items.
                    data.setBought(false);

                    // For consumable
                    tryConsume(lastToken,lastPayload);
                } else {
                    data.setBought(true);

                    // Inapp game data
                    IAPDataBought(sku, dataIAP.get(sku).isPendingProcessed() ? 1:0);
                    dataIAP.get(sku).setPendingProcessed(false);
                    tryNextPurchase();


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached flag at once. If the product is not yet bought, it starts an asynchronous
     * recheck, so a later call may return true.
     */
    public boolean recekBoughtIAP(String iapId) {
        IAPData data = dataIAP.get(iapId);
        if (data != null) {
            if (!data.isBought()) {
                recekBoughtItem(iapId,false);
            }
            return data.isBought();
        }

        return false;
    }

    /**
     * Posts a purchases query to the UI thread. Each returned purchase whose first product ID
     * equals iapId goes to tryProsesPurchase whatever its state, with fromBuy false. The method
     * returns false before the query completes.
     */
    public boolean recekBoughtItem(String iapId,boolean isConsume) {
        // Cek dari billing lib (bilclient)
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBillingClient.g(k_2.a().b("inapp").a(), new i_2() {
                    @Override
                    public void a(@NonNull d_2 billingResult, @NonNull List<Purchase> purchases) {
                        IAPManager.this.purchaseList = purchases;
                        for (Purchase purchase : purchases) {
                            if (purchase.c().get(0).compareTo(iapId) == 0) {
                                tryProsesPurchase(purchase, false,false);
                            }
                        }
                    }
                });
            }
        });

        return false;
    }

    /**
     * The listener is called from isSendIAPSuccess with the purchase that was sent.
     */
    public void setListenerBought(ValidatedBoughtIAP listener) {
        listenerBought = listener;
    }

    public void isCekTokenRefundSuccess(JSONArray arr) {
    }

    public void isCekTokenRefundFailed(String msg) {
    }

    public void notifySuccessRefundSuccess(JSONArray arr) {
    }

    public void notifySuccessRefundFailed(String msg) {
    }

    /**
     * Runs when sendIAP fails. Unless the message is "eiap1", the requesting flag is cleared so
     * the product can be sent again; after "eiap1" the flag stays set, and tryProsesPurchase
     * ignores that product from then on. The queue moves on in every case.
     */
    @Override
    public void isSendIAPFailed(String msg) {
        Log.d("IAP SENDING","FAILED: " + msg);
        String sku = (processedPurchase.c()).get(0);
        if (msg.compareTo("eiap1")!=0 && lastSKU!=null) {
            IAPData data = dataIAP.get(sku);
            if (data != null) {
                data.setRequesting(false);
            }
        }
        tryNextPurchase();
    }

    public void setMyGameId(String myGameId) {
        this.myGameId = myGameId;
    }

    /**
     * Returns at once while the product is already being sent. Otherwise the callable either takes
     * the single in-flight slot or queues the purchase. If the purchase needs acknowledging, the
     * callable runs only in the acknowledgement callback; if not, it runs here.
     */
    public void tryProsesPurchase(Purchase purchase, boolean isProses,boolean ignoreSend) {
        fromBuy = isProses;
        String signedData = purchase.b();
        String signature = purchase.f();
        String sku = (purchase.c()).get(0);
        String token = purchase.e();
        String payload = purchase.a();

        IAPData data = dataIAP.get(sku);
        if (data != null && data.isRequesting()) {
            return;
        }

        Callable<Void>  callable =  new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // A purchase queued here is run again later by tryNextPurchase.
                if (isWaitingForOwnResponse) {
                    pendingProcessedPurchase.add(purchase);
                    return null;
                }
                isWaitingForOwnResponse = true;
                processedPurchase = purchase;

                // Split the price into its digits and its currency part
                String price = "0";
                int priceInt = 0;
                try {
                    price = (dataIAP.get(sku)).getPrice();
                    String tempPrice = "";
                    String tempCurrency = "";
                    // Digits form the amount, and any other character except space, comma or dot
                    // forms the currency. For example, "Rp 15.000" gives 15000 and "Rp", and
                    // "$1.99" gives 199 and "$".
                    for (int i = 0; i < price.length(); i++) {
                        if (Character.isDigit(price.charAt(i))) {
                            tempPrice = tempPrice + price.charAt(i);
                        }
                        else if (price.charAt(i) != ' ' && price.charAt(i) != ',' && price.charAt(i) != '.') {
                            tempCurrency = tempCurrency + price.charAt(i);
                        }
                    }
                    priceInt = Integer.parseInt(tempPrice);
                    price = tempCurrency;
                }
                catch (Exception e) {
                    // With no digits, parseInt("") throws and the price becomes "FAILED " plus the
                    // original with priceInt 0. A missing entry gives "FAILED 0".
                    price = "FAILED "+price;
                }
                final int priceIntF = priceInt;
                final String priceF = price;

                lastSKU = sku;
                // isSendIAPSuccess later uses lastToken and lastPayload to consume this purchase.
                lastToken = token;
                lastPayload = payload;
                mPurchaseData = purchase;
                // ignoreSend true skips the server and applies the result locally; all callers
                // here pass false.
                if (!ignoreSend) {
                    // Send to owner
                    RemoteConfigManager.getInstance().getBoolean("cek_iap_cpp");
                    // requesting is set on the UI thread just before sendIAP, so from then on
                    // tryProsesPurchase skips this SKU until a success or a non-"eiap1" failure
                    // clears it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("CHECK_IAP_BUG", "PROCESS #7 " + String.valueOf(priceIntF) + " Signature: " + signature  + " " + sku);
                            if (data != null) {
                                data.setRequesting(true);
                            }
                            SDKMethods.instance.sendIAP(signedData, signature, apiKey, myGameId, sku, priceIntF, priceF, lastToken);
                        }
                    });
                }else {
                    if (data != null) {
                        // Validate success, consume if consumable
                        if (!data.isForever()) {
                            data.setBought(false);
                            // For consumable
                            tryConsume(token,payload);
                        } else {
                            data.setBought(true);

                            // Inapp game data
                            IAPDataBought(sku, dataIAP.get(sku).isPendingProcessed() ? 1:0);
                            dataIAP.get(sku).setPendingProcessed(false);
                        }
                    }
                }
                return null;
            }
        };

        // Check if purchase is acknowledged
        if (!purchase.h()) {
            j1.a_2 acknowledgePurchaseParams =
                    j1.a_2.b()
                            .b(purchase.e())
                            .a();
            // The callable runs whatever result code the acknowledgement returns.
            b_2 acknowledgePurchaseResponseListener = new b_2() {
                @Override
                public void a(d_2 result) {
                    try {
                        callable.call();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            mBillingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        }
        else {
            try {
                callable.call();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the results of the purchase flow. On success, purchases in state 1 are processed
     * with fromBuy true, and those in state 2 mark their product as pending. On code 7, and only
     * during a buyIAP, only the entry matching lastSKU is processed; if no list is given, the
     * cached purchaseList is used with fromBuy false.
     */
    @Override
    public void onPurchasesUpdated(d_2 billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.b() == 0 // OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.d() == 1) { // purchased
                    tryProsesPurchase(purchase,true,false);
                }
                else if (purchase.d() == 2) { // pending
                    // Mark the pending purchase
                    String sku = (purchase.c()).get(0);
                    if (dataIAP.get(sku)!=null) {
                        dataIAP.get(sku).setPendingProcessed(true);
                    }
                }
            }
        }
        else if (billingResult.b() == 7) { // item already owned
            if (isProsesBuying) {
                boolean isFromBuy = true;
                List<Purchase> items = purchases;
                if (purchases == null) {
                    items = purchaseList;
                    isFromBuy = false;
                }

                if (items!=null) {

                    for (int i = 0; i < items.size(); i++) {
                        Purchase purchase = items.get(i);

                        // Prosess selected
                        if (((String) purchase.c().get(0)).compareTo(lastSKU) == 0) {
                            if (items.get(i).d() == 1) { // purchased
                                tryProsesPurchase(purchase, isFromBuy, false);
                            }
                        }
                    }
                }
            }
        }
        // Cleared after every result, so a later code 7 that no buyIAP started is ignored.
        isProsesBuying = false;
    }

    /**
     * Checks owned purchases again on resume and processes each one in state 1 with fromBuy true;
     * products already being sent are skipped in tryProsesPurchase.
     */
    public void onResume() {
        if (mBillingClient !=null) {
            mBillingClient.g(k_2.a().b("inapp").a(), new i_2() {
                @Override
                public void a(@NonNull d_2 billingResult, @NonNull List<Purchase> purchases) {
                    if (purchases!=null) {
                        IAPManager.this.purchaseList = purchases;
                    }
                    if (billingResult.b() == 0) { // OK
                        IAPManager.this.purchaseList = purchases;
                        for (Purchase purchase:purchases) {
                            if (purchase.d() == 1) { // purchased
                                tryProsesPurchase(purchase,true,false);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Registers a product and queries it at once; an ID that is already registered does nothing.
     * When not connected, the ID is only queued for doQueryPendingItem. Otherwise the query also
     * takes in all pending IDs and clears pendingIapId before it is sent. Unlike
     * doQueryPendingItem, it does not check owned purchases afterwards.
     */
    public void queryItem(String iapId, boolean isForever) {
        if (dataIAP.get(iapId) == null) {
            IAPData data = new IAPData(iapId, isForever);
            dataIAP.put(iapId, data);

            if (!billingServiceIsConnected) {
                pendingIapId.add(g_2.b_2.a().b(iapId).c("inapp").a());
                return;
            }

            final ArrayList<g_2.b_2> iapQueries = new ArrayList<>();
            iapQueries.add(g_2.b_2.a().b(iapId).c("inapp").a());
            // Cek if exist pending IAP ID (not prepared)
            if (pendingIapId.size() > 0) {
                for (g_2.b_2 sItem : pendingIapId)
                    iapQueries.add(sItem);
                pendingIapId.clear();
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (iapQueries.size() > 0) {
                            g_2 queryProductDetailsParams =
                                    g_2.a().b(
                                            ImmutableList.copyOf(
                                                    iapQueries))
                                            .a();

                            mBillingClient.f(queryProductDetailsParams, new j1.g_2() {
                                @Override
                                public void a(@NonNull d_2 billingResult, @NonNull List<f_2> productDetailsList) {
                                    if (billingResult.b() == 0 && productDetailsList != null && productDetailsList.size() > 0) {
                                        for (f_2 productDetails : productDetailsList) {
                                            String productId = productDetails.c();
                                            f_2.b_2 offer = productDetails.b();
                                            String price = offer.a();

                                            // Cek all data/query
                                            IAPData data = dataIAP.get(productId);
                                            if (data != null) {

                                                data.setPriceData(offer.c(), offer.b());
                                                data.setPrice(price, offer.c());

                                                String title = productDetails.f();
                                                String desc = productDetails.a();
                                                // Remove the clear-name strings from title
                                                for (String tname : clearName) {
                                                    title = title.replace(tname, "");
                                                }
                                                data.setTitle(title);
                                                data.setDesc(desc);
                                                data.setProductDetails(productDetails);
                                                data.setFinishLoaded(true);
                                                IAPDataFinish(productId, price);
                                            }
                                        }
                                        // Clears only this call's local list; pendingIapId was
                                        // already emptied before the thread started.
                                        iapQueries.clear();
                                    }
                                }
                            });
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
