package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.rtc.widgets.IRenderView;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import java.util.ArrayList;
import java.util.List;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * RTMP 画面的 TextureView 渲染视图：可旋转、可截图（getBitmap）。
 * 建好的 SurfaceTexture 交给播放视图保存，重新绑定时沿用它，画面不断。
 */
public class TextureRenderView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {
    private final AbsIjkVideoView mVideoView;
    private final List<IRenderCallback> mRenderCallbacks = new ArrayList<>();
    private final ISurfaceHolder mSurfaceHolder = new ISurfaceHolder() {
        private Surface mSurface;

        /**
         * 给了 surfaceTexture 时先把它接回本视图，再让播放器画到它上面
         */
        @Override
        public void bindToMediaPlayer(IMediaPlayer mp, SurfaceTexture surfaceTexture) {
            if (surfaceTexture != null && getSurfaceTexture() != surfaceTexture) {
                setSurfaceTexture(surfaceTexture);
            }
            SurfaceTexture texture = getSurfaceTexture();
            if (texture != null) {
                Surface previous = mSurface;
                mSurface = new Surface(texture);
                mp.setSurface(mSurface);
                if (previous != null) {
                    previous.release();
                }
            }
        }

        @Override
        public IRenderView getRenderView() {
            return TextureRenderView.this;
        }
    };
    private int mVideoWidth, mVideoHeight, mVideoSarNum, mVideoSarDen;
    private int mAspectRatio = AR_ASPECT_FIT_PARENT;
    private boolean mStretching;

    public TextureRenderView(Context context, AbsIjkVideoView videoView) {
        super(context);
        mVideoView = videoView;
        setSurfaceTextureListener(this);
    }

    public ISurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mVideoView.setSurfaceTexture(surface);
        for (IRenderCallback callback : new ArrayList<>(mRenderCallbacks)) {
            callback.onSurfaceCreated(mSurfaceHolder, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        for (IRenderCallback callback : new ArrayList<>(mRenderCallbacks)) {
            callback.onSurfaceChanged(mSurfaceHolder, 0, width, height);
        }
    }

    /**
     * 返回 false：纹理由播放视图保存，不随本视图释放
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        for (IRenderCallback callback : new ArrayList<>(mRenderCallbacks)) {
            callback.onSurfaceDestroyed(mSurfaceHolder);
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        mRenderCallbacks.add(callback);
        if (getSurfaceTexture() != null) {
            callback.onSurfaceCreated(mSurfaceHolder, getWidth(), getHeight());
        }
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        mRenderCallbacks.remove(callback);
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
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

    @Override
    public void setVideoRotation(int videoRotation) {
        setRotation(videoRotation);
        requestLayout();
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
     * 熊猫（黑白）模式：整层去色后上屏
     */
    @Override
    public boolean enablePandaMode(boolean enable) {
        Paint paint = null;
        if (enable) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        setLayerPaint(paint);
        return true;
    }

    /**
     * 转 90/270 度时宽高互换后再量，转过来正好落在父视图里
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean quarterTurn = getRotation() == 90 || getRotation() == 270;
        int[] size = SurfaceRenderView.measure(quarterTurn ? heightMeasureSpec : widthMeasureSpec,
                quarterTurn ? widthMeasureSpec : heightMeasureSpec, mVideoWidth, mVideoHeight,
                mVideoSarNum, mVideoSarDen, mAspectRatio, mStretching);
        setMeasuredDimension(size[0], size[1]);
    }
}
