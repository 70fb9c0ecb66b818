/* Stand-in for Play Billing's ConsumeParams (obfuscated name j1.d_2), which is not in this project. */
package j1;

public class d_2 {
    private final String purchaseToken;

    private d_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static a_3 b() {
        return new a_3();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class a_3 {
        private String purchaseToken;

        public a_3 b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public d_2 a() {
            return new d_2(purchaseToken);
        }
    }
}
