/*
 * Builds one reward marker for a Hadiah. It has a big target button with a hidden detail panel
 * beside it, and a small pointer-and-button marker with a hidden claim box. The constructor places
 * every child relative to the container size. It picks the overlay icon from the reward type: 1, 2
 * or 3 get an icon, and other types get none. setState switches the claim box between locked,
 * claimable and claimed. The is...Clicked methods forward touch checks to the buttons, while
 * callers show or hide the two panels through their getters.
 */
package com.dratatec.tahubulat;

import android.graphics.Color;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButton;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUIText;
import com.dratatec.engine.graphics.ui.OwnView;

public class HadiahButton extends OwnUIContainer {

	//STATUS
	private Hadiah reward;
	/**
	 * Holds 0 (locked), 1 (claimable) or 2 (claimed) as written by setState; other numbers are
	 * stored but change nothing on screen.
	 */
	private int state;
	/**
	 * Loaded once here and swapped onto smallButton only when the state becomes 2.
	 */
	private OwnImage checkImage;
	
	private OwnButton bigButton;
	private OwnUIContainer bigContainer;
	private OwnUIContainer smallContainer;
	private OwnButton smallButton;
	private OwnUIContainer claimContainer;
	private OwnUIText claimLabel; 
	private OwnButtonWithEmbededText claimButton;
	
	public HadiahButton(int layout_width, int layout_height, Hadiah hadiah,
			boolean finishedPrevious, boolean finishMain) {
		super(layout_width, layout_height);
		reward = hadiah;
		state = 0;
		
		checkImage = new OwnImage("challange/centang.png");
		
		//BIG BUTTON
		bigButton = new OwnButton(new OwnImage("challange/ui_smallTarget.png"),null, 0, 0, Alignment.CENTER);
		// A type other than 1, 2 or 3 leaves the button with only its base target image.
		if(hadiah.getType() == 1) //DANA
			bigButton.setOverlayImage(new OwnImage("ui/p2_iconUang.png"));
		else if(hadiah.getType() == 2) //PERIDOT
			bigButton.setOverlayImage(new OwnImage("challange/ic_peridot.png"));
		else if (hadiah.getType() == 3) //KADO
			bigButton.setOverlayImage(new OwnImage("challange/ic_kado.png"));
		
		////BIG INFO
		int bigContainerX = 20 - layout_width;
		// Moves the panel left by the layout width minus 20 and lifts it by the button's height;
		// for example, a width of 300 gives x = -280.
		int bigContainerY = -bigButton.getHeight();
		bigContainer = new OwnUIContainer(bigContainerX,bigContainerY);
		
		//POINTER
		OwnUIStaticImage pointerBig = new OwnUIStaticImage("challange/ui_bigInfo_pointer.png", layout_width - 40, layout_height - 24);
		
		//POLOS
		OwnUIStaticImage polosBig = new OwnUIStaticImage("challange/ui_bigInfo_polos.png", 0 , layout_height - 220);
		
		//BLINK
		OwnUIStaticImage blinkBig = new OwnUIStaticImage("challange/ui_bigInfo_blink.png", 0 , layout_height - 220);
		
		//JIKA TERCAPAI
		OwnUIText judulBig = new OwnUIText(60, polosBig.getY() + 40, 
				String.format(
						OwnUtilities.getInstance().getContext().getString(R.string.hadiahsetelahmenang),
						hadiah.getValue()+1+""), 
						30, GameUtil.getInstance().comicFont, polosBig.getWidth()-100, -1);
		// The title wraps within the panel width minus 100 and is centered in that width, starting
		// 40 px below the panel top.
		judulBig.setCentered(true);
		
		// The amount sits 45 px under the title at x 260 and is limited to half the panel width.
		OwnUIText jumlahBig = new OwnUIText(260, judulBig.getY() + 45, 
				hadiah.getAmount()+"", 30, GameUtil.getInstance().adlibFont, polosBig.getWidth()/2, Color.BLACK);
		
		// Shows the "taken" string when finishMain is true, otherwise the reward description, 17
		// px below the amount and wrapped to the amount's clip width.
		OwnUIText awardText = new OwnUIText(jumlahBig.getX(), jumlahBig.getY()+jumlahBig.getHeight()+17,
				(finishMain ?
					OwnUtilities.getInstance().getContext().getString(R.string.diambil):hadiah.getDescription()+""),
					25, GameUtil.getInstance().comicFont, jumlahBig.getClipWidth(), Color.BLACK);
		
		OwnUIStaticImage icon = new OwnUIStaticImage(hadiah.getImage(), 60, judulBig.getY()+10);
		
		
		//ADD CHILD
		if(finishedPrevious)
			bigContainer.addChild(blinkBig);
		else
			bigContainer.addChild(polosBig);
		// Only one of blinkBig or polosBig, chosen by finishedPrevious, joins the panel; both use
		// the same position, so the text offsets fit either one.
		bigContainer.addChild(judulBig);
		bigContainer.addChild(jumlahBig);
		bigContainer.addChild(awardText);
		bigContainer.addChild(icon);
		bigContainer.addChild(pointerBig);
		// The height comes from polosBig even when blinkBig is the image shown, because polosBig
		// is always loaded.
		bigContainer.setHeight(polosBig.getHeight());
		// The panel starts hidden, and nothing in this class shows it; callers do so through
		// getBigContainer.
		bigContainer.setVisible(false);
		
		addChild(bigButton);
		addChild(bigContainer);
		
		////SMALL INFO
		smallContainer = new OwnUIContainer(-40, -20);
		
		//POINTER
		OwnUIStaticImage pointerSmall = new OwnUIStaticImage("challange/ui_smallTarget_pointer.png", 0, 0);
		//SMALL BUTTON
		int smallX = pointerSmall.getX() + 15;
		// Places the small button above the pointer, 15 px to the right and the pointer's height
		// plus 12 px higher.
		int smallY = pointerSmall.getY() - pointerSmall.getHeight() - 12;
		
		smallButton = new OwnButton(new OwnImage("challange/ui_smallTarget.png"),null, smallX, smallY, Alignment.CENTER);
		// Uses the same type-to-overlay mapping as bigButton, so a change to one needs the same
		// change here.
		if(hadiah.getType() == 1) //DANA
			smallButton.setOverlayImage(new OwnImage("ui/p2_iconUang.png"));
		else if(hadiah.getType() == 2) //PERIDOT
			smallButton.setOverlayImage(new OwnImage("challange/ic_peridot.png"));
		else if (hadiah.getType() == 3) //KADO
			smallButton.setOverlayImage(new OwnImage("challange/ic_kado.png"));
		
		//SMALL INFO
		smallContainer.addChild(pointerSmall);
		smallContainer.addChild(smallButton);
		// The width follows the button and the height stacks the pointer and the button, so the
		// marker's bounds cover both.
		smallContainer.setWidth(smallButton.getWidth());
		smallContainer.setHeight(pointerSmall.getHeight() + smallButton.getHeight() );
		
		//CLAIM UI
		OwnImage smallImage = new OwnImage("challange/ui_smallInfo.png");
		// With smallContainer at x -40, the claim box starts at x -90; pointerSmall.getY() is 0,
		// so it sits its own height above the origin.
		int claimX = smallContainer.getX() - 50;
		int claimY =  -pointerSmall.getY() - smallImage.getHeight();
		claimContainer = new OwnUIContainer(claimX, claimY);
		
		//SMALL BOX
		OwnUIStaticImage polos = new OwnUIStaticImage(smallImage, 0, 0);
		OwnUIStaticImage icon2 = new OwnUIStaticImage(hadiah.getImage(), polos.getX() + 10, polos.getY() + 10);
		// Shows "x" plus the amount formatted with toFormattedString(3) until setState(2) replaces
		// the text.
		claimLabel = new OwnUIText(polos.getX(), icon2.getY()+icon2.getHeight()+25, "x"+hadiah.getAmount().toFormattedString(3), 30, GameUtil.getInstance().adlibFont, polos.getWidth(), Color.BLACK);
		claimLabel.setCentered(true);
		
		OwnImage btnImage = new OwnImage("challange/ui_smallInfo_btn.png");
		claimButton = new OwnButtonWithEmbededText(btnImage, null, 
				claimLabel.getX()+67, claimLabel.getY()+10, 
				OwnView.Alignment.BOTTOM, 
				OwnUtilities.getInstance().getContext().getString(R.string.ambil), 
				16777215, 0, 0f, GameUtil.getInstance().adlibFont, 20);
		
		//ADD CHILD
		claimContainer.addChild(polos);
		claimContainer.addChild(icon2);
		claimContainer.addChild(claimLabel);
		claimContainer.addChild(claimButton);
		// The button starts hidden; only setState(1) makes it visible.
		claimButton.hide();
		claimContainer.setHeight(polos.getHeight());
		// While the claim box is hidden, isClaimClicked reports false without asking the button.
		claimContainer.setVisible(false);
		
		addChild(smallContainer);
		addChild(claimContainer);
		
		// Runs the locked layout only after claimButton, claimLabel and smallButton exist;
		// setState dereferences all three.
		setState(0);
	}
	
	//0 = LOCKED, 1 = CLAIMABLE, 2 = CLAIMED
	public void setState(int newState)
	{
		// State 2 is one-way: it replaces the label text and the overlay and disables smallButton,
		// and a later 0 or 1 restores none of these.
		state = newState;
		if(state == 1)
		{
			claimButton.setVisible(true);
			// While claimable, the button takes the label's place in the box.
			claimLabel.hide();
		}
		else if(state == 0)
		{
			claimButton.setVisible(false);
			claimLabel.setVisible(true);
		}
		else if(state == 2)
		{
			claimButton.setVisible(false);
			claimLabel.setVisible(true);
			claimLabel.setText(OwnUtilities.getInstance().getContext().getString(R.string.diambil));
			smallButton.setOverlayImage(checkImage);
			smallButton.setEnabled(false);
		}
	}
	
	public OwnButton getBigButton() {
		return bigButton;
	}

	public OwnUIContainer getSmallContainer() {
		return smallContainer;
	}
	
	public boolean isBigButtonClicked()
	{
		return bigButton.handleTouch();
	}
	
	public boolean isSmallButtonClicked()
	{
		return smallButton.handleTouch();
	}
	
	public boolean isClaimClicked()
	{
		// The && short-circuit means claimButton.handleTouch is not called at all while the claim
		// box is hidden.
		return claimContainer.isVisible() && claimButton.handleTouch();
	}
	
	public OwnUIContainer getBigContainer() {
		return bigContainer;
	}

	public OwnUIContainer getClaimContainer() {
		return claimContainer;
	}
	
	public int getState() {
		return state;
	}
}
