/*
 * Immutable value class behind MouseSettings. Its two boolean fields drive equals, toString and
 * hashCode alike, so instances with the same flags compare and hash equal.
 */
package app.input;

import com.google.android.gms.common.annotation.KeepForSdk;

/** Value implementation of mouse settings. */
final class MouseSettingsImpl extends MouseSettings {
  private final boolean allowMouseSensitivityAdjustment;
  private final boolean invertMouseMovement;

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MouseSettings counts, read through its package-private accessors, so equality works only
    // against implementations in this package.
    if (o instanceof MouseSettings) {
      MouseSettings that = (MouseSettings) o;
      if (allowMouseSensitivityAdjustment == that.isAllowMouseSensitivityAdjustment()
          && invertMouseMovement == that.isInvertMouseMovement()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final String toString() {
    boolean allowAdjustment = allowMouseSensitivityAdjustment;
    boolean invert = invertMouseMovement;
    // Pre-sizes the builder for the fixed text plus the field values.
    int capacity =
        String.valueOf(allowAdjustment).length() + 68 + String.valueOf(invert).length();
    return new StringBuilder(capacity + 1)
        .append("MouseSettings{allowMouseSensitivityAdjustment=")
        .append(allowAdjustment)
        .append(", invertMouseMovement=")
        .append(invert)
        .append("}")
        .toString();
  }

  MouseSettingsImpl(boolean allowMouseSensitivityAdjustment, boolean invertMouseMovement) {
    this.allowMouseSensitivityAdjustment = allowMouseSensitivityAdjustment;
    this.invertMouseMovement = invertMouseMovement;
  }

  @Override
  @KeepForSdk
  boolean isAllowMouseSensitivityAdjustment() {
    return allowMouseSensitivityAdjustment;
  }

  @Override
  @KeepForSdk
  boolean isInvertMouseMovement() {
    return invertMouseMovement;
  }

  /**
   * Field order matters here: the sensitivity flag enters first and is scrambled by the
   * multiplier. As a result, swapping the two flag values generally gives a different hash.
   */
  @Override
  public final int hashCode() {
    // Booleans hash to 1231 (true) or 1237 (false), combined with the multiplier 1000003.
    return ((allowMouseSensitivityAdjustment ? 1231 : 1237) ^ 1000003) * 1000003
        ^ (invertMouseMovement ? 1231 : 1237);
  }
}
