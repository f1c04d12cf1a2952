/*
 * Stand-in for com.google.android.gms.wearable.Wearable: the entry point that hands out the data
 * layer's clients. Getting a client joins the caller's device (phone or watch) to the in-process
 * network (see WearNetwork).
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.os.Looper;

public final class Wearable {

    private Wearable() {
    }

    public static DataClient getDataClient(Context context) {
        return getDataClient(context, new WearableOptions.Builder().build());
    }

    /** Listeners added through this client are called on the options' looper (else the main looper). */
    public static DataClient getDataClient(Context context, WearableOptions options) {
        WearNetwork.attach(context);
        return new DataClient(context, options.looper);
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        WearNetwork.attach(context);
        return new CapabilityClient(context);
    }

    public static NodeClient getNodeClient(Context context) {
        WearNetwork.attach(context);
        return new NodeClient(context);
    }

    public static final class WearableOptions {

        final Looper looper;

        private WearableOptions(Looper looper) {
            this.looper = looper;
        }

        public static final class Builder {

            private Looper looper;

            public Builder setLooper(Looper looper) {
                this.looper = looper;
                return this;
            }

            public WearableOptions build() {
                return new WearableOptions(looper);
            }
        }
    }
}
