// Stand-in for the ads library's interstitial: it loads when there is a network, and showing it writes a log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    public final Ad ad = new Ad();
    private final Context context;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public class Ad {

        public void loadAd(AdRequest request) {
            loaded = AdRequest.isOnline(context);
        }

        /** Shows the loaded ad, which is then used up. */
        public void show() {
            Log.i("Ads", "Interstitial " + adUnitId + " shown");
            loaded = false;
        }
    }
}
