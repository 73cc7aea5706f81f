package com.app.milier.view;

/**
 * Only finish is required beyond EventHost's listener registration and Context.
 */
public interface SignInView extends EventHost {
	void finish();
}
