// Stand-in for androidx.viewbinding:viewbinding (not served by Maven Central): the interface every
// generated binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
