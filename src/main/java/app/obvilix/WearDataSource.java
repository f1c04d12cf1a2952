/*
 * Wraps the Wearable Data Layer in RxJava types to find the managing node, listen for events,
 * write the display shape and versions, read the counterpart's version and load watch faces. Most
 * public methods block on Tasks.await on the io scheduler and hand results to the main thread.
 * listenDataLayerEvent instead parks a newThread worker in its own looper until disposed. Watch
 * faces flow from data items, kept only if they come from other nodes under the digital path,
 * through WatchfaceMapper into ClockConfig, whose image bytes are then read from the ImageSended
 * asset.
 */
package app.obvilix;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;


import logging.Logger;

import model.ClockConfig;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import com.google.android.gms.tasks.Tasks;

import kotlin.text.StringsKt;

import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

public final class WearDataSource {

    /**
     * Signals emitted by listenDataLayerEvent. Each kind is one shared instance with no payload,
     * so a subscriber learns only that a digital watch face item changed or that some item was
     * deleted.
     */
    public abstract static class Event {

        public static final class DataChanged extends Event {

            public static final DataChanged INSTANCE;

            static {
                INSTANCE = new DataChanged();
            }

            private DataChanged() {
                super(null);
            }
        }

        public static final class DataDeleted extends Event {

            public static final DataDeleted INSTANCE;

            static {
                INSTANCE = new DataDeleted();
            }

            private DataDeleted() {
                super(null);
            }
        }

        private Event() {
        }

        /**
         * The nested singletons call this with null, and it only delegates to the private
         * no-argument constructor.
         */
        public Event(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Finds nodes that advertise the watch-face management capability and yields the first nearby
     * one, or completes empty when none is nearby.
     */
    public final Maybe getWatchfaceManagerNode(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getConnectedNodes(context, "jp.branera.customphotowatch.manage_watchface");
    }

    private final Maybe getConnectedNodes(Context context, String capability) {
        // The capability query blocks, so it runs on the io scheduler; the node is then delivered
        // on the main thread.
        Maybe subscribeOn = Maybe.create(emitter -> emitConnectedNodes(context, capability, emitter)).subscribeOn(Schedulers.io());
        Maybe<Node> observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "create<Node> { emitter -\u2026dSchedulers.mainThread())");
        return observeOn;
    }

    private static final void emitConnectedNodes(Context context, String capability, MaybeEmitter maybeEmitter) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(capability, "$capability");
        Intrinsics.checkNotNullParameter(maybeEmitter, "emitter");
        CapabilityClient client = Wearable.getCapabilityClient(context);
        try {
            // FILTER_REACHABLE limits the answer to nodes reachable now; the isNearby check below
            // narrows that to directly connected nodes.
            CapabilityInfo capabilityInfo = Tasks.await(client.getCapability(capability, CapabilityClient.FILTER_REACHABLE));
            if (capabilityInfo == null) {
                maybeEmitter.onError(new IllegalStateException("Tasks await complete but return null"));
            }
            Iterable nodes = capabilityInfo.getNodes();
            Intrinsics.checkNotNullExpressionValue(nodes, "nodes.nodes");
            // A Maybe takes one success: the first nearby node ends the stream, and later
            // onSuccess calls and the closing onComplete are ignored. With no nearby node,
            // onComplete leaves the Maybe empty.
            for (Node node : (Iterable<Node>) nodes) {
                if (node.isNearby()) {
                    maybeEmitter.onSuccess(node);
                }
            }
            maybeEmitter.onComplete();
        } catch (Exception e) {
            Logger.error(e);
            maybeEmitter.onError(e);
        }
    }

    /**
     * Emits an Event for each relevant Data Layer change for as long as the subscription lives.
     * Each subscription gets its own thread from Schedulers.newThread, which hosts the listener's
     * looper. Disposing ends that loop and shuts the scheduler down.
     */
    public final Observable<Event> listenDataLayerEvent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Scheduler newThread = Schedulers.newThread();
        Intrinsics.checkNotNullExpressionValue(newThread, "newThread()");
        Observable subscribeOn = Observable.create(emitter -> subscribeDataLayerEvent(context, newThread, emitter)).subscribeOn(newThread);
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "create<Event> { emitter \u2026  .subscribeOn(scheduler)");
        return subscribeOn;
    }

    private static final void subscribeDataLayerEvent(Context context, Scheduler scheduler, ObservableEmitter observableEmitter) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(scheduler, "$scheduler");
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        Logger.info("start listen data layer event");
        DataClient.OnDataChangedListener listener = dataEventBuffer -> onDataChanged(observableEmitter, dataEventBuffer);
        // Listener callbacks are bound to this thread's looper, so the subscribing thread is
        // expected not to be the main one; subscribeOn(newThread) provides a separate thread.
        if (Intrinsics.areEqual(Looper.getMainLooper().getThread(), Thread.currentThread())) {
            observableEmitter.onError(new IllegalStateException("must call on exclude main thread"));
        }
        // A fresh newThread worker has no looper, so one is prepared here, and the Looper.myLooper
        // call below returns it.
        if (Looper.myLooper() == null) {
            Logger.debug("myLooper is null, so prepare looper on " + Thread.currentThread());
            Looper.prepare();
        }
        Looper myLooper = Looper.myLooper();
        Logger.debug("looper=" + myLooper);
        // Passing this looper in WearableOptions makes the client deliver onDataChanged on this
        // worker thread instead of the main thread.
        DataClient client = Wearable.getDataClient(context, new Wearable.WearableOptions.Builder().setLooper(myLooper).build());
        client.addListener(listener);
        Logger.debug("Add OnDataChangedListener to " + client + "\nThread:" + Thread.currentThread());
        // Registered before Looper.loop, because loop does not return until stopListening calls
        // quitSafely on this looper.
        observableEmitter.setCancellable(() -> stopListening(client, listener, myLooper, scheduler));
        // The listener is called on this thread's looper until the subscription is cancelled.
        Looper.loop();
    }

    /**
     * Maps each event in the buffer to at most one Event. Type 1 (TYPE_CHANGED) becomes
     * DataChanged only when the path starts with the digital prefix and the emitter is not
     * disposed. Type 2 (TYPE_DELETED) becomes DataDeleted for any path. Other types are skipped.
     */
    private static final void onDataChanged(ObservableEmitter observableEmitter, DataEventBuffer dataEventBuffer) {
        Intrinsics.checkNotNullParameter(observableEmitter, "$emitter");
        Intrinsics.checkNotNullParameter(dataEventBuffer, "events");
        Logger.debug("DataClient onDataChangedListener received: " + dataEventBuffer + "\nThread:" + Thread.currentThread());
        for (DataEvent dataEvent : dataEventBuffer) {
            int type = dataEvent.getType();
            boolean isDigitalPath = true;
            Event event;
            if (type != 1) {
                if (type != 2) {
                    continue;
                }
                Logger.debug("event type_deleted: " + dataEvent);
                event = Event.DataDeleted.INSTANCE;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("event type_changed ");
                sb.append(dataEvent);
                sb.append("\nThread:");
                Thread currentThread = Thread.currentThread();
                sb.append(currentThread);
                Logger.debug(sb.toString());
                String path = dataEvent.getDataItem().getUri().getPath();
                // The prefix test is case-sensitive. A change at .../customphotowatch/display
                // fails it and is dropped, while .../customphotowatch/digital/42 passes. A null
                // path also drops the event.
                if (path == null || !StringsKt.startsWith(path, "/jp.branera.products/wearable/customphotowatch/digital", false)) {
                    isDigitalPath = false;
                }
                if (!isDigitalPath || observableEmitter.isDisposed()) {
                    continue;
                }
                event = Event.DataChanged.INSTANCE;
            }
            observableEmitter.onNext(event);
        }
        // The buffer is released only after every event has been read, since its events are not
        // usable after release.
        dataEventBuffer.release();
    }

    /**
     * Runs on disposal. It detaches the listener, ends the looper so that the blocked Looper.loop
     * on the worker returns, and shuts down the scheduler that supplied the thread.
     */
    private static final void stopListening(DataClient dataClient, DataClient.OnDataChangedListener onDataChangedListener, Looper looper, Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(onDataChangedListener, "$listener");
        Intrinsics.checkNotNullParameter(scheduler, "$scheduler");
        Logger.info("stop to listen data layer event");
        dataClient.removeListener(onDataChangedListener);
        Logger.info("listen data layer event on cancel: looper=" + looper);
        // The main looper is left running; quitSafely on any other looper lets messages that are
        // already due be handled before loop returns.
        if (!Intrinsics.areEqual(looper, Looper.getMainLooper())) {
            Logger.info("looper quit safely");
            if (looper != null) {
                looper.quitSafely();
            }
        }
        scheduler.shutdown();
        Logger.info("Remove OnDataChangedListener to " + dataClient + "\nThread:" + Thread.currentThread());
    }

    /**
     * Publishes whether the watch display is round, as boolean display_round under the display
     * path, and completes once the put is acknowledged.
     */
    public final Completable putDisplayRound(Context context, boolean isRound) {
        Intrinsics.checkNotNullParameter(context, "context");
        Completable subscribeOn = Completable.create(emitter -> writeDisplayRound(context, isRound, emitter)).subscribeOn(Schedulers.io());
        Completable observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "create { emitter ->\n    \u2026dSchedulers.mainThread())");
        return observeOn;
    }

    private static final void writeDisplayRound(Context context, boolean isRound, CompletableEmitter completableEmitter) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(completableEmitter, "emitter");
        DataClient client = Wearable.getDataClient(context);
        PutDataMapRequest request = PutDataMapRequest.create("/jp.branera.products/wearable/customphotowatch/display");
        request.getDataMap().putBoolean("display_round", isRound);
        try {
            // Blocks the io thread until the Data Layer accepts the item. Any failure is logged
            // and becomes the Completable's error.
            Tasks.await(client.putDataItem(request.asPutDataRequest()));
            completableEmitter.onComplete();
        } catch (Exception e) {
            Logger.error(e);
            completableEmitter.onError(e);
        }
    }

    /**
     * Publishes this side's version under version/wear. getMobileVersion reads the counterpart under
     * version/mobile.
     */
    public final Completable putWearVersion(Context context, int version) {
        Intrinsics.checkNotNullParameter(context, "context");
        return putVersion(context, version, "/jp.branera.products/wearable/customphotowatch/version/wear");
    }

    /**
     * Shared version writer: it puts the int under key_version at the given path on the io
     * scheduler and completes on the main thread.
     */
    private final Completable putVersion(Context context, int version, String path) {
        Completable subscribeOn = Completable.create(emitter -> writeVersion(context, path, version, emitter)).subscribeOn(Schedulers.io());
        Completable observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "create { emitter ->\n    \u2026dSchedulers.mainThread())");
        return observeOn;
    }

    private static final void writeVersion(Context context, String path, int version, CompletableEmitter completableEmitter) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(path, "$path");
        Intrinsics.checkNotNullParameter(completableEmitter, "emitter");
        DataClient client = Wearable.getDataClient(context);
        try {
            PutDataMapRequest request = PutDataMapRequest.create(path);
            request.getDataMap().putInt("key_version", version);
            Logger.info("put " + path + " to version=" + version);
            Tasks.await(client.putDataItem(request.asPutDataRequest()));
            completableEmitter.onComplete();
        } catch (Exception e) {
            // Failures here are passed on without being logged.
            completableEmitter.onError(e);
        }
    }

    /**
     * Collects all watch faces from other nodes into one list, largest id first. Each matching
     * DataMap becomes a ClockConfig with its image bytes, and the list is delivered on the main
     * thread. With no matches the list is empty.
     */
    public final Single<List<ClockConfig>> getWatchfaces(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // One client is created and shared by the listing lambda and the per-item mapper below.
        DataClient client = Wearable.getDataClient(context);
        Observable subscribeOn = Observable.create(emitter -> emitWatchfaceDataMaps(context, client, emitter)).subscribeOn(Schedulers.io());
        // Local mapper that hands each DataMap to buildWatchface, using the outer instance and the
        // captured client.
        final class WatchfacesMapper extends Lambda implements Function1 {
            WatchfacesMapper() {
                super(1);
            }

            public final SingleSource toWatchface(DataMap it) {
                Intrinsics.checkNotNullParameter(it, "it");
                WearDataSource wearDataSource = WearDataSource.this;
                DataClient dataClient = client;
                Intrinsics.checkNotNullExpressionValue(dataClient, "client");
                return WearDataSource.access$buildWatchface(wearDataSource, dataClient, it);
            }

            @Override
            public Object invoke(Object o) {
                return toWatchface((DataMap) o);
            }
        }
        Function1 buildWatchface = new WatchfacesMapper();
        // flatMapSingle merges the per-item results as they finish, so order comes only from the
        // sort that follows.
        Observable flatMapSingle = subscribeOn.flatMapSingle(o -> mapToWatchface(buildWatchface, o));
        Function2 watchfaceIdComparator = WatchfaceIdComparator.INSTANCE;
        // toSortedList waits for every item before emitting, so one failed image read fails the
        // whole list. Ids 3, 10 and 7 come out as 10, 7, 3.
        Single observeOn = flatMapSingle.toSortedList((a, b) -> compareWatchfaces(watchfaceIdComparator, a, b)).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "@CheckResult\n    fun get\u2026ulers.mainThread())\n    }");
        return observeOn;
    }

    /**
     * Builds one ClockConfig from its DataMap, then fills its data with every byte of the
     * ImageSended asset, read through a descriptor fetched from the Data Layer. The config is
     * emitted only after the stream is closed.
     */
    private static final void readWatchface(DataMap dataMap, DataClient dataClient, SingleEmitter singleEmitter) {
        Intrinsics.checkNotNullParameter(dataMap, "$dataMap");
        Intrinsics.checkNotNullParameter(dataClient, "$client");
        Intrinsics.checkNotNullParameter(singleEmitter, "it");
        Logger.debug("map " + dataMap + "\n on thread:" + Thread.currentThread());
        // Mapping happens before the try, so a failure in toClockConfig is not logged here;
        // Single.create turns the thrown exception into the error.
        ClockConfig clockConfig = WatchfaceMapper.toClockConfig(dataMap);
        try {
            DataClient.GetFdForAssetResponse fdForAsset = Tasks.await(dataClient.getFdForAsset(dataMap.getAsset("ImageSended")));
            InputStream inputStream = fdForAsset.getInputStream();
            try {
                clockConfig.setData(ByteStreamsKt.readBytes(inputStream));
            } catch (Throwable th) {
                fdForAsset.release();
                CloseableKt.closeFinally(inputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(inputStream, null);
            singleEmitter.onSuccess(clockConfig);
            fdForAsset.release();
        } catch (Exception e) {
            Logger.error(e);
            singleEmitter.onError(e);
        }
    }

    /**
     * Streams the DataMaps of Data Layer items that came from other nodes, sit under the digital
     * prefix and pass WatchfaceMapper.isWatchface, then completes.
     */
    private static final void emitWatchfaceDataMaps(Context context, DataClient dataClient, ObservableEmitter observableEmitter) throws InterruptedException, ExecutionException {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        // The local node id is awaited outside the try, so a failure here is thrown to
        // Observable.create, which emits it as the error without logging.
        String id = Tasks.await(Wearable.getNodeClient(context).getLocalNode()).getId();
        try {
            DataItemBuffer dataItemBuffer = Tasks.await(dataClient.getDataItems());
            if (dataItemBuffer == null) {
                observableEmitter.onError(new IllegalStateException("Tasks.await but return null"));
            }
            // If the buffer's status is not successful, no items are read; the buffer is still
            // released and the stream completes empty instead of failing.
            if (dataItemBuffer.getStatus().isSuccess()) {
                Intrinsics.checkNotNullExpressionValue(dataItemBuffer, "itemBuffer");
                Iterator iterator = dataItemBuffer.iterator();
                while (iterator.hasNext()) {
                    DataItem dataItem = (DataItem) iterator.next();
                    // Items written by this node are skipped.
                    if (!Intrinsics.areEqual(dataItem.getUri().getHost(), id)) {
                        String path = dataItem.getUri().getPath();
                        boolean outsideDigitalPath = false;
                        // A null path keeps outsideDigitalPath false, so that item is still
                        // decoded and tested.
                        if (path != null) {
                            Intrinsics.checkNotNullExpressionValue(path, "path");
                            if (!StringsKt.startsWith(path, "/jp.branera.products/wearable/customphotowatch/digital", false)) {
                                outsideDigitalPath = true;
                            }
                        }
                        if (!outsideDigitalPath) {
                            DataMapItem fromDataItem = DataMapItem.fromDataItem(dataItem);
                            DataMap dataMap = fromDataItem.getDataMap();
                            Logger.debug("DataMap: " + dataMap);
                            Intrinsics.checkNotNullExpressionValue(dataMap, "map");
                            if (WatchfaceMapper.isWatchface(dataMap)) {
                                observableEmitter.onNext(dataMap);
                            }
                        }
                    }
                }
            }
            dataItemBuffer.release();
            observableEmitter.onComplete();
        } catch (Exception e) {
            Logger.error(e);
            observableEmitter.onError(e);
        }
    }

    /**
     * Adapts a Kotlin Function1 as an RxJava mapper; the result must be a SingleSource or the cast
     * throws.
     */
    private static final SingleSource mapToWatchface(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (SingleSource) function1.invoke(obj);
    }

    /**
     * Turns the Integer from the comparator function into the int that RxJava's Comparator needs.
     */
    private static final int compareWatchfaces(Function2 function2, Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        return ((Number) function2.invoke(obj, obj2)).intValue();
    }

    /**
     * Unboxes the predicate's Boolean result; a null result would throw on unboxing.
     */
    private static final boolean filterWatchface(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (Boolean) function1.invoke(obj);
    }

    /**
     * Same adapter as mapToWatchface, used by getWatchfaceWithId.
     */
    private static final SingleSource mapToWatchfaceWithId(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (SingleSource) function1.invoke(obj);
    }

    /**
     * Loads one watch face by id. It fetches the item's DataMap, keeps it only if WatchfaceMapper
     * recognizes it, then reads its image. A map that is not a watch face empties the Maybe, and
     * Maybe.flatMapSingle then fails with NoSuchElementException.
     */
    public final Single<ClockConfig> getWatchfaceWithId(Context context, long watchfaceId) {
        Intrinsics.checkNotNullParameter(context, "context");
        DataClient client = Wearable.getDataClient(context);
        Single subscribeOn = Single.create(emitter -> emitWatchfaceDataMapWithId(context, client, watchfaceId, emitter)).subscribeOn(Schedulers.io());
        Function1 watchfaceDataFilter = WatchfaceDataFilter.INSTANCE;
        Maybe filter = subscribeOn.filter(o -> filterWatchface(watchfaceDataFilter, o));
        final class WatchfaceWithIdMapper extends Lambda implements Function1 {
            WatchfaceWithIdMapper() {
                super(1);
            }

            public final SingleSource toWatchface(DataMap it) {
                Intrinsics.checkNotNullParameter(it, "it");
                WearDataSource wearDataSource = WearDataSource.this;
                DataClient dataClient = client;
                Intrinsics.checkNotNullExpressionValue(dataClient, "client");
                return WearDataSource.access$buildWatchface(wearDataSource, dataClient, it);
            }

            @Override
            public Object invoke(Object o) {
                return toWatchface((DataMap) o);
            }
        }
        Function1 buildWatchface = new WatchfaceWithIdMapper();
        Single observeOn = filter.flatMapSingle(o -> mapToWatchfaceWithId(buildWatchface, o)).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "fun getWatchfaceWithId(c\u2026ulers.mainThread())\n    }");
        return observeOn;
    }

    private static final void emitWatchfaceDataMapWithId(Context context, DataClient dataClient, long watchfaceId, SingleEmitter singleEmitter) throws InterruptedException, ExecutionException {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(singleEmitter, "emitter");
        String id = Tasks.await(Wearable.getNodeClient(context).getLocalNode()).getId();
        try {
            // The URI from WatchfaceUri addresses this id's item on any node; items from other
            // nodes are then picked out by host.
            DataItemBuffer dataItemBuffer = Tasks.await(dataClient.getDataItems(WatchfaceUri.watchfaceUri(watchfaceId)));
            if (dataItemBuffer == null) {
                singleEmitter.onError(new IllegalStateException("get data item with id:" + watchfaceId + " but return null"));
            }
            Intrinsics.checkNotNullExpressionValue(dataItemBuffer, "items");
            Iterator iterator = dataItemBuffer.iterator();
            boolean notFound = true;
            while (iterator.hasNext()) {
                DataItem dataItem = (DataItem) iterator.next();
                if (!Intrinsics.areEqual(dataItem.getUri().getHost(), id)) {
                    String path = dataItem.getUri().getPath();
                    boolean outsideDigitalPath = false;
                    if (path != null) {
                        Intrinsics.checkNotNullExpressionValue(path, "path");
                        if (!StringsKt.startsWith(path, "/jp.branera.products/wearable/customphotowatch/digital", false)) {
                            outsideDigitalPath = true;
                        }
                    }
                    if (!outsideDigitalPath) {
                        DataMapItem fromDataItem = DataMapItem.fromDataItem(dataItem);
                        // The first matching item settles the Single; later matches only repeat an
                        // onSuccess that the emitter ignores.
                        singleEmitter.onSuccess(fromDataItem.getDataMap());
                        notFound = false;
                    }
                }
            }
            dataItemBuffer.release();
            // Reached only when no item from another node lies under the digital prefix for this
            // id.
            if (notFound) {
                singleEmitter.onError(new NoSuchElementException("watchface id:" + watchfaceId + " is not found"));
            }
        } catch (Exception e) {
            Logger.error(e);
            singleEmitter.onError(e);
        }
    }

    /**
     * Static entry point that the local mapper classes use to call the private buildWatchface on a
     * given instance.
     */
    public static final Single access$buildWatchface(WearDataSource wearDataSource, DataClient dataClient, DataMap dataMap) {
        return wearDataSource.buildWatchface(dataClient, dataMap);
    }

    /**
     * Returns a deferred Single, so nothing is read until subscription. With no subscribeOn, the
     * read runs on the subscribing thread, here the io thread that emits the maps.
     */
    private final Single buildWatchface(DataClient dataClient, DataMap dataMap) {
        Single create = Single.create(emitter -> readWatchface(dataMap, dataClient, emitter));
        Intrinsics.checkNotNullExpressionValue(create, "create<DigitalWatchFace>\u2026)\n            }\n        }");
        return create;
    }

    /**
     * Reads an int version from one path on the io scheduler and delivers it on the main thread.
     */
    private final Single fetchVersion(Context context, String path) {
        Single subscribeOn = Single.create(emitter -> readVersion(context, path, emitter)).subscribeOn(Schedulers.io());
        Single observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "create<Int> { emitter ->\u2026dSchedulers.mainThread())");
        return observeOn;
    }

    /**
     * Reads the counterpart's version from version/mobile. The result is 0 when no item exists,
     * the read times out or it fails.
     */
    public final Single<Integer> getMobileVersion(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return fetchVersion(context, "/jp.branera.products/wearable/customphotowatch/version/mobile");
    }

    private static final void readVersion(Context context, String path, SingleEmitter singleEmitter) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(path, "$path");
        Intrinsics.checkNotNullParameter(singleEmitter, "emitter");
        DataClient client = Wearable.getDataClient(context);
        Logger.info("get version from " + path);
        // 0 is the fallback whenever no version is read.
        Integer defaultVersion = 0;
        try {
            Uri parse = Uri.parse("wear://*" + path);
            Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
            // Waits at most 5 seconds; a TimeoutException lands in the catch and yields 0.
            DataItemBuffer dataItemBuffer = Tasks.await(
                    client.getDataItems(parse), 5L, TimeUnit.SECONDS
            );
            if (dataItemBuffer == null) {
                singleEmitter.onSuccess(defaultVersion);
            }
            Intrinsics.checkNotNullExpressionValue(dataItemBuffer, "items");
            Iterator it = dataItemBuffer.iterator();
            while (it.hasNext()) {
                DataMapItem dataMapItem = DataMapItem.fromDataItem((DataItem) it.next());
                DataMap dataMap = dataMapItem.getDataMap();
                // getInt returns 0 when key_version is absent, the same value as the fallback.
                Integer version = Integer.valueOf(dataMap.getInt("key_version"));
                Logger.info("version of " + path + " is " + version);
                // The first item decides the result. Further onSuccess calls, including the one in
                // finally, are ignored by the emitter.
                singleEmitter.onSuccess(version);
            }
            dataItemBuffer.release();
        } catch (Exception e) {
            Logger.warn(e);
            singleEmitter.onSuccess(defaultVersion);
        } finally {
            // Runs on every path, so with no items and no failure the Single still succeeds with
            // 0.
            singleEmitter.onSuccess(defaultVersion);
        }
    }
}
