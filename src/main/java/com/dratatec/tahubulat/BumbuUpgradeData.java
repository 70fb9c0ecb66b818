/*
 * Defines one 50-level upgrade by handing UpgradeHargaTahu a cost table, a parallel table of
 * values and a shared icon. It then adjusts two results: the required code for kind 13 once the
 * game's stage is high enough, and a label that names the item with a level count.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class BumbuUpgradeData extends UpgradeHargaTahu {
    
    private static OwnImage bumbuIcon = new OwnImage("ui/icon/ic_bumbu.png");

    /**
     * Each cost is about 1.5 times the one before, rounded, e.g. 10000, 15000, 22500, 33750. The
     * second array rises by 10 per entry, from 10 to 500.
     */
    public BumbuUpgradeData(int level, boolean multiplyByTen, int kind) {
        super(new String[] {
                "10000", "15000", "22500", "33750", "50625", "75938", "113906",
                "170859", "256289", "384434", "576650", "864976", "1297463",
                "1946195", "2919293", "4378939", "6568408", "9852613",
                "14778919", "22168378", "33252567", "49878851", "74818276",
                "112227415", "168341122", "252511683", "378767524",
                "568151287", "852226930", "1278340395", "1917510592",
                "2876265888", "4314398833", "6471598249", "9707397374",
                "14561096060", "21841644091", "32762466136", "49143699204",
                "73715548806", "110573323209", "165859984814", "248789977221",
                "373184965832", "559777448748", "839666173121", "1259499259682",
                "1889248889523", "2833873334285", "4250810001427" }, level,
                new int[] { 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120,
                        130, 140, 150, 160, 170, 180, 190, 200, 210, 220, 230,
                        240, 250, 260, 270, 280, 290, 300, 310, 320, 330, 340,
                        350, 360, 370, 380, 390, 400, 410, 420, 430, 440, 450,
                        460, 470, 480, 490, 500}, bumbuIcon, multiplyByTen, kind);
    }

    @Override
    public String getRequiredCode() {
        // For kind 13, the required code is waived (empty string) once the unlock level reaches 5.
        if (kind == 13) {
            // The stage is read from the running MainGame on each call, so the result changes as
            // the game advances without rebuilding this object.
            if (((MainGame) OwnGameController.instance).getStage() >= 5) {
                return "";
            }
        }
        return super.getRequiredCode();
    };
    
    @Override
    public String getLevelLabel() {
        // Shows level + 2, dropping to level + 1 when that would pass the table length. If costs
        // holds 50 entries, level 0 reads [2/50], and levels 48 and 49 both read [50/50].
        if (level + 2 > costs.length) {
            return OwnUtilities.getInstance().getResources().getString(
                R.string.bumbu)
                + " [" + (level + 1) + "/" + costs.length + "]";
        }
        return OwnUtilities.getInstance().getResources().getString(
            R.string.bumbu)
            + " [" + (level + 2) + "/" + costs.length + "]";
    }
}
