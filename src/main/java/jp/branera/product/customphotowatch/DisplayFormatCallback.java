package jp.branera.product.customphotowatch;

import a4.a_2;

import b4.k_2;

import q3.r_2;

/**
 * Callback with no arguments. It logs that setting the display format finished, along with the
 * isRound value captured when it was created.
 */
final class DisplayFormatCallback extends k_2 implements a_2 {
  final boolean isRound;

  DisplayFormatCallback(boolean isRound) {
    super(0);
    this.isRound = isRound;
  }

  public final void onFormatSet() {
    u4.a_2.e("set display format complete: isRound=" + isRound);
  }

  @Override
  public Object a() {
    onFormatSet();
    return r_2.a;
  }
}
