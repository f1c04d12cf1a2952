/*
 * Finds the settings screen's views once in the constructor. setViewModel then copies the view
 * model's three values into the switch rows and attaches listeners that write each row's checked
 * state back. The listeners read the viewModel field when they fire, so after setViewModel(null)
 * they stay attached but write nothing. DataBinderMapperImpl creates it through bind.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import jp.branera.product.customphotowatch.R;
import jp.branera.product.customphotowatch.presentation.view.PreferenceSwitchView;

import viewmodel.SettingsViewModel;

/**
 * Binding of layout activity_settings, written by hand in the shape the data-binding compiler
 * gives: the views by id and the variable viewModel, whose three switches are bound two-way to
 * the PreferenceSwitchView rows.
 */
public class SettingsBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final View licenseButton;
    public final View documentationButton;
    private final PreferenceSwitchView crashReportSwitch;
    private final PreferenceSwitchView analyticsSwitch;
    private final PreferenceSwitchView filterSwitch;

    private SettingsViewModel viewModel;

    protected SettingsBinding(View root) {
        // No binding component and no tracked observable fields, so values reach the rows only
        // through setViewModel and come back only through the listeners.
        super(null, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.licenseButton = root.findViewById(R.id.license_button);
        this.documentationButton = root.findViewById(R.id.documentation_button);
        // The three rows must exist in activity_settings under these ids; a null here makes
        // setViewModel throw on its first setSwitchState call.
        this.crashReportSwitch = root.findViewById(R.id.crash_report_switch);
        this.analyticsSwitch = root.findViewById(R.id.analytics_switch);
        this.filterSwitch = root.findViewById(R.id.filter_switch);
    }

    public static SettingsBinding bind(View view) {
        return new SettingsBinding(view);
    }

    /**
     * The rows take the view model's values first; then each row's listener writes the row's
     * state back (app:switchState="@={viewModel.…}").
     */
    public void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        // All three rows get their values before any new listener is attached, so this initial
        // push does not pass through the listeners set below.
        crashReportSwitch.setSwitchState(viewModel.isCrashReportEnabled());
        analyticsSwitch.setSwitchState(viewModel.isAnalyticsEnabled());
        filterSwitch.setSwitchState(viewModel.isFilterEnabled());

        // Each listener is replaced on every setViewModel call, so a row holds only one listener
        // even when the view model changes.
        crashReportSwitch.setListener(new InverseBindingListener() {
            @Override
            public void onChange() {
                // This reads the field rather than capturing the parameter, so a later
                // setViewModel call redirects the write-back without attaching new listeners.
                SettingsViewModel current = SettingsBinding.this.viewModel;
                if (current != null) {
                    current.setCrashReportEnabled(crashReportSwitch.isSwitchChecked());
                }
            }
        });
        analyticsSwitch.setListener(new InverseBindingListener() {
            @Override
            public void onChange() {
                SettingsViewModel current = SettingsBinding.this.viewModel;
                if (current != null) {
                    current.setAnalyticsEnabled(analyticsSwitch.isSwitchChecked());
                }
            }
        });
        filterSwitch.setListener(new InverseBindingListener() {
            @Override
            public void onChange() {
                SettingsViewModel current = SettingsBinding.this.viewModel;
                if (current != null) {
                    current.setFilterEnabled(filterSwitch.isSwitchChecked());
                }
            }
        });
    }
}
