package jp.branera.product.customphotowatch.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import u4.a_2;

/**
 * Logs the error.
 */
final class DisposableErrorLogger implements Function1<Throwable, Unit> {

    /**
     * Error callback for the first watch-face load in WatchfaceShowcaseActivity.onCreate. It
     * passes the throwable to a_2.c only.
     */
    final static DisposableErrorLogger INSTANCE = new DisposableErrorLogger();

    @Override
    public Unit invoke(Throwable throwable) {
        logError(throwable);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable throwable) {
        a_2.c(throwable);
    }
}
