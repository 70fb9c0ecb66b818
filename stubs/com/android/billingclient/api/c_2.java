/* Stand-in for Play Billing's BillingFlowParams (obfuscated name c_2), which is not in this project. */
package com.android.billingclient.api;

import java.util.List;

public class c_2 {
    private final List<b_2> productDetailsParamsList;

    private c_2(List<b_2> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    public static a_3 a() {
        return new a_3();
    }

    List<b_2> getProductDetailsParamsList() {
        return productDetailsParamsList;
    }

    public static class a_3 {
        private List<b_2> productDetailsParamsList;

        public a_3 b(List<b_2> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        public c_2 a() {
            // Builds even from a null or empty list, with no checks; Play Billing's build() throws
            // when no product details are given.
            return new c_2(productDetailsParamsList);
        }
    }

    /** ProductDetailsParams: the product to buy. */
    public static class b_2 {
        private final f_2 productDetails;

        private b_2(f_2 productDetails) {
            this.productDetails = productDetails;
        }

        public static a_3 a() {
            return new a_3();
        }

        f_2 getProductDetails() {
            return productDetails;
        }

        public static class a_3 {
            private f_2 productDetails;

            public a_3 b(f_2 productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public b_2 a() {
                return new b_2(productDetails);
            }
        }
    }
}
