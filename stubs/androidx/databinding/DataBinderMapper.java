/*
 * Stand-in for androidx.databinding.DataBinderMapper (data-binding runtime): maps a layout id to the
 * binding class for it. The app's own mapper is androidx.databinding.DataBinderMapperImpl.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    /** The binding of the layout's inflated root view, or null when the layout has none. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);
}
