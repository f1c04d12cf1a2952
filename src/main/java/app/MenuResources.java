package app;

import jp.branera.product.customphotowatch.R;

/** The menu of the backup screen. */
public final class MenuResources {
    public static final int backup_restore = R.menu.backup_restore;

    private MenuResources() {
    }
}
