/* Stand-in for Play Billing's ProductDetailsResponseListener (obfuscated name j1.g_2), which is not in this project. */
package j1;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;

import java.util.List;

public interface g_2 {
    void a(d_2 billingResult, List<f_2> productDetailsList);
}
