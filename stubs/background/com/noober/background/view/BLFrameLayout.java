// Stand-in for BackgroundLibrary (com.github.JavaNoober.BackgroundLibrary, not served by Maven
// Central): a FrameLayout whose background the layouts or the code set.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BLFrameLayout extends FrameLayout {

    public BLFrameLayout(Context context) {
        super(context);
    }

    public BLFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
