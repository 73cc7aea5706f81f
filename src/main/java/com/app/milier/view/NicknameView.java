package com.app.milier.view;

/**
 * Loading is shown and hidden by two calls rather than by one boolean.
 */
public interface NicknameView extends EventHost {
	 void onNicknameSaved();

	 void hideLoading();
}
