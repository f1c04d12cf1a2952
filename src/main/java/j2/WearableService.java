/*
 * Binder interface to the wearable service with eight operations, each taking a WearableCallbacks
 * through which the service answers; WearableServiceProxy implements it by writing the callbacks
 * and then the arguments into a parcel under one transaction code per method.
 */
package j2;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.wearable.Asset;

public interface WearableService extends IInterface {

  void getLocalNode(WearableCallbacks listener) throws RemoteException;

  void putDataItem(WearableCallbacks listener,
      DataItemParcel putDataRequest) throws RemoteException;

  void addListener(WearableCallbacks callbacks, i2.t_2 request)
      throws RemoteException;

  void sendMessage(
      WearableCallbacks listener, String nodeId, int messageId) throws RemoteException;

  void addWearableListener(
      WearableCallbacks listener, WearableListenerRequest request) throws RemoteException;

  void removeAllListeners(WearableCallbacks callbacks) throws RemoteException;

  void putAsset(WearableCallbacks callbacks, Asset asset) throws RemoteException;

  void transferFile(WearableCallbacks listener, Uri uri, int mode) throws RemoteException;
}
