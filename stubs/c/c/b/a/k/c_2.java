// Stand-in for the tasks library's failure listener.
package c.c.b.a.k;

public interface c_2 {

    void onFailure(Exception exception);
}
