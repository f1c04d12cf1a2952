/*
 * Stand-in for com.google.android.gms.wearable.DataMap: the typed key/value contents of a data item.
 * As in the real class, a missing key or a value of another type gives the default.
 */
package com.google.android.gms.wearable;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataMap {

    private static final String TAG = "DataMap";

    private final Map<String, Object> map = new LinkedHashMap<>();

    /**
     * Package-private here, so code outside this package cannot write new DataMap() as it can with
     * the real class's public constructor.
     */
    DataMap() {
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

    public void putAsset(String key, Asset value) {
        map.put(key, value);
    }

    public boolean getBoolean(String key) {
        return get(key, Boolean.class, false);
    }

    public int getInt(String key) {
        return get(key, Integer.class, 0);
    }

    public long getLong(String key) {
        return get(key, Long.class, 0L);
    }

    public Asset getAsset(String key) {
        return get(key, Asset.class, null);
    }

    public boolean containsKey(String key) {
        return map.containsKey(key);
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
