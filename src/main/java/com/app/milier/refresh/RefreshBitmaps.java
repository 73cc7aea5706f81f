/*
 * Holds two static, mutable Bitmap references shared across the process; both are null until
 * something assigns them.
 */
package com.app.milier.refresh;

import android.graphics.Bitmap;

public class RefreshBitmaps {

	public static Bitmap arrowBitmap;

	public static Bitmap progressBitmap;
}
