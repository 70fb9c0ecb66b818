/*
 * Starts MainActivity on a device that reports the PC feature and reads back the input map
 * registered with the input mapping client. Controls are indexed by key code and mouse button so
 * that each asserted control resolves to its action. The map must hold exactly three controls:
 * space to Tap, escape to Back and mouse button 10 to Left Click, with escape as the only
 * remappable key.
 */
package com.dratatec.tahubulat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.KeyEvent;

import com.google.android.libraries.play.games.inputmapping.Input;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.input.InputAction;
import app.input.InputConfig;

@RunWith(RobolectricTestRunner.class)
public class RestInputMappingTest {

    @Test
    public void onAPcTheStartRegistersTheInputMap() {
        Application app = RuntimeEnvironment.getApplication();
        // The feature is set before the activity is built, so the start already sees it, and isPC
        // is asserted below.
        shadowOf(app.getPackageManager()).setSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE", true);
        // Clearing the static activity reference lets a fresh MainActivity start, as in the other
        // test classes.
        MainActivity.mainActivity = null;
        Robolectric.buildActivity(MainActivity.class).setup();

        InputConfig map = Input.getInputMappingClient(app).getInputMap();
        assertTrue(MainActivity.isPC);
        Map<String, InputAction> byControl = new HashMap<>();
        for (InputAction action : map.getInputGroups().get(0).getInputActions()) {
            // Keys and mouse buttons get separate prefixes, so equal numbers from the two kinds
            // cannot overwrite each other.
            for (int key : action.getRemappingGroup().getSourceIds()) byControl.put("key " + key, action);
            for (int button : action.getRemappingGroup().getTargetIds()) byControl.put("mouse " + button, action);
        }
        assertEquals("Tap", byControl.get("key " + KeyEvent.KEYCODE_SPACE).getLabel());
        // Action ids are ordinals of InputSDKManager.InputEventIds, so reordering that enum
        // changes the registered ids.
        assertEquals(InputSDKManager.InputEventIds.TAP.ordinal(), byControl.get("key " + KeyEvent.KEYCODE_SPACE).getInputIdentifier().getUniqueId());
        assertEquals("Back", byControl.get("key " + KeyEvent.KEYCODE_ESCAPE).getLabel());
        assertEquals(InputSDKManager.InputEventIds.BACK_BUTTON.ordinal(), byControl.get("key " + KeyEvent.KEYCODE_ESCAPE).getInputIdentifier().getUniqueId());
        assertEquals("Left Click", byControl.get("mouse 10").getLabel());
        // Only space, escape and mouse 10 may be mapped, with nothing else.
        assertEquals(3, byControl.size());
        assertEquals("1.0.0", map.getInputIdentifier().getVersionString());
        assertEquals(Collections.singletonList(KeyEvent.KEYCODE_ESCAPE), map.getRemappingGroups().get(0).getSourceIds());
    }
}
