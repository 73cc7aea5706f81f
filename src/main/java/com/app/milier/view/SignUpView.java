/*
 * Declares only the start of an integer countdown, beyond EventHost's members.
 */
package com.app.milier.view;

public interface SignUpView extends EventHost {
	void startCountdown(int count);
}
