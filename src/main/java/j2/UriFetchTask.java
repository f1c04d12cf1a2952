/*
 * Calls WearableService.transferFile for a stored uri and mode: m casts the client to
 * WearableServiceClient, takes its C() as the service and passes a WearableTaskCallback wrapping
 * this task; d builds the result for a bare Status through DataHolder.r and i2.l_2.
 */
package j2;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

final class UriFetchTask extends WearableTask {

  private final Uri uri;
  private final int mode;

  UriFetchTask(
      WearableClient wearableClient, q1.e_2 apiClient, Uri uri, int mode) {
    super(apiClient);
    this.uri = uri;
    this.mode = mode;
  }

  @Override
  protected final q1.i_2 d(Status status) {
    return new i2.l_2(DataHolder.r(status.s()));
  }

  @Override
  protected final void m(q1.a_2.b_2 client) throws RemoteException {
    ((WearableService) ((WearableServiceClient) client).C()).transferFile(
        new WearableTaskCallback(this), uri, mode);
  }
}
