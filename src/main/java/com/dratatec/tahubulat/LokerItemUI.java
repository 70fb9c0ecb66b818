/*
 * Shows a card for a cooldown action, built from a local price or from in-app purchase data. state
 * moves from idle (0) to cooldown (1) through startCooldown, to ready (2) when render finds
 * durationSec seconds passed since startTime, and back to idle through resetCooldown. Without
 * purchase data, the price is the base price × 1.25^level, and each cooldown start raises level.
 * With purchase data, the store price text is shown and the price value is "0".
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUIText;
import com.dratatec.engine.graphics.ui.OwnView;

import java.math.BigDecimal;

public class LokerItemUI extends OwnUIContainer
{
	private GameUtil util;
	private OwnLabel titleLabel;
	private OwnUIText descText;
	private OwnLabel priceLabel;
	private OwnButtonWithEmbededText actionButton;
	private OwnButtonWithEmbededText secondaryButton;
	private OwnUIStaticImage lockImage;
	private OwnUIStaticImage frameImage;
	private long startTime;
	private String basePriceStr;
	private String priceStr;
	/**
	 * Cooldown length in seconds; render compares it with the whole seconds elapsed since
	 * startTime, which is in milliseconds.
	 */
	private long durationSec;
	private OwnImage icon;
	private int level;
	private int state;
	private IAPData iapData;
	
	//0 : Idle
	//1 : Cooldown
	//2 : Ready
	
	public String titleKey;
	public String subtitleKey;
	public int lastCount;
	public int count;
	
	public String getPriceText()
	{
		return priceLabel.getText();
	}
	
	public String getPriceValue()
	{
		return priceStr;
	}
	
	public String getTitleText()
	{
		return titleLabel.getText();
	}
	
	public OwnImage getIcon()
	{
		return icon;
	}
	
	public LokerItemUI(int x, int y, OwnImage icon, String title, String desc, String initPrice, int level, long duration, long startTime, int state, String titldKey, int count, int lastCount, String subtitleKey, IAPData iapData)
	{
		super(x, y);
		
		this.iapData = iapData;
		this.icon = icon;
		this.titleKey = titldKey;
		this.subtitleKey = subtitleKey;
		this.lastCount = lastCount;
		this.count = count;
		this.state = state;
		this.durationSec = duration;
		this.startTime = startTime;
		this.level = level;
		this.basePriceStr = initPrice;
		
		util = GameUtil.getInstance();
		
		OwnUIStaticImage cardBase = new OwnUIStaticImage(WifiItemUI.backgroundImage, 0, 0);
		addChild(cardBase);
		
		setWidth(cardBase.getWidth());
		setHeight(cardBase.getHeight());
		
		if(iapData != null)
		{
			// Purchase data of type "title" uses the jobfair string in place of the product's own
			// title.
			if(iapData.getType().compareTo("title") == 0)
			{
				titleLabel = new OwnLabel(137, 47,
						OwnUtilities.getInstance().getResources().getString(R.string.jobfair), util.adlibFont, 0, 35);
			}
			else
			{
				titleLabel = new OwnLabel(137, 47, iapData.getTitle(), util.adlibFont, 0, 35);
			}
		}
		else
		{
			titleLabel = new OwnLabel(137, 47, title, util.adlibFont, 0, 35);
		}
		
		descText = new OwnUIText(137, 86, desc, 30, util.comicFont, 415 ,0);
		
		actionButton = new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 644, 66, OwnView.Alignment.TOP, MainGame.buttonSound, OwnUtilities.getInstance().getResources().getString(R.string.lakukan), 0xFFFFFF, 0, 0.0f, util.adlibFont, 30);
		secondaryButton = new OwnButtonWithEmbededText(ItemUI.disabledBuyImage, null, 644, 66, OwnView.Alignment.TOP, MainGame.buttonSound, OwnUtilities.getInstance().getResources().getString(R.string.lakukan), 0xFFFFFF, 0, 0.0f, util.adlibFont, 30);
		
		String displayPrice;
		if(iapData != null)
		{
			displayPrice = iapData.getPrice();
			priceStr = "0";
			// Owning the product restarts the start time at now and takes the cooldown branch
			// below.
			if(IAPManager.getInstance().ownsItem(iapData.getProductId()))
			{
				this.startTime = System.currentTimeMillis();
				state = 1;
			}
		}
		else
		{
			lockImage = new OwnUIStaticImage(ItemUI.currencyIcon, 555, 15);
			addChild(lockImage);
			
			// The price is truncated toward zero: "1000" at level 2 gives 1000 × 1.5625 = 1562.5,
			// shown as 1562.
			priceStr = new BigDecimal(initPrice).multiply(BigDecimal.valueOf(1.25).pow(level)).toBigInteger().toString();
			displayPrice = GameUtil.getInstance().formatCurrencyShort(priceStr);
		}
		
		secondaryButton.hide();
		
		if(state == 1)
		{
			actionButton.setText(OwnUtilities.getInstance().getResources().getString(R.string.info));
			// lockImage exists only without purchase data, so each use of it is guarded this way.
			if(iapData == null)
			{
				lockImage.hide();
			}
		}
		
		priceLabel = new OwnLabel(644, 52, displayPrice, util.adlibFont, 0xFFFFFF, 35);
		priceLabel.setAlignment(OwnView.Alignment.TOP);
		
		// A price of "N/A" shows the disabled button in place of the action button.
		if(displayPrice.compareTo("N/A") == 0)
		{
			actionButton.hide();
			secondaryButton.setVisible(true);
		}
		
		if(iapData == null)
		{
			priceLabel.setX(664);
		}
		
		frameImage = new OwnUIStaticImage(icon, 13, 12);
		
		addChild(frameImage);
		addChild(titleLabel);
		addChild(descText);
		addChild(priceLabel);
		addChild(actionButton);
		addChild(secondaryButton);
	}
	
	/**
	 * Builds a card with no purchase data, so the local price formula and lock icon apply.
	 */
	public LokerItemUI(int x, int y, OwnImage icon, String title, String desc, String initPrice, int level, long duration, long startTime, int state, String titldKey, int count, int lastCount, String subtitleKey)
	{
		this(x, y, icon, title, desc, initPrice, level, duration, startTime, state, titldKey, count, lastCount, subtitleKey, null);
	}
	
	@Override
	public void render(OwnGraphics g)
	{
		// The countdown text is set before super.render, so a switch to ready shows in the same
		// frame.
		if(state == 1)
		{
			priceLabel.setText(GameUtil.getInstance().formatCountdown(startTime, durationSec));
		
			if((System.currentTimeMillis() - startTime)/1000 >= durationSec)
			{
				state = 2;
				priceLabel.setText(OwnUtilities.getInstance().getResources().getString(R.string.text_tersedia));
				actionButton.setText(OwnUtilities.getInstance().getResources().getString(R.string.text_btn_ambil));
				actionButton.setVisible(true);
				secondaryButton.hide();
			}
		}
		
		super.render(g);
	}
	
	public void startCooldown()
	{
		actionButton.setText(OwnUtilities.getInstance().getResources().getString(R.string.info));
		state = 1;
		// Raising level here makes the next resetCooldown price 25% higher.
		level++;
		startTime = System.currentTimeMillis();
		
		if(iapData == null)
		{
			lockImage.hide();
		}
	}
	
	public long getStartTime()
	{
		return startTime;
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public int getState()
	{
		return state;
	}
	
	/**
	 * Returns to idle and, without purchase data, recomputes the price from the base price at the
	 * current level.
	 */
	public void resetCooldown()
	{
		state = 0;
		
		if(iapData == null)
		{
			priceStr = new BigDecimal(basePriceStr).multiply(BigDecimal.valueOf(1.25).pow(level)).toBigInteger().toString();
			String priceDisplay = GameUtil.getInstance().formatCurrencyShort(priceStr);
			
			priceLabel.setText(priceDisplay);
			lockImage.setVisible(true);
		}
		
		actionButton.setText(OwnUtilities.getInstance().getResources().getString(R.string.lakukan));
	}
	
	public boolean isActionClickable()
	{
		return (actionButton.isVisible() && actionButton.handleTouch());
	}
}
