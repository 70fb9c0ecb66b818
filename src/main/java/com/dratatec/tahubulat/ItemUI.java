/*
 * Builds a shop row for one UpgradeData. The row holds a title background, an icon, a name, a
 * description, a price with a currency icon, and a buy button. A disabled "n/a" button replaces
 * the buy button once the upgrade's next label reads "MAX". Shared images are static, so
 * loadImages must run before any row is built, and the use...Currency methods change the icon that
 * later rows pick up. handleTouch flips the optional show/hide toggle and reports buy presses;
 * after a purchase, applyPlayerData or refresh re-reads the upgrade to update the row. A row whose
 * upgrade has a non-empty required code reports itself invisible, which stops both rendering and
 * buying.
 */
package com.dratatec.tahubulat;

import android.util.Log;

import com.dratatec.engine.OwnTouchHelper;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUIText;
import com.dratatec.engine.graphics.ui.OwnView;

public class ItemUI extends OwnUIContainer {

	//UI
	protected static OwnImage buyButtonImage;
	protected static OwnImage disabledBuyImage;
	protected static OwnImage titleImage;
	protected static OwnImage currencyIcon;
	private static OwnImage showImage;
	private static OwnImage hideImage;
	
	/**
	 * Disposes the current shared icon first, so loadImages must already have run.
	 */
	public static void useKoreaCurrency()
	{
		currencyIcon.dispose();
		currencyIcon = new OwnImage("korea/p2_iconUangWon.png");
	}
	
	public static void useDubaiCurrency()
	{
		currencyIcon.dispose();
		currencyIcon = new OwnImage("dubai/p2_uangAmber.png");
	}
	
	/**
	 * Unlike the other currency setters it disposes nothing, so it also works when no icon has
	 * been loaded yet.
	 */
	public static void useDefaultCurrency()
	{
		currencyIcon = new OwnImage("ui/p2_iconUang.png");
	}
	
	public static void useMajapahitCurrency()
	{
		currencyIcon.dispose();
		currencyIcon = new OwnImage("majapahit/p2_iconUangMajapahit.png");
	}
	
	public static void useStoneAgeCurrency()
	{
		currencyIcon.dispose();
		currencyIcon = new OwnImage("purba/p2_iconUangJamanBatu.png");
	}
	
	/**
	 * Must run before any ItemUI constructor, which reads titleImage for its size and currencyIcon
	 * for the price icon.
	 */
	public static void loadImages()
	{
		buyButtonImage = new OwnImage("ui/ui_btnBeli.png");
		disabledBuyImage = new OwnImage("ui/p2_btnBeliDisabled.png");
		titleImage = new OwnImage("ui/ui_lblItemUpgrade.png");
		currencyIcon = new OwnImage("ui/p2_iconUang.png");
		
		showImage = new OwnImage("ui/vis_muncul.png");
		hideImage = new OwnImage("ui/vis_hide.png");
	}
	
	//VARS
	protected UpgradeData upgrade;
	
	//PROTECTED
	protected GameUtil gameUtil;
	
	protected OwnLabel nameLabel;
	protected OwnUIText descText;
	protected OwnLabel priceLabel;
	protected OwnButtonWithEmbededText buyButton;
	protected OwnButtonWithEmbededText maxedButton;
	
	protected OwnUIStaticImage iconImage;
	
	protected OwnUIStaticImage currencyImage;
	
	/**
	 * Set only by the toggle constructor; the other constructor leaves it false, so isToggleOn
	 * reports true for that row.
	 */
	private boolean hasToggle;
	private OwnUIStaticImage showIcon;
	private OwnUIStaticImage hideIcon;
	
	private boolean toggleOn;
	
	/**
	 * The row's size is reset to the title image size, so layout_width and layout_height matter
	 * only to the super call.
	 */
	public ItemUI(int layout_width, int layout_height, UpgradeData upgrade) {
		super(layout_width, layout_height);

		this.upgrade = upgrade;
		
		gameUtil = GameUtil.getInstance();
		
		OwnUIStaticImage title = new OwnUIStaticImage(titleImage, 0, 0);
		addChild(title);
		setWidth(title.getWidth());
		setHeight(title.getHeight());
		
		nameLabel = new OwnLabel(137, 47, upgrade.getLevelLabel(), gameUtil.adlibFont, 0, 35);

		descText = new OwnUIText(137, 86, upgrade.getDescription(), 30, gameUtil.comicFont, 410, 0);
		
		String nextCostStr = upgrade.getNextLabel();
		int yCurrency = 52;
		priceLabel = new OwnLabel(664, yCurrency, gameUtil.formatCurrencyShort(nextCostStr), gameUtil.adlibFont, 16777215, 35);
		priceLabel.setAlignment(Alignment.TOP);
				
		buyButton = new OwnButtonWithEmbededText(buyButtonImage, null, 
				644, 66, 
				Alignment.TOP, MainGame.clickSound, upgrade.getButtonText(), 16777215, 0, 
				0f, gameUtil.adlibFont, 30);

		// Sits at the same spot as buyButton; the "MAX" check below keeps just one of the two
		// visible.
		maxedButton = new OwnButtonWithEmbededText(disabledBuyImage, null, 
				644, 66, 
				Alignment.TOP, MainGame.clickSound, 
				OwnUtilities.getInstance().getContext().getString(R.string.text_na), 
				16777215, 0, 
				0f, gameUtil.adlibFont, 30);
		
		//ICON
		iconImage = new OwnUIStaticImage(upgrade.getIcon(), 13, 12);
		addChild(iconImage);
		
   		addChild(nameLabel);
   		addChild(descText);
   		addChild(priceLabel);
   		addChild(buyButton);
   		addChild(maxedButton);
   		
		currencyImage = new OwnUIStaticImage(currencyIcon, 555, 15);
		addChild(currencyImage);
		
		// "MAX" from getNextLabel marks the last level; maxedButton replaces buyButton.
		if(nextCostStr.compareTo("MAX") == 0)
		{
			//HIDE
			buyButton.hide();
			currencyImage.hide();
			// While maxed, the price text moves 10 px right because the currency icon beside it is
			// hidden.
			priceLabel.setX(654);
			maxedButton.setVisible(true);
		}
		else
		{
			maxedButton.hide();
		}
	}

	/**
	 * Builds the same row as the other constructor, plus show/hide icons added before the text
	 * children.
	 */
	public ItemUI(int layout_width, int layout_height, UpgradeData upgrade, boolean hasToggle, boolean toggleOn) {
		super(layout_width, layout_height);

		this.upgrade = upgrade;
		
		gameUtil = GameUtil.getInstance();
		
		OwnUIStaticImage title = new OwnUIStaticImage(titleImage, 0, 0);
		addChild(title);
		setWidth(title.getWidth());
		setHeight(title.getHeight());
		
		nameLabel = new OwnLabel(137, 47, upgrade.getLevelLabel(), gameUtil.adlibFont, 0, 35);

		descText = new OwnUIText(137, 86, upgrade.getDescription(), 30, gameUtil.comicFont, 410, 0);
		
		String nextCostStr = upgrade.getNextLabel();
		int yCurrency = 52;
		priceLabel = new OwnLabel(664, yCurrency, gameUtil.formatCurrencyShort(nextCostStr), gameUtil.adlibFont, 16777215, 35);
		priceLabel.setAlignment(Alignment.TOP);
				
		buyButton = new OwnButtonWithEmbededText(buyButtonImage, null, 
				644, 66, 
				Alignment.TOP, MainGame.clickSound, upgrade.getButtonText(), 16777215, 0, 
				0f, gameUtil.adlibFont, 30);

		maxedButton = new OwnButtonWithEmbededText(disabledBuyImage, null, 
				644, 66, 
				Alignment.TOP, MainGame.clickSound, 
				OwnUtilities.getInstance().getContext().getString(R.string.text_na), 
				16777215, 0, 
				0f, gameUtil.adlibFont, 30);
		
		//ICON
		iconImage = new OwnUIStaticImage(upgrade.getIcon(), 13, 12);
		addChild(iconImage);
		
		if(hasToggle)
		{
			this.hasToggle = true;
			// height is already the title image height here, so both icons sit 47 px above the
			// bottom edge, one on top of the other.
			showIcon = new OwnUIStaticImage(showImage, 13, height - 47);
			addChild(showIcon);
			hideIcon = new OwnUIStaticImage(hideImage, 13, height - 47);
			addChild(hideIcon);
			
			this.toggleOn = toggleOn;
			
			// At level -1 both icons are hidden and toggleOn is forced true, so an unbought
			// upgrade counts as shown; handleTouch ignores the toggle until the level is above -1.
			if(upgrade.level == -1)
			{
				hideIcon.hide();
				showIcon.hide();
				this.toggleOn = true;
			}
			else if(toggleOn)
			{
				hideIcon.hide();
			}
			else
			{
				showIcon.hide();
			}
		}
		else
			this.hasToggle = false;
		
   		addChild(nameLabel);
   		addChild(descText);
   		addChild(priceLabel);
   		addChild(buyButton);
   		addChild(maxedButton);
   		
		currencyImage = new OwnUIStaticImage(currencyIcon, 555, 15);
		addChild(currencyImage);
		
		if(nextCostStr.compareTo("MAX") == 0)
		{
			//HIDE
			buyButton.hide();
			currencyImage.hide();
			priceLabel.setX(654);
			maxedButton.setVisible(true);
		}
		else
		{
			maxedButton.hide();
		}
		
	}	
	
	 /**
	  * Rows without a toggle always report on.
	  */
	 public boolean isToggleOn() {
		if(!hasToggle)
			return true;
		return toggleOn;
	}

	public boolean isBuyable()
	{
		return !upgrade.isMaxed();
	}
	
	/**
	 * Skips drawing when isVisible is false, which includes the required-code case, and otherwise
	 * draws the children in list order.
	 */
	@Override
	public void render(OwnGraphics g) {
		if(!isVisible())
			return;
		for(OwnView childView: getChildren())
		{
			childView.render(g);
		}
	}
	
	public boolean handleTouch()
	{
		//TOGGLE
		if(hasToggle && upgrade.level > -1 && OwnTouchHelper.getInstance().isTouched(getScreenX()+13, getScreenY()+55, 81, 81))
		{
			// The hit box is 81x81 at (13,55) from the row's screen corner; flipping does not
			// consume the touch, so the same touch still reaches the buy button check.
			toggleOn = !toggleOn;
			if(toggleOn)
			{
				showIcon.setVisible(true);
				hideIcon.hide();
			}
			else
			{
				hideIcon.setVisible(true);
				showIcon.hide();
			}
		}
		//UPGRADE
		if(buyButton.isVisible() && isVisible())
			return buyButton.handleTouch();
		else
			return false;
	}
	
	/**
	 * Only ever moves the row into the maxed layout; if the label stops reading "MAX", the buy
	 * button is not restored.
	 */
	public void refresh()
	{
		String nextCostStr = upgrade.getNextLabel();
		priceLabel.setText(gameUtil.formatCurrencyShort(nextCostStr));
		nameLabel.setText(upgrade.getLevelLabel());
		descText.setText(upgrade.getDescription());
		buyButton.setText(upgrade.getButtonText());
		
		if(nextCostStr.compareTo("MAX") == 0)
		{
			//HIDE
			buyButton.hide();
			currencyImage.hide();
			priceLabel.setX(654);
			maxedButton.setVisible(true);
		}
		
		// At level 0 (the first purchase made) it reveals whichever icon matches toggleOn, since
		// both were hidden at level -1.
		if(hasToggle && upgrade.level == 0)
			(toggleOn ? showIcon : hideIcon).setVisible(true);
		
		iconImage.setImage(upgrade.getIcon());
	}
	
	public UpgradeData getUpgrade()
	{
		return upgrade;
	}
	
	@Override
	public boolean isVisible() {
		// Any non-empty required code hides the row no matter what super says; a null upgrade
		// falls through to super.
		if(upgrade != null && upgrade.getRequiredCode().compareTo("") != 0)
			return false;
		return super.isVisible();
	}
	
	public String getNextCost()
	{
		return upgrade.getNextLabel();
	}
	
	/**
	 * tryUpgrade decides whether the purchase goes through; on success it applies the same updates
	 * as refresh, except that at level 0 it always shows showIcon.
	 */
	public boolean applyPlayerData(PlayerData data)
	{
		if(upgrade.tryUpgrade(data))
		{
			Log.d("ITEM UI","true");
			
			String nextCostStr = upgrade.getNextLabel();
			priceLabel.setText(gameUtil.formatCurrencyShort(nextCostStr));
			nameLabel.setText(upgrade.getLevelLabel());
			descText.setText(upgrade.getDescription());
			buyButton.setText(upgrade.getButtonText());
			
			if(nextCostStr.compareTo("MAX") == 0)
			{
				//HIDE
				buyButton.hide();
				currencyImage.hide();
				priceLabel.setX(654);
				maxedButton.setVisible(true);
			}
			
			if(hasToggle && upgrade.level == 0)
				showIcon.setVisible(true);
			
			iconImage.setImage(upgrade.getIcon());
			
			return true;
		}
		else
		{
			return false;
		}
	}
}
