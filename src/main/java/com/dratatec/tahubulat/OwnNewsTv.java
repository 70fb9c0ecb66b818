/*
 * Runs a news ticker: headline labels scroll left between a background and a cover image. Any
 * label that has fully left the screen gets a fresh random headline and moves to the end of the
 * strip, so the strip never runs out. buildLabels must run before draw shows anything, and
 * headlines must hold at least one entry whenever labels are built or recycled.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnLabel;

import java.util.LinkedList;

public class OwnNewsTv {
    private LinkedList<String> headlines;
    private static OwnImage background = new OwnImage("ui/ui_areaBerita.png");
    private static OwnImage cover = new OwnImage("ui/ui_tutupAreaBerita.png");

    private LinkedList<OwnLabel> labels;
    private LinkedList<OwnLabel> reuse;

    public OwnNewsTv() {
        headlines = new LinkedList<String>();
        labels = new LinkedList<OwnLabel>();
        reuse = new LinkedList<OwnLabel>();
        headlines.add(OwnUtilities.getInstance().getContext().getString(R.string.news_toped));
    }

    /**
     * Lays five labels end to end from x 40, each at the previous one's right edge, with every
     * label after the first starting with a separator. Each call appends five more.
     */
    public void buildLabels() {
        int accX = 40;
        for (int i=0; i < 5; i++) {
            OwnLabel item;
            if (i == 0) {
                item = new OwnLabel(accX, 35,
                        headlines.get(OwnUtilities.getInstance().randomInt(0, headlines.size()-1)),
                        GameUtil.getInstance().comicFont, 0, 30);
            } else {
                item = new OwnLabel(accX, 35, " | " +
                        headlines.get(
                                OwnUtilities.getInstance().randomInt(0, headlines.size()-1)),
                        GameUtil.getInstance().comicFont, 0, 30);
            }
            labels.add(item);
            accX += item.getWidth();
        }
    }

    public synchronized void addNews(String item) {
        headlines.add(item);
    }

    public synchronized void removeNews(String item) {
        headlines.remove(item);
    }

    public void draw(OwnGraphics g) {
        background.drawAt(g, 0, 0);

        // startX becomes the leftmost x and finalX the summed widths, so their sum is the strip's
        // right end. For example, widths 100, 120 and 80 with the leftmost at -105 give 195, which
        // is where that hidden first label is reattached with new text.
        int startX = 10000;
        int finalX = 0;
        for (int i = 0; i < labels.size(); i++) {
            OwnLabel item = labels.get(i);
            item.setX(item.getX() - (int)(75*OwnGameController.deltaTime));
            if (item.getX() + item.getWidth() < 0) {
                reuse.add(item);
            }
            item.render(g);

            finalX += item.getWidth();
            if (item.getX() < startX) {
                startX = item.getX();
            }
        }

        finalX += startX;

        for (int i = 0; i < reuse.size(); i++) {
            OwnLabel item = reuse.get(i);
            item.setText(" | " + headlines.get(
                    OwnUtilities.getInstance().randomInt(0, headlines.size()-1)));
            item.setX(finalX);
            finalX += item.getWidth();
        }
        reuse.clear();

        cover.drawAt(g, 0, 0);
    }
}
