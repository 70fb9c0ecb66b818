/*
 * Defines the tofu upgrade on UpgradeHargaTahu with cost strings and int values 1 to 50 that share
 * an index, passing multiplyByTen and kind through. Kind 13 returns an empty required code.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class TahuUpgradeData extends UpgradeHargaTahu
{
	private static OwnImage icon15 = new OwnImage("ui/icon/ic_tahuPutih.png");
	
	public TahuUpgradeData(int level, 
			boolean multiplyByTen, 
			int kind)
	{
		super(new String[]
		{
				"0", "100", "150", "225", "338", "506", "759", 
				"1139", "1709", "2563", "3844", "5767", "8650", 
				"12975", "19462", "29193", "43789", "65684", 
				"98526", "147789", "221684", "332526", "498789", 
				"748183", "1122274", "1683411", "2525117", 
				"3787675", "5681513", "8522269", "12783404", 
				"19175106", "28762659", "43143988", "64715982", 
				"97073974", "145610961", "218416441", "327624661", 
				"491436992", "737155488", "1105733232", 
				"1658599848", "2487899772", "3731849658", 
				"5597774487", "8396661731", "12594992597", 
				"18892488895", "28338733343"
		}, 
		level, 
		new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 
			11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 
			21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 
			31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 
			41, 42, 43, 44, 45, 46, 47, 48, 49, 50},
		icon15, multiplyByTen, kind);
	}
	
	@Override
	public String getRequiredCode()
	{
		if(kind == 13)
		{
			return "";
		}
		return super.getRequiredCode();
	}
	
	@Override
	public String getLevelLabel()
	{
		// Shows the upcoming level one-based against costs.length, clamped to level+1 at the last
		// entry so it never passes the total; with 50 costs, level 1 reads [3/50].
		if(level + 2 > costs.length)
		{
			return OwnUtilities.getInstance().getResources().getString(R.string.tahu)+
					" ["+(level+1)+"/"+costs.length+"]";
		}
		else
		{
			return OwnUtilities.getInstance().getResources().getString(R.string.tahu)+
					" ["+(level+2)+"/"+costs.length+"]";
		}
	}
}
