/*
 * Implements InputContext as an immutable value holding a label, an identifier and a list of
 * active groups. The constructor rejects null for each of the three, which lets equals and
 * hashCode dereference the fields without checks. Equality and hashing both use all three values,
 * so two contexts built from equal parts compare equal and hash alike.
 */
package com.google.android.libraries.play.games.inputmapping.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

import app.input.InputGroup;

import java.util.List;

final class AutoValue_InputContext extends InputContext {

  private final String localizedContextLabel;

  private final InputIdentifier inputContextId;

  private final List<InputGroup> activeRemappingGroups;

  AutoValue_InputContext(
      String localizedContextLabel,
      InputIdentifier inputContextId,
      List<InputGroup> activeRemappingGroups) {
    // The checks run in parameter order, so when several arguments are null the exception names
    // the first one.
    if (localizedContextLabel == null) {
      throw new NullPointerException("Null localizedContextLabel");
    }
    this.localizedContextLabel = localizedContextLabel;
    if (inputContextId == null) {
      throw new NullPointerException("Null inputContextId");
    }
    this.inputContextId = inputContextId;
    if (activeRemappingGroups == null) {
      throw new NullPointerException("Null activeRemappingGroups");
    }
    this.activeRemappingGroups = activeRemappingGroups;
  }

  @Override
  @KeepForSdk
  public String localizedContextLabel() {
    return localizedContextLabel;
  }

  @Override
  @KeepForSdk
  public InputIdentifier inputContextId() {
    return inputContextId;
  }

  @Override
  @KeepForSdk
  public List<InputGroup> activeRemappingGroups() {
    // Returns the same list reference the constructor received, so later changes to that list show
    // up here and alter equals and hashCode.
    return activeRemappingGroups;
  }

  @Override
  public String toString() {
    return "InputContext{"
        + "localizedContextLabel=" + localizedContextLabel + ", "
        + "inputContextId=" + inputContextId + ", "
        + "activeRemappingGroups=" + activeRemappingGroups
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any InputContext through its accessors, not only this class, so other
    // implementations with equal values compare equal.
    if (o instanceof InputContext) {
      InputContext that = (InputContext) o;
      return this.localizedContextLabel.equals(that.localizedContextLabel())
          && this.inputContextId.equals(that.inputContextId())
          && this.activeRemappingGroups.equals(that.activeRemappingGroups());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each field's hash by multiplying by 1000003 and then XORing, so field order affects
    // the result; int arithmetic wraps silently on overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.localizedContextLabel.hashCode();
    h$ *= 1000003;
    h$ ^= this.inputContextId.hashCode();
    h$ *= 1000003;
    h$ ^= this.activeRemappingGroups.hashCode();
    return h$;
  }
}
