/*
 * Shows a settings row with a title, an optional description and a switch, and reports switch
 * changes to an InverseBindingListener for two-way data binding. The constructor inflates the
 * layout, reads the title, description and initial checked state from XML attributes, and then
 * pushes the text into the views. A touch that ends on the row flips the switch through
 * toggleSwitch, and setSwitchState notifies the listener, so taps and programmatic changes report
 * in the same way.
 */
package jp.branera.product.customphotowatch.presentation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.TypedArrayKt;
import androidx.databinding.InverseBindingListener;

import jp.branera.product.customphotowatch.R;

import databinding.PreferenceSwitchBinding;

public final class PreferenceSwitchView extends ConstraintLayout {

    private final PreferenceSwitchBinding binding;
    private InverseBindingListener listener;

    private String title;
    private String description;

    public PreferenceSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PreferenceSwitchBinding.inflate(LayoutInflater.from(context), this, true);

        title = "";
        description = "";

        final TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.PreferenceSwitchView,
                defStyleAttr,
                0
        );

        // The title attribute is required, and inflation fails with an exception when the layout
        // XML omits it.
        title = TypedArrayKt.getStringOrThrow(a, R.styleable.PreferenceSwitchView_title);
        String desc = a.getString(R.styleable.PreferenceSwitchView_description);
        // A missing description becomes an empty string, which updateViews treats as "hide the
        // description".
        description = desc != null ? desc : "";
        boolean checked = a.getBoolean(R.styleable.PreferenceSwitchView_checked, false);
        binding.switchWidget.setChecked(checked);

        // The TypedArray is recycled once every attribute has been read and must not be touched
        // afterwards.
        a.recycle();
        updateViews();

        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs after the toggle.
        binding.getRoot().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                toggleSwitch();
            }
            return false;
        });
        // Turning off clicks on the switch keeps it from flipping on its own, so every change goes
        // through toggleSwitch or setSwitchState and reaches the listener.
        binding.switchWidget.setClickable(false);
    }

    private void updateViews() {
        boolean empty = description.length() == 0;
        // GONE rather than INVISIBLE, so an empty description takes no space in the row.
        binding.prefDescription.setVisibility(empty ? GONE : VISIBLE);
        binding.title.setText(title);
        binding.prefDescription.setText(description);
    }

    /*
     * Public Methods
     */

    public boolean isSwitchChecked() {
        return binding.switchWidget.isChecked();
    }

    public void toggleSwitch() {
        setSwitchState(!isSwitchChecked());
    }

    public void setListener(InverseBindingListener listener) {
        this.listener = listener;
        // Firing onChange at registration lets the binding read the current switch state at once.
        if (listener != null) listener.onChange();
    }

    public void setSwitchState(boolean checked) {
        binding.switchWidget.setChecked(checked);
        // The listener is notified even when the new state equals the old one.
        if (listener != null) listener.onChange();
    }

}
