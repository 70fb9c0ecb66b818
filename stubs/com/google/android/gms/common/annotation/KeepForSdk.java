// Stand-in for com.google.android.gms.common.annotation.KeepForSdk of Google Play services
// (play-services-basement): a marker the shrinker keeps; it has no behaviour.
package com.google.android.gms.common.annotation;

import java.lang.annotation.Documented;

@Documented
public @interface KeepForSdk {
}
