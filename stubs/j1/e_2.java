/* Stand-in for Play Billing's ConsumeResponseListener (obfuscated name j1.e_2), which is not in this project. */
package j1;

import com.android.billingclient.api.d_2;

public interface e_2 {
    void a(d_2 billingResult, String purchaseToken);
}
