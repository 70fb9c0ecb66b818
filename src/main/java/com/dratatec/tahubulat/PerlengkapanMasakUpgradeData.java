/*
 * Upgrade with fixed cost strings, per-level float values and tier thresholds {10, 21}; kind 13
 * gets scaled tables, a stage-gated maximum and no required code. The count from getUnlockedCount
 * picks both the tier shown in the label and the icon file, which the constructor, setLevel and
 * tryUpgrade reload into the static image shared by all instances.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class PerlengkapanMasakUpgradeData extends UpgradePercepatOrang
{	
	private static OwnImage icon8=new OwnImage("ui/icon/ic_peralatan-masak1.png");

	public PerlengkapanMasakUpgradeData(int level, int kind) {
		super
		(
				new String[]{"0","300","330","363","399","439","483","531","585","643","1000","1500","2250","3375","5063","7594","11391","17086","25629","38443","57665","100000"},level,
				new float[]{3f,2.9f,2.8f,2.7f,2.6f,2.5f,2.4f,2.3f,2.2f,2.1f,1.5f,1.4f,1.3f,1.2f,1.1f,1f,0.9f,0.8f,0.7f,0.6f,0.5f,0.1f},
				new int[]{10,21}, 
				icon8,
				kind
		);

		//Khusus tipe 13: biaya dikali 10, nilai awal dikali 2 lalu turun 0.1 per level
		if (kind==13)
		{
			// Appending a digit multiplies each cost from index 1 by ten as a string; values then
			// start at 6 and fall by 0.1 per index, so index 21 ends near 3.9.
			for (int i=1; i<levels.length; i++)
				levels[i]=levels[i]+"0";
			values[0]=values[0]*2;
			for (int i=1; i<values.length; i++)
				values[i]=values[i-1]-0.1f;
		}
		countValue=getUnlockedCount();
		icon8.dispose();
		icon8 = new OwnImage("ui/icon/ic_peralatan-masak"+(countValue+1)+".png");
		setIcon(icon8);
	}
	
	@Override
	public boolean isMaxed()
	{
		if (kind==13)
		{
			// Stages pair up: stages 1-2 give 0, capping level+1 at 10; stages 3-4 give 1, capping
			// it at 21; stage 5 and up is past the thresholds, leaving only the table length.
			int stage=(((MainGame)OwnGameController.instance).getStage()-1)/2;	
			return level+1>=levels.length || stage<thresholds.length && level+1>=thresholds[stage];
		}
		else
			return super.isMaxed();
	}

	@Override
	public String getRequiredCode() 
	{	
		//Tipe 13 tidak membutuhkan kode
		if (kind==13)
		{
			return "";
		}
		else
		{
			return super.getRequiredCode();
		}
	}
	
	@Override
	public void setLevel(int level) 
	{
		super.setLevel(level);
		countValue=getUnlockedCount();
			
		if(getIcon() != null)
		{
			icon8.dispose();
			icon8 = new OwnImage("ui/icon/ic_peralatan-masak"+(countValue+1)+".png");
			setIcon(icon8);
		}
	}
	
	@Override
	public String getLevelLabel() 
	{
		// Counts levels inside the current tier: with unlocked 1 and level 12, last is 10 and the
		// label reads Lv. 2 [4/11]; past the last threshold last is 21 and it shows [level-20/1].
		int unlocked=getUnlockedCount();		
		int last=(unlocked>0) ? thresholds[unlocked-1] : 0;
		if (unlocked>=thresholds.length)
			return OwnUtilities.getInstance().getResources().getString(R.string.dapur)+" Lv. "+(unlocked+1)+" ["+(level+1-last)+"/"+(thresholds[thresholds.length-1]-last+1)+"]";
		else
			return OwnUtilities.getInstance().getResources().getString(R.string.dapur)+" Lv. "+(unlocked+1)+" ["+(level+2-last)+"/"+(thresholds[unlocked]-last)+"]";
	}
	
	@Override
	public boolean tryUpgrade(PlayerData player)
	{
		boolean upgraded=super.tryUpgrade(player);
		
		if (upgraded)
		{
			if (countValue!=getUnlockedCount())
			{
				countValue=getUnlockedCount();
				icon8.dispose();
				icon8 = new OwnImage("ui/icon/ic_peralatan-masak"+(countValue+1)+".png");
				setIcon(icon8);
			}
		}
		
		return upgraded;
	}
}
