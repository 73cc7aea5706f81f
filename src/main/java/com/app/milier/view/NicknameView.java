package com.app.milier.view;

/**
 * Saving and hiding the loading dialog are two separate calls.
 */
public interface NicknameView extends EventHost {
	 void onNicknameSaved();

	 void hideLoading();
}
