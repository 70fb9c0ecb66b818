// Stand-in for com.google.android.libraries.play.games.inputmapping.InputMappingClient of the
// Play Games PC Input SDK: keeps the game's provider and reads the input map from it when the host
// (here: whoever calls getInputMap) asks for it.
package com.google.android.libraries.play.games.inputmapping;

import app.input.InputConfig;

public class InputMappingClient {
  private InputMappingProvider provider;

  InputMappingClient() {}

  public void setInputMappingProvider(InputMappingProvider provider) {
    this.provider = provider;
  }

  /** The map the host shows and maps keys by; null while no provider is set. */
  public InputConfig getInputMap() {
    return provider == null ? null : provider.onProvideInputMap();
  }
}
