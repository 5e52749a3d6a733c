package com.privilin.hmcp.listeners;

import android.view.View;

/**
 * 渲染view接口
 */

public interface IRenderViewBase {

    /**
     * 自适应输出比例
     */
    int AR_ASPECT_FIT_PARENT = 0;
    /**
     * 自适应填充父类,会进行裁剪
     */
    int AR_ASPECT_FILL_PARENT = 1;
    /**
     * 自适应填充包裹内容
     */
    int AR_ASPECT_WRAP_CONTENT = 2;
    /**
     * 充满父布局
     */
    int AR_MATCH_PARENT = 3;
    /**
     * 16:9
     */
    int AR_16_9_FIT_PARENT = 4;
    /**
     * 4:3
     */
    int AR_4_3_FIT_PARENT = 5;
    /**
     * 充满父布局不保存原始比例
     */
    int AR_STRETCH = 6;

    /**
     * 设置视频原始宽高
     * @param width  视频原始的宽度
     * @param height 视频原始的高度
     */
    void setVideoSize(int width, int height);

    /**
     * 更改aspectRatio，取值见 AR_ 开头的常量
     *
     * @param aspectRatio    画面制式
     */
    void setAspectRatio(int aspectRatio);

    /**
     * @return 返回当前渲染的view对象
     */
    View getView();


    /**
     * 竖屏时的x坐标
     */
    float getPortaitX(float eventX,  float eventY);

    /**
     * 竖屏时的y坐标
     */
    float getPortaitY(float eventX, float eventY);

    /**
     * 横屏时的x坐标
     */
    float getLandscapeX(float eventX,float eventY);

    /**
     * 横屏时的y坐标
     */
     float getLandscapeY(float eventX,float eventY);

    /**
     * 此接口需要配合接口 changeRenderRotation 使用
     *
     * @param videoRotation 视频转向角度
     */
    void setVideoRotation(int videoRotation);

    /**
     * @param mFrameCaptureCallback 异步调用截图
     */
    default void takeSnapshot(final FrameCaptureCallback mFrameCaptureCallback) {

    }

}
