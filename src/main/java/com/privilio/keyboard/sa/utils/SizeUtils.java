package com.privilio.keyboard.sa.utils;

import android.content.res.Resources;

public class SizeUtils {
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
