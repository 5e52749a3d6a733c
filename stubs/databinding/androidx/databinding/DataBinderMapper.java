// Stand-in for androidx.databinding (not served by Maven Central): maps a layout to the binding
// class generated for it. The app's mapper is androidx.databinding.DataBinderMapperImpl, as the
// data-binding compiler names it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    /** The binding of view, the root of layoutId, or null when layoutId has no binding. */
    public abstract ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId);
}
