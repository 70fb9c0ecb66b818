/*
 * Defines one upgrade entry of the UpgradeAutoOrang kind by passing its superclass a ten-level
 * price table, a per-level float table, the value 4000, a localized name, three character images
 * and a shared promo icon. The kind argument chooses the price table and is kept in level4.
 * getRequiredCode checks level4 to drop the requirement from stage 12 on. The display name and
 * level label come from a different string resource than the name handed to the superclass.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class PresidenUpgradeData extends UpgradeAutoOrang {
        private static OwnImage promoImage = new OwnImage("ui/icon/3 baru/ic_promo_wisata.png");
        private boolean enabled;

        /**
         * Holds the kind passed to the constructor, not a level.
         */
        private int level4;
        
        public PresidenUpgradeData(int lvl, boolean enabled, int kind) {
        	// kind 6 or 8 picks prices ten times higher. In both tables each level costs 1.5
        	// times the previous one, e.g. 15000000000 then 22500000000. Ten levels pair with ten
        	// float values falling by 2880 each, from 28800 to 2880.
        	super((kind == 6 || kind == 8)?new String[] {"150000000000", "225000000000",
                            "337500000000", "506250000000", 
                            "759375000000", "1139062500000",
                            "1708593750000", "2562890625000",
                            "3844335937500", "5766503906250"}:
                    new String[] {"15000000000", "22500000000",
                            "33750000000", "50625000000", 
                            "75937500000", "113906250000",
                            "170859375000", "256289062500",
                            "384433593750", "576650390625"},
                            lvl,
                            new float[] {28800f, 25920f, 23040f,
                                    20160f, 17280f, 14400f,
                                    11520f, 8640f, 5760f, 2880f},
                             4000,
                            OwnUtilities.getInstance().getResources().getString(R.string.presiden),
                            new OwnImage[] {
                                    new OwnImage("orang/buyer/presiden_datang.png"),
                                    new OwnImage("orang/buyer/presiden_bayar.png"),
                                    new OwnImage("orang/buyer/presiden_pergi.png")
                            }, promoImage, kind);
            this.enabled = enabled;
            this.level4 = kind;
    }
    
    @Override
    public String getRequiredCode() {
    	// For kind 13 on stage 12 or later, the requirement is an empty string; every other case
    	// defers to the superclass.
    	if (level4 == 13) {
    		MainGame g = ((MainGame) OwnGameController.instance);
    		if (g.getStage() >= 12) {
    			 return "";
    		}
    	}
    	return super.getRequiredCode();
    }
    
    @Override
    public void refreshIcon() {
	    // Reloads the icon into the static field, so every instance shares the new image from then
	    // on.
	    promoImage = new OwnImage("ui/icon/3 baru/ic_promo_wisata.png");
            setIcon(promoImage);
    }
    

    @Override
    public String getName() {
            return OwnUtilities.getInstance().getResources().getString(R.string.wisata_indonesia);
    }
    
    @Override
    public String getLevelLabel() {
            // Shows the next level number, capped at the last one. With ten levels, level 7 shows
            // 9/10, level 8 shows 10/10, and level 9 (where 11 would pass 10) shows 10/10.
            if (level + 2 > levels.length)
                    return OwnUtilities.getInstance().getResources().getString(R.string.wisata_indonesia) + " [" + (level +   1) + "/"  + levels.length + "]";
            return OwnUtilities.getInstance().getResources().getString(R.string.wisata_indonesia) + " [" + (level + 2) + "/" + levels.length + "]";
    }
}
