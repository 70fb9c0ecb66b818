/*
 * Declares the identifier type as a version string paired with a long id, with a factory that
 * replaces a null version with an empty string.
 */
package com.google.android.libraries.play.games.inputmapping.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class InputIdentifier {
  @KeepForSdk
  public abstract long uniqueId();

  @KeepForSdk
  public abstract String versionString();

  @KeepForSdk
  public static InputIdentifier create(String version, long id) {
    if (version == null) {
      version = "";
    }
    return new AutoValue_InputIdentifier(version, id);
  }
}
