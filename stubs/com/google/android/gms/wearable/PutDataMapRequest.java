/*
 * Stand-in for com.google.android.gms.wearable.PutDataMapRequest: a DataMap to be put at a path;
 * asPutDataRequest takes a snapshot of the map as it is then.
 */
package com.google.android.gms.wearable;

public final class PutDataMapRequest {

    private final String path;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(String path) {
        this.path = path;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    /** Every put reaches the other node at once here, as an urgent one does on a device. */
    public PutDataMapRequest setUrgent() {
        return this;
    }

    public PutDataRequest asPutDataRequest() {
        return new PutDataRequest(path, dataMap.copy());
    }
}
