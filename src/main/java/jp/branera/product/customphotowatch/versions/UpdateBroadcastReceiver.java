/*
 * Reacts when this app has been replaced by an update by enqueueing the version write job, and
 * logs each outcome. A null intent ends the call silently, any other action returns early, and a
 * null context only logs.
 */
package jp.branera.product.customphotowatch.versions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import logging.Logger;

public final class UpdateBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays null unless the job was enqueued, so it also serves as the flag for the
        // null-context log below.
        Unit unit = null;
        Logger.log("update broadcast received context:" + context + " intent:" + intent);
        if (intent != null) {
            if (!(Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED"))) {
                return;
            }
            if (context != null) {
                Logger.log("enqueue write version");
                SetVersionNameService.Companion.enqueue(context);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                Logger.log("update broadcast received but context is null");
            }
        }
    }
}
