/*
 * Configures the tent upgrade: 28 cost strings and 28 float values split into tiers by thresholds
 * 10, 21 and 27. Kind 13 scales costs and rewrites the values. The shared static icon is reloaded
 * for tier count+1 whenever construction, setLevel or a successful upgrade changes the unlocked
 * tier count. The level label and, for kind 13, the maximum level are both worked out from those
 * thresholds and the tier count.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class TendaUpgradeData extends UpgradePercepatOrang
{
	private static OwnImage	icon17	= new OwnImage("ui/icon/ic_tenda1.png");
	private boolean			korea;
	
	public TendaUpgradeData(int level, boolean korea, int kind)
	{
	    super(
			    new String[] { "0", "500", "550", "605", "666", "732", "805", "886", "974", "1072",
			    "2500", "3750", "5625", "8438", "12656", "18984", "28477", "42715", "64072", "96108", "144163",
			    // mulai level 11, tiap level 1.5x
			    "250000", "500000", "1000000", "2000000", "4000000", "8000000", "16000000"
		    },
	    		level, new float[] { 5, 4.9f, 4.8f, 4.7f, 4.6f, 4.5f, 4.4f, 4.3f, 4.2f, 4.1f, 2.5f, 2.4f, 2.3f, 2.2f, 2.1f, 2.0f, 1.9f, 1.8f, 1.7f, 1.6f, 1.5f, 1, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.1f
	    }, new int[] { 10, 21, 27 }, icon17, kind);
	    
	    if(kind==13)
	    {
	    	// Appending "0" multiplies every cost after index 0 by ten as text; index 0 is left as
	    	// "0".
	    	for(int i=1; i<levels.length; i++)
	    		levels[i] = levels[i]+"0"; 
	    
	    	// Kind 13 values become 10, 9.9, 9.8 and so on, down to about 7.3 at index 27.
	    	values[0] = values[0]*2;
	    	for(int i=1; i<values.length; i++)
	    		values[i] = values[i-1]-0.1f;
	    }
	    
		this.korea = korea;
		countValue = getUnlockedCount();
		// icon17 is static, so this replaces the one image held by the class for all instances.
		icon17.dispose();
		if(korea)
		{
			icon17 = new OwnImage("korea/icon/kor_ic_tenda"+(countValue+1)+".png");
		}
		else
		{
			icon17 = new OwnImage("ui/icon/ic_tenda"+(countValue+1)+".png");
		}
		setIcon(icon17);
	}
	
	@Override
	public void setLevel(int level)
	{
		super.setLevel(level);
		countValue = getUnlockedCount();
		// The icon is only swapped when one has already been set.
		if(getIcon()!=null)
		{
			icon17.dispose();
			if(korea)
			{
				icon17 = new OwnImage("korea/icon/kor_ic_tenda"+(countValue+1)+".png");
			}
			else
			{
				icon17 = new OwnImage("ui/icon/ic_tenda"+(countValue+1)+".png");
			}
			setIcon(icon17);
		}
	}
	
	@Override
	public String getLevelLabel()
	{
		int count = getUnlockedCount();
		int base = 0;
		if(count>0)
		{
			// base is the threshold that ends the previous tier. Example with count 1 and level
			// 12: base 10, label Lv. 2 [4/11].
			base = thresholds[count-1];
		}
		if(count>=thresholds.length)
			return OwnUtilities.getInstance().getResources().getString(R.string.tenda)+" Lv. "+(count+1)+" [" + (level + 1 - base) + "/" + (thresholds[thresholds.length-1] - base + 1) + "]";
		else 
			return OwnUtilities.getInstance().getResources().getString(R.string.tenda)+" Lv. "+(count+1)+" [" + (level + 2 - base) + "/" + (thresholds[count] - base) + "]";
	}
	
	@Override
	public boolean isMaxed()
	{
		if(kind==13)
		{
			// Stage 1 or 2 caps at level+1 >= 10, stage 3 or 4 at 21, and stage 5 or 6 at 27. From
			// stage 7 only the end of levels applies.
			int index = (((MainGame)OwnGameController.instance).getStage()-1)/2;
			return (level+1 >= levels.length) || (index  < thresholds.length && level + 1 >= thresholds[index]);
		}
		else
			return super.isMaxed();
	}
	
	@Override
	public String getRequiredCode()
	{
		if(kind==13)
			return "";
		else
			return super.getRequiredCode();
	}
	
	@Override
	public boolean tryUpgrade(PlayerData playerdata)
	{
		boolean successful = super.tryUpgrade(playerdata);
		
		if(successful)
		{
			// The icon is reloaded only when the upgrade moved into a new tier.
			if(countValue!=getUnlockedCount())
			{
				countValue = getUnlockedCount();
				icon17.dispose();
				if(korea)
				{
					icon17 = new OwnImage("korea/icon/kor_ic_tenda"+(countValue+1)+".png");
				}
				else
				{
					icon17 = new OwnImage("ui/icon/ic_tenda"+(countValue+1)+".png");
				}
				setIcon(icon17);
			}
		}
		
		return successful;
	}
}
