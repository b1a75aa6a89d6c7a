// Stand-in for the ads library's ad request and its builder. A request carries nothing but itself.
package c.c.b.a.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class c_2 {

    /** The request as a load takes it. */
    public final c_2 a = this;

    /** Whether an ad can be loaded: there is an active network. */
    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static class a_2 {

        public c_2 a() {
            return new c_2();
        }
    }
}
