/*
 * Stand-in for com.google.android.gms.wearable.DataEvent: one change (an item put) or deletion
 * delivered to the data listeners.
 */
package com.google.android.gms.wearable;

public final class DataEvent {

    public static final int TYPE_CHANGED = 1;
    public static final int TYPE_DELETED = 2;

    private final int type;
    private final DataItem dataItem;

    DataEvent(int type, DataItem dataItem) {
        this.type = type;
        this.dataItem = dataItem;
    }

    public int getType() {
        return type;
    }

    public DataItem getDataItem() {
        return dataItem;
    }

    @Override
    public String toString() {
        return "DataEvent{type=" + (type == TYPE_CHANGED ? "changed" : "deleted") + ", uri=" + dataItem.getUri() + "}";
    }
}
