/*
 * Shows a watch screen about updating Google Play services, with a retry button that opens the
 * library's resolution dialog for the availability code read when the screen was created.
 */
package jp.branera.product.customphotowatch.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.common.GoogleApiAvailability;

import jp.branera.product.customphotowatch.R;

import timber.log.Timber;

public final class UpdateGooglePlayServicesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_google_play_services);
        Timber.d("Update google play services dialog[activity] on wear opened");

        final GoogleApiAvailability availabilityHelper = GoogleApiAvailability.getInstance();
        // Read once here, so every retry tap passes this same code even if the services state has
        // changed since.
        final int errorCode = availabilityHelper.isGooglePlayServicesAvailable(this);
        Timber.d("GoogleApiAvailability return errorCode " + errorCode);

        final Button retryButton = findViewById(R.id.retry_button);
        retryButton.setOnClickListener((View v) -> {
            // The dialog belongs to this screen, so the screen closes only when the dialog is cancelled.
            availabilityHelper.showErrorDialogFragment(this, errorCode, 2, dialog -> finish());
        });
    }
}
