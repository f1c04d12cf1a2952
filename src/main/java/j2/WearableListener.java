/*
 * Listener interface with nine events; WearableListenerProxy marshals each method under codes 1 to
 * 9 in declaration order, and WearableListenerStub maps those same codes back to these methods.
 */
package j2;

import android.os.IInterface;

import com.google.android.gms.common.data.DataHolder;

import java.util.List;

public interface WearableListener extends IInterface {

  void onDataChanged(DataHolder dataHolder);

  void onConnectedNodes(NodeInfo nodeInfo);

  void onMessageReceived(DataEvent dataEvent);

  void onMessageSent(DataEvent dataEvent);

  void onNodesChanged(List list);

  void onCapabilityChanged(CapabilityChangeEvent capabilityChangeEvent);

  void onPeerConnected(PeerConnectionEvent peerConnectionEvent);

  void onConnectionInfo(ChannelInfo connectionInfo);

  void onEntityUpdate(EntityUpdateParcel entityUpdateParcelable);
}
