package com.app.milier.view;

import android.content.Context;

import com.app.milier.common.EventBus;

/**
 * Base of every view interface here: a confirm dialog with a listener, plus a Context.
 */
public interface EventHost {
	void showConfirmDialog(String message, EventBus.EventListener listener);
	Context getContext();
}
