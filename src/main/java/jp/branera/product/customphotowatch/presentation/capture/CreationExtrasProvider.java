/*
 * Supplies the CreationExtras used when a ViewModel is created. A given provider wins when it
 * exists and returns non-null extras; otherwise the activity's default extras are used.
 */
package jp.branera.product.customphotowatch.presentation.capture;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProvider;
    final ComponentActivity activity;

    @Override
    public final CreationExtras invoke() {
        Function0 provider = this.extrasProvider;
        CreationExtras extras;
        // FrameCaptureActivity passes null here, so in that screen the activity defaults are what
        // is returned.
        if (provider != null) {
            extras = (CreationExtras) provider.invoke();
            if (extras != null) {
                return extras;
            }
        }

        extras = this.activity.getDefaultViewModelCreationExtras();
        return extras;
    }

    public CreationExtrasProvider(Function0 extrasProvider, ComponentActivity activity) {
        super(0);
        this.extrasProvider = extrasProvider;
        this.activity = activity;
    }

}
