/*
 * A single line of text whose size follows its vertical scale: height, width and the drawn font
 * size all use textSize times scaleY. All labels share one static TextPaint, which is set to this
 * label's typeface and size just before each measurement.
 */
package com.dratatec.engine.graphics.ui;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.dratatec.engine.graphics.OwnGraphics;

public class OwnLabel extends OwnView {

    private int color;
    private int textSize;
    private Typeface typeface;

    private String text;
    private static TextPaint paint = new TextPaint();

    @Override
    public int getHeight() {
        // textSize 20 at scaleY 0.8 gives a height of 16.
        return (int) (textSize * scaleY);
    }

    @Override
    public int getWidth() {
        // Re-measures on every call and stores the result in width, so it reflects size or scale
        // changes that setTextSize alone does not re-measure.
        paint.setTypeface(typeface);
        paint.setTextSize(textSize * scaleY);

        width = (int) paint.measureText(text);

        return width;
    }

    public OwnLabel(int x, int y, String text, Typeface typeface, int color, int textSize) {
        super(x, y, Alignment.TOPLEFT);
        setTypeface(typeface);
        this.color = color;
        this.textSize = textSize;
        this.height = textSize;

        setText(text);
    }

    public void setText(String text) {
        this.text = text;
        paint.setTypeface(typeface);
        paint.setTextSize(textSize * scaleY);
        width = (int) paint.measureText(text);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    protected void draw(OwnGraphics g) {
        g.drawText(text, typeface, getScreenX(), getScreenY(), color, (int) (textSize * scaleY), getAlpha(), depth);
    }
}
