package common;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

/**
 * Loads one interstitial for the given ad unit as soon as it is made, so it is ready when the
 * screen wants to show it. Without a loaded ad, show hands on to its callback at once.
 */
public final class InterstitialAdLoader implements AdMobInterstitial {

    private InterstitialAd interstitialAd;

    public InterstitialAdLoader(AppCompatActivity activity, int adUnitStringResId) {
        String adUnitId = activity.getString(adUnitStringResId);
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Timber.d("interstitial loaded");
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Timber.d("interstitial failed to load: %s", error);
                interstitialAd = null;
            }
        });
    }

    @Override
    public void show(Activity activity, Function0<Unit> onDone) {
        InterstitialAd ad = this.interstitialAd;
        if (ad == null) {
            onDone.invoke();
            return;
        }
        // Each ad is shown once.
        this.interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onDone.invoke();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                Timber.d("interstitial failed to show: %s", error);
                onDone.invoke();
            }
        });
        ad.show(activity);
    }
}
