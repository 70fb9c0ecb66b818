/*
 * Builds one upgrade from a cost table and a parallel value table, then replaces the shared static
 * icon with one picked by kind and sets it on the instance. Order matters here: super runs with
 * the icon left by the previous construction, and setIcon corrects it afterwards. The kind is kept
 * so two overrides can branch on it. getRequiredCode drops the code for kind 13 from stage 8.
 * getLevelLabel gives kinds 6 and 8 to 13 their own name, with the cengek name for every other
 * kind.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

/**
 * Second-slot upgrade with 50 levels whose icon and name depend on kind.
 */
public class CengekUpgradeData extends UpgradeHargaTahu {
    
	/**
	 * Static and shared. Every construction disposes the current image and loads a new one for its
	 * kind, so the field holds the icon of the most recently built instance.
	 */
	private static OwnImage cengekIcon = new OwnImage("ui/icon/iu2_cengek.png");
    
	/**
	 * Set once at the end of the constructor and only read afterwards.
	 */
	private int tier;
	
    public CengekUpgradeData(int level, boolean multiplyByTen, int kind) {
        // Costs grow by about 1.5 times per level, e.g. 500000, 750000, 1125000, 1687500. The
        // second array rises by 100 per entry, from 100 to 5000.
        super(new String[] {
                "500000", "750000", "1125000", "1687500", "2531250", "3796875",
                "5695313", "8542969", "12814453", "19221680", "28832520", "43248779",
                "64873169", "97309753", "145964630", "218946945", "328420418", "492630627", "738945940",
                "1108418910", "1662628365", "2493942548", "3740913821", "5611370732", "8417056098", "12625584147", 
                "18938376221", "28407564331", "42611346496", "63917019744", "95875529616", "143813294425", "215719941637", 
                "323579912455", "485369868683", "728054803025", "1092082204537", "1638123306806", "2457184960209", 
                "3685777440313", "5528666160470", "8292999240705", "12439498861058", "18659248291586", "27988872437379", 
                "41983308656069", "62974962984104", "94462444476156", "141693666714233", "212540500071350"}, level,
                new int[] { 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700,
                        1800, 1900, 2000, 2100, 2200, 2300, 2400, 2500, 2600, 2700, 2800, 2900, 3000, 3100, 3200, 3300, 3400,
                        3500, 3600, 3700, 3800, 3900, 4000, 4100, 4200, 4300, 4400, 4500, 4600, 4700, 4800, 4900, 5000}, cengekIcon, multiplyByTen, kind);
        
        // Kinds 6 and 8 to 13 get their own icon. Every other kind, including 7, gets the default
        // cengek icon.
        cengekIcon.dispose();
        if(kind == 6) {
        	cengekIcon = new OwnImage("korea/icon/kor_b1_ganjang.png");
        } else if(kind == 8) {
        	cengekIcon = new OwnImage("jepang/icon/takoyaki.png");
        }else if(kind == 9) {
        	cengekIcon = new OwnImage("belanda/icon/ic_02_stroopwafel.png");
        }else if(kind == 10) {
        	cengekIcon = new OwnImage("dubai/icon/ic_02_hummus.png");
        } else if(kind == 11) {
        	cengekIcon = new OwnImage("majapahit/icon/ic_02_Lepet.png");
        } else if(kind == 12) {
        	cengekIcon = new OwnImage("purba/ic_purba_kacang_kecil.png");
        } else if(kind == 13) {
        	cengekIcon = new OwnImage("tahucon/icon/ic_02_Tofouclair.png");
        } else {
        	cengekIcon = new OwnImage("ui/icon/iu2_cengek.png");
        }
        // Needed because the super call was given the icon from before this kind's image was
        // loaded.
        setIcon(cengekIcon);
        // The kind is kept as tier because getRequiredCode and getLevelLabel branch on it.
        tier = kind;
    }

    @Override
    public String getRequiredCode() {
        // Same shape as the bumbu waiver but from stage 8. The stage is read on every call, and
        // every other tier falls through to the superclass code.
        if (tier == 13) {
            if (((MainGame) OwnGameController.instance).getStage() >= 8) {
                return "";
            }
        }
        return super.getRequiredCode();
    }

    @Override
    public String getLevelLabel() {
        // Every tier branch uses the same numbering and differs only in the string resource: level
        // + 2, dropping to level + 1 when that would pass costs.length. With 50 costs, tier 9 at
        // level 10 gives the stroopwafel string plus " [12/50]", and levels 48 and 49 both read
        // [50/50].
        if (tier == 6) {
            if (level + 2 > costs.length) {
                return OwnUtilities.getInstance().getResources().getString(R.string.ganjang)
                        + " [" + (level + 1) + "/" + costs.length + "]";
            }
            return OwnUtilities.getInstance().getResources().getString(R.string.ganjang)
                    + " [" + (level + 2) + "/" + costs.length + "]";    
        } else if (tier == 8) {
            if (level + 2 > costs.length) {
                return OwnUtilities.getInstance().getResources().getString(R.string.takoyaki)
                        + " [" + (level + 1) + "/" + costs.length + "]";
            }
            return OwnUtilities.getInstance().getResources().getString(R.string.takoyaki)
                    + " [" + (level + 2) + "/" + costs.length + "]";    
        } else if (tier == 9) {
            if (level + 2 > costs.length) {
                return OwnUtilities.getInstance().getResources().getString(R.string.stroopwafel)
                        + " [" + (level + 1) + "/" + costs.length + "]";
            }
            return OwnUtilities.getInstance().getResources().getString(R.string.stroopwafel)
                    + " [" + (level + 2) + "/" + costs.length + "]";    
        } else if (tier == 10) {
            if (level + 2 > costs.length) {
                return OwnUtilities.getInstance().getResources().getString(R.string.hummus)
                        + " [" + (level + 1) + "/" + costs.length + "]";
            }
            return OwnUtilities.getInstance().getResources().getString(R.string.hummus)
                    + " [" + (level + 2) + "/" + costs.length + "]";    
        } else if (tier == 11) {
            if (level + 2 > costs.length) {
                return OwnUtilities.getInstance().getResources().getString(R.string.lepet)
                        + " [" + (level + 1) + "/" + costs.length + "]";
            }
            return OwnUtilities.getInstance().getResources().getString(R.string.lepet)
                    + " [" + (level + 2) + "/" + costs.length + "]";    
        } else if (tier == 12) {
            if (level + 2 > costs.length) {
                return OwnUtilities.getInstance().getResources().getString(R.string.p_kacang1)
                        + " [" + (level + 1) + "/" + costs.length + "]";
            }
            return OwnUtilities.getInstance().getResources().getString(R.string.p_kacang1)
                    + " [" + (level + 2) + "/" + costs.length + "]";    
        } else if (tier == 13) {
            if (level + 2 > costs.length) {
                return OwnUtilities.getInstance().getResources().getString(R.string.tofu_clair)
                        + " [" + (level + 1) + "/" + costs.length + "]";
            }
            return OwnUtilities.getInstance().getResources().getString(R.string.tofu_clair)
                    + " [" + (level + 2) + "/" + costs.length + "]";    
        }
        
        // Reached for any tier not matched above, such as 7.
        if (level + 2 > costs.length) {
            return OwnUtilities.getInstance().getResources().getString(R.string.cengek)
                    + " [" + (level + 1) + "/" + costs.length + "]";
        }
        return OwnUtilities.getInstance().getResources().getString(R.string.cengek)
                + " [" + (level + 2) + "/" + costs.length + "]";
    }
    
}
