/*
 * Wraps finishing a SyncActivity as a no-argument callback, so code that takes a Function0 can
 * close the activity and get Unit back.
 */
package jp.branera.product.customphotowatch.presentation.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FinishActivityAction extends Lambda implements Function0 {

    final SyncActivity activity;

    FinishActivityAction(SyncActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        finishActivity();
        return Unit.INSTANCE;
    }

    public final void finishActivity() {
        this.activity.finish();
    }
}
