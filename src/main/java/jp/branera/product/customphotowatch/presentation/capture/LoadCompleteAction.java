/*
 * A single shared onComplete callback for loadBitmap that only logs at info level. It returns Unit
 * because it is a Kotlin Function0.
 */
package jp.branera.product.customphotowatch.presentation.capture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadCompleteAction extends Lambda implements Function0 {

    public static final LoadCompleteAction INSTANCE = new LoadCompleteAction();

    @Override
    public Object invoke() {
        this.logLoadComplete();
        return Unit.INSTANCE;
    }

    public final void logLoadComplete() {
        timber.log.Timber.i("load bitmap complete");
    }

    LoadCompleteAction() {
        super(0);
    }
}
