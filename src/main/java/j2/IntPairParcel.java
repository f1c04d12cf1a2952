/*
 * Writes two ints to a parcel as fields 2 and 3 between c_2.a and c_2.b; IntPairParcelCreator
 * rebuilds it, and WearableCallbacksStub receives it under transaction code 7.
 */
package j2;

import android.os.Parcel;
import android.os.Parcelable;

import u1.c_2;

public final class IntPairParcel extends u1.a_2 {

  public static final Parcelable.Creator<IntPairParcel> CREATOR
      = new IntPairParcelCreator();
  public final int first;
  public final int second;

  public IntPairParcel(int first, int second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = c_2.a(parcel);

    c_2.h(parcel, 2, first);
    c_2.h(parcel, 3, second);

    c_2.b(parcel, start);
  }
}
