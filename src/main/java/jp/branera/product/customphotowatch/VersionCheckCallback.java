package jp.branera.product.customphotowatch;

import a4.l_2;

import b4.k_2;

import version.VersionChecker;

import q3.r_2;

/**
 * Receives the phone app's version code as a Number.
 */
final class VersionCheckCallback
    extends k_2
    implements l_2 {

  public static final VersionCheckCallback INSTANCE = new VersionCheckCallback();

  VersionCheckCallback() {
    super(1);
  }

  @Override
  public Object h(Object value) {
    checkVersion(((Number) value).intValue());
    return r_2.a;
  }

  /**
   * Compares that code with the wear version logged here. An older phone app is only logged;
   * nothing else happens.
   */
  public final void checkVersion(int mobileVersionCode) {
    u4.a_2.a("version check done: wear version=" + 20006001
        + " mobile=" + mobileVersionCode);
    if (VersionChecker.isNewer(20006001, mobileVersionCode)) {
      u4.a_2.a("mobile app version is older than wear app.");
    }
  }
}
