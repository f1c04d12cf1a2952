package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The user's settings the screens start from. The settings screen writes them to the app's
 * default preferences.
 */
public final class SettingsProvider {

    public static final String KEY_FILTER = "filter_enabled";

    private final SharedPreferences preferences;

    public SettingsProvider(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Whether the config screen starts with the frame filter over the preview; on by default. */
    public boolean isFilterEnabled() {
        return preferences.getBoolean(KEY_FILTER, true);
    }
}
