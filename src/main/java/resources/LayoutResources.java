package resources;

import jp.branera.product.customphotowatch.R;

/** The layout of the frame capture screen. */
public final class LayoutResources {
    public static final int activity_frame_capture = R.layout.activity_frame_capture;

    private LayoutResources() {
    }
}
