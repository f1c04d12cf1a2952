package resources;

import jp.branera.product.customphotowatch.R;

/** The menu of the frame capture screen. */
public final class MenuResources {
    public static final int frame_capture = R.menu.frame_capture;

    private MenuResources() {
    }
}
