/*
 * Keeps the single value or error a Task hands to this subscriber and lets a test block until the
 * task finishes. await(Task) subscribes before waiting, so results delivered during the wait land
 * in the public fields.
 */
package com.app.milier.common;

/**
 * Test helper: subscribes to a Task and runs the main looper (where Retrofit and RxAndroid deliver
 * results) until the task reports onFinish, which CallUtil calls after every onSuccess or onError.
 */
public class TaskResult<T> extends ResultSubscriber<T> {
    public T value;
    public Throwable error;
    /**
     * Set only by onFinish, and polled by the wait in await().
     */
    private boolean done;

    public static <T> TaskResult<T> await(Task<T> task) {
        TaskResult<T> result = new TaskResult<>();
        task.subscribe(result);
        return result.await();
    }

    /** Waits up to ten seconds for the task this subscriber (or a wrapper of it) was given to. */
    public TaskResult<T> await() {
        ServerTest.await(() -> done);
        return this;
    }

    @Override
    public void onFinish() {
        done = true;
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
    }

    @Override
    public void onError(Throwable error) {
        this.error = error;
    }
}
