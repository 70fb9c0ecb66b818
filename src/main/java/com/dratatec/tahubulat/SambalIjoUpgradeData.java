/*
 * Defines one price-upgrade table with 50 prices as decimal strings, starting at 1500000 and each
 * about 1.5 times the previous, plus 50 integers rising by 250 from 250 to 12500, all passed to
 * UpgradeHargaTahu. The kind argument then chooses a regional icon and the string resource for the
 * level label. For kind 13, getRequiredCode() returns an empty string once the game stage reaches
 * 9.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class SambalIjoUpgradeData extends UpgradeHargaTahu
{
	private int variant = 0;		// selects the regional icon and label
	/**
	 * Static, so one image is shared by all instances. The constructor disposes the image it just
	 * handed to the superclass, reassigns this field, and installs the new image with setIcon().
	 */
	private static OwnImage icon10 = new OwnImage("ui/icon/ic5_sambel-ijo.png");
	
	public SambalIjoUpgradeData(int level, boolean multiplyByTen, int kind)
	{
		super(new String[]{
				"1500000", "2250000", "3375000", "5062500", "7593750",
				"11390625", "17085938", "25628906", "38443359", "57665039",
				"86497559", "129746338", "194619507", "291929260", "437893890", 
				"656840836", "985261253", "1477891880", "2216837820", "3325256730", 
				"4987885095", "7481827643", "11222741464", "16834112196", "25251168294", 
				"37876752441", "56815128662", "85222692992", "127834039489", "191751059233",
				"287626588849", "431439883274", "647159824911", "970739737366", "1456109606050", 
				"2184164409075", "3276246613612", "4914369920418", "7371554880627", "11057332320940", 
				"16585998481410", "24878997722115", "37318496583173", "55977744874759", "83966617312138",
				"125949925968207", "188924888952311", "283387333428467", "425081000142700", "637621500214050"
		}, level, new int[]{250,500,750,1000,1250,1500,1750,2000,2250,2500,2750,3000,3250,3500,3750,4000,4250,
							4500,4750,5000,5250,5500,5750,6000,6250,6500,6750,7000,7250,7500,7750,8000,8250,
							8500,8750,9000,9250,9500,9750,10000,10250,10500,10750,11000,11250,11500,11750,12000,12250,12500}, icon10, multiplyByTen, kind);

		icon10.dispose();
		// Kinds 6 and 8 to 13 each map to their own icon file; any other value, including 0 and 7,
		// uses the default sambal icon.
		if (kind == 6)
			icon10 = new OwnImage("korea/icon/kor_b2_doenjang.png");
		else if (kind == 8)
			icon10 = new OwnImage("jepang/icon/wasabi.png");
		else if (kind == 9)
			icon10 = new OwnImage("belanda/icon/ic_03_bitterballen.png");
		else if (kind == 10)
			icon10 = new OwnImage("dubai/icon/ic_03_alharees.png");
		else if (kind == 11)
			icon10 = new OwnImage("majapahit/icon/ic_03_JadahKetanHitam.png");
		else if (kind == 12)
			icon10 = new OwnImage("purba/ic_purba_kacang_besar.png");
		else if (kind == 13)
			icon10 = new OwnImage("tahucon/icon/ic_03_ReliTofouese.png");
		else
			icon10 = new OwnImage("ui/icon/ic5_sambel-ijo.png");
		
		// Stored so that getRequiredCode() and getLevelLabel() branch on the same kind that chose
		// the icon.
		this.variant = kind;
		this.setIcon(icon10);
	}
	
	@Override
	public String getRequiredCode() {
		if (this.variant == 13)		// religious
		{
			// The global controller instance is cast to MainGame to read the stage; the cast
			// throws if it is any other type.
			MainGame mainGame = (MainGame)OwnGameController.instance;
			if (mainGame.getStage() >= 9)
				return "";
			else
				return super.getRequiredCode();
		}
		return super.getRequiredCode();
	}

	@Override
	public String getLevelLabel() {
		if (this.variant == 6)	// doenjang
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.doenjang) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.doenjang) + " [" + (level+2) + "/" + costs.length + "]";
		} else if (this.variant == 8)	// Wasabi
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.wasabi) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.wasabi) + " [" + (level+2) + "/" + costs.length + "]";
		} else if (this.variant == 9)	// Bitterballen
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.bitterballen) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.bitterballen) + " [" + (level+2) + "/" + costs.length + "]";
		} else if (this.variant == 10)	// Alharees
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.alharees) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.alharees) + " [" + (level+2) + "/" + costs.length + "]";
		} else if (this.variant == 11)	// Ketan Hitam
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.ketanhitam) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.ketanhitam) + " [" + (level+2) + "/" + costs.length + "]";	
		} else if (this.variant == 12) // p_kacang2
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.p_kacang2) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.p_kacang2) + " [" + (level+2) + "/" + costs.length + "]";
		}else if (this.variant == 13) // religious
		{
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.religieuses) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.religieuses) + " [" + (level+2) + "/" + costs.length + "]";
		}else
		{
			// Default branch for kind 0, 7 and any value other than 6 or 8 to 13.
			if (this.level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.sambal_ijo) + " [" + (level+1) + "/" + costs.length + "]";
			} else 
				return OwnUtilities.getInstance().getResources().getString(R.string.sambal_ijo) + " [" + (level+2) + "/" + costs.length + "]";	
		}
	}	
}
