/*
 * Shows the version-check layout and waits for its button. A tap opens the wearable confirmation
 * screen with the open-on-phone animation and a localized message. This activity then closes, so
 * only the confirmation stays visible.
 */
package jp.branera.product.customphotowatch.versions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.activity.ConfirmationActivity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import jp.branera.product.customphotowatch.R;

public final class CheckVersionActivity extends Activity {
    // Shows a confirmation screen, then closes this activity.
    private final static void launchConfirmation(CheckVersionActivity checkVersionActivity, View view) {
        Intrinsics.checkNotNullParameter(checkVersionActivity, "this$0");
        Intent intent = new Intent(checkVersionActivity, ConfirmationActivity.class);
        intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.OPEN_ON_PHONE_ANIMATION);
        intent.putExtra("android.support.wearable.activity.extra.MESSAGE", checkVersionActivity.getString(R.string.version_confirmation_message));
        checkVersionActivity.startActivity(intent);
        // Finishing right after the start takes this screen off the back stack, so dismissing the
        // confirmation does not return here.
        checkVersionActivity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_version);
        // The listener passes this activity in explicitly because launchConfirmation is static.
        findViewById(R.id.button).setOnClickListener(view -> launchConfirmation(this, view));
    }
}
