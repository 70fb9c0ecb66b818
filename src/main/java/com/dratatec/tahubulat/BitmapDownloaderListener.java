/*
 * Callback pair: one receives the downloaded Bitmap, the other reports failure.
 */
package com.dratatec.tahubulat;

import android.graphics.Bitmap;

public interface BitmapDownloaderListener
{
	public void onDownloadComplete(Bitmap result);
	public void onDownloadFailed();
}
