/*
 * A touchable view that draws an image chosen by its state and reports a tap from handleTouch.
 * When no pressed image is given, animations give the press feedback instead. initAnimations
 * builds a press animation that shrinks and darkens the button, and a two-stage release that
 * overshoots and then settles back to full size. handleTouch starts or finishes these animations
 * as the touch state changes. draw reads the hovered flag that handleTouch last stored, so the
 * pressed image reflects the most recent handleTouch call.
 */
package com.dratatec.engine.graphics.ui;

import com.dratatec.engine.OwnTouchHelper;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.OwnMultipleAnimation;
import com.dratatec.engine.graphics.OwnSequenceAnimation;
import com.dratatec.engine.sound.OwnBGMPlayer;

public class OwnButton extends OwnView {

	/**
	 * Fraction the button shrinks by while pressed and overshoots by on release. With 0.2 the
	 * scale is 0.8 while pressed and peaks at 1.2 before settling at 1.0.
	 */
	public static float defaultPressScale = 0.2f;
	
	protected OwnImage normalImage;
	protected OwnImage pressedImage;
	protected OwnImage disabledImage;
	
	protected OwnAnimation pressAnimation;
	protected OwnAnimation releaseAnimation;
	
    /**
     * Touch-down inside the bounds as of the last handleTouch; draw uses it to pick the pressed
     * image.
     */
    private boolean hovered;
	private boolean clicked;
	/**
	 * When false, handleTouch returns false without reading touches, and draw shows the disabled
	 * look.
	 */
	private boolean enabled;
	/**
	 * -1 means no click sound is played.
	 */
	private int clickSoundId;
	
	private OwnImage overlayImage;
	private int overlayOffsetX;
	private int overlayOffsetY;
	
	private float pressScale;
	/**
	 * True from the start of the press animation until a release, so a release outside the button
	 * still plays the release animation.
	 */
	private boolean pressed;

	public OwnButton(OwnImage normalImage, OwnImage  pressedImage,
							int x, int y, Alignment align) {
		this(normalImage, pressedImage, x, y, align, -1);
	}
	
	public OwnButton(OwnImage normalImage, OwnImage pressedImage,
			int x, int y, Alignment align, int clickSoundId) {
		// With no disabled image, a disabled button is drawn as the normal image greyed out.
		this(normalImage, pressedImage, null, x, y, align, clickSoundId);
	}
	
	public OwnButton(OwnImage normalImage, OwnImage pressedImage, OwnImage disabledImage,
			int x, int y, Alignment align, int clickSoundId) {
		this(normalImage, pressedImage, disabledImage, x, y, align, clickSoundId, defaultPressScale);
	}
	
	public OwnButton(OwnImage normalImage, OwnImage pressedImage, OwnImage disabledImage,
			int x, int y, Alignment align, int clickSoundId, float pressScale) {
		
		
		super(x, y, align);
		this.normalImage = normalImage;
		this.pressedImage = pressedImage;
		this.disabledImage = disabledImage;
		// Size comes from the normal image, so normalImage must not be null; the scale pivots in
		// initAnimations use these values.
		this.width = normalImage.getWidth();
		this.height = normalImage.getHeight();
		this.setAlignment(align);
		this.clickSoundId = clickSoundId;
		this.enabled = true;
		
		// pressScale must be set before initAnimations, which reads it when building the
		// animations.
		this.pressScale = pressScale;
		initAnimations();
		
	}
	
	protected void initAnimations() {
		
		// Animations are built only without a pressed image; otherwise both stay null, and each
		// use in handleTouch sits behind the same pressedImage check.
		if (pressedImage == null) {
			pressAnimation = new OwnMultipleAnimation(new OwnAnimation[] {
				OwnAnimation.scaleX(this, 1.0f - pressScale, 0.3f, width / 2),
				OwnAnimation.scaleY(this, 1.0f - pressScale, 0.3f, height / 2),
				OwnAnimation.tint(this, 0.5f, 0.5f, 0.5f, 0.3f),
			});
			
			// Two parallel groups run in order: first an overshoot to 1 + pressScale while the
			// tint returns to zero, then a settle to scale 1. With pressScale 0.2 the scale goes
			// 0.8, then 1.2, then 1.0. Pivots at half the width and height keep the button
			// centred.
			releaseAnimation = new OwnSequenceAnimation(new OwnAnimation[] {
				new OwnMultipleAnimation(new OwnAnimation[] {
						OwnAnimation.scaleX(this, 1.f + pressScale, 0.2f, width / 2),
						OwnAnimation.scaleY(this, 1.f + pressScale, 0.2f, height / 2),
						OwnAnimation.tint(this, 0.0f, 0.0f, 0.0f, 0.2f)
				}),
				new OwnMultipleAnimation(new OwnAnimation[] {
						OwnAnimation.scaleX(this, 1.f, 0.1f, width / 2),
						OwnAnimation.scaleY(this, 1.f, 0.1f, height / 2),
				})
			});
		}
		
	}
	
	public void setOverlayImage(OwnImage overlayImage) {
		this.overlayImage = overlayImage;
		// The offsets reset to zero so a new overlay starts centred on the button.
		overlayOffsetX = 0;
		overlayOffsetY = 0;
	}
	
	public void setEnabled(boolean val) {
		this.enabled = val;
	}
	
	public boolean handleTouch() {
		
		if (!enabled) {
			return false;
		}
		
		// hovered and clicked are recomputed on every call from the touch helper's press and
		// release tests over the button's screen rectangle.
		hovered = OwnTouchHelper.getInstance().isPressedIn(getScreenX(),
								getScreenY(), getWidth(), getHeight());
		
		clicked = OwnTouchHelper.getInstance().isReleasedIn(getScreenX(), 
								getScreenY(), getWidth(), getHeight());
		
		if (clicked) {
			if (clickSoundId != -1) {
				OwnBGMPlayer.getInstance().playSfx(clickSoundId);
			}
			
			// Finishing the press animation and snapping the scale to the pressed size makes the
			// release always start from 1 - pressScale, even if the press animation was still
			// running.
			if (pressedImage == null) {
				pressAnimation.finish();
	
				pressed = false;
				
				setScaleX(1.0f - pressScale, width / 2);
				setScaleY(1.0f - pressScale, height / 2);
				
				releaseAnimation.start();
			}
		} else if (hovered && pressedImage == null) {
			
			// Starting only when not already running keeps a held finger from restarting the
			// animation on every call.
			if (pressAnimation.state != OwnAnimation.State.RUNNING) {
				pressed = true;
				pressAnimation.start();
			}
			
		} else if (OwnTouchHelper.getInstance().isReleasedIn(
				0, 0, GraphicUtilities.getInstance2().getScreenWidth(),
				GraphicUtilities.getInstance2().getScreenHeight())) {
			
			// A release anywhere on screen but outside the button, while pressed, plays the
			// release animation without counting as a click.
			if (pressed && pressedImage == null) {
				pressed = false;
				pressAnimation.finish();
				
				setScaleX(1.0f - pressScale, width / 2);
				setScaleY(1.0f - pressScale, height / 2);
				
				releaseAnimation.start();
			}
		}	
		
		// A click on an invisible button still plays its sound and animation, but the method
		// reports false.
		return isVisible() && clicked;
	}

	@Override
	protected void draw(OwnGraphics g) {
		
		if (enabled) {
			if (hovered) {
				// Without a pressed image, the normal image is drawn and the press animation gives
				// feedback through scale and tint.
				if (pressedImage != null) {
					pressedImage.drawTinted(
							g, 
							getScreenX(), 
							getScreenY(), 
							this.scaleX, 
							this.scaleY, 
							this.scaleOriginX, 
							this.scaleOriginY,
							this.rotation, 
							this.pivotX,
							this.pivotY,
							this.alpha, 
							this.tintR,
							this.tintG,
							this.tintB,
							depth);
				} else {
					normalImage.drawTinted(
							g, 
							getScreenX(), 
							getScreenY(), 
							this.scaleX, 
							this.scaleY, 
							this.scaleOriginX, 
							this.scaleOriginY,
							this.rotation, 
							this.pivotX,
							this.pivotY,
							this.alpha, 
							this.tintR,
							this.tintG,
							this.tintB,
							depth);
				}
			} else {
				normalImage.drawTinted(
						g, 
						getScreenX(), 
						getScreenY(), 
						this.scaleX, 
						this.scaleY, 
						this.scaleOriginX, 
						this.scaleOriginY,
						this.rotation, 
						this.pivotX,
						this.pivotY,
						this.alpha, 
						this.tintR,
						this.tintG,
						this.tintB,
						depth);
			}
		} else {
			if (disabledImage != null) {
				disabledImage.drawTinted(
						g, 
						getScreenX(), 
						getScreenY(), 
						this.scaleX, 
						this.scaleY, 
						this.scaleOriginX, 
						this.scaleOriginY,
						this.rotation, 
						this.pivotX,
						this.pivotY,
						this.alpha, 
						this.tintR,
						this.tintG,
						this.tintB,
						depth);
			} else {
				// no disabled image: draw the normal image greyed out
				normalImage.drawTintedColor(
						g, 
						getScreenX(), 
						getScreenY(), 
						this.scaleX, 
						this.scaleY, 
						this.scaleOriginX, 
						this.scaleOriginY,
						this.rotation, 
						this.pivotX,
						this.pivotY,
						this.alpha, 
						this.tintR,
						this.tintG,
						this.tintB,
						0.5f, 0.5f, 0.5f,
						depth);
			}
		}
		
		if (overlayImage != null) {
			// The overlay is centred on the button's rectangle plus the offsets, scaled like the
			// button about its own centre, and drawn with no rotation and the button's alpha. For
			// a 100-wide button and a 40-wide overlay, x = screenX + 50 - 20 = screenX + 30.
			overlayImage.drawRotated(g, getScreenX()
									+ getWidth() / 2 - overlayImage.getWidth() / 2
									+ overlayOffsetX,
									getScreenY() +
									getHeight() / 2 - overlayImage.getHeight() / 2
									+ overlayOffsetY,
									this.scaleX, 
									this.scaleY, 
									this.overlayImage.getWidth() / 2,
									this.overlayImage.getHeight() / 2,
									0,
									0,
									0,
									this.getAlpha(),
									depth);
		}
	}

}
