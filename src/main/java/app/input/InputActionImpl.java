/*
 * Immutable holder of one input action's data: a label, a numeric id, a remapping group, an
 * identifier, an integer remapping option and a TimingSource. The constructor checks each object
 * argument for null, and each getter returns the stored value unchanged, with no copying or
 * computing.
 */
package app.input;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Objects;

import timing.TimingSource;

/** Value implementation of input action. */
final class InputActionImpl extends InputAction {
  private final String label;
  private final long inputActionId;
  private final RemappingGroup remappingGroup;
  private final InputIdentifier inputIdentifier;
  private final int remappingOption;
  private final TimingSource metadata;

  /**
   * Rejects a null label, group, identifier or metadata with a NullPointerException whose message
   * names that field; the long id and the int option take any value, zero and negatives included.
   */
  InputActionImpl(
      String label,
      long inputActionId,
      RemappingGroup remappingGroup,
      InputIdentifier inputIdentifier,
      int remappingOption,
      TimingSource metadata) {
    Objects.requireNonNull(label, "Null label");
    this.label = label;
    this.inputActionId = inputActionId;
    Objects.requireNonNull(remappingGroup, "Null remappingGroup");
    this.remappingGroup = remappingGroup;
    Objects.requireNonNull(inputIdentifier, "Null inputIdentifier");
    this.inputIdentifier = inputIdentifier;
    this.remappingOption = remappingOption;
    Objects.requireNonNull(metadata, "Null metadata");
    this.metadata = metadata;
  }

  @Override
  @NonNull
  @KeepForSdk
  public String getLabel() {
    return label;
  }

  /** The raw action id, the one getInputIdentifier() wraps. */
  @Override
  @Deprecated
  long getInputActionId() {
    return inputActionId;
  }

  @Override
  @NonNull
  @KeepForSdk
  public InputIdentifier getInputIdentifier() {
    return inputIdentifier;
  }

  @Override
  @NonNull
  @KeepForSdk
  public RemappingGroup getRemappingGroup() {
    return remappingGroup;
  }

  @Override
  @NonNull
  @KeepForSdk
  public int getRemappingOption() {
    return remappingOption;
  }

  /**
   * Package-private, unlike the other getters, so only code in app.input can read the metadata.
   */
  @Override
  TimingSource getMetadata() {
    return metadata;
  }
}
