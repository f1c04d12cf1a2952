package core;

import jp.branera.product.customphotowatch.R;

/** The sync screen's and the sync service's strings under the names they read. */
public final class StringResources {
    public static final int syncTitle = R.string.sync_title;
    public static final int interstitialAdUnitId = R.string.interstitial_ad_unit_id;
    public static final int alreadyRunningMessage = R.string.sync_already_running;
    public static final int startedMessage = R.string.sync_started;
    public static final int finishedMessage = R.string.sync_finished;

    private StringResources() {
    }
}
