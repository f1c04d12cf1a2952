package testsupport;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Runs a test as the watch app: its manifest and resource APK (tools/android-res.sh writes their
 * config at class path watch/test_config.properties); the phone app is Robolectric's default.
 */
public class WatchTestRunner extends RobolectricTestRunner {

    public WatchTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        try (InputStream in = WatchTestRunner.class.getClassLoader().getResourceAsStream("watch/test_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return properties;
    }
}
