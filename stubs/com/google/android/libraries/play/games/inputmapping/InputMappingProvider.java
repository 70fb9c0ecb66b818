// Stand-in for com.google.android.libraries.play.games.inputmapping.InputMappingProvider of the
// Play Games PC Input SDK: the game's side that the host asks for the input map.
package com.google.android.libraries.play.games.inputmapping;

import app.input.InputConfig;

public interface InputMappingProvider {
  InputConfig onProvideInputMap();
}
