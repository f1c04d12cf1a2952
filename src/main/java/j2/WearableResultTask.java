/*
 * Calls getLocalNode on the wearable service, reached through the client's C(), with a
 * WearableTaskCallback wrapping this task; d builds the result for a bare Status through
 * DataHolder.r and i2.l_2.
 */
package j2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

final class WearableResultTask extends WearableTask {

  WearableResultTask(WearableClient wearableClient, q1.e_2 apiClient) {
    super(apiClient);
  }

  @Override
  protected final q1.i_2 d(Status status) {
    return new i2.l_2(DataHolder.r(status.s()));
  }

  @Override
  protected final void m(q1.a_2.b_2 client) throws RemoteException {
    ((WearableService)((WearableServiceClient) client).C()).getLocalNode(new WearableTaskCallback(this));
  }
}
