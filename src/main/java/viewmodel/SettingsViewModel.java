package viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.AndroidViewModel;

import common.SettingsProvider;

import environment.FeatureFlags;

/**
 * The settings screen's switches, kept in the app's default preferences where FeatureFlags and
 * SettingsProvider read them. Crash reports and analytics follow at the next start of the app.
 */
public final class SettingsViewModel extends AndroidViewModel {

    private final SharedPreferences preferences;

    public SettingsViewModel(Application application) {
        super(application);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(application);
    }

    public boolean isCrashReportEnabled() {
        return preferences.getBoolean(FeatureFlags.KEY_CRASHLYTICS, true);
    }

    public void setCrashReportEnabled(boolean enabled) {
        preferences.edit().putBoolean(FeatureFlags.KEY_CRASHLYTICS, enabled).apply();
    }

    public boolean isAnalyticsEnabled() {
        return preferences.getBoolean(FeatureFlags.KEY_ANALYTICS, true);
    }

    public void setAnalyticsEnabled(boolean enabled) {
        preferences.edit().putBoolean(FeatureFlags.KEY_ANALYTICS, enabled).apply();
    }

    public boolean isFilterEnabled() {
        return preferences.getBoolean(SettingsProvider.KEY_FILTER, true);
    }

    public void setFilterEnabled(boolean enabled) {
        preferences.edit().putBoolean(SettingsProvider.KEY_FILTER, enabled).apply();
    }
}
