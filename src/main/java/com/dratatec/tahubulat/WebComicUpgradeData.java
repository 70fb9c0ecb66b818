/*
 * Configures one UpgradeAutoOrang with ten cost levels and a value that falls from 1500 to 150 in
 * steps of 150. It also sets a bonus of 150, the R.string.sultan unit name and three frames. Its
 * level label shows the level that the next purchase reaches.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class WebComicUpgradeData extends UpgradeAutoOrang{
	
	/**
	 * Static, so the replacement made by refreshIcon is also used by every instance created
	 * afterwards.
	 */
	private static OwnImage icon = new OwnImage(OwnUtilities.getInstance().getResources().getString(R.string.icon_web_comic));
	
	public WebComicUpgradeData(int level, int kind) 
	{
		// Each cost is 1.5 times the one before, rounded: 700000000 times 1.5 is 1050000000.
		super(
				new String[] {
					"700000000",
					"1050000000",
					"1575000000",
					"2362500000",
					"3543750000",
					"5315625000",
					"7973437500",
					"11960156250",
					"17940234375",
					"26910351563"
				},
				level,
				new float[] {
					1500,
					1350,
					1200,
					1050,
					900,
					750,
					600,
					450,
					300,
					150
				},
				150, OwnUtilities.getInstance().getResources().getString(R.string.sultan),
				new OwnImage[] {
					new OwnImage("orang/buyer/or3_sultan1.png"),
					new OwnImage("orang/buyer/or3_sultan2.png"),
					new OwnImage("orang/buyer/or3_sultan3.png")
				},
				icon,
				kind
				);
	}
	
	@Override
	public void refreshIcon(){
		icon = new OwnImage(OwnUtilities.getInstance().getResources().getString(R.string.icon_web_comic));
		setIcon(icon);
	}
	
	@Override
	public String getLevelLabel() 
	{
		// Shows level + 2 out of the level count, capped at the count: level -1 reads 1/10, and
		// levels 8 and 9 both read 10/10.
		if((level+2) > levels.length)
			return OwnUtilities.getInstance().getResources().getString(R.string.web_comic)+" [" + (level+1) + "/" + levels.length + "]";
		else
			return OwnUtilities.getInstance().getResources().getString(R.string.web_comic)+" [" + (level+2) + "/" + levels.length + "]";
	}
	
	@Override
	public String getName(){
		return OwnUtilities.getInstance().getResources().getString(R.string.web_comic);
	}
}
