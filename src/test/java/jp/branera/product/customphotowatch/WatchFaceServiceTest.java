/*
 * Drives the watch face engine on a 320 by 320 bitmap surface and judges what it drew by counting
 * pixels of known colours: the solid photo colour and the palette colour of the time text. Each
 * test puts faces through the phone context and stores the chosen id in SharedPreferenceUtil. It
 * then creates the service that answers the wallpaper-service intent and repaints inside waitUntil
 * until the expected colours appear, because faces load through the data layer on other threads.
 * tearDown destroys the engine and deletes every face id these tests put.
 */
package jp.branera.product.customphotowatch;

import static jp.branera.product.customphotowatch.TestSupport.count;
import static jp.branera.product.customphotowatch.TestSupport.deleteFaces;
import static jp.branera.product.customphotowatch.TestSupport.phone;
import static jp.branera.product.customphotowatch.TestSupport.png;
import static jp.branera.product.customphotowatch.TestSupport.putFace;
import static jp.branera.product.customphotowatch.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.TimeZone;

import app.format.DisplayTables;
import preference.SharedPreferenceUtil;
import testsupport.WatchTestRunner;

/** The watch face service draws the face whose id the watch saved, and follows that id. */
@RunWith(WatchTestRunner.class)
@Config(qualifiers = "watch")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceServiceTest {

    /**
     * Two distinct opaque photo colours, so the pixel counts tell which face is on screen.
     */
    private static final int PHOTO_A = 0xFF123456;
    private static final int PHOTO_B = 0xFF654321;

    private final Application app = RuntimeEnvironment.getApplication();
    private final TestSupport.BitmapSurfaceHolder holder = new TestSupport.BitmapSurfaceHolder(320, 320);
    /**
     * Set by startFace; it stays null if a test fails before that, hence the check in tearDown.
     */
    private DigitalCustomObviLixFaceService.WatchFaceEngine engine;

    @After
    public void tearDown() {
        if (engine != null) {
            engine.onDestroy();
        }
        deleteFaces(phone(app), 701, 711, 712);
    }

    /** Starts the face service that the watch's face picker finds in this package. */
    private void startFace(long savedId) throws ClassNotFoundException {
        // The id is saved before the service starts, so the engine's first load picks this face.
        new SharedPreferenceUtil(app).setSavedWatchfaceId(savedId);
        // The service is found the way a face picker finds it, through the wallpaper-service
        // action limited to this package; the test expects exactly one match.
        List<ResolveInfo> faces = app.getPackageManager().queryIntentServices(
                new Intent("android.service.wallpaper.WallpaperService").setPackage(app.getPackageName()), 0);
        assertEquals(1, faces.size());
        DigitalCustomObviLixFaceService service = Robolectric.buildService(
                Class.forName(faces.get(0).serviceInfo.name).asSubclass(DigitalCustomObviLixFaceService.class)).create().get();
        engine = service.onCreateEngine();
        // From here on each draw of the engine goes into holder.bitmap.
        engine.onCreate(holder);
    }

    /** Redraws until the face shows (and no longer shows) the given colours. */
    private void waitForFace(String what, int[] shown, int[] gone) {
        waitUntil(what, () -> {
            // Each check forces a fresh frame, so the counts reflect the latest loaded face.
            engine.invalidate();
            for (int colour : shown) {
                // A shown colour needs at least 20 pixels, so a few stray pixels do not count,
                // while a gone colour must have none at all.
                if (count(holder.bitmap, colour) < 20) {
                    return false;
                }
            }
            for (int colour : gone) {
                if (count(holder.bitmap, colour) > 0) {
                    return false;
                }
            }
            return true;
        });
    }

    private int palette(int index) {
        // The palette index is mapped to a colour resource through DisplayTables and resolved with
        // the app's resources.
        return app.getResources().getColor(DisplayTables.getIconResId(index), null);
    }

    @Test
    public void drawsTheSavedFaceAndTheCompactFaceInAmbient() throws ClassNotFoundException {
        putFace(phone(app), 701, png(PHOTO_A), 5);

        startFace(701);
        waitForFace("photo and time colour of face 701", new int[]{PHOTO_A, palette(5)}, new int[0]);

        // ambient: the compact face, grey text on black, no photo
        engine.onAmbientModeChanged(true);
        // In ambient mode the photo and the time colour must vanish completely, while black must
        // appear.
        waitForFace("compact face", new int[]{Color.BLACK}, new int[]{PHOTO_A, palette(5)});
        int black = count(holder.bitmap, Color.BLACK);
        // Black must cover more than half of the 102400 pixels (over 51200) but not all of them,
        // which leaves room for drawn text.
        assertTrue("mostly black, with text", black > 320 * 320 / 2 && black < 320 * 320);
    }

    @Test
    public void followsAChangeOfTheSavedFace() throws Exception {
        putFace(phone(app), 711, png(PHOTO_A), 5);
        // The second face differs in both photo and time colour (index 20 against 5), so either
        // change can be told apart.
        putFace(phone(app), 712, png(PHOTO_B), 20);
        startFace(711);
        waitForFace("face 711", new int[]{PHOTO_A, palette(5)}, new int[0]);
        // the id is followed through a preference listener that the engine registers off the main thread
        Thread.sleep(300);

        // Only the preference changes; the engine is expected to notice through its listener, with
        // no direct call.
        new SharedPreferenceUtil(app).setSavedWatchfaceId(712L);

        // Face 712 counts as shown only once PHOTO_B and palette 20 appear and no pixel of PHOTO_A
        // is left.
        waitForFace("face 712", new int[]{PHOTO_B, palette(20)}, new int[]{PHOTO_A});
    }

    @Test
    public void aZoneChangeWhileHiddenShowsWhenVisibleAgain() throws ClassNotFoundException {
        TimeZone before = TimeZone.getDefault();
        try {
            // UTC and Asia/Kolkata differ by 5 hours 30 minutes, so the minute digits change too;
            // for example, 10:00 UTC is 15:30 there.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            putFace(phone(app), 701, png(PHOTO_A), 5);
            startFace(701);
            waitForFace("face 701", new int[]{PHOTO_A, palette(5)}, new int[0]);
            engine.onVisibilityChanged(true);
            // The zone is changed while the face is hidden, so only the return to visibility can
            // pick it up.
            engine.onVisibilityChanged(false);

            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            engine.onVisibilityChanged(true);
            engine.invalidate();
            // A copy is needed because the holder's bitmap is redrawn in place.
            Bitmap shown = holder.bitmap.copy(Bitmap.Config.ARGB_8888, false);

            // The face as the zone broadcast sets it, the same minute.
            app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Asia/Kolkata"));
            // Idling the main looper delivers the broadcast; the face must already match it, so
            // the frame does not change.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(holder.bitmap.sameAs(shown));
        } finally {
            // The default time zone is process-wide and is restored for later tests.
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void aFaceNotOnTheDataLayerDrawsTheDefaultFace() throws ClassNotFoundException {
        Bitmap defaultFace = BitmapFactory.decodeResource(app.getResources(), R.drawable.default_face);
        // The expected colour is the centre pixel of the default face resource; the alpha check
        // rules out a see-through pixel that would blend with the background.
        int defaultColour = defaultFace.getPixel(defaultFace.getWidth() / 2, defaultFace.getHeight() / 2);
        assertEquals(0xFF, Color.alpha(defaultColour));

        // Id 799 is never put on the data layer.
        startFace(799);

        waitForFace("default face", new int[]{defaultColour}, new int[0]);
    }
}
