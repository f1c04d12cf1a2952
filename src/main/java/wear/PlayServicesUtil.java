package wear;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether Google Play services on this device can serve the data layer.
 */
public final class PlayServicesUtil {

    private PlayServicesUtil() {
    }

    public static boolean isVersionSatisfied(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }
}
