/*
 * Rebuilds a ConnectionInfo from a parcel by walking its fields until dataPosition reaches end,
 * keeping field 2 as the status code and field 3 as a ChannelInfo read through its CREATOR; any
 * other field number goes to s.
 */
package j2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionInfoCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = u1.b_2.t(parcel);

    // These defaults stand when a field is absent: status code 0 and a null ChannelInfo.
    int statusCode = 0;
    ChannelInfo remoteNodeId = null;
    while (parcel.dataPosition() < end) {
      int header = u1.b_2.n(parcel);
      switch (u1.b_2.k(header)) {
        case 2:
          statusCode = u1.b_2.p(parcel, header);
          break;
        case 3:
          remoteNodeId = (ChannelInfo) u1.b_2.d(parcel, header, ChannelInfo.CREATOR);
          break;
        default:
          u1.b_2.s(parcel, header);
      }
    }
    u1.b_2.j(parcel, end);

    return new ConnectionInfo(statusCode, remoteNodeId);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ConnectionInfo[size];
  }
}
