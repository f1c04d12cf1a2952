/*
 * Callback holding a ChannelInfo given at construction; its b() does nothing and a(obj) first
 * passes obj to b_2.a.
 */
package j2;

final class DataItemCallback implements com.google.android.gms.common.api.internal.d_2.b_2 {

  private final ChannelInfo target;

  DataItemCallback(ChannelInfo dataItem) {
    target = dataItem;
  }

  @Override
  public final void b() {
  }

  @Override
  public final void a(Object obj) {
    android.support.v4.media.session.b_2.a(obj);
    throw null;
  }
}
