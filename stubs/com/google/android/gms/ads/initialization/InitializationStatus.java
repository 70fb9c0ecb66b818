/* Stand-in for Google Mobile Ads' InitializationStatus, which is not in this project. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
