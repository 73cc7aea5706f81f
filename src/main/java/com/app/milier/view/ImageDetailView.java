package com.app.milier.view;

/**
 * Implementers only show the praise state, plus the EventHost members.
 */
public interface ImageDetailView extends EventHost {

	void setPraised(boolean success);
}
