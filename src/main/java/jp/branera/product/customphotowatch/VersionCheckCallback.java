/*
 * Success callback for the phone version request: it takes the phone app's version code, logs it
 * beside 20006001, the value logged as the wear version, and logs a note when
 * VersionChecker.isNewer reports the wear value newer.
 */
package jp.branera.product.customphotowatch;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import version.VersionChecker;

import kotlin.Unit;

import timber.log.Timber;

final class VersionCheckCallback
    extends Lambda
    implements Function1 {

  public static final VersionCheckCallback INSTANCE = new VersionCheckCallback();

  VersionCheckCallback() {
    super(1);
  }

  @Override
  public Object invoke(Object value) {
    // Any Number subtype is accepted; intValue narrows it, so a Long outside int range would wrap.
    checkVersion(((Number) value).intValue());
    return Unit.INSTANCE;
  }

  public final void checkVersion(int mobileVersionCode) {
    Timber.d("version check done: wear version=" + 20006001
        + " mobile=" + mobileVersionCode);
    // The comparison only decides whether a debug line is written; nothing else depends on it.
    if (VersionChecker.isNewer(20006001, mobileVersionCode)) {
      Timber.d("mobile app version is older than wear app.");
    }
  }
}
