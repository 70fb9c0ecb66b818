/*
 * Configures the egg price upgrade on top of UpgradeHargaTahu, with 50 cost strings growing by
 * about 1.5x per step and 50 values counting up by odd numbers from 1 to 99. It overrides two
 * things: kind 13 from stage 2 onward skips the superclass required code, and the level label
 * shows the next level, clamped to the total.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class TelurUpgradeData extends UpgradeHargaTahu
{
	private static OwnImage		icon16	= new OwnImage("ui/icon/ic_telor.png");
	
	public TelurUpgradeData(int level, boolean multiplyByTen, int kind)
	{
		super(new String[] { "500", "750", "1125", "1688", "2531", "3797", "5695", "8543", "12814", "19222", "28833",
				"43249", "64873", "97310", "145965", "218947", "328420", "492631", "738946", "1108419", "1662628", "2493943",
				"3740914", "5611371", "8417056", "12625584", "18938376", "28407564", "42611346", "63917020", "95875530",
				"143813294", "215719942", "323579912", "485369869", "728054803", "1092082205", "1638123307", "2457184960",
				"3685777440", "5528666160", "8292999241", "12439498861", "18659248292", "27988872437", "41983308656",
				"62974962984", "94462444476", "141693666714", "212540500071"},
				level,
				new int[] { 1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27, 29, 31, 33, 35, 37, 39, 41, 43, 45, 47, 49,
						51, 53, 55, 57, 59, 61, 63, 65, 67, 69, 71, 73, 75, 77, 79, 81, 83, 85, 87, 89, 91, 93, 95, 97, 99 },
				icon16, multiplyByTen, kind);
	}
	
	@Override
	public String getRequiredCode()
	{
		if(kind==13 && ((MainGame)OwnGameController.instance).getStage()>=2)
			return "";
		else
			return super.getRequiredCode();
	}
	
	@Override
	public String getLevelLabel()
	{
		// Example with 50 costs: level 47 shows [49/50]. Level 48 gives 50, which is not over the
		// limit, so [50/50], and level 49 falls back to level+1 and still shows [50/50].
		if(level+2>costs.length)
			return OwnUtilities.getInstance().getResources().getString(R.string.telur)+" ["+(level+1)+"/"+costs.length+"]";
		else
			return OwnUtilities.getInstance().getResources().getString(R.string.telur)+" ["+(level+2)+"/"+costs.length+"]";
	}
}
