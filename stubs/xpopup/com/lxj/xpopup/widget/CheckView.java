// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by Maven Central): the check mark
// of a list item; list popups hide it, as no item is marked checked.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {

    public CheckView(Context context) {
        super(context);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
