package common;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A full-screen ad shown between two steps; {@code onDone} runs once the user is back, or at once
 * when there is no ad to show.
 */
public interface AdMobInterstitial {
    void show(Activity activity, Function0<Unit> onDone);
}
