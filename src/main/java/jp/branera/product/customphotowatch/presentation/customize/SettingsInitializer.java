package jp.branera.product.customphotowatch.presentation.customize;

import android.content.ComponentCallbacks;

import common.SettingsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Lazily produces the SettingsProvider for a component. The qualifier and parameters given at
 * construction are passed through unchanged.
 */
public final class SettingsInitializer extends Lambda implements Function0<SettingsProvider> {
    final ComponentCallbacks callbacks;
    final Function0 parameters;
    final gb.a_2 qualifier;

    public SettingsInitializer(ComponentCallbacks componentCallbacks, gb.a_2 qualifier, Function0 function0) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

    @Override
    public final SettingsProvider invoke() {
        // Looks up SettingsProvider by its Kotlin class. The activity passes null for both the
        // qualifier and the parameters.
        return ua.a_2.a(this.callbacks).e(Reflection.getOrCreateKotlinClass(SettingsProvider.class), this.qualifier, this.parameters);
    }
}
