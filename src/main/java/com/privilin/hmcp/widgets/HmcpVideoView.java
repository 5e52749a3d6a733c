package com.privilin.hmcp.widgets;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.listeners.HmcpPlayerListener;

/**
 * 接入方使用的播放视图。
 */
public class HmcpVideoView extends FrameLayout {
    private HmcpPlayerListener mListener;
    private UserInfo mUserInfo;
    private Bundle mBundle;

    public HmcpVideoView(Context context) {
        super(context);
    }

    public HmcpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHmcpPlayerListener(HmcpPlayerListener hmcpPlayerListener) {
        mListener = hmcpPlayerListener;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public void play() {
        play(mBundle);
    }

    public void play(Bundle bundle) {
        mBundle = bundle;
    }

    public void onDestroy() {
        mListener = null;
    }
}
