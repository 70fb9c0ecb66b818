/*
 * Sets up the TV-advert upgrade on UpgradeAutoOrang with a ten-entry cost table, descending float
 * values, three buyer images and a shared static icon. The kind is kept in upgradeLevel, which
 * getRequiredCode reads together with the current MainGame stage. The label counts levels against
 * the whole cost table.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class TVArtistUpgradeData extends UpgradeAutoOrang
{
	private static OwnImage icon13 = new OwnImage("ui/icon/3 baru/ic_promo_tv.png");
	
	private boolean active;
	private int upgradeLevel;
	
	/**
	 * Values fall by 720 per level, from 7200f at index 0 to 720f at index 9.
	 */
	public TVArtistUpgradeData(int level, boolean active, int kind)
	{
		// kind 6 or 8 picks the table ten times dearer: 30000000000 instead of 3000000000.
		super(
				kind == 6 ||
				kind == 8 ?
						new String[] {"30000000000", "45000000000", "67500000000", "101250000000", 
						"151875000000", "227812500000", "341718750000", "512578125000", 
						"768867187500", "1153300781250"} : 
						new String[] {"3000000000", "4500000000", "6750000000", "10125000000", 
							"15187500000", "22781250000", "34171875000", "51257812500", 
							"76886718750", "115330078125"}, 
				level, new float[] {7200f, 6480f, 5760f, 5040f, 4320f, 3600f, 2880f, 2160f, 
				1440f, 720f}, 
				1000, 
				OwnUtilities.getInstance().getResources().getString(R.string.aktris), 
				new OwnImage[]{new OwnImage("orang/buyer/artis_datang.png"),
						new OwnImage("orang/buyer/artis_bayar.png"),
						new OwnImage("orang/buyer/artis_pergi.png")}, 
						icon13, kind);
		this.active = active;
		this.upgradeLevel = kind;
	}
	
	@Override
	public String getRequiredCode()
	{
		// Kind 13 needs no code once the stage is 10 or higher; earlier stages and other kinds use
		// the superclass value.
		if(upgradeLevel == 13 &&
				((MainGame) OwnGameController.instance).getStage() >= 10)
		{
			return "";
		}
		else
		{
			return super.getRequiredCode();
		}
	}
	
	@Override
	public void refreshIcon()
	{
		// Reassigns the static image shared by all instances and sets it on this one.
		icon13 = new OwnImage("ui/icon/3 baru/ic_promo_tv.png");
		this.setIcon(icon13);
	}
	
	@Override
	public String getName()
	{
		return OwnUtilities.getInstance().getResources().getString(R.string.iklan_tv);
	}
	
	@Override
	public String getLevelLabel()
	{
		// Shows the upcoming level one-based, clamped at the end: with ten levels, level 3 reads
		// [5/10] and level 9 reads [10/10].
		if(level + 2 > levels.length)
		{
			return OwnUtilities.getInstance().getResources().getString(R.string.iklan_tv) +
					" ["+(level+1)+"/"+levels.length+"]";
		}
		return OwnUtilities.getInstance().getResources().getString(R.string.iklan_tv) +
				" ["+(level+2)+"/"+levels.length+"]";
	}
}
