/*
 * Sets a UserPersisten on the screen and can finish it; EventHost supplies the rest.
 */
package com.app.milier.view;

import com.app.milier.bean.UserPersisten;

public interface ProfileSettingView extends EventHost {
	void finish();

	void setUser(UserPersisten data);
}
