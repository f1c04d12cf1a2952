package resources;

import jp.branera.product.customphotowatch.R;

/** The view and menu-item ids the frame capture screen looks up. */
public final class IdResources {
    public static final int frame_capture_view = R.id.frame_capture_view;
    public static final int filter_layout = R.id.filter_layout;
    public static final int change_frame = R.id.change_frame;
    public static final int change_frame_alpha = R.id.change_frame_alpha;
    public static final int progress_bar = R.id.progress_bar;
    public static final int no_content_view = R.id.no_content_view;
    public static final int flip_horizontal = R.id.flip_horizontal;
    public static final int flip_vertical = R.id.flip_vertical;
    public static final int reset_frame = R.id.reset_frame;
    public static final int pick_image = R.id.pick_image;
    public static final int camera = R.id.camera;
    public static final int crop = R.id.crop;
    public static final int toolbar = R.id.toolbar;
    public static final int ad_container = R.id.ad_container;
    public static final int menu_crop = R.id.menu_crop;
    public static final int menu_pick_image = R.id.menu_pick_image;
    public static final int menu_camera = R.id.menu_camera;
    public static final int menu_change_frame = R.id.menu_change_frame;
    public static final int menu_change_frame_alpha = R.id.menu_change_frame_alpha;
    public static final int menu_flip_horizontal = R.id.menu_flip_horizontal;
    public static final int menu_flip_vertical = R.id.menu_flip_vertical;
    public static final int menu_reset_frame = R.id.menu_reset_frame;

    private IdResources() {
    }
}
