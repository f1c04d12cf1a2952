package environment;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Whether crash reports and analytics are collected. The settings screen writes both switches to
 * the app's default preferences; both are on until the user turns them off.
 */
public final class FeatureFlags {

    public static final String KEY_CRASHLYTICS = "crashlytics_enabled";
    public static final String KEY_ANALYTICS = "analytics_enabled";

    private final SharedPreferences preferences;

    public FeatureFlags(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isCrashlyticsEnabled() {
        return preferences.getBoolean(KEY_CRASHLYTICS, true);
    }

    public boolean isAnalyticsEnabled() {
        return preferences.getBoolean(KEY_ANALYTICS, true);
    }
}
