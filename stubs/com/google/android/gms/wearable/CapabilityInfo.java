/*
 * Stand-in for com.google.android.gms.wearable.CapabilityInfo: a capability's name and the nodes that
 * advertise it.
 */
package com.google.android.gms.wearable;

import java.util.Collections;
import java.util.Set;

public final class CapabilityInfo {

    private final String name;
    private final Set<Node> nodes;

    CapabilityInfo(String name, Set<Node> nodes) {
        this.name = name;
        this.nodes = Collections.unmodifiableSet(nodes);
    }

    public Set<Node> getNodes() {
        return nodes;
    }

    @Override
    public String toString() {
        return "CapabilityInfo{" + name + ", nodes=" + nodes + "}";
    }
}
