/*
 * Implements InputIdentifier as an immutable pair of a version string and a long id, with equality
 * and hashing over both.
 */
package com.google.android.libraries.play.games.inputmapping.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

final class AutoValue_InputIdentifier extends InputIdentifier {

  private final String versionString;

  private final long uniqueId;

  /**
   * Stores versionString without a null check, so equals and hashCode depend on create having
   * replaced null first.
   */
  AutoValue_InputIdentifier(
      String versionString,
      long uniqueId) {
    this.versionString = versionString;
    this.uniqueId = uniqueId;
  }

  @KeepForSdk
  @Override
  public String versionString() {
    return versionString;
  }

  @KeepForSdk
  @Override
  public long uniqueId() {
    return uniqueId;
  }

  @Override
  public String toString() {
    return "InputIdentifier{"
        + "versionString=" + versionString + ", "
        + "uniqueId=" + uniqueId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InputIdentifier) {
      InputIdentifier that = (InputIdentifier) o;
      return this.versionString.equals(that.versionString())
          && this.uniqueId == that.uniqueId();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= versionString.hashCode();
    h$ *= 1000003;
    // XORs the upper 32 bits of the id onto the lower 32 bits, and the compound assignment narrows
    // the result to int; for example, id 1 contributes 1.
    h$ ^= (uniqueId >>> 32) ^ uniqueId;
    return h$;
  }

}
