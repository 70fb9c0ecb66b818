/*
 * Base for upgrades whose per-level costs are decimal strings, with level -1 meaning not yet
 * bought and levels.length - 1 the top level. tryUpgrade takes the next cost from getNextLabel,
 * which subclasses may override, and passes it to the player's spend before advancing the level.
 */
package com.dratatec.tahubulat;

import android.util.Log;

import com.dratatec.engine.graphics.OwnImage;

import java.math.BigInteger;

public abstract class UpgradeData 
{
	protected String[] levels;
	protected int level;
	private OwnImage icon;
	protected int kind;
	
	public UpgradeData(String[] labels, int level, OwnImage icon, int kind)
	{
		this.levels = labels;
		this.level = level;
		this.icon = icon;
		this.kind = kind;
	}
	
	public void setLevel(int level)
	{
		this.level = level;
	}
	
	public boolean isMaxed()
	{
		return level + 1 >= levels.length;
	}
	
	public String getNextLabel()
	{
		if (isMaxed()) return "MAX";
		
		if (kind == 7)
		{
			// Kind 7 pays half the listed cost; BigInteger division truncates, so an odd cost such
			// as 1050000001 becomes 525000000.
			return new BigInteger(levels[level + 1]).divide(BigInteger.valueOf(2)).toString();
		}
		
		return levels[level + 1];
	}
	
	public void setIcon(OwnImage icon){
		this.icon = icon;
	}
	
	public OwnImage getIcon(){
		return icon;
	}
	public abstract String getLevelLabel();
	
	public abstract String getDescription();
	
	public boolean isLocked()
	{
		return false;
	}
	
	public abstract String getButtonText();
	
	public String getRequiredCode(){
		if(kind == 13){
			return "aaa";
		}
		else{
			return "";
		}
	}
	
	public boolean tryUpgrade(PlayerData player)
	{
		// A non-empty required code, which kind 13 returns, blocks the upgrade before any cost is
		// checked.
		if(getRequiredCode().compareTo("")!=0)
		{
			return false;
		}
		if (level + 1 >= levels.length) return false;
		// The level advances only when the value returned by spend is zero or more.
		if (player.spend(getNextLabel()).compareTo(BigInteger.ZERO) >= 0)
		{
			level++;
			Log.d("UPGRADE DATA", "true");
			return true;
		}
		else
			return false;
	}
	
	public int getLevel(){
		return level;
	}
}
