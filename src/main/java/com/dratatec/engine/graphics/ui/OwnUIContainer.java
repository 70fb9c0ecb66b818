package com.dratatec.engine.graphics.ui;

import android.opengl.GLES20;

import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnGraphics;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws its children in insertion order, later ones on top. Optionally clips them to a scissor
 * box.
 */
public class OwnUIContainer extends OwnView {
	private List<OwnView> children;
	
	protected int scissorY;
	
	protected int scissorWidth;
	
	protected int scissorHeight;
	
	private int designX;
	
	private int designY;
	
	private int designWidth;
	
	private int designHeight;
	
	private boolean clipEnabled;
	
	protected int scissorX;
	
	private float[] matrix2 = new float[16]; 
	
	
	public void setClipRect(int x, int y, int width, int height) {
		clipEnabled = true;

		designX = x;
		designY = y;
		designWidth = width;
		designHeight = height;

		// convert from screen coordinates to display pixels
		scissorX = x * GraphicUtilities.getInstance2().getDisplayWidth() / GraphicUtilities.getInstance2().getScreenWidth();
		// Multiplies before dividing to limit rounding. The scissor origin is bottom-left, so the
		// box's bottom edge (y + height) is measured up from the bottom of the display.
		scissorY = GraphicUtilities.getInstance2().getDisplayHeight() - (y + height) * GraphicUtilities.getInstance2().getDisplayHeight() / GraphicUtilities.getInstance2().getScreenHeight();
			
		// Computed once here; later moves or display changes don't update the box.
		scissorWidth = width * GraphicUtilities.getInstance2().getDisplayWidth() / GraphicUtilities.getInstance2().getScreenWidth();
		scissorHeight = height * GraphicUtilities.getInstance2().getDisplayHeight() / GraphicUtilities.getInstance2().getScreenHeight();
	}

	public OwnUIContainer(int x, int y) {
		super(x, y, Alignment.TOPLEFT);
		children = new LinkedList<OwnView>();
		height = 0;
		width = 0;
		clipEnabled = false; //by default, a UIContainer does not clip
	}
	
	public void addChild(OwnView o) {
		// A view belongs to one container only. Its previous parent must be an OwnUIContainer.
		// Re-adding to the same container moves the view to the end.
		if (o.parent != null) {
			((OwnUIContainer) o.parent).removeChild(o);
		}
		o.parent = this;
		children.add(o);
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	/**
	 * Returns the live list; views added through it get no parent.
	 */
	public List<OwnView> getChildren() {
		return children;
	}
	
	public boolean removeChild(OwnView o) {
		// parent is cleared even when o wasn't a child.
		o.parent = null;
		return children.remove(o);
	}
	
	public void removeAllChildren() {
		for (OwnView v : children) {
			v.parent = null;
		}
		children.clear();
	}
	
	@Override
	protected void draw(OwnGraphics g) {
		
		if (!visible) return;
		
		if (clipEnabled) {

			// Box is in display pixels from setClipRect.
			GLES20.glScissor(scissorX, scissorY, scissorWidth, scissorHeight);
			GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
			for (OwnView c : children) {
				float origDepth = c.getDepth();
				// Depth is summed only for this render, then restored, so it doesn't build up
				// across frames.
				c.setDepth(depth + origDepth);
				c.render(g);
				c.setDepth(origDepth);
			}

			// Scissor test is left disabled after drawing, whatever its state before.
			GLES20.glDisable(GLES20.GL_SCISSOR_TEST);

		} else {
			for (OwnView c : children) {
				float origDepth = c.getDepth();
				c.setDepth(depth + origDepth);
				c.render(g);
				c.setDepth(origDepth);
			}
		}
	}

	
}
