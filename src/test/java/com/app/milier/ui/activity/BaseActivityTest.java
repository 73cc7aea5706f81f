/*
 * Checks that both activity base classes carry screen events and lifecycle events to a presenter
 * through the same EventHost registration. Each test screen registers a recording listener in
 * onCreate and sends view_init, then pay with a one-entry map. The controller drives pause, stop,
 * restart and destroy. The expected list shows which lifecycle steps each base turns into events.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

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
public class BaseActivityTest {

  /**
   * Only these events are listened for, so any other event the bases send goes unrecorded.
   */
  private static final String[] EVENTS = {"view_init", "view_active", "pay", "view_not_active", "view_destroy"};

  /** As the screens do it: the presenter registers through the view, then the screen sends view_init. */
  private static void presenter(EventHost view, final List<String> heard) {
    // Events without data are recorded by name; with data, the map's toString is appended, giving
    // "pay{amount=5}".
    EventBus.EventListener listener = (event, params) -> heard.add(params == null ? event : event + params);
    for (String event : EVENTS) {
      view.register(event, listener);
    }
  }

  public static class Screen extends BaseActivity {
    final List<String> heard = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      presenter(this, heard);
      getEventManager().dispatch("view_init");
    }

    void pay() {
      getEventManager().dispatchWithData("pay", Collections.<String, Object>singletonMap("amount", 5));
    }
  }

  public static class PlainScreen extends PlainBaseActivity {
    final List<String> heard = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      presenter(this, heard);
      getEventHub().dispatch("view_init");
    }

    void pay() {
      getEventHub().dispatchWithData("pay", Collections.<String, Object>singletonMap("amount", 5));
    }
  }

  @Test
  public void presenterHearsTheScreenAndItsLifecycle() {
    ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
    controller.get().pay();
    // Each pause and stop pair yields a single view_not_active, and the restart yields one
    // view_active, as the expected list shows.
    controller.pause().stop().restart().pause().stop().destroy();

    assertEquals(List.of("view_init", "view_active", "pay{amount=5}", "view_not_active", "view_active",
        "view_not_active", "view_destroy"), controller.get().heard);
  }

  @Test
  public void plainBasePresenterHearsTheScreenAndItsLifecycle() {
    ActivityController<PlainScreen> controller = Robolectric.buildActivity(PlainScreen.class).setup();
    controller.get().pay();
    // The plain base gets no restart here, so only one inactive phase is expected.
    controller.pause().stop().destroy();

    assertEquals(List.of("view_init", "view_active", "pay{amount=5}", "view_not_active", "view_destroy"),
        controller.get().heard);
  }
}
