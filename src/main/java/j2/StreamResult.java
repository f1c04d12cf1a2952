/*
 * Pairs a Status with an optional file descriptor and lends it out as an InputStream: c() wraps
 * the descriptor once and returns that same stream on later calls, and a() closes the stream or
 * the bare descriptor, then drops both references.
 */
package j2;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.io.InputStream;

public final class StreamResult implements i2.f_2.c_2 {

  private final Status status;
  private volatile boolean released; // non-final
  private volatile ParcelFileDescriptor descriptor; // non-final
  private volatile InputStream stream; // non-final

  public StreamResult(Status status, ParcelFileDescriptor descriptor) {
    this.released = false;
    this.status = status;
    this.descriptor = descriptor;
  }

  @Override
  public final void a() {
    if (descriptor == null) {
      return;
    }
    if (!released) {
      try {
        // Closing the stream alone suffices when one exists, because an AutoCloseInputStream
        // closes its descriptor along with it.
        InputStream inputStream = stream;
        if (inputStream != null) {
          inputStream.close();
        } else {
          descriptor.close();
        }
        // If close throws IOException, these assignments are skipped, so the result stays
        // unreleased and a() can be tried again.
        released = true;
        // With the descriptor nulled, a later a() returns at the first check.
        descriptor = null;
        stream = null;
      } catch (IOException ignored) {
      }
    } else {
      throw new IllegalStateException("releasing an already released result.");
    }
  }

  @Override
  public final InputStream c() {
    if (released) {
      throw new IllegalStateException(
          "Cannot access the input stream after release().");
    }
    if (descriptor == null) {
      return null;
    }
    if (stream == null) {
      stream = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
    }
    return stream;
  }

  @Override
  public final Status q() {
    return status;
  }
}
