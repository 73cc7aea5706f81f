package com.app.milier.view;

/**
 * Only finish is required beyond EventHost's register and Context.
 */
public interface SignInView extends EventHost {
	void finish();
}
