package com.app.milier.view;

import android.content.Context;

import com.app.milier.common.EventBus;

/**
 * Base of every view interface here: registration of an event listener, plus a Context.
 */
public interface EventHost {
	void register(String event, EventBus.EventListener listener);
	Context getContext();
}
