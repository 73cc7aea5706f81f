/*
 * Declares only finish, beyond EventHost's register and getContext members.
 */
package com.app.milier.view;

public interface InviteCodeView extends EventHost {

	void finish();
}
