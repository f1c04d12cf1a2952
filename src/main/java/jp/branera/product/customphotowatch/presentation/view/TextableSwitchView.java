/*
 * Shows a text label next to a switch whose checked and enabled state are exposed through static
 * methods for data binding, each of which forwards to an instance method. The constructor reads
 * the label attribute first, and only then inflates the binding and copies the label and enabled
 * flag into it. A click anywhere on the root calls toggle, which flips the switch and notifies the
 * InverseBindingListener. While the view is disabled, setChecked leaves the switch unchanged.
 */
package jp.branera.product.customphotowatch.presentation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.InverseBindingListener;

import jp.branera.product.customphotowatch.R;

import databinding.TextableSwitchBinding;

import logging.Logger;

public class TextableSwitchView extends RelativeLayout {

    public TextableSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextableSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters because initBinding copies label into the view. If it ran first, the label
        // text would still be null.
        readAttributes(attrs);
        initBinding(LayoutInflater.from(context));
    }

    private TextableSwitchBinding binding;
    private InverseBindingListener listener;
    private String label;
    /**
     * This initializer runs right after super() and before the constructor body, so enabled is
     * already true when initBinding reads it.
     */
    private boolean enabled = true;

    private void initBinding(LayoutInflater inflater) {
        binding = TextableSwitchBinding.inflate(inflater, this, true);
        binding.setEnabled(enabled);
        binding.label.setText(label);
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextableSwitchView);
            // Without attrs, or without the label attribute, label stays null.
            label = a.getString(R.styleable.TextableSwitchView_label);
            a.recycle();
        }
    }

    public static boolean isChecked(TextableSwitchView view) {
        return view.isChecked();
    }

    public static void setEnabledState(TextableSwitchView view, boolean enabled) {
        view.setSwitchEnabled(enabled);
    }

    /**
     * Toggling only on a mismatch means that writing back the value the listener just reported
     * (for example true when the switch is already true) causes no flip and no extra notification.
     */
    public static void setCheckedIfChanged(TextableSwitchView view, boolean checked) {
        if (view.isChecked() != checked) {
            view.toggle();
        }
    }

    public static void setListenerOf(TextableSwitchView view, InverseBindingListener listener) {
        view.setListener(listener);
    }

    public void setSwitchEnabled(boolean enabled) {
        this.enabled = enabled;
        binding.setEnabled(enabled);
    }

    public boolean isChecked() {
        return binding.switchWidget.isChecked();
    }

    /**
     * The new state is computed as the inverse of the current one. For example, an unchecked
     * switch gives true, which is logged, applied, reported to the listener and returned.
     */
    public boolean toggle() {
        final boolean checked = !isChecked();
        Logger.log("switch state was changed to %s", checked);
        setChecked(checked);
        if (listener != null) listener.onChange();
        return checked;
    }

    /**
     * This returns before touching the switch whenever setSwitchEnabled(false) has been called.
     */
    void setChecked(boolean checked) {
        if (!enabled) return;
        binding.switchWidget.setChecked(checked);
        if (listener != null) listener.onChange();
    }

    public void setListener(InverseBindingListener listener) {
        // Unlike PreferenceSwitchView, registering a listener fires no onChange.
        this.listener = listener;
    }

}
