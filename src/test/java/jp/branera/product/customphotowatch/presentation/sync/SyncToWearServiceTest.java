package jp.branera.product.customphotowatch.presentation.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.RepositoryFactory;
import data.SyncRepository;
import jp.branera.product.customphotowatch.TestSupport;
import model.DigitalSet;
import wearable.DataClient;
import wearable.DataItem;
import wearable.DataMap;
import wearable.DataMapItem;
import wearable.PutDataMapRequest;
import wearable.Wearable;

/** Issue 10: the sync job puts every stored face on the data layer, in place of the old ones. */
@RunWith(RobolectricTestRunner.class)
public class SyncToWearServiceTest {

    private static final String DIGITAL = "/jp.branera.products/wearable/customphotowatch/digital";


    @Test
    public void sendsEveryStoredFaceToTheWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phoneQualifiers = RuntimeEnvironment.getQualifiers();
        SyncRepository repository = RepositoryFactory.create(app);
        DigitalSet first = new DigitalSet(null, new byte[] {1, 2}, new Date(), null, 3, 4, 5, 6, true, 7, 8, 2, false, 9, 100, -20);
        DigitalSet second = new DigitalSet(null, new byte[] {3}, new Date(), null, 10, 1, 1, 0, false, 11, 2, 3, true, 1, 0, 30);
        repository.save(first);
        repository.save(second);
        // a face sent earlier that the phone no longer stores
        PutDataMapRequest stale = PutDataMapRequest.create(DIGITAL + "/777");
        stale.getDataMap().putLong("id", 777L);
        TestSupport.await(Wearable.getDataClient(app).putDataItem(stale.asPutDataRequest()));

        SyncToWearService service = Robolectric.buildService(SyncToWearService.class).create().get();
        TestSupport.run(() -> service.onHandleWork(new Intent()));

        RuntimeEnvironment.setQualifiers("+watch");
        DataClient watch = Wearable.getDataClient(app);
        Map<Long, DataMap> faces = new HashMap<>();
        for (DataItem item : TestSupport.await(watch.getDataItems())) {
            if (item.getUri().getPath().startsWith(DIGITAL + "/")) {
                DataMap map = DataMapItem.fromDataItem(item).getDataMap();
                faces.put(map.getLong("id"), map);
            }
        }
        assertEquals(2, faces.size());
        assertFalse(faces.containsKey(777L));
        DataMap sent = faces.get(first.getId());
        assertEquals(3, sent.getInt("time_color"));
        assertEquals(6, sent.getInt("time_format"));
        assertTrue(sent.getBoolean("time_shadow"));
        assertEquals(2, sent.getInt("date_size"));
        assertEquals(9, sent.getInt("date_format"));
        assertEquals(-20, sent.getInt("offset_position_x"));
        assertEquals(100, sent.getInt("offset_position_y"));
        InputStream photo = TestSupport.await(watch.getFdForAsset(sent.getAsset("ImageSended"))).getInputStream();
        byte[] bytes = new byte[photo.available()];
        photo.read(bytes);
        assertArrayEquals(new byte[] {1, 2}, bytes);
        assertEquals(11, faces.get(second.getId()).getInt("date_color"));

        RuntimeEnvironment.setQualifiers(phoneQualifiers);
        TestSupport.await(Wearable.getDataClient(app).deleteDataItems(Uri.parse("wear://*" + DIGITAL), DataClient.FILTER_PREFIX));
    }
}
