/*
 * Base activity that owns its own EventBus and turns lifecycle callbacks into events on it:
 * view_active on start, view_not_active on stop and view_destroy on destroy. Listeners join
 * through register, which comes from EventHost, and subclasses can dispatch through getEventHub.
 * On KitKat and later, the status bar is made translucent.
 */
package com.app.milier.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.app.milier.common.EventBus;
import com.app.milier.view.EventHost;
import com.b.a.b_2;

public class PlainBaseActivity extends Activity implements EventHost {
    private EventBus eventHub = new EventBus();

    protected EventBus getEventHub() {
        return eventHub;
    }

    @Override
    public void register(String event, EventBus.EventListener listener) {
        eventHub.register(event, listener);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // view_destroy is dispatched after super.onDestroy, so listeners run once the activity has
        // already been destroyed.
        eventHub.dispatch("view_destroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both calls are made after the superclass callback and receive the local class name and
        // the activity itself.
        b_2.b(getLocalClassName());
        b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.a(getLocalClassName());
        b_2.b(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventHub.dispatch("view_active");
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventHub.dispatch("view_not_active");
    }
}
