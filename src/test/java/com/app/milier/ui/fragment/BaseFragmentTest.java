/*
 * Checks that a BaseFragment relays its lifecycle to listeners registered through its EventHost
 * view. A test tab registers one listener for five events and dispatches view_init itself in
 * onCreate. The host's start and resume, a data event, and then pause, stop and destroy must reach
 * that listener in exactly this order.
 */
package com.app.milier.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.milier.common.EventBus;
import com.app.milier.view.EventHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

  public static class Tab extends BaseFragment {
    final List<String> heard = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // As the tabs do it: the presenter registers through the view, then the tab sends view_init.
      EventHost view = this;
      // The listener records the event name, followed by the params map's text when there is one,
      // so "loadMore" with {page=2} is recorded as "loadMore{page=2}".
      EventBus.EventListener presenter = (event, params) -> heard.add(params == null ? event : event + params);
      for (String event : new String[] {"view_init", "view_active", "loadMore", "view_not_active", "view_destroy"}) {
        view.register(event, presenter);
      }
      // view_init is sent only after all five registrations, so the listener is already in place
      // to hear it.
      getEventBus().dispatch("view_init");
    }

    void loadMore() {
      getEventBus().dispatchWithData("loadMore", Collections.<String, Object>singletonMap("page", 2));
    }
  }

  @Test
  public void presenterHearsTheTabAndItsLifecycle() {
    ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).create();
    Tab tab = new Tab();
    // commitNow attaches the tab while the host is only created, so view_init is heard before
    // view_active.
    host.get().getSupportFragmentManager().beginTransaction().add(tab, "tab").commitNow();
    host.start().resume();
    tab.loadMore();
    // Pause, stop and destroy must yield exactly view_not_active and view_destroy, in that order,
    // after loadMore.
    host.pause().stop().destroy();

    assertEquals(List.of("view_init", "view_active", "loadMore{page=2}", "view_not_active", "view_destroy"), tab.heard);
  }
}
