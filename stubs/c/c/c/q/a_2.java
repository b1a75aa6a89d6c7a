// Stand-in for the cloud library's storage service. The object gs://bucket/path is served over HTTP at
// <storage.url>/bucket/path, where the system property storage.url points at a file server on this machine.
package c.c.c.q;

import android.net.Uri;

import c.c.c.c_2;

public class a_2 {

    /** The storage service of the app and bucket. */
    public static a_2 a(c_2 app, Uri bucket) {
        return new a_2();
    }

    /** A reference to a gs:// address. */
    public e_2 a(String url) {
        return new e_2(Uri.parse(url), this);
    }

    /** The HTTP address of the object at a gs:// address. */
    String httpUrl(Uri reference) {
        return System.getProperty("storage.url") + "/" + reference.getAuthority() + reference.getEncodedPath();
    }
}
