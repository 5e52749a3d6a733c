package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.view.View;

import com.privilin.hmcp.listeners.HmFrameCallback;

import org.webrtc.MeasureHelper;
import org.webrtc.TextureViewRenderer;

/**
 * RTC 画面的 TextureView 渲染视图：按视频显示尺寸测量，旋转时整个视图转动（画面可用 getBitmap 截取）
 */
public class RtcTextureViewRenderer extends TextureViewRenderer implements IRenderView {
    private final MeasureHelper mMeasureHelper = new MeasureHelper(this);
    private boolean mStretching;
    private HmFrameCallback mFrameCallback;

    public RtcTextureViewRenderer(Context context) {
        super(context);
    }

    @Override
    public void setVideoSize(int width, int height) {
        if (width > 0 && height > 0) {
            mMeasureHelper.setVideoSize(width, height);
            requestLayout();
        }
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        setStretching(aspectRatio == AR_STRETCH);
    }

    @Override
    public void setStretching(boolean isStretching) {
        mStretching = isStretching;
        requestLayout();
    }

    @Override
    public void setVideoRotation(int videoRotation) {
        setRotation(videoRotation);
        requestLayout();
    }

    /**
     * 视图转 90/270 度时按互换后的可用宽高测量，转后正好放进父视图
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean swap = getRotation() == 90 || getRotation() == 270;
        int widthSpec = swap ? heightMeasureSpec : widthMeasureSpec;
        int heightSpec = swap ? widthMeasureSpec : heightMeasureSpec;
        if (mStretching) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        mMeasureHelper.doMeasure(widthSpec, heightSpec);
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setFrameProxy(HmFrameCallback frameCallback) {
        mFrameCallback = frameCallback;
    }

    @Override
    public boolean enablePandaMode(boolean enable) {
        setEglMonochromeOff(!enable);
        return true;
    }
}
