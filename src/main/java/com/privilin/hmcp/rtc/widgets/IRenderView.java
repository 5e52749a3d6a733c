package com.privilin.hmcp.rtc.widgets;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.View;

import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.IRenderViewBase;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * 播放画面的渲染视图（RTC 与 RTMP 共用）
 */
public interface IRenderView extends IRenderViewBase {

    /**
     * 设置视频的采样宽高比（像素宽高比）；方形像素的画面（RTC）无需修正
     */
    default void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
    }

    /**
     * @return 渲染面尺寸需等视频尺寸生效后才可用；画面由 RTC 直接渲染的视图无需等待
     */
    default boolean shouldWaitForResize() {
        return false;
    }

    /**
     * 渲染面的回调；渲染面归 RTC 所有、不交给播放器绑定的视图不回调
     */
    default void addRenderCallback(IRenderCallback callback) {
    }

    default void removeRenderCallback(IRenderCallback callback) {
    }

    /**
     * @param frameCallback 渲染帧的转发对象，null 为不转发
     */
    void setFrameProxy(HmFrameCallback frameCallback);

    /**
     * @param isStretching true 为拉伸铺满，不保持视频比例
     */
    void setStretching(boolean isStretching);

    void requestLayout();

    /**
     * @param enable true 为开启熊猫（黑白）色彩模式
     * @return 设置是否生效；不支持该模式的视图（RTMP 播放）不生效
     */
    default boolean enablePandaMode(boolean enable) {
        return false;
    }

    @Override
    default float getPortaitX(float eventX, float eventY) {
        return toViewRatio(eventX, eventY)[0];
    }

    @Override
    default float getPortaitY(float eventX, float eventY) {
        return toViewRatio(eventX, eventY)[1];
    }

    @Override
    default float getLandscapeX(float eventX, float eventY) {
        return toViewRatio(eventX, eventY)[0];
    }

    @Override
    default float getLandscapeY(float eventX, float eventY) {
        return toViewRatio(eventX, eventY)[1];
    }

    /**
     * 父视图中的坐标换算为画面内的比例（0~1），计入视图的平移与旋转（竖屏时视图转 90 度）
     */
    private float[] toViewRatio(float eventX, float eventY) {
        View view = getView();
        float[] point = {eventX - view.getLeft(), eventY - view.getTop()};
        Matrix inverse = new Matrix();
        view.getMatrix().invert(inverse);
        inverse.mapPoints(point);
        point[0] = view.getWidth() == 0 ? 0 : point[0] / view.getWidth();
        point[1] = view.getHeight() == 0 ? 0 : point[1] / view.getHeight();
        return point;
    }

    /**
     * 渲染面，可绑定到播放器
     */
    interface ISurfaceHolder {
        void bindToMediaPlayer(IMediaPlayer mp, SurfaceTexture surfaceTexture);

        IRenderView getRenderView();
    }

    /**
     * 渲染面的创建、尺寸变化与销毁
     */
    interface IRenderCallback {
        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);
    }
}
