/*
 * Adds an int cost per level to UpgradeData, optionally scaled by ten, and describes each upgrade
 * by how much that cost grows. getCost reports the current level's value, or 0 before purchase.
 * getDescription reports the step to the next level, or the whole first value when the item is
 * unbought.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public abstract class UpgradeHargaTahu extends UpgradeData
{
	public int[] costs;
	protected boolean multiplyByTen;
	
	public UpgradeHargaTahu(String[] labels, int level, int[] costs, OwnImage icon, boolean multiplyByTen, int kind)
	{
		super(labels, level, icon, kind);
		
		// Kind 13 gets two extra digits on every cost
		if(kind == 13){
			for(int x = 0; x<labels.length; x++)
				labels[x] += "00";
		}

		this.costs = costs;
		this.multiplyByTen = multiplyByTen;
	}
	
	public int getCost()
	{
		// Level -1 has no entry in costs, so it maps to 0.
		if (level == -1) return 0;
		if (multiplyByTen) return costs[level] * 10;
		return costs[level];
	}

	@Override
	public String getDescription() 
	{
		// The max test uses costs.length, so costs needs one entry per label for it to agree with
		// isMaxed.
		if (level + 1 == costs.length)
		{
			return OwnUtilities.getInstance().getResources().getString(R.string.text_item_max_only);
		}
		else if (level == -1)
		{
			if (multiplyByTen) return String.format(OwnUtilities.getInstance().getResources().getString(R.string.text_item_resep_up),
					costs[level + 1] * 10);
			return String.format(OwnUtilities.getInstance().getResources().getString(R.string.text_item_resep_up), costs[level + 1]);
		}
		else
		{
			// Example: costs {2, 5} at level 0 with multiplyByTen shows (5 - 2) * 10 = 30.
			if (multiplyByTen) return String.format(OwnUtilities.getInstance().getResources().getString(R.string.text_item_resep_up),
					(costs[level + 1] - costs[level]) * 10);
			return String.format(OwnUtilities.getInstance().getResources().getString(R.string.text_item_resep_up), 
					costs[level + 1] - costs[level]);
		}
	}

	@Override
	public String getButtonText() 
	{
		if ((level + 1) == 0) return OwnUtilities.getInstance().getResources().getString(R.string.text_btn_beli);
		return OwnUtilities.getInstance().getResources().getString(R.string.text_btn_tingkatkan);
	}
}
