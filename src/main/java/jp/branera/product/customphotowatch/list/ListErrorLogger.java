package jp.branera.product.customphotowatch.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Error callback for the managing-nodes check in checkMobileAppInstalled. It hands the throwable
 * to Timber.e only.
 */
final class ListErrorLogger implements Function1<Throwable, Unit> {

    final static ListErrorLogger INSTANCE = new ListErrorLogger();

    @Override
    public Unit invoke(Throwable throwable) {
        logError(throwable);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable throwable) {
        Timber.e(throwable);
    }
}
