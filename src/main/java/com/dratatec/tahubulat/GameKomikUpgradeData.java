/*
 * Builds one upgrade entry by passing fixed tables to UpgradeAutoOrang: ten cost strings, each 1.5
 * times the previous one and rounded, ten float values falling by 150 from 1500, the constant 150,
 * a name, three images and a shared icon.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class GameKomikUpgradeData extends UpgradeAutoOrang {

	private static OwnImage cardIcon = new OwnImage(OwnUtilities.getInstance().getResources().getString(R.string.icon_game_kartu));

	public GameKomikUpgradeData( int level, int kind ) {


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
				1500.0f,
				1350.0f,
				1200.0f,
				1050.0f,
				900.0f,
                750.0f,
                600.0f,
                450.0f,
                300.0f,
                150.0f
			},
			150,
			OwnUtilities.getInstance().getResources().getString(R.string.scoop),
			new OwnImage[] {
				new OwnImage("orang/buyer/or_scoop1.png"),
				new OwnImage("orang/buyer/or_scoop2.png"),
				new OwnImage("orang/buyer/or_scoop3.png")
			},
			GameKomikUpgradeData.cardIcon,
			kind
		);



	}

	@Override
	public void refreshIcon() {
		// Reloads the shared static icon from its resource path, so later instances also get the
		// new image, then applies it to this one.
		GameKomikUpgradeData.cardIcon = new OwnImage(OwnUtilities.getInstance().getResources().getString(R.string.icon_game_kartu));
		setIcon(cardIcon);
	}

	@Override
	public String getLevelLabel(){

	    // Normally shows the next level as level+2. Once that would exceed levels.length it shows
	    // level+1 instead. Example: with 10 levels, both level 8 and level 9 show [10/10].
	    if( ( level + 2 ) > levels.length ) {
	        return OwnUtilities.getInstance().getResources().getString(
                R.string.game_kartu
            )+" ["+(level+1)+"/"+levels.length+"]";
        }


		return OwnUtilities.getInstance().getResources().getString(
			R.string.game_kartu
		)+" ["+(level+2)+"/"+levels.length+"]";
	}

	@Override
	public String getName(){
		return OwnUtilities.getInstance().getResources().getString(
			R.string.game_kartu
		);
	}

}
