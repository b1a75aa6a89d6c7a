// Stand-in for the tasks library's task: once it completes, its success listeners run on the main thread and its
// failure listeners on their executors.
package c.c.b.a.k;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class b0<T> {

    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Adds a success listener. */
    public void a(d_2<T> listener) {
        whenComplete(h.a, () -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    /** Adds a failure listener that runs on the executor. */
    public void a(Executor executor, c_2 listener) {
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
