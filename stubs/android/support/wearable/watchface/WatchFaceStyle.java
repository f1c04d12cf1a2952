/*
 * Stand-in for android.support.wearable.watchface.WatchFaceStyle (old Wear support library): how the
 * system UI should sit over a watch face; built with its Builder.
 */
package android.support.wearable.watchface;

import android.app.Service;

public final class WatchFaceStyle {

    private WatchFaceStyle() {
    }

    public static final class Builder {

        public Builder(Service service) {
        }

        /** A combination of the real class's PROTECT_* flags (status bar 1, hotword 2, whole screen 4). */
        public Builder setViewProtectionMode(int viewProtectionMode) {
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle();
        }
    }
}
