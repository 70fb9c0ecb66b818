/* Stand-in for Google Mobile Ads' AdLoader (native ads), which is not in this project. Only its type is used. */
package com.google.android.gms.ads;

public class AdLoader {
}
