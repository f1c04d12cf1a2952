package resources;

import jp.branera.product.customphotowatch.R;

/** The icons of the frame capture screen's shape and alpha buttons. */
public final class DrawableResources {
    public static final int ic_frame_shape_on = R.drawable.ic_frame_shape_on;
    public static final int ic_frame_shape_off = R.drawable.ic_frame_shape_off;
    public static final int ic_frame_alpha_opaque = R.drawable.ic_frame_alpha_opaque;
    public static final int ic_frame_alpha_translucent = R.drawable.ic_frame_alpha_translucent;

    private DrawableResources() {
    }
}
