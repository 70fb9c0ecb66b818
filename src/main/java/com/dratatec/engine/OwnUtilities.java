package com.dratatec.engine;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.util.Random;

// OwnUtilities: Utilities class
public class OwnUtilities {
    
    private Random random; // Easy access random number generator
    private OwnActivity activity;
    private AssetManager assets; // The assets loaded with the application
    
    /**
     * Must run before getInstance is used; until then getInstance returns null.
     */
    protected static void init(OwnActivity activity){
        instance = new OwnUtilities(activity);
    }

    // Gets (pseudo)random integrer
    // returns: Pseudorandomly generated integer between min and max
    public int randomInt(int min, int max) {
        // Both ends are inclusive, and max must not be below min. Example: randomInt(1, 6) takes a
        // draw of 0 to 9999999, mod 6, plus 1, giving 1 to 6.
        int newRand = random.nextInt(10000000);
        return (newRand % (max-min+1)) + min;
    }

    // Gets (pseudo)random float
    // returns: Pseudorandomly generated float between min and max
    public float randomFloat(float min, float max) {
        // nextFloat is in [0, 1), so min is reachable and max is not. Example: randomFloat(2, 4)
        // with a draw of 0.5 gives 3.
        float newRand = random.nextFloat();
        return newRand*(max-min)+min;
    }

    // Gets the application resources
    // returns: application resources
    public Resources getResources(){
        return activity.getResources();
    }
    
    private static OwnUtilities instance; // the single shared instance
    public static OwnUtilities getInstance() {
        return instance;
    }
    
    private OwnUtilities(OwnActivity activity){
        this.activity = activity;
        assets = activity.getAssets();
        random = new Random();
    }
}
