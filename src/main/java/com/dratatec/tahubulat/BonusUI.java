/*
 * A free-bonus row with a title, description, icon, free label and two buttons sharing one spot.
 * The title gets an " x2" suffix from the bonusTypes count, and the options array is kept for
 * lookup by index.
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

public class BonusUI extends OwnUIContainer
{	
	
	private String				suffix;
	
	private String[]			options;
	
	private OwnLabel			titleLabel;
	private OwnUIText			descText;
	private OwnLabel			freeLabel;
	private OwnButtonWithEmbededText	wantButton;	
	private OwnButtonWithEmbededText	checkButton;
	public BonusUI(int x, int y, String[] options, String title, String desc, OwnImage icon, int[] bonusTypes)
	{	
		super(x, y);		
		// Counts entries other than 2; only a count of exactly two adds the suffix. {1,3,2} gives
		// 2 and " x2", {1,2,2} gives 1 and {1,3,4} gives 3, both without it.
		int amount = 0;
		for (int i =0; i < bonusTypes.length;i ++)
		{
			if (bonusTypes[i] != 2)amount += 1;
			}
		if (amount == 2)suffix = " x2";
		else suffix = "";
		
		this.options		= options;
		GameUtil	gut		= GameUtil.getInstance();
		OwnUIStaticImage	container	= new OwnUIStaticImage(ItemUI.titleImage, 0, 0);
		addChild(container);
		setWidth(container.getWidth());
		setHeight(container.getHeight());
		
		this.titleLabel	= new OwnLabel(137, 47, title + suffix, gut.adlibFont, 0, 35);
		this.descText	= new OwnUIText(137, 86, desc, 30, gut.comicFont, 415, 0);
		String priceText = OwnUtilities.getInstance().getResources().getString(R.string.text_btn_gratis);
		this.freeLabel	= new OwnLabel(644, 52, priceText, gut.adlibFont, 0xFFFFFF, 35);
		this.freeLabel.setAlignment(OwnView.Alignment.TOP);
		this.wantButton	= new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 644, 66, OwnView.Alignment.TOP, MainGame.clickSound,
				OwnUtilities.getInstance().getResources().getString(R.string.text_btn_mau),
				0xFFFFFF, 0, 0.0f, gut.adlibFont, 30);
		this.checkButton	= new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 644, 66, OwnView.Alignment.TOP, MainGame.clickSound,
				OwnUtilities.getInstance().getResources().getString(R.string.text_btn_cek),
				0xFFFFFF, 0, 0.0f, gut.adlibFont, 30);
		
		OwnUIStaticImage	iconImage		= new OwnUIStaticImage(icon, 13, 12);
		addChild(iconImage);
		addChild(titleLabel);
		addChild(descText);
		addChild(freeLabel);	
		addChild(wantButton);
		addChild(checkButton);
		
		// Both buttons share a spot, so the check button is hidden to leave only the want button
		// shown.
		checkButton.hide();
		
	}
	
	/**
	 * Tests the want button first and the check button only if want is hidden; with both hidden it
	 * returns false.
	 */
	public boolean isButtonClicked() 
	{
		if (wantButton.isVisible())
		{
			return wantButton.handleTouch();
		}
		else if (checkButton.isVisible())
		{
			return checkButton.handleTouch();
		}
		return false;
	}

	/**
	 * Returns the label text, so the " x2" suffix is included when it was added.
	 */
	public String getTitle()
	{
		return titleLabel.getText();
	}
	
	/**
	 * Indexes the constructor's array directly; an index outside it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getOption(int index) 
	{
		return options[index];		
	}
	
}
