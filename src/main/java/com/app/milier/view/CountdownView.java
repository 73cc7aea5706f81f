package com.app.milier.view;

/**
 * A single call pushing the time left to display; EventHost supplies the rest.
 */
public interface CountdownView extends EventHost {
	 void showLeftTime(int leftTime);
}
