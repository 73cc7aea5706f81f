package com.app.milier.view;

/**
 * A minimal contract: a loading indicator and finish, plus EventHost.
 */
public interface LoginStateView extends EventHost {
	 void showSignOutButton();

	void finish();
}
