/*
 * Receives WearableListener calls on the IWearableListener binder: a() unmarshals the argument for
 * codes 1 to 9, calls the matching method a subclass implements and returns true; any other code
 * returns false.
 */
package j2;

import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;

import e2.c_2;

public abstract class WearableListenerStub extends e2.b_2 implements WearableListener {

  public WearableListenerStub() {
    super("com.google.android.gms.wearable.internal.IWearableListener");
  }

  @Override
  protected final boolean a(
      int code, Parcel parcel, Parcel reply, int flags) {
    // Unlike WearableCallbacksStub, nothing is written to the reply here; handled codes just
    // return true.
    switch (code) {
      case 1:
        onDataChanged((DataHolder) c_2.a(parcel, DataHolder.CREATOR));
        return true;
      case 2:
        onConnectedNodes((NodeInfo) c_2.a(parcel, NodeInfo.CREATOR));
        return true;
      case 3:
        onMessageReceived((DataEvent) c_2.a(parcel, DataEvent.CREATOR));
        return true;
      case 4:
        onMessageSent((DataEvent) c_2.a(parcel, DataEvent.CREATOR));
        return true;
      // Code 5 carries a list rather than one object, read with createTypedArrayList to mirror the
      // proxy's writeTypedList, so each element is built by DataEvent.CREATOR.
      case 5:
        onNodesChanged(
            parcel.createTypedArrayList(DataEvent.CREATOR));
        return true;
      case 6:
        onCapabilityChanged((CapabilityChangeEvent) c_2.a(parcel, CapabilityChangeEvent.CREATOR));
        return true;
      case 7:
        onPeerConnected((PeerConnectionEvent) c_2.a(parcel, PeerConnectionEvent.CREATOR));
        return true;
      case 8:
        onConnectionInfo((ChannelInfo) c_2.a(parcel, ChannelInfo.CREATOR));
        return true;
      case 9:
        onEntityUpdate((EntityUpdateParcel) c_2.a(parcel, EntityUpdateParcel.CREATOR));
        return true;
      default:
        return false;
    }
  }
}
