/*
 * Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads): why an ad failed to load.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
