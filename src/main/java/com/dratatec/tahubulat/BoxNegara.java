/*
 * Shows one country entry. It holds a shared background, a flag, a name, a description, a status
 * label, an optional currency icon and two buttons anchored at the same point. setSelected picks
 * which button shows and what the status text and currency icon display for the index. isPressed
 * forwards a touch to whichever button is visible.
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

public class BoxNegara extends OwnUIContainer {
    
    /**
     * Indexed directly by countryIndex in the constructor, so only indexes 0 to 6 work; anything
     * else throws ArrayIndexOutOfBoundsException.
     */
    private static OwnImage[] countryIcons = new OwnImage[] {
            new OwnImage("ui/pindah kota/ic_indo.png"),
            new OwnImage("majapahit/icon/ic_BolaDunia.png"),
            new OwnImage("majapahit/icon/ic_MesinWaktu.png"),
            new OwnImage("ui/pindah kota/ic_korea.png"),
            new OwnImage("jepang/ic_jepang.png"),
            new OwnImage("belanda/ic_belanda.png"),
            new OwnImage("dubai/ic_dubai.png"),
    };

    /**
     * One image shared by every box; each box wraps it in its own currencyIcon, which starts
     * hidden.
     */
    private static OwnImage currencyImage = new OwnImage("korea/p2_iconUangWon.png");
    
    public static OwnImage labelImage = new OwnImage("ui/pindah kota/labelKota.png");
    
    private int countryIndex;
    private OwnLabel nameLabel;
    private OwnUIText descriptionText;
    private OwnLabel statusLabel;
    private OwnButtonWithEmbededText startButton;
    private OwnButtonWithEmbededText checkButton;
    
    private OwnUIStaticImage flagImage;
    private OwnUIStaticImage currencyIcon;

    public BoxNegara(int x, int y, String name, String description, int countryIndex) {
        super(x, y);
        this.countryIndex = countryIndex;
        GameUtil gameUtil = GameUtil.getInstance();
        
        // Background.
        OwnUIStaticImage background = new OwnUIStaticImage(labelImage, 0, 0);
        addChild(background);
        setWidth(background.getWidth());
        setHeight(background.getHeight());
        
        nameLabel = new OwnLabel(137, 47, name, gameUtil.adlibFont, 0x000000, 35);
        descriptionText = new OwnUIText(137, 86, description, 30, gameUtil.comicFont, 355, 0);
        
        // The same text_tersedia string that setSelected(false) later restores.
        String status = OwnUtilities.getInstance().getResources().getString(R.string.text_tersedia); //untuk pilih negara
        statusLabel = new OwnLabel(584, 52, status, gameUtil.adlibFont, 0xFFFFFF, 35);
        statusLabel.setAlignment(OwnView.Alignment.TOP);
                
        // Both buttons share one image and sit at x 584 with TOP alignment, the same anchor as the
        // status label. Check is hidden at the end of the constructor.
        startButton =
                new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 584, 66,
                    OwnView.Alignment.TOP, MainGame.clickSound, OwnUtilities.getInstance().getResources().getString(R.string.text_btn_mulai),
                    0xFFFFFF, 0, 0.0F, gameUtil.adlibFont, 30);
        checkButton =
                new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 584, 66,
                    OwnView.Alignment.TOP, MainGame.clickSound, OwnUtilities.getInstance().getResources().getString(R.string.text_btn_cek),
                    0xFFFFFF, 0, 0.0F, gameUtil.adlibFont, 30);
        
        flagImage = new OwnUIStaticImage(countryIcons[countryIndex], 13, 12);
        
        // Stays hidden until setSelected(true) picks an index that shows an event or price text.
        currencyIcon = new OwnUIStaticImage(currencyImage, 485, 15);
        currencyIcon.setVisible(false);
        addChild(currencyIcon);
        
        addChild(flagImage);
        
        addChild(nameLabel);
        addChild(descriptionText);
        addChild(statusLabel);
        addChild(startButton);
        addChild(checkButton);
        checkButton.hide();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void render(OwnGraphics g) {
        
        super.render(g);
    }

    /**
     * Start takes precedence: when it is visible its own handleTouch result is returned and check
     * is not tried. A hidden box returns false without testing either button.
     */
    public boolean isPressed() {
        if (!isVisible()) {
            return false;
        }
        
        if (startButton.isVisible()) {
            return startButton.handleTouch();
        }
        
        if (checkButton.isVisible()) {
            return checkButton.handleTouch();
        }
        
        return false;
    }

    public void setSelected(boolean selected) {
        
        // Every selected branch shows start and hides check; only the status text and the currency
        // icon vary. Indexes 2 and 6 show text_event, 5 shows "10 Q" and 4 shows "1 Q", each with
        // the currency icon. Any other index shows "???" without it.
        if (selected) {
            if (countryIndex == 6 || countryIndex == 2) {
                startButton.setVisible(true);
                checkButton.hide();
                statusLabel.setText(OwnUtilities.getInstance().getResources().getString(R.string.text_event));
                currencyIcon.setVisible(true);
            } else if (countryIndex == 5) {
                startButton.setVisible(true);
                checkButton.hide();
                statusLabel.setText("10 Q");
                currencyIcon.setVisible(true);
            } else if (countryIndex == 4) {
                startButton.setVisible(true);
                checkButton.hide();
                statusLabel.setText("1 Q");
                currencyIcon.setVisible(true);
            } else {
                startButton.setVisible(true);
                checkButton.hide();
                statusLabel.setText("???");
                currencyIcon.setVisible(false);
            }
        } else {
            // Unselecting resets the buttons, the status and the icon, so a later
            // setSelected(true) rebuilds all of them.
            startButton.hide();
            checkButton.setVisible(true);
            statusLabel.setText(OwnUtilities.getInstance().getResources().getString(R.string.text_tersedia));
            currencyIcon.setVisible(false);
        }
    }
    
    /**
     * Reflects the last setSelected call: true after setSelected(true), false after
     * setSelected(false).
     */
    public boolean isStartActive() {
        return startButton.isVisible();
    }
}
