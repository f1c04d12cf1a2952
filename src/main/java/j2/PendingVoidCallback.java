/*
 * Callback over a PeerConnectionEvent: b() does nothing, and a(obj) passes obj to b_2.a and then
 * calls r(null) on the stored event.
 */
package j2;

final class PendingVoidCallback implements com.google.android.gms.common.api.internal.d_2.b_2 {

  private final PeerConnectionEvent pending;

  PendingVoidCallback(PeerConnectionEvent callable) {
    pending = callable;
  }

  @Override
  public final void b() {
  }

  @Override
  public final void a(Object obj) {
    android.support.v4.media.session.b_2.a(obj);
    pending.r(null);
  }
}
