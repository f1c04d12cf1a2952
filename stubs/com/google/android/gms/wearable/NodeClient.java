/*
 * Stand-in for com.google.android.gms.wearable.NodeClient: the local node (phone or watch, by the
 * Context's device type; see WearNetwork).
 */
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public class NodeClient {

    private final Context context;

    NodeClient(Context context) {
        this.context = context;
    }

    public Task<Node> getLocalNode() {
        Node node = WearNetwork.attach(context);
        return WearNetwork.submit(() -> node);
    }
}
