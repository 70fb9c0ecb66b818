/*
 * Holds one seller's money and cooking animation for the game screen. Cash, bank balance and price
 * are BigIntegers stored minus a random salt picked in the constructor, so each amount setter
 * subtracts it and each amount getter adds it back, while addEarnings, addBalance and sell add raw
 * amounts because the offset cancels out. The constructor loads a five-frame sprite set chosen by
 * posType or tradeIndex and may mirror it. startCooking begins a timed loop driven by onFinished
 * callbacks that walks stage 0 to 3, markDone lets that loop leave its cooking frames, and draw
 * renders the current frame around centerX and posY.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnAnimationListener;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

import java.math.BigInteger;

/**
 * Implements OwnAnimationListener so the instance can pass itself to anim.setListener and receive
 * onFinished when each wait ends.
 */
public class PlayerData implements OwnAnimationListener {

    /**
     * posType exactly as given to the constructor; draw checks for 4 to add the camera image.
     */
    private int type;
    // stored amounts are kept minus this random salt
    private long salt;
    /**
     * Stored minus salt, so a real zero is held as -salt; the constructor starts it there.
     */
    private BigInteger walletCash;
    /**
     * Stored minus salt; spend and getBalance work on the real value by adding salt back first.
     */
    private BigInteger bankDeposit;
    // initial deposit as given, stored without salt
    private BigInteger deposit;
    /**
     * Stored minus salt; sell multiplies by the real price, not the stored one.
     */
    private BigInteger sellPrice;

    // -- SPRITE --
    private OwnImage[] sprites;
    /**
     * Loaded only for posType 4 and otherwise left null; draw only touches it when type is 4.
     */
    private OwnImage camera;
    /**
     * Horizontal anchor set once to half the screen width; sprites are centred on it before
     * offsets.
     */
    private int centerX;
    /**
     * Baseline from the constructor's height or setPosY; every image is drawn with its bottom 123
     * px above it.
     */
    private int posY;
    /**
     * Cooking state: 0 idle, 1 starting, 2 cooking loop, 3 finished; only setStage changes it.
     */
    private int stage;
    /**
     * Extra horizontal shift for the main sprite, -10 only for an unflipped posType 4 and 0
     * otherwise.
     */
    private int drawOffset;
    /**
     * Index into sprites, 0 to 4; set by setStage and toggled between 2 and 3 while cooking.
     */
    private int frame;
    /**
     * Set by markDone and cleared when stage 3 ends, so each cycle needs its own markDone.
     */
    private boolean done;

    /**
     * Remembers the constructor's flip so draw can put the camera on the matching side.
     */
    private boolean mirrored;
    /**
     * Extra shift from setOffsetX, applied to both the sprite and the camera.
     */
    private int offsetX;

    /**
     * Stored from playerLevel and only read back through getLevel.
     */
    private int level;

    public int getLevel(){return level;}


    /**
     * Amount strings are parsed with new BigInteger, so a malformed string throws
     * NumberFormatException. Example: balanceString "1000" with salt 30 stores 970, and getBalance
     * returns "1000".
     */
    public PlayerData(String balanceString, String depositString, String priceString, int height, int posType, boolean flip, int playerLevel, boolean buying, int tradeIndex) {

        level = playerLevel;

        // The salt is drawn before any amount is parsed because each subtraction below needs it.
        salt = OwnUtilities.getInstance().randomInt(5, 100);
        bankDeposit = new BigInteger(balanceString);
        bankDeposit = bankDeposit.subtract(BigInteger.valueOf(salt));

        deposit = new BigInteger(depositString);
        sellPrice = new BigInteger(priceString);
        sellPrice = sellPrice.subtract(BigInteger.valueOf(salt));
        type = posType;
        drawOffset = 0;
        // Values 1 to 21 of posType each get their own five images; any other posType falls to the
        // tradeIndex choice at the end.
        if (posType == 12) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/tkgtahuKoki_idle.png");
            sprites[1] = new OwnImage("orang/seller/tkgtahuKoki_start-goreng.png");
            sprites[2] = new OwnImage("orang/seller/tkgtahuKoki_goreng-1.png");
            sprites[3] = new OwnImage("orang/seller/tkgtahuKoki_goreng-2.png");
            sprites[4] = new OwnImage("orang/seller/tkgtahuKoki_jadi.png");
        } else if (posType == 11) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/tkgtahuBankir_idle.png");
            sprites[1] = new OwnImage("orang/seller/tkgtahuBankir_start-goreng.png");
            sprites[2] = new OwnImage("orang/seller/tkgtahuBankir_goreng-1.png");
            sprites[3] = new OwnImage("orang/seller/tkgtahuBankir_goreng-2.png");
            sprites[4] = new OwnImage("orang/seller/tkgtahuBankir_jadi.png");
        } else if (posType == 10) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/tkgtahuTourGuide_idle.png");
            sprites[1] = new OwnImage("orang/seller/tkgtahuTourGuide_start-gore.png");
            sprites[2] = new OwnImage("orang/seller/tkgtahuTourGuide_goreng-1.png");
            sprites[3] = new OwnImage("orang/seller/tkgtahuTourGuide_goreng-2.png");
            sprites[4] = new OwnImage("orang/seller/tkgtahuTourGuide_jadi.png");
        } else if (posType == 13) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("korea/kor_ema_awal.png");
            sprites[1] = new OwnImage("korea/kor_ema_start.png");
            sprites[2] = new OwnImage("korea/kor_ema_masak-1.png");
            sprites[3] = new OwnImage("korea/kor_ema_masak-2.png");
            sprites[4] = new OwnImage("korea/kor_ema_jadi.png");
        } else if (posType == 14) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("korea/kor_minho_idle.png");
            sprites[1] = new OwnImage("korea/kor_minho_start.png");
            sprites[2] = new OwnImage("korea/kor_minho_masak-1.png");
            sprites[3] = new OwnImage("korea/kor_minho_masak-2.png");
            sprites[4] = new OwnImage("korea/kor_minho_jadi.png");
        } else if (posType == 15) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/santa_idle.png");
            sprites[1] = new OwnImage("orang/seller/santa_start.png");
            sprites[2] = new OwnImage("orang/seller/santa_masak-1.png");
            sprites[3] = new OwnImage("orang/seller/santa_massak-2.png");
            sprites[4] = new OwnImage("orang/seller/santa_jadi.png");
        } else if (posType == 16) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/tukang-tahu-satpam_idle.png");
            sprites[1] = new OwnImage("orang/seller/tukang-tahu-satpam_start.png");
            sprites[2] = new OwnImage("orang/seller/tukang-tahu-satpam_masak-1.png");
            sprites[3] = new OwnImage("orang/seller/tukang-tahu-satpam_masak-2.png");
            sprites[4] = new OwnImage("orang/seller/tukang-tahu-satpam_jadi.png");
        } else if (posType == 17) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/ttpesta_idle.png");
            sprites[1] = new OwnImage("orang/seller/ttpesta_start.png");
            sprites[2] = new OwnImage("orang/seller/ttpesta_masak-1.png");
            sprites[3] = new OwnImage("orang/seller/ttpesta_masak-2.png");
            sprites[4] = new OwnImage("orang/seller/ttpesta_jadi.png");
        } else if (posType == 18) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/ttpendaki_idle.png");
            sprites[1] = new OwnImage("orang/seller/ttpendaki_start.png");
            sprites[2] = new OwnImage("orang/seller/ttpendaki_masak-1.png");
            sprites[3] = new OwnImage("orang/seller/ttpendaki_masak-2.png");
            sprites[4] = new OwnImage("orang/seller/ttpendaki_jadi.png");
        } else if (posType == 19) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("jepang/pedagang/robot_idle.png");
            sprites[1] = new OwnImage("jepang/pedagang/robot_start.png");
            sprites[2] = new OwnImage("jepang/pedagang/robot_masak-1.png");
            sprites[3] = new OwnImage("jepang/pedagang/robot_masak-2.png");
            sprites[4] = new OwnImage("jepang/pedagang/robot_jadi.png");
        } else if (posType == 20) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("jepang/pedagang/cosplayer_idle.png");
            sprites[1] = new OwnImage("jepang/pedagang/cosplayer_start.png");
            sprites[2] = new OwnImage("jepang/pedagang/cosplayer_masak-1.png");
            sprites[3] = new OwnImage("jepang/pedagang/cosplayer_masak-2.png");
            sprites[4] = new OwnImage("jepang/pedagang/cosplayer_jadi.png");
        } else if (posType == 21) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("dubai/penjual/akang-dubai_idle.png");
            sprites[1] = new OwnImage("dubai/penjual/akang-dubai_start-masak.png");
            sprites[2] = new OwnImage("dubai/penjual/akang-dubai_masak-1.png");
            sprites[3] = new OwnImage("dubai/penjual/akang-dubai_masak-2.png");
            sprites[4] = new OwnImage("dubai/penjual/akang-dubai_jadi.png");
        }
            else if (posType == 9) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/tukangTahuGuru_idle.png");
            sprites[1] = new OwnImage("orang/seller/tukangTahuGuru_start-goreng.png");
            sprites[2] = new OwnImage("orang/seller/tukangTahuGuru_goreng-1.png");
            sprites[3] = new OwnImage("orang/seller/tukangTahuGuru_goreng-2.png");
            sprites[4] = new OwnImage("orang/seller/tukangTahuGuru_jadi.png");
        } else if (posType == 8) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/TukangTahuTako_idle.png");
            sprites[1] = new OwnImage("orang/seller/TukangTahuTako_start-masak.png");
            sprites[2] = new OwnImage("orang/seller/TukangTahuTako_goreng-1.png");
            sprites[3] = new OwnImage("orang/seller/TukangTahuTako_goreng-2.png");
            sprites[4] = new OwnImage("orang/seller/TukangTahuTako_jadi.png");
        } else if (posType == 7) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/tukangTahuMontir_idle.png");
            sprites[1] = new OwnImage("orang/seller/tukangTahuMontir_start-masa.png");
            sprites[2] = new OwnImage("orang/seller/tukangTahuMontir_goreng-1.png");
            sprites[3] = new OwnImage("orang/seller/tukangTahuMontir_goreng-2.png");
            sprites[4] = new OwnImage("orang/seller/tukangTahuMontir_jadi.png");
        }

        else if (posType == 6) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/tkgTahuInvestor_idle.png");
            sprites[1] = new OwnImage("orang/seller/tkgTahuInvestor_start-masak.png");
            sprites[2] = new OwnImage("orang/seller/tkgTahuInvestor_goreng-1.png");
            sprites[3] = new OwnImage("orang/seller/tkgTahuInvestor_goreng-2.png");
            sprites[4] = new OwnImage("orang/seller/tkgTahuInvestor_jadi.png");
        } else if (posType == 5) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/tkgTahuBule_idle.png");
            sprites[1] = new OwnImage("orang/seller/tkgTahuBule_start-masak.png");
            sprites[2] = new OwnImage("orang/seller/tkgTahuBule_masak1.png");
            sprites[3] = new OwnImage("orang/seller/tkgTahuBule_masak-2.png");
            sprites[4] = new OwnImage("orang/seller/tkgTahuBule_jadi.png");
        } else if (posType == 4) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/tkgTahuGamerSejati_idle.png");
            sprites[1] = new OwnImage("orang/seller/tkgTahuGamerSejati_start-go.png");
            sprites[2] = new OwnImage("orang/seller/tkgTahuGamerSejati_masak-1.png");
            sprites[3] = new OwnImage("orang/seller/tkgTahuGamerSejati_masak-2.png");
            sprites[4] = new OwnImage("orang/seller/tkgTahuGamerSejati_jadi.png");

            // posType 4 is the only set with an extra image, drawn beside the seller by draw.
            camera = new OwnImage("orang/seller/tkgTahuGamerSejati_kamera.png");
            // Shift applied only when the sprites stay unflipped; a flipped type 4 keeps
            // drawOffset 0.
            if (!flip){drawOffset = -10;}

        }

        else if (posType == 3) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/tkgTahuPelatih_idle.png");
            sprites[1] = new OwnImage("orang/seller/tkgTahuPelatih_start-masak.png");
            sprites[2] = new OwnImage("orang/seller/tkgTahuPelatih_masak-1.png");
            sprites[3] = new OwnImage("orang/seller/tkgTahuPelatih_masak2.png");
            sprites[4] = new OwnImage("orang/seller/tkgTahuPelatih_jadi.png");
        } else if (posType == 2) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/tkgTahuCewe_idle.png");
            sprites[1] = new OwnImage("orang/seller/tkgTahuCewe_start-masak.png");
            sprites[2] = new OwnImage("orang/seller/tkgTahuCewe_goreng-1.png");
            sprites[3] = new OwnImage("orang/seller/tkgTahuCewe_goreng-2.png");
            sprites[4] = new OwnImage("orang/seller/tkgTahuCewe_jadi.png");
        }

        else if (posType == 1) {
            sprites = new OwnImage[5];
            sprites[0] = new OwnImage("orang/seller/jkt/tb_TTJKT_idle.png");
            sprites[1] = new OwnImage("orang/seller/jkt/tb_TTJKT_start.png");
            sprites[2] = new OwnImage("orang/seller/jkt/tb_TTJKT_goreng1.png");
            sprites[3] = new OwnImage("orang/seller/jkt/tb_TTJKT_goreng2.png");
            sprites[4] = new OwnImage("orang/seller/jkt/tb_TTJKT_jadi.png");
        }



        else {
            // With no dedicated posType, tradeIndex 6, 8, 11 or 12 selects a set and every other
            // value gets the default set.
            if (tradeIndex == 6) {
                sprites = new OwnImage[5];
                sprites[0] = new OwnImage("korea/kor_akang__idle.png");
                sprites[1] = new OwnImage("korea/kor_akang__start-masak.png");
                sprites[2] = new OwnImage("korea/kor_akang__masak-1.png");
                sprites[3] = new OwnImage("korea/kor_akang__masak2.png");
                sprites[4] = new OwnImage("korea/kor_akang__jadi.png");
            } else if (tradeIndex == 8) {
                sprites = new OwnImage[5];
                sprites[0] = new OwnImage("jepang/pedagang/ttjpg_idle.png");
                sprites[1] = new OwnImage("jepang/pedagang/ttjpg_startgoreng.png");
                sprites[2] = new OwnImage("jepang/pedagang/ttjpg_goreng-1.png");
                sprites[3] = new OwnImage("jepang/pedagang/ttjpg_goreng-2.png");
                sprites[4] = new OwnImage("jepang/pedagang/ttjpg_jadi.png");
            } else if (tradeIndex == 11) {
                sprites = new OwnImage[5];
                sprites[0] = new OwnImage("majapahit/penjual/p_mjpht_idle.png");
                sprites[1] = new OwnImage("majapahit/penjual/p_mjpht_start-masak.png");
                sprites[2] = new OwnImage("majapahit/penjual/p_mjpht_masak-1.png");
                sprites[3] = new OwnImage("majapahit/penjual/p_mjpht_masak_2.png");
                sprites[4] = new OwnImage("majapahit/penjual/p_mjpht_jadi.png");
            } else if (tradeIndex == 12) {
                sprites = new OwnImage[5]; //prehistory
                sprites[0] = new OwnImage("purba/Akang_Idle.png");
                sprites[1] = new OwnImage("purba/Akang_Startgoreng.png");
                sprites[2] = new OwnImage("purba/Akang_Goreng1.png");
                sprites[3] = new OwnImage("purba/Akang_Goreng2.png");
                sprites[4] = new OwnImage("purba/Akang_Jadi.png");
            } else {
                sprites = new OwnImage[5];
                sprites[0] = new OwnImage("orang/seller/tb_TT_idle.png");
                sprites[1] = new OwnImage("orang/seller/tb_TT_start.png");
                sprites[2] = new OwnImage("orang/seller/tb_TT_goreng1.png");
                sprites[3] = new OwnImage("orang/seller/tb_TT_goreng2.png");
                sprites[4] = new OwnImage("orang/seller/tb_TT_jadi.png");
            }
        }


        // Mirroring runs after loading so every branch shares it; each frame is replaced by its
        // flipped copy, and the camera, loaded only for posType 4, is flipped only then.
        if (flip) {
            for (int i = 0; i < sprites.length; i++) {
                sprites[i] = GraphicUtilities.getInstance2().flip(sprites[i]);
            }
            if (posType == 4) {
                camera = GraphicUtilities.getInstance2().flip(camera);
            }
        }

        this.centerX = GraphicUtilities.getInstance2().getScreenWidth() / 2;
        this.posY = height;

        // Real wallet cash starts at zero, held as -salt like every stored amount.
        walletCash = BigInteger.ZERO.subtract(BigInteger.valueOf(salt));

        mirrored = flip;

    }

    public int getType(){return type;}

    /**
     * Replaces the wallet with the parsed value, stored minus salt.
     */
    public void setCash(String cashString) {
        // cash owner
        this.walletCash = new BigInteger(cashString);
        walletCash = walletCash.subtract(BigInteger.valueOf(salt));
    }

    /**
     * Adds salt back, so right after construction this returns "0".
     */
    public String getCash() {
        return walletCash.add(BigInteger.valueOf(salt)).toString();
    }

    /**
     * Maps stage to frame: stages 0 to 2 use frames 0 to 2, and stage 3 uses frame 4, skipping
     * frame 3, which only the stage-2 toggle shows.
     */
    private void setStage(int stage) {
        this.stage = stage;

        if (stage > 2) {
            frame = stage + 1;
        } else {
            frame = stage;
        }
    }

    /**
     * Sets wallet and bank to a real zero by storing -salt; the price is left as it was.
     */
    public void reset(){
        walletCash = BigInteger.ZERO;
        bankDeposit = BigInteger.ZERO;
        walletCash = walletCash.subtract(BigInteger.valueOf(salt));
        bankDeposit = bankDeposit.subtract(BigInteger.valueOf(salt));
    }

    /**
     * Takes an int price and stores it minus salt like the string-based amounts.
     */
    public void setPrice(int price) {

        this.sellPrice = BigInteger.valueOf(price);
        sellPrice = sellPrice.subtract(BigInteger.valueOf(salt));
    }

    /**
     * Acts only from stage 0, so calls during a running cycle are ignored; shows the start frame
     * and schedules the first onFinished after a 0.2 wait.
     */
    public void startCooking() {
        if (stage == 0) {
            setStage(1);

            OwnAnimation anim = OwnAnimation.wait(0.2f);
            anim.setListener(this);
            anim.start();
        }
    }

    /**
     * Same guard and steps as startCooking: nothing happens unless the seller is idle.
     */
    public void restartCooking() {
        if (stage == 0) {
            setStage(1);

            OwnAnimation anim = OwnAnimation.wait(0.2f);
            anim.setListener(this);
            anim.start();
        }
    }

    /**
     * Only read in stage 2 callbacks; if set while idle, the next cycle goes straight from its
     * first cooking frame to the finished frame.
     */
    public void markDone() {
        done = true;
    }

    /**
     * Example: centerX 360, sprite 200 wide and 300 tall, offsets 0, posY 1000 gives x 260 and y
     * 577.
     */
    public void draw(OwnGraphics g) {
        OwnImage sprite = sprites[frame];
        sprite.drawAt(g, centerX - (sprite.getWidth() / 2) + offsetX + drawOffset, posY - 123 - sprite.getHeight());

        // The camera is placed from the idle frame's width and offsetX, ignoring drawOffset, 100
        // px left of the sprite's left edge when mirrored and 100 px right otherwise; with the
        // numbers above, unmirrored, it sits at x 360.
        if (type == 4) {
            if (mirrored) {
                camera.drawAt(g, centerX - (sprites[0].getWidth() / 2) + offsetX - 100, posY - 123 - camera.getHeight());
            } else {
                camera.drawAt(g, centerX - (sprites[0].getWidth() / 2) + offsetX + 100, posY - 123 - camera.getHeight());
            }
        }
    }

    /**
     * Raw value is added to both stored amounts because each already carries the same -salt
     * offset; real 1000 plus 50 gives real 1050.
     */
    public void addEarnings(BigInteger value) {
        walletCash = walletCash.add(value);
        bankDeposit = bankDeposit.add(value);
    }

    /**
     * Raises only the bank balance; wallet cash is unchanged.
     */
    public void addBalance(BigInteger value){
        bankDeposit = bankDeposit.add(value);
    }

    /**
     * Real price, with salt added back.
     */
    public BigInteger getPrice(){
        return sellPrice.add(BigInteger.valueOf(salt));
    }

    /**
     * Replaces the bank balance with the parsed value, stored minus salt.
     */
    public void setBalance(String balanceString){
        bankDeposit = new BigInteger(balanceString);
        bankDeposit = bankDeposit.subtract(BigInteger.valueOf(salt));
    }

    /**
     * Value is count times the real price and is credited to both bank and wallet; count 3 at
     * price 2000 adds 6000 to each and returns 6000.
     */
    private BigInteger sell(BigInteger count) {
        BigInteger value = count.multiply(sellPrice.add(BigInteger.valueOf(salt)));
        bankDeposit = bankDeposit.add(value);
        walletCash = walletCash.add(value);
        return value;
    }

    /**
     * Example with real balance 500: spend "200" leaves 300 and returns 300; spend "700" changes
     * nothing and returns -200, so a negative result means the balance was short by that much.
     */
    public BigInteger spend(String value) {
        BigInteger spending = new BigInteger(value);
        // Compares the real balance, not the stored one, with the requested amount; an equal
        // amount is allowed and leaves 0.
        if (bankDeposit.add(BigInteger.valueOf(salt)).compareTo(spending) >= 0) {
            bankDeposit = bankDeposit.subtract(spending);
            return bankDeposit.add(BigInteger.valueOf(salt));
        } else {
            return (bankDeposit.add(BigInteger.valueOf(salt))).subtract(spending);
        }
    }

    public String getBalance() {
        return bankDeposit.add(BigInteger.valueOf(salt)).toString();
    }

    public String getPriceString() {
        return sellPrice.add(BigInteger.valueOf(salt)).toString();
    }

    /**
     * Performs a real sale, changing bank and wallet, before formatting the earned value through
     * GameUtil.formatCurrencyShort.
     */
    public String sellToString(BigInteger count) {
        String value = sell(count).toString();
        return GameUtil.getInstance().formatCurrencyShort(value);
    }

    /**
     * Each finished wait moves the state machine one step and, except at stage 3, schedules the
     * next wait with this as listener, so the loop keeps itself going.
     */
    @Override
    public void onFinished(OwnAnimation animation) {
        // Start frame gives way to the first cooking frame after a shorter 0.1 wait.
        if (stage == 1) {
            setStage(2);

            OwnAnimation anim = OwnAnimation.wait(0.1f);
            anim.setListener(this);
            anim.start();
        } else if (stage == 2) {
            // Once markDone has run, the next stage 2 callback shows the finished frame for a 0.2
            // wait.
            if (done) {
                setStage(3);

                OwnAnimation anim = OwnAnimation.wait(0.2f);
                anim.setListener(this);
                anim.start();
            } else {
                // Until done, frames 2 and 3 alternate every 0.2, which is the only way frame 3 is
                // shown.
                if (frame == 2) {
                    frame = 3;
                } else {
                    frame = 2;
                }

                OwnAnimation anim = OwnAnimation.wait(0.2f);
                anim.setListener(this);
                anim.start();
            }
        } else if (stage == 3) {
            // No new animation is started here, so the loop stops idle; clearing done makes the
            // next cycle cook until marked again.
            setStage(0);

            done = false;
        }
    }

    /**
     * Calls dispose on every frame image in sprites; the camera image is not in this array.
     */
    public void resetFrames(){
        for (int i=0; i<sprites.length; i++){
            sprites[i].dispose();
        }
    }

    public void setOffsetX(int offset) {
        offsetX = offset;
    }

    /**
     * Replaces the baseline set from the constructor's height.
     */
    public void setPosY(int posY) {
        this.posY = posY;
    }


}
