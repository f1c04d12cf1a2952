package app;

import jp.branera.product.customphotowatch.R;

/** The view and menu-item ids the backup screen and the capture views look up. */
public final class IdResources {
    public static final int action_settings = R.id.action_settings;
    public static final int filter_view_1 = R.id.filter_view_1;
    public static final int filter_view_2 = R.id.filter_view_2;
    public static final int filter_view_3 = R.id.filter_view_3;
    public static final int filter_view_4 = R.id.filter_view_4;
    public static final int filter_image = R.id.filter_image;
    public static final int shape_image = R.id.shape_image;
    public static final int frame_capture_view_src = R.id.frame_capture_view_src;
    public static final int frame_capture_view_frame = R.id.frame_capture_view_frame;
    public static final int frame_capture_progress = R.id.frame_capture_progress;

    private IdResources() {
    }
}
