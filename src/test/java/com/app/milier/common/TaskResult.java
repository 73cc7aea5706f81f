package com.app.milier.common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Test helper: subscribes to a Task and runs the main looper (where Retrofit and RxAndroid deliver
 * results) until the task reports onStart, which CallUtil calls after every onSuccess or onError.
 */
public class TaskResult<T> extends ResultSubscriber<T> {
    public T value;
    public Throwable error;
    private boolean done;

    public static <T> TaskResult<T> await(Task<T> task) {
        TaskResult<T> result = new TaskResult<>();
        task.subscribe(result);
        return result.await();
    }

    /** Waits up to ten seconds for the task this subscriber (or a wrapper of it) was given to. */
    public TaskResult<T> await() {
        long end = System.currentTimeMillis() + 10_000;
        while (!done) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no result within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return this;
    }

    @Override
    public void onStart() {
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
