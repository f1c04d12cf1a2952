/*
 * Same two-field layout as DescriptorParcel: status code as field 2 and file descriptor as field
 * 3, written between c_2.a and c_2.b and read back by DescriptorPayloadCreator.
 */
package j2;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import u1.c_2;

public final class DescriptorPayload extends u1.a_2 {

  public static final Parcelable.Creator<DescriptorPayload> CREATOR
      = new DescriptorPayloadCreator();
  public final int statusCode;
  public final ParcelFileDescriptor descriptor;

  public DescriptorPayload(
      int statusCode, ParcelFileDescriptor descriptor) {
    this.statusCode = statusCode;
    this.descriptor = descriptor;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = c_2.a(parcel);

    c_2.h(parcel, 2, statusCode);
    c_2.k(parcel, 3, descriptor, flags, false);

    c_2.b(parcel, start);
  }
}
