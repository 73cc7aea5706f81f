package com.app.milier.view;

import android.graphics.Bitmap;

/**
 * prepareExit is separate from showWelcomeImage, so implementers can set the exit transition.
 */
public interface WelcomeView extends EventHost {
	 void showWelcomeImage(Bitmap bitmap);
	 void prepareExit();
	 void finish();
}
