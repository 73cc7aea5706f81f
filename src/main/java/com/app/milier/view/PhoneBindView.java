package com.app.milier.view;

/**
 * Pushes an integer count and an empty state, the same two calls as ForgetPasswordView.
 */
public interface PhoneBindView extends EventHost {
	void startCountdown(int count);

	void finishBinding();
}
