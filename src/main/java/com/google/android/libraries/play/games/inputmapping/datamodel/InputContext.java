package com.google.android.libraries.play.games.inputmapping.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

import app.input.InputGroup;

import java.util.List;

@KeepForSdk
public abstract class InputContext {
  /** Returns the localized context label. */
  @KeepForSdk
  public abstract String localizedContextLabel();

  /** Returns the context id. */
  @KeepForSdk
  public abstract InputIdentifier inputContextId();

  /** Returns the active groups for this input context. */
  @KeepForSdk
  public abstract List<InputGroup> activeRemappingGroups();

  /** Creates an {@link InputContext}. */
  @KeepForSdk
  public static InputContext create(
      String localizedContextLabel, long inputContextId, List<InputGroup> activeRemappingGroups) {
    // The numeric id is wrapped with an empty version string, so contexts built here differ only
    // by label, id and groups.
    return new AutoValue_InputContext(
        localizedContextLabel, InputIdentifier.create("", inputContextId), activeRemappingGroups);
  }
}
