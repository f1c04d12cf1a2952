/*
 * Stand-in for com.google.android.gms.wearable.Asset: a blob kept with a data item; read it back
 * with DataClient.getFdForAsset. Assets are equal when their bytes are.
 */
package com.google.android.gms.wearable;

import java.util.Arrays;

public final class Asset {

    private final byte[] data;

    private Asset(byte[] data) {
        this.data = data;
    }

    public static Asset createFromBytes(byte[] assetData) {
        return new Asset(assetData);
    }

    byte[] bytes() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Asset && Arrays.equals(((Asset) other).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return "Asset[size=" + data.length + "]";
    }
}
