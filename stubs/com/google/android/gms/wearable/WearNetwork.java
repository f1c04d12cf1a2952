/*
 * Part of the stand-in for the Wear data layer (com.google.android.gms.wearable): the one in-process
 * network that both devices reach. It holds the two nodes (the phone and the watch), each node's data
 * items, the registered listeners, and the background executor that completes every Task.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Which node is local follows the calling Context's device type: the watch UI mode means the watch
 * node, anything else the phone node. A node is registered the first time a Context of its device
 * type reaches the data layer; its capabilities are read then, from that Context's
 * {@code android_wear_capabilities} string array. Nodes and listeners belong to the running
 * application: a call from another Application instance starts afresh with none. Data items stay.
 */
public final class WearNetwork {

    static final String PHONE_ID = nodeId("phone");
    static final String WATCH_ID = nodeId("watch");

    private static final Object LOCK = new Object();

    /** Data items per node id, each node's keyed by path. */
    private static final Map<String, Map<String, DataItem>> ITEMS = new LinkedHashMap<>();

    /** Registered nodes of the running application, by id. */
    private static final Map<String, Registration> NODES = new LinkedHashMap<>();

    private static final List<Subscription> LISTENERS = new ArrayList<>();

    private static WeakReference<Context> application = new WeakReference<>(null);

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "wear-data-layer");
        thread.setDaemon(true);
        return thread;
    });

    private WearNetwork() {
    }

    /**
     * Whether the phone node has joined the network in this application run.
     */
    public static boolean isPhoneConnected(Context context) {
        synchronized (LOCK) {
            enterRun(context);
            return NODES.containsKey(PHONE_ID);
        }
    }

    // ---------------------------------------------------------------- nodes

    /**
     * Registers the node of the context's device type if it is not yet registered, and returns it.
     */
    static Node attach(Context context) {
        boolean watch = isWatch(context);
        String id = watch ? WATCH_ID : PHONE_ID;
        synchronized (LOCK) {
            enterRun(context);
            Registration registration = NODES.get(id);
            if (registration == null) {
                Node node = new Node(id, watch ? "Watch" : "Phone", true);
                registration = new Registration(node, readCapabilities(context));
                NODES.put(id, registration);
            }
            return registration.node;
        }
    }

    static CapabilityInfo capability(String localId, String name) {
        synchronized (LOCK) {
            Set<Node> nodes = new LinkedHashSet<>();
            for (Registration registration : NODES.values()) {
                if (!registration.node.getId().equals(localId) && registration.capabilities.contains(name)) {
                    nodes.add(registration.node);
                }
            }
            return new CapabilityInfo(name, nodes);
        }
    }

    private static boolean isWatch(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_WATCH;
    }

    private static Set<String> readCapabilities(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("android_wear_capabilities", "array", context.getPackageName());
        if (id == 0) {
            return Collections.emptySet();
        }
        return new HashSet<>(Arrays.asList(resources.getStringArray(id)));
    }

    /** A new Application instance is a new run: the nodes and listeners of the last one are gone. */
    private static void enterRun(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (application.get() != app) {
            NODES.clear();
            LISTENERS.clear();
            application = new WeakReference<>(app);
        }
    }

    private static String nodeId(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(Charset.forName("UTF-8"))).toString().substring(0, 8);
    }

    // ---------------------------------------------------------------- data items

    static DataItem put(String nodeId, String path, DataMap dataMap) {
        DataItem item = new DataItem(itemUri(nodeId, path), dataMap);
        List<Subscription> targets;
        synchronized (LOCK) {
            Map<String, DataItem> items = ITEMS.get(nodeId);
            if (items == null) {
                items = new LinkedHashMap<>();
                ITEMS.put(nodeId, items);
            }
            DataItem previous = items.put(path, item);
            // As on a device, writing the same contents again changes nothing and tells no one.
            if (previous != null && previous.dataMap().equals(dataMap)) {
                return item;
            }
            targets = new ArrayList<>(LISTENERS);
        }
        deliver(targets, Collections.singletonList(new DataEvent(DataEvent.TYPE_CHANGED, item)));
        return item;
    }

    /** All items, or those matching the URI: host "*" (or none) for any node, else that node's. */
    static List<DataItem> items(Uri uri) {
        synchronized (LOCK) {
            List<DataItem> found = new ArrayList<>();
            for (Map.Entry<String, Map<String, DataItem>> node : ITEMS.entrySet()) {
                for (DataItem item : node.getValue().values()) {
                    if (uri == null || matches(uri, node.getKey(), item, DataClient.FILTER_LITERAL)) {
                        found.add(item);
                    }
                }
            }
            return found;
        }
    }

    /** Deletes the local node's items matching the URI; returns how many went. */
    static int delete(String localId, Uri uri, int filter) {
        List<DataEvent> events = new ArrayList<>();
        List<Subscription> targets;
        synchronized (LOCK) {
            Map<String, DataItem> items = ITEMS.get(localId);
            if (items == null) {
                return 0;
            }
            Iterator<DataItem> iterator = items.values().iterator();
            while (iterator.hasNext()) {
                DataItem item = iterator.next();
                if (matches(uri, localId, item, filter)) {
                    iterator.remove();
                    events.add(new DataEvent(DataEvent.TYPE_DELETED, new DataItem(item.getUri(), null)));
                }
            }
            targets = new ArrayList<>(LISTENERS);
        }
        if (!events.isEmpty()) {
            deliver(targets, events);
        }
        return events.size();
    }

    private static boolean matches(Uri uri, String nodeId, DataItem item, int filter) {
        String host = uri.getHost();
        if (host != null && !host.equals("*") && !host.equals(nodeId)) {
            return false;
        }
        String wanted = uri.getPath() != null ? uri.getPath() : "";
        String path = item.getUri().getPath();
        return filter == DataClient.FILTER_PREFIX ? path.startsWith(wanted) : path.equals(wanted);
    }

    private static Uri itemUri(String nodeId, String path) {
        return new Uri.Builder().scheme("wear").authority(nodeId).path(path).build();
    }

    // ---------------------------------------------------------------- listeners

    static void addListener(DataClient.OnDataChangedListener listener, Looper looper) {
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        synchronized (LOCK) {
            removeListener(listener);
            LISTENERS.add(new Subscription(listener, handler));
        }
    }

    static boolean removeListener(DataClient.OnDataChangedListener listener) {
        synchronized (LOCK) {
            boolean removed = false;
            Iterator<Subscription> iterator = LISTENERS.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().listener == listener) {
                    iterator.remove();
                    removed = true;
                }
            }
            return removed;
        }
    }

    /** Each listener gets its own buffer, on its own looper, unless it is removed before then. */
    private static void deliver(List<Subscription> targets, List<DataEvent> events) {
        for (Subscription subscription : targets) {
            DataEventBuffer buffer = new DataEventBuffer(events);
            subscription.handler.post(() -> {
                boolean registered;
                synchronized (LOCK) {
                    registered = LISTENERS.contains(subscription);
                }
                if (registered) {
                    subscription.listener.onDataChanged(buffer);
                }
            });
        }
    }

    // ---------------------------------------------------------------- tasks

    /** Runs the work on the data layer's own thread; the Task completes there. */
    static <T> Task<T> submit(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        EXECUTOR.execute(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static final class Registration {
        final Node node;
        final Set<String> capabilities;

        Registration(Node node, Set<String> capabilities) {
            this.node = node;
            this.capabilities = capabilities;
        }
    }

    private static final class Subscription {
        final DataClient.OnDataChangedListener listener;
        final Handler handler;

        Subscription(DataClient.OnDataChangedListener listener, Handler handler) {
            this.listener = listener;
            this.handler = handler;
        }
    }
}
