// Stand-in for the tasks library's executors.
package c.c.b.a.k;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class h {

    /** Runs on the main thread. */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
