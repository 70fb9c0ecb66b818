/* Stand-in for the Mintegral SDK (mediation network), which is not in this project. It keeps the consent status given. */
package com.mbridge.msdk;

import android.content.Context;

public class MBridgeSDK {
    private int consentStatus;

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }
}
