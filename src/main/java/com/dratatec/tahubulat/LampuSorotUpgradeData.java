/*
 * Configures an upgrade on top of UpgradeAutoOrang. It passes a ten-entry cost table, chosen by
 * kind, a ten-entry descending float table, the value 2000, a translated name, three buyer images
 * and a static icon that all instances share. getRequiredCode waives the code for kind 13 once the
 * stage reaches 11. getLevelLabel shows the next level to buy, capped at the table length.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class LampuSorotUpgradeData extends UpgradeAutoOrang
{
	private boolean special;
	private static OwnImage lightIcon = new OwnImage("ui/icon/3 baru/ic_promo_light.png");
	/**
	 * Holds the kind passed to the constructor; getRequiredCode reads it.
	 */
	private int level3;
	
	public LampuSorotUpgradeData(int _level, boolean _special, int kind)
	{
		// The cost table is ten times larger when kind is 6 or 8. Each entry is 1.5 times the
		// one before it, for example 70000000000 × 1.5 = 105000000000. Both cost tables and the
		// float table hold ten entries, one per level.
		super(kind == 6 || kind == 8? new String[]{"70000000000", "105000000000", "157500000000", "236250000000",
				"354375000000", "531562500000", "797343750000", "1196015625000", "1794023437500", "2691035156250", }:
				new String[]{"7000000000", "10500000000", "15750000000", "23625000000",
				"35437500000", "53156250000", "79734375000", "119601562500", "179402343750", "269103515625", }, _level,
				new float[]{14400, 12960, 11520, 10080, 8640, 7200, 5760, 4320, 2880, 1440}, 2000,
				OwnUtilities.getInstance().getResources().getString(R.string.superhero),
				new OwnImage[]{
					new OwnImage("orang/buyer/superhero_datang.png"),
					new OwnImage("orang/buyer/superhero_bayar.png"),
					new OwnImage("orang/buyer/superhero_pergi.png")
				}, lightIcon, kind);
		
		special = _special;
		level3 = kind;
	}
	
	@Override
	public String getRequiredCode()
	{
		// For kind 13, an empty code is returned from stage 11 onward; every other case defers to
		// the base rule.
		if (level3 == 13 && ((MainGame)OwnGameController.instance).getStage() >= 11)
		{
			return "";
		}
		
		return super.getRequiredCode();
	}
	
	@Override
	public void refreshIcon()
	{
		// Reassigning the static field changes the image that later instances start with, while
		// setIcon updates only this one.
		lightIcon = new OwnImage("ui/icon/3 baru/ic_promo_light.png");
		setIcon(lightIcon);
	}
	
	@Override
	public String getName()
	{
		return OwnUtilities.getInstance().getResources().getString(R.string.lampu_sorot);
	}
	
	@Override
	public String getLevelLabel()
	{
		// The label shows level+2, the next level to buy in one-based form, until that passes the
		// table length. With 10 levels, level 8 gives "[10/10]", and level 9 falls back to level+1
		// and also gives "[10/10]".
		if(level+2 > levels.length)
		{
			return OwnUtilities.getInstance().getResources().getString(R.string.lampu_sorot) + " [" + (level+1) + "/" + levels.length + "]";
		}
		
		return OwnUtilities.getInstance().getResources().getString(R.string.lampu_sorot) + " [" + (level+2) + "/" + levels.length + "]";
	}
}
