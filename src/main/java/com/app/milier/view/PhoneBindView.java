package com.app.milier.view;

/**
 * Pushes an integer countdown and a success call, like ForgetPasswordView.
 */
public interface PhoneBindView extends EventHost {
	void startCountdown(int count);

	void finishBinding();
}
