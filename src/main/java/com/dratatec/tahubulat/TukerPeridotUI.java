/*
 * Builds one shop row: a shared background image fixes the row's size, then a title label, a price
 * label and a buy button are placed at fixed offsets and added as children. The description string
 * picks the variant. If it equals the localized text_btn_gratis string, the row shows that text
 * and a button labelled with text_btn_tonton. Otherwise it shows the formatted amount with a gem
 * icon and a text_btn_beli button. Callers poll isBuyPressed and read the title, price and amount
 * display to act on a purchase.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnDisplayInteger;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnView;

public class TukerPeridotUI extends OwnUIContainer
{
	/**
	 * Loaded once and shared by every row; its width and height become the row's size.
	 */
	private static OwnImage labelImage = new OwnImage("ui/lbl_paketData.png");
	
	private String title;
	private int price;
	private OwnLabel titleLabel;
	private OwnLabel priceLabel;
	private OwnButtonWithEmbededText buyButton;
	private OwnDisplayInteger amountDisplay;
	
	public TukerPeridotUI(int x, int y,String title, String desc, int price, boolean unavailable) 
	{
		super(x, y);
		
		this.price = price;
		this.title = title;
		
		amountDisplay = new OwnDisplayInteger(desc);
		GameUtil gu = GameUtil.getInstance();
		
		OwnUIStaticImage labelImg = new OwnUIStaticImage(labelImage, 0, 0);
		addChild(labelImg);
		setWidth(labelImg.getWidth());
		setHeight(labelImg.getHeight());
		
		titleLabel = new OwnLabel(20, 54, title, gu.adlibFont, 0, 35);
		
		// Compared against the localized resource, so a row counts as free only when desc matches
		// that string exactly in the current language.
		if(desc.compareTo(OwnUtilities.getInstance().getResources().getString(R.string.text_btn_gratis)) == 0)
		{
			priceLabel = new OwnLabel(330, 54, desc, gu.adlibFont, 16777215, 35);
			buyButton = new OwnButtonWithEmbededText(ItemUI.buyButtonImage,
					null, ItemUI.disabledBuyImage, 584, 12, OwnView.Alignment.TOP, 
					MainGame.buttonSound, OwnUtilities.getInstance().getResources().getString(R.string.text_btn_tonton),
					16777215, 0, 0, gu.adlibFont, 30);
		}
		else
		{
			priceLabel = new OwnLabel(330, 54, amountDisplay.toFormattedString(3), gu.adlibFont, 16777215, 35);
			buyButton = new OwnButtonWithEmbededText(ItemUI.buyButtonImage,
					null, ItemUI.disabledBuyImage, 584, 12, OwnView.Alignment.TOP, 
					MainGame.buttonSound, OwnUtilities.getInstance().getResources().getString(R.string.text_btn_beli),
					16777215, 0, 0, gu.adlibFont, 30);
			
			OwnUIStaticImage gemsImage = new OwnUIStaticImage(new OwnImage("2v2/tb2ui_PeridotS.png"), 286, 19);
			addChild(gemsImage);
		}
		
		// Applied after either branch, so it replaces the price text with N/A and disables the
		// button in both the free and the priced variants.
		if(unavailable)
		{
			priceLabel.setText("N/A");
			
			buyButton.setEnabled(false);
		}
		
		addChild(priceLabel);
		addChild(titleLabel);
		addChild(buyButton);
	}
	
	public OwnDisplayInteger getAmountDisplay(){
		return amountDisplay;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public int getPrice()
	{
		return price;
	}
	
	/**
	 * Touches are ignored while the button is hidden; otherwise the button's own handleTouch
	 * decides.
	 */
	public boolean isBuyPressed()
	{
		if(buyButton.isVisible())
			return buyButton.handleTouch();
		return false;
	}
}
