/* Stand-in for Play Billing's AcknowledgePurchaseResponseListener (obfuscated name j1.b_2), which is not in this project. */
package j1;

import com.android.billingclient.api.d_2;

public interface b_2 {
    void a(d_2 billingResult);
}
