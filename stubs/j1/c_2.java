/* Stand-in for Play Billing's BillingClientStateListener (obfuscated name j1.c_2), which is not in this project. */
package j1;

import com.android.billingclient.api.d_2;

public interface c_2 {
    void a(d_2 billingResult);

    void onBillingServiceDisconnected();
}
