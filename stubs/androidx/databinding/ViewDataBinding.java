/*
 * Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime, not served here): the base
 * of the project's hand-written binding classes; holds the bound layout's root view.
 */
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {

    private final View root;

    /** The constructor generated bindings call; the binding component and field count are not used. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** The project's bindings observe no LiveData, so they need no owner. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }
}
