/*
 * An android.graphics.Point carrying an enabled flag, set true on construction.
 */
package com.dratatec.tahubulat;

import android.graphics.Point;

class PointTahu extends Point {
    boolean enabled;

    PointTahu(int x, int y) {
        super(x,y);
        enabled = true;
    }
}
