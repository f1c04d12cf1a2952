/*
 * Tests the photo-framing screen from picking to cropping. pickPhoto sends a one-colour PNG in
 * through a content URI and waits until the loading views are hidden. The crop test checks that
 * one new face was stored, that the style screen was started with that face's id, and that the
 * stored image is the frame-sized square taken from the picked colour. The other tests cover
 * cropping with no photo, the frame buttons' drawable and alpha toggles, mirror and reset on the
 * image matrix, and the camera permission request. assertShows compares drawables by constant
 * state, and shows searches the view tree for visible text.
 */
package jp.branera.product.customphotowatch.presentation.capture;

import static jp.branera.product.customphotowatch.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import common.RepositoryFactory;
import jp.branera.product.customphotowatch.R;
import jp.branera.product.customphotowatch.presentation.customize.WatchFaceConfigActivity;
import model.DigitalSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Phone: pick a photo, fit it under the frame, crop it into a new face and open the style screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameCaptureTest {

    /**
     * No real provider stands behind this URI: pickPhoto registers a stream supplier for it on
     * Robolectric's content resolver, and each read gets a fresh copy of the PNG bytes.
     */
    private static final Uri PHOTO = Uri.parse("content://jp.branera.test/photo.png");

    @Test
    public void cropStoresPickedPhotoAsNewFaceAndOpensStyleScreen() {
        Activity activity = Robolectric.buildActivity(FrameCaptureActivity.class).setup().get();
        // The count is taken first so that "one more than before" holds even if earlier tests left
        // faces in the same repository.
        int before = RepositoryFactory.create(activity).items().size();
        pickPhoto(activity, Color.RED);

        activity.findViewById(R.id.crop).performClick();
        // The crop finishes later than the click, so the test polls until the activity is
        // finishing rather than idling the looper once.
        waitUntil("crop", activity::isFinishing);

        assertEquals(before + 1, RepositoryFactory.create(activity).items().size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchFaceConfigActivity.class.getName(), next.getComponent().getClassName());
        // The new face's id travels as the "ConfigWatchfaceId" extra; if the extra is missing, the
        // 0 default is used for the load.
        long id = next.getLongExtra("ConfigWatchfaceId", 0L);
        DigitalSet face = RepositoryFactory.create(activity).load(id);
        assertEquals(Long.valueOf(id), face.getId());
        assertEquals(80, face.getOffsetY());
        assertEquals(0, face.getOffsetX());
        // The stored photo is the square under the frame, cut from the red picture.
        Bitmap stored = BitmapFactory.decodeByteArray(face.getImage(), 0, face.getImage().length);
        View frame = activity.findViewById(R.id.frame_capture_view_frame);
        // The stored bitmap matches the frame view's size, not the 200x200 source, which shows
        // that the crop cuts the area under the frame.
        assertEquals(frame.getWidth(), stored.getWidth());
        assertEquals(frame.getHeight(), stored.getHeight());
        int centre = stored.getPixel(stored.getWidth() / 2, stored.getHeight() / 2);
        // Loose bounds rather than exact 0xFFFF0000 leave room for the colour to shift through
        // scaling or the overlay while still being clearly red.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60);
    }

    @Test
    public void cropWithoutPhotoSaysNoImageAndStoresNothing() {
        Activity activity = Robolectric.buildActivity(FrameCaptureActivity.class).setup().get();
        int before = RepositoryFactory.create(activity).items().size();

        activity.findViewById(R.id.crop).performClick();
        // Idling lets the posted message appear before the view tree is searched for it.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.no_image)));
        assertEquals(before, RepositoryFactory.create(activity).items().size());
        assertFalse(activity.isFinishing());
        // A null next activity means the crop started nothing, so the style screen was not opened
        // without a face.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void frameButtonsChangeOverlayAndMirrorAndResetDoTheirOwnJob() {
        Activity activity = Robolectric.buildActivity(FrameCaptureActivity.class).setup().get();
        pickPhoto(activity, Color.BLUE);
        ImageView shapeButton = activity.findViewById(R.id.change_frame);
        ImageView alphaButton = activity.findViewById(R.id.change_frame_alpha);
        ImageView filterImage = activity.findViewById(R.id.filter_image);
        View band = activity.findViewById(R.id.filter_view_1);
        // The starting state is shape overlay on, opaque frame and a fully opaque band; the clicks
        // below must move each of these away.
        assertShows(activity, R.drawable.ic_frame_shape_on, shapeButton);
        assertShows(activity, R.drawable.filter_shape_on, filterImage);
        assertShows(activity, R.drawable.ic_frame_alpha_opaque, alphaButton);
        assertEquals(1.0f, band.getAlpha(), 0f);

        shapeButton.performClick();
        alphaButton.performClick();
        // Each button is clicked once, which toggles it to the other state; idling lets any posted
        // view updates land before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(activity, R.drawable.ic_frame_shape_off, shapeButton);
        assertShows(activity, R.drawable.filter_shape_off, filterImage);
        assertShows(activity, R.drawable.ic_frame_alpha_translucent, alphaButton);
        assertTrue(band.getAlpha() < 1.0f);

        // Mirror flips the photo; reset brings back the fitted, unmirrored position.
        ImageView photo = activity.findViewById(R.id.frame_capture_view_src);
        // A copy is kept so that the later equality check compares against the matrix as it was
        // before mirroring, not against the view's own matrix object.
        Matrix fitted = new Matrix(photo.getImageMatrix());
        activity.findViewById(R.id.flip_horizontal).performClick();
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        // A negative x scale means the horizontal axis is reversed, which is how a left-right
        // mirror shows in the matrix.
        assertTrue("mirrored", values[Matrix.MSCALE_X] < 0);
        activity.findViewById(R.id.reset_frame).performClick();
        // Matrix equality compares all nine values, so reset must restore the fit exactly, not
        // only undo the sign of the x scale.
        assertEquals(fitted, photo.getImageMatrix());
    }

    @Test
    public void cameraAsksForThePermissionAgainAfterADenial() {
        Activity activity = Robolectric.buildActivity(FrameCaptureActivity.class).setup().get();
        // Robolectric's package manager is told to report that a rationale should be shown, which
        // is the state after the user has denied the permission once.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);

        activity.findViewById(R.id.camera).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("permission asked", request);
        // Only the camera permission is expected in the request, nothing bundled with it.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
    }

    /** Picks a 200x200 photo of one colour through the gallery button and waits until it shows. */
    private static void pickPhoto(Activity activity, int color) {
        // The 200x200 source is larger or smaller than the frame depending on screen size, so the
        // crop test relies on scaling, not on matching sizes.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(PHOTO, () -> new ByteArrayInputStream(png.toByteArray()));

        activity.findViewById(R.id.pick_image).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // This takes the intent the gallery button started for a result, so a button that started
        // nothing would fail here.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Handing back RESULT_OK with the URI as data drives the activity's result handling, as
        // the system picker would.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PHOTO));

        View empty = activity.findViewById(R.id.no_content_view);
        // The placeholder and the progress bar must both be gone, because the placeholder alone
        // can hide while loading is still under way.
        waitUntil("photo", () -> empty.getVisibility() == View.GONE
                && activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filter_layout).getVisibility());
    }

    private static void assertShows(Activity activity, int drawable, ImageView view) {
        // Drawables inflated from the same resource share a ConstantState, so this tells which
        // resource the view shows without comparing pixels.
        assertEquals(activity.getDrawable(drawable).getConstantState(), view.getDrawable().getConstantState());
    }

    private static boolean shows(View view, String text) {
        // A text match counts only if isShown, which also needs every ancestor to be visible, so
        // hidden copies of the string do not pass.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        // The search goes depth-first through the children and stops at the first visible match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
