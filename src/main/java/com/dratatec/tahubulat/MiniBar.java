/*
 * Tracks progress toward a timed bonus and draws it as a bar. Each addProgress call adds one to a
 * counter, and reaching the threshold starts a bonus whose length and multiplier grow with the
 * threshold. The threshold then rises by 100, up to 1000. draw both renders the bar and advances
 * the bonus timer by the frame delta, so the bonus ends only through draw. A saved start time more
 * than 24 hours old resets the counter and threshold.
 */
package com.dratatec.tahubulat;

import android.os.SystemClock;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnGameObject;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.OwnSequenceAnimation;

public class MiniBar
{
	public static OwnImage barBackground = new OwnImage("minigamebar/ui3_BarDemamTahu.png");
	public static OwnImage barFill = new OwnImage("minigamebar/ui3_BarDemamTahu_isi.png");
	public static OwnImage titleImage = new OwnImage("minigamebar/ui3_LblDemamTahu.png");
	public static OwnImage bonusImage = new OwnImage("minigamebar/ui3_LblBonusDemamTahu.png");
	
	private OwnImage multiplierImage;
	
	private int counter;
	private int threshold;
	private float multiplier;
	private float remainingTime;
	private float totalTime;
	private OwnGameObject barObject;
	private boolean bonusActive;
	private int barY;
	private long bonusStartTime;
	
	public MiniBar(long bonusStartTime, int counter, int threshold, int minibarY)
	{
		// Compares against elapsedRealtime; in the reset case bonusStartTime stays 0 until the
		// first bonus sets it.
		if(((SystemClock.elapsedRealtime() - bonusStartTime)/1000) > 24 * 60 * 60)
		{
			this.counter = 0;
			this.threshold = 100;
		}
		else
		{
			this.counter = counter;
			this.threshold = threshold;
			this.bonusStartTime = bonusStartTime;
		}
		
		String title = OwnUtilities.getInstance().getResources().getString(R.string.demam_tahu);

		OwnImage titleText = GraphicUtilities.getInstance2().drawText(titleImage, title, 
				384 - GraphicUtilities.getInstance2().measureText(title, 60, GameUtil.getInstance().adlibFont)/2, 65, GameUtil.getInstance().adlibFont, 60, 0xFFFFFF);
		
		// Places the title object so that its bottom sits at minibarY.
		barY = minibarY - titleImage.getHeight(); 
		
		barObject = new OwnGameObject(titleText);
		barObject.setX(0);
		barObject.setY(barY);
	}
	
	public void addProgress()
	{	
		// Progress is ignored while a bonus runs.
		if(bonusActive == true)
		{
			return;
		}
		
		counter++;
		
		if(counter >= threshold)
		{
			bonusActive = true;
			// Threshold 100 gives a 5-second bonus at ×1.1, and threshold 200 gives 6 seconds at
			// ×1.2.
			remainingTime = 4 + (float)(threshold)/100f; // in seconds
			totalTime = remainingTime;
			multiplier = 1f + (float)(threshold)/1000f;
			
			String countVal = String.format(OwnUtilities.getInstance().getResources().getString(R.string.multiplier_demam_tahu), String.format("%.1f", multiplier));
			
			multiplierImage = GraphicUtilities.getInstance2().drawText(bonusImage, countVal, 
					166 - GraphicUtilities.getInstance2().measureText(countVal, 35, GameUtil.getInstance().comicFont)/2, 45,
					GameUtil.getInstance().comicFont, 35, 0x333333);
			
			// The first bonus from threshold 100 records the start time. Later ones add 100 while
			// the multiplier is below 2, so the threshold stops at 1000 (×2.0).
			if(threshold == 100)
			{
				this.bonusStartTime = SystemClock.elapsedRealtime();
				
				threshold += 100;
			}
			else if(multiplier < 2f)
			{
				threshold += 100;
			}
			counter = 0;
			
			barObject.setAlpha(0);
			new OwnSequenceAnimation(new OwnAnimation[]{
					OwnAnimation.alpha(barObject, 255, 0.5f),
					OwnAnimation.alpha(barObject, 150, 0.5f),
			}, (int)remainingTime).start();
		}
	}
	
	public void draw(OwnGraphics g)
	{
		if(bonusActive)
		{
			//Draw bonus fill with current time left remaining
			barBackground.drawAt(g, 0, 46);
			
			// The fill shrinks with the time left: 2.5 of 5 seconds gives 768 × 0.5 = 384 pixels.
			barFill.drawClipped(g, 0, 50, 1, 1, 0, 0, 0, 0, 0, 255, 0, 0, 0, 0, 0, (int)(768 * remainingTime / totalTime), 11, 0);
			
			barObject.render(g);
			
			multiplierImage.drawAt(g, 218, barY - multiplierImage.getHeight());
			
			// Time advances only when draw is called, so the bonus pauses if the bar is not drawn.
			remainingTime -= OwnGameController.deltaTime;
			
			if (remainingTime <= 0f)
			{
				bonusActive = false;
			}
		}
		else
		{
			//Draw counter fill
			barBackground.drawAt(g, 0, 46);
			// Integer width from counter progress: counter 50 of threshold 100 gives 384 pixels.
			barFill.drawClipped(g, 0, 50, 1, 1, 0, 0, 0, 0, 0, 255, 0, 0, 0, 0, 0, counter * 768 / threshold, 11, 0);
		}
	}
	
	public long getBonusStartTime()
	{
		return bonusStartTime;
	}
	
	public int getThreshold()
	{
		return threshold;
	}
	
	public boolean isBonusActive()
	{
		return bonusActive;
	}
	
	public float getMultiplier()
	{
		return multiplier;
	}
}
