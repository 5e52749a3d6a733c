/*
 * Reacts to orientation messages from the remote side by rotating and scaling a host-supplied
 * FrameLayout, or, for SurfaceView-based RTC streams, by setting rotation on the video renderer
 * instead of animating. Every piece of environment data comes from the TvModelListener: screen
 * orientation, render view, target view, stream model and rotate support. Without a listener the
 * screen counts as LANDSCAPE and rotation counts as supported, but the view lookups return null,
 * so both transitions stop before changing anything. mTvRotated records whether the rotated state
 * is applied, blocks repeat rotations, and is reported through onTvRotatedChange on every
 * transition that passes its checks.
 */
package com.privilin.hmcp.model;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.FrameLayout;

import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.TvModelListener;
import com.privilin.hmcp.rtc.widgets.IRenderView;
import com.privilin.hmcp.rtc.widgets.RtcModel;
import com.privilin.hmcp.rtc.widgets.RtcPlayer;
import com.privilin.hmcp.rtc.widgets.RtcSurfaceViewRenderer;
import com.privilin.hmcp.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TvModel {
    private static final String TAG = TvModel.class.getSimpleName();

    /**
     * Orientation codes as reported in the "orientation" JSON field; switchOrientation acts only
     * on 0 and 3, so codes 1 and 2 are ignored.
     */
    public static final int ROM_ORIENTATION_LANDSCAPE = 0;
    public static final int ROM_ORIENTATION_PORTRAIT_NAGTIVE = 1;
    public static final int ROM_ORIENTATION_HANDSTAND = 2;
    public static final int ROM_ORIENTATION_PORTRAIT = 3;
    /**
     * Set true by switchOrientationInternal and false by returnToInitialState, only after their
     * null and size checks pass.
     */
    private boolean mTvRotated;
    private TvModelListener listener;

    public TvModel() {
    }

    /**
     * 处理横竖切换
     */
    public void switchOrientation(String data) {
        // Expects a payload such as {"orientation":3}; malformed JSON or a missing key throws
        // JSONException, which is printed and leaves the current state untouched.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
            int orientation = jsonObject.getInt("orientation");
            switchOrientation(orientation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setListener(TvModelListener listener) {
        this.listener = listener;
    }

    /**
     * Decision table: on a landscape screen 3 rotates and 0 restores; on a portrait screen 0
     * rotates and 3 restores. Rotation is skipped when already rotated, but restoring has no such
     * guard and runs on every matching message.
     */
    private void switchOrientation(int orientation) {
        LogUtils.i(TAG, "====switchOrientation=====");
        if (!isSupportRotate()){
            LogUtils.i(TAG, "====switchOrientation=====, is not support rotate");
            return;
        }
        if (getScreenOrientation() == ScreenOrientation.LANDSCAPE) {
            if (orientation == ROM_ORIENTATION_PORTRAIT) {
                if (mTvRotated) {
                    return;
                }
                // The mouse callback fires before the view checks in switchOrientationInternal, so
                // it is sent even when the view rotation later aborts; the portrait-screen branch
                // never touches the mouse.
                rotateMouseView(true);
                switchOrientationInternal();
            } else if (orientation == ROM_ORIENTATION_LANDSCAPE) {
                rotateMouseView(false);
                returnToInitialState();
            }
        } else {
            if (orientation == ROM_ORIENTATION_LANDSCAPE) {
                if (mTvRotated) {
                    return;
                }
                switchOrientationInternal();
            } else if (orientation == ROM_ORIENTATION_PORTRAIT) {
                returnToInitialState();
            }
        }
    }

    /**
     * 横竖屏切换
     */
    private void switchOrientationInternal() {
        IRenderViewBase mRenderView = getRenderView();
        if (mRenderView == null) {
            LogUtils.i(TAG, "switchOrientationInternal fail, mRenderView is null");
            return;
        }
        // Measured size is used, so the view must already have been laid out.
        float width = mRenderView.getView().getMeasuredWidth();
        float height = mRenderView.getView().getMeasuredHeight();
        // Example: a 1920x1080 view gives scale 0.5625, so after a 90° turn the content's 1920
        // side shrinks to 1080 and fits the view's height.
        float scale = height / width;
        // A zero dimension means the view has no measured size yet; returning here keeps
        // mTvRotated and the listener unchanged.
        if (width == 0 || height == 0) {
            LogUtils.i(TAG, "View width or height is 0");
            return;
        }
        FrameLayout frameLayout = getSwitchOrientationTargetView();
        if (frameLayout == null) {
            LogUtils.i(TAG, "switchOrientationInternal fail, target view is null");
            return;
        }
        // State and notification come before the animation, so the listener sees the new state
        // even when no animation runs.
        mTvRotated = true;
        if (listener != null) {
            listener.onTvRotatedChange(mTvRotated);
        }
        // SurfaceView renderers are not animated; their rotation is applied on the stream by
        // rotateRenderView below.
        if (!isSurfaceViewRendering()) {//surface view 不做动画
            // Turns +90° on a landscape screen and -90° on a portrait one; single-value
            // ObjectAnimators animate from the property's current value to this target.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(frameLayout, "rotation", new float[]{getScreenOrientation() == ScreenOrientation.LANDSCAPE ? 90f : -90f});
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(frameLayout, "scaleX", new float[]{scale});
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(frameLayout, "scaleY", new float[]{scale});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(objectAnimator).with(objectAnimatorX).with(objectAnimatorY);
            // Rotation and both scales run together over 260 ms.
            animatorSet.setDuration(260);
            animatorSet.start();
        }
        // Called for every renderer type; it only has an effect for an RtcModel whose player
        // renders through RtcSurfaceViewRenderer.
        rotateRenderView(getScreenOrientation());
    }

    /**
     * 旋转视频流
     */
    private void rotateRenderView(ScreenOrientation screenOrientation) {
        // Applies rotation inside the video renderer rather than on the container view; stream
        // models other than RtcModel are only logged.
        IStreamModel iStreamModel = getStreamModel();
        if (iStreamModel == null) {
            LogUtils.i(TAG, "rotateRenderView fail, IStreamModel is null");
            return;
        }
        //rtc 直播流设置旋转
        if (iStreamModel instanceof RtcModel) {
            RtcPlayer rtcPlayer = ((RtcModel) iStreamModel).getRtcPlayer();
            if (rtcPlayer == null) {
                LogUtils.i(TAG, "rotateRenderView fail, cause RtcPlayer is null");
                return;
            }
            IRenderView iRenderView = rtcPlayer.getRenderView();
            if (iRenderView instanceof RtcSurfaceViewRenderer) {//只有surface view 流需要旋转
                //设置旋转
                iRenderView.setVideoRotation(screenOrientation == ScreenOrientation.LANDSCAPE ? 90 : 0);
                //刷新视频流布局
                iRenderView.requestLayout();
                LogUtils.i(TAG, "rotateRenderView success, " + screenOrientation + " rotate is " + (screenOrientation == ScreenOrientation.LANDSCAPE ? 90 : 0));
            }
        } else {
            LogUtils.i(TAG, "rotateRenderView fail, IStreamModel is rtmp, it's not supported");
        }
    }

    /**
     * 获取IStreamModel,只有rtc直播流做旋转处理，rtmp不做旋转处理
     */
    private IStreamModel getStreamModel() {
        if (listener != null) {
            return listener.getIStreamModel();
        }
        return null;
    }

    /**
     * 判断是否SurfaceViewRenderer
     */
    private boolean isSurfaceViewRendering() {
        // False when there is no listener, the stream is not an RtcModel, or its player is null;
        // in those cases the container is animated instead.
        IStreamModel iStreamModel = getStreamModel();
        if (iStreamModel instanceof RtcModel) {
            RtcPlayer rtcPlayer = ((RtcModel) iStreamModel).getRtcPlayer();
            if (rtcPlayer != null) {
                return rtcPlayer.getRenderView() instanceof RtcSurfaceViewRenderer;
            }
        }
        return false;
    }

    /**
     * 回到初始状态
     */
    private void returnToInitialState() {
        // Reverses switchOrientationInternal without checking mTvRotated, so the listener is
        // notified and the transform reset each time it is called.
        FrameLayout frameLayout = getSwitchOrientationTargetView();
        if (frameLayout == null) {
            LogUtils.i(TAG, "returnToInitialState fail, target view is null");
            return;
        }
        mTvRotated = false;
        if (listener != null) {
            listener.onTvRotatedChange(mTvRotated);
        }
        if (!isSurfaceViewRendering()) {//surface view 不做动画
            // Animates back to the identity transform: no rotation and scale 1 on both axes.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(frameLayout, "rotation", new float[]{0f});
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(frameLayout, "scaleX", new float[]{1f});
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(frameLayout, "scaleY", new float[]{1f});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(objectAnimator).with(objectAnimatorX).with(objectAnimatorY);
            animatorSet.setDuration(260);
            animatorSet.start();
        }
        // PORTRAIT is passed whatever the screen orientation, so the renderer rotation always
        // returns to 0.
        rotateRenderView(ScreenOrientation.PORTRAIT);
    }

    /**
     * 获取屏幕方向
     */
    private ScreenOrientation getScreenOrientation() {
        if (listener != null) {
            return listener.onScreenOrientation();
        } else {
            LogUtils.i(TAG, "getScreenOrientation fail");
        }

        // Fallback without a listener, which sends switchOrientation down its landscape branch.
        return ScreenOrientation.LANDSCAPE;
    }

    /**
     * 旋转鼠标
     */
    private void rotateMouseView(boolean rotate) {
        if (listener != null) {
            listener.onMouseRotate(rotate);
        } else {
            LogUtils.i(TAG, "rotateMouseView fail");
        }
    }

    private IRenderViewBase getRenderView() {
        if (listener != null) {
            return listener.onGetRenderView();
        }

        LogUtils.i(TAG, "rotateMouseView fail");
        return null;
    }

    private FrameLayout getSwitchOrientationTargetView() {
        if (listener != null) {
            return listener.onGetSwitchOrientationTargetView();
        }

        LogUtils.i(TAG, "getSwitchOrientationTargetView fail");
        return null;
    }

    private boolean isSupportRotate() {
        if (listener != null) {
            return listener.isSupportRotate();
        }

        LogUtils.i(TAG, "isSupportRotate: listener is null and return default true");
        // With no listener, rotation is allowed.
        return true;
    }
}
