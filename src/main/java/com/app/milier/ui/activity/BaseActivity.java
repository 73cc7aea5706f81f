/*
 * Base for the app's activities. Each instance owns an EventBus and fires lifecycle events on it:
 * "view_active" after onStart, "view_not_active" after onStop and "view_destroy" after onDestroy.
 * Listeners added through register can therefore follow the screen's state. On API 19 and above
 * the status bar is made translucent, and onResume and onPause pass the local class name and the
 * activity to b_2.
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.app.milier.common.EventBus;
import com.app.milier.view.EventHost;
import com.b.a.b_2;

public class BaseActivity extends AppCompatActivity implements EventHost {
    /**
     * Each activity instance has its own bus, and listeners are not shared with other activities.
     */
    private EventBus eventManager = new EventBus();

    @Override
    public void register(String event, EventBus.EventListener listener) {
        eventManager.register(event, listener);
    }

    @Override
    public Context getContext() {
        return this;
    }

    protected EventBus getEventManager() {
        return eventManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // API 19 is the first level that offers FLAG_TRANSLUCENT_STATUS.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        b_2.a(getLocalClassName());
        b_2.b(this);
    }


    @Override
    protected void onPause() {
        super.onPause();


        b_2.b(getLocalClassName());
        b_2.a(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dispatched after super.onDestroy, so listeners run once the framework has already torn
        // the activity down.
        eventManager.dispatch("view_destroy");
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventManager.dispatch("view_active");
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventManager.dispatch("view_not_active");
    }
}
