package com.app.milier.common;

/**
 * onFinish runs after onSuccess or onError; it does nothing by default, and subclasses override
 * it only when needed.
 */
public abstract class ResultSubscriber<T> {

  public void onFinish() {

  }

  public abstract void onSuccess(T value);

  public abstract void onError(Throwable error);

}
