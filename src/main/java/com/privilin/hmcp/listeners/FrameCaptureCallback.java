package com.privilin.hmcp.listeners;

import android.graphics.Bitmap;

/**
 * 异步截图结果
 */
public interface FrameCaptureCallback {
    void onFrameCaptured(Bitmap bitmap);
}
