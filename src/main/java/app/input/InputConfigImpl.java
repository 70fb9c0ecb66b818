/*
 * Immutable holder of an input configuration: the input groups, the mouse settings, an integer
 * remapping option, the remapping groups and an identifier. The constructor refuses null for each
 * object argument, and the getters hand back exactly what it stored.
 */
package app.input;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Objects;

/** Value implementation of input config. */
final class InputConfigImpl extends InputConfig {
  private final List<InputGroup> inputGroups;
  private final MouseSettings mouseSettings;
  private final int remappingOption;
  private final List<RemappingGroup> remappingGroups;
  private final InputIdentifier inputIdentifier;

  /**
   * The two lists are kept as the caller passed them, not copied, so later changes to them show
   * through getInputGroups and getRemappingGroups; empty lists are accepted.
   */
  InputConfigImpl(
      List<InputGroup> inputGroups,
      MouseSettings mouseSettings,
      int remappingOption,
      List<RemappingGroup> remappingGroups,
      InputIdentifier inputIdentifier) {
    Objects.requireNonNull(inputGroups, "Null inputGroups");
    this.inputGroups = inputGroups;
    Objects.requireNonNull(mouseSettings, "Null mouseSettings");
    this.mouseSettings = mouseSettings;
    // The int option is stored unchecked, so any value passes.
    this.remappingOption = remappingOption;
    Objects.requireNonNull(remappingGroups, "Null remappingGroups");
    this.remappingGroups = remappingGroups;
    Objects.requireNonNull(inputIdentifier, "Null inputIdentifier");
    this.inputIdentifier = inputIdentifier;
  }

  @Override
  @NonNull
  @KeepForSdk
  public List<InputGroup> getInputGroups() {
    return inputGroups;
  }

  @Override
  @NonNull
  @KeepForSdk
  public MouseSettings getMouseSettings() {
    return mouseSettings;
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
  public int getRemappingOption() {
    return remappingOption;
  }

  @Override
  @NonNull
  @KeepForSdk
  public List<RemappingGroup> getRemappingGroups() {
    return remappingGroups;
  }
}
