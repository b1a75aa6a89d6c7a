// Stand-in for the ads library's ad request and its builder. A request carries nothing but itself.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRequest {

    /** The request as a load takes it. */
    public final AdRequest request = this;

    /** Whether an ad can be loaded: there is an active network. */
    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
