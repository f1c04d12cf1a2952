/*
 * Stand-in for com.google.android.gms.wearable.PutDataMapRequest: a DataMap to be put at a path;
 * asPutDataRequest takes a snapshot of the map as it is then.
 */
package wearable;

import android.net.Uri;

public final class PutDataMapRequest {

    private final String path;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(String path) {
        this.path = path;
    }

    public static PutDataMapRequest create(String path) {
        if (path == null) {
            throw new NullPointerException("path must not be null");
        }
        if (!path.startsWith("/") || path.startsWith("//")) {
            throw new IllegalArgumentException("A path must start with a single / .");
        }
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    /** wear:<path>, without a node: the node is the one that puts it. */
    public Uri getUri() {
        return new Uri.Builder().scheme("wear").path(path).build();
    }

    /** Every put reaches the other node at once here, as an urgent one does on a device. */
    public PutDataMapRequest setUrgent() {
        return this;
    }

    public PutDataRequest asPutDataRequest() {
        return new PutDataRequest(path, dataMap.copy());
    }
}
