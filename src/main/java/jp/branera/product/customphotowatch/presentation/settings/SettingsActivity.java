/*
 * Shows the settings screen. onCreate inflates a data-bound layout, installs its toolbar with an
 * up arrow, and binds a SettingsViewModel taken from a ViewModelLazy built from the three provider
 * lambdas in this package. The binding field is set once in onCreate and read back for each later
 * step. The view model is created on the first getViewModel call, which onCreate makes. Two
 * buttons open a license dialog and an external documentation page.
 */
package jp.branera.product.customphotowatch.presentation.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import jp.branera.product.customphotowatch.R;
import databinding.SettingsBinding;
import dialog.LicenseDialogFragment;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import viewmodel.SettingsViewModel;

public final class SettingsActivity extends AppCompatActivity {

    /**
     * Built in the constructor but resolves the view model only on the first getValue, which
     * happens in onCreate after the activity is set up; later reads return the cached instance.
     */
    private final Lazy viewModelLazy;
    /**
     * Assigned in onCreate; each later read checks it and throws an uninitialized-property error
     * if it is still null.
     */
    private SettingsBinding binding;

    public SettingsActivity() {
        super();

        DefaultViewModelFactoryProvider factoryProducer = new DefaultViewModelFactoryProvider(this);
        // Store, factory and extras come from producers; the null given to CreationExtrasProvider
        // makes it fall back to the activity's default creation extras.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                new ViewModelStoreProvider(this),
                factoryProducer,
                new CreationExtrasProvider(null, this));
    }

    private final SettingsViewModel getViewModel() {
        return (SettingsViewModel) this.viewModelLazy.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.layout.activity_settings)");
        SettingsBinding binding = (SettingsBinding) viewDataBinding;
        this.binding = binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        setSupportActionBar(binding.toolbar);

        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewDataBinding2 = null;
        }
        // With a lifecycle owner set, observable data bound in the layout can update the views in
        // step with this activity's lifecycle.
        viewDataBinding2.setLifecycleOwner(this);

        SettingsBinding binding2 = this.binding;

        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.setViewModel(getViewModel());

        SettingsBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.licenseButton.setOnClickListener(view -> {
            LicenseDialogFragment fragment = new LicenseDialogFragment();
            // Each click creates a new dialog fragment and adds it under the same tag through the
            // support fragment manager.
            fragment.show(SettingsActivity.this.getSupportFragmentManager(), "license-dialog");
        });

        SettingsBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.documentationButton.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://app-docs.example/docs/app/customphotowatch/");
            // ACTION_VIEW with the documentation address lets the system pick an app, normally a
            // browser, to open the page.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            SettingsActivity.this.startActivity(intent);
        });
    }

}
