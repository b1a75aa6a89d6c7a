// Stand-in for the tasks library's completion source: its task completes when a result or a failure is set.
package c.c.b.a.k;

public class g<T> {

    /** The task. */
    public final b0<T> a = new b0<>();

    public void setResult(T result) {
        a.complete(result, null);
    }

    public void setException(Exception exception) {
        a.complete(null, exception);
    }
}
