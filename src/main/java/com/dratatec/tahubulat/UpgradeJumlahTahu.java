/*
 * Adds a float value per level and a list of level thresholds to UpgradeData, with an optional
 * player whose type changes both the value and the price. At a threshold level the item is locked
 * again and the button shows the purchase text. The two index methods count how many thresholds
 * have been passed. getNextLabel overrides the base price, so tryUpgrade charges the adjusted
 * amount.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

import java.math.BigInteger;

public abstract class UpgradeJumlahTahu extends UpgradeData
{
	protected int[] thresholds;
	protected int countValue;
	public float[] values;
	private PlayerData player;
	
	public UpgradeJumlahTahu(String[] labels, int level, float[] values, int[] thresholds, OwnImage icon, int kind, PlayerData player)
	{
		super(labels, level, icon, kind);
		
		this.values = values;
		this.thresholds = thresholds;
		this.kind = kind;
		this.player = player;
	}
	
	public float getValue(){
		// Without a player, the value is the level's entry alone.
		if(player == null){
			return values[level];
		}
		
		// Type 18 adds the player's level plus one: player level 2 with values[level] 1.5 gives
		// 4.5.
		if(player.getType() == 18){
			return (player.getLevel()+1)+values[level];
		}
		else{
			return values[level];
		}
	}
	
	@Override
	public String getNextLabel()
	{
		BigInteger x;
		if(player == null){
			return super.getNextLabel();
		}
		
		if (level + 1 >= levels.length) return "MAX";
		
		if (kind == 7)
			x = new BigInteger(levels[level + 1]).divide(BigInteger.valueOf(2));
		else
			x = new BigInteger(levels[level + 1]);
		
		// Type 17 keeps 100 - (20 - 20 / 2^(level+1)) percent of the price: 90 at level 0 and 85
		// at level 1, approaching 80. A price of 1000 at level 0 becomes 900, with integer
		// division truncating any remainder.
		if(player.getType() == 17 && player.getLevel() >= 0){
			double discountPercent = 100 - (20 - (20 / (Math.pow( 2, player.getLevel()+1))));

			x = x.multiply(BigInteger.valueOf((int)discountPercent)).divide(BigInteger.valueOf(100));
			
			return x.toString();
		}else{
			return x.toString();
		}
	}
	
	public int getThresholdIndex()
	{
		int i;
		// Counts leading thresholds below level + 2 and stops at the first that is not below;
		// thresholds {5, 10} give 0 at level 3 and 1 at level 4.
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
		if (level + 1 == values.length)
			return OwnUtilities.getInstance().getResources().getString(R.string.text_item_max_only);
		
		return String.format(OwnUtilities.getInstance().getResources().getString(R.string.text_item_speaker_up), "" + values[level], "" + values[level + 1]);
	}
	
	@Override
	public boolean isLocked()
	{
		// Locked before purchase and at each level whose next step equals a threshold.
		if (level == -1)
			return true;
		
		for (int i = 0; i < thresholds.length; i++)
			if (thresholds[i] == level + 1)
				return true;
		return false;
	}
	
	public int getNextThresholdIndex()
	{
		int i;
		// The same count with level + 1, so it moves one level later: thresholds {5, 10} give 0 at
		// level 4 and 1 at level 5.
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
		return String.format("%.2f", values[level + 1] - values[level]);
	}
	
	@Override
	public String getButtonText() 
	{
		for (int i = 0; i < thresholds.length; i++)
			if (thresholds[i] == level + 1)
				return OwnUtilities.getInstance().getResources().getString(R.string.text_btn_beli);
		return OwnUtilities.getInstance().getResources().getString(R.string.text_btn_tingkatkan);
	}
}
