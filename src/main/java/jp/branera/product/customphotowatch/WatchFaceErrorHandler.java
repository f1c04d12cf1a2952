package jp.branera.product.customphotowatch;

import a4.l_2;

import b4.i_2;

import q3.r_2;

/**
 * Error callback for loading saved settings; it logs the Throwable and returns r_2.a.
 */
final class WatchFaceErrorHandler
    extends i_2
    implements l_2 {

  public static final WatchFaceErrorHandler INSTANCE = new WatchFaceErrorHandler();

  WatchFaceErrorHandler() {
    super(1, u4.a_2.class, "e", "e(Ljava/lang/Throwable;)V", 0);
  }

  public final void logError(final Throwable error) {
    u4.a_2.c(error);
  }

  @Override
  public Object h(Object value) {
    logError((Throwable) value);
    return r_2.a;
  }
}
