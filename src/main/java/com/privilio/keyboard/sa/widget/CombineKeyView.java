package com.privilio.keyboard.sa.widget;

import android.content.Context;

/**
 * 组合键
 */
public class CombineKeyView extends KeyView {
    public CombineKeyView(Context context) {
        super(context);
    }
}
