package com.app.milier.common;

/**
 * onStart does nothing by default; subclasses override it only when needed.
 */
public abstract class ResultSubscriber<T> {

  public void onStart() {

  }

  public abstract void onSuccess(T value);

  public abstract void onError(Throwable error);

}
