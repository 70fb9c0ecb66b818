/*
 * Immutable value class backing InputContext. The constructor rejects null for all three parts,
 * and equals, hashCode and toString are all built from those same three fields. Because of that,
 * two contexts with equal label, identifier and group list compare and hash alike, and equal
 * objects are guaranteed equal hash codes.
 */
package app.input;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Objects;

/** Value implementation of input context. */
final class InputContextImpl extends InputContext {
  private final String localizedContextLabel;
  private final InputIdentifier inputContextId;
  /**
   * The list reference is kept exactly as passed, so later changes to the caller's list show up
   * through the getter, equals, hashCode and toString.
   */
  private final List<InputGroup> activeRemappingGroups;

  InputContextImpl(
      String localizedContextLabel,
      InputIdentifier inputContextId,
      List<InputGroup> activeRemappingGroups) {
    // The null checks make the later calls to equals, hashCode and toString on these fields free
    // of null handling, and they fail fast with a message naming the missing field.
    Objects.requireNonNull(localizedContextLabel, "Null localizedContextLabel");
    this.localizedContextLabel = localizedContextLabel;
    Objects.requireNonNull(inputContextId, "Null inputContextId");
    this.inputContextId = inputContextId;
    Objects.requireNonNull(activeRemappingGroups, "Null activeRemappingGroups");
    this.activeRemappingGroups = activeRemappingGroups;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any InputContext qualifies, not only this class. The other side is read through its public
    // getters, so a different implementation holding the same three values compares equal.
    if (o instanceof InputContext) {
      InputContext that = (InputContext) o;
      if (localizedContextLabel.equals(that.getLocalizedContextLabel())
          && inputContextId.equals(that.getInputContextId())
          && activeRemappingGroups.equals(that.getActiveRemappingGroups())) {
        return true;
      }
    }
    return false;
  }

  /**
   * The int arithmetic may overflow and wrap, which only scrambles the bits further. Field order
   * matters: the label is folded in first and the groups last.
   */
  @Override
  public final int hashCode() {
    // Combines the field hashes with the multiplier 1000003.
    return ((localizedContextLabel.hashCode() ^ 1000003) * 1000003 ^ inputContextId.hashCode())
            * 1000003
        ^ activeRemappingGroups.hashCode();
  }

  @Override
  public final String toString() {
    String label = localizedContextLabel;
    String idString = inputContextId.toString();
    String groupsString = activeRemappingGroups.toString();
    // Pre-sizes the builder for the fixed text plus the field values.
    int capacity = label.length() + 52 + idString.length() + 24 + groupsString.length();
    return new StringBuilder(capacity + 1)
        .append("InputContext{localizedContextLabel=")
        .append(label)
        .append(", inputContextId=")
        .append(idString)
        .append(", activeRemappingGroups=")
        .append(groupsString)
        .append("}")
        .toString();
  }

  @Override
  @NonNull
  @KeepForSdk
  public List<InputGroup> getActiveRemappingGroups() {
    return activeRemappingGroups;
  }

  @Override
  @NonNull
  @KeepForSdk
  public InputIdentifier getInputContextId() {
    return inputContextId;
  }

  @Override
  @NonNull
  @KeepForSdk
  public String getLocalizedContextLabel() {
    return localizedContextLabel;
  }
}
