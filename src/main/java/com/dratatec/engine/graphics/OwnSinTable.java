/*
 * Holds one shared table of sine values for whole degrees 0 to 360, built once when the class
 * loads. It answers sin and cos for integer angles by lookup.
 */
package com.dratatec.engine.graphics;

public class OwnSinTable
{
	private static OwnSinTable INSTANCE = new OwnSinTable();
	float[] sineValues;
	
	private OwnSinTable()
	{
		sineValues = new float[361];
		for (int i = 0; i <= 360; i++)
		{
			sineValues[i] = (float)Math.sin(Math.toRadians(i));
		}
	}
	
	public float sin(int angle)
	{
		// Negative angles are raised by whole turns, so -30 becomes 330.
		while (angle < 0) 
			angle += 360;
		
		return sineValues[angle%360];
	}
	
	public float cos(int angle)
	{
		while (angle < 0) 
			angle += 360;
		
		// cos(a) reads sin(a + 90), so cos(0) reads the entry for 90, which is 1.
		return sineValues[(angle+90)%360];
	}
	
	public static OwnSinTable getInstance()
	{
		return INSTANCE;
	}
	
}
