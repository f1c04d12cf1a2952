package errors;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import jp.branera.product.customphotowatch.R;

import timber.log.Timber;

/**
 * What a phone screen does when sending to the watch failed: log it and tell the user.
 */
public final class WearErrors {

    private WearErrors() {
    }

    /** Callers may be on any thread; the message is shown on the activity's UI thread. */
    public static void handleWearCommunicationError(AppCompatActivity activity, Throwable error) {
        Timber.e(error);
        activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(), R.string.send_to_watch_failed, Toast.LENGTH_LONG).show());
    }
}
