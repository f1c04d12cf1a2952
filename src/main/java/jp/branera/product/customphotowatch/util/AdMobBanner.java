/*
 * Ties an AdView to a Lifecycle once this class is added as an observer to it. On create it loads
 * a banner ad, it resumes and pauses the ad with the host, and on destroy it destroys the AdView.
 */
package jp.branera.product.customphotowatch.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;

import logging.Logger;

public final class AdMobBanner implements LifecycleObserver {

    private final AdView adView;

    public AdMobBanner(AdView adView) {
        this.adView = adView;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        Logger.log("AdMob banner onCreate");
        // The request is built with default settings and no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        Logger.log("AdMob banner onResume");
        this.adView.resume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        Logger.log("AdMob banner onPause");
        this.adView.pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Logger.log("AdMob banner onDestroy");
        // After destroy, the AdView should not be used again.
        this.adView.destroy();
    }

}
