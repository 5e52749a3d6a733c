package com.privilin.hmcp.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 接入方使用的播放视图。
 */
public class HmcpVideoView extends HmcpVideoViewImpl {

    public HmcpVideoView(Context context) {
        super(context, "WEBRTC");
    }

    public HmcpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
