/*
 * Holds a Status and an i2.j_2 value fixed at construction; q() returns the status and b() the
 * data.
 */
package j2;

import com.google.android.gms.common.api.Status;

public final class WearableResult implements i2.f_2.a_2 {

  private final Status status;
  private final i2.j_2 data;

  public WearableResult(Status status, i2.j_2 data) {
    this.status = status;
    this.data = data;
  }

  @Override
  public final i2.j_2 b() {
    return data;
  }

  @Override
  public final Status q() {
    return status;
  }
}
