package jp.branera.product.customphotowatch.presentation.customize;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.tasks.Tasks;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Date;
import java.util.concurrent.Executors;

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
import wearable.DataClient;
import wearable.Wearable;

/** Issue 6: style a stored face on the phone, see it in the preview, save it, send it to the watch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceConfigTest {
    private final DaoApplication app = (DaoApplication) RuntimeEnvironment.getApplication();

    @After
    public void cleanUp() throws Exception {
        // The data layer outlives the test: take back what the phone put.
        Uri digital = Uri.parse("wear://*/jp.branera.products/wearable/customphotowatch/digital");
        Executors.newSingleThreadExecutor().submit(() ->
                Tasks.await(Wearable.getDataClient(app).deleteDataItems(digital, DataClient.FILTER_PREFIX))).get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WatchFaceConfigActivity openStoredFace(DigitalSet face) {
        RepositoryFactory.create(app).save(face);
        return Robolectric.buildActivity(WatchFaceConfigActivity.class,
                WatchFaceConfigActivity.companion.createIntent(app, face.getId())).setup().get();
    }

    private static DialogFragment openDialog(WatchFaceConfigActivity activity, int row, String tag) {
        activity.findViewById(row).performClick();
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Bitmap render(WatchFaceEmulatedView preview) {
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
        Bitmap white = render(preview);

        DialogFragment colors = openDialog(activity, R.id.choose_time_color, "time-color");
        GridView grid = colors.requireDialog().findViewById(R.id.color_grid);
        assertEquals(53, grid.getAdapter().getCount());
        grid.performItemClick(null, 20, 20);
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("time-color"));
        assertFalse(render(preview).sameAs(white));

        AlertDialog formats = (AlertDialog) openDialog(activity, R.id.choose_date_format, "date-format").requireDialog();
        assertEquals(11, formats.getListView().getAdapter().getCount());
        formats.getListView().performItemClick(null, 7, 7);
        idle();

        AlertDialog timeFormat = (AlertDialog) openDialog(activity, R.id.choose_time_format, "time-format").requireDialog();
        ((ViewGroup) timeFormat.findViewById(R.id.flag_12_hour)).getChildAt(0).performClick();
        timeFormat.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // A finger down and up at three quarters of the horizontal slider.
        SeekBar offsetX = activity.findViewById(R.id.seek_bar_offset_position_x);
        float x = offsetX.getWidth() * 0.75f;
        long now = SystemClock.uptimeMillis();
        offsetX.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        offsetX.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));

        // Read the row from the database itself, past the session's cache of the activity's object.
        DigitalSet stored = new DaoMaster(app.getDaoSession().getDatabase()).newSession(IdentityScopeType.None)
                .getDigitalWatchFaceDao().load(face.getId());
        assertEquals(20, stored.getTimeColor());
        assertEquals(7, stored.getDateFormat());
        assertEquals(1, stored.getTimeFormat());
        assertTrue("offset " + stored.getOffsetX(), stored.getOffsetX() > 40 && stored.getOffsetX() < 70);
    }

    @Test
    public void doneSendsTheFaceTheWatchReadsAndCloses() throws Exception {
        byte[] photo = {9, 8, 7, 6, 5};
        DigitalSet face = new DigitalSet(null, photo, new Date(), null,
                20, 4, 5, 41, false, 7, 10, 3, true, 9, 120, -30);
        WatchFaceConfigActivity activity = openStoredFace(face);

        shadowOf(activity).clickMenuItem(R.id.action_done);
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(activity.isFinishing());

        Configuration watchMode = new Configuration(app.getResources().getConfiguration());
        watchMode.uiMode = (watchMode.uiMode & ~Configuration.UI_MODE_TYPE_MASK) | Configuration.UI_MODE_TYPE_WATCH;
        Context watch = app.createConfigurationContext(watchMode);
        TestObserver<ClockConfig> read = new WearDataSource().getWatchfaceWithId(watch, face.getId()).test();
        for (int i = 0; i < 200 && read.valueCount() == 0 && read.errorCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        read.assertNoErrors();
        DigitalSet sent = (DigitalSet) read.values().get(0);
        assertEquals(face.getId(), sent.getId());
        assertEquals(face.toString(), sent.toString());
        assertArrayEquals(photo, sent.getData());
    }
}
