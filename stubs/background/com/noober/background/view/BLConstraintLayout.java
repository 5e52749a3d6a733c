// Stand-in for BackgroundLibrary (com.github.JavaNoober.BackgroundLibrary, not served by Maven
// Central): a ConstraintLayout whose background the layouts or the code set.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {

    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
