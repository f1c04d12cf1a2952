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

    /** Called on the main thread, where VersionNameWriter.sendConfigData delivers. */
    public static void handleWearCommunicationError(AppCompatActivity activity, Throwable error) {
        Timber.e(error);
        Toast.makeText(activity.getApplicationContext(), R.string.send_to_watch_failed, Toast.LENGTH_LONG).show();
    }
}
