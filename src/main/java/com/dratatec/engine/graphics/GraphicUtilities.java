/*
 * Provides one shared helper, created by init, that turns packed assets into usable files and
 * images. copyAssetToCache unmasks an asset into the app cache, and loadBitmap and loadTypeface
 * read from that copy; the texture pool in turn uses loadBitmap to fill GL textures. flip builds
 * mirrored variants of an image and registers them in the texture pool under the source name plus
 * a suffix, reusing a cached variant when one exists. composite and drawText render into fresh
 * ARGB bitmaps, while the typeface map pairs each loaded Typeface with its GLText.
 */
package com.dratatec.engine.graphics;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import com.dratatec.engine.OwnActivity;
import com.dratatec.engine.graphics.text.GLText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

public class GraphicUtilities {

	private OwnActivity activity;
	private AssetManager assets;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Set only by the first init call and stays null until then.
	 */
	private static GraphicUtilities instance;
	private OwnGLTexturePool texturePool;
	private HashMap<Typeface, GLText> glTexts;
	
	/**
	 * Later calls are ignored, so the first activity and sizes passed in are the ones kept.
	 */
	public static void init(OwnActivity activity, int screenWidth, int screenHeight) {
		if (instance == null)
			instance = new GraphicUtilities(activity, screenWidth, screenHeight);
	}
	
	/**
	 * Only logs before init and still returns null, so init must run before any texture is loaded
	 * through the pool.
	 */
	public static GraphicUtilities getInstance2() {
		if (instance == null)
			Log.e("GraphicUtilities", "Not initialized yet, call getInstance(AssetManager) first");
		return instance;
	}
	
	/**
	 * The source name's suffix records orientation: no suffix is upright, and flipH, flipV and
	 * flipHV mark mirrored copies. Flipping gives upright to flipH, flipH back to upright, flipV
	 * to flipHV and flipHV to flipV, each by stripping the suffix and appending the other.
	 */
	public OwnImage flip(OwnImage image) {
		// For example, hero.pngflipH drops its last five characters to hero.png and reuses that
		// texture from the pool.
		if (image.getSource().endsWith("flipH")) {
			String source = image.getSource().substring(0, image.getSource().length() - 5);
			return new OwnImage(source, OwnGLTexturePool.getInstance().getTexture(source));
		} else if (image.getSource().contains("flipV")) {
			String source = image.getSource().substring(0, image.getSource().length() - 5);
			// A cached variant skips decoding and the GL upload entirely.
			int[] texture = OwnGLTexturePool.getInstance().getTexture(source+"flipHV");
			if (texture != null)
				return new OwnImage(source+"flipHV", texture);
			Matrix matrix = new Matrix(); 
			// Mirroring both axes of the upright bitmap gives the flipHV look.
			matrix.preScale(-1.0f, -1.0f);
			Bitmap bitmap = loadBitmap(source);
			Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			// createTexture recycles newBitmap after upload, so only the decoded source bitmap is
			// recycled here.
			OwnGLTexturePool.getInstance().createTexture(source+"flipHV", newBitmap);
			OwnImage result = new OwnImage(source+"flipHV");
			bitmap.recycle();
			return result;
		} else if (image.getSource().contains("flipHV")) {
			String source = image.getSource().substring(0, image.getSource().length() - 6);
			int[] texture = OwnGLTexturePool.getInstance().getTexture(source+"flipV");
			if (texture != null)
				return new OwnImage(source+"flipV", texture);
			Matrix matrix = new Matrix(); 
			// Only the vertical axis is mirrored, because the result must be the flipV variant of
			// the upright source.
			matrix.preScale(1.0f, -1.0f);
			Bitmap bitmap = loadBitmap(source);
			Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			OwnGLTexturePool.getInstance().createTexture(source+"flipV", newBitmap);
			OwnImage result = new OwnImage(source+"flipV");
			bitmap.recycle();
			return result;
		} else {
			String source = image.getSource();
			int[] texture = OwnGLTexturePool.getInstance().getTexture(source+"flipH");
			if (texture != null)
				return new OwnImage(source+"flipH", texture);
			Matrix matrix = new Matrix(); 
			// A negative x scale mirrors left to right, and the result keeps the source's width
			// and height.
			matrix.preScale(-1.0f, 1.0f);
			Bitmap bitmap = image.loadBitmap();
			Bitmap newBitmap = Bitmap.createBitmap(image.loadBitmap(), 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			OwnGLTexturePool.getInstance().createTexture(image.getSource()+"flipH", newBitmap);
			OwnImage result = new OwnImage(image.getSource()+"flipH");
			bitmap.recycle();
			return result;
		}
	}

	private GraphicUtilities(OwnActivity activity, int screenWidth, int screenHeight) {
		this.activity = activity;
		this.assets = activity.getAssets();
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.texturePool = OwnGLTexturePool.getInstance();
		this.glTexts = new HashMap<Typeface, GLText>();
	}
	
	/**
	 * Creates each parent directory of path under root, one level at a time, because mkdir makes
	 * only a single level. The last segment is treated as a file name and skipped; for example,
	 * root /c with img/ui/a.png creates /c/img and then /c/img/ui.
	 */
	private void makeDirs(String root, String path) {
		String a[] = path.split("/");
		String bPath = "";
		for (int i=0; i<a.length-1;i++) {
			bPath += "/"+a[i];
			File dir = new File(root+bPath);
			if (!dir.isDirectory())
				dir.mkdir();
		}
	}
	
	/**
	 * Returns the absolute path of the unmasked cache copy, or null when anything throws, such as
	 * a missing asset, a src with no dot, or an I/O error. The copy is rewritten on every call.
	 */
	public String copyAssetToCache(String src) {
		try {
			makeDirs(activity.getCacheDir().getAbsolutePath(), src);
			// The first dot splits base and extension, so ui/btn.png opens asset ui/btn.oga and
			// writes it to cache/ui/btn.oga.
			int index = src.indexOf('.');
			String basePath = src.substring(0, index);
			String ext = src.substring(index+1);
			// Packed assets use substituted extensions and XOR-encoded contents
			String oGGExt = (ext.compareTo("jpg") == 0 || ext.compareTo("png") == 0) ? "oga" : ((ext.compareTo("mp3")==0 || ext.compareTo("ogg")==0) ? "ogm" : ((ext.compareTo("ttf")==0 || ext.compareTo("TTF")==0) ? "ogf" : "ogt"));
			src = basePath + "." + oGGExt;
			InputStream in = activity.getAssets().open(src);
			String destPath = activity.getCacheDir().getAbsolutePath()+"/"+src;
			
			try {
				FileOutputStream out = new FileOutputStream(new File(destPath));
				try {
					// Streams in 1 KB chunks and unmasks only the bytes actually read before
					// writing them.
					byte []buffer = new byte[1024];
					int read = in.read(buffer);
					while (read > 0)
					{
						for (int i=0; i<read; i++)
							buffer[i] ^= 127;
						out.write(buffer, 0, read);
						
						read = in.read(buffer);
					}
					out.flush();
				} finally {
					// The nested finally blocks close the output and then the input even if a read
					// or write throws.
					out.close();
				}
			} finally {
				in.close();
			}

			return destPath;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns whatever decodeFile yields for the cached copy; the log line covers only exceptions
	 * that are thrown.
	 */
	protected Bitmap loadBitmap(String path) {
		Bitmap image = null;
		try {
			image = BitmapFactory.decodeFile(copyAssetToCache(path));
		} catch (Exception ex) {
			Log.e("GraphicUtilities", "Image on " + path + " does not exist");
		}
		
		return image;
	}
	
	/**
	 * This is the size given to init and stays fixed, unlike getDisplayWidth and getDisplayHeight,
	 * which ask the activity on each call.
	 */
	public int getScreenWidth() {
		return screenWidth;
	}
	
	public int getScreenHeight() {
		return screenHeight;
	}
	
	public int getDisplayWidth() {
		return activity.getWidthScreen();
	}
	
	public int getDisplayHeight() {
		return activity.getHeightScreen();
	}
	
	/**
	 * Each call creates a new Typeface and a GLText keyed by it, so getGLText can later return the
	 * GLText built for that Typeface.
	 */
	public Typeface loadTypeface(String path) {
		Typeface result = Typeface.createFromFile(copyAssetToCache(path));
		
		glTexts.put(result, new GLText(result));
		return result;
	}
	
	/**
	 * Returns null for any Typeface that was not created through loadTypeface.
	 */
	protected GLText getGLText(Typeface tf) {
		return glTexts.get(tf);
	}
	
	/**
	 * Draws each image at x[i], y[i] onto a transparent canvas of the given size, so later images
	 * cover earlier ones. x and y need at least objects.length entries. Each input is disposed
	 * after drawing, so the passed images must not be used afterwards.
	 */
	public OwnImage composite(OwnImage[] objects, int[] x, int[] y, int screenWidth, int screenHeight) {
		Bitmap composite = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		Canvas canvasComposite = new Canvas(composite);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		for (int i=0;i<objects.length; i++) {
			Bitmap bitmap = objects[i].loadBitmap();
			canvasComposite.drawBitmap(bitmap, objects[i].createTranslationMatrix(x[i], y[i]), null);
			objects[i].dispose();
		}
		return new OwnImage(composite);
	}

	/**
	 * Gives the width in pixels of the string at the given size and typeface, truncated to an int.
	 */
	public int measureText(String string, int drawingTextSize,
			Typeface typeface) {
		TextPaint paint = new TextPaint();
		paint.setTextSize(drawingTextSize);
		paint.setTypeface(typeface);
		
		return (int)paint.measureText(string);
	}

	/**
	 * Returns a new image the size of buttonImage with its pixels copied in, then draws the text
	 * with its baseline at y.
	 */
	public OwnImage drawText(OwnImage buttonImage, String text, int x, int y,
			Typeface typeface, int textSize, int textColor) {
		Bitmap composite = Bitmap.createBitmap(buttonImage.getWidth(), buttonImage.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvasComposite = new Canvas(composite);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		canvasComposite.drawBitmap(buttonImage.loadBitmap(), 0.0f, 0.0f, paint);
		
		paint.setTypeface(typeface);
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		// Forcing full alpha after setColor keeps the text opaque even when textColor carries a
		// lower alpha.
		paint.setAlpha(255);
		canvasComposite.drawText(text, x, y, paint);
		return new OwnImage(composite);
	}

}
