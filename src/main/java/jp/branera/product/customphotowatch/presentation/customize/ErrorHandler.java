/*
 * Adapts an error callback to a function object: invoke casts its argument to Throwable and hands
 * it, together with the stored receiver cast to AppCompatActivity, to
 * WearErrors.handleWearCommunicationError. The receiver passed to the constructor must be an
 * AppCompatActivity.
 */
package jp.branera.product.customphotowatch.presentation.customize;

import androidx.appcompat.app.AppCompatActivity;

import errors.WearErrors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ErrorHandler extends FunctionReferenceImpl implements Function1 {
    ErrorHandler(Object receiver) {
        super(1, receiver, WearErrors.class, "handleWearCommunicationError", "handleWearCommunicationError(Landroidx/appcompat/app/AppCompatActivity;Ljava/lang/Throwable;)V", 1);
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // The receiver is the object given to the constructor; a receiver that is not an
        // AppCompatActivity fails here with ClassCastException.
        WearErrors.handleWearCommunicationError((AppCompatActivity) this.receiver, throwable);
    }
}
