/*
 * Sets up a 40-level vehicle upgrade track: a decimal price string and a float value per level,
 * plus unlock thresholds that split the levels into tiers, all handed to the UpgradePercepatOrang
 * superclass. Type 13 then rescales those tables, and the shared icon is swapped for the current
 * tier in the constructor, in setLevel, and in tryUpgrade when an upgrade crosses a threshold.
 * getNextLabel turns the next price into the string that tryUpgrade charges, applying discounts
 * for type 7 and for a player whose type is 7.
 */
package com.dratatec.tahubulat;

import android.util.Log;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

import java.math.BigInteger;

public class MobilUpgradeData extends UpgradePercepatOrang {

    /**
     * Read only by getNextLabel, for its player-type discount.
     */
    private PlayerData player;
    /**
     * Static, so every instance shares this one reference, and each replacement disposes the image
     * the others were using. It is loaded once, when the class loads.
     */
    private static OwnImage icon6 = new OwnImage("ui/icon/ic_mobil1.png");
    private int type;

    public MobilUpgradeData(int initLevel, int type, PlayerData player) {

        // Prices grow within a tier by a fixed factor, for example 5000, 6000, 7200 (x1.2), 45000,
        // 67500 (x1.5) and 100000000, 180000000 (x1.8). Values fall by 0.1 per level, with drops
        // at indexes 21 and 32.
        super(
                new String[]{
                    "0", "5000", "6000", "7200", "8640", "10368", "12442", "14930", "17916", "21499", "45000", "67500", "101250", "151875", "227813", "341719", "512578", "768867", "1153301", "1729951", "2594927", 
                    "100000000", "180000000", "324000000", "583200000", "1049760000", "1889568000", "3401222400", "6122200320", "11019960576",
                    "19835929037", "35704672266", "800000000000", "1440000000000", "2592000000000", "4665600000000", "8398080000000", "15116544000000",
                    "27209779200000", "888888888888888"
                },
                initLevel,
                new float[]{6f, 5.9f, 5.8f, 5.7f, 5.6f, 5.5f, 5.4f, 5.3f, 5.2f, 5.1f, 5.0f, 4.9f, 4.8f, 4.7f, 4.6f, 4.5f, 4.4f, 4.3f, 4.2f, 4.1f, 4f,
                    3.0f, 2.9f, 2.8f, 2.7f, 2.6f, 2.5f, 2.4f, 2.3f, 2.2f, 2.1f, 2.0f, 1.0f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f
                },
                type >= 2 ? new int[]{10, 21, 32} : new int[]{10, 21, 31},
                icon6, type);

        if(type == 13) {
            // Type 13: every price is ten times higher and the values start from double the first one
            for(int i = 1; i < this.levels.length; i++) {
                // Appending a digit to a decimal string multiplies it by ten, so "5000" becomes
                // "50000"; index 0 is skipped, so it stays "0".
                this.levels[i] += "0";
            }

            values[0] *= 2f;
            for(int i = 1; i < values.length; i++) {
                // The values become one straight 0.1 step: 12, 11.9, ... down to about 8.1 at
                // index 39, with no tier drops.
                values[i] = values[i - 1] - 0.1f;
            }
        }
        this.type = type;
        // countValue + 1 maps a count of 0 to icon file 1; type 13 and any unlisted type keep the
        // icon loaded with the class.
        if(type == 1) {
            icon6.dispose();
            icon6 = new OwnImage("ui/icon/jkt/icjkt_mobil" + (countValue + 1) + ".png");
            setIcon(icon6);
        } else if (type == 0 || type == 7) {
            icon6.dispose();
            icon6 = new OwnImage("ui/icon/ic_mobil" + (countValue + 1) + ".png");
            setIcon(icon6);
        } else if(type == 4){
            icon6.dispose(); 
            icon6 = new OwnImage("ui/icon/icbalimobil" + (countValue + 1) + ".png");
            setIcon(icon6);
        } else if(type == 2){
            icon6.dispose(); 
            icon6 = new OwnImage("ui/icon/ic_motor"+(countValue + 1)+".png");
            setIcon(icon6);
        } else if(type == 3){
            icon6.dispose(); 
            icon6 = new OwnImage("ui/icon/ic_motor"+(countValue + 1)+"sby.png");
            setIcon(icon6);
        } else if(type == 5){
            icon6.dispose(); 
            icon6 = new OwnImage("ui/icon/icpalmotor"+(countValue + 1)+".png");
            setIcon(icon6);
        } else if(type == 6 || type == 8 || type == 9
                || type == 10 || type == 11){
            icon6.dispose(); 
            icon6 = new OwnImage("korea/icon/kor_ic_mobil"+(countValue + 1)+".png");
            setIcon(icon6);
        } else if(type == 12){
            icon6.dispose(); 
            icon6 = new OwnImage("purba/ic_StoneageMobil_"+(countValue + 1)+".png");
            setIcon(icon6);
        }
        this.player = player;
    }

    @Override
    public void setLevel(int levelz) {
        super.setLevel(levelz);
        // Recomputed after super.setLevel so the icon matches the new level's tier.
        countValue = getUnlockedCount();
        // With no icon set yet there is nothing to replace.
        if(this.getIcon() == null) {
            return;
        }
        if(type == 1) {
            icon6.dispose();
            icon6 = new OwnImage("ui/icon/jkt/icjkt_mobil" + (countValue + 1) + ".png");
            setIcon(icon6);
        } else if (type == 0 || type == 7) {
            icon6.dispose();
            icon6 = new OwnImage("ui/icon/ic_mobil" + (countValue + 1) + ".png");
            setIcon(icon6);
        } else if(type == 4){
            icon6.dispose(); 
            icon6 = new OwnImage("ui/icon/icbalimobil" + (countValue + 1) + ".png");
            setIcon(icon6);
        } else if(type == 2){
            icon6.dispose(); 
            icon6 = new OwnImage("ui/icon/ic_motor"+(countValue + 1)+".png");
            setIcon(icon6);
        } else if(type == 3){
            icon6.dispose(); 
            icon6 = new OwnImage("ui/icon/ic_motor"+(countValue + 1)+"sby.png");
            setIcon(icon6);
        } else if(type == 5){
            icon6.dispose(); 
            icon6 = new OwnImage("ui/icon/icpalmotor"+(countValue + 1)+".png");
            setIcon(icon6);
        } else if(type == 6 || type == 8 || type == 9
                || type == 10 || type == 11){
            icon6.dispose(); 
            icon6 = new OwnImage("korea/icon/kor_ic_mobil"+(countValue + 1)+".png");
            setIcon(icon6);
        } else if(type == 12){
            icon6.dispose(); 
            icon6 = new OwnImage("purba/ic_StoneageMobil_"+(countValue + 1)+".png");
            setIcon(icon6);
        }
    }

    @Override
    public boolean isMaxed() {
        if(type == 13) {
            // Type 13 caps by stage. A getStage() result of 3 gives index 1, so with thresholds {10, 21,
            // 32} the upgrade stops at level 20. Beyond the last threshold only the end of the
            // table caps it.
            int index = (((MainGame) OwnGameController.instance).getStage() - 1) / 2;
            // Index 39 is the last level, so the table end always caps.
            if(level + 1 >= levels.length) {
                return true;
            }
            if(index < thresholds.length) {
                if(level + 1 >= thresholds[index]) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        } else {
            return super.isMaxed();
        }
    }

    @Override
    public String getRequiredCode() {
        if(type == 13) {
            return "";
        } else {
            return super.getRequiredCode();
        }
    }

    @Override
    public String getLevelLabel() {

        // x is the unlocked count and y the threshold that starts the current tier. If x is 1 and
        // level is 12 with thresholds {10, 21, 32}, y = 10 and the bracket reads [4/11].
        int x = getUnlockedCount();
        int y = 0;
        if(x > 0) {
            y = thresholds[x - 1];
        }

        if(type == 2 ||type == 3 || type == 5) {
            if(x >= thresholds.length) {
                // In the last tier the bracket shows the next level's position; only at the final
                // index (level 39, level + 2 > 40) does it show the current position, so with y =
                // 32 it reads [8/8].
                if(level + 1 + 1 > levels.length) {
                    return OwnUtilities.getInstance().getResources().getString(R.string.motor) + " Lv. " + (x + 1) + " [" + (level + 1 - y) + "/" + (levels.length - y) + "]";
                }
                return OwnUtilities.getInstance().getResources().getString(R.string.motor) + " Lv. " + (x + 1) + " [" + (level + 1 - y + 1) + "/" + (levels.length - y) + "]";
            } else {
                return OwnUtilities.getInstance().getResources().getString(R.string.motor) + " Lv. " + (x + 1) + " [" + (level + 1 - y + 1) + "/" + (thresholds[x] - y) + "]";
            }
        } else {
            if(x >= thresholds.length) {
                if(level + 1 + 1 > levels.length) {
                    return OwnUtilities.getInstance().getResources().getString(R.string.mobil) + " Lv. " + (x + 1) + " [" + (level + 1 - y) + "/" + (levels.length - y) + "]";
                }
                return OwnUtilities.getInstance().getResources().getString(R.string.mobil) + " Lv. " + (x + 1) + " [" + (level + 1 - y + 1) + "/" + (levels.length - y) + "]";
            } else {
                return OwnUtilities.getInstance().getResources().getString(R.string.mobil) + " Lv. " + (x + 1) + " [" + (level + 1 - y + 1) + "/" + (thresholds[x] - y) + "]";
            }
        }
    }

    @Override
    public String getNextLabel() {
        if(level + 1 >= levels.length) {
            return "MAX";
        }
        BigInteger bi;
        if(type == 7) {
            // BigInteger division truncates: "14930" becomes 7465.
            bi = new BigInteger(levels[level + 1]).divide(BigInteger.valueOf(2));
        } else {
            bi = new BigInteger(levels[level + 1]);
        }
        if(player.getType() == 7) {
            if(player.getLevel() >= 0) {
                // The price is divided by 2^(player level + 1): level 0 halves it and level 2
                // divides by 8. Combined with type 7, 14930 becomes 7465 and then 3732.
                bi = bi.divide(BigInteger.valueOf((int) Math.pow(2, player.getLevel() + 1)));
            }
        }
        return bi.toString();
    }

    @Override
    public boolean tryUpgrade(PlayerData data) {

        boolean b = false;
        // At the last level nothing is charged.
        if(level + 1 >= levels.length) {
            return false;
        }
        // Charges exactly the discounted label shown to the player; a non-negative result from
        // spend counts as paid.
        if(data.spend(getNextLabel()).compareTo(BigInteger.ZERO) >= 0) {
            level++;
            Log.d("UPGRADE DATA", "true");
            b = true;
        }
        if(b) {
            // The icon changes only when this upgrade moves into a new tier.
            if(countValue != getUnlockedCount()) {
                countValue = getUnlockedCount();
                if(type == 1) {
                    icon6.dispose();
                    icon6 = new OwnImage("ui/icon/jkt/icjkt_mobil" + (countValue + 1) + ".png");
                    setIcon(icon6);
                } else if (type == 0 || type == 7) {
                    icon6.dispose();
                    icon6 = new OwnImage("ui/icon/ic_mobil" + (countValue + 1) + ".png");
                    setIcon(icon6);
                } else if(type == 4){
                    icon6.dispose(); 
                    icon6 = new OwnImage("ui/icon/icbalimobil" + (countValue + 1) + ".png");
                    setIcon(icon6);
                } else if(type == 2){
                    icon6.dispose(); 
                    icon6 = new OwnImage("ui/icon/ic_motor"+(countValue + 1)+".png");
                    setIcon(icon6);
                } else if(type == 3){
                    icon6.dispose(); 
                    icon6 = new OwnImage("ui/icon/ic_motor"+(countValue + 1)+"sby.png");
                    setIcon(icon6);
                } else if(type == 5){
                    icon6.dispose(); 
                    icon6 = new OwnImage("ui/icon/icpalmotor"+(countValue + 1)+".png");
                    setIcon(icon6);
                } else if(type == 6 || type == 8 || type == 9
                        || type == 10 || type == 11){
                    icon6.dispose(); 
                    icon6 = new OwnImage("korea/icon/kor_ic_mobil"+(countValue + 1)+".png");
                    setIcon(icon6);
                }  else if(type == 12){
                    icon6.dispose(); 
                    icon6 = new OwnImage("purba/ic_StoneageMobil_"+(countValue + 1)+".png");
                    setIcon(icon6);
                }
            }
        }
        return b;
    }
}
