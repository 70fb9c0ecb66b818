/*
 * Defines the TV upgrade on UpgradePercepatOrang from cost strings in three blocks of ten plus a
 * final entry, paired with float values that fall 0.3 per level within a block and drop further
 * between blocks. It stores the inherited getUnlockedCount() in countValue. The static icon
 * numbered countValue+1 is loaded in the constructor and setLevel, and after a tier change in
 * tryUpgrade. Kind 13 rescales the tables, skips the required code and caps levels by the current
 * stage.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class TVUpgradeData extends UpgradePercepatOrang
{
	private static OwnImage icon14 = new OwnImage("ui/icon/iu2_tv1.png");
	
	public TVUpgradeData(int level, int kind)
	{
		super(new String[]
		{
				"100000000", "150000000",
				"225000000", "337500000", "506250000", 
				"759375000", "1139062500", "1708593750", 
				"2562890625", "3844335937",
				
				"8000000000", "12000000000",
				"18000000000", "27000000000", "40500000000",
				"60750000000", "91125000000", "136687500000",
				"205031250000", "307546875000",
				
				"600000000000", "900000000000", "1350000000000", 
				"2025000000000", "3037500000000", "4556250000000", 
				"6834375000000", "10251562500000", "15377343750000", 
				"23066015625000", 
				
				"50000000000000"
		},
		level, new float[]
		{
				29.7f, 29.4f, 29.1f, 28.8f, 28.5f,
				28.2f, 27.9f, 27.6f, 27.3f, 27f,
				
				24f, 23.7f, 23.4f, 23.1f, 22.8f,
				22.5f, 22.2f, 21.9f, 21.6f, 21.3f,
				
				18f, 17.7f, 17.4f, 17.1f, 16.8f,
				16.5f, 16.2f, 15.9f, 15.6f, 15.3f,
				
				7f
		},
		new int[] {11, 21}, icon14, kind);
		
		// Kind 13 appends a zero to every cost but the first and doubles the first value (29.7f in
		// the table gives 59.4f). It then rebuilds each later value as 0.1 below the previous one:
		// 59.3f, 59.2f and so on.
		if(kind == 13)
		{
			for(int i = 1; i < levels.length; ++i)
			{
				levels[i] += "0";
			}
			values[0] *= 2;
			
			for(int i = 1; i < values.length; ++i)
			{
				values[i] = values[i-1]-0.1f;
			}
		}
		countValue = getUnlockedCount();
		icon14.dispose();
		icon14 = new OwnImage("ui/icon/iu2_tv"+(countValue+1)+".png");
		this.setIcon(icon14);
	}
	
	@Override
	public void setLevel(int level)
	{
		super.setLevel(level);
		countValue = getUnlockedCount();
		if(getIcon() != null)
		{
			icon14.dispose();
			icon14 = new OwnImage("ui/icon/iu2_tv"+(countValue+1)+".png");
			this.setIcon(icon14);
		}
	}

	@Override
	public float getValue()
	{
		// A negative level yields 30f, with step text "0.30"; a level greater than values.length
		// falls back to the last entry.
		if(level < 0)
		{
			return 30f;
		}
		else if(level > values.length)
		{
			return values[values.length-1];
		}
		else
		{
			return values[level];
		}
	}
	
	@Override
	public String getStepText()
	{
		if(level < 0)
		{
			return "0.30";
		}
		else
		{
			return super.getStepText();
		}
	}
	
	@Override
	public String getLevelLabel()
	{
		// Same layout as the speaker label, with tier starts taken from thresholds through
		// getUnlockedCount().
		int unlockedSlots = getUnlockedCount();
		int level = 0;
		
		if(unlockedSlots > 0)
		{
			level = thresholds[unlockedSlots - 1];
		}
		
		if(unlockedSlots >= thresholds.length)
		{
			if(this.level + 2 > levels.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.tv)+
						" Lv. "+(unlockedSlots+1)+" ["+(this.level+1-level)+"/"+
						(levels.length-level)+"]";
			}
			else
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.tv)+
						" Lv. "+(unlockedSlots+1)+" ["+(this.level+2-level)+"/"+
						(levels.length-level)+"]";
			}
		}
		return OwnUtilities.getInstance().getResources().getString(R.string.tv)+
				" Lv. "+(unlockedSlots+1)+" ["+(this.level+2-level)+"/"+
				(thresholds[unlockedSlots]-level)+"]";
	}
	
	@Override
	public boolean isMaxed()
	{
		if(kind == 13)
		{
			// Integer division gives one tier per two stages: stages 1 and 2 read thresholds[0],
			// and stages 3 and 4 read thresholds[1]. Once the index passes the thresholds array,
			// only the end of levels caps the upgrade.
			int unlockedSlots = (((MainGame) OwnGameController.instance).getStage()-1)/2;
			
			return level+1 >= levels.length || 
					(unlockedSlots < thresholds.length &&
					level+1 >= thresholds[unlockedSlots]);
		}
		return super.isMaxed();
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
	public boolean tryUpgrade(PlayerData playerData)
	{
		boolean upgraded = super.tryUpgrade(playerData);
		if(upgraded)
		{
			if(countValue != getUnlockedCount())
			{
				countValue = getUnlockedCount();
				icon14.dispose();
				icon14 = new OwnImage("ui/icon/iu2_tv"+(countValue+1)+".png");
				this.setIcon(icon14);
			}
		}
		
		return upgraded;
	}
}
