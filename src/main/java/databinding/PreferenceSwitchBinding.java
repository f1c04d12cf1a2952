package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import jp.branera.product.customphotowatch.R;

/**
 * Binding of layout preference_switch (a title, a description and a switch in one clickable row),
 * written by hand in the shape the view-binding compiler gives: the views by id.
 */
public final class PreferenceSwitchBinding {
    private final View root;
    public final CompoundButton switchWidget;
    public final TextView prefDescription;
    public final TextView title;

    private PreferenceSwitchBinding(View root) {
        this.root = root;
        this.switchWidget = root.findViewById(R.id.switch_widget);
        this.prefDescription = root.findViewById(R.id.pref_description);
        this.title = root.findViewById(R.id.title);
    }

    public static PreferenceSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.preference_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PreferenceSwitchBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
