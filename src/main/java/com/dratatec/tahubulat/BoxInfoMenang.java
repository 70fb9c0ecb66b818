/*
 * A reward box: a background image, a centered title across its width, then one row per Hadiah
 * stacked downward. Each row moves the running y, nextTempY, down by its own height plus 5 pixels.
 * A null or empty array leaves only the title.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUIText;

public class BoxInfoMenang extends OwnUIContainer
{
	
	private String	title;
	
	public BoxInfoMenang(int x, int y, String title, Hadiah[] hadiah)
	{
		super(x, y);
		this.title = title;
		
		OwnUIStaticImage	background		= new OwnUIStaticImage("challange/ui_boxHadiah.png", 0, 0);
		addChild(background);
		this.setWidth(background.getWidth());
		this.setHeight(background.getHeight());

		OwnUIText	laluLabel	= new OwnUIText(0, 38, title, 30, GameUtil.getInstance().comicFont, background.getWidth(), -1);
		laluLabel.setCentered(true);
		addChild(laluLabel);
		

		
		if (hadiah != null && hadiah.length > 0 )
		{
			// The first row starts right below the title text.
			int		nextTempY = laluLabel.getY() + laluLabel.getHeight();
			int		tempWidth = background.getWidth();
			
			for (int i = 0 ; i < hadiah.length; i++)
			{
				// Type 1 gets the coin icon and type 2 the gem icon, both using toFormattedString(4).
				// Any other type gets a centered line of title and full amount.
				if (hadiah[i].getType() == 1)
				{
					// The icon sits 15 above the row y and its text 22 below, 5 pixels right of
					// the icon and as wide as the space left; an icon 50 wide at x 60 puts the
					// text at x 115.
					OwnUIStaticImage iconCoins = new OwnUIStaticImage("ui/p2_iconUang.png", 60, nextTempY - 15 );
					OwnUIText	coinLabel	= new OwnUIText(iconCoins.getX() + 0 + iconCoins.getWidth() + 5, nextTempY + 22, " x "+hadiah[i].getAmount().toFormattedString(4), 30, GameUtil.getInstance().adlibFont, tempWidth - iconCoins.getX() - iconCoins.getWidth(), 0xFF000000);
					addChild(iconCoins);
					addChild(coinLabel);
					
					nextTempY += iconCoins.getHeight() + 5;
				}
				else if (hadiah[i].getType() == 2)
				{
					OwnUIStaticImage iconGem = new OwnUIStaticImage("challange/ic_peridot.png", 60, nextTempY - 15 );
					OwnUIText	gemLabel	= new OwnUIText(iconGem.getX() + 0 + iconGem.getWidth() + 5, nextTempY + 22, " x "+hadiah[i].getAmount().toFormattedString(4), 30, GameUtil.getInstance().adlibFont, tempWidth - iconGem.getX() - iconGem.getWidth(), 0xFF000000);
					addChild(iconGem);
					addChild(gemLabel);
					
					nextTempY += iconGem.getHeight() + 5;
				}
				else
				{
					// Other types use the Hadiah title with toGroupedString rather than
					// toFormattedString(4).
					OwnUIText	awardLabel	= new OwnUIText(0, nextTempY, hadiah[i].getTitle() + " x " + hadiah[i].getAmount().toGroupedString(), 30, GameUtil.getInstance().adlibFont, tempWidth, 0xFF000000);
					awardLabel.setCentered(true);
					addChild(awardLabel);
					
					nextTempY += awardLabel.getHeight() + 5;
				}
			}
		}		
	}
	
}
