/*
 * Shows a timed item row with a name, a description, a price-or-countdown label and buy or N/A
 * buttons. Buying runs a ten-hour countdown measured on the elapsed-realtime clock. startTimer
 * restores a saved run from its "1"/"0" flag and both clocks. Outside a run, the label shows the
 * price only between 16:00 and 17:59 local time, otherwise "N/A". updatePrice must set the price
 * before buildPopUp, tryBuy or render reads it. render and checkAvailability both end an expired
 * run and call game.onSpecialItemExpired once, because each clears running first.
 */
package com.dratatec.tahubulat;

import android.os.SystemClock;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUIText;
import com.dratatec.engine.graphics.ui.OwnView;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;

public class LebaranItemUI extends OwnUIContainer
{
	private static OwnImage backgroundImage = new OwnImage("takjil/ui_lblItemRamadan.png");
	
	protected GameUtil util;
	protected OwnLabel nameLabel;
	protected OwnUIText descText;
	protected OwnLabel timerLabel;
	protected OwnButtonWithEmbededText buyButton;
	protected OwnButtonWithEmbededText naButton;
	protected OwnUIStaticImage iconImage;
	protected OwnUIStaticImage currencyIcon;
	/**
	 * Subtracted in the constructor and added back in getCost, so getCost always returns the
	 * baseCost that was passed in.
	 */
	private int randomOffset = OwnUtilities.getInstance().randomInt(5, 100);
	private long startRealtime;
	private long startWallTime;
	private boolean running;
	private MainGame game;
	private BigInteger price;
	private int baseCost;
	
	public LebaranItemUI(int x, int y, String name, String desc, String time, OwnImage icon, int baseCost, MainGame g)
	{
		super(x, y);
		
		this.game = g;
		this.baseCost = baseCost;
		this.baseCost -= randomOffset;
		
		util = GameUtil.getInstance();
		
		OwnUIStaticImage background = new OwnUIStaticImage(backgroundImage, 0, 0);
		addChild(background);
		
		setWidth(background.getWidth());
		setHeight(background.getHeight());
		
		nameLabel = new OwnLabel(137, 47, name, util.adlibFont, 0, 35);
		descText = new OwnUIText(137, 86, desc, 30, util.comicFont, 415 ,0);
		timerLabel = new OwnLabel(664, 52, util.formatCurrencyShort(time), util.adlibFont, 0xFFFFFF, 35);
		timerLabel.setAlignment(OwnView.Alignment.TOP);
		buyButton = new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 644, 66, OwnView.Alignment.TOP, MainGame.buttonSound, OwnUtilities.getInstance().getResources().getString(R.string.beli), 0xFFFFFF, 0, 0.0f, util.adlibFont, 30);
		naButton = new OwnButtonWithEmbededText(ItemUI.disabledBuyImage, null, 644, 66, OwnView.Alignment.TOP, MainGame.buttonSound, "N/A", 0xFFFFFF, 0, 0.0f, util.adlibFont, 30);
		iconImage = new OwnUIStaticImage(icon, 13, 12);
		
		addChild(iconImage);
		addChild(nameLabel);
		addChild(descText);
		addChild(timerLabel);
		addChild(buyButton);
		addChild(naButton);
		
		currencyIcon = new OwnUIStaticImage(ItemUI.currencyIcon, 555, 15);
		addChild(currencyIcon);
		
		// A time of "MAX" swaps the buy button for the N/A button and hides the currency icon.
		if(time.compareTo("MAX") == 0)
		{
			buyButton.hide();
			currencyIcon.hide();
			timerLabel.setX(654);
			naButton.setVisible(true);
		}
		else
		{
			naButton.hide();
		}
	}
	
	/**
	 * Only the string "1" counts as running; getActiveString writes this same form.
	 */
	public void startTimer(String isRunning, long realtime, long walltime)
	{
		if(isRunning.compareTo("1") == 0)
		{
			running = true;
			
			this.startRealtime = realtime;
			this.startWallTime = walltime;
			
			long realtimeNow = SystemClock.elapsedRealtime();
			long walltimeNow = System.currentTimeMillis();
			
			long realtimeElapsed = (realtimeNow - realtime);
			
			long walltimeElapsed = (walltimeNow - walltime);
			
			walltimeElapsed /= 1000;
			realtimeElapsed /= 1000;
			
			// If the two clocks disagree on elapsed seconds, for example after elapsedRealtime
			// restarted, wall time wins. Saved realtime 500000 with the realtime clock now at
			// 20000 and one wall hour passed gives startRealtime = 20000 - 3600000, leaving 32400
			// seconds.
			if(walltimeElapsed != realtimeElapsed)
			{
				this.startRealtime = SystemClock.elapsedRealtime() - 1000 * walltimeElapsed;
			}
		}
		else
		{
			running = false;
		}
	}
	
	/**
	 * An active item gets popup text 1. An inactive item in the buy hour gets text 2 with four
	 * times the current price and a buy button. Any other case gets text 3.
	 */
	public PopUpEngine buildPopUp()
	{
		if(isActive())
		{
			return PopUpEngine.createPopUp(nameLabel.getText(), String.format(OwnUtilities.getInstance().getResources().getString(R.string.popup_special_item_1), nameLabel.getText()));
		}
		else if(running == false && isBuyHour())
		{
			return PopUpEngine.createPopUp(nameLabel.getText(), 
					String.format(OwnUtilities.getInstance().getResources().getString(R.string.popup_special_item_2), nameLabel.getText(), timerLabel.getText(), 
							util.formatCurrencyShort(price.multiply(BigInteger.valueOf(4)).toString())), OwnUtilities.getInstance().getResources().getString(R.string.text_btn_beli));
		}
		else
		{
			return PopUpEngine.createPopUp(nameLabel.getText(), 
					String.format(OwnUtilities.getInstance().getResources().getString(R.string.popup_special_item_3), nameLabel.getText()));
		}
	}
	
	/**
	 * The window is the whole of hours 16 and 17 on the device's local calendar, so it runs 16:00
	 * to 17:59.
	 */
	public boolean isBuyHour()
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(System.currentTimeMillis()));
		
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH);
		
		return (hour >= 16 && hour <= 17);
	}
	
	/**
	 * Counts down from 36000 seconds. For example, 3725 seconds elapsed leaves 32275, which
	 * formats as "08:57:55".
	 */
	public String formatRemaining()
	{
		long timeNow = SystemClock.elapsedRealtime();
		long elapsedInSeconds = (timeNow - startRealtime)/1000;
		long hours = (10 * 3600 - elapsedInSeconds) / 3600;
		long minutes = ((10 * 3600 - elapsedInSeconds) % 3600) / 60;
		long seconds = ((10 * 3600 - elapsedInSeconds) % 60);
		
		return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
	}
	
	/**
	 * Goes zero or negative once the ten hours pass; callers treat anything not above zero as
	 * expired.
	 */
	public long getRemainingSeconds()
	{
		long timeNow = SystemClock.elapsedRealtime();
		long elapsedInSeconds = (timeNow - startRealtime)/1000;
		return 10 * 3600 - elapsedInSeconds;
	}
	
	public void updatePrice(BigInteger multiplier)
	{
		// price = multiplier × getCost() × 150; a multiplier of 2 and a cost of 100 give 30000.
		price = multiplier.multiply(BigInteger.valueOf(getCost())).multiply(BigInteger.valueOf(150));
		
		if(isActive())
		{
			timerLabel.setText(formatRemaining());
			timerLabel.setX(654);
			currencyIcon.setVisible(false);
		}
		else if(isBuyHour())
		{
			currencyIcon.setVisible(true);
			timerLabel.setText(util.formatCurrencyShort(price.toString()));
			timerLabel.setX(664);
		}
		else
		{
			timerLabel.setText("N/A");
			timerLabel.setX(654);
			currencyIcon.setVisible(false);
		}
	}
	
	@Override
	public void render(OwnGraphics graphics)
	{
		super.render(graphics);
		
		// Runs on every frame: it refreshes the countdown and ends the run on the first frame that
		// sees no time left.
		if(running == true)
		{
			if(getRemainingSeconds() > 0)
			{
				timerLabel.setText(formatRemaining());
			}
			else
			{
				running = false;
				
				if(isBuyHour())
				{
					currencyIcon.setVisible(true);
					timerLabel.setText(util.formatCurrencyShort(price.toString()));
					timerLabel.setX(664);
				}
				else
				{
					timerLabel.setText("N/A");
					timerLabel.setX(654);
					currencyIcon.setVisible(false);
				}
				
				game.onSpecialItemExpired();
			}
		}
	}
	
	/**
	 * Works like the expiry step in render, but first computes the price from multiplier when none
	 * has been set yet.
	 */
	public void checkAvailability(BigInteger multiplier)
	{
		if(running == true)
		{
			if(getRemainingSeconds() > 0)
			{
				timerLabel.setText(formatRemaining());
			}
			else
			{
				running = false;
				
				if(isBuyHour())
				{
					currencyIcon.setVisible(true);
					if(price == null)
					{
						updatePrice(multiplier);
					}
					timerLabel.setText(util.formatCurrencyShort(price.toString()));
					timerLabel.setX(664);
				}
				else
				{
					timerLabel.setText("N/A");
					timerLabel.setX(654);
					currencyIcon.setVisible(false);
				}
				
				game.onSpecialItemExpired();
			}
		}
	}
	
	public boolean tryBuy(PlayerData playerData)
	{
		// A non-negative remainder from spend counts as a successful purchase and starts the
		// ten-hour run.
		BigInteger remainder = playerData.spend(price.toString());
		
		if(remainder.compareTo(BigInteger.ZERO) >= 0)
		{
			setActive(true);
			return true;
		}
		
		return false;
	}
	
	public int getCost()
	{
		return baseCost + randomOffset;
	}
	
	/**
	 * Passing true restarts both clocks at now; passing false only clears the flag and leaves the
	 * labels unchanged.
	 */
	public void setActive(boolean active)
	{
		running = active;
		
		if(active == true)
		{
			startRealtime = SystemClock.elapsedRealtime();
			startWallTime = System.currentTimeMillis();
			
			timerLabel.setText(formatRemaining());
			timerLabel.setX(654);
			currencyIcon.setVisible(false);
		}
	}
	
	public String getActiveString()
	{
		if(running)
		{
			return "1";
		}
		else
		{
			return "0";
		}
	}
	
	public long getStartRealtime()
	{
		return startRealtime;
	}
	
	public long getStartWallTime()
	{
		return startWallTime;
	}
	
	public boolean isActive()
	{
		return running;
	}
	
	/**
	 * Checks the buy button before the N/A button, and only touches on a visible button count.
	 */
	public boolean isClickable()
	{
		if(buyButton.isVisible() && buyButton.handleTouch())
		{
			return true;
		}
		
		if(naButton.isVisible() && naButton.handleTouch())
		{
			return true;
		}
		
		return false;
	}
}
