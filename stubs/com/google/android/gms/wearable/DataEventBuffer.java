/*
 * Stand-in for com.google.android.gms.wearable.DataEventBuffer: the events of one put or delete, as a
 * listener receives them. Release empties it.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Releasable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DataEventBuffer implements Iterable<DataEvent>, Releasable {

    private final List<DataEvent> events;

    DataEventBuffer(List<DataEvent> events) {
        this.events = new ArrayList<>(events);
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return events.iterator();
    }

    @Override
    public void release() {
        events.clear();
    }

    @Override
    public String toString() {
        return "DataEventBuffer{" + events + "}";
    }
}
