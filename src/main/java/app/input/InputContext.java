/*
 * Abstract input context holding a localized label, an identifier and the input groups active in
 * that context. Instances come from create, which wraps the numeric context id in an
 * InputIdentifier and returns an InputContextImpl value object.
 */
package app.input;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

/** Class containing metadata about an input context. */
@KeepForSdk
public abstract class InputContext {

  @NonNull
  @KeepForSdk
  public static InputContext create(
      @NonNull String localizedContextLabel,
      long inputContextId,
      @NonNull List<InputGroup> activeRemappingGroups) {
    // The numeric id becomes an InputIdentifier with an empty version string, and the groups list
    // is passed through as given.
    return new InputContextImpl(
        localizedContextLabel, InputIdentifier.create("", inputContextId), activeRemappingGroups);
  }

  @NonNull
  @KeepForSdk
  public abstract String getLocalizedContextLabel();

  @NonNull
  @KeepForSdk
  public abstract InputIdentifier getInputContextId();

  @NonNull
  @KeepForSdk
  public abstract List<InputGroup> getActiveRemappingGroups();
}
