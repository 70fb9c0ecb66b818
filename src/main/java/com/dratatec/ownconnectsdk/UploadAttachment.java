/*
 * Opens the system picker for any image as soon as it is created. On the result it decodes the
 * chosen image, re-encodes it as PNG and stores the Base64 text in a static field that outlives
 * the activity. It finishes once the picker returns, whatever the outcome.
 */
package com.dratatec.ownconnectsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Lets the player pick an image on the device and hands it back, as Base64 of a PNG, in pickedImageBase64.
 * The result is RESULT_OK only when an image was read.
 */
public class UploadAttachment extends Activity {
    public static String pickedImageBase64 = new String(SDKMethods.buildString(new int[]{}, new int[]{}));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        // Request code 1 is what onActivityResult checks before reading the result.
        startActivityForResult(pick, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel, a missing URI or a caught exception no result is set, so the caller gets the
        // default RESULT_CANCELED and the field keeps its earlier value.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                pickedImageBase64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                setResult(RESULT_OK);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
