/*
 * Supplies a SettingsProvider on demand. It stores a ComponentCallbacks, qualifier and parameters,
 * and each invoke asks the Koin container reached through those callbacks for a SettingsProvider.
 * Wrapped in a lazy, the lookup runs once, on first access.
 */
package jp.branera.product.customphotowatch.presentation.customize;

import android.content.ComponentCallbacks;

import common.SettingsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class SettingsInitializer extends Lambda<SettingsProvider> implements Function0<SettingsProvider> {
    final ComponentCallbacks callbacks;
    final Function0 parameters;
    final Qualifier qualifier;

    public SettingsInitializer(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final SettingsProvider invoke() {
        // Each call performs a fresh container lookup, so caching depends on the caller, for
        // example the synchronized lazy that wraps this object.
        return (SettingsProvider) ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(SettingsProvider.class), this.qualifier, this.parameters);
    }
}
