/*
 * Caches GL textures by name, storing each as {texture handle, width, height}. loadTexture decodes
 * an asset through GraphicUtilities on the first request and returns the cached entry after that.
 * createTexture uploads a bitmap the caller has already built, as flip does, and getTexture only
 * looks up, returning null when absent. Both upload paths use linear filtering and edge clamping,
 * and both recycle the bitmap once GL holds its copy.
 */
package com.dratatec.engine.graphics;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.HashMap;

class OwnGLTexturePool {
	private static OwnGLTexturePool instance;
	/**
	 * This map is shared, and putting an entry under an existing name replaces the old one.
	 */
	public HashMap<String, int[]> textures;
	
	public static OwnGLTexturePool getInstance() {
		if (instance == null)
			instance = new OwnGLTexturePool();
		return instance;
	}
	
	private OwnGLTexturePool() {
		textures = new HashMap<String, int[]>();
	}
	
	public int[] loadTexture(String path) {
		int[] existing = textures.get(path);
		if (existing != null)
			return existing;
		// Requires GraphicUtilities.init to have run, because getInstance2 returns null before
		// that.
		Bitmap image = GraphicUtilities.getInstance2().loadBitmap(path);
		int[] textureHandle = new int[1];
		// These GL calls must run on the thread that owns the current GL context.
		GLES20.glGenTextures(1, textureHandle, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);

		// Set filtering.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		
		// Set wrapping mode.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
				GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
				GLES20.GL_CLAMP_TO_EDGE);

		// texImage2D copies the pixels into GL memory, which is why the bitmap can be recycled
		// right after its size is read.
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
		
		int width = image.getWidth();
		int height = image.getHeight();
		
		image.recycle();
		
		int[] result = new int[] {textureHandle[0], width, height};
		textures.put(path, result);
		
		return result;
	}
	
	public int[] getTexture(String path) {
		return textures.get(path);
	}
	
	/**
	 * Recycles the passed bitmap, so the caller must not draw it afterwards.
	 */
	public int[] createTexture(String name, Bitmap image) {
		int[] textureHandle = new int[1];
		GLES20.glGenTextures(1, textureHandle, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);

		// Set filtering.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		
		// Set wrapping mode.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
				GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
				GLES20.GL_CLAMP_TO_EDGE);

		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
		
		int width = image.getWidth();
		int height = image.getHeight();
		
		image.recycle();
		
		int[] result = new int[] {textureHandle[0], width, height};
		textures.put(name, result);
		
		return result;
	}
}
