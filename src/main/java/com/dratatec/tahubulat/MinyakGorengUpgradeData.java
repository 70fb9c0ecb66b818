/*
 * Configures an UpgradeHargaTahu with 50 cost entries, each about 1.5 times the one before,
 * starting at 2000. A parallel 50-entry int table runs from 3 to 150 in steps of 3. The icon path
 * comes from a string resource. getRequiredCode waives the code for kind 13 from stage 3, and
 * getLevelLabel shows the next level, capped at the table length.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class MinyakGorengUpgradeData extends UpgradeHargaTahu
{
	private static OwnImage oilIcon = new OwnImage(OwnUtilities.getInstance().getResources().getString(R.string.icon_minyak));
	
	public MinyakGorengUpgradeData(int _level, boolean multiplyByTen, int kind)
	{
		super(new String[]{"2000", "3000", "4500", "6750", "10125", "15188", "22781", "34172", "51258", "76887", "115330", 
				"172995", "259493", "389239", "583859", "875788", "1313682", "1970523", "2955784", "4433676", "6650513", "9975770",
				"14963655", "22445483", "33668224", "50502337", "75753505", "113630257", "170445386", "255668079", "383502118", "575253178",
				"862879767", "1294319650", "1941479475",
				"2912219212", "4368328818", "6552493227", "9828739841", "14743109761", "22114664642", "33171996963", "49757995444", "74636993166", "111955489750",
				"167933234624", "251899851936", "377849777905", "566774666857", "850162000285"}, _level, 
				new int[]{3, 6, 9, 12, 15, 18, 21, 24, 27, 30, 33, 36, 39, 42, 45, 48, 51, 54, 57, 60, 63, 66, 69, 72, 75, 78, 81, 84, 87, 90, 93, 96, 99,
				102, 105, 108, 111, 114, 117, 120, 123, 126, 129, 132, 135, 138, 141, 144, 147, 150}, oilIcon, multiplyByTen, kind);
	}
	
	@Override
	public String getRequiredCode()
	{
		// For kind 13, an empty code is returned once the stage reaches 3; other cases use the
		// base rule.
		if (kind == 13 && ((MainGame)OwnGameController.instance).getStage() >= 3)
		{
			return "";
		}
		
		return super.getRequiredCode();
	}
	
	public void refreshIcon()
	{
		// Reloads the shared static icon from the resource path and applies it to this instance.
		oilIcon = new OwnImage(OwnUtilities.getInstance().getResources().getString(R.string.icon_minyak));
		setIcon(oilIcon);
	}
	
	@Override
	public String getLevelLabel()
	{
		// With 50 costs, level 48 shows "[50/50]" as the next level, and level 49 falls back to
		// level+1, also "[50/50]".
		if(level+2 > costs.length)
		{
			return OwnUtilities.getInstance().getResources().getString(R.string.minyak) + " [" + (level+1) + "/" + costs.length + "]";
		}
		else
		{
			return OwnUtilities.getInstance().getResources().getString(R.string.minyak) + " [" + (level+2) + "/" + costs.length + "]";
		}
	}
}
