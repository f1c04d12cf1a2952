/*
 * Lazily yields the activity's default ViewModelProvider.Factory for ViewModelLazy. The factory is
 * read on each invoke rather than cached, so it is fetched only when the view model is first
 * resolved.
 */
package jp.branera.product.customphotowatch.presentation.capture;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda implements Function0 {
    final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public DefaultViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
