// Stand-in for the tasks library's completion source: its task completes when a result or a failure is set.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {

    public final Task<T> task = new Task<>();

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
