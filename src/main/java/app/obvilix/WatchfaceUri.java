/*
 * Builds the Data Layer URI of one digital watch face by appending the numeric id to a fixed path.
 * The wildcard host matches items from any node.
 */
package app.obvilix;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public abstract class WatchfaceUri {

    public static final Uri watchfaceUri(final long id) {
        return buildWatchfaceUri(id);
    }

    private static final Uri buildWatchfaceUri(long id) {
        Uri parse = Uri.parse("wear://*/jp.branera.products/wearable/customphotowatch/digital/" + id);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
        return parse;
    }
}
