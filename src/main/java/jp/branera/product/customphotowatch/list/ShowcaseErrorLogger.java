package jp.branera.product.customphotowatch.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Error callback for the data-event reload stream in WatchfaceShowcaseActivity.onCreate. It passes
 * the throwable to Timber.e.
 */
final class ShowcaseErrorLogger implements Function1<Throwable, Unit> {

    final static ShowcaseErrorLogger INSTANCE = new ShowcaseErrorLogger();

    @Override
    public Unit invoke(Throwable throwable) {
        logError(throwable);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable throwable) {
        Timber.e(throwable);
    }
}
