/*
 * Abstract layer that passes each constructor straight to the base view and adds one public
 * operation constant.
 */
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.util.AttributeSet;

public abstract class HmcpVideoViewImplExtension extends HmcpVideoViewImplBase {

    private static final String TAG = HmcpVideoViewImplExtension.class.getSimpleName();

    /**
     * Public code 0x38; nothing in this class reads it.
     */
    public final static int OPERATION_GAME_EXIT = 0x38;

    public HmcpVideoViewImplExtension(Context context, String streamType) {
        super(context, streamType);
    }

    public HmcpVideoViewImplExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmcpVideoViewImplExtension(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
