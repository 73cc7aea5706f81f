package com.app.milier.view;

/**
 * Only a success call is needed beyond EventHost's register and Context.
 */
public interface ModifyPasswordView extends EventHost {
	void showModifySuccess();
}
