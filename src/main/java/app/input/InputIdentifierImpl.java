/*
 * Immutable value class behind InputIdentifier. It has two fields that drive equals, hashCode and
 * toString together, so equal identifiers always hash alike.
 */
package app.input;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/** Value implementation of the input identifier. */
final class InputIdentifierImpl extends InputIdentifier {
  private final String versionString;
  private final long uniqueId;

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InputIdentifier) {
      InputIdentifier that = (InputIdentifier) o;
      // Accepts any InputIdentifier and reads the other side through its getters, comparing the
      // version with equals and the id with ==.
      if (versionString.equals(that.getVersionString()) && uniqueId == that.getUniqueId()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = versionString.hashCode() ^ 1000003;
    long id = uniqueId;
    // Folding the high 32 bits onto the low 32 matches Long.hashCode. For example, an id of 5
    // contributes 5, and an id of 1L<<32 contributes 1.
    return h * 1000003 ^ (int) (id ^ id >>> 32);
  }

  @Override
  public final String toString() {
    String version = versionString;
    int versionLength = version.length();
    long id = uniqueId;
    // Pre-sizes the builder for the fixed text plus the field values.
    int capacity = versionLength + 41 + String.valueOf(id).length();
    return new StringBuilder(capacity + 1)
        .append("InputIdentifier{versionString=")
        .append(version)
        .append(", uniqueId=")
        .append(id)
        .append("}")
        .toString();
  }

  /**
   * No null check happens here. Non-null versions come from the create factory's normalization.
   */
  InputIdentifierImpl(String versionString, long uniqueId) {
    this.versionString = versionString;
    this.uniqueId = uniqueId;
  }

  @Override
  @NonNull
  @KeepForSdk
  public long getUniqueId() {
    return uniqueId;
  }

  @Override
  @NonNull
  @KeepForSdk
  public String getVersionString() {
    return versionString;
  }
}
