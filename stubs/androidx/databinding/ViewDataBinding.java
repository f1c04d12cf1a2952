/*
 * Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime, not served here): the base
 * of the project's hand-written binding classes.
 */
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {

    /** The constructor generated bindings call; none of its arguments is used. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    }

    /** The project's bindings observe no LiveData, so they need no owner. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }
}
