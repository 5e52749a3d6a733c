package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.view.View;

import com.privilin.hmcp.listeners.FrameCaptureCallback;
import com.privilin.hmcp.listeners.HmFrameCallback;

import org.webrtc.MeasureHelper;
import org.webrtc.RenderViewSnapshotHelper;
import org.webrtc.SurfaceViewRenderer;

/**
 * RTC 画面的 SurfaceView 渲染视图：按视频显示尺寸测量，旋转 90 度时宽高互换
 */
public class RtcSurfaceViewRenderer extends SurfaceViewRenderer implements IRenderView {
    private final MeasureHelper mMeasureHelper = new MeasureHelper(this);
    private int mRotateDegree;
    private boolean mStretching;
    private boolean mLastFrameCallBack;
    private HmFrameCallback mFrameCallback;

    public RtcSurfaceViewRenderer(Context context) {
        super(context);
    }

    /**
     * @param enable 是否允许对本视图截图（取最后一帧画面）
     */
    public void setLastFrameCallBack(boolean enable) {
        mLastFrameCallBack = enable;
    }

    @Override
    public void takeSnapshot(FrameCaptureCallback frameCaptureCallback) {
        if (!mLastFrameCallBack) {
            frameCaptureCallback.onFrameCaptured(null);
            return;
        }
        RenderViewSnapshotHelper.snapshotSurfaceView(this, 1f, (bitmap, errorCode) -> frameCaptureCallback.onFrameCaptured(bitmap));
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
        mRotateDegree = videoRotation;
        mMeasureHelper.setVideoRotation(videoRotation);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mStretching) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mRotateDegree == 90) {
            setMeasuredDimension(mMeasureHelper.getMeasuredHeight(), mMeasureHelper.getMeasuredWidth());
        } else {
            setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
        }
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
