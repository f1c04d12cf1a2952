/*
 * Carries a version and a WearableListener across a parcel as fields 1 and 2, the listener
 * travelling as its binder; the public constructor fixes version 1, and
 * WearableListenerRequestCreator uses the package constructor to turn a received binder back into
 * a listener.
 */
package j2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import u1.c_2;

public final class WearableListenerRequest extends u1.a_2 {

  public static final Parcelable.Creator<WearableListenerRequest> CREATOR
      = new WearableListenerRequestCreator();
  private final int version;
  private final WearableListener listener;

  WearableListenerRequest(int version, IBinder iBinder) {
    this.version = version;
    if (iBinder != null) {
      // A binder from this process answers with its local object, which is used directly; a remote
      // binder is wrapped in a WearableListenerProxy instead.
      IInterface queried = iBinder.queryLocalInterface(
          "com.google.android.gms.wearable.internal.IWearableListener");
      listener = queried instanceof WearableListener
          ? (WearableListener) queried
          : new WearableListenerProxy(iBinder);
    } else {
      listener = null;
    }
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int writeHead = c_2.a(parcel);

    c_2.h(parcel, 1, version);
    IInterface iInterface = listener;
    c_2.g(parcel, 2, iInterface == null ? null : iInterface.asBinder(), false);
    c_2.b(parcel, writeHead);
  }

  public WearableListenerRequest(WearableListener listener) {
    this.version = 1;
    this.listener = listener;
  }
}
