/*
 * Holds the shared data of an upgrade that has a float value per level, a flat bonus, a unit name
 * and animation frames, on top of the cost labels kept in UpgradeData. Level -1 means not bought:
 * it locks the item and selects the first-purchase description and the buy button text. Higher
 * levels describe the current and next values.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public abstract class UpgradeAutoOrang extends UpgradeData{
	private float[] values;
	private int bonus;
	private String unitName;
	private OwnImage[] frames;
	
	public UpgradeAutoOrang(String[] labels, int level, float[] values, int bonus, String unitName, OwnImage[] frames, OwnImage icon, int kind){
		super(labels, level, icon, kind);
		
		// Kind 13 gets two extra digits on every cost, doubled values and half the bonus
		if(kind == 13){
			// Appending "00" to a decimal string multiplies the cost by 100, so 700000000 becomes
			// 70000000000; the caller's arrays are modified in place.
			for(int x = 0; x<labels.length; x++)
				labels[x] += "00";
			
			for(int x = 0; x<values.length; x++)
				values[x] *=2;
			
			// Halves and rounds up: a bonus of 150 becomes 75, and 3 becomes 2.
			bonus = (int) Math.ceil(bonus/2.0);
		}
		this.values = values;
		this.bonus = bonus;
		this.unitName = unitName;
		this.frames = frames;
	}
	
	public OwnImage[] getFrames()
	{
		return frames;
	}
	
	@Override
	public String getDescription(){
		// At the last level, the max text receives the unit name, the bonus and the current value
		// with two decimals.
		if(level+1 == levels.length){
			return String.format(OwnUtilities.getInstance().getResources().getString(R.string.item_promo_desc_max), unitName,
					bonus, String.format("%.2f", values[level]));
		}
		else if(level == -1){
			return OwnUtilities.getInstance().getResources().getString(R.string.item_promo_desc_pertama);
		}
		else{
			// Otherwise it shows the current and next values, for example 1500.00 and 1350.00 at
			// level 0 of WebComicUpgradeData.
			return String.format(OwnUtilities.getInstance().getResources().getString(R.string.item_promo_desc_upgrade), 
					String.format("%.2f", values[level]), String.format("%.2f", values[level+1]));
		}
	}
	
	public abstract void refreshIcon();
	
	public abstract String getName();
	
	public String getUnitName(){
		return unitName;
	}
	
	public int getBonus(){
		return bonus;
	}
	
	public float getCurrentValue(){
		return values[level];
	}
	
	public float getNextValue(){
		return values[level+1];
	}
	
	@Override
	public boolean isLocked(){
		return level == -1;
	}
	
	@Override
	public String getButtonText(){
		if((level+1) == 0){
			return OwnUtilities.getInstance().getResources().getString(R.string.text_btn_beli);
		}
		else{
			return OwnUtilities.getInstance().getResources().getString(R.string.text_btn_tingkatkan);
		}
	}
	
}
