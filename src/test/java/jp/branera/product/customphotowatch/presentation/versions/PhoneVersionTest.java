/*
 * Sends the package-replaced broadcast to the app itself and checks that a job naming
 * SetVersionNameService is pending under id 10. The test then runs that service's work directly
 * and reads the mobile version from the data layer as the watch does, expecting 20006000. At the
 * end it deletes the version item, so later tests start without it.
 */
package jp.branera.product.customphotowatch.presentation.versions;

import static jp.branera.product.customphotowatch.TestSupport.await;
import static jp.branera.product.customphotowatch.TestSupport.run;
import static jp.branera.product.customphotowatch.TestSupport.waitUntil;
import static jp.branera.product.customphotowatch.TestSupport.watch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.obvilix.WearDataSource;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.Wearable;

/** After an update the phone publishes its version where the watch reads it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVersionTest {

    @Test
    public void packageReplacedPublishesThePhoneVersionForTheWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers, like the system broadcast the
        // platform sends only to the replaced package.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        // The broadcast is delivered on the main looper, so the receiver and its job scheduling
        // run only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(10);
        assertEquals(SetVersionNameService.class.getName(), job.getService().getClassName());

        SetVersionNameService service = Robolectric.buildService(SetVersionNameService.class).create().get();
        // The job is checked and then run by hand, since the scheduler does not run it in this
        // test.
        run(() -> service.onHandleWork(new Intent()));

        TestObserver<Integer> version = new WearDataSource().getMobileVersion(watch(app)).test();
        // The test waits for exactly one value, and assertValue then needs that single value to
        // equal the expected version.
        waitUntil("version", () -> version.valueCount() == 1);
        version.assertValue(20006000);

        // The "*" host with FILTER_LITERAL deletes this exact path on any node, and the test waits
        // for the returned task so the item is gone before the next test.
        await(Wearable.getDataClient(app).deleteDataItems(
                Uri.parse("wear://*/jp.branera.products/wearable/customphotowatch/version/mobile"), DataClient.FILTER_LITERAL));
    }
}
