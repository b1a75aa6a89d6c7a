// Stand-in for the ads library's interstitial: it loads when there is a network, and showing it writes a log line.
package c.c.b.a.a;

import android.content.Context;
import android.util.Log;

public class g {

    public final Ad a_5 = new Ad();
    private final Context context;
    private String unitId;
    private boolean loaded;

    public g(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    public class Ad {

        /** Loads an ad. */
        public void a(c_2 request) {
            loaded = c_2.isOnline(context);
        }

        /** Shows the loaded ad, which is then used up. */
        public void c() {
            Log.i("Ads", "Interstitial " + unitId + " shown");
            loaded = false;
        }
    }
}
