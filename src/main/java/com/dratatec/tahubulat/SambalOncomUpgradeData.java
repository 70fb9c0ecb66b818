/*
 * Defines one price-upgrade table with 50 prices as decimal strings, starting at 3500000 and each
 * about 1.5 times the previous, plus 50 integers rising by 500 from 500 to 25000, all passed to
 * UpgradeHargaTahu. The kind argument then chooses a regional icon and the string resource for the
 * level label. For kind 13, getRequiredCode() returns an empty string once the game stage reaches
 * 10.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class SambalOncomUpgradeData extends UpgradeHargaTahu
{
	private int variant = 0;		// selects the regional icon and label
	/**
	 * Static, so one image is shared by all instances. The constructor disposes the image it just
	 * handed to the superclass, reassigns this field, and installs the new image with setIcon().
	 */
	private static OwnImage icon11 = new OwnImage("ui/icon/ic_sambaloncom.png");
	
	public SambalOncomUpgradeData(int level, boolean multiplyByTen, int kind)
	{
		super(new String[]{
				"3500000", "5250000", "7875000", "11812500", "17718750",
				"26578125", "39867188", "59800781", "89701172", "134551758",
				"201827637", "302741455", "454112183", "681168274", "1021752411", 
				"1532628616", "2298942924", "3448414387", "5172621580", "7758932370", 
				"11638398555", "17457597833", "26186396749", "39279595124", "58919392686",
				"88379089029", "132568633544", "198852950316", "298279425473", "447419138210",
				"671128707315", "1006693060973", "1510039591459", "2265059387188", "3397589080783", 
				"5096383621174", "7644575431761", "11466863147642", "17200294721462", "25800442082193", 
				"38700663123290", "58050994684935", "87076492027403", "130614738041104", "195922107061656",
				"293883160592484", "440824740888726", "661237111333088", "991855666999633","1487783500499450"
		}, level,	new int[]{500,1000,1500,2000,2500,3000,3500,4000,4500,5000,5500,6000,6500,7000,7500,8000,8500,
							9000,9500,10000,10500,11000,11500,12000,12500,13000,13500,14000,14500,15000,15500,16000,16500,
							17000,17500,18000,18500,19000,19500,20000,20500,21000,21500,22000,22500,23000,23500,24000,24500,25000
							}, icon11, multiplyByTen, kind);
		icon11.dispose();
		// Kinds 6 and 8 to 13 each map to their own icon file; any other value, including 0 and 7,
		// uses the default oncom icon.
		if (kind == 6)
			icon11 = new OwnImage("korea/icon/kor_b3_maesil_gochujang.png");
		else if (kind == 8)
			icon11 = new OwnImage("jepang/icon/sushi.png");
		else if (kind == 9)
			icon11 = new OwnImage("belanda/icon/ic_04_kroketten.png");
		else if (kind == 10)
			icon11 = new OwnImage("dubai/icon/ic_04_shawarma.png");
		else if (kind == 11)
			icon11 = new OwnImage("majapahit/icon/ic_04_WaesParipurna.png");
		else if (kind == 12)
			icon11 = new OwnImage("purba/ic_purba_jamur_purba.png");
		else if (kind == 13)
			icon11 = new OwnImage("tahucon/icon/ic_04_ParisBrofoust.png");
		else
			icon11 = new OwnImage("ui/icon/ic_sambaloncom.png");
		
		// Stored so that getRequiredCode() and getLevelLabel() branch on the same kind that chose
		// the icon.
		this.variant = kind;
		this.setIcon(icon11);
	}
	
	@Override
	public String getRequiredCode() {
		if (this.variant == 13)		// Paris Brest
		{
			// The global controller instance is cast to MainGame to read the stage; the cast
			// throws if it is any other type.
			MainGame mainGame = (MainGame)OwnGameController.instance;
			if (mainGame.getStage() >= 10)
				return "";
			else
				return super.getRequiredCode();
		}
		return super.getRequiredCode();
	}
	
	@Override
	public String getLevelLabel() {
		if (this.variant == 6)	// gochujang
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.gochujang) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.gochujang) + " [" + (level+2) + "/" + costs.length + "]";
		}  else if (this.variant == 8)	// Sushi
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.sushi) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.sushi) + " [" + (level+2) + "/" + costs.length + "]";
		} else if (this.variant == 9)	// Kroketten
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.kroketten) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.kroketten) + " [" + (level+2) + "/" + costs.length + "]";
		} else if (this.variant == 10)	// Shawarma
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.shawarma) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.shawarma) + " [" + (level+2) + "/" + costs.length + "]";
		} else if (this.variant == 11)	// Waes Paripurna
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.waesparipurna) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.waesparipurna) + " [" + (level+2) + "/" + costs.length + "]";	
		} else if (this.variant == 12) // p_jamur
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.p_jamur) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.p_jamur) + " [" + (level+2) + "/" + costs.length + "]";
		}else if (this.variant == 13) // Paris Brest
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.paris_brest) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.paris_brest) + " [" + (level+2) + "/" + costs.length + "]";
		}else
		{
			// Default branch for kind 0, 7 and any value other than 6 or 8 to 13.
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.sambal_oncom) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.sambal_oncom) + " [" + (level+2) + "/" + costs.length + "]";	
		}
	}	
}
