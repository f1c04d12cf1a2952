/*
 * Client side of WearableService: every method takes a Parcel from a(), writes the callbacks first
 * with c_2.b, then its arguments in parameter order, and sends them with b under a fixed code.
 * Unlike WearableListenerProxy, a RemoteException from b reaches the caller.
 */
package j2;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.wearable.Asset;

import e2.c_2;

public final class WearableServiceProxy extends e2.a_2 implements WearableService {

  WearableServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.wearable.internal.IWearableService");
  }

  @Override
  public final void addListener(WearableCallbacks callbacks, i2.t_2 request) throws RemoteException {
    Parcel parcel = a();
    c_2.b(parcel, callbacks);
    c_2.c(parcel, request);
    // Codes in use: 6 addListener, 8 getLocalNode, 13 putAsset, 14 removeAllListeners, 16
    // putDataItem, 17 addWearableListener, 40 transferFile, 42 sendMessage; each must match the
    // code the receiving side maps to that operation.
    b(6, parcel);
  }

  @Override
  public final void addWearableListener(WearableCallbacks callbacks, WearableListenerRequest request) throws RemoteException {
    Parcel parcel = a();
    c_2.b(parcel, callbacks);
    c_2.c(parcel, request);
    b(17, parcel);
  }

  @Override
  public final void transferFile(WearableCallbacks callbacks, Uri uri, int i) throws RemoteException {
    Parcel parcel = a();
    c_2.b(parcel, callbacks);
    c_2.c(parcel, uri);
    // The mode is written raw with writeInt after the Uri, so the reading side must take the Uri
    // first and then the int.
    parcel.writeInt(i);
    b(40, parcel);
  }

  @Override
  public final void sendMessage(WearableCallbacks callbacks, String nodeId, int messageId) throws RemoteException {
    Parcel parcel = a();
    c_2.b(parcel, callbacks);
    parcel.writeString(nodeId);
    parcel.writeInt(messageId);
    b(42, parcel);
  }

  @Override
  public final void removeAllListeners(WearableCallbacks callbacks) throws RemoteException {
    Parcel parcel = a();
    c_2.b(parcel, callbacks);
    b(14, parcel);
  }

  @Override
  public final void putAsset(WearableCallbacks callbacks, Asset asset) throws RemoteException {
    Parcel parcel = a();
    c_2.b(parcel, callbacks);
    c_2.c(parcel, asset);
    b(13, parcel);
  }

  @Override
  public final void putDataItem(WearableCallbacks callbacks, DataItemParcel request) throws RemoteException {
    Parcel parcel = a();
    c_2.b(parcel, callbacks);
    c_2.c(parcel, request);
    b(16, parcel);
  }

  @Override
  public final void getLocalNode(WearableCallbacks callbacks) throws RemoteException {
    Parcel parcel = a();
    c_2.b(parcel, callbacks);
    b(8, parcel);
  }
}
