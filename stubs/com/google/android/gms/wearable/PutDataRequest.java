/*
 * Stand-in for com.google.android.gms.wearable.PutDataRequest: what DataClient.putDataItem stores,
 * a path and a fixed snapshot of its DataMap.
 */
package com.google.android.gms.wearable;

public final class PutDataRequest {

    private final String path;
    private final DataMap dataMap;

    PutDataRequest(String path, DataMap dataMap) {
        this.path = path;
        this.dataMap = dataMap;
    }

    String path() {
        return path;
    }

    DataMap dataMap() {
        return dataMap;
    }
}
