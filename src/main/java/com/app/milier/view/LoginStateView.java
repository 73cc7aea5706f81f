package com.app.milier.view;

/**
 * A minimal contract: a sign-out button and finish, plus EventHost.
 */
public interface LoginStateView extends EventHost {
	 void showSignOutButton();

	void finish();
}
