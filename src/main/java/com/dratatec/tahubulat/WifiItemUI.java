/*
 * Wraps a WifiItem and its WifiUpgradeData in a shop row showing a level name, a description, a
 * price or remaining amount, and a buy or check button. refresh copies the upgrade data into the
 * labels and sets the item's level to the upgrade level plus one. Every method that changes the
 * amount calls refresh afterwards. In unlimited mode the amount-changing methods return early and
 * the amount reads as MAX. A state field works with lastChangeTime to time a wait while the row is
 * inactive: it is -1 after setWaiting or clearReady, 0 after setReady and -2 after
 * checkWaitExpired.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUIText;
import com.dratatec.engine.graphics.ui.OwnView;

import java.math.BigInteger;

public class WifiItemUI extends OwnUIContainer
{
    public static OwnImage backgroundImage = new OwnImage("ui/ui_lblwifi.png");
    private WifiUpgradeData upgradeData;
    private WifiItem wifiItem;
    protected OwnButtonWithEmbededText actionButton;
    protected GameUtil gameUtil;
    private long lastChangeTime;
    protected OwnLabel priceLabel;
    protected OwnUIStaticImage modemIcon;
    protected OwnUIText descText;
    protected OwnLabel levelLabel;
    private int state;
    private boolean unlimited;
    protected OwnUIStaticImage badgeImage;

    public WifiItemUI(int startX, int startY, WifiItem wifiItem, WifiUpgradeData upgradeData, long lastChangeTime, boolean unlimited)
    {
        super(startX, startY);


        this.unlimited = unlimited;
        gameUtil = GameUtil.getInstance();
        this.upgradeData = upgradeData;

        OwnUIStaticImage bgImage = new OwnUIStaticImage(backgroundImage, 0, 0);
        addChild(bgImage);

        setWidth(bgImage.getWidth());
        setHeight(bgImage.getHeight());

        levelLabel = new OwnLabel(137, 47, upgradeData.getLevelLabel2(), gameUtil.adlibFont, 0, 35);
        descText = new OwnUIText(137, 86, upgradeData.getDescription2(), 30, gameUtil.comicFont, 415, 0);

        String price = upgradeData.getNextLabel();
        priceLabel = new OwnLabel(664, 52, gameUtil.formatCurrencyShort(price), gameUtil.adlibFont, 0xffffff, 35);
        priceLabel.setAlignment(OwnView.Alignment.TOP);

        actionButton = new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 644, 66, OwnView.Alignment.TOP, MainGame.clickSound, upgradeData.getButtonText(), 0xffffff, 0, 0f,
                gameUtil.adlibFont, 30);

        // The icon is optional, which is why refresh and purchase check modemIcon for null before
        // updating it.
        if(upgradeData.getCurrentIcon() != null)
        {
            modemIcon = new OwnUIStaticImage(upgradeData.getCurrentIcon(), 13, 12);
            addChild(modemIcon);
        }

        addChild(levelLabel);
        addChild(descText);
        addChild(priceLabel);
        addChild(actionButton);

        badgeImage = new OwnUIStaticImage(ItemUI.currencyIcon, 555,15);
        addChild(badgeImage);

        // wifiItem must be assigned before refresh runs, because refresh reads the item's amount
        // and sets its level.
        this.wifiItem = wifiItem;
        state = -1;
        this.lastChangeTime = lastChangeTime;
        refresh();
    }

    public WifiItem getWifiItem()
    {
        return wifiItem;
    }

    public void clearReady()
    {
        // Only a ready row goes back to waiting; a row at -2 keeps that state.
        if(isReady())
            state = -1;
    }

    public boolean checkWaitExpired()
    {
        if(!isUnlimited())
        {
            // Runs only for a limited row that is inactive and still waiting. Setting -2 makes it
            // return true once, and it stays silent until setWaiting is called again.
            if(!isActive() && state == -1)
            {
                // expires once 20 seconds have passed since the last change
                long elapsedSecond = (System.currentTimeMillis() - lastChangeTime)/10000;
                // Integer division by 10000 counts whole ten-second units: 19999 ms gives 1 and
                // 20000 ms gives 2.
                if(elapsedSecond >= 2)
                {
                    state = -2;
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isReady()
    {
        return state == 0;
    }

    public void setReady()
    {
        state = 0;
    }

    public void setWaiting()
    {
        state = -1;
        lastChangeTime = System.currentTimeMillis();
    }

    public long getLastChangeTime()
    {
        return lastChangeTime;
    }

    public boolean isUnlimited()
    {
        return unlimited;
    }

    public PopUpEngine createInfoPopUp()
    {
        // Chooses one of three texts: unlimited, still holding an amount (shown formatted), or
        // empty. Each text is followed by blank lines.
        if(isUnlimited())
        {
            return PopUpEngine.createPopUp(OwnUtilities.getInstance().getResources().getString(R.string.wifi),
                    String.format(OwnUtilities.getInstance().getResources().getString(R.string.ket_wifi_unlimited), ""+upgradeData.getValue()) + "\n\n\n\n\n\n\n\n\n","");
        }
        else
        {
            if(wifiItem.hasAmount())
            {
                return PopUpEngine.createPopUp(OwnUtilities.getInstance().getResources().getString(R.string.wifi),
                        String.format(OwnUtilities.getInstance().getResources().getString(R.string.ket_wifi_nyala), ""+upgradeData.getValue(), gameUtil.formatLargeNumber(wifiItem.getAmount())) + "\n\n\n\n\n\n\n\n\n\n\n\n","");
            }
            else
            {
                return PopUpEngine.createPopUp(OwnUtilities.getInstance().getResources().getString(R.string.wifi),
                        String.format(OwnUtilities.getInstance().getResources().getString(R.string.ket_wifi_padam),""+upgradeData.getValue())+ "\n\n\n\n\n\n\n\n\n\n\n\n","");
            }
        }
    }

    @Override
    public void render(OwnGraphics g)
    {
        super.render(g);
    }

    public boolean isActionEnabled()
    {
        // A hidden button never counts as pressed; otherwise the result is whatever handleTouch
        // reports.
        if(actionButton.isVisible())
            return actionButton.handleTouch();
        else
            return false;
    }

    public void refresh()
    {
        // Level -1 means not yet bought, so the next price is shown. Otherwise the remaining
        // amount is shown and the currency badge is hidden.
        if(upgradeData.getLevel() == -1)
        {
            String price = upgradeData.getNextLabel();
            priceLabel.setText(gameUtil.formatCurrencyShort(price));
        }
        else
        {
            priceLabel.setText(gameUtil.formatLargeNumber(getAmountText()));
             badgeImage.hide();
        }

        levelLabel.setText(upgradeData.getLevelLabel2());
        descText.setText(upgradeData.getDescription2());
        actionButton.setText(upgradeData.getButtonText());

        if(modemIcon != null)
            modemIcon.setImage(upgradeData.getCurrentIcon());

        // Upgrade level -1 maps to item level 0, which keeps the item's current image. Upgrade
        // level 0 loads wifi_modem1, and so on upward.
        wifiItem.setLevel(upgradeData.getLevel() + 1);
    }

    public boolean purchase(PlayerData pData)
    {
        // Makes the same updates as the owned branch of refresh, but only when the upgrade
        // succeeds.
        if(upgradeData.tryUpgrade(pData))
        {
            String price = gameUtil.formatLargeNumber(getAmountText());
            priceLabel.setText(price);
            levelLabel.setText(upgradeData.getLevelLabel2());
            descText.setText(upgradeData.getDescription2());
            actionButton.setText(upgradeData.getButtonText());
            if(modemIcon != null)
                modemIcon.setImage(upgradeData.getCurrentIcon());
            badgeImage.hide();

            wifiItem.setLevel(upgradeData.getLevel() + 1);
            return true;
        }
        else
            return false;
    }

    public void addValue(String value)
    {
        if(isUnlimited())
            return;

        wifiItem.addAmount(value);
        refresh();
    }

    public void spend(BigInteger val)
    {
        if(isUnlimited())
            return;

        // The early return above keeps MAX from reaching this parse. Overspending ends at zero:
        // with an amount of 100, spending 150 gives 0, while spending 40 gives 60 through a
        // negated add.
        BigInteger currentAmount = new BigInteger(getAmountText());
        if(currentAmount.compareTo(val) < 0)
        {
            setValue("0");
        }
        else
            wifiItem.addAmount(val.negate().toString());
        refresh();
    }

    public String getUnlimitedFlag()
    {
        // Encodes the flag as the text "1" or "0".
        if(isUnlimited())
            return "1";
        else
            return "0";
    }

    public String getAmountText()
    {
        if(isUnlimited())
            return "MAX";
        else
            return wifiItem.getAmount();
    }

    public void setUnlimited(boolean unlimited)
    {
        this.unlimited = unlimited;
        if(unlimited)
        {
            // An empty item gets one unit, so hasAmount turns true and addAmount restarts the
            // blink.
            if(!wifiItem.hasAmount())
                wifiItem.addAmount("1");
        }
        refresh();
    }

    public void setValue(String amountVal)
    {
        if(isUnlimited())
            return;

        wifiItem.setAmount(amountVal);
        refresh();
    }

    public int getLevel()
    {
        return upgradeData.getLevel();
    }

    public boolean isActive()
    {
        // A row that is not bought is never active. Once bought, an unlimited row is always
        // active; otherwise the row is active only while its amount is positive.
        if(upgradeData.getLevel() == -1)
            return false;
        if(isUnlimited())
            return true;
        return wifiItem.hasAmount();
    }

    public void drawWifi(OwnGraphics g)
    {
        wifiItem.render(g);
    }

    public void setDisconnected()
    {
        if(isUnlimited())
            return;
        // Deducts 512; because addAmount clamps, any smaller amount ends at 0.
        wifiItem.addAmount("-512");
        refresh();
    }

    public int getPriceInt()
    {
        return (int)upgradeData.getValue();
    }
}
