/*
 * Stand-in for android.support.wearable.watchface.WatchFaceStyle (old Wear support library): how the
 * system UI should sit over a watch face; built with its Builder.
 */
package android.support.wearable.watchface;

import android.app.Service;
import android.content.ComponentName;

public final class WatchFaceStyle {

    public static final int PROTECT_STATUS_BAR = 1;
    public static final int PROTECT_HOTWORD_INDICATOR = 2;

    private final ComponentName component;
    private final int viewProtectionMode;

    private WatchFaceStyle(ComponentName component, int viewProtectionMode) {
        this.component = component;
        this.viewProtectionMode = viewProtectionMode;
    }

    @Override
    public String toString() {
        return "WatchFaceStyle{" + component.flattenToShortString() + ", viewProtectionMode=" + viewProtectionMode + "}";
    }

    public static final class Builder {

        private final ComponentName component;
        private int viewProtectionMode;

        public Builder(Service service) {
            this.component = new ComponentName(service, service.getClass());
        }

        /** A combination of the PROTECT_* flags (the real library also has PROTECT_WHOLE_SCREEN = 4). */
        public Builder setViewProtectionMode(int viewProtectionMode) {
            if (viewProtectionMode < 0 || viewProtectionMode > 7) {
                throw new IllegalArgumentException("View protection must be a combination of PROTECT_* flags");
            }
            this.viewProtectionMode = viewProtectionMode;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(component, viewProtectionMode);
        }
    }
}
