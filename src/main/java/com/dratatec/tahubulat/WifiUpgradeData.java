/*
 * Adapts a tiered upgrade to the wifi modem by passing fixed tables of numeric strings, floats and
 * ints to the parent. On top of that it adds names for each tier, two icon images, and the texts
 * for labels, descriptions and buttons. The parent's level runs from -1 (not bought) upward, and
 * getThresholdIndex picks the number in the icon file name. The static iconImage is disposed and
 * reloaded during construction and in setLevel. tryUpgrade instead hands the old image over to
 * currentIcon.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class WifiUpgradeData extends UpgradeJumlahTahu
{
    private static OwnImage iconImage = new OwnImage("ui/icon/ic_modem1.png");
    private String[] levelNames;
    private OwnImage currentIcon;

    public WifiUpgradeData(int currentLevel, int kind)
    {
        super(new String[]{"500000000","60000000000","800000000000"}, currentLevel, new float[]{2,3,4}, new int[]{0,1,2}, iconImage, kind, null);

        levelNames = new String[]
        {
            OwnUtilities.getInstance().getResources().getString(R.string.modem2g),
            OwnUtilities.getInstance().getResources().getString(R.string.modem3g),
            OwnUtilities.getInstance().getResources().getString(R.string.modem4g)
        };

        // For kind 13, two zeros are appended to each entry of levels, which multiplies a decimal
        // string by 100: "5" becomes "500".
        if(kind == 13)
            for(int i =0;i < levels.length; i++)
                levels[i] += "00";

        countValue = getThresholdIndex();

        iconImage.dispose();
        iconImage = new OwnImage("ui/icon/ic_modem"+countValue+".png");
        setIcon(iconImage);

        // At the last level, or before purchase, both icons are the same image. Otherwise
        // currentIcon is the icon numbered one below countValue.
        if(currentLevel == thresholds.length - 1)
            currentIcon = iconImage;
        else if(currentLevel == -1)
            currentIcon = iconImage;
        else
            currentIcon = new OwnImage("ui/icon/ic_modem"+(countValue-1)+".png");
    }

    @Override
    public String getRequiredCode()
    {
        if(kind == 13)
            return "";
        else
            return super.getRequiredCode();
    }

    public OwnImage getCurrentIcon()
    {
        return currentIcon;
    }

    @Override
    public void setLevel(int newLevel)
    {
        super.setLevel(newLevel);

        countValue = getThresholdIndex();

        iconImage.dispose();
        iconImage = new OwnImage("ui/icon/ic_modem"+countValue+".png");
        setIcon(iconImage);

        if(newLevel == -1)
            currentIcon = iconImage;
        else
            currentIcon = new OwnImage("ui/icon/ic_modem"+(countValue-1)+".png");
    }

    @Override
    public String getLevelLabel()
    {
        int th = getThresholdIndex();
        // getThresholdIndex must lie between 1 and 3, the number of level names.
        return levelNames[th-1];
    }

    @Override
    public boolean tryUpgrade(PlayerData playerData)
    {
        boolean b = super.tryUpgrade(playerData);
        if(b)
        {
            // The icon that showed the tier just bought becomes currentIcon. Disposing it when
            // iconImage is replaced below would also dispose the image now shown as current.
            currentIcon = iconImage;

            if(countValue != getThresholdIndex())
            {
                countValue = getThresholdIndex();

                iconImage = new OwnImage("ui/icon/ic_modem"+countValue+".png");
                setIcon(iconImage);

            }
        }
        return b;
    }

    public String getDescription2()
    {
        // Before purchase this shows the next tier's description; after purchase it shows the
        // current value.
        if(level == -1)
            return getDescription();
        else
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.desc_item_wifi), ""+values[level]);
    }

    public String getLevelLabel2()
    {
        if(level == -1)
            return levelNames[0];
        else
            return levelNames[level];
    }

    @Override
    public String getDescription()
    {
        // With three values, level -1 shows values[0], and levels 0 and 1 show the next value as
        // an upgrade. Level 2 shows values[2] as the maximum.
        if(level == -1)
        {
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.desc_item_wifi), ""+values[level+1]);
        }
        else if(level+1 == values.length)
        {
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.desc_item_wifi_max), ""+values[level]);
        }
        else
        {
            return String.format(OwnUtilities.getInstance().getResources().getString(R.string.desc_item_wifi_up), ""+values[level+1]);
        }
    }

    @Override
    public String getButtonText()
    {
        // Shows the buy text before purchase and the check text after it.
        if(level == -1)
            return OwnUtilities.getInstance().getResources().getString(R.string.text_btn_beli);
        else
            return OwnUtilities.getInstance().getResources().getString(R.string.text_btn_cek);
    }
}
