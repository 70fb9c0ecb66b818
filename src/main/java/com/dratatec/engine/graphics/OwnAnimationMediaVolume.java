/*
 * Fades a music file's volume linearly between two given values, setting the start volume before
 * the motion begins.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.sound.OwnBGMFile;

public class OwnAnimationMediaVolume extends OwnAnimation {

	public OwnAnimationMediaVolume(OwnBGMFile file, float start, float end, float duration) {
		super(file, start, end, duration);
	}

	@Override
	public boolean start() {
		// Setting the volume before super.start puts playback at the start level from the first
		// frame.
		file.setVolume(startValue);
		current = startValue;
		return super.start();
	}

	@Override
	public void update() {
		current += velocity * OwnGameController.deltaTime;
		velocity += acceleration * OwnGameController.deltaTime;
		if (isFinished())
			current = endValue;
		file.setVolume(current);
	}


}
