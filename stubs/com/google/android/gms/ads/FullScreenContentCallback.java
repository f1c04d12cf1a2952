/*
 * Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads): what a
 * full-screen ad reports once it is gone. Override the calls you need.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
