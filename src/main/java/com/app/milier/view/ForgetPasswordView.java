package com.app.milier.view;

/**
 * Like PhoneBindView: a success call and an integer countdown.
 */
public interface ForgetPasswordView extends EventHost {
	void onVerifySuccess();

	void startCountdown(int count);
}
