/*
 * Counts a label's number up or down to endValue and rewrites the label text each frame.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.graphics.ui.OwnLabel;

class OwnChangeNumberTextAnimation extends OwnAnimation {

	private OwnLabel label;

	public OwnChangeNumberTextAnimation(OwnLabel target, int endValue,
			float duration, Ease ease) {
		super(target, endValue, duration, ease);
		this.label = target;
	}

	@Override
	public boolean start() {
		// The label text must parse as an int, or start throws NumberFormatException.
		startValue = Integer.parseInt(label.getText());
		current = Integer.parseInt(label.getText());
		boolean result = super.start();
		label.setText(((int)current)+"");
		return result;
	}
	
	@Override
	public void update() {
		current += velocity * OwnGameController.deltaTime;
		velocity += acceleration * OwnGameController.deltaTime;
		if (isFinished())
			current = endValue;
		// Truncation shows a count from 10 to 50 as whole steps such as 10, 11 and 12, and the
		// clamp lands exactly on 50.
		label.setText(((int)current)+"");
	}

}
