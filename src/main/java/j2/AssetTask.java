/*
 * Opens an asset through the wearable service: m hands this task and the stored asset to
 * WearableServiceClient.openAsset, and d turns a bare Status into a StreamResult with no
 * descriptor, so that result's c() returns null.
 */
package j2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Asset;

final class AssetTask extends WearableTask {

  private final Asset asset;

  AssetTask(
      WearableClient wearableClient, q1.e_2 apiClient, Asset asset) {
    super(apiClient);
    this.asset = asset;
  }

  @Override
  protected final q1.i_2 d(Status status) {
    return new StreamResult(status, null);
  }

  @Override
  protected final void m(q1.a_2.b_2 client) throws RemoteException {
    ((WearableServiceClient) client).openAsset(this, asset);
  }
}
