package testsupport;

import androidx.core.app.JobIntentService;
import androidx.lifecycle.ViewModelProvider;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Map;

import timber.log.Timber;

/**
 * Robolectric makes a new DaoApplication for every test in one process, while a device has one per
 * process: before each test's application starts, forget what the last one left in static state
 * (Koin, the log trees, the view-model factory and the job enqueuers that hold the old application).
 */
public final class AppStateReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContext.INSTANCE.stopKoin();
        Timber.uprootAll();
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((Map<?, ?>) enqueuers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
