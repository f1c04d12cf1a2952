package androidx.databinding;

import android.view.View;

import databinding.SettingsBinding;
import databinding.SyncBinding;

import jp.branera.product.customphotowatch.R;

/**
 * The app's layout-to-binding table, as the data-binding compiler would generate it: one entry
 * per data-binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.activity_settings) {
            return SettingsBinding.bind(view);
        }
        if (layoutId == R.layout.activity_sync) {
            return SyncBinding.bind(view);
        }
        return null;
    }
}
