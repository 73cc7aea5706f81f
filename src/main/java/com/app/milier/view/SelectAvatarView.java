package com.app.milier.view;

/**
 * Implementers select an avatar by id and must support finishing themselves.
 */
public interface SelectAvatarView  extends  EventHost{
	void finish();
	void selectAvatar(String avatarId);
}
