/* Stand-in for Play Billing's BillingResult (obfuscated name d_2), which is not in this project. Response codes: 0 OK,
 * 1 user canceled, 7 item already owned, 8 item not owned. */
package com.android.billingclient.api;

public class d_2 {
    private final int responseCode;

    d_2(int responseCode) {
        this.responseCode = responseCode;
    }

    public int b() {
        return responseCode;
    }
}
