/*
 * Rebuilds a ValueParcel by walking fields until dataPosition reaches end, keeping field 2 as the
 * value and passing other field numbers to s; the value stays 0 if field 2 is absent.
 */
package j2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ValueParcelCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = u1.b_2.t(parcel);

    int value = 0;
    while (parcel.dataPosition() < end) {
      int header = u1.b_2.n(parcel);
      switch (u1.b_2.k(header)) {
        case 2:
          value = u1.b_2.p(parcel, header);
          break;
        default:
          u1.b_2.s(parcel, header);
      }
    }
    u1.b_2.j(parcel, end);

    return new ValueParcel(value);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ValueParcel[size];
  }
}
