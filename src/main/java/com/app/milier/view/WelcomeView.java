package com.app.milier.view;

import android.graphics.Bitmap;

/**
 * clearBitmap is separate from showBitmap, so implementers can drop the bitmap explicitly.
 */
public interface WelcomeView extends EventHost {
	 void showBitmap(Bitmap bitmap);
	 void clearBitmap();
	 void finish();
}
