/*
 * One upgrade row driven by a WifiUpgradeData, showing the level label, description, icon and next
 * price from that object. It keeps a buy button and a max button at the same spot, and exactly one
 * of the two is visible, depending on whether getNextLabel equals the localized max text. refresh
 * re-reads the same data object, and isBuyClicked only reports touches on the visible buy button.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUIText;
import com.dratatec.engine.graphics.ui.OwnView;

public class BeliModemUI extends OwnUIContainer
{	
	
	protected GameUtil			util	= GameUtil.getInstance();	
	
	protected OwnLabel			nameLabel;
	protected OwnUIText			descText;
	protected OwnLabel			priceLabel;
	protected OwnButtonWithEmbededText	buyButton;
	protected OwnButtonWithEmbededText	maxButton;
	protected OwnUIStaticImage		iconImage;
	protected OwnUIStaticImage		currencyIcon;	
	
	private WifiUpgradeData			data;

	public BeliModemUI(int x, int y, WifiUpgradeData upgradeData)
	{	
		super(x, y);		
		this.data 			= upgradeData;
		
		//populate main container		
		OwnUIStaticImage	container	= new OwnUIStaticImage(new OwnImage("ui/pindah kota/labelKota.png"), 0, 0);
		addChild(container);
		setWidth(container.getWidth());
		setHeight(container.getHeight());
				
		nameLabel	= new OwnLabel(137, 47, upgradeData.getLevelLabel(), util.adlibFont, 0, 35);
		descText	= new OwnUIText(137, 86, upgradeData.getDescription(), 27, util.comicFont, 355, 0);
		String priceText = upgradeData.getNextLabel();
		// Created with the formatted price, then overwritten below once the max check has run.
		priceLabel	= new OwnLabel(584, 52, util.formatCurrencyShort(priceText), util.adlibFont, 0xFFFFFF, 35);
		priceLabel.setAlignment(OwnView.Alignment.TOP);
		
		buyButton	= new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 584, 66, OwnView.Alignment.TOP, MainGame.clickSound, 
				OwnUtilities.getInstance().getResources().getString(R.string.text_btn_beli),  0xFFFFFF, 0, 0.0f, util.adlibFont, 30);
		// Same position as buyButton, drawn with the disabled image; the two replace each other.
		maxButton	= new OwnButtonWithEmbededText(ItemUI.disabledBuyImage, null, 584, 66, OwnView.Alignment.TOP, MainGame.clickSound,
				OwnUtilities.getInstance().getResources().getString(R.string.text_max),  0xFFFFFF, 0, 0.0f, util.adlibFont, 30);
		
		iconImage	= new OwnUIStaticImage(upgradeData.getIcon(), 13, 12);
		
		addChild(iconImage);
		addChild(nameLabel);
		addChild(descText);
		addChild(priceLabel);	
		addChild(buyButton);
		addChild(maxButton);
		
		// The max text is shown as is, since formatCurrencyShort is only applied to a real price.
		if (priceText.compareTo(OwnUtilities.getInstance().getResources().getString(R.string.text_max)) == 0)
		{
			priceLabel.setText(priceText);
			buyButton.hide();
			maxButton.setVisible(true);
		}
		else
		{
			priceLabel.setText(util.formatCurrencyShort(priceText));
			buyButton.setVisible(true);
			maxButton.hide();
		}
		
		currencyIcon = new OwnUIStaticImage(ItemUI.currencyIcon, 490, 15);
		addChild(currencyIcon);
	
	}
	
	/**
	 * Repeats the constructor's button switch and reloads name, description and icon; the currency
	 * icon stays shown in both states.
	 */
	public void refresh()
	{
		String priceText = data.getNextLabel();
		
		if (priceText.compareTo(OwnUtilities.getInstance().getResources().getString(R.string.text_max)) == 0)
		{
			priceLabel.setText(priceText);
			buyButton.hide();
			maxButton.setVisible(true);
		}
		else
		{
			priceLabel.setText(util.formatCurrencyShort(priceText));
			buyButton.setVisible(true);
			maxButton.hide();
		}
		nameLabel.setText(data.getLevelLabel());
		descText.setText(data.getDescription());
		iconImage.setImage(data.getIcon());
	}
	
	public boolean isBuyClicked() 
	{
		// Short-circuits so the button is not hit-tested while it is hidden for the max label.
		return buyButton.isVisible() && buyButton.handleTouch();
	}
	
}
