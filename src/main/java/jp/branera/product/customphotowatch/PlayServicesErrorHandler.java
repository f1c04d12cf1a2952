/*
 * One shared INSTANCE handles failure of the phone version-code request made when an engine is
 * created; the failure is only logged, no version comparison takes place, and the engine is still
 * returned.
 */
package jp.branera.product.customphotowatch;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Error callback for the phone version request; it logs the Throwable and returns Unit.INSTANCE.
 */
final class PlayServicesErrorHandler
    extends FunctionReferenceImpl
    implements Function1 {

  public static final PlayServicesErrorHandler INSTANCE = new PlayServicesErrorHandler();

  PlayServicesErrorHandler() {
    // Arity 1 and Timber's e(Throwable) describe the referenced function, matching the logging
    // done in invoke.
    super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
  }

  public final void logError(final Throwable error) {
    Timber.e(error);
  }

  @Override
  public Object invoke(Object value) {
    // Callers must pass a Throwable, otherwise this cast fails with ClassCastException.
    logError((Throwable) value);
    return Unit.INSTANCE;
  }
}
