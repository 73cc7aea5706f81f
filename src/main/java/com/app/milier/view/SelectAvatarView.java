package com.app.milier.view;

/**
 * Implementers show plain messages and must support finishing themselves.
 */
public interface SelectAvatarView  extends  EventHost{
	void finish();
	void selectAvatar(String message);
}
