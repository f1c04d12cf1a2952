package wear;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Tasks;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import model.DigitalSet;

import timber.log.Timber;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

/**
 * The phone's writer on the Wear data layer: its version code, and the watch faces the watch reads
 * (app.obvilix.WearDataSource / WatchfaceMapper use the same paths and keys). Every call blocks on
 * the data layer on an io thread. The job services wait for write, prepare and syncSet, so those
 * complete there; sendConfigData, which a screen consumes, completes on the main thread.
 */
public final class VersionNameWriter {
    private static final String VERSION_PATH = "/jp.branera.products/wearable/customphotowatch/version/mobile";
    private static final String DIGITAL_PATH = "/jp.branera.products/wearable/customphotowatch/digital";

    public VersionNameWriter() {
    }

    /** Puts int key_version at version/mobile, where the watch looks for the phone app's version. */
    public Completable write(Context context, int versionCode) {
        return Completable.fromAction(() -> {
            PutDataMapRequest request = PutDataMapRequest.create(VERSION_PATH);
            request.getDataMap().putInt("key_version", versionCode);
            Timber.i("put " + VERSION_PATH + " to version=" + versionCode);
            Tasks.await(Wearable.getDataClient(context).putDataItem(request.asPutDataRequest()));
        }).subscribeOn(Schedulers.io());
    }

    /** Deletes every face this phone put before, so that a full sync leaves only the stored ones. */
    public Completable prepare(Context context) {
        return Completable.fromAction(() -> {
            Node localNode = Tasks.await(Wearable.getNodeClient(context).getLocalNode());
            Uri uri = Uri.parse("wear://" + localNode.getId() + DIGITAL_PATH);
            Integer deleted = Tasks.await(Wearable.getDataClient(context).deleteDataItems(uri, DataClient.FILTER_PREFIX));
            Timber.i("deleted " + deleted + " items under " + uri);
        }).subscribeOn(Schedulers.io());
    }

    /** One face of a full sync. */
    public Completable syncSet(Context context, DigitalSet set, boolean urgent) {
        return putWatchface(context, set, urgent);
    }

    /** The face just edited on the config screen. */
    public Completable sendConfigData(Context context, DigitalSet set, boolean urgent) {
        return putWatchface(context, set, urgent).observeOn(AndroidSchedulers.mainThread());
    }

    private Completable putWatchface(Context context, DigitalSet set, boolean urgent) {
        return Completable.fromAction(() -> {
            String path = DIGITAL_PATH + "/" + set.getId();
            PutDataMapRequest request = PutDataMapRequest.create(path);
            DataMap map = request.getDataMap();
            map.putLong("id", set.getId());
            map.putInt("time_color", set.getTimeColor());
            map.putInt("time_font", set.getTimeFont());
            map.putInt("time_size", set.getTimeSize());
            map.putInt("time_format", set.getTimeFormat());
            map.putBoolean("time_shadow", set.isTimeShadow());
            map.putInt("date_color", set.getDateColor());
            map.putInt("date_font", set.getDateFont());
            map.putInt("date_size", set.getDateSize());
            map.putBoolean("date_shadow", set.isDateShadow());
            map.putInt("date_format", set.getDateFormat());
            map.putInt("offset_position_x", set.getOffsetX());
            map.putInt("offset_position_y", set.getOffsetY());
            map.putAsset("ImageSended", Asset.createFromBytes(set.getImage()));
            if (urgent) {
                request.setUrgent();
            }
            Timber.i("put " + path + " " + set);
            Tasks.await(Wearable.getDataClient(context).putDataItem(request.asPutDataRequest()));
        }).subscribeOn(Schedulers.io());
    }
}
