/* Stand-in for Google Mobile Ads' OnInitializationCompleteListener, which is not in this project. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
