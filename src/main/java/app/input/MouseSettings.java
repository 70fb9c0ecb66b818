/*
 * Abstract pair of mouse flags: whether sensitivity can be adjusted and whether movement is
 * inverted. The create factory returns a MouseSettingsImpl value object.
 */
package app.input;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/** Class containing all settings for the mouse. */
@KeepForSdk
public abstract class MouseSettings {

  @NonNull
  @KeepForSdk
  public static MouseSettings create(
      boolean allowMouseSensitivityAdjustment, boolean invertMouseMovement) {
    return new MouseSettingsImpl(allowMouseSensitivityAdjustment, invertMouseMovement);
  }

  /**
   * Both accessors are package-private, so only code in this package can read the flags.
   */
  @KeepForSdk
  abstract boolean isAllowMouseSensitivityAdjustment();

  @KeepForSdk
  abstract boolean isInvertMouseMovement();
}
