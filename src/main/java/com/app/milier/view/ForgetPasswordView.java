package com.app.milier.view;

/**
 * Same two calls as PhoneBindView: an empty state and an integer count.
 */
public interface ForgetPasswordView extends EventHost {
	void onVerifySuccess();

	void startCountdown(int count);
}
