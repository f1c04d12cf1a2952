/*
 * A no-op callback that takes no arguments; invoke runs the empty run and returns Unit, so it fits
 * wherever a Function0 is required.
 */
package jp.branera.product.customphotowatch.presentation.customize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    public final void run() {
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
