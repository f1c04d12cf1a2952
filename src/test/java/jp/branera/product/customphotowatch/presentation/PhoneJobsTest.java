/*
 * Drives three phone screens under Robolectric and checks what they change outside their own
 * views. On the settings screen, the switch rows are tapped with real touch events, and the test
 * checks the application's flags and the SettingsProvider instance that Koin hands out. The sync
 * button must leave a pending job that names SyncToWearService, and the activity must then finish.
 * The backup screen must have an action bar and an options menu that handles its settings item.
 */
package jp.branera.product.customphotowatch.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.SettingsProvider;
import jp.branera.product.customphotowatch.BackupRestoreActivity;
import jp.branera.product.customphotowatch.DaoApplication;
import jp.branera.product.customphotowatch.R;
import jp.branera.product.customphotowatch.presentation.settings.SettingsActivity;
import jp.branera.product.customphotowatch.presentation.sync.SyncActivity;
import jp.branera.product.customphotowatch.presentation.sync.SyncToWearService;
import kotlin.jvm.internal.Reflection;

/** The phone's settings, sync and backup screens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {

    /** A finger down and up in the middle of the row, routed through the row's parents. */
    private static void tap(ViewGroup parent, View row) {
        // The point is in the parent's coordinates, because getLeft and getTop are measured inside
        // the parent: a row at left 0 and width 300 gives x = 150.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share the same down time, and the up is stamped 50 ms later, so the pair
        // reads as a short tap rather than a long press.
        long now = SystemClock.uptimeMillis();
        // Sending the events to the parent, not the row, lets the parent's own touch routing pick
        // the child under (x, y), as a real finger would.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void settingsSwitchesAreStoredWhereTheAppReadsThem() {
        DaoApplication app = (DaoApplication) RuntimeEnvironment.getApplication();
        // The provider is looked up in the running Koin container by its Kotlin class, with no
        // qualifier and no parameters, so the test checks the same object the app reads the filter
        // setting from.
        SettingsProvider settings = (SettingsProvider) ComponentCallbackExtKt.getKoin(app)
                .get(Reflection.getOrCreateKotlinClass(SettingsProvider.class), null, null);
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup crash = activity.findViewById(R.id.crash_report_switch);
        ViewGroup filter = activity.findViewById(R.id.filter_switch);
        // A row with no height would put the tap point outside any child, so the test first makes
        // sure layout has run.
        assertTrue(crash.getHeight() > 0);

        tap(crash, crash.getChildAt(0));
        // After one tap on the crash row, crash reporting is off while analytics stays on, which
        // shows the two flags are stored separately.
        assertFalse(app.getFlags().isCrashlyticsEnabled());
        assertTrue(app.getFlags().isAnalyticsEnabled());

        tap(filter, filter.getChildAt(0));
        assertFalse(settings.isFilterEnabled());
    }

    @Test
    public void syncButtonEnqueuesTheSyncJobAndFinishesAfterTheAd() {
        SyncActivity activity = Robolectric.buildActivity(SyncActivity.class).setup().get();
        activity.findViewById(R.id.interstitial_button).performClick();
        // Idling the main looper runs the work the click posted, so the job and the finish are
        // both in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // getPendingJob returns null when nothing is scheduled under id 100, which the next line
        // turns into a failure.
        JobInfo job = activity.getSystemService(JobScheduler.class).getPendingJob(100);
        assertNotNull(job);
        assertEquals(SyncToWearService.class.getName(), job.getService().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backupRestoreScreenOffersSettingsInItsActionBar() {
        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());
        // MenuBuilder is a concrete Menu that can be filled outside a real action bar, so findItem
        // only finds the settings item if onCreateOptionsMenu inflated it.
        Menu menu = new MenuBuilder(activity);

        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
