package com.dratatec.ownengine.sdk.iap;

import com.android.billingclient.api.Purchase;

/**
 * Told of each purchase once the owner's server has validated it, before it is consumed.
 */
public interface ValidatedBoughtIAP {
    void onPurchaseValidated(Purchase purchase);
}
