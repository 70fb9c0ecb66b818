/*
 * Builds and draws a vehicle out of stacked layers: a body image chosen by vehicleType and
 * variant, speaker, tent and pot images, and fan, awning and TV sprites, each picked by its own
 * level. Every setter reloads its layer only when the value changes, disposing or releasing what
 * it replaces, and the constructor runs all of them after setting each level to -1. The body is
 * placed so that an anchor point, x - xOffsets[variant - 1] (x + xOffsets when mirrored) and y -
 * yOffsets[variant - 1], stays fixed for a given screen width and ground line, and every accessory
 * is positioned from that anchor. Changing variant therefore shifts only the body, while moveX
 * shifts everything together. When mirrored, the body, speaker and TV frames are flipped and
 * offsets are added rather than subtracted.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

public class Mobil {

    /**
     * Layer images by index: 0 body, 1 speaker, 2 tent, 3 pot; drawVehicle and the getters read
     * indexes 1 and 2 without null checks, so all four must be loaded.
     */
    private OwnImage[] images;
    private int groundY;
    private int x, y;
    /**
     * Each level starts at -1 so the first setter call never matches it and always loads an image.
     */
    private int speakerLevel, variant, tentLevel, potLevel, awningLevel, fanLevel, tvLevel;
    private boolean mirrored;
    private int vehicleType;

    /**
     * Indexed by variant - 1, so variant must be 1 to 4; the array initializer runs per instance,
     * so the constructor's overwrites affect only this object.
     */
    private int[] xOffsets = {-166, -214, -252, -251};
    private int[] yOffsets = {0, -4, -3, -2};
    private SpriteHelper fanSprite;
    private SpriteHelper tvSprite;
    private SpriteHelper awningSprite;
    /**
     * Offsets must be chosen before setVariant runs, because setVariant already uses them to
     * compute x and y.
     */
    public Mobil(int speakerLevel, int variant, int tentLevel, int potLevel, int awningLevel, int fanLevel, int tvLevel, int groundY, int vehicleType, boolean mirrored) {
        this.vehicleType = vehicleType;
        this.mirrored = mirrored;
        // Mirrored types other than 0, 1 and 4 replace both tables; mirrored types 0, 1 and 4
        // replace only the x table and keep the default y table {0, -4, -3, -2}.
        if(mirrored) {
            if(vehicleType != 4
                    && vehicleType != 0
                    && vehicleType != 1) {
                xOffsets[0] = 9;
                xOffsets[1] = 11;
                xOffsets[2] = 13;
                xOffsets[3] = 21;
                yOffsets[0] = -6;
                yOffsets[1] = -8;
                yOffsets[2] = -5;
                yOffsets[3] = -6;
            } else {
                xOffsets[0] = 0;
                xOffsets[1] = 13;
                xOffsets[2] = 25;
                xOffsets[3] = 25;
            }
        } else {
            if(vehicleType == 2 || vehicleType == 3 || vehicleType == 5) {
                xOffsets[0] = -193;
                xOffsets[1] = -206;
                xOffsets[2] = -215;
                xOffsets[3] = -240;
                yOffsets[0] = -6;
                yOffsets[1] = -8;
                yOffsets[2] = -5;
                yOffsets[3] = -6;
            }
        }
        // Created before the setters, which index into it and check slots for null.
        images = new OwnImage[4];
        this.variant = -1;
        setVariant(variant);
        this.speakerLevel = -1;
        setSpeakerLevel(speakerLevel);
        this.tentLevel = -1;
        this.potLevel = -1;
        this.fanLevel = -1;
        this.awningLevel = -1;
        this.tvLevel = -1;
        setTentLevel(tentLevel);
        setPotLevel(potLevel);
        setAwningLevel(awningLevel);
        setFanLevel(fanLevel);
        setTvLevel(tvLevel);
        if(mirrored) {
            // Same computation as in setVariant. Example with a 1280-pixel screen, mirrored, type
            // 0, variant 2: x = 640 - 150 - 13 = 477, giving an anchor of 477 + 13 = 490.
            this.x = GraphicUtilities.getInstance2().getScreenWidth() / 2 - 150;
            this.x -= xOffsets[variant - 1];
        } else {
            // Example with a 1280-pixel screen, unmirrored type 0, variant 1: x = 640 - 166 - 120
            // = 354, giving an anchor of 354 + 166 = 520, which is 640 - 120 for every variant.
            this.x = GraphicUtilities.getInstance2().getScreenWidth() / 2 + xOffsets[variant - 1] - 120;
        }
        this.groundY = groundY;
        // Recomputed because setVariant worked out y while groundY was still 0; the body's bottom
        // edge sits yOffsets[variant - 1] pixels off the ground.
        this.y = groundY - images[0].getHeight() + yOffsets[this.variant - 1];
        
    }

    public void setGroundY(int groundY) {
        this.groundY = groundY;
        // Only y moves; x keeps any moveX shift.
        this.y = groundY - images[0].getHeight() + yOffsets[this.variant - 1];
    }

    public void recycle() {
        // References stay in place after disposal; only the slots and sprites that exist are
        // freed.
        for(int i = 0; i < images.length; i++) {
            if(images[i] != null) {
                images[i].dispose();
            }
        }
        if(awningSprite != null) {
            awningSprite.releaseFrames();
        }
        if(fanSprite != null) {
            fanSprite.releaseFrames();
        }
        if(tvSprite != null) {
            tvSprite.releaseFrames();
        }
    }

    public void setVariant(int variant) {
        if(this.variant == variant)
        {
            return;
        }
        this.variant = variant;
        // x is rebuilt from the screen width, so any earlier moveX shift is discarded when the
        // variant changes.
        if(mirrored) {
            this.x = GraphicUtilities.getInstance2().getScreenWidth() / 2 - 150;
            this.x -= xOffsets[this.variant - 1];
        } else {
            this.x = GraphicUtilities.getInstance2().getScreenWidth() / 2 + xOffsets[this.variant - 1] - 120;
        }
        if(images[0] != null) {
            images[0].dispose();
        }
        // Types 0 and 7, and any type not listed here, fall through to the pickup image set.
        if(vehicleType == 1) {
            images[0] = new OwnImage("mobil/mobil" + variant + "jkt.png");
        } else if(vehicleType == 2) {
            images[0] = new OwnImage("mobil/motor" + variant + ".png");
        } else if(vehicleType == 3) {
            images[0] = new OwnImage("mobil/motor" + variant + "sby.png");
        } else if(vehicleType == 4) {
            images[0] = new OwnImage("mobil/mobil" + variant + "bali.png");
        } else if(vehicleType == 5) {
            images[0] = new OwnImage("mobil/motor" + variant + "palembang.png");
        } else if(vehicleType == 6 || vehicleType == 8
                || vehicleType == 9 || vehicleType == 10 || vehicleType == 11) {
            images[0] = new OwnImage("korea/kor_mobil" + variant + ".png");
        } else if(vehicleType == 12) {
            images[0] = new OwnImage("purba/MobilStoneage_" + variant + ".png");
        } else {
            images[0] = new OwnImage("mobil/tb_pickup" + variant + ".png");
        }
        if(mirrored) {
            images[0] = GraphicUtilities.getInstance2().flip(images[0]);
        }
        // Uses the new body's height, so bodies of different heights all rest on the same ground
        // line.
        this.y = groundY - images[0].getHeight() + yOffsets[this.variant - 1];
        
    }

    public void setSpeakerLevel(int speakerLevel) {
        if(this.speakerLevel == speakerLevel)
        {
            return;
        }
        this.speakerLevel = speakerLevel;
        if(images[1] != null) {
            images[1].dispose();
        }
        images[1] = new OwnImage("mobil/tb_speaker" + speakerLevel + ".png");
        if(mirrored) {
            images[1] = GraphicUtilities.getInstance2().flip(images[1]);
        }
    }

    public void setTentLevel(int tentLevel) {
        if(this.tentLevel == tentLevel)
        {
            return;
        }
        this.tentLevel = tentLevel;
        if(images[2] != null) {
            images[2].dispose();
        }
        // Tent images come from a separate set only for types 6 and 8 to 11; tents are never
        // flipped.
        if(vehicleType == 6 || vehicleType == 8 || vehicleType == 9
                || vehicleType == 10 || vehicleType == 11) {
            images[2] = new OwnImage("korea/kor_tenda" + tentLevel + ".png");
        } else {
            images[2] = new OwnImage("mobil/tb_tenda" + tentLevel + ".png");
        }
    }

    public void setPotLevel(int potLevel) {
        if(this.potLevel == potLevel)
        {
            return;
        }
        this.potLevel = potLevel;
        if(images[3] != null) {
            images[3].dispose();
        }
        // One pot image set serves every vehicle type, and it is never flipped.
        images[3] = new OwnImage("mobil/tb_panci" + potLevel + ".png");
    }

    public void setFanLevel(int fanLevel) {
        if(this.fanLevel == fanLevel)
        {
            return;
        }
        this.fanLevel = fanLevel;
        if(fanSprite != null) {
            fanSprite.releaseFrames();
            fanSprite = null;
        }
        // Any level other than 1, 2 or 3 leaves fanSprite null, and drawBackground then skips the
        // fan.
        if(fanLevel == 1) {
            OwnImage[] imgs = new OwnImage[2];
            for(int i = 0; i < imgs.length; i++) {
                imgs[i] = new OwnImage("mobil/as_kipas" + (i + 1) + ".png");
            }

            fanSprite = new SpriteHelper(imgs);
        } else if(fanLevel == 2) {
            OwnImage[] imgs = new OwnImage[2];
            for(int i = 0; i < imgs.length; i++) {
                imgs[i] = new OwnImage("mobil/as_kipas" + (i + 1) + ".png");
            }
            // Two fans side by side, running out of phase
            OwnImage[] out = new OwnImage[2];
            for(int i = 0; i < out.length; i++) {
                // Frame i puts imgs[i] at x 0 and imgs[(i + 1) % 2] at x 75 on a 145 by 70 canvas;
                // frame 0 is (1, 2) and frame 1 is (2, 1).
                out[i] = GraphicUtilities.getInstance2().composite(new OwnImage[]{
                imgs[i], imgs[(i + 1) % 2]
                }, new int[]{
                0, 75
                }, new int[]{
                0, 0
                }, 145, 70);
            }
            fanSprite = new SpriteHelper(out);

        } else if(fanLevel == 3) {
            OwnImage ac = new OwnImage("mobil/as_ac.png");
            fanSprite = new SpriteHelper(new OwnImage[]{
                ac
            });
        }
    }

    public void setAwningLevel(int awningLevel) {
        if(this.awningLevel == awningLevel)
        {
            return;
        }
        this.awningLevel = awningLevel;
        // The language is read each time the level changes; only an exact "English" match picks
        // the English set.
        boolean english = OwnUtilities.getInstance().getResources().getString(R.string.cur_lang).compareTo("English") == 0;

        if(awningSprite != null) {
            awningSprite.releaseFrames();
        }
        // Levels below 3 get a single still frame; level 3 and above get three frames with
        // suffixes _0 to _2.
        if(awningLevel < 3) {
            if(english) {
                awningSprite = new SpriteHelper(new OwnImage[]{
                    new OwnImage("mobil/eng/eng_pelang" + awningLevel + ".png")
                });
            } else {
                awningSprite = new SpriteHelper(new OwnImage[]{
                    new OwnImage("mobil/as_pelang" + awningLevel + ".png")
                });
            }
        } else {
            OwnImage[] imgs = new OwnImage[3];
            for(int i = 0; i < imgs.length; i++) {
                if(english) {
                    imgs[i] = new OwnImage("mobil/eng/eng_pelang" + awningLevel + "_" + i + ".png");
                } else {
                    imgs[i] = new OwnImage("mobil/as_pelang" + awningLevel + "_" + i + ".png");
                }
            }
            awningSprite = new SpriteHelper(imgs);
        }
    }

    public void setTvLevel(int tvLevel) {
        if(this.tvLevel == tvLevel)
        {
            return;
        }
        this.tvLevel = tvLevel;

        // Unlike the fan, every TV level, 0 included, builds a two-frame sprite, so drawBackground
        // always draws a TV.
        OwnImage[] imgs = new OwnImage[2];
        for(int i = 0; i < imgs.length; i++) {
            imgs[i] = new OwnImage("mobil/as_tv" + tvLevel + "_" + i + ".png");
            if(mirrored) {
                imgs[i] = GraphicUtilities.getInstance2().flip(imgs[i]);
            }
        }
        tvSprite = new SpriteHelper(imgs, 1f);
    }

    /**
     * Draws the fan, awning and TV from the anchor; calling it before drawVehicle lets the tent
     * and body cover them where they overlap.
     */
    public void  drawBackground(OwnGraphics og) {
        if(mirrored) {
            if(fanSprite != null) {
                // Fan bottom sits 6 pixels below the anchor line; in the mirrored layout its left
                // edge is 1 pixel left of the anchor.
                fanSprite.draw(og, x + xOffsets[variant - 1] - 1, y + 6 - yOffsets[variant - 1] - fanSprite.getHeight());
                fanSprite.startAnimation();
            }
            if(awningSprite != null) {
                // The awning hangs from anchorY + 108, the tent's bottom edge; when mirrored its
                // right edge is at anchor + 255.
                awningSprite.draw(og, x + xOffsets[variant - 1] + 255 - awningSprite.getWidth(), y + 108 - yOffsets[variant - 1]);
                awningSprite.startAnimation();
            }
            if(tvSprite != null) {
                // The TV's bottom edge is at anchorY + 50; when mirrored its right edge is at
                // anchor + 15.
                tvSprite.draw(og, x + xOffsets[variant - 1] + 15 - tvSprite.getWidth(), y - 29 - yOffsets[variant - 1] + 79 - tvSprite.getHeight());
                tvSprite.startAnimation();
            }
        } else {
            if(fanSprite != null) {
                // Right-aligns the fan 22 pixels inside the tent's right edge: the left edge is
                // anchor + 3 + tentWidth - 25 - fanWidth.
                fanSprite.draw(og, x - xOffsets[variant - 1] + 3 + images[2].getWidth() - fanSprite.getWidth() - 25, y + 6 - yOffsets[variant - 1] - fanSprite.getHeight());
                fanSprite.startAnimation();
            }
            if(awningSprite != null) {
                awningSprite.draw(og, x - xOffsets[variant - 1] + 3, y + 108 - yOffsets[variant - 1]);
                awningSprite.startAnimation();
            }
            if(tvSprite != null) {
                // The TV's left edge is 28 pixels short of the tent's right edge (anchor + 3 +
                // tentWidth - 31).
                tvSprite.draw(og, x - xOffsets[variant - 1] + 3 + images[2].getWidth() - 31, y - 29 - yOffsets[variant - 1] + 79 - tvSprite.getHeight());
                tvSprite.startAnimation();
            }
        }
    }

    
    /**
     * Draws the speaker, tent and pot first and the body last, so the body covers them where they
     * overlap.
     */
    public void drawVehicle(OwnGraphics og) {
        if(mirrored) {
            // Speakers of level 3 and above are drawn 10 pixels lower than y; below that, their
            // bottom edge sits on y.
            if(speakerLevel >= 3) {
                images[1].drawAt(og, x + xOffsets[variant - 1] + 264, y - images[1].getHeight() + 10);
            } else {
                images[1].drawAt(og, x + xOffsets[variant - 1] + 264, y - images[1].getHeight());
            }
            // Subtracting height - 137 keeps the tent's bottom edge at anchorY + 108 for any tent
            // height, so taller tents grow upward.
            images[2].drawAt(og, x + xOffsets[variant - 1] - 1, y - 29 - yOffsets[variant - 1] - (images[2].getHeight() - 137));
            images[3].drawAt(og, x + xOffsets[variant - 1] + 170, y + 108 - yOffsets[variant - 1] - images[3].getHeight());
            images[0].drawAt(og, x, y);
        } else {
            if(speakerLevel >= 3) {
                images[1].drawAt(og, x - xOffsets[variant - 1] - images[1].getWidth(), y - images[1].getHeight() + 10);
            } else {
                // When unmirrored, the speaker's right edge sits on the anchor; when mirrored, its
                // left edge is at anchor + 264.
                images[1].drawAt(og, x - xOffsets[variant - 1] - images[1].getWidth(), y - images[1].getHeight());
            }
            images[2].drawAt(og, x - xOffsets[variant - 1] + 3, y - 29 - yOffsets[variant - 1] - (images[2].getHeight() - 137));
            // The pot's bottom edge also lands on anchorY + 108, the tent's bottom.
            images[3].drawAt(og, x - xOffsets[variant - 1] + 27, y + 108 - yOffsets[variant - 1] - images[3].getHeight());
            images[0].drawAt(og, x, y);
        }
    }

    public int getTentX() {
        if(mirrored) {
            return x + xOffsets[variant - 1] - 131 + images[2].getWidth();
        } else {
            // Unmirrored, this is 5 pixels left of the anchor; mirrored, it is the tent's width
            // minus 131 to the right of the anchor.
            return (x - xOffsets[variant - 1]) - 5;
        }
    }
    public int getTentY() {
        // This is the top edge of a 137-pixel tent.
        return y - 29 - yOffsets[variant - 1];
    }

    public int getSpeakerEndX() {
        if(mirrored) {
            return x + xOffsets[variant - 1] + 264 + images[1].getWidth() + 12;
        } else {
            // Unmirrored: the speaker's left edge + 12. Mirrored: its right edge + 12.
            return (x - xOffsets[variant - 1]) - images[1].getWidth() + 12;
        }
    }

    public int getSpeakerY() {
        // The top edge as drawn for levels below 3; it does not include the 10-pixel drop used
        // from level 3 up.
        return y - images[1].getHeight();
    }

    public int getSpeakerX() {
        if(mirrored) {
            // Types 2, 3 and 5 move the point 15 pixels further toward the vehicle than other
            // types: 70 instead of 85 in from the right edge when mirrored, and 15 right of the
            // left edge when unmirrored.
            if(vehicleType == 2 || vehicleType == 3 || vehicleType == 5) {
                return x + xOffsets[variant - 1] + 264 + images[1].getWidth() - 70;
            } else {
                return x + xOffsets[variant - 1] + 264 + images[1].getWidth() - 85;
            }
        } else {
            if(vehicleType == 2 || vehicleType == 3 || vehicleType == 5) {
                return (x - xOffsets[variant - 1]) - images[1].getWidth() + 15;
            } else {
                return (x - xOffsets[variant - 1]) - images[1].getWidth();
            }
        }
    }

    public int getGroundY() {
        return this.groundY;
    }

    public int getPotY() {
        if(vehicleType == 2 || vehicleType == 3 || vehicleType == 5) {
            // Measured from the anchor line: 160 pixels down for types 2, 3 and 5, 50 for the
            // others.
            return y - yOffsets[variant - 1] + 160;
        } else {
            return y - yOffsets[variant - 1] + 50;
        }
    }

    @Override
    public String toString() {
        // The fields are in constructor order, each followed by a semicolon, for example
        // "2;1;3;1;0;1;2;"; vehicleType and mirrored are not included.
        String result = "";
        result += speakerLevel + ";";
        result += variant + ";";
        result += tentLevel + ";";
        result += potLevel + ";";
        result += awningLevel + ";";
        result += fanLevel + ";";
        result += tvLevel + ";";
        return result;
    }

    public void moveX(int speed) {
        // The body and every accessory derive from x, so they move together.
        x += speed;
    }
}
