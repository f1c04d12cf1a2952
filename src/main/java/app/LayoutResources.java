package app;

import jp.branera.product.customphotowatch.R;

/** The layouts the backup screen and the capture views inflate. */
public final class LayoutResources {
    public static final int activity_backup_restore = R.layout.activity_backup_restore;
    public static final int filter_relative_layout = R.layout.filter_relative_layout;
    public static final int frame_capture_view = R.layout.frame_capture_view;

    private LayoutResources() {
    }
}
