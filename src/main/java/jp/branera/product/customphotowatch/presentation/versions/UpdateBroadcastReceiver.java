/*
 * Reacts to the app's own package being replaced by enqueueing SetVersionNameService, so the
 * version value is written again after an update.
 */
package jp.branera.product.customphotowatch.presentation.versions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class UpdateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Timber.d("update broadcast received context:" + context + " intent:" + intent);
        // A null intent, or one with any other action, returns after logging and does nothing.
        if (intent == null || !Intrinsics.areEqual(intent.getAction(), Intent.ACTION_MY_PACKAGE_REPLACED)) {
            return;
        }
        SetVersionNameService.launcher.start(context);
    }

}
