/*
 * Draws the launcher screen's decor view into an ARGB bitmap in native graphics mode, so real
 * pixels are produced. The test passes once a non-empty PNG is written; it asserts nothing about
 * what the picture shows.
 */
package jp.branera.product.customphotowatch;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jp.branera.product.customphotowatch.presentation.capture.FrameCaptureActivity;

/**
 * README example: starts the phone app (Robolectric creates DaoApplication from the manifest),
 * opens its launcher screen and saves what it shows to target/phone-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneStartExample {

    @Test
    public void startPhoneApp() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DaoApplication);
        // setup takes the activity through create, start, resume and visible, so the decor view
        // has been laid out and has a size.
        FrameCaptureActivity activity = Robolectric.buildActivity(FrameCaptureActivity.class).setup().get();

        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        File png = new File("target/phone-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
