package jp.branera.product.customphotowatch.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Logs the error.
 */
final class DisposableErrorLogger implements Function1<Throwable, Unit> {

    /**
     * Error callback for the first watch-face load in WatchfaceShowcaseActivity.onCreate. It
     * passes the throwable to Timber.e only.
     */
    final static DisposableErrorLogger INSTANCE = new DisposableErrorLogger();

    @Override
    public Unit invoke(Throwable throwable) {
        logError(throwable);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable throwable) {
        Timber.e(throwable);
    }
}
