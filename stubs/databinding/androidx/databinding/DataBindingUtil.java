// Stand-in for androidx.databinding (not served by Maven Central): binds a layout's root view
// through the app's DataBinderMapperImpl.
package androidx.databinding;

import android.view.View;

public final class DataBindingUtil {

    private static DataBinderMapper mapper;
    private static Object defaultComponent;

    private DataBindingUtil() {
    }

    public static Object getDefaultComponent() {
        return defaultComponent;
    }

    static synchronized DataBinderMapper getMapper() {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no androidx.databinding.DataBinderMapperImpl", e);
            }
        }
        return mapper;
    }
}
