// Stand-in for BackgroundLibrary (com.github.JavaNoober.BackgroundLibrary, not served by Maven
// Central): a EditText whose background the layouts or the code set.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BLEditText extends EditText {

    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
