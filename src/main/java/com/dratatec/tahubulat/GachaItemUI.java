/*
 * Renders one gacha item row and tracks its level progress. On the shared row background it places
 * an icon, a name label, a description, a status label, an info button and, when cardImageID is
 * not -1, an image from cardImages. Progress uses levelAmounts: addAmount caps amount at the total
 * still needed for every remaining level, levelUp spends the current level's requirement, and
 * price lookups index upgradeCosts by level. kind picks the text format in the constructor,
 * refreshLabels, buildDescription and buildNextDescription, so a new kind needs a matching case in
 * each. assignment and the state passed in choose the status label.
 */
package com.dratatec.tahubulat;

import android.util.Log;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUIText;
import com.dratatec.engine.graphics.ui.OwnView;

public class GachaItemUI extends OwnUIContainer {

	private OwnImage icon;

	private GameUtil gameUtil;

	private String baseName;
	private String descriptionPattern;

	private int state;

	/**
	 * Indexed by cardImageID, so the valid values are 0 to 5, and -1 adds no card image.
	 */
	public static OwnImage cardImages[] = {
			new OwnImage("gacha/card_common.png"),
			new OwnImage("gacha/card_uncommon.png"),
			new OwnImage("gacha/card_rare.png"),
			new OwnImage("gacha/card_super-rare.png"),
			new OwnImage("gacha/card_epic.png"),
			new OwnImage("gacha/card_legendary.png"),
	};

	private int kind;

	/**
	 * Public and advanced by levelUp. Labels show level+1, and several formats treat -1 as the
	 * base value, for example 1.0x or 0.
	 */
	public int level;

	private int amount;
	
	private int assignment;

	private String effectName;
	private String info, formatPattern;

	/**
	 * levelAmounts[level] is the amount the next levelUp consumes. The last of the eight entries
	 * is at index 7.
	 */
	private static int levelAmounts[] = {2,4,10,25,100,500,1000,5000};
	
	public int getAmount(){
		return amount;
	}
	
	/**
	 * Returns the part of add that does not fit. Example: at level 6 the cap is 1000+5000=6000, so
	 * amount 5900 plus 200 stores 6000 and returns 100.
	 */
	public int addAmount(int add){
		int ret = 0;
		int maxAmount = getRemainingTotal();
		if(amount+add<=maxAmount){
			amount += add;
			
		}else{
			ret = amount+add-maxAmount;
			amount = maxAmount;
			Log.d("ADD AMOUNT SEKARANG",""+ret);
		}
		
		return ret;
	}

	/**
	 * Sums the requirements from the current level to the end. Level 0 gives 6641, and level 8
	 * gives 0 because the loop body never runs.
	 */
	public int getRemainingTotal(){
		int total = 0;
		for(int i=level;i<levelAmounts.length;i++){
			total+= levelAmounts[i];
		}
		return total;
	}
	/**
	 * Subtracts without checking that amount covers the cost, so callers should check getShortfall
	 * first. Example: level 2 with amount 15 becomes level 3 with amount 5.
	 */
	public void levelUp(){
		amount -= levelAmounts[level];
		level++;
	}
	/**
	 * Example: level 1 needs 4, so amount 3 returns 1, while amounts 4 and 5 both return 0.
	 */
	public int getShortfall(){
		if(amount>levelAmounts[level]){
			return 0;
		}
		return levelAmounts[level]-amount;
	}
	public int getLevelAmount(){
		return levelAmounts[level];
	}

	/**
	 * Indexed by level and passed to GameUtil.formatCurrencyShort or returned raw, so each entry
	 * stays a numeric string.
	 */
	private static String upgradeCosts[] = {
		"65000000000","125000000000","250000000000","500000000000",
		"100000000000","250000000000","500000000000","1000000000000"
	};

	public String getFormattedPrice(){
		return GameUtil.getInstance().formatCurrencyShort(upgradeCosts[level]);
	}
	public String getPriceText(){
		return upgradeCosts[level];
	}

	/**
	 * Nine entries, so the level+1 lookups in buildNextDescription stay in range up to level 7.
	 */
	public static float bonusMultipliers[] = { 1.5f, 2.0f, 3.0f, 4.0f, 5.0f, 6.0f, 7.0f, 8.0f, 9.0f };

	/**
	 * Kinds 13, 14, 19, 20 and 21 add a second line from desc_tugas_di_negara with a country
	 * string and a number. Kinds 0, 1, 7, 11, 17 and 18 return whatever descriptionText now shows.
	 * Others give effectName with the current multiplier. Example: kind 20 at level 1 yields
	 * effectName, "2.0x", then a line with jepang and 3.
	 */
	public String buildDescription(){

		if(kind==20){
			return(
				String.format(
					descriptionPattern,
					effectName,(level!=-1?bonusMultipliers[level]:1.0f)+"x"
				)+
				"\n"+
				String.format(
					OwnUtilities.getInstance().getResources().getString(R.string.desc_tugas_di_negara),
					OwnUtilities.getInstance().getResources().getString(R.string.jepang),
					3
				)
			);
		}else if(kind==21){
			return(
				String.format(
					descriptionPattern,
					effectName,(level!=-1?bonusMultipliers[level]:1.0f)+"x"
				)+
				"\n"+
				String.format(
					OwnUtilities.getInstance().getResources().getString(R.string.desc_tugas_di_negara),
					OwnUtilities.getInstance().getResources().getString(R.string.dubai),
					2
				)
			);
		}else if (kind==19) {
			return(
				String.format(
					descriptionPattern,
					effectName,(level!=-1?bonusMultipliers[level]:1.0f)+"x"
				)+
				"\n"+
				String.format(
					OwnUtilities.getInstance().getResources().getString(R.string.desc_tugas_di_negara),
					OwnUtilities.getInstance().getResources().getString(R.string.jepang),
					2
				)
			);
		}else if( kind == 13 ){
			return(
				String.format(
					descriptionPattern,
					effectName,(level!=-1?bonusMultipliers[level]:1.0f)+"x"
				)+
				"\n"+
				String.format(
					OwnUtilities.getInstance().getResources().getString(R.string.desc_tugas_di_negara),
					OwnUtilities.getInstance().getResources().getString(R.string.korea),
					2
				)
			);
		}else if( kind == 14 ){
			return(
				String.format(
					descriptionPattern,
					effectName,(level!=-1?bonusMultipliers[level]:1.0f)+"x"
				)+
				"\n"+
				String.format(
					OwnUtilities.getInstance().getResources().getString(R.string.desc_tugas_di_negara),
					OwnUtilities.getInstance().getResources().getString(R.string.korea),
					3
				)
			);
		}else if( kind == 9 || kind == 10){
			return String.format(
					descriptionPattern,
					effectName,(level!=-1?bonusMultipliers[level]:1.0f)+"x"
				);
		}else if( kind == 11 || kind == 7 || kind == 1 || kind == 0 || kind == 17 || kind == 18){
			// Depends on the last text set by the constructor or refreshLabels, so call
			// refreshLabels after levelUp.
			return descriptionText.getText();
		}

		return(
			String.format(
				descriptionPattern,
				effectName,(level!=-1?bonusMultipliers[level]:1.0f)+"x"
			)
		);

	}
	/**
	 * Previews the next level. Kind 7 shows 100-100/2^(level+2), so level 0 gives 75.00% against
	 * 50.00% now. Kind 17 scales this to 20, giving 15.00% at level 0. Kinds 18 and 11 show
	 * level+2. Other kinds use bonusMultipliers[level+1], so level -1 gives 1.5x.
	 */
	public String buildNextDescription(){
		if(kind == 7){
			return(
					String.format(
							descriptionPattern,effectName,String.format("%.2f",(100-100/(Math.pow(2,level+2))))+"%"
							)					
					);
		}else if(kind == 17){
			return(
					String.format(
							descriptionPattern,
							effectName,
							String.format("%.2f",(20-20/(Math.pow(2,level+2))))+"%"
							)					
					); 
		}else if(kind == 18){
			return(
					String.format(
							descriptionPattern,
							(level+2)+"x"
						)					
					);
		}else if(kind == 11){
			return(
					String.format(
							descriptionPattern,
							(level+2)+"%"
						)					
					);
		}else if(kind == 9 || kind == 13 || kind == 19){
			return String.format(
					descriptionPattern,
					OwnUtilities.getInstance().getResources().getString(R.string.desc_guru),
					bonusMultipliers[level+1]+"x"
				);
		}else if(kind == 10){
			return String.format(
					descriptionPattern,
					OwnUtilities.getInstance().getResources().getString(R.string.desc_guide),
					bonusMultipliers[level+1]+"x"
				);
		}

		return String.format(
				descriptionPattern,
				effectName,
				bonusMultipliers[level+1]+"x"
			);
	}

	private OwnLabel nameLabel;
	private OwnUIText descriptionText;
	private OwnButtonWithEmbededText infoButton;
	private OwnLabel statusLabel;
	private OwnUIStaticImage iconImage;

	public int getAssignment(){
		return assignment;
	}

	/**
	 * Passes "" as formatPattern. Kinds in the final branches format with formatPattern, so their
	 * description comes out empty.
	 */
	public GachaItemUI(int x,int y,OwnImage iconImg, int cardImageID,String name,String desc,int itemState, int k, int lvl, int amt, String eName, String i, int a){
		this(x,y,iconImg,cardImageID,name,desc,itemState, k, lvl, amt, eName, i, a,"");
	}
	public GachaItemUI(int x,int y,OwnImage iconImg, int cardImageID,String name,String desc,int itemState, int k, int lvl, int amt, String eName, String i, int a,String fPattern){
		super(x,y);

		assignment = a;
		info = i;
		formatPattern=fPattern;
		kind=k;
		level=lvl;
		amount=amt;
		effectName = eName;
		descriptionPattern = desc;
		baseName = name;
		icon = iconImg;

		gameUtil = GameUtil.getInstance();

		// The background fixes the container's width and height, and width then places the card
		// image at width-257.
		OwnUIStaticImage background = new OwnUIStaticImage(WifiItemUI.backgroundImage,0,0);

		addChild(background);
		setWidth(background.getWidth());
		setHeight(background.getHeight());

		// Kinds 0 and 1 show the name without a level suffix and show desc unformatted.
		if(kind==0||kind==1){
			nameLabel = new OwnLabel(
			137, 47, baseName, gameUtil.adlibFont, 0x000000, 35
			);
			descriptionText = new OwnUIText(
				137, 86,
				descriptionPattern,
				30, gameUtil.comicFont, 415, 0x000000
			);
		}else if( kind == 7){
			nameLabel = new OwnLabel(
				137, 47, baseName+" Lv."+(level+1), gameUtil.adlibFont, 0x000000, 35
			);
			// Level -1 shows 0. Otherwise the value approaches 100%: level 1 gives
			// 100-100/4=75.00%.
			descriptionText = new OwnUIText(
				137, 86,
				String.format(
					descriptionPattern,
					effectName,
					(level==-1?0:String.format("%.2f",(100-100/(Math.pow(2,level+1))))+"%")
				),
				30, gameUtil.comicFont, 415, 0x000000
			);
		}else if( kind == 17){
			nameLabel = new OwnLabel(
				137, 47, baseName+" Lv."+(level+1), gameUtil.adlibFont, 0x000000, 35
			);
			// Same curve capped at 20: level 0 gives 20-20/2=10.00%.
			descriptionText = new OwnUIText(
				137, 86,
				String.format(
					descriptionPattern,
					effectName,
					(level==-1?0:String.format("%.2f",(20-20/(Math.pow(2,level+1))))+"%")
				),
				30, gameUtil.comicFont, 415, 0x000000
			);
		}else if(kind==9 || kind == 13 || kind == 15 || kind == 19 ){

			// Kind 15 shares the desc_guru format here and in refreshLabels, but
			// buildNextDescription groups only 9, 13 and 19 with it.
			nameLabel = new OwnLabel(
					137, 47, baseName+" Lv."+(level+1), gameUtil.adlibFont, 0x000000, 35
				);
				descriptionText = new OwnUIText(
					137, 86,
					String.format(
						descriptionPattern,
						OwnUtilities.getInstance().getResources().getString(R.string.desc_guru),
						(level!=-1?bonusMultipliers[level]:1.0f)+"x"
					),
					30, gameUtil.comicFont, 415, 0x000000
				);

		}else if(kind==10){

			nameLabel = new OwnLabel(
					137, 47, baseName+" Lv."+(level+1), gameUtil.adlibFont, 0x000000, 35
				);
				descriptionText = new OwnUIText(
					137, 86,
					String.format(
						descriptionPattern,
						OwnUtilities.getInstance().getResources().getString(R.string.desc_guide),
						(level!=-1?bonusMultipliers[level]:1.0f)+"x"
					),
					30, gameUtil.comicFont, 415, 0x000000
				);

		}else if(kind==11){
			nameLabel = new OwnLabel(
				137, 47, baseName+" Lv."+(level+1), gameUtil.adlibFont, 0x000000, 35
			);
			descriptionText = new OwnUIText(
				137, 86,
				String.format(
					descriptionPattern,
					(level==-1?0:(level+1))+"%"
				),
				30, gameUtil.comicFont, 415, 0x000000
			);
		}else if(kind==18){
			nameLabel = new OwnLabel(
				137, 47, baseName+" Lv."+(level+1), gameUtil.adlibFont, 0x000000, 35
			);
			descriptionText = new OwnUIText(
				137, 86,
				String.format(
					descriptionPattern,
					(level==-1?0:(level+1))+"x"
				),
				30, gameUtil.comicFont, 415, 0x000000
			);
		}else{
			//			EFEK SELAIN ITU
			nameLabel = new OwnLabel(
				137, 47, baseName+" Lv."+(level+1), gameUtil.adlibFont, 0x000000, 35
			);
			// Uses formatPattern instead of descriptionPattern and passes the multiplier as a
			// float with no "x" appended.
			descriptionText = new OwnUIText(
				137, 86,
				String.format(
					formatPattern,
					effectName,
					(level!=-1?bonusMultipliers[level]:1.0f)
				),
				30, gameUtil.comicFont, 415, 0x000000
			);
		}

		infoButton = new OwnButtonWithEmbededText(
			ItemUI.buyButtonImage,
			null,
			644,
			66,
			OwnView.Alignment.TOP,
			MainGame.clickSound,
			OwnUtilities.getInstance().getResources().getString(R.string.info),
			0xFFFFFF, 0x000000, 0.0f,
			gameUtil.adlibFont, 30
		);
		
		String status = "";
		
		// Any assignment other than -1 forces the assigned status, whatever itemState was passed
		// in. An itemState outside 0 to 2 leaves the label empty.
		if(assignment!=-1)
			itemState=2;
		
		if(itemState==2){
			status=OwnUtilities.getInstance().getResources().getString(R.string.text_bertugas);
		}else if(itemState==0){
			status=OwnUtilities.getInstance().getResources().getString(R.string.text_tersedia);
		}else if(itemState==1){
			status=OwnUtilities.getInstance().getResources().getString(R.string.text_terpilih);
		}
		

		statusLabel = new OwnLabel(
			644, 52, status, gameUtil.adlibFont, 0xFFFFFF, 35
		);
		statusLabel.setAlignment(OwnView.Alignment.TOP);
		// Centres the icon horizontally on x=69 and sits its bottom edge on y=125.
		iconImage = new OwnUIStaticImage(icon, (69-icon.getWidth()/2), (125-icon.getHeight()));

		addChild(iconImage);
		addChild(nameLabel);
		addChild(descriptionText);
		addChild(statusLabel);
		addChild(infoButton);
		if( cardImageID != -1 ){
			addChild(new OwnUIStaticImage(cardImages[cardImageID],width-257,17));
		}
	}

	public String getBaseName(){
		return baseName;
	}
	public String getInfo(){
		return info;
	}

	public OwnImage getIcon(){
		return icon;
	}

	/**
	 * Mirrors the constructor's formats for the current level. Kinds 0 and 1 are left unchanged.
	 */
	public void refreshLabels(){
		if(kind==7){
			nameLabel.setText(baseName+" Lv."+(level+1));
			descriptionText.setText(
				String.format(
					descriptionPattern,effectName,String.format("%.2f",(100-100/(Math.pow(2,level+1))))+"%"
				)	 
			);
		}else if(kind == 17){
			nameLabel.setText(baseName+" Lv."+(level+1));
			descriptionText.setText(
					String.format(
							descriptionPattern,
							effectName,
							String.format("%.2f",(20-20/(Math.pow(2,level+1))))+"%"
						)    
					);
		}else if(kind == 11){
			nameLabel.setText(baseName+" Lv."+(level+1));
			descriptionText.setText(
					String.format(
							descriptionPattern,
							(level==-1?0:(level+1))+"%"
					)					
			);
		}else if(kind == 18){
			nameLabel.setText(baseName+" Lv."+(level+1));
			descriptionText.setText(
					String.format(
							descriptionPattern,
							(level==-1?0:(level+1))+"x"
					)					
			);
		}else if(kind == 9 || kind == 13 || kind == 15 || kind == 19){

			nameLabel.setText(baseName+" Lv."+(level+1));
			descriptionText.setText(
				String.format(
					descriptionPattern,
					OwnUtilities.getInstance().getResources().getString(R.string.desc_guru),
					(level!=-1?bonusMultipliers[level]:1.0f)+"x"
				)
			);

		}else if(kind == 10){

			nameLabel.setText(baseName+" Lv."+(level+1));
			descriptionText.setText(
				String.format(
					descriptionPattern,
					OwnUtilities.getInstance().getResources().getString(R.string.desc_guide),
					(level!=-1?bonusMultipliers[level]:1.0f)+"x"
				)
			);

		}else if(kind != 0 && kind != 1){

			//			EFEK SELAIN ITU

			nameLabel.setText(baseName+" Lv."+(level+1));
			descriptionText.setText(
				String.format(
					formatPattern,
					effectName,
					(level!=-1?bonusMultipliers[level]:1.0f)
				)
			);
		}
	}

	public int getKind(){
		return kind;
	}

	public boolean isInfoEnabled(){
		// True only when the button is visible and handleTouch reports a touch.
		return infoButton.isVisible()&&infoButton.handleTouch();
	}
	/**
	 * Unlike the constructor, this does not look at assignment. It maps 2, 0 and 1 to labels, and
	 * any other value gives an empty label.
	 */
	public void setState(int s){
		state = s;
		String status = "";
		if(state==2){
			status=OwnUtilities.getInstance().getResources().getString(R.string.text_bertugas);
		}else if(state==0){
			status=OwnUtilities.getInstance().getResources().getString(R.string.text_tersedia);
		}else if(state==1){
			status=OwnUtilities.getInstance().getResources().getString(R.string.text_terpilih);
		}
		statusLabel.setText(status);
	}
}
