/*
 * Sends WearableListener events over a binder: each method takes a fresh Parcel from a(), writes
 * its one argument, and hands it with a fixed code to send, which calls b and drops any
 * RemoteException. Codes 1 to 9 follow the interface's declaration order and must match the case
 * labels in WearableListenerStub.
 */
package j2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;

import java.util.List;

import e2.c_2;

public final class WearableListenerProxy extends e2.a_2 implements WearableListener {

  WearableListenerProxy(IBinder iBinder) {
    // The descriptor string is the same one WearableListenerStub and WearableListenerRequest use
    // for this interface.
    super(iBinder, "com.google.android.gms.wearable.internal.IWearableListener");
  }

  @Override
  public final void onDataChanged(DataHolder dataHolder) {
    Parcel parcel = a();
    c_2.c(parcel, dataHolder);
    send(1, parcel);
  }

  @Override
  public final void onConnectedNodes(NodeInfo nodeInfo) {
    Parcel parcel = a();
    c_2.c(parcel, nodeInfo);
    send(2, parcel);
  }

  @Override
  public final void onMessageReceived(DataEvent dataEvent) {
    Parcel parcel = a();
    c_2.c(parcel, dataEvent);
    send(3, parcel);
  }

  @Override
  public final void onMessageSent(DataEvent dataEvent) {
    Parcel parcel = a();
    c_2.c(parcel, dataEvent);
    send(4, parcel);
  }

  @Override
  public final void onNodesChanged(List list) {
    Parcel parcel = a();
    // The list is written with writeTypedList rather than c_2.c; the stub reads code 5 back with
    // createTypedArrayList over DataEvent.CREATOR, so each element must be a DataEvent.
    parcel.writeTypedList(list);
    send(5, parcel);
  }

  @Override
  public final void onCapabilityChanged(CapabilityChangeEvent capabilityChangeEvent) {
    Parcel parcel = a();
    c_2.c(parcel, capabilityChangeEvent);
    send(6, parcel);
  }

  @Override
  public final void onPeerConnected(PeerConnectionEvent peerConnectionEvent) {
    Parcel parcel = a();
    c_2.c(parcel, peerConnectionEvent);
    send(7, parcel);
  }

  @Override
  public final void onConnectionInfo(ChannelInfo connectionInfo) {
    Parcel parcel = a();
    c_2.c(parcel, connectionInfo);
    send(8, parcel);
  }

  @Override
  public final void onEntityUpdate(EntityUpdateParcel entityUpdateParcelable) {
    Parcel parcel = a();
    c_2.c(parcel, entityUpdateParcelable);
    send(9, parcel);
  }

  // Listener calls carry no result, so a failed delivery is dropped.
  private void send(int code, Parcel parcel) {
    try {
      b(code, parcel);
    } catch (RemoteException ignored) {
    }
  }
}
