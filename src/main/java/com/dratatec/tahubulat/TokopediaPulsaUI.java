/*
 * Builds one fixed-layout row from a background image, an icon, a title label, a wrapped subtitle,
 * a price label and a button with text. Everything sits at fixed pixel offsets, and the container
 * takes its size from the background. The shorter constructors fill in the background from
 * ItemUI.titleImage and the price and button texts from string resources. They also use title size
 * 35 and subtitle size 30 unless given. The code string is held unchanged and returned by getCode,
 * so a caller that sees isButtonPressed return true can tell which row was tapped.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUIText;
import com.dratatec.engine.graphics.ui.OwnView;

public class TokopediaPulsaUI extends OwnUIContainer {

    private OwnLabel titleLabel;
    private OwnUIText subtitleText;
    private OwnLabel priceLabel;
    /**
     * Opaque value set by the constructor or setCode and only handed back by getCode.
     */
    private String code;

    private OwnButtonWithEmbededText actionButton;
    private OwnUIStaticImage iconImage;

    public TokopediaPulsaUI(int x, int y, String title, String subtitle, OwnImage icon, String code) {
        this(x, y, title, subtitle, icon, code, ItemUI.titleImage);
    }

    public TokopediaPulsaUI(int x, int y, String title, String subtitle, OwnImage icon, String code, OwnImage bg) {
        this(x, y, title, subtitle, icon, code, bg, OwnUtilities.getInstance().getResources().getString(R.string.text_na), OwnUtilities.getInstance().getResources().getString(R.string.text_btn_cek), 35, 30);
    }

    public TokopediaPulsaUI(int x, int y, String title, String subtitle, OwnImage icon, String code, OwnImage bg, int subTextSize) {
        this(x, y, title, subtitle, icon, code, bg, OwnUtilities.getInstance().getResources().getString(R.string.text_na), OwnUtilities.getInstance().getResources().getString(R.string.text_btn_cek), 35, subTextSize);
    }

    /**
     * All other constructors end here; titleSize and subTextSize become the initial label and
     * subtitle text sizes.
     */
    public TokopediaPulsaUI(int x, int y, String title, String subtitle, OwnImage icon, String code, OwnImage bg, String priceText, String strBtn, int titleSize, int subTextSize) {
        super(x, y);

        this.code = code;

        GameUtil u = GameUtil.getInstance();

        OwnUIStaticImage bgImg = new OwnUIStaticImage(bg, 0, 0);
        addChild(bgImg);

        // The container size follows the background, and every child below uses fixed offsets that
        // assume that background's layout.
        setWidth(bgImg.getWidth());
        setHeight(bgImg.getHeight());

        titleLabel = new OwnLabel(137, 47, title, u.adlibFont, 0, titleSize);
        subtitleText = new OwnUIText(137, 86, subtitle, subTextSize, u.comicFont, 415, 0);


        // The price label and the button share x 644 with TOP alignment, so both are laid out from
        // the same x.
        priceLabel = new OwnLabel(644, 52, priceText, u.adlibFont, 0xFFFFFF, 35);
        priceLabel.setAlignment(OwnView.Alignment.TOP);

        actionButton = new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 644, 66, OwnView.Alignment.TOP, MainGame.buttonSound, strBtn, 0xFFFFFF, 0, 0, u.adlibFont, 30);

        iconImage = new OwnUIStaticImage(icon, 13, 12);
        addChild(iconImage);

        addChild(titleLabel);
        addChild(subtitleText);
        addChild(priceLabel);
        addChild(actionButton);
    }

    public void setIcon(OwnImage i) {
        iconImage.setImage(i);
    }

    public void setTitle(String title) {
        // Shrinks the text size for longer titles: more than 28 chars gives 24, and more than 20
        // chars gives 28. The startermoneybox resource string also gives 28 whatever its length,
        // and anything else gets 35. For example, a 25-character title gets 28.
        if (title.length() > 28) {
            titleLabel.setTextSize(24);
        } else if (title.compareTo(OwnUtilities.getInstance().getResources().getString(R.string.startermoneybox)) == 0 || title.length() > 20) {
            titleLabel.setTextSize(28);
        } else {
            titleLabel.setTextSize(35);
        }
        titleLabel.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitleText.setText(subtitle);
    }

    public boolean isButtonPressed() {
        // A hidden row or a hidden button reports no press, without asking the button about
        // touches.
        if (isVisible() && actionButton.isVisible()) {
            return actionButton.handleTouch();
        }
        return false;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
