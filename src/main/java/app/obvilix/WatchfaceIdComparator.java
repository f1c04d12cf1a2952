/*
 * Orders ClockConfig values by id, largest first, as a two-argument function for sorting. compare
 * returns Long.compare(o2 id, o1 id): for configs with ids 5 and 9, compare gives Long.compare(9,
 * 5) = 1, so 9 is placed before 5.
 */
package app.obvilix;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.ClockConfig;

final class WatchfaceIdComparator extends Lambda implements Function2 {

    public static final WatchfaceIdComparator INSTANCE;

    static {
        INSTANCE = new WatchfaceIdComparator();
    }

    WatchfaceIdComparator() {
        super(2);
    }

    public final Integer compare(ClockConfig o1, ClockConfig o2) {
        long longValue = o2.getId();
        Number number = o1.getId();
        Intrinsics.checkNotNullExpressionValue(number, "o1.id");
        return Long.compare(longValue, number.longValue());
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return compare((ClockConfig) o, (ClockConfig) o1);
    }
}
