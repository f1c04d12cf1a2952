/*
 * Stand-in for com.google.android.gms.wearable.DataClient: puts, reads and deletes data items,
 * reads assets back and registers change listeners, all in the in-process network (WearNetwork).
 * The local node is worked out from the client's Context on every call.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class DataClient {

    public static final int FILTER_LITERAL = 0;
    public static final int FILTER_PREFIX = 1;

    private final Context context;
    private final Looper looper;

    DataClient(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    /** Stores the item under the local node, replacing that node's item at the same path. */
    public Task<DataItem> putDataItem(PutDataRequest request) {
        String localId = WearNetwork.attach(context).getId();
        String path = request.path();
        DataMap dataMap = request.dataMap();
        return WearNetwork.submit(() -> WearNetwork.put(localId, path, dataMap));
    }

    /** Every item of every node. */
    public Task<DataItemBuffer> getDataItems() {
        WearNetwork.attach(context);
        return WearNetwork.submit(() -> new DataItemBuffer(WearNetwork.items(null)));
    }

    /** Items at the URI's path: host "*" for any node, a node id for that node's. */
    public Task<DataItemBuffer> getDataItems(Uri uri) {
        WearNetwork.attach(context);
        return WearNetwork.submit(() -> new DataItemBuffer(WearNetwork.items(uri)));
    }

    /** Deletes the local node's items at the path (or under it, with FILTER_PREFIX); yields the count. */
    public Task<Integer> deleteDataItems(Uri uri, int filterType) {
        String localId = WearNetwork.attach(context).getId();
        return WearNetwork.submit(() -> WearNetwork.delete(localId, uri, filterType));
    }

    public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) {
        if (asset == null) {
            throw new NullPointerException("asset is null");
        }
        return WearNetwork.submit(() -> new GetFdForAssetResponse(asset.bytes()));
    }

    /** Every later put or delete, from any node, reaches the listener on this client's looper. */
    public Task<Void> addListener(OnDataChangedListener listener) {
        WearNetwork.attach(context);
        WearNetwork.addListener(listener, looper);
        return WearNetwork.submit(() -> null);
    }

    public Task<Boolean> removeListener(OnDataChangedListener listener) {
        boolean removed = WearNetwork.removeListener(listener);
        return WearNetwork.submit(() -> removed);
    }

    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    /**
     * The asset's bytes as a stream fed through a pipe, as a file descriptor's stream would be:
     * available() tells only what has come through so far, and the stream ends after the last byte.
     */
    public static class GetFdForAssetResponse implements Releasable {

        private final InputStream inputStream;

        GetFdForAssetResponse(byte[] data) throws IOException {
            PipedOutputStream out = new PipedOutputStream();
            this.inputStream = new PipedInputStream(out);
            new Thread(() -> {
                try (OutputStream writer = out) {
                    writer.write(data);
                } catch (IOException ignored) {
                    // the reader released the stream before reading it all
                }
            }).start();
        }

        public InputStream getInputStream() {
            return inputStream;
        }

        @Override
        public void release() {
            try {
                inputStream.close();
            } catch (IOException ignored) {
                // a pipe does not fail to close
            }
        }
    }
}
