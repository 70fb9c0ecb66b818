/*
 * A row built from a fixed background image, an icon chosen by the hargaTahu flag, a title label
 * and a transfer button whose text can be replaced or reset. Touches are tested through
 * handleButtonDrag, which shifts the button by the caller's stage offset only for the hit test.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnView;

public class BankUI extends OwnUIContainer
{	
	private OwnLabel			titleLabel;
	private OwnButtonWithEmbededText	transferButton;	
	private OwnUIStaticImage		iconImage;
	
	public BankUI(int x, int y, String title, boolean hargaTahu)
	{	
		super(x, y);		
		GameUtil	gut		= GameUtil.getInstance();
		OwnUIStaticImage	container	= new OwnUIStaticImage(new OwnImage("ui/pindah kota/labelBank.png"), 0, 0);
		addChild(container);
		setWidth(container.getWidth());
		setHeight(container.getHeight());
		
		this.titleLabel	= new OwnLabel(137, 54, title, gut.adlibFont, 0, 35);
		this.transferButton	= new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 584, 12, OwnView.Alignment.TOP, MainGame.clickSound, OwnUtilities.getInstance().getResources().getString(R.string.transfer),  
				0xFFFFFF, 0, 0.0f, gut.adlibFont, 30);
		
		// hargaTahu picks between two icon images; setIcon can replace either later.
		iconImage		= new OwnUIStaticImage(new OwnImage(hargaTahu ? "ui/pindah kota/icValas.png" : "ui/pindah kota/icBank.png"), 13, 29);
		addChild(iconImage);	
		addChild(titleLabel);
		addChild(transferButton);
	}
	
	public void setIcon(OwnImage image) {
		this.iconImage.setImage(image);
	}

	public void resetTransferText() {
		transferButton.setText(OwnUtilities.getInstance().getResources().getString(R.string.transfer));		
	}	
	public void setButtonText(String text) {
		transferButton.setText(text);		
	}
	public void setButtonInfo() {
		transferButton.setText("Info");
	}

	/**
	 * Moves the button by the offset so handleTouch tests its on-screen position, then restores
	 * the stored coordinates on both paths. For example, a button at x 584 with offset 100 is
	 * tested at 684 and returned to 584. A hidden button returns false.
	 */
	public boolean handleButtonDrag(int stageOffsetX, int stageOffsetY) 
	{
		if (transferButton.isVisible())	{
			int tempX	= transferButton.getX();
			int tempY	= transferButton.getY();
			transferButton.setX(stageOffsetX + tempX);
			transferButton.setY(stageOffsetY + tempY);
			if (transferButton.handleTouch()) {
				transferButton.setX(tempX);
				transferButton.setY(tempY);
				return true;
			}
			transferButton.setX(tempX);
			transferButton.setY(tempY);
		}
		return false;
	}
}
