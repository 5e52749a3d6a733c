package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.rtc.widgets.IRenderView;

import java.util.ArrayList;
import java.util.List;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * RTMP 画面的 SurfaceView 渲染视图：播放器直接画到它的 SurfaceHolder 上。
 * 渲染面尺寸要等视频尺寸生效（shouldWaitForResize），旋转交给播放器的 rotate-layout。
 */
public class SurfaceRenderView extends SurfaceView implements IRenderView, SurfaceHolder.Callback {
    private final List<IRenderCallback> mRenderCallbacks = new ArrayList<>();
    private final ISurfaceHolder mSurfaceHolder = new ISurfaceHolder() {
        @Override
        public void bindToMediaPlayer(IMediaPlayer mp, SurfaceTexture surfaceTexture) {
            mp.setDisplay(getHolder());
        }

        @Override
        public IRenderView getRenderView() {
            return SurfaceRenderView.this;
        }
    };
    private boolean mSurfaceCreated;
    private int mVideoWidth, mVideoHeight, mVideoSarNum, mVideoSarDen;
    private int mAspectRatio = AR_ASPECT_FIT_PARENT;
    private boolean mStretching;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        for (IRenderCallback callback : new ArrayList<>(mRenderCallbacks)) {
            callback.onSurfaceCreated(mSurfaceHolder, 0, 0);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        for (IRenderCallback callback : new ArrayList<>(mRenderCallbacks)) {
            callback.onSurfaceChanged(mSurfaceHolder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceCreated = false;
        for (IRenderCallback callback : new ArrayList<>(mRenderCallbacks)) {
            callback.onSurfaceDestroyed(mSurfaceHolder);
        }
    }

    /**
     * 面已建好时，新加的回调立即收到 onSurfaceCreated
     */
    @Override
    public void addRenderCallback(IRenderCallback callback) {
        mRenderCallbacks.add(callback);
        if (mSurfaceCreated) {
            callback.onSurfaceCreated(mSurfaceHolder, getWidth(), getHeight());
        }
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        mRenderCallbacks.remove(callback);
    }

    @Override
    public boolean shouldWaitForResize() {
        return true;
    }

    @Override
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        mVideoSarNum = videoSarNum;
        mVideoSarDen = videoSarDen;
        requestLayout();
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void setStretching(boolean isStretching) {
        mStretching = isStretching;
        requestLayout();
    }

    /**
     * SurfaceView 不能自己旋转画面
     */
    @Override
    public void setVideoRotation(int videoRotation) {
    }

    /**
     * 画面由播放器直接上屏，没有可转发的帧
     */
    @Override
    public void setFrameProxy(HmFrameCallback frameCallback) {
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * 播放器直接画到 Surface 上，这里改不了颜色
     */
    @Override
    public boolean enablePandaMode(boolean enable) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = measure(widthMeasureSpec, heightMeasureSpec, mVideoWidth, mVideoHeight, mVideoSarNum, mVideoSarDen,
                mAspectRatio, mStretching);
        setMeasuredDimension(size[0], size[1]);
    }

    /**
     * 拉伸、铺满或视频尺寸未知时用给定的大小；否则按视频宽高比（含采样宽高比）在给定大小内
     * 适配（FILL 为放大一边铺满），WRAP_CONTENT 不超过视频本身的尺寸。
     * 例：给定 1920x1080，视频 1280x960 适配后为 1440x1080。
     */
    static int[] measure(int widthMeasureSpec, int heightMeasureSpec, int videoWidth, int videoHeight, int sarNum, int sarDen,
                         int aspectRatio, boolean stretching) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (stretching || aspectRatio == AR_MATCH_PARENT || aspectRatio == AR_STRETCH
                || videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return new int[]{width, height};
        }
        float videoAspect = videoWidth / (float) videoHeight;
        if (aspectRatio == AR_16_9_FIT_PARENT) {
            videoAspect = 16f / 9f;
        } else if (aspectRatio == AR_4_3_FIT_PARENT) {
            videoAspect = 4f / 3f;
        } else if (sarNum > 0 && sarDen > 0) {
            videoAspect = videoAspect * sarNum / sarDen;
        }
        if (aspectRatio == AR_ASPECT_WRAP_CONTENT) {
            width = Math.min(width, videoWidth);
            height = Math.min(height, videoHeight);
        }
        boolean fill = aspectRatio == AR_ASPECT_FILL_PARENT;
        if ((width / (float) height > videoAspect) != fill) {
            width = Math.round(height * videoAspect);
        } else {
            height = Math.round(width / videoAspect);
        }
        return new int[]{width, height};
    }
}
