/*
 * Completion callback for the round-or-square display report: it keeps the shape it was built with
 * and, when invoked without arguments, logs it and returns Unit.INSTANCE.
 */
package jp.branera.product.customphotowatch;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import timber.log.Timber;

final class DisplayFormatCallback extends Lambda implements Function0 {
  final boolean isRound;

  DisplayFormatCallback(boolean isRound) {
    super(0);
    this.isRound = isRound;
  }

  public final void onFormatSet() {
    Timber.i("set display format complete: isRound=" + isRound);
  }

  @Override
  public Object invoke() {
    onFormatSet();
    return Unit.INSTANCE;
  }
}
