/*
 * Stand-in for com.google.android.gms.wearable.Node: one device of the network, the phone or the
 * watch. Nodes are equal when their ids are.
 */
package com.google.android.gms.wearable;

public final class Node {

    private final String id;
    private final String displayName;
    private final boolean nearby;

    Node(String id, String displayName, boolean nearby) {
        this.id = id;
        this.displayName = displayName;
        this.nearby = nearby;
    }

    public String getId() {
        return id;
    }

    public boolean isNearby() {
        return nearby;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Node && ((Node) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Node{" + displayName + ", id=" + id + ", isNearby=" + nearby + "}";
    }
}
