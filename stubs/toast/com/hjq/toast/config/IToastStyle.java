// Stand-in for Toaster (com.github.getActivity:Toaster, not served by Maven Central): the look a
// toast is shown in.
package com.hjq.toast.config;

import android.content.Context;
import android.widget.TextView;

public interface IToastStyle {

    /** The view the toast shows; Toaster puts the text in it. */
    TextView createView(Context context);
}
