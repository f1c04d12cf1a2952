/*
 * Stand-in for com.google.android.gms.wearable.CapabilityClient: finds the other nodes that advertise
 * a capability in their android_wear_capabilities resource (see WearNetwork).
 */
package wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public class CapabilityClient {

    public static final int FILTER_ALL = 0;
    public static final int FILTER_REACHABLE = 1;

    private final Context context;

    CapabilityClient(Context context) {
        this.context = context;
    }

    /** Every registered node is connected, so both filters give the same nodes. */
    public Task<CapabilityInfo> getCapability(String name, int nodeFilter) {
        if (nodeFilter != FILTER_ALL && nodeFilter != FILTER_REACHABLE) {
            throw new IllegalArgumentException("invalid node filter: " + nodeFilter);
        }
        String localId = WearNetwork.attach(context).getId();
        return WearNetwork.submit(() -> WearNetwork.capability(localId, name));
    }
}
