/*
 * Reveals text one character at a time on a label or UI text by animating the number of shown
 * characters from zero to the text's length.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIText;

class OwnDispTextAnimation extends OwnAnimation {

	private String text;
	private boolean isLabel;

	public OwnDispTextAnimation(OwnLabel target, String text, float duration) {
		super(target, text.length(), duration, Ease.NORMAL);
		this.text = text;
		isLabel = true;
	}

	public OwnDispTextAnimation(OwnUIText target, String text, float duration) {
		super(target, text.length(), duration, Ease.NORMAL);
		this.text = text;
	}

	@Override
	public boolean start() {
		startValue = 0;
		current = 0;
		return super.start();
	}
	
	@Override
	public void update() {
		// For example, "Hello" over 1 second moves 5 characters per second, so after 0.5 s current
		// is 2.5 and "He" shows. Once current reaches 5 the full text is set, so substring never
		// runs past the end.
		current += velocity * OwnGameController.deltaTime;
		if (isFinished())
			if (isLabel)
				((OwnLabel)target).setText(text);
			else
				((OwnUIText)target).setText(text);
		else
			if (isLabel)
				((OwnLabel)target).setText(text.substring(0, (int)current));
			else
				((OwnUIText)target).setText(text.substring(0, (int)current));
	}

}
