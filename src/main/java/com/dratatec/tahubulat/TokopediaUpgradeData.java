/*
 * Models an upgrade that pays reward over time across 40 levels, with level -1 meaning not bought.
 * The level picks the reward per tick from rewardAmounts. The tier derived from the level picks
 * the tick length, the earning window, the item capacity and the icon. Earnings are worked out on
 * demand: getPendingReward counts whole ticks since lastUpdateTime, cut off limit seconds after
 * startTime, and adds the reward banked by tryUpgrade. collectReward pays that out and restarts
 * the window. restoreTimes reloads the timer fields, while setLevel and a successful tryUpgrade
 * refresh the tier-dependent settings.
 */
package com.dratatec.tahubulat;

import android.os.SystemClock;
import android.util.Log;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class TokopediaUpgradeData extends UpgradeData {

    /**
     * Static, so all instances share it; the constructor and tier changes replace it with the icon
     * for getTier before passing it to setIcon.
     */
    private static OwnImage iconImage = new OwnImage("tokopedia/ic_tokopedia0.png");
    /**
     * getTier as of the last refresh; tryUpgrade compares against it to detect a tier change.
     */
    private int lastTier;
    private String name;

    /**
     * Icon in use before the latest tier change in tryUpgrade; stays null until such a change.
     */
    private OwnImage previousIcon;

    private String[] tierNames = new String[]{"no", "perunggu", "perak", "emas", "berlian"};
    /**
     * Level counts at which tiers begin; getTier compares level+1 with them and getCurrentTier
     * compares level.
     */
    private int[] levelThresholds = new int[]{0, 10, 20, 30, 40};

    /**
     * Length of the earning window counted from startTime; ticks after it are not paid. secondTick
     * is the length of one reward tick. Both are reset by updateTierSettings.
     */
    private int limit;    //dalam satuan detik
    private int secondTick = 5;  //dalam satuan detik

    /**
     * Wall-clock millis when the current earning window began.
     */
    public long startTime;

    /**
     * SystemClock.elapsedRealtime() reading taken together with startTime.
     */
    public long realtimeStart;

    /**
     * Wall-clock millis up to which ticks have already been paid or banked.
     */
    public long lastUpdateTime;

    /**
     * Reward per tick, indexed by level 0 to 39 to match the forty level values.
     */
    private int[] rewardAmounts = new int[]{
        1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
        15, 20, 25, 30, 35, 40, 45, 50, 55, 60,
        80, 90, 100, 110, 120, 130, 140, 150, 160, 170,
        200, 250, 300, 350, 400,  450,  500, 550, 600,  650
    };

    /**
     * Reward banked by tryUpgrade at the old rate; getPendingReward adds it, and resetTimers
     * clears it.
     */
    private long accumulatedReward;

    public TokopediaUpgradeData(int level, int kind) {
        super(createLevelValues(), level, iconImage, kind);

        // Temporary value; updateTierSettings at the end of the constructor replaces it.
        limit = 25;

        if (kind == 13) {
            for (int i = 0; i < levels.length; i++) {
                // Appends "000" to each decimal string, which multiplies it by 1000 as text:
                // "500000" becomes "500000000".
                levels[i] += "000";
            }
            rewardAmounts = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180
            };
            secondTick = 50;
        }

        accumulatedReward = 0;

        name = OwnUtilities.getInstance().getResources().getString(R.string.toko_online);
        // Baseline for the tier-change check in tryUpgrade.
        lastTier = getTier();

        iconImage = new OwnImage("tokopedia/ic_tokopedia" + getTier() + ".png");
        setIcon(iconImage);

        updateTierSettings();
    }

    /**
     * Forty values in four blocks of ten, starting at 500000, 80000000, 5000000000 and
     * 600000000000. Inside a block each value is 1.5 times the previous one, rounded: 3796875 ×
     * 1.5 = 5695312.5 gives "5695313". They are kept as strings, and many exceed the int range.
     */
    private static String[] createLevelValues() {
        String[] ret = new String[40];
        ret[0] = "500000";
        ret[1] = "750000";
        ret[2] = "1125000";
        ret[3] = "1687500";
        ret[4] = "2531250";
        ret[5] = "3796875";
        ret[6] = "5695313";
        ret[7] = "8542969";
        ret[8] = "12814453";
        ret[9] = "19221680";
        ret[10] = "80000000";
        ret[11] = "120000000";
        ret[12] = "180000000";
        ret[13] = "270000000";
        ret[14] = "405000000";
        ret[15] = "607500000";
        ret[16] = "911250000";
        ret[17] = "1366875000";
        ret[18] = "2050312500";
        ret[19] = "3075468750";
        ret[20] = "5000000000";
        ret[21] = "7500000000";
        ret[22] = "11250000000";
        ret[23] = "16875000000";
        ret[24] = "25312500000";
        ret[25] = "37968750000";
        ret[26] = "56953125000";
        ret[27] = "85429687500";
        ret[28] = "128144531250";
        ret[29] = "192216796875";
        ret[30] = "600000000000";
        ret[31] = "900000000000";
        ret[32] = "1350000000000";
        ret[33] = "2025000000000";
        ret[34] = "3037500000000";
        ret[35] = "4556250000000";
        ret[36] = "6834375000000";
        ret[37] = "10251562500000";
        ret[38] = "15377343750000";
        ret[39] = "23066015625000";
        return ret;
    }

    public long getAccumulatedReward() {
        return accumulatedReward;
    }

    /**
     * Picks tick and window by getCurrentTier, and tiers 0 and 1 share values. kind 13 uses ticks
     * ten times longer with the same windows. For example, level 15 is tier 2, giving 3 s ticks
     * and a 21600 s window (30 s ticks for kind 13).
     */
    private void updateTierSettings() {
        if (kind == 13) {
            switch (getCurrentTier()) {
                case 0:
                    secondTick = 50;       //dalam satuan detik
                    limit = 14400;        //dalam satuan detik
                    break;
                case 1:
                    secondTick = 50;       //dalam satuan detik
                    limit = 14400;        //dalam satuan detik
                    break;
                case 2:
                    secondTick = 30;       //dalam satuan detik
                    limit = 21600;        //dalam satuan detik
                    break;
                case 3:
                    secondTick = 20;       //dalam satuan detik
                    limit = 28800;        //dalam satuan detik
                    break;
                case 4:
                    secondTick = 10;       //dalam satuan detik
                    limit = 43200;        //dalam satuan detik
                    break;
            }
            return;
        }

        switch (getCurrentTier()) {
            case 0:
                secondTick = 5;       //dalam satuan detik
                limit = 14400;        //dalam satuan detik
                break;
            case 1:
                secondTick = 5;       //dalam satuan detik
                limit = 14400;        //dalam satuan detik
                break;
            case 2:
                secondTick = 3;       //dalam satuan detik
                limit = 21600;        //dalam satuan detik
                break;
            case 3:
                secondTick = 2;       //dalam satuan detik
                limit = 28800;        //dalam satuan detik
                break;
            case 4:
                secondTick = 1;       //dalam satuan detik
                limit = 43200;        //dalam satuan detik
                break;
        }
    }

    /**
     * Uses the same tier as updateTierSettings; tiers 0 and 1, and any unmatched value, give 4.
     */
    public int getItemCapacity() {
        switch (getCurrentTier()) {
            case 0:
                return 4;
            case 1:
                return 4;
            case 2:
                return 6;
            case 3:
                return 8;
            case 4:
                return 12;
        }
        return 4;
    }

    @Override
    public void setLevel(int level) {
        // Only the level-dependent icon and settings are refreshed; the timers are left running.
        super.setLevel(level);
        lastTier = getTier();
        iconImage = new OwnImage("tokopedia/ic_tokopedia" + getTier() + ".png");
        setIcon(iconImage);

        updateTierSettings();
    }

    /**
     * Counts the thresholds that are at or below level+1, so the result is the tier of the next
     * level. Level 9 gives 2 here but 1 from getCurrentTier. Level 39 counts 5 and is capped to 4.
     */
    public int getTier() {
        if (level == -1) {
            return 0;
        }

        int tier = 0;
        for (int i = 0; i < levelThresholds.length; ++i) {
            if (level + 1 < levelThresholds[i]) {
                break;
            }
            ++tier;
        }
        if (tier == 5) {
            tier = 4;
        }
        return tier;
    }

    /**
     * Counts the thresholds that are at or below level: -1 gives 0, 0–9 give 1, 10–19 give 2,
     * 20–29 give 3 and 30–39 give 4.
     */
    public int getCurrentTier() {
        int tier = 0;
        for (int i = 0; i < levelThresholds.length; ++i) {
            if (level < levelThresholds[i]) {
                break;
            }
            ++tier;
        }
        return tier;
    }

    /**
     * dur is stored as realtimeStart. If it is ahead of the current elapsedRealtime, it is moved
     * back by the wall-clock millis elapsed since startTime. reward becomes the banked amount.
     */
    public void restoreTimes(long startTime, long dur, long uTime, long reward) {
        this.startTime = startTime;
        this.realtimeStart = dur;
        this.lastUpdateTime = uTime;
        if (realtimeStart > SystemClock.elapsedRealtime()) {
            realtimeStart = realtimeStart - (System.currentTimeMillis() - startTime);
        }
        accumulatedReward = reward;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * lastUpdateTime equals startTime, so no ticks are pending right after a reset.
     */
    private void resetTimers() {
        startTime = System.currentTimeMillis();
        realtimeStart = SystemClock.elapsedRealtime();
        lastUpdateTime = startTime;
        accumulatedReward = 0;
    }

    /**
     * The reward is read before the reset, so ticks earned up to this call are paid and not
     * dropped.
     */
    public long collectReward() {
        long ret = getPendingReward();
        resetTimers();
        return ret;
    }

    @Override
    public String getDescription() {
        // The last level (39) uses the max text, since there is no next rewardAmounts entry.
        if ((level + 1) == levels.length) {
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.toped_item_desc_max), rewardAmounts[level], secondTick);
        }
        // Checked before the upgrade text, which reads rewardAmounts[level] and needs level ≥ 0.
        if (level == -1) {
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.toped_item_desc_pertama), getRewardPerTick());
        }
        return String.format(OwnUtilities.getInstance().getResources().getString(R.string.toped_item_desc_upgrade), rewardAmounts[level], secondTick, rewardAmounts[level + 1], getRewardPerTick());
    }

    /**
     * Returns the same numbers updateTierSettings gives secondTick, but chosen by getTier, so they
     * reflect the next level's tier.
     */
    private int getRewardPerTick() {
        if (kind == 13) {
            switch (getTier()) {
                case 0:
                    return 50;
                case 1:
                    return 50;
                case 2:
                    return 30;
                case 3:
                    return 20;
                case 4:
                    return 10;
            }
            return 50;
        }

        switch (getTier()) {
            case 0:
                return 5;
            case 1:
                return 5;
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 1;
        }
        return 5;
    }

    public String getTierUpgradeName() {
        int curIdx = getCurrentTier();
        // Reads the next tier name, so it needs getCurrentTier at most 3, that is, level below 30.
        return tierNames[curIdx] + " -> " + tierNames[curIdx + 1];
    }

    public String getTierName() {
        int curIdx = getCurrentTier();
        return tierNames[curIdx];
    }

    /**
     * rewardAmounts[level], doubled while GameUtil.isDateInRange holds for these fixed arguments;
     * level must be 0 or more.
     */
    private int getRewardPerTickScaled() {
        if (GameUtil.getInstance().isDateInRange(18, 7, 2016, 17, 7)) {
            return rewardAmounts[level] * 2;
        }
        return rewardAmounts[level];
    }

    public long getPendingReward() {
        long ret = accumulatedReward;
        long curTime = System.currentTimeMillis();

        // Seconds left in the window; negative once the window has passed.
        long diffActivate = limit - (System.currentTimeMillis() - startTime) / 1000;

        if (diffActivate <= 0) {
            // Adding the negative overrun cuts the elapsed time off at the window's end. With
            // limit 14400, lastUpdateTime equal to startTime, 15000 s elapsed and 5 s ticks:
            // (15000 − 600) / 5 = 2880 ticks. Integer division drops any partial tick.
            ret += ((curTime - lastUpdateTime) / 1000 + diffActivate) / secondTick * getRewardPerTickScaled();
        } else {
            // Still inside the window, so all whole ticks since lastUpdateTime count.
            ret += (curTime - lastUpdateTime) / 1000 / secondTick * getRewardPerTickScaled();
        }
        return ret;
    }

    public boolean isTimerFinished() {
        long diffActivate = limit - (System.currentTimeMillis() - startTime) / 1000;
        return diffActivate <= 0;
    }

    public String getRemainingTimeText() {
        long hour, min, sec;
        long diffActivate = limit - (System.currentTimeMillis() - startTime) / 1000;
        if (diffActivate < 0) {
            diffActivate = 0;
        }
        hour = diffActivate / 3600;
        min = diffActivate % 3600 / 60;
        sec = diffActivate % 60;
        // 3725 s left gives "01:02:05"; a finished timer shows "00:00:00".
        return String.format("%02d", hour) + ":" + String.format("%02d", min) + ":" + String.format("%02d", sec);
    }

    @Override
    public String getRequiredCode() {
        if (kind == 13) {
            // For kind 13 from stage 3 on, an empty string is returned in place of the inherited
            // value.
            if (((MainGame) OwnGameController.instance).getStage() >= 3) {
                return "";
            }
        }
        return super.getRequiredCode();
    }

    @Override
    public boolean isMaxed() {
        // maxTier goes up by one at stages 6, 8 and 10, to at most 3. The item is maxed at the
        // last level or once level+1 reaches levelThresholds[maxTier]. Below stage 6 that
        // threshold is 0, so every level counts as maxed; at stage 7 it is maxed from level 9.
        if (kind == 13) {
            int maxTier = 0;
            if (((MainGame) OwnGameController.instance).getStage() >= 6) {
                maxTier = 1;
            }
            if (((MainGame) OwnGameController.instance).getStage() >= 8) {
                ++maxTier;
            }
            if (((MainGame) OwnGameController.instance).getStage() >= 10) {
                ++maxTier;
            }

            return (level + 1 >= levels.length || (maxTier < levelThresholds.length && level + 1 >= levelThresholds[maxTier]));
        }

        return super.isMaxed();
    }

    @Override
    public boolean tryUpgrade(PlayerData pd) {
        // Taken before super changes the level, so banking uses the old rate; on a first purchase
        // there is no rewardAmounts[-1], so 0 is used.
        long oldRewardPerTick = (level >= 0) ? getRewardPerTickScaled() : 0;
        boolean ret = super.tryUpgrade(pd);
        if (ret) {
            // level > 0 means an owned item was upgraded; a first purchase lands on level 0 and
            // starts a fresh window.
            if (level > 0) {
                long now = System.currentTimeMillis();
                // Banks the whole ticks at the old rate; the next line keeps the leftover partial
                // tick. With 5 s ticks, 23 s elapsed and an old reward of 4: 16 is banked, and
                // lastUpdateTime becomes now − 3000 ms.
                accumulatedReward += (now - lastUpdateTime) / 1000 / secondTick * oldRewardPerTick;

                lastUpdateTime = now - ((now - lastUpdateTime) / 1000 % secondTick * 1000);
            } else {
                resetTimers();
            }
            // Crossing into a new tier swaps the icon, keeps the old one in previousIcon, and
            // reloads tick and window.
            if (lastTier != getTier()) {
                previousIcon = iconImage;
                lastTier = getTier();
                iconImage = new OwnImage("tokopedia/ic_tokopedia" + getTier() + ".png");
                setIcon(iconImage);

                updateTierSettings();
            }
        }
        return ret;
    }

    public OwnImage getPreviousIcon() {
        return previousIcon;
    }

    @Override
    public boolean isLocked() {
        // Locked before purchase and when level+1 is a threshold, that is, at levels 9, 19, 29 and
        // 39.
        if (level == -1) {
            return true;
        }

        for (int i = 0; i < levelThresholds.length; ++i) {
            if (levelThresholds[i] == level + 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getButtonText() {
        if (level + 1 == 0) {
            return OwnUtilities.getInstance().getResources().getString(R.string.text_btn_beli);
        } else {
            return OwnUtilities.getInstance().getResources().getString(R.string.text_btn_tingkatkan);
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public String getLevelLabel() {
        int curTier = getTier();
        curTier = (curTier == 0) ? 1 : curTier;

        Log.d("Toko detail", "" + level);

        // Only level 39 gets here; using curTier − 1 and curTier avoids reading
        // levelThresholds[5]. It gives "[10/10]".
        if (level + 2 > levels.length) {
            return name + "[" + (level + 1 - levelThresholds[curTier - 1]) + "/" + (levelThresholds[curTier] - levelThresholds[curTier - 1]) + "]";
        }

        if (level + 2 > levelThresholds[curTier]) {
            return name + "[" + (level + 2 - levelThresholds[curTier]) + "/" + (levelThresholds[curTier + 1] - levelThresholds[curTier]) + "]";
        } else {
            return name + "[" + (level + 2 - levelThresholds[curTier - 1]) + "/" + (levelThresholds[curTier] - levelThresholds[curTier - 1]) + "]";
        }
    }

}
