package jp.branera.product.customphotowatch;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.function.BooleanSupplier;

import model.DigitalSet;
import wear.VersionNameWriter;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.Wearable;

/** Shared by the tests: a bitmap surface, phone and watch contexts, the phone's send of a face, waiting. */
public final class TestSupport {

    private static final String DIGITAL = "/jp.branera.products/wearable/customphotowatch/digital/";

    private TestSupport() {
    }

    /** A surface whose canvas draws into one bitmap. */
    public static final class BitmapSurfaceHolder implements SurfaceHolder {
        public final Bitmap bitmap;

        public BitmapSurfaceHolder(int width, int height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
        @Override public Surface getSurface() { return null; }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
    }

    public static byte[] png(int color) {
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The same application, seen as a phone: the data layer takes it for the phone node. */
    public static Context phone(Context context) {
        return asDevice(context, Configuration.UI_MODE_TYPE_NORMAL);
    }

    /** The same application, seen as a watch: the data layer takes it for the watch node. */
    public static Context watch(Context context) {
        return asDevice(context, Configuration.UI_MODE_TYPE_WATCH);
    }

    private static Context asDevice(Context context, int uiModeType) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_TYPE_MASK) | uiModeType;
        return context.createConfigurationContext(config);
    }

    /** Sends a face as the phone's sync does (the context must be the phone's): big bold time, no shadows. */
    public static void putFace(Context context, long id, byte[] photo, int timeColorIndex) {
        DigitalSet face = new DigitalSet(id, photo, new Date(), null,
                timeColorIndex, 1, 6, 0, false, timeColorIndex, 1, 0, false, 1, 120, 0);
        new VersionNameWriter().syncSet(context, face, true).blockingAwait();
    }

    /** Deletes faces the phone put (the context must be the phone's); the store outlives a test. */
    public static void deleteFaces(Context context, long... ids) {
        for (long id : ids) {
            await(Wearable.getDataClient(context).deleteDataItems(Uri.parse("wear://*" + DIGITAL + id), DataClient.FILTER_LITERAL));
        }
    }

    public static <T> T await(Task<T> task) {
        waitUntil("task", task::isComplete);
        if (!task.isSuccessful()) {
            throw new AssertionError("task failed", task.getException());
        }
        return task.getResult();
    }

    /**
     * Runs blocking work the way the app runs it (a worker thread) while the test thread keeps the
     * paused main looper turning, so main-thread hand-offs (observeOn, toasts) go through.
     */
    public static void run(Runnable work) throws Exception {
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    /** Runs the main looper until the condition holds; the data layer and Rx work on other threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static int count(Bitmap bitmap, int color) {
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    found++;
                }
            }
        }
        return found;
    }
}
