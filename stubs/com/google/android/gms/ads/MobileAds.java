// Stand-in for the ads library's initialisation: the stand-in ads need none.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
