/*
 * A button that also draws one text label centred over its image. configureText measures the text
 * and builds a new OwnLabel. draw renders the button, then moves the label each frame from the
 * current screen position. The scale overrides pass the button's scaling on to the label, so the
 * press animation shrinks the text along with the image.
 */
package com.dratatec.engine.graphics.ui;

import android.graphics.Typeface;

import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

public class OwnButtonWithEmbededText extends OwnButton {

	private Typeface font;
	private int textColor;
	private int outlineColor;
	private float textSpacing;
	private int textSize;
	private OwnLabel label;

	private int labelOffsetX;
	private int labelOffsetY;
	private OwnImage baseNormalImage;
	private OwnImage basePressedImage;

	public OwnButtonWithEmbededText(OwnImage normalImage,
			OwnImage pressedImage, String text, int textColor, int outlineColor,
			float spacing, Typeface font, int textSize) {
		// Defaults to position 0,0, top-left alignment and no click sound.
		this(normalImage, pressedImage, 0, 0, Alignment.TOPLEFT, text, textColor, outlineColor, spacing, font, textSize);
	}
	
	public OwnButtonWithEmbededText(OwnImage normalImage,
			OwnImage pressedImage, int x, int y, Alignment align, String text, 
			int textColor, int outlineColor, float spacing, Typeface font, int textSize ) {
			
		this(normalImage, pressedImage, x, y, align, -1, text, textColor, outlineColor, spacing, font, textSize);
	}
	
	public OwnButtonWithEmbededText(OwnImage normalImage,
									OwnImage pressedImage, int x, int y,
									Alignment align, int clickSoundId, String text,
									int textColor,
									int outlineColor,
									float spacing,
									Typeface font,
									int textSize) {
		
		super(normalImage, pressedImage, x, y, align, clickSoundId);
	
		// setScaleX and setScaleY dereference label, so neither can be called on this object
		// before configureText has run here.
		configureText(text, textColor, outlineColor, spacing, font, textSize);
		
		labelOffsetX = 0;
		// Shifts the label up by half the text size; with textSize 20 the offset is -10.
		labelOffsetY = -textSize / 2;
	}
	
	public OwnButtonWithEmbededText(OwnImage normalImage,
			OwnImage pressedImage, OwnImage disabledImage, int x, int y,
			Alignment align, int clickSoundId, String text,
			int textColor,
			int outlineColor,
			float spacing,
			Typeface font,
			int textSize) {

			// Goes through the constructor without a disabled image, so disabledImage is assigned
			// afterwards and the press scale stays at the default.
			super(normalImage, pressedImage, x, y, align, clickSoundId);

			configureText(text, textColor, outlineColor, spacing, font, textSize);

			labelOffsetX = 0;
			labelOffsetY = -textSize / 2;
			
			this.disabledImage = disabledImage;
	}
	
	
	private void configureText(String text, int textColor, int outlineColor, float spacing, Typeface font, int textSize) {
		
		this.textColor = textColor;
		this.outlineColor = outlineColor;
		this.textSpacing = spacing;
		this.font = font;
		this.textSize = textSize;
		
		
		// The base images are captured only on the first call; later setText calls leave them
		// unchanged.
		if (baseNormalImage == null) {
			this.baseNormalImage = normalImage;
			this.basePressedImage = pressedImage;
		}
		
		GraphicUtilities gu = GraphicUtilities.getInstance2();
		int textW = gu.measureText(text, textSize, font);
		
		// This position centres the text horizontally, but draw overwrites x and y before each
		// render.
		label = new OwnLabel(
				width/2 - textW/2, 
				height/2 + textSize*3/8, 
				text, 
				font, 
				textColor, 
				textSize);
	}
	
	@Override
	public void setScaleX(float scaleX, float pivot) {
		super.setScaleX(scaleX, pivot);
		// The label is scaled about its own width and height, not about the button's pivot.
		label.setScaleX(scaleX, label.getWidth());
	}
	
	@Override
	public void setScaleY(float scaleY, float pivot) {
		super.setScaleY(scaleY, pivot);
		label.setScaleY(scaleY, label.getHeight());
	}
	
	@Override
	protected void draw(OwnGraphics g) {
		super.draw(g);
		
		label.setX(getScreenX() + getWidth()/2 - label.getWidth()/2 + labelOffsetX);
		// With a button height of 100, textSize 20 and a label height of 20, y = screenY + 20 + 50
		// - 10 = screenY + 60.
		label.setY(getScreenY() + label.getHeight() + getHeight()/2 + labelOffsetY);
		// Label depth is offset by 0.001 from the button's so the two never share a depth value.
		label.setDepth(depth + 0.001f);
		label.render(g);
	}

	public void setText(String text) {
		// Builds a new label with the stored colour, font, spacing and size.
		configureText(text, textColor, outlineColor, textSpacing, font, textSize);
	}
}
