/*
 * Wraps one int written to a parcel as field 2; ValueParcelCreator reads it back and
 * WearableCallbacksStub receives it under transaction code 27.
 */
package j2;

import android.os.Parcel;
import android.os.Parcelable;

import u1.c_2;

public final class ValueParcel extends u1.a_2 {

  public static final Parcelable.Creator<ValueParcel> CREATOR
      = new ValueParcelCreator();
  public final int value;

  public ValueParcel(int value) {
    this.value = value;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = c_2.a(parcel);
    c_2.h(parcel, 2, value);
    c_2.b(parcel, start);
  }
}
