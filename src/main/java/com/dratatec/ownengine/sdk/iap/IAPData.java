package com.dratatec.ownengine.sdk.iap;

import com.android.billingclient.api.f_2;

/**
 * What is known of one in-app product: its store details once loaded, and its purchase state.
 * isForever products stay bought; the others are consumed after each purchase.
 */
public class IAPData {
    private String iapID;
    private boolean isForever;
    private String price = "N/A";
    private String currency;
    private long priceMicros;
    private String title;
    private String desc;
    private f_2 productDetails;
    private boolean finishLoaded;
    private boolean bought;
    private boolean pendingProcessed;
    private boolean requesting;

    public IAPData(String iapID, boolean isForever) {
        this.iapID = iapID;
        this.isForever = isForever;
    }

    public String getIapID() {
        return iapID;
    }

    public boolean isForever() {
        return isForever;
    }

    public void setPriceData(String currency, long priceMicros) {
        this.currency = currency;
        this.priceMicros = priceMicros;
    }

    /** price is the formatted price, "N/A" until the details load. */
    public void setPrice(String price, String currency) {
        this.price = price;
        this.currency = currency;
    }

    public String getPrice() {
        return price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setProductDetails(f_2 productDetails) {
        this.productDetails = productDetails;
    }

    public f_2 getProductDetails() {
        return productDetails;
    }

    public void setFinishLoaded(boolean finishLoaded) {
        this.finishLoaded = finishLoaded;
    }

    public boolean isFinishLoaded() {
        return finishLoaded;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public boolean isBought() {
        return bought;
    }

    /** Set while the product's purchase is pending, so its completion is reported as pending. */
    public void setPendingProcessed(boolean pendingProcessed) {
        this.pendingProcessed = pendingProcessed;
    }

    public boolean isPendingProcessed() {
        return pendingProcessed;
    }

    /** Set while a purchase of the product is with the owner's server for validation. */
    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public boolean isRequesting() {
        return requesting;
    }
}
