package common;

import android.content.Context;

import data.SyncRepository;

import jp.branera.product.customphotowatch.DaoApplication;

/**
 * Hands out the one repository that DaoApplication opened at start.
 */
public final class RepositoryFactory {

    private RepositoryFactory() {
    }

    public static SyncRepository create(Context context) {
        return ((DaoApplication) context.getApplicationContext()).getRepository();
    }
}
