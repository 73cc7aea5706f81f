package com.app.milier.view;

/**
 * Only a loading state toggle is needed beyond EventHost's confirm dialog and Context.
 */
public interface ImageSaveView extends EventHost {
	void setLoadingState(boolean state);
}
