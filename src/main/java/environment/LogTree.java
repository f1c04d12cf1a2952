package environment;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Logs to logcat and hands errors to Crashlytics (which sends them only while its collection is
 * enabled).
 */
public final class LogTree extends Timber.DebugTree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        super.log(priority, tag, message, t);
        if (priority < Log.ERROR) {
            return;
        }
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(message);
        if (t != null) {
            crashlytics.recordException(t);
        }
    }
}
