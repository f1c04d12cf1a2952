package environment;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the SDKs the app needs before its first screen: the Mobile Ads SDK.
 */
public final class AppInitializer {

    public void initialize(Application application) {
        MobileAds.initialize(application);
    }
}
