// Stand-in for BackgroundLibrary (com.github.JavaNoober.BackgroundLibrary, not served by Maven
// Central): a TextView whose background the layouts or the code set.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BLTextView extends TextView {

    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
