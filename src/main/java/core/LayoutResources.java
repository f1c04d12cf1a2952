package core;

import jp.branera.product.customphotowatch.R;

/** The phone screens' layouts under the names the activities read. */
public final class LayoutResources {
    public static final int activitySettings = R.layout.activity_settings;
    public static final int activitySync = R.layout.activity_sync;

    private LayoutResources() {
    }
}
