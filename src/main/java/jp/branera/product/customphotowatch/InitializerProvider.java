/*
 * Looks up the AppInitializer instance in Koin each time it is invoked. DaoApplication wraps it in
 * a lazy value, so the lookup runs once, the first time getAppInitializer is called. Koin is
 * reached through the given ComponentCallbacks, and the qualifier and parameters are passed
 * through as given; null for both asks for the plain definition.
 */
package jp.branera.product.customphotowatch;

import android.content.ComponentCallbacks;

import environment.AppInitializer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Lazily resolves the application initializer from Koin.
 */
public final class InitializerProvider extends Lambda implements Function0 {
    private final ComponentCallbacks callbacks;

    private final Qualifier qualifier;

    private final Function0 parameters;

    public InitializerProvider(ComponentCallbacks callbacks,
                               Qualifier qualifier,
                               Function0 parameters) {
        // Arity 0 marks invoke as taking no arguments.
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(callbacks)
                .get(Reflection.getOrCreateKotlinClass(AppInitializer.class), qualifier, parameters);
    }
}
