package com.app.milier.view;

/**
 * Only a save result call is needed beyond EventHost's register and Context.
 */
public interface ImageSaveView extends EventHost {
	void showSaveResult(boolean state);
}
