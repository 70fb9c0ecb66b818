/*
 * Shows a button sized to its button image, with a two-frame animation drawn centred over it. The
 * pair of frames depends on whether setFull was last given true or false. A wait animation that
 * restarts itself in onFinished flips frameIndex between 0 and 1: every 0.2 s normally, or every
 * 0.4 s when full. isPressed forwards to the button's touch check.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnAnimationListener;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButton;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnView;

public class TokopediaBtnUI extends OwnUIContainer implements OwnAnimationListener {

    /**
     * Two frames each, indexed by frameIndex, which onFinished keeps at 0 or 1.
     */
    private OwnImage[] activeFrames = new OwnImage[]{new OwnImage("tokopedia/new/toped_aktif1.png"), new OwnImage("tokopedia/new/toped_aktif2.png")};
    private OwnImage[] fullFrames = new OwnImage[]{new OwnImage("tokopedia/new/toped_penuh1.png"), new OwnImage("tokopedia/new/toped_penuh2.png")};

    private OwnButton button;

    private int frameIndex;

    private boolean fullState;

    public TokopediaBtnUI(int x, int y) {
        super(x, y);

        button = new OwnButton(new OwnImage("tokopedia/ol_btnTKPD.png"), null, 0, 0, OwnView.Alignment.TOPLEFT);
        setWidth(button.getWidth());
        setHeight(button.getHeight());
        addChild(button);

        frameIndex = 0;
        // Starts the flip loop, which keeps running because onFinished starts a new wait each time
        // it fires.
        startAnimation(0.2f);
        fullState = false;
    }

    @Override
    public void render(OwnGraphics g) {
        if (fullState) {
            // Centres the frame on the container: with width 200 and a 120-wide frame, it is drawn
            // 40 px right of getScreenX().
            fullFrames[frameIndex].drawAt(g, getScreenX() + width / 2 - fullFrames[frameIndex].getWidth() / 2, getScreenY() + height / 2 - fullFrames[frameIndex].getHeight() / 2);
        } else {
            activeFrames[frameIndex].drawAt(g, getScreenX() + width / 2 - activeFrames[frameIndex].getWidth() / 2, getScreenY() + height / 2 - activeFrames[frameIndex].getHeight() / 2);
        }
    }

    public boolean isPressed() {
        return button.handleTouch();
    }

    public void setFull(boolean v) {
        fullState = v;
    }

    private void startAnimation(float delay) {
        OwnAnimation anim = OwnAnimation.wait(delay);
        anim.setListener(this);
        anim.start();
    }

    @Override
    public void onFinished(OwnAnimation animation) {
        // Increment then mod 2 toggles 0 → 1 → 0.
        ++frameIndex;
        frameIndex %= 2;
        // The delay is read from fullState now, so a setFull call changes the rate from the next
        // flip on.
        if (fullState) {
            startAnimation(0.4f);
        } else {
            startAnimation(0.2f);
        }
    }

}
