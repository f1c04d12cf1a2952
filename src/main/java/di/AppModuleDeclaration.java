package di;

import java.util.Collections;

import common.SettingsProvider;

import environment.AppInitializer;
import environment.FeatureFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;

/**
 * The app module: one FeatureFlags, one AppInitializer and one SettingsProvider, looked up by
 * class. This is what Kotlin's module { single { ... } } builds; single is a reified inline
 * function, so the definitions are made here as it would make them.
 */
public final class AppModuleDeclaration extends Lambda<Unit> implements Function1<Module, Unit> {

    public AppModuleDeclaration() {
        super(1);
    }

    @Override
    public Unit invoke(Module module) {
        single(module, FeatureFlags.class, (scope, parameters) -> new FeatureFlags(ModuleExtKt.androidContext(scope)));
        single(module, AppInitializer.class, (scope, parameters) -> new AppInitializer());
        single(module, SettingsProvider.class, (scope, parameters) -> new SettingsProvider(ModuleExtKt.androidContext(scope)));
        return Unit.INSTANCE;
    }

    private static <T> void single(Module module, Class<T> type, Function2<Scope, ParametersHolder, T> definition) {
        BeanDefinition<T> beanDefinition = new BeanDefinition<>(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(type),
                null,
                definition,
                Kind.Singleton,
                Collections.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory<>(beanDefinition));
    }
}
