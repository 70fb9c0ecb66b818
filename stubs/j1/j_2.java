/* Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated name j1.j_2), which is not in this project. */
package j1;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

public interface j_2 {
    void onPurchasesUpdated(d_2 billingResult, List<Purchase> purchases);
}
