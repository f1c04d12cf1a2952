/*
 * Checks, under a Robolectric watch configuration, that a face put on the data layer through the
 * phone context reaches WearDataSource in two ways. A subscriber to listenDataLayerEvent gets a
 * data-changed event off the main thread, and getWatchfaces then lists the face with its photo
 * bytes and style values. Phone and watch are the same application seen through two configuration
 * contexts, and the store keeps items between tests, so tearDown removes the one id the test puts.
 */
package app.obvilix;

import static jp.branera.product.customphotowatch.TestSupport.deleteFaces;
import static jp.branera.product.customphotowatch.TestSupport.phone;
import static jp.branera.product.customphotowatch.TestSupport.putFace;
import static jp.branera.product.customphotowatch.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import io.reactivex.observers.TestObserver;
import model.ClockConfig;
import testsupport.WatchTestRunner;

/** What the phone puts on the data layer, the watch lists and hears about. */
@RunWith(WatchTestRunner.class)
@Config(qualifiers = "watch")
public class WearDataSourceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Without this delete, face 801 would stay in the data-layer store and show up in later
        // listings.
        deleteFaces(phone(app), 801);
    }

    @Test
    public void watchListsThePhonesFaceWithItsPhotoAndHearsTheChange() throws InterruptedException {
        WearDataSource source = new WearDataSource();
        TestObserver<WearDataSource.Event> events = source.listenDataLayerEvent(app).test();
        // If the face were put before the listener exists, the change event would be missed and
        // waitUntil would time out.
        Thread.sleep(300); // the listener is added on the subscription's own thread
        // Each byte is i*7 cut to a byte, so i=40 gives 280, stored as 24; the pattern lets
        // assertArrayEquals catch reordered or cut-short photo data.
        byte[] photo = new byte[3000];
        for (int i = 0; i < photo.length; i++) {
            photo[i] = (byte) (i * 7);
        }

        // putFace fixes the other fields: font 1, size 6, no time shadow, date format 1, vertical
        // offset 120; the time colour index here is 5.
        putFace(phone(app), 801, photo, 5);

        waitUntil("changed event", () -> events.valueCount() > 0);
        assertSame(WearDataSource.Event.DataChanged.INSTANCE, events.values().get(0));
        // The event is delivered on another thread, not on the thread of the main looper.
        assertNotSame(Looper.getMainLooper().getThread(), events.lastThread());
        events.dispose();

        TestObserver<List<ClockConfig>> listed = source.getWatchfaces(app).test();
        waitUntil("list", () -> listed.valueCount() == 1);
        ClockConfig face = null;
        // The listing can hold other ids, so the face is picked out by id; if 801 occurred twice,
        // the last match would win.
        for (ClockConfig config : listed.values().get(0)) {
            if (config.getId() == 801L) {
                face = config;
            }
        }
        assertNotNull("face 801 listed", face);
        assertArrayEquals(photo, face.getData());
        // These values mirror the DigitalSet fields putFace sends: time colour 5, font 1, size 6,
        // shadow false, date format 1, offset Y 120.
        assertEquals(5, face.mainTextColor());
        assertEquals(1, face.mainTypefaceIndex());
        assertEquals(6, face.mainTextSize());
        assertFalse(face.showShadow());
        assertEquals(1, face.getDateFormat());
        assertEquals(120, face.verticalOffset());
    }
}
