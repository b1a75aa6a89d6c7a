// Stand-in for the cloud library's storage task scheduler: each task runs on a thread of its own.
package c.c.c.q;

public class g {

    public static final g a = new g();

    public void a(Runnable task) {
        new Thread(task, "storage").start();
    }
}
