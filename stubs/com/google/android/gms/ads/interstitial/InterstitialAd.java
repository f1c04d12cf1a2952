/*
 * Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads): a
 * full-screen ad. No ad ever loads here: load reports onAdFailedToLoad (no fill) on the main thread,
 * so no instance ever exists.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    private static final int ERROR_CODE_NO_FILL = 3;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        LoadAdError error = new LoadAdError(ERROR_CODE_NO_FILL, "No fill for ad unit " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(error));
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);
}
