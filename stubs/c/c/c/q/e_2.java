// Stand-in for the cloud library's storage reference.
package c.c.c.q;

import android.net.Uri;

public class e_2 {

    /** The gs:// address and its storage service. */
    public final Uri a_5;
    public final a_2 b;

    public e_2(Uri uri, a_2 storage) {
        a_5 = uri;
        b = storage;
    }
}
