/*
 * Reverses DescriptorParcel.writeToParcel: loops over fields until dataPosition reaches end,
 * taking field 2 as the status code and field 3 as a ParcelFileDescriptor through its CREATOR,
 * then builds a DescriptorParcel.
 */
package j2;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class DescriptorParcelCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = u1.b_2.t(parcel);

    ParcelFileDescriptor descriptor = null;
    int statusCode = 0;
    while (parcel.dataPosition() < end) {
      int header = u1.b_2.n(parcel);
      // Case labels must match the field numbers the writer uses; a field number with no case is
      // passed to s, and an absent field leaves 0 or null.
      switch (u1.b_2.k(header)) {
        case 2:
          statusCode = u1.b_2.p(parcel, header);
          break;
        case 3:
          descriptor = (ParcelFileDescriptor) u1.b_2.d(parcel, header, ParcelFileDescriptor.CREATOR);
          break;
        default:
          u1.b_2.s(parcel, header);
      }
    }
    u1.b_2.j(parcel, end);

    return new DescriptorParcel(statusCode, descriptor);
  }

  @Override
  public final Object[] newArray(int size) {
    return new DescriptorParcel[size];
  }
}
