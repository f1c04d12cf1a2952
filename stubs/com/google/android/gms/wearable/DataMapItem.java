/*
 * Stand-in for com.google.android.gms.wearable.DataMapItem: a data item read as a DataMap (a copy:
 * changing it does not change the stored item).
 */
package com.google.android.gms.wearable;

public final class DataMapItem {

    private final DataMap dataMap;

    private DataMapItem(DataMap dataMap) {
        this.dataMap = dataMap;
    }

    /** A deleted item has no data and reads as an empty map. */
    public static DataMapItem fromDataItem(DataItem dataItem) {
        DataMap dataMap = dataItem.dataMap() != null ? dataItem.dataMap().copy() : new DataMap();
        return new DataMapItem(dataMap);
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}
