package com.app.milier.view;

/**
 * Implementers only toggle the visibility of a refresh control, plus the EventHost members.
 */
public interface ImageDetailView extends EventHost {

	void setPraised(boolean showRefresh);
}
