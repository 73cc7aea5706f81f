package com.app.milier.view;

/**
 * Only an empty state call is needed beyond EventHost's dialog and Context.
 */
public interface ModifyPasswordView extends EventHost {
	void showModifySuccess();
}
