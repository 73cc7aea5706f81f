/*
 * Checks EventBus with plain JUnit, without Robolectric. It covers listeners registered per event
 * name, the order of dispatch, registering the same listener twice, and which params map reaches a
 * listener. Each test builds its own bus and records calls into local lists, which the assertions
 * compare.
 */
package com.app.milier.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class EventBusTest {

  @Test
  public void listenersRunInOrderTwiceWhenRegisteredTwiceAndDispatchHandsNull() {
    EventBus bus = new EventBus();
    final List<String> calls = new ArrayList<>();
    final List<Map<String, Object>> data = new ArrayList<>();
    EventBus.EventListener first = new EventBus.EventListener() {
      @Override
      public void onEvent(String eventName, Map<String, Object> params) {
        calls.add("first:" + eventName);
        data.add(params);
      }
    };
    bus.register("load", first);
    bus.register("load", new EventBus.EventListener() {
      @Override
      public void onEvent(String eventName, Map<String, Object> params) {
        calls.add("second:" + eventName);
      }
    });
    // The same listener object is registered a second time; the expected calls show that it runs
    // again rather than being ignored.
    bus.register("load", first);

    // An event with no listeners must do nothing and must not throw.
    bus.dispatch("nobody_listens");
    bus.dispatch("load");

    assertEquals(List.of("first:load", "second:load", "first:load"), calls);
    // dispatch without data must hand the listener a null params map.
    assertNull(data.get(0));
  }

  @Test
  public void dispatchWithDataHandsTheMapOnlyToThatEvent() {
    EventBus bus = new EventBus();
    final List<Object> seen = new ArrayList<>();
    bus.register("pay", new EventBus.EventListener() {
      @Override
      public void onEvent(String eventName, Map<String, Object> params) {
        seen.add(params.get("amount"));
      }
    });
    // The "other" event has no listener, so only the 5 from "pay" may arrive.
    bus.dispatchWithData("other", Collections.<String, Object>singletonMap("amount", 1));
    bus.dispatchWithData("pay", Collections.<String, Object>singletonMap("amount", 5));
    assertEquals(List.<Object>of(5), seen);
  }
}
