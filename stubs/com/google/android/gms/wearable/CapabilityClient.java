/*
 * Stand-in for com.google.android.gms.wearable.CapabilityClient: finds the other nodes that advertise
 * a capability in their android_wear_capabilities resource (see WearNetwork).
 */
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public class CapabilityClient {

    public static final int FILTER_REACHABLE = 1;

    private final Context context;

    CapabilityClient(Context context) {
        this.context = context;
    }

    /** Every registered node is reachable, so the filter changes nothing. */
    public Task<CapabilityInfo> getCapability(String name, int nodeFilter) {
        String localId = WearNetwork.attach(context).getId();
        return WearNetwork.submit(() -> WearNetwork.capability(localId, name));
    }
}
