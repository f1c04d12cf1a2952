/*
 * Opens the style screen on a face that is saved to the repository first, because the intent
 * carries only the face's id. The test then drives the screen's dialogs, slider, back key and done
 * item. Results are checked in three places: pixels of the rendered preview, the database row read
 * through a fresh session, and the data layer read as the watch reads it. The sending tests delete
 * their face from the data layer in finally blocks, so later tests do not see it.
 */
package jp.branera.product.customphotowatch.presentation.customize;

import static jp.branera.product.customphotowatch.TestSupport.deleteFaces;
import static jp.branera.product.customphotowatch.TestSupport.phone;
import static jp.branera.product.customphotowatch.TestSupport.waitUntil;
import static jp.branera.product.customphotowatch.TestSupport.watch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;

import app.obvilix.WearDataSource;
import common.RepositoryFactory;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import io.reactivex.observers.TestObserver;
import jp.branera.product.customphotowatch.DaoApplication;
import jp.branera.product.customphotowatch.R;
import jp.branera.product.customphotowatch.presentation.view.WatchFaceEmulatedView;
import model.ClockConfig;
import model.DigitalSet;
import persistence.DaoMaster;

/** Phone: style a stored face, see it in the preview, save it, send it to the watch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceConfigTest {
    /**
     * JUnit makes a new test object for each test, so this field picks up that test's own
     * application.
     */
    private final DaoApplication app = (DaoApplication) RuntimeEnvironment.getApplication();

    private static void idle() {
        // Idling runs everything queued on the main looper, such as dialog showing and dismissal
        // and fragment transactions, so each check sees a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WatchFaceConfigActivity openStoredFace(DigitalSet face) {
        // The face is built with a null id, and after saving it carries the id that the intent
        // below passes on.
        RepositoryFactory.create(app).save(face);
        return Robolectric.buildActivity(WatchFaceConfigActivity.class,
                WatchFaceConfigActivity.companion.createIntent(app, face.getId())).setup().get();
    }

    /**
     * The dialog is found by fragment tag only after idling, because showing a DialogFragment
     * commits a transaction that runs later.
     */
    private static DialogFragment openDialog(WatchFaceConfigActivity activity, int row, String tag) {
        activity.findViewById(row).performClick();
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Bitmap render(WatchFaceEmulatedView preview) {
        // A fixed 200x200 target makes renders comparable pixel for pixel with sameAs, whatever
        // size the view has on screen.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void dialogChoicesAndSliderAreShownAndStored() {
        DigitalSet face = new DigitalSet(null, new byte[]{1, 2, 3}, new Date(), null,
                0, 0, 2, 0, true, 0, 0, 0, true, 2, 80, 0);
        WatchFaceConfigActivity activity = openStoredFace(face);
        WatchFaceEmulatedView preview = activity.findViewById(R.id.emulater_view);
        // This first render is the baseline that later renders must differ from, showing the
        // preview follows the choices.
        Bitmap white = render(preview);

        DialogFragment colors = openDialog(activity, R.id.choose_time_color, "time-color");
        ViewGroup custom = colors.requireDialog().findViewById(androidx.appcompat.R.id.custom);
        GridView grid = (GridView) custom.getChildAt(0);
        assertEquals(53, grid.getAdapter().getCount());
        // Position 20 and id 20 are both passed; the stored time colour is later asserted to be
        // 20.
        grid.performItemClick(null, 20, 20);
        idle();
        // Picking a colour must also dismiss the dialog, so its fragment is gone from the manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("time-color"));
        assertFalse(render(preview).sameAs(white));

        AlertDialog formats = (AlertDialog) openDialog(activity, R.id.choose_date_format, "date-format").requireDialog();
        assertEquals(11, formats.getListView().getAdapter().getCount());
        // Position 7 of the 11 formats is picked, and the stored date format is later expected to
        // be 7.
        formats.getListView().performItemClick(null, 7, 7);
        idle();

        AlertDialog timeFormat = (AlertDialog) openDialog(activity, R.id.choose_time_format, "time-format").requireDialog();
        ((ViewGroup) timeFormat.findViewById(R.id.flag_12_hour)).getChildAt(0).performClick();
        // Clicking the first child of the 12-hour row is not enough by itself; the positive button
        // must apply it, and the stored time format is then expected to be 1.
        timeFormat.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // A finger down and up at three quarters of the horizontal slider.
        SeekBar offsetX = activity.findViewById(R.id.seek_bar_offset_position_x);
        // The tap is at three quarters of the bar's width, but progress is worked out on the track
        // inside the bar's padding, so the check on the stored offset allows a range rather than
        // one value.
        float x = offsetX.getWidth() * 0.75f;
        long now = SystemClock.uptimeMillis();
        offsetX.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        offsetX.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));

        // Read the row from the database itself, past the session's cache of the activity's object.
        DigitalSet stored = new DaoMaster(app.getDaoSession().getDatabase()).newSession(IdentityScopeType.None)
                .getDigitalWatchFaceDao().load(face.getId());
        // These values come from the fresh session, so they prove the activity wrote each choice
        // to the database and did not only change its in-memory face.
        assertEquals(20, stored.getTimeColor());
        assertEquals(7, stored.getDateFormat());
        assertEquals(1, stored.getTimeFormat());
        assertTrue("offset " + stored.getOffsetX(), stored.getOffsetX() > 40 && stored.getOffsetX() < 70);

        // The preview taken off the screen and put back draws again.
        ViewGroup parent = (ViewGroup) preview.getParent();
        parent.removeView(preview);
        parent.addView(preview);
        // Removing and re-adding the preview runs its detach and attach handling; it must still
        // draw the styled face, not a blank one.
        assertFalse(render(preview).sameAs(white));
    }

    @Test
    public void backSendsTheFaceOnceAndClosesWhenSent() {
        DigitalSet face = new DigitalSet(null, new byte[]{4, 5}, new Date(), null,
                3, 0, 2, 0, true, 0, 0, 0, true, 2, 80, 0);
        WatchFaceConfigActivity activity = openStoredFace(face);
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // Right after the back key the activity is not yet finishing, because it waits for the
            // send to complete.
            assertFalse("closes only once the send is done", activity.isFinishing());
            waitUntil("finish", activity::isFinishing);
            // The trailing space in the prefix keeps face 1 from also matching the log line for
            // face 12.
            String put = "put /jp.branera.products/wearable/customphotowatch/digital/" + face.getId() + " ";
            // Exactly one matching INFO line means the back press sent the face once, not once per
            // key event.
            assertEquals(1, ShadowLog.getLogs().stream()
                    .filter(log -> log.type == Log.INFO && log.msg.startsWith(put)).count());
        } finally {
            deleteFaces(phone(app), face.getId());
        }
    }

    @Test
    public void doneSendsTheFaceTheWatchReadsAndCloses() {
        byte[] photo = {9, 8, 7, 6, 5};
        DigitalSet face = new DigitalSet(null, photo, new Date(), null,
                20, 4, 5, 41, false, 7, 10, 3, true, 9, 120, -30);
        WatchFaceConfigActivity activity = openStoredFace(face);

        shadowOf(activity).clickMenuItem(R.id.action_done);
        waitUntil("finish", activity::isFinishing);

        try {
            // watch(app) gives the data-layer client on the watch side, so the face is read back
            // as the watch would see it.
            TestObserver<ClockConfig> read = new WearDataSource().getWatchfaceWithId(watch(app), face.getId()).test();
            // The test waits for either a value or an error, so a failed read shows up at
            // assertNoErrors rather than as a timeout.
            waitUntil("read as the watch", () -> read.valueCount() + read.errorCount() > 0);
            read.assertNoErrors();
            ClockConfig sent = read.values().get(0);
            // Equal toString output compares every field that toString prints, and the photo bytes
            // are checked separately with assertArrayEquals.
            assertEquals(face.toString(), sent.toString());
            assertArrayEquals(photo, sent.getData());
        } finally {
            deleteFaces(phone(app), face.getId());
        }
    }
}
