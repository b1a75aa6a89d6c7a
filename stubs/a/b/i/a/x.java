// Stand-in for two library helpers that share this shrunk name: an argument check, and the ads initialisation.
package a.b.i.a;

import android.content.Context;

public class x {

    /** Throws an IllegalArgumentException with the message when the expression is false. */
    public static void a(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** Initialises the ads with the app id: the stand-in ads need nothing. */
    public static void a(Context context, String appId) {
    }
}
