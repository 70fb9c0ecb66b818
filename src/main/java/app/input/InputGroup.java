/*
 * Abstract group of input actions with a label, a numeric group id and a remapping option. The
 * create factory wraps the id in an InputIdentifier and returns an InputGroupImpl.
 */
package app.input;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

/** Class containing metadata for a group of input actions. */
@KeepForSdk
public abstract class InputGroup {

  @NonNull
  @KeepForSdk
  public static InputGroup create(
      @NonNull String groupLabel,
      @NonNull List<InputAction> inputActions,
      long inputGroupId,
      int inputRemappingOption) {
    // The group id gets an empty version string, the same way action and context ids are built in
    // their own factories.
    return new InputGroupImpl(
        groupLabel, inputActions, InputIdentifier.create("", inputGroupId), inputRemappingOption);
  }

  @NonNull
  @KeepForSdk
  public abstract String getGroupLabel();

  @NonNull
  @KeepForSdk
  public abstract List<InputAction> getInputActions();

  @NonNull
  @KeepForSdk
  public abstract InputIdentifier getInputGroupId();

  @NonNull
  @KeepForSdk
  public abstract int getInputRemappingOption();
}
