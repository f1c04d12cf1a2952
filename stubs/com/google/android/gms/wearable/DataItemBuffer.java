/*
 * Stand-in for com.google.android.gms.wearable.DataItemBuffer: the items a read found, with the
 * read's status. Release empties it.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DataItemBuffer implements Iterable<DataItem>, Result, Releasable {

    private final List<DataItem> items;

    DataItemBuffer(List<DataItem> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public Status getStatus() {
        // Fixed success in this stub; the real buffer reports the read's own status, which may be
        // a failure.
        return Status.RESULT_SUCCESS;
    }

    @Override
    public Iterator<DataItem> iterator() {
        return items.iterator();
    }

    @Override
    public void release() {
        items.clear();
    }

    @Override
    public String toString() {
        return "DataItemBuffer{count=" + items.size() + "}";
    }
}
