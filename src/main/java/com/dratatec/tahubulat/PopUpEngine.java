/*
 * Builds and drives modal popup dialogs made of a top image, a middle image stretched to fit the
 * body, and a bottom image, plus a title label, optional body text, an Ok button and a close
 * button. Each static factory builds a fresh instance and stacks the three images downward. It
 * then sizes the popup, centres it on screen, and calls applyLayout to place and show or hide the
 * two buttons and rebuild the open animation from the final size. playOpenAnimation reveals the
 * popup after a delay with a scale bounce. render draws everything and polls both buttons each
 * frame. The constructor passes whatever the static button images hold at that moment, so
 * loadImages has to run before the first popup is built.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnCallable;
import com.dratatec.engine.OwnScheduler;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnAnimationListener;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.OwnMultipleAnimation;
import com.dratatec.engine.graphics.OwnSequenceAnimation;
import com.dratatec.engine.graphics.ui.OwnButton;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUIText;
import com.dratatec.engine.graphics.ui.OwnView;
import com.dratatec.engine.sound.OwnBGMPlayer;

public class PopUpEngine extends OwnUIContainer implements OwnAnimationListener{
	
	
	/**
	 * When true, render still draws the children, overlays and content, but neither draws nor
	 * polls the two buttons.
	 */
	public boolean paused = false;
	/**
	 * Set true by the three dismiss methods and by a close-button touch in render; nothing in this
	 * class sets it back to false.
	 */
	private boolean closed = false;
	private OwnAnimation openAnimation;
	private OwnButton closeButton;
	private OwnButton okButton;
    public static OwnImage closeButtonImage;

	
	public static OwnImage okButtonImage;
	/**
	 * Each factory calls dismiss on this before building; render stores the popup here when its Ok
	 * button is touched.
	 */
	private static PopUpEngine activePopUp;
	
	private OwnUIStaticImage topOverlay;
	private OwnUIStaticImage bottomOverlay;
	private OwnUIContainer content;
	private boolean contentFlag;
    private String tag;

	/**
	 * Every factory passes 0 for both sizes, so the animation pivots and button positions computed
	 * here start from a zero size. applyLayout recomputes them once the real width and height are
	 * set.
	 */
	private PopUpEngine(int gWidth, int gHeight) {
		
		super(gWidth, gHeight);
		setVisible(false);
		openAnimation = new OwnSequenceAnimation(
				new OwnMultipleAnimation(
							OwnAnimation.scaleX(this, 1.1f, 0.1f, width/2), 
							OwnAnimation.scaleY(this, 1.1f, 0.1f, height/2)),
				new OwnMultipleAnimation(
							OwnAnimation.scaleX(this, 1f, 0.05f, width/2), 
							OwnAnimation.scaleY(this, 1f, 0.05f, height/2))

		);
		openAnimation.setListener(this);
				
		setX(10);
		setY(GraphicUtilities.getInstance2().getScreenHeight()/2 - height/2);
		
		// Pins the close button 10 px inside the top-right corner.
		closeButton = new OwnButton(closeButtonImage, null, getX()+width-10, getY()+10, OwnView.Alignment.TOPRIGHT, MainGame.buttonSound);
		// Starts with the label "Ok"; factories that take a button string replace it through
		// setText.
		okButton = new OwnButtonWithEmbededText(okButtonImage, null, getX()+(width/2), getY()+height-41, OwnView.Alignment.BOTTOM, MainGame.buttonSound, "Ok", 0x5A1001, 0,0, GameUtil.getInstance().adlibFont, 30);
	}
	
	/**
	 * Passes "Ok" as the button string, which createPopUp treats as an ordinary label, so both the
	 * Ok and close buttons end up shown.
	 */
	public static PopUpEngine createPopUp(String title, String body, boolean centered) {
		return createPopUp(title, body, "Ok", centered);
	}
	
	public static PopUpEngine createPopUp(String title, String body) {
		return createPopUp(title, body, "Ok",true);
	}
	
	public static PopUpEngine createPopUp(String title, String body, String button) {
		return createPopUp(title, body, button, true);
	}
	
	/**
	 * Builds a popup with centered body text; the close button stays hidden.
	 */
	public static PopUpEngine createPopUpWithTitle(String title, String body,String button) {
		
		// Unlike createPopUp, this never calls setText, so a shown Ok button keeps its "Ok" label
		// whatever string is passed.
		if (activePopUp != null)
			activePopUp.dismiss();
		
		PopUpEngine popUp = new PopUpEngine(0, 0);
		
		OwnLabel t= new OwnLabel(364, 70, title, GameUtil.getInstance().adlibFont, 0xFFFFFF,50);
		t.setAlignment(OwnView.Alignment.TOP);
		OwnUIText content = new OwnUIText(30, 160, body, 35, GameUtil.getInstance().comicFont, 698, 0);
		content.setCentered(true);
		
		int spaceHeight = 0;
		int spaceFooter = 125;
		
		OwnUIStaticImage top = new OwnUIStaticImage("ui/popup/pu_top.png", 0,spaceHeight);
		popUp.addChild(top);
		spaceHeight+=top.getHeight();
		
		// An empty string shrinks the footer from 125 to 51 px; "no button" keeps the full 125.
		if(button.compareTo("")==0){
			spaceFooter = 51;
		}
		int popUpWidth = 748;
		// The middle image is 748 px wide and as tall as the wrapped body text plus the footer, so
		// longer text stretches the popup.
		OwnImage imagePop = new OwnImage("ui/popup/pu_mid.png", popUpWidth, content.getHeight()+spaceFooter);
		OwnUIStaticImage middlePopUp = new OwnUIStaticImage(imagePop,0,spaceHeight);
		popUp.addChild(middlePopUp);
		spaceHeight+=middlePopUp.getHeight();
		
		OwnUIStaticImage bottom = new OwnUIStaticImage("ui/popup/pu_bottom.png", 0, spaceHeight);
		popUp.addChild(bottom);
		spaceHeight+=bottom.getHeight();
		
		popUp.addChild(t);
		popUp.addChild(content);
		
		popUp.setWidth(bottom.getWidth());
		// The footer is added once inside the middle image and again here. For example, with a 100
		// px top, 200 px of text and a 50 px bottom, spaceHeight is 100+325+50 = 475 and the
		// height is 600.
		popUp.setHeight(spaceHeight+spaceFooter);
		// Centres on the stacked images' height, not on the padded height set just above.
		popUp.setY(GraphicUtilities.getInstance2().getScreenHeight()/2 - spaceHeight/2);
		popUp.setX(GraphicUtilities.getInstance2().getScreenWidth()/2 - bottom.getWidth()/2);

		// Close is hidden in both branches; only an empty string or "no button" hides the Ok
		// button as well.
		if(button.compareTo("") == 0 || button.compareTo("no button") == 0)
			popUp.applyLayout(false, false);
		else
			popUp.applyLayout(true, false);
		
		
		return popUp;
	}
	
	public void setTag(String tag) {
	    this.tag = tag;
	}
	
	/**
	 * Returns false when no tag was set; when a tag is set, a null argument throws from compareTo.
	 */
	public boolean hasTag(String tag) {
	    if (this.tag == null) {
	        return false;
	    }
	    return this.tag.compareTo(tag) == 0;
	}
	
	public static PopUpEngine createPopUp(String title, String body, String button, boolean centered) {
		
		if (activePopUp != null)
			activePopUp.dismiss();
		
		PopUpEngine popUp = new PopUpEngine(0, 0);
		OwnLabel t= new OwnLabel(364, 70, title, GameUtil.getInstance().adlibFont, 0xFFFFFF,50);
		t.setAlignment(OwnView.Alignment.TOP);
		
		GraphicUtilities gUtil = GraphicUtilities.getInstance2();
		
		// Titles containing the localized starter money box string get a 45 px title instead of 50
		// px.
		String startermoneybox = OwnUtilities.getInstance().getResources().getString(R.string.startermoneybox);
		if(title.contains(startermoneybox)){
			t.setTextSize(45);
		}
		
		OwnUIText content = new OwnUIText(30, 160, body, 35, GameUtil.getInstance().comicFont, 698, 0);
		content.setCentered(centered);
		
		int spaceHeight = 0;
		int spaceFooter = 125;
		
		OwnUIStaticImage top = new OwnUIStaticImage("ui/popup/pu_top.png", 0, spaceHeight);
		popUp.addChild(top);
		spaceHeight+=top.getHeight();
		
		if(button.compareTo("")==0){
			spaceFooter = 51;
		} else {
//			If there is a button, then change the button label.
			((OwnButtonWithEmbededText) popUp.okButton).setText(button);
		}
		int popUpWidth = 748;
		OwnImage imagePop = new OwnImage("ui/popup/pu_mid.png", popUpWidth, content.getHeight()+spaceFooter);
		OwnUIStaticImage middlePopUp = new OwnUIStaticImage(imagePop,0,spaceHeight);
		popUp.addChild(middlePopUp);
		spaceHeight+=middlePopUp.getHeight();
		
		OwnUIStaticImage bottom = new OwnUIStaticImage("ui/popup/pu_bottom.png", 0, spaceHeight);
		popUp.addChild(bottom);
		spaceHeight+=bottom.getHeight();
		
//		Footer + (Top + Mid + Bottom)
		popUp.setWidth(bottom.getWidth());
		popUp.setHeight(spaceHeight+spaceFooter);
		
		popUp.addChild(t);
		popUp.addChild(content);
		
		popUp.setY(gUtil.getScreenHeight()/2 - spaceHeight/2);
		popUp.setX(gUtil.getScreenWidth()/2 - bottom.getWidth()/2);
		boolean okbool = true;
		// "" shows only the close button, "no button" hides both, and any other string shows both
		// with that string as the Ok label.
		if(button.compareTo("") == 0 || button.compareTo("no button") == 0){
			okbool = false;
		}
		
		popUp.applyLayout(okbool, button.compareTo("no button") == 0?false:true);
		
		return popUp;
	}
	
	/**
	 * Shifts the body down by offset+10 and grows the middle image by the same amount. For
	 * example, an offset of 40 places the text at y 210 with a middle image 50 px taller.
	 */
	public static PopUpEngine createPopUpWithOffset(String title, String body, String button, boolean centered, int offset) {
		
		if (activePopUp != null)
			activePopUp.dismiss();
		
		PopUpEngine popUp = new PopUpEngine(0, 0);
		OwnLabel t= new OwnLabel(364, 70, title, GameUtil.getInstance().adlibFont, 0xFFFFFF,50);
		t.setAlignment(OwnView.Alignment.TOP);
		
		String startermoneybox = OwnUtilities.getInstance().getResources().getString(R.string.startermoneybox);
		if(title.contains(startermoneybox)){
			t.setTextSize(45);
		}
		
		OwnUIText content = new OwnUIText(30, 160+offset+10, body, 35, GameUtil.getInstance().comicFont, 698, 0);
		content.setCentered(centered);
		
		int spaceHeight = 0;
		int spaceFooter = 125;
		
		OwnUIStaticImage top = new OwnUIStaticImage("ui/popup/pu_top.png", 0, spaceHeight);
		popUp.addChild(top);
		spaceHeight+=top.getHeight();
		
		if(button.compareTo("")==0){
			spaceFooter = 51;
		} 
		int popUpWidth = 748;
		OwnImage imagePop = new OwnImage("ui/popup/pu_mid.png", popUpWidth, content.getHeight()+spaceFooter+offset+10);
		OwnUIStaticImage middlePopUp = new OwnUIStaticImage(imagePop,0,spaceHeight);
		popUp.addChild(middlePopUp);
		spaceHeight+=middlePopUp.getHeight();
		
		OwnUIStaticImage bottom = new OwnUIStaticImage("ui/popup/pu_bottom.png", 0, spaceHeight);
		popUp.addChild(bottom);
		spaceHeight+=bottom.getHeight();
		
		popUp.setWidth(bottom.getWidth());
		popUp.setHeight(spaceHeight+spaceFooter);
		
		popUp.addChild(t);
		popUp.addChild(content);
		
		// Centres on the full height including the footer, unlike createPopUp, which centres on
		// the stacked images alone.
		popUp.setY(GraphicUtilities.getInstance2().getScreenHeight()/2 - popUp.getHeight()/2);
		popUp.setX(GraphicUtilities.getInstance2().getScreenWidth()/2 - bottom.getWidth()/2);
		
		((OwnButtonWithEmbededText) popUp.okButton).setText(button);
		
		// Uses the same visibility rule as createPopUp; the label set just above is applied even
		// when the button then stays hidden.
		popUp.applyLayout(button.compareTo("") == 0 || button.compareTo("no button") == 0?false:true, button.compareTo("no button") == 0?false:true);
		
		return popUp;
	}
	
	/**
	 * The position is turned into absolute coordinates from the popup's position at the time of
	 * the call, so moving the popup later leaves the overlay where it was.
	 */
	public void setTopOverlay(OwnImage image, int x, int y) {
		topOverlay = new OwnUIStaticImage(image, x+this.x, y+this.y);
	}
	
	public void setBottomOverlay(OwnImage image, int x, int y) {
		bottomOverlay = new OwnUIStaticImage(image, x+this.x, y+this.y);
	}
	
	/**
	 * Reports a click only while the scale is between 0.98 and 1.02, so taps during the open
	 * bounce (0.9 to 1.1 and back to 1) are ignored.
	 */
	public boolean isOkClicked() {
		if (scaleX <= 0.98f || scaleX >= 1.02f)
			return false;
		else if (okButton.isVisible())
			return okButton.handleTouch();
		
		return false;
	}

	public boolean isClosed() {
		return closed;
	}
	
	/**
	 * Closes only when the popup is visible and its close button is shown; returns whether it
	 * closed.
	 */
	public boolean dismissIfCloseShown() {
		if (isVisible() && closeButton.isVisible()) {
			setVisible(false);
			OwnBGMPlayer.getInstance().playSfx(MainGame.closeSound);
			closed = true;
			return true;
		}
		return false;
	}
	
	/**
	 * Closes whenever the popup is visible, whichever buttons are shown.
	 */
	public boolean dismissIfShown() {
		if (isVisible()) {
			setVisible(false);
			OwnBGMPlayer.getInstance().playSfx(MainGame.closeSound);
			closed = true;
			return true;
		}
		return false;
	}
	
	/**
	 * Checks no visibility here; it closes whenever the close button reports a touch.
	 */
	public boolean dismissOnCloseClicked() {
		if (closeButton.handleTouch()) {
			setVisible(false);
			OwnBGMPlayer.getInstance().playSfx(MainGame.closeSound);
			closed = true;
			return true;
		}
		return false;
	}
	
	
	@Override
	public void onFinished(OwnAnimation animation) {
		
	}
	
	@Override
	public void render(OwnGraphics g) {
		// Draws the children first, then the top and bottom overlays and the content, with the
		// buttons last so they sit on top.
		super.render(g);
		if (topOverlay != null)
			topOverlay.render(g);
		
		if(bottomOverlay != null)
			bottomOverlay.render(g);
		
		if(content != null)
			if (contentFlag == true) {
				content.render(g);
			} else {
				content.render(g);
			}		
		
		if (isVisible() && !paused) {
			if (closeButton.isVisible() && closeButton.handleTouch()) {
				setVisible(false);
				OwnBGMPlayer.getInstance().playSfx(MainGame.closeSound);
				closed = true;
			}
			closeButton.render(g);
			// An Ok touch hides the popup but leaves closed false, so isClosed stays false after
			// Ok; callers tell Ok apart through isOkClicked or activePopUp.
			if (okButton.isVisible() && okButton.handleTouch()) {
				setVisible(false);
				activePopUp = this;
				OwnBGMPlayer.getInstance().playSfx(MainGame.closeSound);
			}
			okButton.render(g);
		}
	}
	
	/**
	 * Repeats the placement in applyLayout for use after moving or resizing. The Ok button's y is
	 * height - 82 - its own height; for example, 600 - 82 - 80 places it 438 px below the top.
	 */
	public void layoutButtons() {
		closeButton.setX(getX() +  width - 10);
		closeButton.setY(getY() + 10);
		okButton.setX(getX() +  width/2);
		okButton.setY(getY() + height - 82 - okButton.getHeight());
	}
	
	/**
	 * After a scheduler delay of 0.3, it makes the popup visible at 0.9 scale about its centre,
	 * plays the open sound, and runs the bounce to 1.1 and back to 1.
	 */
	public void playOpenAnimation() {
		new OwnScheduler(new OwnCallable() {
			
			@Override
			public void call() {
				setVisible(true);
				setScaleX(0.9f, width/2);
				setScaleY(0.9f, height/2);
				OwnBGMPlayer.getInstance().playSfx(MainGame.openSound);
				openAnimation.start();
			}
		}, 0.3f);

	}

    public static PopUpEngine createPopUpFromStrings(String encodedTitle, String color,
            String encodedBody, String button)
    {
        // Title and body arrive XOR-masked; line breaks in the body are kept as they are.
        String title = "";
        // The title and the body are unmasked with different keys: 0x07 for each title character
        // and 0x09 for each body character.
        for (int i = 0; i < encodedTitle.length(); i++)
            title += (char) (encodedTitle.charAt(i) ^ 0x07);

        String body = "";
        for (int i = 0; i < encodedBody.length(); i++) {
            if (encodedBody.charAt(i) == '\n') {
                body += "\n";
            } else {
                body += (char) (encodedBody.charAt(i) ^ 0x09);
            }
        }

        // The result goes to createPopUpWithTitle, so the body is always centred and the close
        // button hidden.
        return PopUpEngine.createPopUpWithTitle(title, body, button);
    }

    /**
     * Reads width and height, so it must run after the factory sets the final size. The open
     * animation is rebuilt here so its pivots use the real centre instead of the constructor's
     * zero size.
     */
    private void applyLayout(boolean okBool, boolean closeBool){
    	closeButton.setX(getX() +  width - 10);
		closeButton.setY(getY() + 10);
		okButton.setX(getX() +  width/2);
		okButton.setY(getY() + height - 82 - okButton.getHeight());
		
		if(okBool){
			okButton.setVisible(true);
		} else {
			okButton.hide();
		}
		
		if(closeBool){
			closeButton.setVisible(true);
		} else {
			closeButton.hide();
		}
		
		openAnimation = new OwnSequenceAnimation(
                new OwnMultipleAnimation(
                            OwnAnimation.scaleX(this, 1.1f, 0.1f, width/2),
                            OwnAnimation.scaleY(this, 1.1f, 0.1f, height/2)),
                new OwnMultipleAnimation(
                            OwnAnimation.scaleX(this, 1f, 0.05f, width/2),
                            OwnAnimation.scaleY(this, 1f, 0.05f, height/2))

        );
		openAnimation.setListener(this);
	}
    
    /**
     * The filename is shown as the title text. The middle image is exactly lineHeight tall with no
     * footer, the Ok button is hidden and the close button shown.
     */
    public static PopUpEngine createPopUpWithImage(String filename, int lineHeight){
    	
    	if (activePopUp != null)
			activePopUp.dismiss();
    	
    	PopUpEngine popUp = new PopUpEngine(0, 0);
    	OwnLabel t = new OwnLabel(364, 70, filename, GameUtil.getInstance().adlibFont, 0xFFFFFF,50);
    	t.setAlignment(OwnView.Alignment.TOP);
    	
    	int newHeight = 0;
    	
    	OwnUIStaticImage imageTop = new OwnUIStaticImage("ui/popup/pu_top.png",0,newHeight);
    	popUp.addChild(imageTop);
    	newHeight+=imageTop.getHeight();
    	
    	OwnUIStaticImage imageMid = new OwnUIStaticImage(new OwnImage("ui/popup/pu_mid.png", 748, lineHeight),0,newHeight);
    	popUp.addChild(imageMid);
    	newHeight+=imageMid.getHeight();
    	
    	OwnUIStaticImage imageBottom = new OwnUIStaticImage("ui/popup/pu_bottom.png",0,newHeight);
    	popUp.addChild(imageBottom);
    	newHeight+=imageBottom.getHeight();
    	
    	popUp.addChild(t);
    	
    	popUp.setWidth(imageBottom.getWidth());
    	popUp.setHeight(newHeight);
    	
    	popUp.setY(GraphicUtilities.getInstance2().getScreenHeight()/2 - newHeight/2);
		popUp.setX(GraphicUtilities.getInstance2().getScreenWidth()/2 - imageBottom.getWidth()/2);
    	
		popUp.applyLayout(false, true);
		
    	return popUp;
    }
    
    /**
     * Positioning before sizing works because it uses newHeight and the bottom image width
     * directly. applyLayout runs after the size is set, and the label is set once the button has
     * been made visible.
     */
    public static PopUpEngine createPopUpWithImageAndButton(String title, int imageHeight, String button){
    	
    	if (activePopUp != null)
			activePopUp.dismiss();
    	
    	PopUpEngine popUp = new PopUpEngine(0, 0);
    	OwnLabel t = new OwnLabel(364, 70, title, GameUtil.getInstance().adlibFont, 0xFFFFFF,50);
    	t.setAlignment(OwnView.Alignment.TOP);
    	
    	int newHeight = 0;
    	
    	OwnUIStaticImage imageTop = new OwnUIStaticImage("ui/popup/pu_top.png",0,newHeight);
    	popUp.addChild(imageTop);
    	newHeight+=imageTop.getHeight();
    	
    	OwnUIStaticImage imageMid = new OwnUIStaticImage(new OwnImage("ui/popup/pu_mid.png", 748, imageHeight),0,newHeight);
    	popUp.addChild(imageMid);
    	newHeight+=imageMid.getHeight();
    	
    	OwnUIStaticImage imageBottom = new OwnUIStaticImage("ui/popup/pu_bottom.png",0,newHeight);
    	popUp.addChild(imageBottom);
    	newHeight+=imageBottom.getHeight();
    	
    	popUp.addChild(t);

    	popUp.setY(GraphicUtilities.getInstance2().getScreenHeight()/2 - newHeight/2);
		popUp.setX(GraphicUtilities.getInstance2().getScreenWidth()/2 - imageBottom.getWidth()/2);

		popUp.setWidth(imageBottom.getWidth());
    	popUp.setHeight(newHeight);
    	
    	popUp.applyLayout(true, false);
		((OwnButtonWithEmbededText) popUp.okButton).setText(button);
		
    	return popUp;
    }
    
    public void dismiss() {
    }

	/**
	 * Both buttons are hidden, so the popup closes only through dismissIfShown or by being hidden
	 * directly.
	 */
	public static PopUpEngine createPopUpWithImageNoButton(String title, int lineHeight) {
		if (activePopUp != null)
			activePopUp.dismiss();
    	
    	PopUpEngine popUp = new PopUpEngine(0, 0);
    	OwnLabel t = new OwnLabel(364, 70, title, GameUtil.getInstance().adlibFont, 0xFFFFFF,50);
    	t.setAlignment(OwnView.Alignment.TOP);
    	
    	int newHeight = 0;
    	
    	OwnUIStaticImage imageTop = new OwnUIStaticImage("ui/popup/pu_top.png",0,newHeight);
    	popUp.addChild(imageTop);
    	newHeight+=imageTop.getHeight();
    	
    	OwnUIStaticImage imageMid = new OwnUIStaticImage(new OwnImage("ui/popup/pu_mid.png", 748, lineHeight),0,newHeight);
    	popUp.addChild(imageMid);
    	newHeight+=imageMid.getHeight();
    	
    	OwnUIStaticImage imageBottom = new OwnUIStaticImage("ui/popup/pu_bottom.png",0,newHeight);
    	popUp.addChild(imageBottom);
    	newHeight+=imageBottom.getHeight();
    	
    	popUp.addChild(t);
    	
    	popUp.setWidth(imageBottom.getWidth());
    	popUp.setHeight(newHeight);
    	
    	popUp.setY(GraphicUtilities.getInstance2().getScreenHeight()/2 - newHeight/2);
		popUp.setX(GraphicUtilities.getInstance2().getScreenWidth()/2 - imageBottom.getWidth()/2);
    	
		popUp.applyLayout(false,false);
		
    	return popUp;
	}
	
	/**
	 * The header image starts 100 px above the popup origin and newHeight starts at -100. For
	 * example, with a 300 px header the running height is 200 after the header, so the popup's
	 * height and centring leave the header sticking out above.
	 */
	public static PopUpEngine createMissionPopUp(String title, int imageHeight){
    	
		if (activePopUp != null)
			activePopUp.dismiss();
    	
    	PopUpEngine popUp = new PopUpEngine(0, 0);
    	OwnLabel t = new OwnLabel(404, 70, title, GameUtil.getInstance().adlibFont, 0xFFFFFF,40);
    	t.setAlignment(OwnView.Alignment.TOP);
    	
    	// the mission header sticks out 100 pixels above the popup
    	int newHeight = -100;
    	
    	OwnUIStaticImage imageTop = new OwnUIStaticImage("challange/pu_top_misi.png",0,newHeight);
    	popUp.addChild(imageTop);
    	newHeight+=imageTop.getHeight();
    	
    	OwnUIStaticImage imageMid = new OwnUIStaticImage(new OwnImage("ui/popup/pu_mid.png", 748, imageHeight),0,newHeight);
    	popUp.addChild(imageMid);
    	newHeight+=imageMid.getHeight();
    	
    	OwnUIStaticImage imageBottom = new OwnUIStaticImage("ui/popup/pu_bottom.png",0,newHeight);
    	popUp.addChild(imageBottom);
    	newHeight+=imageBottom.getHeight();
    	
    	popUp.addChild(t);
    	
    	popUp.setWidth(imageBottom.getWidth());
    	popUp.setHeight(newHeight);
    	
    	popUp.setY(GraphicUtilities.getInstance2().getScreenHeight()/2 - newHeight/2);
		popUp.setX(GraphicUtilities.getInstance2().getScreenWidth()/2 - imageBottom.getWidth()/2);
    	
		popUp.applyLayout(false,true);
		
    	return popUp;
    }

	/**
	 * Content is drawn in render after the overlays; clearing contentFlag makes no difference to
	 * how it is drawn there.
	 */
	public void setContent(OwnUIContainer content) {
		this.content = content;
		contentFlag = false;
	}
	
	/**
	 * Loads each button image only while its field is still null, so repeated calls reuse the
	 * first images.
	 */
	public static void loadImages() {
		if (closeButtonImage == null) 
			closeButtonImage = new OwnImage("ui/popup/pu_btnClose.png");
		
		if (okButtonImage == null)
			okButtonImage = new OwnImage("ui/p2_btnActive.png");
	}


	/**
	 * "no button" hides both buttons but keeps the full 125 px footer.
	 */
	public static PopUpEngine createPopUpNoButton(String title, String body) {
		return PopUpEngine.createPopUp(title, body, "no button");
	}
	
	public void hideOkButton(){
		okButton.hide();
	}
	
	public void showOkButton(){
		okButton.setVisible(true);
	}
}
