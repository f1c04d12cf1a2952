/*
 * Stand-in for com.google.android.wearable.intent.RemoteIntent (Wear support library): asks the paired
 * phone to open a browsable VIEW intent. The phone that would open it is not here, so the intent is
 * logged and the result says whether a phone node (com.google.android.gms.wearable.WearNetwork) was there to take it.
 */
package com.google.android.wearable.intent;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.util.Log;

import com.google.android.gms.wearable.WearNetwork;

public final class RemoteIntent {

    private static final int RESULT_OK = 0;
    private static final int RESULT_FAILED = 1;

    private static final String TAG = "RemoteIntent";

    private RemoteIntent() {
    }

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver) {
        boolean phone = WearNetwork.isPhoneConnected(context);
        Log.i(TAG, (phone ? "open on phone: " : "no phone to open: ") + intent.getData());
        if (resultReceiver != null) {
            resultReceiver.send(phone ? RESULT_OK : RESULT_FAILED, null);
        }
    }
}
