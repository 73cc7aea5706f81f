/*
 * Shows an invite code given as a string; EventHost supplies the rest.
 */
package com.app.milier.view;

public interface InviteFriendView extends EventHost {
	void showInviteCode(String s);
}
