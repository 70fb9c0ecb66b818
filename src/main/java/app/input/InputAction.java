/*
 * Abstract description of one input action: a label, a numeric action id, a remapping group and a
 * remapping option. Callers build instances only through the static create factory, which returns
 * an InputActionImpl. The factory derives an InputIdentifier from the numeric id and attaches a
 * new TimingSource to each action, which the package-private getMetadata exposes to code in the
 * same package.
 */
package app.input;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import timing.TimingSource;

/** Class containing various metadata about an input action. */
@KeepForSdk
public abstract class InputAction {

  @NonNull
  @KeepForSdk
  public static InputAction create(
      @NonNull String label,
      long inputActionId,
      @NonNull RemappingGroup remappingGroup,
      int remappingOption) {
    // The identifier is built from the same inputActionId with an empty version string. Each call
    // creates its own TimingSource, so two actions built from equal arguments still hold separate
    // timing sources.
    return new InputActionImpl(
        label,
        inputActionId,
        remappingGroup,
        InputIdentifier.create("", inputActionId),
        remappingOption,
        TimingSource.create());
  }

  @NonNull
  @KeepForSdk
  public abstract String getLabel();

  /** @deprecated Use getInputIdentifier() instead. */
  @NonNull
  @KeepForSdk
  @Deprecated
  abstract long getInputActionId();

  @NonNull
  @KeepForSdk
  public abstract InputIdentifier getInputIdentifier();

  @NonNull
  @KeepForSdk
  public abstract RemappingGroup getRemappingGroup();

  @NonNull
  @KeepForSdk
  public abstract int getRemappingOption();

  abstract TimingSource getMetadata();
}
