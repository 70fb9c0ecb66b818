/*
 * Adds a float value per level and a list of thresholds to UpgradeData, and describes each upgrade
 * by how much the value drops from one level to the next. At the levels the thresholds name, the
 * item is locked again and the button switches to the purchase text. The two count methods report
 * how many thresholds lie behind the current or the next level.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public abstract class UpgradePercepatOrang extends UpgradeData
{
	protected float[] values;
	protected int[] thresholds;
	protected int countValue;
	
	public UpgradePercepatOrang(String[] labels, int level, float[] values, int[] thresholds, 
			OwnImage icon, int kind)
	{
		super(labels, level, icon, kind);
		
		this.values = values;
		this.thresholds = thresholds;
	}
	
	public float getValue(){
		// Unbought items contribute 0.
		if(level < 0) return 0;
		if(level > values.length)		return values[values.length-1];
		return values[level];
	}

	/**
	 * Counts leading thresholds below level + 2 and stops at the first that is not below, so the
	 * order of the array matters.
	 */
	public int getUnlockedCount()
	{
		int i;
		for (i = 0; i < thresholds.length; i++)
		{
			if (level + 2 > thresholds[i])
				continue;
			
			break;
		}
		
		return i;
	}
	
	@Override
	public String getDescription() 
	{
		// The >= comparison means the top level and anything above it both show the max text.
		if (level + 1 >= values.length)
		{
			return OwnUtilities.getInstance().getResources().getString(R.string.text_item_max_only);
		}
		else if (level < 0)
		{
			// Not bought yet: the first step, values[0] - values[1].
			return String.format(OwnUtilities.getInstance().getResources().getString(R.string.text_item_acc_mobil_up),
					String.format("%.2f", values[0] - values[1]));
		}
		else
		{
			return String.format(OwnUtilities.getInstance().getResources().getString(R.string.text_item_acc_mobil_up), 
					String.format("%.2f", values[level] - values[level + 1]));
		}
	}
	
	@Override
	public boolean isLocked()
	{
		if (level == -1)
			return true;
		
		for (int i = 0; i < thresholds.length; i++)
			if (thresholds[i] == level + 1)
				return true;
		return false;
	}
	
	public int getNextUnlockedCount()
	{
		int i;
		for (i = 0; i < thresholds.length; i++)
		{
			if (level + 1 > thresholds[i])
				continue;
			
			break;
		}
		
		return i;
	}
	
	public String getStepText()
	{
		// The step is the current value minus the next one; values 1.50 and 1.20 give 0.30.
		return String.format("%.2f", values[level] - values[level + 1]);
	}

	@Override
	public String getButtonText() 
	{
		
		// Before purchase the button shows the buy text, as it does at each threshold level.
		if (level == -1) return OwnUtilities.getInstance().getResources().getString(R.string.text_btn_beli);
		
		for (int i = 0; i < thresholds.length; i++)
			if (thresholds[i] == level + 1)
				return OwnUtilities.getInstance().getResources().getString(R.string.text_btn_beli);
		
		return OwnUtilities.getInstance().getResources().getString(R.string.text_btn_tingkatkan);
	}
}
