/* Stand-in for Play Billing's QueryProductDetailsParams (obfuscated name g_2), which is not in this project. */
package com.android.billingclient.api;

import java.util.List;

public class g_2 {
    private final List<b_2> productList;

    private g_2(List<b_2> productList) {
        this.productList = productList;
    }

    public static a_3 a() {
        return new a_3();
    }

    List<b_2> getProductList() {
        return productList;
    }

    public static class a_3 {
        private List<b_2> productList;

        public a_3 b(List<b_2> productList) {
            this.productList = productList;
            return this;
        }

        public g_2 a() {
            return new g_2(productList);
        }
    }

    /** A product asked for: its id and type. */
    public static class b_2 {
        private final String productId;
        private final String productType;

        private b_2(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static a_3 a() {
            return new a_3();
        }

        String getProductId() {
            return productId;
        }

        public static class a_3 {
            private String productId;
            private String productType;

            public a_3 b(String productId) {
                this.productId = productId;
                return this;
            }

            public a_3 c(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * Builds even when the id or type was never set; Play Billing's product builder throws
             * in that case.
             */
            public b_2 a() {
                return new b_2(productId, productType);
            }
        }
    }
}
