/*
 * Draws one named region of a texture atlas as an image. regionMap gives each region's pixel
 * rectangle, and getWidth and getHeight report the current region's size. updateTexCoords turns a
 * rectangle within that region into normalised texture coordinates in texCoordBuffer. Full-region
 * coordinates are built once per region name and kept in bufferCache, while partial ones are
 * rebuilt on every call.
 */
package com.dratatec.engine.graphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;

public class OwnSprite extends OwnImage
{	
	/**
	 * Each int[] is {u, v, w, h} in texture pixels. A null map makes the size getters fall back to
	 * the base image.
	 */
	private HashMap<String, int[]> regionMap;
	private HashMap<String, FloatBuffer> bufferCache;
	private String currentRegion;
	private int textureWidth;
	private int textureHeight;
	
	// Builds (and caches) the texture coordinates of the whole current region
	private FloatBuffer createTexCoordBuffer()
	{
		FloatBuffer buffer = bufferCache.get(currentRegion);
		
		if (buffer == null)
		{
			int[] uvs = regionMap.get(currentRegion);
			
			int u = uvs[0];
			int v = uvs[1];
			int w = uvs[2];
			int h = uvs[3];
			
			// Corners go top-left, bottom-left, bottom-right, top-right. For u=64, v=0, w=32, h=32
			// on a 256 by 128 texture, the first pair is (0.25, 0) and the third is (0.375, 0.25).
			float[] cords = new float[8];
			
			cords[0] = (u*1.0f)/textureWidth;
			cords[1] = (v*1.0f)/textureHeight;
			
			cords[2] = (u*1.0f)/textureWidth;
			
			cords[3] = ((v+h)*1.0f)/textureHeight;
			
			cords[4] = ((u+w)*1.0f)/textureWidth;
			cords[5] = ((v+h)*1.0f)/textureHeight;
			
			cords[6] = ((u+w)*1.0f)/textureWidth;
			cords[7] = (v*1.0f)/textureHeight;
			
			// The buffer is direct, in native byte order, at 4 bytes per float, and its position
			// is reset to 0 so a reader starts at the first coordinate.
			ByteBuffer bb = ByteBuffer.allocateDirect(cords.length * 4);
			bb.order(ByteOrder.nativeOrder());
			buffer = bb.asFloatBuffer();
			buffer.put(cords);
			buffer.position(0);
			
			bufferCache.put(currentRegion, buffer);
		}
		
		return buffer;
		
	}
	
	@Override
	public void updateTexCoords(int u, int v, int w, int h)
	{
		// A negative width or height means the whole current region in that direction.
		if (w < 0) w = getWidth();
		if (h < 0) h = getHeight();
		
		// Only the full region at zero offset takes the cached path. Any other rectangle is offset
		// from the region's own corner, so u and v are relative to the region, not the texture.
		if (w == getWidth() && h == getHeight() && u == 0 && v == 0)
		{
			texCoordBuffer = createTexCoordBuffer();
		}else
		{
			int[] uvs = regionMap.get(currentRegion);
			float[] cords = new float[8];
			cords[0] = ((uvs[0]+u)*1.0f)/textureWidth;
			cords[1] = ((uvs[1]+v)*1.0f)/textureHeight;
			
			cords[2] = ((uvs[0]+u)*1.0f)/textureWidth;
			cords[3] = ((uvs[1]+v+h)*1.0f)/textureHeight;
			
			cords[4] = ((uvs[0]+u+w)*1.0f)/textureWidth;
			cords[5] = ((uvs[1]+v+h)*1.0f)/textureHeight;
			
			cords[6] = ((uvs[0]+u+w)*1.0f)/textureWidth;
			cords[7] = ((uvs[1]+v)*1.0f)/textureHeight;
			
			ByteBuffer bb = ByteBuffer.allocateDirect(cords.length * 4);
			bb.order(ByteOrder.nativeOrder());
			texCoordBuffer = bb.asFloatBuffer();
			texCoordBuffer.put(cords);
			texCoordBuffer.position(0);
		}
	}
	
	@Override
	public int getWidth()
	{
		if (regionMap == null) return super.getWidth();
		return regionMap.get(currentRegion)[2];
	}
	
	@Override
	public int getHeight()
	{
		if (regionMap == null) return super.getHeight();
		return regionMap.get(currentRegion)[3];
	}
	
	protected OwnSprite()
	{
		// The cast selects the String overload of the base constructor.
		super((String)null);
	}
	
}
