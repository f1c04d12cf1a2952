/*
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics: crash reporting without Firebase
 * or a network. It keeps the collection switch; logs and non-fatal exceptions go to Logcat.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        // Only writes to Logcat, even with collection off; the real SDK saves a non-fatal report
        // to send to Firebase.
        Log.w(TAG, "non-fatal exception" + (collectionEnabled ? "" : " (collection disabled)"), throwable);
    }
}
