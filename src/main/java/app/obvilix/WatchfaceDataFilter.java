/*
 * Predicate for RxJava filtering: given a non-null DataMap, it answers whether WatchfaceMapper
 * recognizes it as a watch face. invoke casts its argument to DataMap, so the shared INSTANCE
 * serves as a one-argument function.
 */
package app.obvilix;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.wearable.DataMap;

final class WatchfaceDataFilter extends Lambda implements Function1 {

    public static final WatchfaceDataFilter INSTANCE;

    static {
        INSTANCE = new WatchfaceDataFilter();
    }

    WatchfaceDataFilter() {
        super(1);
    }

    public final Boolean isWatchfaceData(DataMap dataMap) {
        Intrinsics.checkNotNullParameter(dataMap, "it");
        return WatchfaceMapper.isWatchface(dataMap);
    }

    @Override
    public Object invoke(Object o) {
        return isWatchfaceData((DataMap) o);
    }
}
