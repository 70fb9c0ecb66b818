/*
 * Supplies a fixed keyboard and mouse input map to the input mapping SDK through
 * onProvideInputMap. Three actions are built as static constants and bundled into one gameplay
 * group. The static initializer then wraps that group in an InputConfig with mouse settings, an
 * identifier and a remapping group bound to Escape. All of this is built once at class load, so
 * every call returns the same InputConfig instance.
 */
package com.dratatec.tahubulat;

import android.view.KeyEvent;

import com.google.android.libraries.play.games.inputmapping.InputMappingProvider;

import app.input.InputAction;
import app.input.InputConfig;
import app.input.InputContext;
import app.input.InputGroup;
import app.input.InputIdentifier;
import app.input.MouseSettings;
import app.input.RemappingGroup;

import java.util.Arrays;
import java.util.Collections;

public class InputSDKManager implements InputMappingProvider
{
    /**
     * Each constant's ordinal serves as the numeric id of an action, so reordering or inserting
     * constants changes the ids of existing actions: BACK_BUTTON is 0, TAP is 1, MOUSE_LEFT_CLICK
     * is 2.
     */
    public static enum InputEventIds {
        BACK_BUTTON,
        TAP,
        MOUSE_LEFT_CLICK
    }
    public static enum InputGroupsIds {
        GAMEPLAY
    }
    public static enum InputContextsIds {
        GAME
    }
    public static enum InputMapIds {
        INPUT_MAP
    }

    /**
     * The space key triggers this action, and its id is TAP's ordinal, 1.
     */
    private static final InputAction tapInputAction =
            InputAction.create(/*label=*/ "Tap",
                               InputEventIds.TAP.ordinal(),
                               RemappingGroup.create(
                                   /*keycodes=*/Collections.singletonList(KeyEvent.KEYCODE_SPACE),
                                    /*mouseButtons=*/Collections.emptyList()),
                               2
                             );

    private static final InputAction backInputAction =
            InputAction.create(/*label=*/ "Back",
                               InputEventIds.BACK_BUTTON.ordinal(),
                               RemappingGroup.create(
                                    /*keycodes=*/Collections.singletonList(KeyEvent.KEYCODE_ESCAPE),
                                    /*mouseButtons=*/Collections.emptyList()),
                               2
                              );

    private static final InputAction mouseInputAction =
            InputAction.create(/*label=*/ "Left Click",
                               InputEventIds.MOUSE_LEFT_CLICK.ordinal(),
                               RemappingGroup.create(
                                       /*keycodes=*/Collections.emptyList(),
                                       /*mouseButtons*/Collections.singletonList(10)),
                               2
                              );

    /**
     * All three actions share this one group, whose id is GAMEPLAY's ordinal, 0.
     */
    private static final InputGroup gameplayInputGroup = InputGroup.create(
        /*label=*/ "Gameplay keys",
        /*actions=*/ Arrays.asList(tapInputAction, backInputAction, mouseInputAction),
        InputGroupsIds.GAMEPLAY.ordinal(), 2);

    private static final InputConfig inputMap;

    static {
        InputContext.create(/*localizedLabel=*/ "Game",
                            InputContextsIds.GAME.ordinal(),
                            /*activeRemappingGroups=*/
                            Arrays.asList(gameplayInputGroup));

        // The config lists only the gameplay group, and its identifier pairs a version string with
        // INPUT_MAP's ordinal, 0.
        inputMap = InputConfig.create(
            /*groups=*/ Arrays.asList(gameplayInputGroup),
            MouseSettings.create(
                        /*allowMouseSensitivityAdjustment=*/ true,
                        /*invertMouseMovement=*/ false),
            InputIdentifier.create("1.0.0", InputMapIds.INPUT_MAP.ordinal()),
            2,
            Arrays.asList(
                    RemappingGroup.create(
                            /*keycodes=*/Collections.singletonList(KeyEvent.KEYCODE_ESCAPE),
                            /*mouseButtons=*/Collections.emptyList())));
    }

    /**
     * Returns the map assigned in the static block, so the result is the same non-null instance on
     * every call.
     */
    @Override
    public InputConfig onProvideInputMap() {
        return inputMap;
    }
}
