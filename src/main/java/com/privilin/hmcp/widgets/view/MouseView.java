/*
 * An ImageView cursor that shows nothing in the NORMAL style and loops one of two frame animations
 * in the WORKING or BUSY style. The constructors build both AnimationDrawables once, from 14
 * frames each at 50 ms per frame. The frames come from ResourceManager's Resources when those
 * exist, and from the view's own context otherwise. setMouseStyle maps the style to an internal
 * id, which picks the matching prebuilt animation, sets it as the image and starts it. NORMAL
 * stops any running animation and clears the image. Rotation for a rotated TV picture goes through
 * setRotation.
 */
package com.privilin.hmcp.widgets.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.privilin.hmcp.R;
import com.privilin.hmcp.business.ResourceManager;

public class MouseView extends ImageView {

  /**
   * Milliseconds per frame, so the 14 working frames make one 700 ms loop.
   */
  private static final int WORKING_DURATION = 50;
  private static final int BUSY_DURATION = 50;

  /**
   * Frames play in array order and repeat from the first after the last.
   */
  public static final int[] WORKING_FRAMES = {
      R.drawable.hm_working_frame_01, R.drawable.hm_working_frame_02, R.drawable.hm_working_frame_03,
      R.drawable.hm_working_frame_04, R.drawable.hm_working_frame_05, R.drawable.hm_working_frame_06,
      R.drawable.hm_working_frame_07, R.drawable.hm_working_frame_08, R.drawable.hm_working_frame_09,
      R.drawable.hm_working_frame_10, R.drawable.hm_working_frame_11, R.drawable.hm_working_frame_12,
      R.drawable.hm_working_frame_13, R.drawable.hm_working_frame_14
  };
  public static final int[] BUSY_FRAMES = {
      R.drawable.hm_busy_frame_01, R.drawable.hm_busy_frame_02, R.drawable.hm_busy_frame_03,
      R.drawable.hm_busy_frame_04, R.drawable.hm_busy_frame_05, R.drawable.hm_busy_frame_06,
      R.drawable.hm_busy_frame_07, R.drawable.hm_busy_frame_08, R.drawable.hm_busy_frame_09,
      R.drawable.hm_busy_frame_10, R.drawable.hm_busy_frame_11, R.drawable.hm_busy_frame_12,
      R.drawable.hm_busy_frame_13, R.drawable.hm_busy_frame_14
  };

  /**
   * Below for mouse style
   */
  private final static int WORKING_RES = 1;
  /**
   * Internal ids passed to setResId; only getAnimDrawable maps them to an animation.
   */
  private final static int BUSY_RES = 2;


  public static enum MouseStyle {NORMAL, WORKING, BUSY}

  ;

  /**
   * Starts as NORMAL, so a first setMouseStyle(NORMAL) returns early and changes nothing.
   */
  private MouseStyle currentStyle = MouseStyle.NORMAL;

  /**
   * Built once per view in init and reused on every style switch, so switching never reloads
   * drawables.
   */
  private AnimationDrawable workingAnim;
  private AnimationDrawable busyAnim;

  public MouseView(Context context) {
    super(context);
    init();
  }

  public MouseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public MouseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @Override
  public void onScreenStateChanged(int screenState) {
    super.onScreenStateChanged(screenState);
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
  }

  /**
   * @description 设置鼠标样式
   * @params [style]
   * @return void
   */
  public void setMouseStyle(MouseStyle style) {
    // Null and repeated styles are ignored, so calling this again with the current style does not
    // restart the animation from frame one.
    if (style == null || currentStyle == style) return;
    currentStyle = style;
    switch (currentStyle) {
      case NORMAL:
        stop();
        break;
      case WORKING:
        setResId(WORKING_RES);
        break;
      case BUSY:
        setResId(BUSY_RES);
        break;
    }
  }

  public MouseStyle getMouseStyle() {
    return currentStyle;
  }

  /**
   * 电视旋转竖屏画面时鼠标图标随画面转 90 度
   */
  public void rotateMouseView(boolean rotated) {
    // setRotation turns the view about its pivot, which by default is the view's centre.
    setRotation(rotated ? 90f : 0f);
  }

  public void updateTvRotated(boolean isTvRotated) {
    rotateMouseView(isTvRotated);
  }

  /**
   * Each constructor calls this, so both animations are ready before the first setMouseStyle call.
   */
  private void init() {
    workingAnim = new AnimationDrawable();
    for (int frame : WORKING_FRAMES) {
      workingAnim.addFrame(getResourcesObj().getDrawable(frame), WORKING_DURATION);
    }
    // Not one-shot, so the animation loops until stop() is called.
    workingAnim.setOneShot(false);

    busyAnim = new AnimationDrawable();
    for (int frame : BUSY_FRAMES) {
      busyAnim.addFrame(getResourcesObj().getDrawable(frame), BUSY_DURATION);
    }
    busyAnim.setOneShot(false);
  }

  /**
   * An unknown id gives a null animation, which leaves the current image untouched.
   */
  private void setResId(final int mouseResId) {
    AnimationDrawable animationDrawable = getAnimDrawable(mouseResId);
    if (animationDrawable == null) {
      return;
    }
    setImageDrawable(animationDrawable);
    // The animation is started after it becomes the image, so it plays on this view.
    animationDrawable.start();
  }

  private AnimationDrawable getAnimDrawable(final int resId) {
    AnimationDrawable animationDrawable = null;
    switch (resId) {
      case WORKING_RES:
        animationDrawable = workingAnim;
        break;
      case BUSY_RES:
        animationDrawable = busyAnim;
        break;
    }
    return animationDrawable;
  }

  /**
   * Only an AnimationDrawable can be stopped. The image is then cleared in every case, so the
   * NORMAL cursor shows nothing.
   */
  private void stop() {
    Drawable drawable = getDrawable();
    if (drawable instanceof AnimationDrawable) {
      AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
      animationDrawable.stop();
    }
    setImageDrawable(null);
  }

  /**
   * Uses ResourceManager's Resources only when both the singleton and its Resources are non-null,
   * and otherwise falls back to the view's context.
   */
  private Resources getResourcesObj() {
    if (null != ResourceManager.getInstance()
        && null != ResourceManager.getInstance().getResources()) {
      return ResourceManager.getInstance().getResources();
    }
    return getContext().getResources();
  }

}
