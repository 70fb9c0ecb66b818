/*
 * Supplies UpgradePercepatOrang with 31 costs and cooldown values falling from 19.8 to 5. The
 * thresholds 11 and 21 split them into tiers of 10, 10 and 11 levels. The icon file number follows
 * getUnlockedCount, and the constructor, setLevel and tryUpgrade refresh it when needed. Kind 13
 * multiplies every cost but the first by ten, doubles the starting value, always has an empty
 * required code and caps levels by stage.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class KipasUpgradeData extends UpgradePercepatOrang {
	
	private static OwnImage icon4 = new OwnImage("ui/icon/iu2_kipas1.png");

	public KipasUpgradeData(int level, int kind) {
		super(new String[]{
			"10000000",
			"15000000",
	    	"22500000",
	    	"33750000",
	    	"50625000",
	    	"75937500",
	    	"113906250",
	    	"170859375",
	    	"256289062",
	    	"384433593",
	    	
	    	"800000000",
	    	"1200000000",
	    	"1800000000",
	    	"2700000000",
	    	"4050000000",
	    	"6075000000",
	    	"9112500000",
	    	"13668750000",
	    	"20503125000",
	    	"30754687500",
	    	
	    	"60000000000",
	    	"90000000000",
	    	"135000000000",
	    	"202500000000",
	    	"303750000000",
	    	"455625000000",
	    	"683437500000",
	    	"1025156250000",
	    	"1537734375000",
	    	"2306601562500",
	    	
	    	"5000000000000"}, 
				level,  
				new float[]{19.8f, 19.6f, 19.4f, 19.2f, 19.0f, 
						18.8f, 18.6f, 18.4f, 18.2f, 18f, 
						15f, 14.8f, 14.6f, 14.4f, 14.2f, 
						14f, 13.8f, 13.6f, 13.4f, 13.2f,
						10f, 9.8f, 9.6f, 9.4f, 9.2f, 
						9f, 8.8f, 8.6f, 8.4f, 8.2f,
						5f},
				new int[]{11, 21},
				icon4,
				kind);
		
		// Appending "0" to the cost string multiplies that cost by ten; for example, "15000000"
		// becomes "150000000", and index 0 stays unchanged.
		if(kind == 13)
		{
			for(int i = 1; i < levels.length; ++i)
			{
				levels[i] += "0";
			}
			
			// 19.8 doubles to 39.6, and each later value is 0.1 lower, so index 30 ends near 36.6.
			values[0] *= 2;
			for(int i = 1; i < values.length; ++i)
			{
				values[i] = values[i-1]-0.1f;
			}
		}
		// Caches the tier count so tryUpgrade can tell when a purchase crosses into a new tier.
		countValue = getUnlockedCount();
		
		icon4.dispose();
		// The icon file number is the count plus one; for example, a count of 0 loads
		// iu2_kipas1.png.
		icon4 = new OwnImage("ui/icon/iu2_kipas"+(countValue+1)+".png");
		setIcon(icon4);
	}
	
	@Override
	public void setLevel(int level) {
		super.setLevel(level);
		countValue = getUnlockedCount();
		// Skips the icon swap while no icon has been set yet.
		if(getIcon() != null)
		{
			icon4.dispose();
			icon4 = new OwnImage("ui/icon/iu2_kipas"+(countValue+1)+".png");
			setIcon(icon4);
		}
	}
	
	@Override
	public float getValue() {
		// Returns 20 before the first purchase and the last value for levels past the end of the
		// table.
		if(level < 0)
			return 20;
		else
		{
			if(level > values.length)
				return values[values.length-1];
			else
				return values[level];
		}
	}
	
	@Override
	public String getLevelLabel() {
		// Computes progress within the current tier. For example, if from is 1 at level 12,
		// daerahPrev is 11 and the label reads "Lv. 2 [3/10]".
		int from = getUnlockedCount();
		int daerahPrev = 0;
		if(from > 0)
			daerahPrev = thresholds[from-1];
		
		if(from >= thresholds.length)
		{
			if(level+2 > levels.length)
			{
				return OwnUtilities.getInstance().getContext().getString(R.string.pendingin)+" Lv. "+(from+1)+" ["+(level+1-daerahPrev)+"/"+(levels.length-daerahPrev)+"]";
			}
			else
			{
				return OwnUtilities.getInstance().getContext().getString(R.string.pendingin)+" Lv. "+(from+1)+" ["+(level+2-daerahPrev)+"/"+(levels.length-daerahPrev)+"]";
			}
		}
		else
		{
			return OwnUtilities.getInstance().getContext().getString(R.string.pendingin)+" Lv. "+(from+1)+" ["+(level+2-daerahPrev)+"/"+(thresholds[from]-daerahPrev)+"]";
		}
	}
	
	@Override
	public boolean isMaxed() {
		if(kind == 13)
		{
			MainGame m = (MainGame)OwnGameController.instance;
			// Caps the tier by stage: stages 1-2 give max 0 (maxed at level 10), stages 3-4 give
			// max 1 (maxed at level 20), and stage 5 or later reaches the table end.
			int max = (m.getStage() - 1) / 2;
			
			return ( ( level + 1 >= levels.length ) || (max < thresholds.length && level + 1 >= thresholds[max]));
		}
		return super.isMaxed();
	}
	
	@Override
	public String getRequiredCode() {
		if(kind == 13)
			return "";
		return super.getRequiredCode();
	}
	
	@Override
	public String getStepText()
	{
		if(level < 0)
			return "0.20";
		else
		{
			return super.getStepText();
		}
	}
	
	@Override
	public boolean tryUpgrade(PlayerData data) {
		// The icon changes only after a successful purchase that also changes the unlocked count.
		boolean result = super.tryUpgrade(data);
		if(result && countValue != getUnlockedCount())
		{
			countValue = getUnlockedCount();
			icon4.dispose();
			icon4 = new OwnImage("ui/icon/iu2_kipas"+(countValue+1)+".png");
			setIcon(icon4);
		}
		return result;
	}
}
