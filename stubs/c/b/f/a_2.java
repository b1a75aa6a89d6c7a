// Stand-in for the file downloader's request queue: each request downloads on a thread of its own.
package c.b.f;

public class a_2 {

    private static final a_2 QUEUE = new a_2();

    public static a_2 a() {
        return QUEUE;
    }

    /** Starts the request. */
    public void a(c.b.a.a_2<?> request) {
        new Thread(request::run, "download").start();
    }
}
