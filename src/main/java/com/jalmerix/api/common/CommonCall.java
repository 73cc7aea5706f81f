/*
 * Callers either enqueue with a callback or call execute and wait for the result; execute may
 * throw any Throwable.
 */
package com.jalmerix.api.common;

/**
 * A request made outside Retrofit (e.g. the multipart share-order upload).
 */
public interface CommonCall<T> {
    void cancel();

    void enqueue(CommonCallback<T> callback);

    T execute() throws Throwable;
}
