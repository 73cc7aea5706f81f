/*
 * Receives an enqueued CommonCall's outcome, either onSuccess with the result or onFailure with
 * the error.
 */
package com.jalmerix.api.common;

public abstract class CommonCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailure(Throwable t);
}
