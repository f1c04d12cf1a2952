/*
 * Stand-in for android.support.wearable.phone.PhoneDeviceType (old Wear support library): the kind of
 * phone the watch is paired with. The paired phone here is the phone node of the in-process data
 * layer (com.google.android.gms.wearable.WearNetwork), an Android phone; with no phone node the type is unknown.
 */
package android.support.wearable.phone;

import android.content.Context;

import com.google.android.gms.wearable.WearNetwork;

public final class PhoneDeviceType {

    private static final int DEVICE_TYPE_ERROR_UNKNOWN = 0;
    private static final int DEVICE_TYPE_ANDROID = 1;

    private PhoneDeviceType() {
    }

    public static int getPhoneDeviceType(Context context) {
        return WearNetwork.isPhoneConnected(context) ? DEVICE_TYPE_ANDROID : DEVICE_TYPE_ERROR_UNKNOWN;
    }
}
