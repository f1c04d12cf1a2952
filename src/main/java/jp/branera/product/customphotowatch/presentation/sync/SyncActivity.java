/*
 * Shows the sync screen with a toolbar title, a banner ad and a button that starts
 * SyncToWearService. onCreate binds the layout, registers the banner as a lifecycle observer and
 * prepares an interstitial loader; onDestroy removes that observer again. Pressing the button
 * first enqueues the service work and then shows the interstitial. The interstitial receives a
 * callback that finishes the activity.
 */
package jp.branera.product.customphotowatch.presentation.sync;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

import jp.branera.product.customphotowatch.R;
import databinding.SyncBinding;

import jp.branera.product.customphotowatch.util.AdMobBanner;

import kotlin.jvm.internal.Intrinsics;

import common.AdMobInterstitial;
import common.InterstitialAdLoader;

import timber.log.Timber;

public final class SyncActivity extends androidx.appcompat.app.AppCompatActivity {

    private SyncBinding binding;

    /**
     * Registered as a lifecycle observer in onCreate so its ad view follows the activity's states,
     * and removed again in onDestroy.
     */
    private AdMobBanner adMobBanner;
    private AdMobInterstitial adMobInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_sync);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.layout.activity_sync)");
        this.binding = (SyncBinding) viewDataBinding;
        Timber.d("Sync activity opened.");

        SyncBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        setSupportActionBar(binding.toolbar);

        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(this.getString(R.string.sync_title));
        }

        SyncBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        AdView adView = binding2.adContainer;
        Intrinsics.checkNotNullExpressionValue(adView, "binding.adContainer");
        this.adMobBanner = new AdMobBanner(adView);
        getLifecycle().addObserver(this.adMobBanner);
        // The interstitial loader gets the string resource id for the ad unit, not the resolved
        // string.
        int adUnit = R.string.interstitial_ad_unit_id;
        this.adMobInterstitial = new InterstitialAdLoader(this, adUnit);

        SyncBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.interstitialButton.setOnClickListener(view -> {
            // The work is enqueued before the ad is shown, so the sync is handed to the service no
            // matter how the ad ends or when the activity closes.
            SyncToWearService.launcher.start(SyncActivity.this, new Intent());
            AdMobInterstitial adMobInterstitial = SyncActivity.this.adMobInterstitial;
            if (adMobInterstitial == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adMobInterstitial");
                adMobInterstitial = null;
            }
            // FinishActivityAction finishes this activity when show invokes it.
            adMobInterstitial.show(SyncActivity.this, new FinishActivityAction(SyncActivity.this));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer here matches the addObserver in onCreate, so the banner is no
        // longer notified.
        getLifecycle().removeObserver(this.adMobBanner);
    }
}
