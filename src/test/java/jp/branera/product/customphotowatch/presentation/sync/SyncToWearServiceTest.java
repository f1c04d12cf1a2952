/*
 * Stores two faces on the phone and puts a third, id 777, straight onto the data layer as if it
 * had been sent earlier. The test then calls the sync service's work method directly and lists the
 * faces as the watch would. The listed ids must be exactly those of the two stored faces, so the
 * sync replaced the old entry instead of adding to it. Only the two stored faces are cleaned up,
 * because 777 is expected to be gone already.
 */
package jp.branera.product.customphotowatch.presentation.sync;

import static jp.branera.product.customphotowatch.TestSupport.deleteFaces;
import static jp.branera.product.customphotowatch.TestSupport.png;
import static jp.branera.product.customphotowatch.TestSupport.putFace;
import static jp.branera.product.customphotowatch.TestSupport.run;
import static jp.branera.product.customphotowatch.TestSupport.waitUntil;
import static jp.branera.product.customphotowatch.TestSupport.watch;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.obvilix.WearDataSource;
import common.RepositoryFactory;
import data.SyncRepository;
import io.reactivex.observers.TestObserver;
import model.ClockConfig;
import model.DigitalSet;

/** The sync job puts every stored face on the data layer, in place of the ones sent before. */
@RunWith(RobolectricTestRunner.class)
public class SyncToWearServiceTest {

    @Test
    public void sendsEveryStoredFaceToTheWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SyncRepository repository = RepositoryFactory.create(app);
        // The two faces have different photos and settings, so each is a separate, recognisable
        // entry on the data layer.
        DigitalSet first = new DigitalSet(null, png(Color.RED), new Date(), null, 3, 4, 5, 6, true, 7, 8, 2, false, 9, 100, -20);
        DigitalSet second = new DigitalSet(null, png(Color.BLUE), new Date(), null, 10, 1, 1, 0, false, 11, 2, 3, true, 1, 0, 30);
        repository.save(first);
        repository.save(second);
        // Face 777 exists only on the data layer and never in the repository, so its absence after
        // the sync shows that faces the phone no longer stores are removed.
        putFace(app, 777, png(Color.GREEN), 0); // sent earlier; the phone no longer stores it

        SyncToWearService service = Robolectric.buildService(SyncToWearService.class).create().get();
        // onHandleWork is called directly with an empty intent, instead of going through the job
        // scheduler.
        run(() -> service.onHandleWork(new Intent()));

        try {
            TestObserver<List<ClockConfig>> listed = new WearDataSource().getWatchfaces(watch(app)).test();
            // The listing arrives as one emission holding the whole list, so the test waits for
            // exactly one value.
            waitUntil("list", () -> listed.valueCount() == 1);
            Set<Long> ids = new HashSet<>();
            for (ClockConfig face : listed.values().get(0)) {
                ids.add(face.getId());
            }
            // Comparing sets ignores order, but any extra id, 777 included, makes the check fail.
            assertEquals(new HashSet<>(Arrays.asList(first.getId(), second.getId())), ids);
        } finally {
            deleteFaces(app, first.getId(), second.getId());
        }
    }
}
