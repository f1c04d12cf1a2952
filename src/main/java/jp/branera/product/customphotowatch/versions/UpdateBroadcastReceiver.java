package jp.branera.product.customphotowatch.versions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import b4.j_2;

import q3.r_2;

import logging.Logger;

public final class UpdateBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        r_2 unit = null;
        Logger.log("update broadcast received context:" + context + " intent:" + intent);
        if (intent != null) {
            // Only the app's own package-replaced broadcast starts the version write; any other
            // action returns without work.
            if (!(j_2.a(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED"))) {
                return;
            }
            if (context != null) {
                Logger.log("enqueue write version");
                SetVersionNameService.Companion.enqueue(context);
                unit = r_2.a;
            }
            // unit stays null only when context was null, so this logs exactly that case; a null
            // intent logs nothing more.
            if (unit == null) {
                Logger.log("update broadcast received but context is null");
            }
        }
    }
}
