package com.privilin.hmcp.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 接入方使用的播放视图。
 */
public class HmcpVideoView extends AbsIjkVideoView {

    public HmcpVideoView(Context context) {
        super(context);
        initManager();
    }

    public HmcpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initManager();
    }
}
