/*
 * Supplies UpgradeHargaTahu with 50 prices and values from 20 to 1000 in steps of 20. It also
 * picks an icon by kind and builds a label that counts levels out of 50. Kind 9 uses the edam
 * icon, kind 8 uses the nori icon and the nori name, and kind 13 drops its required code once the
 * stage reaches 6.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class KejuUpgradeData extends UpgradeHargaTahu {

	/**
	 * Shared by all instances; each constructor disposes it and installs a new image here.
	 */
	private static OwnImage icon3 = new OwnImage("ui/icon/iu2_keju.png");
	private int level2;
	
	public KejuUpgradeData(int level, boolean multiplyByTen, int kind) {
		super(new String[]{
			"50000",
			"75000",
			"112500",
			"168750",
			"253125",
			"379688",
			"569531",
			"854297",
			"1281445",
			"1922168",
			"2883252",
			"4324878",
			"6487317",
			"9730975",
			"14596463",
			"21894695",
			"32842042",
			"49263063",
			"73894594",
			"110841891",
			"166262837",
			"249394255",
			"374091382",
			"561137073",
			"841705610",
			"1262558415",
			"1893837622",
			"2840756433",
			"4261134650",
			"6391701974",
			"9587552962",
			"14381329442",
			"21571994164",
			"32357991246",
			"48536986868",
			"72805480302",
			"109208220454",
			"163812330681",
			"245718496021",
			"368577744031",
			"552866616047",
			"829299924071",
			"1243949886106",
			"1865924829159",
			"2798887243738",
			"4198330865607",
			"6297496298410",
			"9446244447616",
			"14169366671423",
			"21254050007135"}, 
				level,  
				new int[]{20, 40, 60, 80, 100, 120, 140, 160, 180, 200,
						220, 240, 260, 280, 300, 320, 340, 360, 380, 400, 
						420, 440, 460, 480, 500, 520, 540, 560, 580, 600, 
						620, 640, 660, 680, 700, 720, 740, 760, 780, 800, 
						820, 840, 860, 880, 900, 920, 940, 960, 980, 1000}, 
				icon3, multiplyByTen, kind);
		
		// The image handed to super is released at once; setIcon below installs the variant for
		// this kind.
		icon3.dispose();
		
        // Kinds other than 9 and 8 reload the default image that was just disposed.
        if(kind == 9)
        	icon3 = new OwnImage("belanda/icon/ic_keju_edam.png");
		else if(kind == 8)
			icon3 = new OwnImage("jepang/icon/nori.png");
		else
			icon3 = new OwnImage("ui/icon/iu2_keju.png");
		
        setIcon(icon3);
		
		// Keeps the kind argument. getLevelLabel compares this, not the inherited level.
		level2 = kind;
	}
	
	@Override
	public String getRequiredCode() {
		// For kind 13 from stage 6 on it returns an empty code, which ItemUI treats as unlocked
		// and visible.
		if(level2 == 13 && ((MainGame)OwnGameController.instance).getStage() >= 6)
		{
			return "";
		}
		return super.getRequiredCode();
	}
	
	@Override
	public String getLevelLabel()
	{
		// Shows level+2 as the next level, except at the last level, where it shows level+1; with
		// 50 costs, level -1 gives "[1/50]", and both level 48 and level 49 give "[50/50]".
		if(level2 == 8)
		{
			if(level+2>costs.length)
				return OwnUtilities.getInstance().getContext().getString(R.string.nori)+" ["+(level+1)+"/"+(costs.length)+"]";
			else
				return OwnUtilities.getInstance().getContext().getString(R.string.nori)+" ["+(level+2)+"/"+(costs.length)+"]";
		}
		else
		{
			if(level+2>costs.length)
				return OwnUtilities.getInstance().getContext().getString(R.string.keju)+" ["+(level+1)+"/"+(costs.length)+"]";
			else
				return OwnUtilities.getInstance().getContext().getString(R.string.keju)+" ["+(level+2)+"/"+(costs.length)+"]";
		}
	}
}
