package com.dratatec.engine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.FileOutputStream;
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
    
    public Context getContext(){
        return activity;
    }

    // Tells whether an app with the given package name is installed
    public boolean isInstallApp(Context context, String packageName){
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Saves data into the app's file fileName, each byte XORed with the key's bytes in turn
    public void doSave(String fileName, String data, String key){
        try {
            byte[] bytes = data.getBytes("UTF-8");
            byte[] keyBytes = key.getBytes("UTF-8");
            for (int i = 0; i < bytes.length; i++)
                bytes[i] ^= keyBytes[i % keyBytes.length];
            FileOutputStream out = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
