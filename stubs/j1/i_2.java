/* Stand-in for Play Billing's PurchasesResponseListener (obfuscated name j1.i_2), which is not in this project. */
package j1;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

public interface i_2 {
    void a(d_2 billingResult, List<Purchase> purchases);
}
