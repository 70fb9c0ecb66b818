/*
 * A purchasable package row. The name goes through formatLargeNumber. The price either matches the
 * localized free text, giving a watch button and no currency icon, or is formatted as currency
 * beside a buy button and icon. The raw name and price strings are kept for the getters, and
 * isBuyClicked reports touches on the action button.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnView;

public class BeliKuotaUI extends OwnUIContainer
{	
	private String					packageName;
	private String					price;
	
	private OwnLabel				nameLabel;
	private OwnLabel				priceLabel;
	private OwnButtonWithEmbededText	actionButton;
	/**
	 * Static, so every row draws the same background image.
	 */
	private static OwnImage packageBackground = new OwnImage("ui/lbl_paketData.png");
	
	public BeliKuotaUI(int x, int y, String packageName, String price)
	{
		super(x, y);
		this.packageName	= packageName;
		this.price			= price;

		
		GameUtil	gut			= GameUtil.getInstance();
		OwnUIStaticImage backgroundImage	= new OwnUIStaticImage(packageBackground, 0, 0);		
		addChild(backgroundImage);
		this.setWidth(backgroundImage.getWidth());
		this.setHeight(backgroundImage.getHeight());
		nameLabel				= new OwnLabel(20, 54, gut.formatLargeNumber(packageName), gut.adlibFont, 0x000000, 35);
		// Exact, case-sensitive match against the localized free text; any other value is treated
		// as a price.
		if (price.compareTo(OwnUtilities.getInstance().getResources().getString(R.string.text_btn_gratis)) == 0)
		{
			priceLabel			= new OwnLabel(330, 54, price, gut.adlibFont, 0xFFFFFF, 35);
			actionButton		= new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 584, 12, OwnView.Alignment.TOP, MainGame.clickSound,
					OwnUtilities.getInstance().getResources().getString(R.string.text_btn_tonton),  0xFFFFFF, 0, 0.0f, gut.adlibFont, 30);
		}
		else
		{
			priceLabel			= new OwnLabel(330, 54, gut.formatCurrencyShort(price), gut.adlibFont, 0xFFFFFF, 35);
			actionButton		= new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 584, 12, OwnView.Alignment.TOP, MainGame.clickSound, OwnUtilities.getInstance().getResources().getString(R.string.text_btn_beli),
					0xFFFFFF, 0, 0.0f, gut.adlibFont, 30);
			addChild(new OwnUIStaticImage(ItemUI.currencyIcon, 286, 19));
		}
		addChild(priceLabel);
		addChild(nameLabel);	
		addChild(actionButton);
	}
	
	public void setPackageName(String packageName)
	{
		this.packageName	= packageName;
		nameLabel.setText(GameUtil.getInstance().formatLargeNumber(packageName));
	}
	
	/**
	 * Always formats the new price as currency and leaves the action button and currency icon as
	 * the constructor set them.
	 */
	public void setPrice(String price)
	{
		this.price	= price;
		priceLabel.setText(GameUtil.getInstance().formatCurrencyShort(price));
	}
	
	public String getPrice() {
		return price;
	}
	
	public String getPackageName() {
		return packageName;
	}
	/**
	 * A hidden button is never hit-tested and counts as not clicked.
	 */
	public boolean isBuyClicked() 
	{
		if (actionButton.isVisible())
		{
			return actionButton.handleTouch();
		}
		return false;
	}
}
