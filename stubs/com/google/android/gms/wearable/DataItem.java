/*
 * Stand-in for com.google.android.gms.wearable.DataItem: one stored item, its URI
 * (wear://<node id><path>) and its DataMap (read it through DataMapItem.fromDataItem).
 */
package com.google.android.gms.wearable;

import android.net.Uri;

public final class DataItem {

    private final Uri uri;
    private final DataMap dataMap;

    /** A deleted item keeps its URI and has no data. */
    DataItem(Uri uri, DataMap dataMap) {
        this.uri = uri;
        this.dataMap = dataMap;
    }

    public Uri getUri() {
        return uri;
    }

    DataMap dataMap() {
        return dataMap;
    }

    @Override
    public String toString() {
        return "DataItem{uri=" + uri + ", data=" + dataMap + "}";
    }
}
