/*
 * Collects emitter settings in fields and hands them to a new ParticleSystem in build(). The
 * constructor receives the count, image, life range, speed, emit duration, spread and size. Each
 * further group of settings, such as steps, angles, alphas, burst, repeat, rotation, color and
 * offsets, goes to its own setter.
 */
package com.dratatec.engine.graphics;

import java.util.List;

public class ParticleBuilder
{
	private int particleCount;
	private int lifeMin, lifeMax;
	private int emitDuration;
	private float size;
	private OwnImage image;
	private float speedMin, spread;
	
	//FADE
	private float initialAlpha;
	private boolean fadeOut;
	private int fadeMode;
	private float finalAlpha;
	
	private int[] stepTimes;
	private float[] stepValues;
	private OwnAnimation.Ease[] stepEases;
	
	//ALPHA
	private float[] alphaStarts;
	private float[] alphaEnds;
	private OwnAnimation.Ease[] alphaEases;
	
	//ANGLE
	private float[] angleStarts;
	private float[] angleEnds;
	private OwnAnimation.Ease[] angleEases;
	
	//BURST
	private int burst;
	
	//REPEAT
	private boolean repeat;
	
	//OFFSET & ROTATION
	private float minOffsetX, maxOffsetX, minOffsetY, maxOffsetY;
	private int minRotation, maxRotation;
	private int minColor, maxColor;
	
	//CHILDREN
	private List<ParticleBuilder> children;
	private List<Float> childDelays;
	
	/**
	 * build() can be called more than once. Each call constructs a fresh ParticleSystem from the
	 * fields as they stand at that moment.
	 */
	public ParticleSystem build()
	{
		ParticleSystem ps = new ParticleSystem(particleCount, image, lifeMin, lifeMax, speedMin, emitDuration, spread, size);
		ps.setSteps(stepTimes, stepValues, stepEases);
		ps.setAngles(angleStarts, angleEnds, angleEases);
		ps.setAlphas(alphaStarts, alphaEnds, alphaEases);
		ps.setBurst(burst);
		ps.setRepeat(repeat);
		ps.setRotationRange(minRotation, maxRotation);
		ps.setColorRange(minColor, maxColor);
		
		ps.setOffsetXRange(minOffsetX, maxOffsetX);
		ps.setOffsetYRange(minOffsetY, maxOffsetY);
		
		// Fade settings are passed only when fadeMode is 0. Any other mode leaves the fade
		// untouched by this builder.
		if (fadeMode == 0)
		{
			ps.setFade(initialAlpha, fadeOut, finalAlpha);
		}
		
		// children and childDelays are parallel lists. childDelays needs at least as many entries
		// as children, and a null children list adds no children.
		for (int i = 0; children != null && i < children.size(); i++)
		{
			ps.addChild(children.get(i), childDelays.get(i));
		}
		
		return ps;
	}
}
