/*
 * Immutable value class behind InputGroup. The constructor rejects null for the label, the action
 * list and the identifier, and stores the remapping option as given. Equality, hashing and the
 * string form all use the same four fields.
 */
package app.input;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Objects;

/** Value implementation of input group. */
final class InputGroupImpl extends InputGroup {
  private final String groupLabel;
  /**
   * The caller's list is stored by reference, so changes to it later are visible through this
   * object.
   */
  private final List<InputAction> inputActions;
  private final InputIdentifier inputGroupId;
  private final int inputRemappingOption;

  InputGroupImpl(
      String groupLabel,
      List<InputAction> inputActions,
      InputIdentifier inputGroupId,
      int inputRemappingOption) {
    Objects.requireNonNull(groupLabel, "Null groupLabel");
    this.groupLabel = groupLabel;
    Objects.requireNonNull(inputActions, "Null inputActions");
    this.inputActions = inputActions;
    Objects.requireNonNull(inputGroupId, "Null inputGroupId");
    this.inputGroupId = inputGroupId;
    // The remapping option is an int and has no range check, so negative values are stored too.
    this.inputRemappingOption = inputRemappingOption;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any InputGroup through its getters. The int option is compared with ==, and
    // the other three fields with equals.
    if (o instanceof InputGroup) {
      InputGroup that = (InputGroup) o;
      if (groupLabel.equals(that.getGroupLabel())
          && inputActions.equals(that.getInputActions())
          && inputGroupId.equals(that.getInputGroupId())
          && inputRemappingOption == that.getInputRemappingOption()) {
        return true;
      }
    }
    return false;
  }

  /**
   * The raw int option is XORed in last, so two groups that differ only in option hash differently
   * whenever the options differ.
   */
  @Override
  public final int hashCode() {
    // Combines the field hashes with the multiplier 1000003.
    return (((groupLabel.hashCode() ^ 1000003) * 1000003 ^ inputActions.hashCode()) * 1000003
                ^ inputGroupId.hashCode())
            * 1000003
        ^ inputRemappingOption;
  }

  @Override
  public final String toString() {
    String label = groupLabel;
    String actionsString = inputActions.toString();
    String idString = inputGroupId.toString();
    int labelLength = label.length();
    int actionsLength = actionsString.length();
    int idLength = idString.length();
    int remappingOption = inputRemappingOption;
    // Pre-sizes the builder for the fixed text plus the field values.
    int capacity =
        labelLength
            + 37
            + actionsLength
            + 15
            + idLength
            + 23
            + String.valueOf(remappingOption).length();
    return new StringBuilder(capacity + 1)
        .append("InputGroup{groupLabel=")
        .append(label)
        .append(", inputActions=")
        .append(actionsString)
        .append(", inputGroupId=")
        .append(idString)
        .append(", inputRemappingOption=")
        .append(remappingOption)
        .append("}")
        .toString();
  }

  @Override
  @NonNull
  @KeepForSdk
  public String getGroupLabel() {
    return groupLabel;
  }

  @Override
  @NonNull
  @KeepForSdk
  public List<InputAction> getInputActions() {
    return inputActions;
  }

  @Override
  @NonNull
  @KeepForSdk
  public InputIdentifier getInputGroupId() {
    return inputGroupId;
  }

  @Override
  @NonNull
  @KeepForSdk
  public int getInputRemappingOption() {
    return inputRemappingOption;
  }
}
