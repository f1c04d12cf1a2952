/*
 * Stand-in for com.google.android.gms.wearable.DataMap: the typed key/value contents of a data item.
 * As in the real class, a missing key or a value of another type gives the default.
 */
package wearable;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DataMap {

    private static final String TAG = "DataMap";

    private final Map<String, Object> map = new LinkedHashMap<>();

    public DataMap() {
    }

    DataMap copy() {
        DataMap copy = new DataMap();
        copy.map.putAll(map);
        return copy;
    }

    public void putBoolean(String key, boolean value) {
        map.put(key, value);
    }

    public void putInt(String key, int value) {
        map.put(key, value);
    }

    public void putLong(String key, long value) {
        map.put(key, value);
    }

    public void putString(String key, String value) {
        map.put(key, value);
    }

    public void putAsset(String key, Asset value) {
        map.put(key, value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    public Asset getAsset(String key) {
        return get(key, Asset.class, null);
    }

    public boolean containsKey(String key) {
        return map.containsKey(key);
    }

    public Set<String> keySet() {
        return map.keySet();
    }

    private <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = map.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (!type.isInstance(value)) {
            Log.w(TAG, "Key " + key + " expected " + type.getSimpleName() + " but value was a "
                    + value.getClass().getName() + ". The default value " + defaultValue + " was returned.");
            return defaultValue;
        }
        return type.cast(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataMap && ((DataMap) other).map.equals(map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
