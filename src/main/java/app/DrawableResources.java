package app;

import jp.branera.product.customphotowatch.R;

/** The frame overlay images of FilterRelativeLayout, for the square ("on") and the round ("off") shape. */
public final class DrawableResources {
    public static final int filter_shape_on = R.drawable.filter_shape_on;
    public static final int filter_shape_off = R.drawable.filter_shape_off;
    public static final int shape_on = R.drawable.shape_on;
    public static final int shape_off = R.drawable.shape_off;

    private DrawableResources() {
    }
}
