package jp.branera.product.customphotowatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.support.wearable.activity.ConfirmationActivity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import adapter.ShowcaseAdapter;
import jp.branera.product.customphotowatch.dialogs.NeedMobileAppActivity;
import jp.branera.product.customphotowatch.dialogs.UpdateGooglePlayServicesActivity;
import jp.branera.product.customphotowatch.list.WatchfaceShowcaseActivity;
import jp.branera.product.customphotowatch.versions.CheckVersionActivity;
import jp.branera.product.customphotowatch.versions.SetVersionNameService;
import jp.branera.product.customphotowatch.versions.UpdateBroadcastReceiver;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import preference.SharedPreferenceUtil;
import wearable.Asset;
import wearable.DataClient;
import wearable.DataItemBuffer;
import wearable.DataMapItem;
import wearable.PutDataMapRequest;
import wearable.Wearable;

/**
 * The watch's screens, run as the watch; what the phone sends is put first through the data layer
 * as the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "watch")
public class WatchScreensTest {

    private static final String DIGITAL = "/jp.branera.products/wearable/customphotowatch/digital/";
    private static final String WEAR_VERSION = "/jp.branera.products/wearable/customphotowatch/version/wear";
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();


    @AfterClass
    public static void stopWorker() {
        WORKER.shutdownNow();
    }

    @Test
    public void showcaseListsPhoneFacesSavedFirstAndTapSavesTheOther() throws Exception {
        Context phone = phone();
        putFace(phone, 8101);
        putFace(phone, 8102);
        SharedPreferenceUtil preferences = new SharedPreferenceUtil(RuntimeEnvironment.getApplication());
        preferences.setSavedWatchfaceId(8101L);
        ActivityController<WatchfaceShowcaseActivity> controller =
                Robolectric.buildActivity(WatchfaceShowcaseActivity.class).setup();
        try {
            RecyclerView list = controller.get().findViewById(R.id.recycler_view);
            idleUntil(() -> list.getAdapter() != null);
            ShowcaseAdapter adapter = (ShowcaseAdapter) list.getAdapter();
            // The data layer lists them newest id first; the saved face moves ahead of that.
            assertEquals(2, adapter.getItemCount());
            assertEquals(Long.valueOf(8101), adapter.getCurrentList().get(0).getId());
            assertEquals(Long.valueOf(8102), adapter.getCurrentList().get(1).getId());

            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 400, 800);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals(8102L, preferences.getSavedWatchfaceId());
            assertTrue(controller.get().isFinishing());
        } finally {
            controller.destroy();
            await(Wearable.getDataClient(phone).deleteDataItems(Uri.parse("wear://*" + DIGITAL), DataClient.FILTER_PREFIX));
        }
    }

    @Test
    public void emptyListWithoutPhoneAppOpensNeedMobileApp() throws Exception {
        ActivityController<WatchfaceShowcaseActivity> controller =
                Robolectric.buildActivity(WatchfaceShowcaseActivity.class).setup();
        try {
            Activity activity = controller.get();
            idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(NeedMobileAppActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void needMobileAppOnAndroidPhoneOpensStoreAndConfirms() {
        Wearable.getNodeClient(phone()); // the paired Android phone joins the data layer
        Activity activity = Robolectric.buildActivity(NeedMobileAppActivity.class).setup().get();
        View storeButton = activity.findViewById(R.id.button);
        assertEquals(View.VISIBLE, storeButton.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.close_button).getVisibility());

        storeButton.performClick();
        assertConfirmation(activity, R.string.open_store_on_phone_confirmation);
    }

    @Test
    public void updatePlayServicesRetryShowsTheServicesDialog() {
        Activity activity = Robolectric.buildActivity(UpdateGooglePlayServicesActivity.class).setup().get();
        activity.findViewById(R.id.retry_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No Play services here: GoogleApiAvailability puts up its error dialog for this screen.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog"));
    }

    @Test
    public void checkVersionButtonConfirmsOnPhone() {
        Activity activity = Robolectric.buildActivity(CheckVersionActivity.class).setup().get();
        activity.findViewById(R.id.button).performClick();
        assertConfirmation(activity, R.string.version_confirmation_message);
    }

    @Test
    public void packageReplacedPublishesWatchVersion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new UpdateBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(10);
        assertEquals(SetVersionNameService.class.getName(), job.getService().getClassName());

        SetVersionNameService service = Robolectric.buildService(SetVersionNameService.class).create().get();
        Method onHandleWork = SetVersionNameService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        Future<Object> work = WORKER.submit(() -> onHandleWork.invoke(service, new Intent()));
        idleUntil(work::isDone);
        work.get();
        try {
            DataItemBuffer items = await(Wearable.getDataClient(app).getDataItems(Uri.parse("wear://*" + WEAR_VERSION)));
            assertEquals(1, items.getCount());
            assertEquals(20006001, DataMapItem.fromDataItem(items.get(0)).getDataMap().getInt("key_version"));
        } finally {
            await(Wearable.getDataClient(app).deleteDataItems(Uri.parse("wear://*" + WEAR_VERSION)));
        }
    }

    // ========================================================================

    private static void assertConfirmation(Activity activity, int messageId) {
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(ConfirmationActivity.OPEN_ON_PHONE_ANIMATION,
                confirm.getIntExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, 0));
        assertEquals(activity.getString(messageId), confirm.getStringExtra(ConfirmationActivity.EXTRA_MESSAGE));
        assertTrue(activity.isFinishing());
    }

    /** The same application seen as a phone: the data layer takes it for the phone node. */
    private static Context phone() {
        Context app = RuntimeEnvironment.getApplication();
        Configuration configuration = new Configuration(app.getResources().getConfiguration());
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_TYPE_MASK)
                | Configuration.UI_MODE_TYPE_NORMAL;
        return app.createConfigurationContext(configuration);
    }

    private static void putFace(Context phone, long id) throws Exception {
        PutDataMapRequest request = PutDataMapRequest.create(DIGITAL + id);
        request.getDataMap().putLong("id", id);
        request.getDataMap().putAsset("ImageSended", Asset.createFromBytes(new byte[]{(byte) id}));
        await(Wearable.getDataClient(phone).putDataItem(request.asPutDataRequest()));
    }

    /** Tasks.await refuses the main (test) thread, so it waits on a worker. */
    private static <T> T await(Task<T> task) throws Exception {
        Callable<T> wait = () -> Tasks.await(task, 5, TimeUnit.SECONDS);
        return WORKER.submit(wait).get();
    }

    /** Lets the main looper run what background work posts to it until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
