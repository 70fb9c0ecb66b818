/*
 * Abstract top-level input setup: input groups, mouse settings, the identifier of the initial
 * input context, an initial remapping option, and remapping groups. The static create factory is
 * the only shown way to obtain one, and it returns an InputConfigImpl. Getters expose the stored
 * parts, with getInputIdentifier returning the context identifier.
 */
package app.input;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

/** Class containing the input groups, mouse settings and remapping groups of an input setup. */
@KeepForSdk
public abstract class InputConfig {

  @NonNull
  @KeepForSdk
  public static InputConfig create(
      @NonNull List<InputGroup> inputGroups,
      @NonNull MouseSettings mouseSettings,
      @NonNull InputIdentifier initialInputContextId,
      int initialInputRemappingOption,
      @NonNull List<RemappingGroup> remappingGroups) {
    // The InputConfigImpl constructor takes its arguments in a different order from create: the
    // remapping option comes before the groups, and the context identifier comes last. Any change
    // to either signature must keep this mapping in step, or values of matching types could be
    // swapped silently.
    return new InputConfigImpl(
        inputGroups,
        mouseSettings,
        initialInputRemappingOption,
        remappingGroups,
        initialInputContextId);
  }

  @NonNull
  @KeepForSdk
  public abstract List<InputGroup> getInputGroups();

  @NonNull
  @KeepForSdk
  public abstract MouseSettings getMouseSettings();

  @NonNull
  @KeepForSdk
  public abstract InputIdentifier getInputIdentifier();

  @NonNull
  @KeepForSdk
  public abstract int getRemappingOption();

  @NonNull
  @KeepForSdk
  public abstract List<RemappingGroup> getRemappingGroups();
}
