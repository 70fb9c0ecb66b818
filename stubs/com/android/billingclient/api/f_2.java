/* Stand-in for Play Billing's ProductDetails (obfuscated name f_2), which is not in this project. */
package com.android.billingclient.api;

public class f_2 {
    private final String productId;
    private final String title;
    private final String description;
    private final b_2 offer;

    f_2(String productId, String title, String description, b_2 offer) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.offer = offer;
    }

    public String a() {
        return description;
    }

    /**
     * Always the offer passed in, and a_2 passes one for every product; Play Billing gives null
     * for a product with no one-time offer, such as a subscription.
     */
    public b_2 b() {
        return offer;
    }

    public String c() {
        return productId;
    }

    public String f() {
        return title;
    }

    /** OneTimePurchaseOfferDetails: a() formatted price, b() price in micros, c() currency code. */
    public static class b_2 {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        b_2(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String a() {
            return formattedPrice;
        }

        public long b() {
            return priceAmountMicros;
        }

        public String c() {
            return priceCurrencyCode;
        }
    }
}
