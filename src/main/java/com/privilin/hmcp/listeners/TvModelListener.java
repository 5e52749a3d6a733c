package com.privilin.hmcp.listeners;

import android.widget.FrameLayout;

import com.privilin.hmcp.enums.ScreenOrientation;

public interface TvModelListener {
    void onTvRotatedChange(boolean rotated);

    IStreamModel getIStreamModel();

    ScreenOrientation onScreenOrientation();

    void onMouseRotate(boolean rotate);

    IRenderViewBase onGetRenderView();

    FrameLayout onGetSwitchOrientationTargetView();

    boolean isSupportRotate();
}
