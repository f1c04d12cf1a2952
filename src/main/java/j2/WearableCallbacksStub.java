/*
 * Receives calls on the IWearableCallbacks binder interface and turns each into a typed callback:
 * a() maps a transaction code to one handler, unmarshals its single argument with the matching
 * CREATOR through c_2.a, and calls the handler a subclass provides. Codes 2 to 30 are handled
 * except 21, 24 and 25; any other code returns false. After a handler returns, the reply gets a
 * no-exception header and a() returns true.
 */
package j2;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import e2.c_2;

public abstract class WearableCallbacksStub extends e2.b_2 implements WearableCallbacks {

  public WearableCallbacksStub() {
    super("com.google.android.gms.wearable.internal.IWearableCallbacks");
  }

  @Override
  protected final boolean a(int code, Parcel parcel, Parcel reply, int flags) {
    switch (code) {
      case 2:
        onChannelEvent((ChannelEvent) c_2.a(parcel, ChannelEvent.CREATOR));
        break;
      case 3:
        onCapabilityInfo((CapabilityInfo) c_2.a(parcel, CapabilityInfo.CREATOR));
        break;
      case 4:
        onDataItemEvent((DataItemEvent) c_2.a(parcel, DataItemEvent.CREATOR));
        break;
      case 5:
        onDataHolder((DataHolder) c_2.a(parcel, DataHolder.CREATOR));
        break;
      case 6:
        onMessageEvent((MessageEvent) c_2.a(parcel, MessageEvent.CREATOR));
        break;
      case 7:
        onIntPairParcel((IntPairParcel) c_2.a(parcel, IntPairParcel.CREATOR));
        break;
      case 8:
        onPeerEvent((PeerEvent) c_2.a(parcel, PeerEvent.CREATOR));
        break;
      case 9:
        onConnectedNodesEvent((ConnectedNodesEvent) c_2.a(parcel, ConnectedNodesEvent.CREATOR));
        break;
      case 10:
        onNodeEvent((NodeEvent) c_2.a(parcel, NodeEvent.CREATOR));
        break;
      case 11:
        onStatus((Status) c_2.a(parcel, Status.CREATOR));
        break;
      case 12:
        onStatusEvent((StatusEvent) c_2.a(parcel, StatusEvent.CREATOR));
        break;
      case 13:
        onAssetEvent((AssetEvent) c_2.a(parcel, AssetEvent.CREATOR));
        break;
      case 14:
        onChannelRequest((ChannelRequest) c_2.a(parcel, ChannelRequest.CREATOR));
        break;
      // Codes 15 and 16 carry the same ChunkEvent type and differ only in which handler receives
      // it.
      case 15:
        onChunkReceived((ChunkEvent) c_2.a(parcel, ChunkEvent.CREATOR));
        break;
      case 16:
        onChunkSent((ChunkEvent) c_2.a(parcel, ChunkEvent.CREATOR));
        break;
      case 17:
        onDescriptorParcel((DescriptorParcel) c_2.a(parcel, DescriptorParcel.CREATOR));
        break;
      case 18:
        onDescriptorPayload((DescriptorPayload) c_2.a(parcel, DescriptorPayload.CREATOR));
        break;
      case 19:
        onItemRequest((ItemRequest) c_2.a(parcel, ItemRequest.CREATOR));
        break;
      case 20:
        onReadRequest((ReadRequest) c_2.a(parcel, ReadRequest.CREATOR));
        break;
      // Code 22 delivers a ConnectionInfo, built by ConnectionInfoCreator from a status code and a
      // ChannelInfo.
      case 22:
        onConnectionInfo((ConnectionInfo) c_2.a(parcel, ConnectionInfo.CREATOR));
        break;
      case 23:
        onResultMessage((ResultMessage) c_2.a(parcel, ResultMessage.CREATOR));
        break;
      case 26:
        onResultCodeParcel((ResultCodeParcel) c_2.a(parcel, ResultCodeParcel.CREATOR));
        break;
      case 27:
        onValueParcel((ValueParcel) c_2.a(parcel, ValueParcel.CREATOR));
        break;
      case 28:
        onSyncEvent((SyncEvent) c_2.a(parcel, SyncEvent.CREATOR));
        break;
      case 29:
        onTransferEvent((TransferEvent) c_2.a(parcel, TransferEvent.CREATOR));
        break;
      case 30:
        onReadEvent((ReadEvent) c_2.a(parcel, ReadEvent.CREATOR));
        break;
      default:
        return false;
    }
    // Reached only after the handler returns, so a handler that throws skips it; unknown codes
    // leave from the default branch first and their reply stays empty.
    reply.writeNoException();
    return true;
  }
}
