package com.app.milier.view;

/**
 * Only a loading state toggle is needed beyond EventHost's listener registration and Context.
 */
public interface ImageSaveView extends EventHost {
	void showSaveResult(boolean state);
}
