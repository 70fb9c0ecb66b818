/* Stand-in for Play Billing's BillingClient (obfuscated name a_2), which is not in this project. It answers on the main
 * looper, as Play does, and it answers unpaid: the billing flow ends as if the user left the payment screen, and no
 * purchase is ever owned, unless a test sets one with setPurchase. Product details are made from the ids asked for:
 * the id as title and description, priced at zero. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import j1.b_2;
import j1.c_2;
import j1.e_2;
import j1.i_2;
import j1.j_2;
import j1.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class a_2 {
    /** The store's purchases by token, for every client of the process, and the tokens a billing flow has reported. */
    private static final Map<String, Purchase> purchases = new LinkedHashMap<>();
    private static final Set<String> reported = new HashSet<>();

    private final j_2 purchasesUpdatedListener;
    private boolean ready;

    private a_2(j_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * Set by a test only: the user has bought (or, pending, begun to buy) this product. The next billing flow for it
     * reports the purchase, and purchase queries find it until it is consumed. A purchase with a token already set
     * replaces it (a pending purchase that completed).
     */
    public static synchronized void setPurchase(Purchase purchase) {
        purchases.put(purchase.e(), purchase);
    }

    /** For a test: a new device, with no purchases. */
    public static synchronized void clearPurchases() {
        purchases.clear();
        reported.clear();
    }

    public static a_3 e(Context context) {
        return new a_3();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** startConnection */
    public void h(final c_2 listener) {
        post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.a(new d_2(0));
            }
        });
    }

    /** isReady */
    public boolean c() {
        return ready;
    }

    /** launchBillingFlow */
    public d_2 d(Activity activity, com.android.billingclient.api.c_2 params) {
        final String productId = params.getProductDetailsParamsList().get(0).getProductDetails().c();
        post(new Runnable() {
            @Override
            public void run() {
                Purchase bought = null;
                synchronized (a_2.class) {
                    for (Purchase purchase : purchases.values()) {
                        if (purchase.c().get(0).equals(productId)) {
                            bought = purchase;
                        }
                    }
                    if (bought == null) {
                        purchasesUpdatedListener.onPurchasesUpdated(new d_2(1), null);
                        return;
                    }
                    if (!reported.add(bought.e())) {
                        purchasesUpdatedListener.onPurchasesUpdated(new d_2(7), null);
                        return;
                    }
                }
                purchasesUpdatedListener.onPurchasesUpdated(new d_2(0), Collections.singletonList(bought));
            }
        });
        return new d_2(0);
    }

    /** queryProductDetailsAsync */
    public void f(g_2 params, final j1.g_2 listener) {
        final List<f_2> details = new ArrayList<>();
        for (g_2.b_2 product : params.getProductList()) {
            String id = product.getProductId();
            details.add(new f_2(id, id, id, new f_2.b_2("Rp 0", 0, "IDR")));
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.a(new d_2(0), details);
            }
        });
    }

    /** queryPurchasesAsync */
    public void g(k_2 params, final i_2 listener) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Purchase> owned;
                synchronized (a_2.class) {
                    owned = new ArrayList<>(purchases.values());
                }
                listener.a(new d_2(0), owned);
            }
        });
    }

    /** consumeAsync */
    public void b(final j1.d_2 params, final e_2 listener) {
        post(new Runnable() {
            @Override
            public void run() {
                boolean owned;
                synchronized (a_2.class) {
                    owned = purchases.remove(params.getPurchaseToken()) != null;
                }
                listener.a(new d_2(owned ? 0 : 8), params.getPurchaseToken());
            }
        });
    }

    /** acknowledgePurchase */
    public void a(final j1.a_2 params, final b_2 listener) {
        post(new Runnable() {
            @Override
            public void run() {
                Purchase purchase;
                synchronized (a_2.class) {
                    purchase = purchases.get(params.getPurchaseToken());
                    if (purchase != null) {
                        purchase.acknowledge();
                    }
                }
                listener.a(new d_2(purchase != null ? 0 : 8));
            }
        });
    }

    /** Builder: b() enablePendingPurchases, d() setListener, a() build. */
    public static class a_3 {
        private j_2 listener;

        public a_3 b() {
            return this;
        }

        public a_3 d(j_2 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 a() {
            return new a_2(listener);
        }
    }
}
