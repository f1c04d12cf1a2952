/*
 * Covers the phone app's start with Robolectric, using restart to run DaoApplication's startup
 * again over the same files. One test saves a DigitalSet through the repository and reads it back
 * through a freshly started app, which proves it came from the database. It also checks that an
 * unknown id loads a default face. The other test writes the Crashlytics and Analytics switches to
 * default shared preferences and expects them to take effect only after the next start.
 */
package jp.branera.product.customphotowatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import common.RepositoryFactory;
import data.SyncRepository;
import environment.FeatureFlags;
import model.DigitalSet;

/** The phone app's start: Koin, the collection flags, the database and the repository. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAppTest {

    /** A second start of the app in this process: a new DaoApplication on the same data. */
    static DaoApplication restart() {
        // The running Koin context is stopped first so the new onCreate can start Koin afresh.
        GlobalContext.INSTANCE.stopKoin();
        DaoApplication app = new DaoApplication();
        // attach is called reflectively with the running app's base context, so the new instance
        // sees the same database and preferences.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        return app;
    }

    @Test
    public void savedFaceIsReadBackFromTheDatabaseAtTheNextStart() {
        DaoApplication app = (DaoApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.getDatabasePath("customphotowatch").exists());

        // The id is null, so this is an unsaved face; the values are mostly distinct (5, 6, 3, 33,
        // 7, 8, 4, 9, 120, -40), so a swapped column would show up.
        DigitalSet face = new DigitalSet(null, new byte[] {1, 2, 3}, new Date(1_600_000_000_000L), "beach",
                5, 6, 3, 33, false, 7, 8, 4, true, 9, 120, -40);
        SyncRepository repository = RepositoryFactory.create(app);
        repository.save(face);
        // save fills in the id of the new row.
        assertNotNull(face.getId());

        DigitalSet loaded = restart().getRepository().load(face.getId());
        // A different object with equal fields shows the face was read from storage after the
        // restart.
        assertNotSame(face, loaded);
        assertEquals(face.getId(), loaded.getId());
        assertArrayEquals(new byte[] {1, 2, 3}, loaded.getImage());
        assertEquals(1_600_000_000_000L, loaded.getDate().getTime());
        assertEquals("beach", loaded.getTitle());
        assertEquals(5, loaded.getTimeColor());
        assertEquals(6, loaded.getTimeFont());
        assertEquals(3, loaded.getTimeSize());
        assertEquals(33, loaded.getTimeFormat());
        assertFalse(loaded.getTimeShadow());
        assertEquals(7, loaded.getDateColor());
        assertEquals(8, loaded.getDateFont());
        assertEquals(4, loaded.getDateSize());
        assertTrue(loaded.getDateShadow());
        assertEquals(9, loaded.getDateFormat());
        assertEquals(120, loaded.getOffsetPositionY());
        assertEquals(-40, loaded.getOffsetPositionX());

        // an unknown id (0 when the config screen gets no extra) gives a default face that can be
        // saved as a new row
        DigitalSet fresh = repository.load(0);
        // The default face has no id yet and a vertical offset of 80, unlike the 120 saved above.
        assertNull(fresh.getId());
        assertEquals(80, fresh.getOffsetPositionY());
        repository.save(fresh);
        assertNotNull(fresh.getId());
        // After these saves the table holds two rows: the beach face and the default one.
        assertEquals(2, repository.items().size());
    }

    @Test
    public void collectionSwitchedOffInSettingsIsOffFromTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        // Both kinds of collection start switched on when no preference says otherwise.
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        assertTrue(FirebaseAnalytics.getInstance(app).isAnalyticsCollectionEnabled());

        // commit writes the values synchronously, so the restart below already reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(FeatureFlags.KEY_CRASHLYTICS, false)
                .putBoolean(FeatureFlags.KEY_ANALYTICS, false)
                .commit();
        restart();

        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        assertFalse(FirebaseAnalytics.getInstance(app).isAnalyticsCollectionEnabled());
    }
}
