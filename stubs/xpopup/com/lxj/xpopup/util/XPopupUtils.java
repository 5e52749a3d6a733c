// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by Maven Central): screen
// measurements for popups.
package com.lxj.xpopup.util;

import android.content.Context;

public final class XPopupUtils {

    private XPopupUtils() {
    }

    /** Width in pixels of the app's display area. */
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
