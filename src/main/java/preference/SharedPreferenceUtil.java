package preference;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Observable;

/**
 * The watch's one preference: the id of the face picked on the watch (WatchfaceShowcaseActivity
 * saves it, the watch face service shows and follows it). Both getters read the same key.
 */
public final class SharedPreferenceUtil {

    private static final String PREFERENCES_NAME = "watchface";
    private static final String KEY_WATCHFACE_ID = "watchface_id";
    /** No face picked yet; no face on the data layer has this id. */
    private static final long NO_WATCHFACE_ID = -1L;

    private final SharedPreferences preferences;

    public SharedPreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public long getWatchfaceId() {
        return preferences.getLong(KEY_WATCHFACE_ID, NO_WATCHFACE_ID);
    }

    public long getSavedWatchfaceId() {
        return getWatchfaceId();
    }

    public void setSavedWatchfaceId(Long watchfaceId) {
        preferences.edit().putLong(KEY_WATCHFACE_ID, watchfaceId).apply();
    }

    /**
     * Emits the id each time it changes (not the current value). The listener is registered on
     * subscribe and unregistered on dispose; SharedPreferences calls it on the main thread.
     */
    public Observable<Long> observeWatchfaceId() {
        return Observable.create(emitter -> {
            SharedPreferences.OnSharedPreferenceChangeListener listener = (sharedPreferences, key) -> {
                if (KEY_WATCHFACE_ID.equals(key)) {
                    emitter.onNext(sharedPreferences.getLong(KEY_WATCHFACE_ID, NO_WATCHFACE_ID));
                }
            };
            preferences.registerOnSharedPreferenceChangeListener(listener);
            emitter.setCancellable(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener));
        });
    }
}
