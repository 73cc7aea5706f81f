package com.app.milier.view;

import com.app.milier.bean.UserPersisten;

/**
 * A single-call contract taking a UserPersisten, plus EventHost's register and Context.
 */
public interface UserProfileView extends EventHost {
	void updateUserInfo(UserPersisten user);
}
