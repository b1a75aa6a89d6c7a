// Stand-in for the tasks library's success listener.
package c.c.b.a.k;

public interface d_2<T> {

    void onSuccess(T result);
}
