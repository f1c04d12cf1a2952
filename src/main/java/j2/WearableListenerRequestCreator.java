/*
 * Reads field 1 as the version and field 2 as an IBinder via o, walking fields until dataPosition
 * reaches end, then passes both to the package constructor, which resolves the binder into a
 * listener; absent fields leave 0 and null.
 */
package j2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class WearableListenerRequestCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = u1.b_2.t(parcel);

    int version = 0;
    IBinder listener = null;
    while (parcel.dataPosition() < end) {
      int header = u1.b_2.n(parcel);
      switch (u1.b_2.k(header)) {
        case 1:
          version = u1.b_2.p(parcel, header);
          break;
        case 2:
          listener = u1.b_2.o(parcel, header);
          break;
        default:
          u1.b_2.s(parcel, header);
      }
    }
    u1.b_2.j(parcel, end);

    return new WearableListenerRequest(version, listener);
  }

  @Override
  public final Object[] newArray(int size) {
    return new WearableListenerRequest[size];
  }
}
