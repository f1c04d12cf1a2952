package jp.branera.product.customphotowatch;

import static jp.branera.product.customphotowatch.TestSupport.count;
import static jp.branera.product.customphotowatch.TestSupport.deleteFaces;
import static jp.branera.product.customphotowatch.TestSupport.phone;
import static jp.branera.product.customphotowatch.TestSupport.png;
import static jp.branera.product.customphotowatch.TestSupport.putFace;
import static jp.branera.product.customphotowatch.TestSupport.waitUntil;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import preference.SharedPreferenceUtil;
import testsupport.WatchTestRunner;

/**
 * Start example: the phone puts a face on the data layer, the watch runs its face service, and the
 * drawn face is saved as target/watch-face.png.
 * Run: mvn -B test -Dtest=WatchStartExample
 */
@RunWith(WatchTestRunner.class)
@Config(qualifiers = "watch")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchStartExample {

    @Test
    public void drawTheFaceThePhoneSent() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        int photo = 0xFF2E7D32;
        putFace(phone(app), 901, png(photo), 0);   // as the phone: face 901, white time
        new SharedPreferenceUtil(app).setSavedWatchfaceId(901L);   // as if picked on the watch

        DigitalCustomObviLixFaceService.WatchFaceEngine engine =
                Robolectric.buildService(DigitalCustomObviLixFaceService.class).create().get().onCreateEngine();
        TestSupport.BitmapSurfaceHolder screen = new TestSupport.BitmapSurfaceHolder(320, 320);
        engine.onCreate(screen);
        waitUntil("the face", () -> {
            engine.invalidate();
            return count(screen.bitmap, photo) > 0;
        });

        try (OutputStream out = new FileOutputStream("target/watch-face.png")) {
            screen.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        engine.onDestroy();
        deleteFaces(phone(app), 901);
    }

}
