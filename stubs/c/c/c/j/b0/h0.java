// Stand-in for the cloud library's storage path helpers.
package c.c.c.j.b0;

import android.net.Uri;

import java.io.UnsupportedEncodingException;

public class h0 {

    /** The bucket's own Uri, gs://bucket, from a gs:// address. */
    public static Uri a(String url) throws UnsupportedEncodingException {
        return new Uri.Builder().scheme("gs").authority(Uri.parse(url).getAuthority()).build();
    }

    /** The path with single slashes between its parts and none at either end. */
    public static String b(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    /** The path percent-encoded as UTF-8, its slashes kept. */
    public static String d(String path) {
        return Uri.encode(path, "/");
    }
}
