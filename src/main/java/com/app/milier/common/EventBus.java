/*
 * Routes named events to the listeners registered under that name, calling them in registration
 * order. dispatch passes null data and dispatchWithData passes the given map; a name with no
 * listeners is ignored.
 */
package com.app.milier.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

  /**
   * Lists keep duplicates, so a listener registered twice for one name is called twice per
   * dispatch.
   */
  private Map<String, List<EventListener>> listeners = new HashMap<>();

  public void dispatch(String eventName) {
    if (listeners.containsKey(eventName)) {
      for (EventListener listener : listeners.get(eventName)) {
        listener.onEvent(eventName, null);
      }
    }
  }

  public void dispatchWithData(String eventName, Map<String, Object> data) {
    if (listeners.containsKey(eventName)) {
      for (EventListener listener : listeners.get(eventName)) {
        listener.onEvent(eventName, data);
      }
    }
  }

  public void register(String eventName, EventListener listener) {
    if (!listeners.containsKey(eventName)) {
      listeners.put(eventName, new ArrayList<EventListener>());
    }

    listeners.get(eventName).add(listener);
  }

  public interface EventListener {

    void onEvent(String eventName, Map<String, Object> params);

  }

}
