/*
 * Gives each fragment its own EventBus fed by lifecycle callbacks, and reports page start and end
 * to Analytics when the user-visible hint flips, but only after onCreate has run and a subclass
 * has set a non-empty fragmentTag.
 */
package com.app.milier.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.app.milier.common.EventBus;
import com.app.milier.view.EventHost;
import com.analytics.sdk.Analytics;

/**
 * Forwards lifecycle changes as events on a per-fragment EventBus. Presenters subscribe to that
 * bus through register.
 */
public class BaseFragment extends Fragment implements EventHost {
    /**
     * Set in onCreate; it keeps setUserVisibleHint from reporting when the hint arrives before the
     * fragment is created.
     */
    protected boolean loaded = false;
    /**
     * Analytics page name; subclasses set it, and while it stays empty no page events are sent.
     */
    protected String fragmentTag = "";
    private EventBus eventBus = new EventBus();

    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void register(String event, EventBus.EventListener listener) {
        eventBus.register(event, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loaded = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Teardown is announced at detach, so listeners hear view_destroy once the fragment leaves
        // its activity.
        eventBus.dispatch("view_destroy");
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.dispatch("view_active");
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.dispatch("view_not_active");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (loaded && this.fragmentTag != null && this.fragmentTag.length() != 0) {

            if (isVisibleToUser) {
                Analytics.onPageStart(this.fragmentTag);
            } else {
                Analytics.onPageEnd(this.fragmentTag);
            }
        }
    }
}
