package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

import jp.branera.product.customphotowatch.R;

/**
 * Binding of layout activity_sync, written by hand in the shape the data-binding compiler gives:
 * the views by id.
 */
public class SyncBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final AdView adContainer;
    public final View interstitialButton;

    protected SyncBinding(View root) {
        super(null, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.adContainer = root.findViewById(R.id.ad_container);
        this.interstitialButton = root.findViewById(R.id.interstitial_button);
    }

    public static SyncBinding bind(View view) {
        return new SyncBinding(view);
    }
}
