package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import jp.branera.product.customphotowatch.R;

/**
 * Binding of layout textable_switch (a label and a switch in one row), written by hand in the shape
 * the data-binding compiler gives: the views by id and the layout variable {@code enabled}.
 */
public final class TextableSwitchBinding {
    private final View root;
    public final TextView label;
    public final CompoundButton switchWidget;

    private TextableSwitchBinding(View root) {
        this.root = root;
        this.label = root.findViewById(R.id.label);
        this.switchWidget = root.findViewById(R.id.switch_widget);
    }

    public static TextableSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.textable_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TextableSwitchBinding(root);
    }

    public View getRoot() {
        return root;
    }

    /** The layout's {@code android:enabled="@{enabled}"} on the label and the switch. */
    public void setEnabled(boolean enabled) {
        label.setEnabled(enabled);
        switchWidget.setEnabled(enabled);
    }
}
