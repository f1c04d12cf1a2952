package resources;

import jp.branera.product.customphotowatch.R;

/** The messages and the title of the frame capture screen. */
public final class StringResources {
    public static final int no_image = R.string.no_image;
    public static final int cannot_convert_image = R.string.cannot_convert_image;
    public static final int image_load_failed = R.string.image_load_failed;
    public static final int camera_permission_denied = R.string.camera_permission_denied;
    public static final int frame_capture_title = R.string.frame_capture_title;

    private StringResources() {
    }
}
