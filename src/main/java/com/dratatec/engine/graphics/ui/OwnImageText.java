package com.dratatec.engine.graphics.ui;

import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

/**
 * Only position and alpha reach the image; no scale or depth.
 */
public class OwnImageText extends OwnView {
    private OwnImage image;

    @Override
    protected void draw(OwnGraphics g) {
        if (image != null) {
            image.draw(g, getScreenX(), getScreenY(), getAlpha());
        }
    }
}
