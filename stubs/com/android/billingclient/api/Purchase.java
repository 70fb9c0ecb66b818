/* Stand-in for Play Billing's Purchase, which is not in this project. Made from the purchase's JSON as Play sends it
 * ("productId", "purchaseToken", "purchaseState": 4 is pending, "developerPayload", "acknowledged") and its signature. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;
    private boolean acknowledged;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
        this.acknowledged = json.optBoolean("acknowledged", false);
    }

    public String a() {
        return json.optString("developerPayload");
    }

    public String b() {
        return originalJson;
    }

    public List<String> c() {
        return Collections.singletonList(json.optString("productId"));
    }

    /** 1 purchased, 2 pending. */
    public int d() {
        return json.optInt("purchaseState", 0) == 4 ? 2 : 1;
    }

    public String e() {
        return json.optString("purchaseToken");
    }

    public String f() {
        return signature;
    }

    public boolean h() {
        return acknowledged;
    }

    void acknowledge() {
        acknowledged = true;
    }
}
