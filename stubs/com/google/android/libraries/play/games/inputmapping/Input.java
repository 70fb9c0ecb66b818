// Stand-in for com.google.android.libraries.play.games.inputmapping.Input of the Play Games PC
// Input SDK: hands out the client through which a game gives its input map to the PC host.
package com.google.android.libraries.play.games.inputmapping;

import android.content.Context;

public final class Input {
  private static InputMappingClient client;

  private Input() {}

  /** One client per process, as the host keeps one connection to the game. */
  public static synchronized InputMappingClient getInputMappingClient(Context context) {
    if (client == null) {
      client = new InputMappingClient();
    }
    return client;
  }
}
