/*
 * Contract for a result source that takes a ResultSubscriber and can be cancelled.
 */
package com.app.milier.common;

public interface Task<T> {

  void subscribe(ResultSubscriber<T> subscriber);

  void cancel();

}
