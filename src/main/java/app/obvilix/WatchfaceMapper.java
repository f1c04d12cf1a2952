package app.obvilix;

import kotlin.jvm.internal.Intrinsics;

import model.ClockConfig;
import model.DigitalSet;

import com.google.android.gms.wearable.DataMap;

/**
 * Reads one watch face from the DataMap the phone put at
 * /jp.branera.products/wearable/customphotowatch/digital/&lt;id&gt; (wear.VersionNameWriter writes the
 * same keys). The photo is not read here: the caller fills it from the "ImageSended" asset.
 */
public final class WatchfaceMapper {

    private WatchfaceMapper() {
    }

    /**
     * A watch face map has the id key and the photo asset; other items (version, display) do not.
     */
    public static boolean isWatchface(DataMap dataMap) {
        Intrinsics.checkNotNullParameter(dataMap, "dataMap");
        return dataMap.containsKey("id") && dataMap.getAsset("ImageSended") != null;
    }

    /**
     * Keys the map lacks read as 0 or false, as DataMap returns them.
     */
    public static ClockConfig toClockConfig(DataMap dataMap) {
        Intrinsics.checkNotNullParameter(dataMap, "dataMap");
        return new DigitalSet(
                dataMap.getLong("id"), null, null, null,
                dataMap.getInt("time_color"), dataMap.getInt("time_font"), dataMap.getInt("time_size"),
                dataMap.getInt("time_format"), dataMap.getBoolean("time_shadow"),
                dataMap.getInt("date_color"), dataMap.getInt("date_font"), dataMap.getInt("date_size"),
                dataMap.getBoolean("date_shadow"), dataMap.getInt("date_format"),
                dataMap.getInt("offset_position_y"), dataMap.getInt("offset_position_x"));
    }
}
