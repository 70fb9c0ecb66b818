/*
 * Draws a modem sprite whose image follows a level. While the sprite holds a positive BigInteger
 * amount, it also draws a blink overlay at an offset that depends on the level. The blink runs as
 * a chain of 0.3 second wait animations that call back into onFinished, which flips blinkOn and
 * starts the next wait only while the amount stays positive. addAmount restarts the chain when the
 * amount rises from zero. The modem image field is static, so every instance shares it.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameObject;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnAnimationListener;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

import java.math.BigInteger;

public class WifiItem extends OwnGameObject implements OwnAnimationListener
{
    private static OwnImage modemImage = new OwnImage("mobil/wifi_modem1.png");
    private OwnAnimation blinkAnimation;
    private OwnImage blinkImage;
    private BigInteger amount;
    private boolean blinkOn;
    private int level;

    /**
     * Blink offsets measured from the sprite's bottom-right corner and indexed by max(level,1)-1,
     * so levels 0 and 1 share the first pair and level 3 uses the last.
     */
    private int[] offsetX = {-17,-35,-61};
    private int[] offsetY = {-14,-16,-23};

    public WifiItem(int startX, int startY, int startLevel, String startAcc)
    {
        super(modemImage);

        if(startLevel > 0)
        {
            image = new OwnImage("mobil/wifi_modem" + startLevel + ".png");
            modemImage.dispose();
            modemImage = image;
            width = image.getWidth();
            height = image.getHeight();
        }

        level = startLevel;

        // Anchors the sprite by its bottom centre: a 100x80 image placed at (400,300) gets x 350
        // and y 220.
        setX(startX - modemImage.getWidth() / 2);
        setY(startY - modemImage.getHeight());

        blinkImage = new OwnImage("mobil/wifi_kedip.png");
        blinkAnimation = OwnAnimation.wait(0.3f);
        blinkAnimation.setListener(this);
        blinkAnimation.start();

        // The localized max text is stored as one, so hasAmount reports true. Any other text must
        // parse as a decimal integer, or BigInteger throws NumberFormatException.
        if(startAcc.compareTo(OwnUtilities.getInstance().getResources().getString(R.string.text_max)) == 0)
            amount = BigInteger.ONE;
        else
            amount = new BigInteger(startAcc);
    }

    public void setLevel(int newLevel)
    {
        if(level != newLevel)
        {
            // Removes the bottom-centre anchor using the old image size, swaps the image, then
            // reapplies the anchor with the new size, so the bottom centre stays in place. Level 0
            // keeps the current image.
            setY(y + modemImage.getHeight());
            setX(x + modemImage.getWidth() / 2);

            if(newLevel > 0)
            {
                image = new OwnImage("mobil/wifi_modem" + newLevel + ".png");
                modemImage.dispose();
                modemImage = image;
                width = image.getWidth();
                height = image.getHeight();
            }

            setY(y - modemImage.getHeight());
            setX(x - modemImage.getWidth() / 2);

            level = newLevel;
        }
    }

    @Override
    public void render(OwnGraphics g)
    {
        super.render(g);

        if(amount.compareTo(BigInteger.ZERO) > 0)
        {
            if(blinkOn)
                blinkImage.drawAt(g, x+width + offsetX[Math.max(level, 1)-1], y+height + offsetY[Math.max(level, 1)-1]);
        }
    }

    public void addAmount(String val)
    {
        boolean zero = !hasAmount();
        amount = amount.add(new BigInteger(val));
        // Negative results are clamped, so 300 plus -512 gives 0 rather than -212.
        if(amount.compareTo(BigInteger.ZERO) < 0)
            amount = BigInteger.ZERO;

        if(hasAmount())
        {
            // The blink chain stops once the amount reaches zero, so a new wait is started only on
            // the change from zero to positive.
            if(zero)
            {
                blinkAnimation = OwnAnimation.wait(0.3f);
                blinkAnimation.setListener(this);
                blinkAnimation.start();
            }
        }
    }

    public void setAmount(String val)
    {
        // Replaces the amount as given, without clamping and without restarting the blink chain.
        amount = new BigInteger(val);
    }

    public String getAmount()
    {
        return amount.toString();
    }

    public boolean hasAmount()
    {
        return amount.compareTo(BigInteger.ZERO) > 0;
    }

    @Override
    public void onFinished(OwnAnimation animation)
    {
        blinkOn = !blinkOn;

        // With nothing left, the chain ends here and the overlay stays hidden.
        if(hasAmount())
        {
            blinkAnimation = OwnAnimation.wait(0.3f);
            blinkAnimation.setListener(this);
            blinkAnimation.start();
        }
        else
            blinkOn = false;
    }
}
