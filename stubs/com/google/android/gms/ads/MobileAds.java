/*
 * Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads): the SDK start-up. There is no
 * SDK to start here; it only logs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.d("MobileAds", "initialize " + context.getPackageName() + ": no ads are served");
    }
}
