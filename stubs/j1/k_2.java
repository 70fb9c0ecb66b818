/* Stand-in for Play Billing's QueryPurchasesParams (obfuscated name j1.k_2), which is not in this project. */
package j1;

public class k_2 {
    private final String productType;

    private k_2(String productType) {
        this.productType = productType;
    }

    public static a_3 a() {
        return new a_3();
    }

    public String getProductType() {
        return productType;
    }

    public static class a_3 {
        private String productType;

        public a_3 b(String productType) {
            this.productType = productType;
            return this;
        }

        public k_2 a() {
            return new k_2(productType);
        }
    }
}
