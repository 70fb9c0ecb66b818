package com.dratatec.engine.graphics.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

import java.util.HashMap;

/**
 * Draws text of one Typeface on the GL surface. Each character is drawn once at size 40 into its
 * own texture, the first time it is needed (so on the GL thread), and then drawn scaled. Use
 * between begin() and end().
 */
public class GLText {
	private static final int BASE_SIZE = 40;

	private Paint paint;
	private HashMap<Character, OwnImage> glyphs = new HashMap<Character, OwnImage>();
	private float red, green, blue, alpha;
	private float scale = 1f;

	public GLText(Typeface typeface) {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(typeface);
		paint.setTextSize(BASE_SIZE);
		paint.setColor(0xFFFFFFFF);
	}

	/**
	 * Colour of the text, each part 0..1.
	 */
	public void begin(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Draws text with its top-left corner at (x, y), each character turned by angleDeg.
	 */
	public void draw(String text, float x, float y, float z, float angleDeg) {
		float penX = x;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			OwnImage glyph = getGlyph(c);
			glyph.drawTintedColor(OwnGraphics.getInstance(), (int)penX, (int)y, scale, scale, 0, 0, (int)angleDeg, 0, 0,
					(int)(alpha * 255), 0f, 0f, 0f, red, green, blue, z);
			penX += paint.measureText(String.valueOf(c)) * scale;
		}
	}

	public void end() {
	}

	private OwnImage getGlyph(char c) {
		OwnImage glyph = glyphs.get(c);
		if (glyph == null) {
			String s = String.valueOf(c);
			Paint.FontMetrics fm = paint.getFontMetrics();
			int w = Math.max(1, (int)Math.ceil(paint.measureText(s)));
			int h = Math.max(1, (int)Math.ceil(fm.descent - fm.ascent));
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			new Canvas(bitmap).drawText(s, 0, -fm.ascent, paint);
			glyph = new OwnImage(bitmap);
			glyphs.put(c, glyph);
		}
		return glyph;
	}
}
