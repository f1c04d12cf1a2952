/*
 * Runs the watch's screens as the watch: the face showcase list, the need-mobile-app and
 * update-Play-services dialogs, the version check, and the version published after a package
 * update. Faces are put and removed through the phone context, and each test cleans up in a
 * finally block because the data-layer store outlives a test. Screens that send the user to the
 * phone are checked through the ConfirmationActivity intent they start, using the shared helper
 * assertConfirmation. Asynchronous loading is awaited with waitUntil, which keeps turning the main
 * looper.
 */
package jp.branera.product.customphotowatch;

import static jp.branera.product.customphotowatch.TestSupport.await;
import static jp.branera.product.customphotowatch.TestSupport.deleteFaces;
import static jp.branera.product.customphotowatch.TestSupport.phone;
import static jp.branera.product.customphotowatch.TestSupport.png;
import static jp.branera.product.customphotowatch.TestSupport.putFace;
import static jp.branera.product.customphotowatch.TestSupport.run;
import static jp.branera.product.customphotowatch.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.wearable.activity.ConfirmationActivity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.ShowcaseAdapter;
import jp.branera.product.customphotowatch.dialogs.NeedMobileAppActivity;
import jp.branera.product.customphotowatch.dialogs.UpdateGooglePlayServicesActivity;
import jp.branera.product.customphotowatch.list.WatchfaceShowcaseActivity;
import jp.branera.product.customphotowatch.versions.CheckVersionActivity;
import jp.branera.product.customphotowatch.versions.SetVersionNameService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import preference.SharedPreferenceUtil;
import testsupport.WatchTestRunner;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

/**
 * The watch's screens, run as the watch; what the phone sends is put first through the data layer
 * as the phone.
 */
@RunWith(WatchTestRunner.class)
@Config(qualifiers = "watch")
public class WatchScreensTest {

    /**
     * The data-layer paths where the watch and the phone each publish their app version.
     */
    private static final Uri WEAR_VERSION = Uri.parse("wear://*/jp.branera.products/wearable/customphotowatch/version/wear");
    private static final Uri MOBILE_VERSION = Uri.parse("wear://*/jp.branera.products/wearable/customphotowatch/version/mobile");

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showcaseListsPhoneFacesSavedFirstAndTapSavesTheOther() {
        putFace(phone(app), 8101, png(Color.RED), 0);
        putFace(phone(app), 8102, png(Color.BLUE), 0);
        SharedPreferenceUtil preferences = new SharedPreferenceUtil(app);
        // Face 8101 is saved as the current face, so the showcase must list it first.
        preferences.setSavedWatchfaceId(8101L);
        ActivityController<WatchfaceShowcaseActivity> controller =
                Robolectric.buildActivity(WatchfaceShowcaseActivity.class).setup();
        try {
            RecyclerView list = controller.get().findViewById(R.id.recycler_view);
            // The adapter is set only once the asynchronous load finishes.
            waitUntil("list", () -> list.getAdapter() != null);
            ShowcaseAdapter adapter = (ShowcaseAdapter) list.getAdapter();
            // The data layer lists them newest id first; the saved face moves ahead of that.
            assertEquals(2, adapter.getItemCount());
            // The newest id, 8102, would come first on its own; saving 8101 moves it to position
            // 0.
            assertEquals(Long.valueOf(8101), adapter.getCurrentList().get(0).getId());
            assertEquals(Long.valueOf(8102), adapter.getCurrentList().get(1).getId());

            // Without an explicit measure and layout, no view holders exist and
            // findViewHolderForAdapterPosition would return null.
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 400, 800);
            // Tapping the second row, face 8102, must save it and close the showcase.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals(8102L, preferences.getSavedWatchfaceId());
            assertTrue(controller.get().isFinishing());
        } finally {
            // Cleanup runs even after a failed assertion, so faces 8101 and 8102 do not leak into
            // other tests.
            controller.destroy();
            deleteFaces(phone(app), 8101, 8102);
        }
    }

    @Test
    public void emptyListWithoutPhoneAppOpensNeedMobileAppThenShowsFacesThatArrive() throws InterruptedException {
        // No faces are on the data layer and no phone node has joined, so the showcase starts
        // empty.
        ActivityController<WatchfaceShowcaseActivity> controller =
                Robolectric.buildActivity(WatchfaceShowcaseActivity.class).setup();
        try {
            Activity activity = controller.get();
            // Opening the next screen happens asynchronously, so the test waits until an activity
            // start is recorded.
            waitUntil("next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(NeedMobileAppActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The empty-state view stays visible while the list has nothing to show.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());

            Thread.sleep(300); // the data-layer listener is added on the subscription's own thread
            // A face put after the listener is ready must reach the already open list.
            putFace(phone(app), 8103, png(Color.GREEN), 0);
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            waitUntil("list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            // Once an item arrives, the empty-state view is hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.no_data_view).getVisibility());
        } finally {
            controller.destroy();
            deleteFaces(phone(app), 8103);
        }
    }

    @Test
    public void needMobileAppOnAndroidPhoneOpensStoreAndConfirms() {
        // With an Android phone present, the screen shows the store button and hides the close
        // button.
        Wearable.getNodeClient(phone(app)); // the paired Android phone joins the data layer
        Activity activity = Robolectric.buildActivity(NeedMobileAppActivity.class).setup().get();
        View storeButton = activity.findViewById(R.id.button);
        assertEquals(View.VISIBLE, storeButton.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.close_button).getVisibility());

        storeButton.performClick();
        // The store button confirms on the phone and finishes the activity.
        assertConfirmation(activity, R.string.open_store_on_phone_confirmation);
    }

    @Test
    public void updatePlayServicesRetryShowsTheServicesDialog() {
        Activity activity = Robolectric.buildActivity(UpdateGooglePlayServicesActivity.class).setup().get();
        activity.findViewById(R.id.retry_button).performClick();
        // Idling the main looper lets the retry's work run before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // No Play services here: GoogleApiAvailability puts up its error dialog for this screen.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog");
        assertNotNull(dialog);
        assertFalse("the dialog stays up for the user", activity.isFinishing());

        // Cancelling the dialog must finish the screen, once the main looper has run.
        dialog.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkVersionButtonConfirmsOnPhone() {
        Activity activity = Robolectric.buildActivity(CheckVersionActivity.class).setup().get();
        activity.findViewById(R.id.button).performClick();
        // The shared check applies here with the version confirmation message.
        assertConfirmation(activity, R.string.version_confirmation_message);
    }

    @Test
    public void packageReplacedPublishesWatchVersion() throws Exception {
        // The broadcast is addressed to this package; handling it must schedule job 10 for
        // SetVersionNameService.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(10);
        assertEquals(SetVersionNameService.class.getName(), job.getService().getClassName());

        SetVersionNameService service = Robolectric.buildService(SetVersionNameService.class).create().get();
        // onHandleWork is reached through reflection with setAccessible so the job's work can run
        // directly, without the scheduler.
        Method onHandleWork = SetVersionNameService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        // The work runs on a worker thread while the main looper keeps turning, the way the app
        // runs it.
        run(() -> {
            try {
                onHandleWork.invoke(service, new Intent());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        try {
            List<Integer> versions = new ArrayList<>();
            // Reads key_version from every item at the watch version path, whichever node wrote
            // it.
            for (DataItem item : await(Wearable.getDataClient(app).getDataItems(WEAR_VERSION))) {
                versions.add(DataMapItem.fromDataItem(item).getDataMap().getInt("key_version"));
            }
            // Exactly one watch version item must exist, holding 20006001.
            assertEquals(Collections.singletonList(20006001), versions);
            // The job publishes nothing at the mobile version path.
            assertFalse(await(Wearable.getDataClient(app).getDataItems(MOBILE_VERSION)).iterator().hasNext());
        } finally {
            // The watch version item is deleted so it cannot affect later tests.
            await(Wearable.getDataClient(app).deleteDataItems(WEAR_VERSION, DataClient.FILTER_LITERAL));
        }
    }

    private static void assertConfirmation(Activity activity, int messageId) {
        // The next started activity must be the confirmation screen, showing the open-on-phone
        // animation and the given message.
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(ConfirmationActivity.OPEN_ON_PHONE_ANIMATION,
                confirm.getIntExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, 0));
        assertEquals(activity.getString(messageId), confirm.getStringExtra(ConfirmationActivity.EXTRA_MESSAGE));
        // Each caller expects its screen to finish after confirming.
        assertTrue(activity.isFinishing());
    }
}
