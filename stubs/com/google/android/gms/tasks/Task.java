// Stand-in for the tasks library's task: once it completes, its success listeners run on the main thread and its
// failure listeners on their executors.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Listeners run once the task completes; unlike the tasks library, whose add methods return the
 * task for chaining, these return nothing.
 */
public class Task<T> {

    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public void addOnSuccessListener(OnSuccessListener<T> listener) {
        whenComplete(TaskExecutors.MAIN_THREAD, () -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    public void addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenComplete(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    private synchronized void whenComplete(Executor executor, Runnable listener) {
        Runnable dispatch = () -> executor.execute(listener);
        if (complete) {
            dispatch.run();
        } else {
            waiting.add(dispatch);
        }
    }

    synchronized void complete(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        waiting.forEach(Runnable::run);
        waiting.clear();
    }
}
