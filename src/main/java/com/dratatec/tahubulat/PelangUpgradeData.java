/*
 * Configures an upgrade track of 31 levels, each with a level string and a value, split into tiers
 * by the thresholds 11 and 21. It keeps its icon matched to the number of unlocked tiers. icon7 is
 * static, so all instances share one image slot, which the constructor, setLevel and a successful
 * tryUpgrade reload as the icon numbered one above the unlocked count. Kind 13 also caps levels by
 * game stage.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class PelangUpgradeData extends UpgradePercepatOrang {

    private static OwnImage icon7 = new OwnImage("ui/icon/iu2_pelang1.png");

    public PelangUpgradeData(int in, int kind)
    {
        super(new String[] { "1000000", "1500000", "2250000", "3375000", "5062500",
                        "7593750", "11390625", "17085937",
                        "25628906","38443359","80000000","120000000","180000000",
                        "270000000","405000000","607500000","911250000",
                        "1366875000","2050312500","3075468750","6000000000",
                        "9000000000","13500000000","20250000000","30375000000",
                        "45562500000","68343750000","102515625000","153773437500",
                        "230660156250","500000000000"
                        }, in,
                new float[] { 9.9f, 9.8f, 9.7f, 9.6f, 9.5f, 9.4f, 9.3f, 9.2f, 9.1f,
                                9f,8f,7.9f,7.8f,7.7f,7.6f,7.5f,7.4f,7.3f,7.2f,7.1f,
                                5f,4.9f,4.8f,4.7f,4.6f,4.5f,4.4f,4.3f,4.2f,4.1f,
                                3f
                        },
                new int[] {11, 21},
                icon7, kind);
        // With kind 13, each level after the first gets a trailing zero (ten times the decimal
        // string). The values restart at double the first and drop by 0.1: 19.8, 19.7, down to
        // about 16.8 at the last of 31.
        if (kind == 13)
        {
            for(int i=1;i<levels.length;i++)
            {
               levels[i]+="0";
            }
            values[0]*=2;
            for(int i=1;i<values.length;i++)
            {
                values[i]=values[i-1]-0.1f;
            }
        }
        countValue = getUnlockedCount();
        icon7.dispose();
        icon7 = new OwnImage("ui/icon/iu2_pelang" + (countValue+1) + ".png");

        setIcon(icon7);
    }

    @Override
    public void setLevel(int level){
        super.setLevel(level);
        countValue = getUnlockedCount();
        if (getIcon()!=null) {
            icon7.dispose();
            icon7 = new OwnImage("ui/icon/iu2_pelang" + (countValue + 1) + ".png");
            setIcon(icon7);
        }
    }


    @Override
    public float getValue() {
        // Below level 0 the value is 10.0; a level past the table uses the last value.
        if(level < 0) return 10.0f;
        if(level > values.length) return values[values.length-1];
        return values[level];
    }

    @Override
    public String getLevelLabel() {
        // Shows the tier and the progress inside it. With an unlocked count of 1 and level 12, the
        // floor is 11 and the label reads Lv. 2 [3/10]. Past the last threshold, level 30 shows
        // level+1 and gives [10/10] rather than [11/10].
        int level_count = getUnlockedCount();
        int min_threshold = level_count > 0 ? thresholds[level_count-1] : 0;

        if (level_count >= thresholds.length)
        {
            if (level+2 > levels.length) {
                return OwnUtilities.getInstance().getContext().getString(R.string.pelang) + " Lv. " + (level_count+1) + " [" + (level+1-min_threshold) + "/" + (levels.length-min_threshold) + "]";
            } else {
                return OwnUtilities.getInstance().getContext().getString(R.string.pelang) + " Lv. " + (level_count+1) + " [" + (level+2-min_threshold) + "/" + (levels.length-min_threshold) + "]";
            }

        } else {
            return OwnUtilities.getInstance().getContext().getString(R.string.pelang) + " Lv. " + (level_count+1) + " [" + (level+2-min_threshold) + "/" + (thresholds[level_count]-min_threshold) + "]";
        }
    }

    @Override
    public String getStepText()
    {
        // Before the first level the step text is fixed at 0.10.
        if(level < 0) return "0.10";
        return super.getStepText();
    }

    @Override
    public boolean isMaxed(){
        if(kind == 13) {
            // The cap is the threshold at (stage-1)/2: stages 1 and 2 stop at level 10, stages 3
            // and 4 at level 20, and later stages only at the last level.
            int lead=(((MainGame)OwnGameController.instance).getStage()-1)/2;
            return level + 1 >= levels.length||(lead<thresholds.length &&level + 1>=thresholds[lead]);
        }
        return super.isMaxed();
    }

    @Override
    public String getRequiredCode(){
        if(kind == 13) {
            return "";
        }
        return super.getRequiredCode();
    }

    @Override
    public boolean tryUpgrade(PlayerData playerData)
    {
        boolean res = super.tryUpgrade(playerData);
        // The icon is swapped only when the upgrade succeeded and reached a new tier.
        if (res && countValue != getUnlockedCount()) {
            countValue = getUnlockedCount();
            icon7.dispose();
            icon7 = new OwnImage("ui/icon/iu2_pelang" + (countValue + 1) + ".png");

            setIcon(icon7);
        }

        return res;
    }
}
