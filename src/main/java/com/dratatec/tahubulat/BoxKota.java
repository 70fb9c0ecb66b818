/*
 * Shows one city entry as a container. A shared background sets its size, and an icon, a name
 * label, a price label and two stacked buttons are added on top. setSelected leaves exactly one of
 * the start and check buttons visible and rewrites the price label to match, and isStartActive
 * reports which button is showing. handleTouch sends a touch to the visible button. It can shift
 * that button by a scroll offset while checking it, then puts it back.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnView;

public class BoxKota extends OwnUIContainer {
    
    /**
     * Indexed directly by kotaIndex in the first constructor and in setKotaIndex, so any index
     * outside 0 to 10 throws ArrayIndexOutOfBoundsException. Indexes 6, 8, 9 and 10 reuse the same
     * image as index 0.
     */
    private static OwnImage[] kotaIcons = new OwnImage[] {
            new OwnImage("ui/pindah kota/ic_BDG.png"),
            new OwnImage("ui/pindah kota/ic_JKT.png"),
            new OwnImage("ui/icon/ic_Medan.png"),
            new OwnImage("ui/icon/ic_SBY.png"),
            new OwnImage("ui/icon/ic_bali.png"),
            new OwnImage("ui/icon/ic_Palembang.png"),
            new OwnImage("ui/pindah kota/ic_BDG.png"),
            new OwnImage("ui/icon/ic_festival.png"),
            new OwnImage("ui/pindah kota/ic_BDG.png"),
            new OwnImage("ui/pindah kota/ic_BDG.png"),
            new OwnImage("ui/pindah kota/ic_BDG.png"),
    };

    /**
     * Shared by every box; its width and height become each box's width and height.
     */
    public static OwnImage labelImage = new OwnImage("ui/labelShort.png");
    
    private int kotaIndex;
    private OwnLabel nameLabel;
    private OwnLabel priceLabel;
    private OwnButtonWithEmbededText startButton;
    private OwnButtonWithEmbededText checkButton;
    
    private OwnUIStaticImage iconImage;
    
    /**
     * Creates a new instance and initializes it with the specified name.
     * 
     * @param x
     *        The X coordinate of its position.
     * @param y
     *        The Y coordinate of its position.
     */
    public BoxKota(int x, int y, String name, int kotaIndex) {
        super(x, y);
        this.kotaIndex = kotaIndex;
        GameUtil gameUtil = GameUtil.getInstance();
        
        // Background.
        OwnUIStaticImage background = new OwnUIStaticImage(labelImage, 0, 0);
        addChild(background);
        setWidth(background.getWidth());
        setHeight(background.getHeight());
        
        nameLabel = new OwnLabel(137, 47, name, gameUtil.adlibFont, 0x000000, 35);
        
        // Price rule: 20 by default, 10 for index 2, 50 for index 3, 500 for index 4 and 200 for
        // index 5, each followed by the default currency unit. For index 4 the label reads "500 "
        // plus the unit. The same table is repeated in the second constructor and in setSelected,
        // so a price change has to be made in all three places.
        String price = "20 " + GameUtil.getInstance().getDefaultCurrencyUnit();
        if (kotaIndex == 2) {
            price = "10 " + GameUtil.getInstance().getDefaultCurrencyUnit();
        }
        if (kotaIndex == 3) {
            price = "50 " + GameUtil.getInstance().getDefaultCurrencyUnit();
        }
        if (kotaIndex == 4) {
            price = "500 " + GameUtil.getInstance().getDefaultCurrencyUnit();
        }
        if (kotaIndex == 5) {
            price = "200 " + GameUtil.getInstance().getDefaultCurrencyUnit();
        }
        priceLabel = new OwnLabel(584, 52, price, gameUtil.adlibFont, 0xFFFFFF, 35);
        priceLabel.setAlignment(OwnView.Alignment.TOP);
        
        // Both buttons share one image and one position, so they overlap exactly. The constructor
        // hides check at the end.
        startButton =
            new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 130, 66,
                OwnView.Alignment.TOPLEFT, MainGame.clickSound, OwnUtilities.getInstance().getResources().getString(R.string.text_btn_mulai),
                0xFFFFFF, 0, 0.0F, gameUtil.adlibFont, 30);
        checkButton =
                new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 130, 66,
                    OwnView.Alignment.TOPLEFT, MainGame.clickSound, OwnUtilities.getInstance().getResources().getString(R.string.text_btn_cek),
                    0xFFFFFF, 0, 0.0F, gameUtil.adlibFont, 30);
        
        iconImage = new OwnUIStaticImage(kotaIcons[kotaIndex], 13, 12);
        addChild(iconImage);
        addChild(priceLabel);
        
        addChild(nameLabel);
        addChild(startButton);
        addChild(checkButton);
        checkButton.hide();
    }
    
    /**
     * Same layout as the other constructor, with two differences. Both buttons show buttonLabel,
     * and the icon is the first entry of kotaIcons whatever kotaIndex is. kotaIndex still picks
     * the price text and the setSelected behaviour, and setKotaIndex can later swap the icon.
     */
    public BoxKota(int x, int y, String name, int kotaIndex, String buttonLabel) {
        super(x, y);
        this.kotaIndex = kotaIndex;
        GameUtil gameUtil = GameUtil.getInstance();
        
        // Background.
        OwnUIStaticImage background = new OwnUIStaticImage(labelImage, 0, 0);
        addChild(background);
        setWidth(background.getWidth());
        setHeight(background.getHeight());
        
        nameLabel = new OwnLabel(137, 47, name, gameUtil.adlibFont, 0x000000, 35);
        
        String price = "20 " + GameUtil.getInstance().getDefaultCurrencyUnit();
        if (kotaIndex == 2) {
            price = "10 " + GameUtil.getInstance().getDefaultCurrencyUnit();
        }
        if (kotaIndex == 3) {
            price = "50 " + GameUtil.getInstance().getDefaultCurrencyUnit();
        }
        if (kotaIndex == 4) {
            price = "500 " + GameUtil.getInstance().getDefaultCurrencyUnit();
        }
        if (kotaIndex == 5) {
            price = "200 " + GameUtil.getInstance().getDefaultCurrencyUnit();
        }
        priceLabel = new OwnLabel(584, 52, price, gameUtil.adlibFont, 0xFFFFFF, 35);
        priceLabel.setAlignment(OwnView.Alignment.TOP);
        
        startButton = new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 130, 66,
                OwnView.Alignment.TOPLEFT, MainGame.clickSound, buttonLabel,
                0xFFFFFF, 0, 0.0F, gameUtil.adlibFont, 30);
        checkButton = new OwnButtonWithEmbededText(ItemUI.buyButtonImage, null, 130, 66,
                OwnView.Alignment.TOPLEFT, MainGame.clickSound, buttonLabel,
                0xFFFFFF, 0, 0.0F, gameUtil.adlibFont, 30);
        
        iconImage = new OwnUIStaticImage(kotaIcons[0], 13, 12);
        addChild(iconImage);
        addChild(priceLabel);
        
        addChild(nameLabel);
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
    
    public int getKotaIndex() {
        return kotaIndex;
    }
    
    /**
     * Only the icon changes here. The price label keeps its old text until setSelected(true)
     * recomputes it from the new index.
     */
    public void setKotaIndex(int kotaIndex) {
        this.kotaIndex = kotaIndex;
        iconImage.setImage(kotaIcons[kotaIndex]);
    }
    
    /**
     * Handles a touch on the start or check button. With both offsets zero
     * the buttons are checked at their own positions; otherwise they are
     * shifted by the given offsets while being checked.
     * 
     * @param touchX
     *        Horizontal offset.
     * @param touchY
     *        Vertical offset.
     * 
     * @return {@code true} if a visible button handled the touch.
     */
    public boolean handleTouch(int touchX, int touchY) {
        
        // A hidden box never takes a touch, even if its buttons are still marked visible.
        if (!isVisible()) {
            return false;
        }
        
        // No offset: check the buttons at their own positions.
        if (touchX == 0 && touchY == 0) {
            
            // Start is tried first and its result is returned as is, so check is only tried when
            // start is hidden.
            if (startButton.isVisible()) {
                return startButton.handleTouch();
            }
            if (checkButton.isVisible()) {
                return checkButton.handleTouch();
            }
        } else {
            
            // Only while the container's on-screen Y is within range.
            if (parent.getY() + getY() > -30 && parent.getY() + getY() < 400) {
                
                int originalX;
                int originalY;
                
                if (startButton.isVisible()) {
                    originalX = startButton.getX();
                    originalY = startButton.getY();
                    
                    // Example: start at (130, 66) with offset (0, 250) is tested at (130, 316).
                    // Both exits below put it back at (130, 66), so repeated touches never drift
                    // the stored layout.
                    startButton.setX(touchX + originalX);
                    startButton.setY(touchY + originalY);
                    
                    if (startButton.handleTouch()) {
                        startButton.setX(originalX);
                        startButton.setY(originalY);
                        
                        return true;
                    }
                    startButton.setX(originalX);
                    startButton.setY(originalY);
                }
                
                // Reached only when start is hidden or did not take the touch; check gets the same
                // shift-and-restore.
                if (checkButton.isVisible()) {
                    originalX = checkButton.getX();
                    originalY = checkButton.getY();
                    
                    checkButton.setX(touchX + originalX);
                    checkButton.setY(touchY + originalY);
                    
                    if (checkButton.handleTouch()) {
                        checkButton.setX(originalX);
                        checkButton.setY(originalY);
                        
                        return true;
                    }
                    checkButton.setX(originalX);
                    checkButton.setY(originalY);
                }
            }
        }
        
        return false;
    }

    /**
     * Selecting shows start, hides check and rebuilds the price from the same index table as the
     * constructors. Unselecting shows check, hides start and replaces the price with the text_na
     * string.
     */
    public void setSelected(boolean selected) {
        
        if (selected) {
            startButton.setVisible(true);
            checkButton.hide();
            
            if (kotaIndex == 2) {
                priceLabel.setText("10 " + GameUtil.getInstance().getDefaultCurrencyUnit());
            } else if (kotaIndex == 3) {
                priceLabel.setText("50 " + GameUtil.getInstance().getDefaultCurrencyUnit());
            } else if (kotaIndex == 4) {
                priceLabel.setText("500 " + GameUtil.getInstance().getDefaultCurrencyUnit());
            } else if (kotaIndex == 5) {
                priceLabel.setText("200 " + GameUtil.getInstance().getDefaultCurrencyUnit());
            } else { // DEFAULT PRICE
                priceLabel.setText("20 " + GameUtil.getInstance().getDefaultCurrencyUnit());
            }
        } else {
            startButton.hide();
            checkButton.setVisible(true);
            // The price text is overwritten here, so it can only come back through
            // setSelected(true).
            priceLabel.setText(OwnUtilities.getInstance().getResources().getString(R.string.text_na));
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
