// Stand-in for the cloud library's app: its default instance is always there and names the storage bucket.
package c.c.c;

public class c_2 {

    private static final c_2 DEFAULT = new c_2();

    /** The app's settings. */
    public final Options c_4 = new Options();

    /** The default app. */
    public static c_2 e() {
        return DEFAULT;
    }

    /** Checks that the app can be used: this one always can. */
    public void a() {
    }

    public static class Options {

        /** The storage bucket. */
        public String f = "storage-bucket.example";
    }
}
