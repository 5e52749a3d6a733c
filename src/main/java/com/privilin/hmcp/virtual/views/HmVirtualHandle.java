/*
 * Draws and drives an on-screen virtual joystick: a square view whose thumb image follows one
 * finger inside a circular limit, with the angle, eight-way direction and normalized offset
 * reported to an HmVirtualViewListener. When isRight is set at construction, and again on every
 * rescale, initWH squares the view. It then picks each image from a synchronously fetched network
 * bitmap, or from an MD5 or built-in fallback chosen by key type, and lays out the circle
 * geometry. onTouchEvent claims a single pointer on down, feeds each move of that pointer through
 * calcAngle, and on release recenters the thumb. draw reads the geometry fields that calcAngle and
 * updateCirclePosition write, so it shows whatever they last computed.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.BitmapRef;
import com.privilin.hmcp.virtual.HmNetworkBitmapLoader;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

public class HmVirtualHandle extends HmBaseVirtualView {
  /**
   * Direction codes in steps of 100, going counter-clockwise from RIGHT; DEFAULT (0) means no
   * direction and is what lastDirection holds between gestures.
   */
  public static final int DEFAULT = 0;
  public static final int RIGHT = 100;
  public static final int RIGHT_TOP = 200;
  public static final int TOP = 300;
  public static final int LEFT_TOP = 400;
  public static final int LEFT = 500;
  public static final int LEFT_BOTTOM = 600;
  public static final int BOTTOM = 700;
  public static final int RIGHT_BOTTOM = 800;

  /**
   * angle is the touch angle in whole degrees from the last calcAngle; lastDirection is the
   * direction most recently computed, sent as the previous direction of move events and as the
   * direction of the release event.
   */
  private int angle, lastDirection = 0;
  private final float CENTER_TO_BOUNDARY_SCALE = 0.1f; // centerToBoundary距离占总宽度比例， 默认为0.1
  /**
   * Replaced in initWH only by a positive layout config value; a zero or negative config value
   * keeps the current one.
   */
  private float centerToBoundaryScale = CENTER_TO_BOUNDARY_SCALE;

  /**
   * circle* describe the outer ring (radius half the view width, centered on the view),
   * smallCircle* the thumb; smallCircleCenter* is where the thumb is drawn and rests at
   * circleCenter* when released.
   */
  private int smallCircleCenterX, smallCircleCenterY, smallCircleR, circleR, circleCenterX, circleCenterY;

  /**
   * Four image slots: outer holds the direction overlay that is rotated toward the touch, inner
   * the thumb, and down/up the base image while pressed or released.
   */
  private BitmapRef mOuterBitmapRef = new BitmapRef();
  private BitmapRef mInnerBitmapRef = new BitmapRef();
  private BitmapRef mBitmapDownRef = new BitmapRef();
  private BitmapRef mBitmapUpRef = new BitmapRef();

  /**
   * Home position of the view, captured by updateCirclePosition and restored by resetPosition
   * after a recentering gesture.
   */
  private int mInitX;
  private int mInitY;

  /**
   * Set for key types 6 and 7; such rockers only emit move events when the eight-way direction
   * changes.
   */
  private boolean isKeyBoardRocker;
  /**
   * initWH is not called here when isRight is false, so no images or geometry are set up until
   * changeScale or notifyBaseScale runs it.
   */
  public HmVirtualHandle(HmVirtualViewBean viewBean, Context ctx,
      HmVirtualViewListener listener, int sourceType) {
    super(viewBean, ctx, listener, sourceType);
    if (!isRight) {
      return;
    }
    initWH();
  }

  /**
   * True only when all four MD5 strings are non-null and non-empty; decides whether a WASD rocker
   * keeps its configured MD5 images.
   */
  private boolean isValid(String center,String direction,
      String selectedMD5,String unSelectedMD5) {
    return !TextUtils.isEmpty(center)
        && !TextUtils.isEmpty(direction)
        && !TextUtils.isEmpty(selectedMD5)
        && !TextUtils.isEmpty(unSelectedMD5);
  }

  /**
   * Rebuilds every image and the circle geometry from the current width and height, and is rerun
   * after each scale change. Returns early with no images when viewBean is null.
   */
  private void initWH() {
    if (viewBean == null) {
      LogUtils.e(TAG, " initWH failed");
      return;
    }
    // handle 宽高必须一致
    if (width != height) {
      LogUtils.e(TAG, " handle error width != height  give width to height");
      // circleR and the thumb size are derived from width alone, so height is forced to match;
      // position and rect are then recomputed for the new height.
      height = width;
      checkPosition();
      updateRect();
    }
    String rockerCenterMD5 = null;
    String rockerDirectionMD5 = null;
    String rockerCenterUrl = null;
    String rockerDirectionUrl = null;
    HmVirtualLayoutBean layoutBean = HmVirtualDeviceManager.get().getLayoutBean();
    if (layoutBean != null) {
      HmVirtualLayoutBean.ConfigDTO config = layoutBean.getConfig();
      if (config != null) {
        rockerCenterMD5 = config.getPic_rocker_center_MD5();
        rockerDirectionMD5 = config.getPic_rocker_direction_MD5();
        rockerCenterUrl = config.getPic_rocker_center_url();
        rockerDirectionUrl = config.getPic_rocker_direction_url();
        // 保存centerToBoundary参数占总宽度比例
        float tmpCenterToBoundaryScale = config.getCenterToBoundaryScale();
        if (tmpCenterToBoundaryScale > 0) {
          centerToBoundaryScale = tmpCenterToBoundaryScale;
          LogUtils.e(TAG, " centerToBoundaryScale value is " + tmpCenterToBoundaryScale);
        }
      }
    }

    String picSelectedMD5 = viewBean.getPicSelectedMD5();
    String picUnselectedMD5 = viewBean.getPicUnselectedMD5();

    // get network urls from viewBean
    String picSelectedUrl = viewBean.getPicSelectedUrl();
    String picUnselectedUrl = viewBean.getPicUnselectedUrl();

    // WASD rocker with incomplete MD5 config falls back to the built-in images
    int keyType = viewBean.getKeyType();
    boolean isWASD = keyType == 6;
    boolean useDefaultImages = isWASD
        && !isValid(rockerCenterMD5, rockerDirectionMD5, picSelectedMD5, picUnselectedMD5);

    // Network bitmap for rocker center
    android.graphics.Bitmap innerNetworkBitmap = null;
    // The thumb is decoded at a fifth of the view size, e.g. 40x40 for a 200-pixel rocker, and its
    // width later sets smallCircleR.
    if (!TextUtils.isEmpty(rockerCenterUrl)) {
      innerNetworkBitmap = HmNetworkBitmapLoader.getInstance()
          .getBitmapSync(rockerCenterUrl, width / 5, height / 5);
    }
    // A non-null result from getBitmapSync wins; otherwise the MD5 or built-in image is used now
    // and the URL, if any, is handed to registerDownloadListener with the same target size and
    // slot.
    if (innerNetworkBitmap != null) {
      mInnerBitmapRef.setDefault(innerNetworkBitmap);
      LogUtils.d(TAG, "initRockerBitmap: use cached network bitmap for INNER, url=" + rockerCenterUrl);
    } else {
      if (useDefaultImages) {
        rockerCenterMD5 = "";
      }
      mInnerBitmapRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx,rockerCenterMD5,
          R.mipmap.hm_vir_rocker_inner, width/5, height/5));
      if (!TextUtils.isEmpty(rockerCenterUrl)) {
        registerDownloadListener(rockerCenterUrl, width / 5, height / 5, mInnerBitmapRef);
      }
    }

    android.graphics.Bitmap outerNetworkBitmap = null;
    // The direction overlay uses the full view size because draw rotates it about its own center
    // and places it at the view's top-left corner.
    if (!TextUtils.isEmpty(rockerDirectionUrl)) {
      outerNetworkBitmap = HmNetworkBitmapLoader.getInstance()
          .getBitmapSync(rockerDirectionUrl, width, height);
    }
    if (outerNetworkBitmap != null) {
      mOuterBitmapRef.setDefault(outerNetworkBitmap);
      LogUtils.d(TAG, "initRockerBitmap: use cached network bitmap for OUTER, url=" + rockerDirectionUrl);
    } else {
      if (useDefaultImages) {
        rockerDirectionMD5 = "";
      }
      mOuterBitmapRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx,rockerDirectionMD5,
          R.mipmap.hm_vir_rocker_outer_direction, width, height));
      if (!TextUtils.isEmpty(rockerDirectionUrl)) {
        registerDownloadListener(rockerDirectionUrl, width, height, mOuterBitmapRef);
      }
    }

    // Network bitmaps for the UP/DOWN states
    Bitmap downNetworkBitmap = null;
    Bitmap upNetworkBitmap = null;

    // Key type picks the base images: 3 uses only built-in images and also overwrites the thumb
    // and overlay chosen above, 4 and 5 differ only in their released image, and 6/7 mark a
    // keyboard rocker. Other key types set no down/up images here.
    switch (viewBean.getKeyType()) {
      case 3:
        // Down and Up bitmaps
        mBitmapDownRef.setDefault(HmVirtualDeviceUtils.getBitmapByImgID(mCtx,
            R.mipmap.hm_vir_rocker_direction_down, width, height));
        mBitmapUpRef.setDefault(HmVirtualDeviceUtils.getBitmapByImgID(mCtx,
            R.mipmap.hm_vir_rocker_direction_up, width, height));
        // Inner bitmap
        mInnerBitmapRef
            .setDefault(HmVirtualDeviceUtils.getBitmapByImgID(mCtx,
                R.mipmap.hm_vir_rocker_inner, width/5, height/5));
        // Outer bitmap
        mOuterBitmapRef
            .setDefault(HmVirtualDeviceUtils.getBitmapByImgID(mCtx,
                R.mipmap.hm_vir_rocker_outer_direction, width, height));
        break;
      case 4:
        // Try network Down bitmap, fallback to MD5 method
        downNetworkBitmap = null;
        if (!TextUtils.isEmpty(picSelectedUrl)) {
          downNetworkBitmap = HmNetworkBitmapLoader.getInstance()
              .getBitmapSync(picSelectedUrl, width, height);
        }
        if (downNetworkBitmap != null) {
          mBitmapDownRef.setDefault(downNetworkBitmap);
          LogUtils.d(TAG, "initRockerBitmap: use cached network bitmap for ROCKER_L DOWN, url=" + picSelectedUrl);
        } else {
          mBitmapDownRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx,picSelectedMD5,
              R.mipmap.hm_vir_rocker_down, width, height));
          if (!TextUtils.isEmpty(picSelectedUrl)) {
            registerDownloadListener(picSelectedUrl, width, height, mBitmapDownRef);
          }
        }
        // Try network Up bitmap, fallback to MD5 method
        upNetworkBitmap = null;
        if (!TextUtils.isEmpty(picUnselectedUrl)) {
          upNetworkBitmap = HmNetworkBitmapLoader.getInstance()
              .getBitmapSync(picUnselectedUrl, width, height);
        }
        if (upNetworkBitmap != null) {
          mBitmapUpRef.setDefault(upNetworkBitmap);
          LogUtils.d(TAG, "initRockerBitmap: use cached network bitmap for ROCKER_L UP, url=" + picUnselectedUrl);
        } else {
          mBitmapUpRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx,picUnselectedMD5,
              R.mipmap.hm_vir_rocker_l_up, width, height));
          if (!TextUtils.isEmpty(picUnselectedUrl)) {
            registerDownloadListener(picUnselectedUrl, width, height, mBitmapUpRef);
          }
        }
        break;
      case 5:
        // Try network Down bitmap, fallback to MD5 method
        downNetworkBitmap = null;
        if (!TextUtils.isEmpty(picSelectedUrl)) {
          downNetworkBitmap = HmNetworkBitmapLoader.getInstance()
              .getBitmapSync(picSelectedUrl, width, height);
        }
        if (downNetworkBitmap != null) {
          mBitmapDownRef.setDefault(downNetworkBitmap);
          LogUtils.d(TAG, "initRockerBitmap: use cached network bitmap for ROCKER_R DOWN, url=" + picSelectedUrl);
        } else {
          mBitmapDownRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx,picSelectedMD5,
              R.mipmap.hm_vir_rocker_down, width, height));
          if (!TextUtils.isEmpty(picSelectedUrl)) {
            registerDownloadListener(picSelectedUrl, width, height, mBitmapDownRef);
          }
        }
        // Try network Up bitmap, fallback to MD5 method
        upNetworkBitmap = null;
        if (!TextUtils.isEmpty(picUnselectedUrl)) {
          upNetworkBitmap = HmNetworkBitmapLoader.getInstance()
              .getBitmapSync(picUnselectedUrl, width, height);
        }
        if (upNetworkBitmap != null) {
          mBitmapUpRef.setDefault(upNetworkBitmap);
          LogUtils.d(TAG, "initRockerBitmap: use cached network bitmap for ROCKER_R UP, url=" + picUnselectedUrl);
        } else {
          mBitmapUpRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx,picUnselectedMD5,
              R.mipmap.hm_vir_rocker_r_up, width, height));
          if (!TextUtils.isEmpty(picUnselectedUrl)) {
            registerDownloadListener(picUnselectedUrl, width, height, mBitmapUpRef);
          }
        }
        break;
      case 6:
      case 7: // keyboard rocker
        isKeyBoardRocker = true;
        downNetworkBitmap = null;
        if (!TextUtils.isEmpty(picSelectedUrl)) {
          downNetworkBitmap = HmNetworkBitmapLoader.getInstance()
                  .getBitmapSync(picSelectedUrl, width, height);
        }
        if (downNetworkBitmap != null) {
          mBitmapDownRef.setDefault(downNetworkBitmap);
          LogUtils.d(TAG, "initRockerBitmap: use cached network bitmap for KEYBOARD_ROCKER DOWN, url=" + picSelectedUrl);
        } else {
          // Only a WASD rocker (key type 6) can reach this with useDefaultImages true; for key
          // type 7 the MD5 is kept.
          if (useDefaultImages) {
            picSelectedMD5 = "";
          }
          mBitmapDownRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx,
                  picSelectedMD5,
              R.mipmap.hm_vir_rocker_down,width, height));
          if (!TextUtils.isEmpty(picSelectedUrl)) {
            registerDownloadListener(picSelectedUrl, width, height, mBitmapDownRef);
          }
        }
        // KEYBOARD_ROCKER UP
        upNetworkBitmap = null;
        if (!TextUtils.isEmpty(picUnselectedUrl)) {
          upNetworkBitmap = HmNetworkBitmapLoader.getInstance()
                  .getBitmapSync(picUnselectedUrl, width, height);
        }
        if (upNetworkBitmap != null) {
          mBitmapUpRef.setDefault(upNetworkBitmap);
          LogUtils.d(TAG, "initRockerBitmap: use cached network bitmap for KEYBOARD_ROCKER UP, url=" + picUnselectedUrl);
        } else {
          if (useDefaultImages) {
            picUnselectedMD5 = "";
          }
          mBitmapUpRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx,
                  picUnselectedMD5,
              R.mipmap.hm_vir_rocker_up, width, height));

          if (!TextUtils.isEmpty(picUnselectedUrl)) {
            registerDownloadListener(picUnselectedUrl, width, height, mBitmapUpRef);
          }
        }
        break;
      default:
        break;
    }
    // Runs last because the thumb radius is read from the inner bitmap chosen above.
    updateCirclePosition();
  }

  /**
   * Recomputes the ring from the current x, y and width, puts the thumb back at the center and
   * records x, y as the new home position. If the inner slot has no bitmap, smallCircleR keeps its
   * previous value.
   */
  private void updateCirclePosition() {
    circleR = width / 2;
    Bitmap bitmap = mInnerBitmapRef.get();
    if (bitmap != null) {
      smallCircleR = bitmap.getWidth() / 2;
    }
    circleCenterX = x + width / 2;
    circleCenterY = y + height / 2;
    smallCircleCenterX = circleCenterX;
    smallCircleCenterY = circleCenterY;

    // 记录遥感的初始位置
    mInitX = x;
    mInitY = y;
  }

  /**
   * Undoes the move made on touch down when center reset is on, restoring the home position and
   * recentering the ring and thumb.
   */
  private void resetPosition() {
    x = mInitX;
    y = mInitY;
    circleCenterX = x + width / 2;
    circleCenterY = y + height / 2;
    smallCircleCenterX = circleCenterX;
    smallCircleCenterY = circleCenterY;
  }

  /**
   * 获取遥感复位配置值（bit0: 左遥感, bit1: 右遥感）
   */
  private int getXobJoystickCenterResetValue() {
    // Stays 0 when there is no layout or config, which turns reset off for both sticks.
    int xobJoystickCenterReset = 0;

    // 获取遥感复位设置参数
    HmVirtualLayoutBean virtualLayoutBean = HmVirtualDeviceManager.get().getLayoutBean();
    if (virtualLayoutBean != null) {
      HmVirtualLayoutBean.ConfigDTO config = virtualLayoutBean.getConfig();
      if (config != null) {
        xobJoystickCenterReset = config.getXbox_joystick_center_reset();
      }
    }
    return xobJoystickCenterReset;
  }

  /**
   * 每次手指弹起的时候遥感是否需要自动复位
   */
  private boolean needCenterReset() {
    boolean needReset = false;
    int xobJoystickCenterReset = getXobJoystickCenterResetValue();
    // 若配置有误,则不启用该功能
    if (xobJoystickCenterReset < 0) {
      return false;
    }

    // 区分左/右遥感
    boolean leftJoystickReset = (xobJoystickCenterReset & 0x01) != 0;
    boolean rightJoystickReset = (xobJoystickCenterReset & 0x02) != 0;

    if (viewBean != null) {
      int keyType = viewBean.getKeyType();
      if ((leftJoystickReset && keyType == 4)
          || (rightJoystickReset && keyType == 5)) {
        needReset = true;
      }
    } else {
      return false;
    }

    return needReset;
  }

  @Override
  protected Bitmap getCurrentDisplayBitmap() {
    // Base image for the shared drawing code: the down image while a finger holds the rocker,
    // otherwise the up image.
    return isPressed ? mBitmapDownRef.get() : mBitmapUpRef.get();
  }

  @Override
  public boolean isPointInView(float x, float y) {
    return isPointInInscribedCircle(x, y);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // When the base handler returns true, this view reports the event as not consumed and does
    // none of its own handling.
    if (super.onTouchEvent(event)) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN:
        // Only one pointer can drive the rocker; further fingers landing on it while pressed are
        // ignored.
        if (isPressed) {
          return false;
        }
        if (isPointInView(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()))) {
          if (HmVirtualDeviceManager.ableVibrator) {
            HmVirtualDeviceUtils.vibrator(mCtx);
          }
          downTime = SystemClock.uptimeMillis();
          downX = event.getX(event.getActionIndex());
          downY = event.getY(event.getActionIndex());

          // With center reset, the view jumps so its center sits under the finger: a 200-pixel
          // rocker touched at (500, 600) gets x 400 and y 500. The first calcAngle then sees zero
          // distance, so the thumb starts at the center.
          if (needCenterReset()) {
            circleCenterX = (int) downX;
            circleCenterY = (int) downY;

            x = circleCenterX - width / 2;
            y = circleCenterY - height / 2;
          }

          // The pointer id is kept so later MOVE and UP events can be matched to this finger, and
          // is registered with the device manager.
          nowPointID = event.getPointerId(event.getActionIndex());
          isPressed = true;
          HmVirtualDeviceManager.get().addPointID(nowPointID);
          calcAngle(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
          // The offset between finger and top-left corner is kept so that dragging moves the view
          // without snapping its corner to the finger.
          if (HmVirtualDeviceManager.editMode) {
            editModeTouchOffsetX = event.getX(event.getActionIndex()) - x;
            editModeTouchOffsetY = event.getY(event.getActionIndex()) - y;
            lastX = event.getX(event.getActionIndex());
            lastY = event.getY(event.getActionIndex());

            mHmVirtualAlignLinesHelper.isMovingState = true;
          }
          return true;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_POINTER_UP:
        // Alignment lines stop moving on any release, even one from another finger; ACTION_CANCEL
        // ends the gesture whatever pointer it names.
        mHmVirtualAlignLinesHelper.isMovingState = false;
        // 只响应按下时记录的手指
        if (isPressed && (event.getActionMasked() == MotionEvent.ACTION_CANCEL || event.getPointerId(event.getActionIndex()) == nowPointID)) {
          isPressed = false;
          smallCircleCenterY = circleCenterY;
          smallCircleCenterX = circleCenterX;

          if (needCenterReset()) {
            resetPosition();
          }

          float upX = event.getX(event.getActionIndex());
          float upY = event.getY(event.getActionIndex());
          if (viewListener != null) {
            if (!HmVirtualDeviceManager.editMode) {
              // Release is sent as action 1 with lastDirection and zero offsets, while move events
              // use action 0.
              viewListener.onRockerTouchEvent(1,
                      viewBean.getKeys(), sourceType, viewBean.getKeyType(), lastDirection, 0,0,0);
            } else {
              // In edit mode a tap shorter than INTERVAL that moved under 10 pixels on both axes
              // counts as a click, e.g. lifting 4 pixels from the down point.
              if (SystemClock.uptimeMillis() - downTime < INTERVAL) {
                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                  viewListener.onClickListener(this);
                }
              }
            }
          }
          lastDirection = 0;
          HmVirtualDeviceManager.get().removePointID(nowPointID);
          nowPointID = -1;
          // After an edit-mode drag the position is checked and the rect refreshed, and
          // updateCirclePosition then makes the dropped position the new home.
          if (HmVirtualDeviceManager.editMode) {
            checkPosition();
            updateRect();
            updateCirclePosition();
          }
          return true;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Any move while pressed reports an edit to the listener; the move callback fires when the
        // first pointer is over 10 pixels from lastX/lastY, which only the edit-mode branches
        // update.
        if (viewListener != null && isPressed) {
          viewListener.onViewEdit();
          if (Math.abs(event.getX() - lastX) > 10 || Math.abs(event.getY() - lastY) > 10) {
            viewListener.onBtnMoveEvent(this);
          }
        }
        if (isPressed) {
          // Only the tracked pointer is used, since a multi-touch MOVE event carries every finger
          // on screen.
          for (int i = 0; i < event.getPointerCount(); i++) {
            if (event.getPointerId(i) == nowPointID) {
              calcAngle(event.getX(i), event.getY(i));

              if (HmVirtualDeviceManager.editMode) {
                // Dragging in edit mode moves the view itself and then rebuilds the ring, so the
                // thumb stays centered while editing.
                x = (int) (event.getX(i) - editModeTouchOffsetX);
                y = (int) (event.getY(i) - editModeTouchOffsetY);
                lastX = event.getX(i);
                lastY = event.getY(i);
                updateRect();
                mHmVirtualAlignLinesHelper
                    .updateAlignLinesView(x,y, width, height);

                mHmVirtualAlignLinesHelper.isMovingState = true;
                updateCirclePosition();
              }
              return true;
            }
          }
        }
        break;
    }
    return false;
  }

  /**
   * Turns a touch point into the thumb position, an eight-way direction and x/y offsets in [-1,
   * 1], then reports them. Trace for width 200, a 40-pixel thumb and scale 0.1: centerToBoundary
   * is 100 - 20 - 20 = 60; a touch 30 right and 90 up is about 95 away, so with angle 71 the thumb
   * is pulled onto the 60-pixel circle at about (+19.5, -56.7), giving offsets 0.33 and 0.95 and
   * direction TOP.
   */
  private void calcAngle(float downX, float downY) {
    angle = (int) HmVirtualDeviceUtils.getAngle(downX, downY, circleCenterX, circleCenterY);
    float tmpX = downX;
    float tmpY = downY;
    float centerToBoundary = circleR - smallCircleR - width * centerToBoundaryScale;
    // Squared distances are compared, so no square root is needed; inside the limit the thumb
    // follows the finger exactly.
    if (Math.pow((downX - circleCenterX), 2) + Math.pow((downY - circleCenterY), 2) > Math.pow(centerToBoundary, 2)) {
      tmpX = (float) (circleCenterX + centerToBoundary * Math.cos(Math.toRadians(angle)));
      // The sine is subtracted because screen y grows downward while the angle is used
      // counter-clockwise with up positive.
      tmpY = (float) (circleCenterY - centerToBoundary * Math.sin(Math.toRadians(angle)));
    }
    smallCircleCenterX = (int) tmpX;
    smallCircleCenterY = (int) tmpY;
    int direction = calcEightDirection();
    float xobXOffset = (tmpX - circleCenterX) / centerToBoundary;
    // y is negated so that pushing up gives a positive offset; the clamps below keep both axes
    // within [-1, 1].
    float xobYOffset = -(tmpY - circleCenterY) / centerToBoundary;

    if (xobXOffset < -1) {
      xobXOffset = -1;
    } else if (xobXOffset > 1) {
      xobXOffset = 1;
    }
    if (xobYOffset < -1) {
      xobYOffset = -1;
    } else if (xobYOffset > 1) {
      xobYOffset = 1;
    }

    // Analog rockers report on every call; keyboard rockers only when the direction differs from
    // the last one. Nothing is sent in edit mode, but lastDirection is still updated.
    if (viewListener != null && !HmVirtualDeviceManager.editMode
        && (!isKeyBoardRocker || direction != lastDirection)) {
      viewListener.onRockerTouchEvent(0,
          viewBean.getKeys(), sourceType, viewBean.getKeyType(), direction, lastDirection, xobXOffset, xobYOffset);
    }
    lastDirection = direction;
  }

  @Override
  public void changeScale(float scaleFactor) {
    // Scaling changes width and height, so images are reloaded at the new size and the ring is
    // rebuilt.
    super.changeScale(scaleFactor);
    initWH();
  }

  /**
   * 画面原始尺寸
   */
  @Override
  public void notifyBaseScale() {
    // Same rebuild as changeScale, after the base scale is restored.
    super.notifyBaseScale();
    initWH();
  }
  /**
   * Splits the angle from the last calcAngle into eight 45-degree sectors centered on the axes: 22
   * gives RIGHT, 23 RIGHT_TOP, 337 RIGHT_BOTTOM and 338 RIGHT again.
   */
  public int calcEightDirection() {
    int direction;
    if (angle >= 338 || angle < 23) {
      direction = RIGHT;
    } else if (angle < 68) {
      direction = RIGHT_TOP;
    } else if (angle < 113) {
      direction = TOP;
    } else if (angle < 158) {
      direction = LEFT_TOP;
    } else if (angle < 203) {
      direction = LEFT;
    } else if (angle < 248) {
      direction = LEFT_BOTTOM;
    } else if (angle < 293) {
      direction = BOTTOM;
    } else {
      direction = RIGHT_BOTTOM;
    }
    return direction;
  }

  /**
   * Four-way variant with sectors of about 90 degrees: RIGHT from 315 up or below 46, TOP up to
   * 135, LEFT up to 225, BOTTOM from 226 to 314.
   */
  public int calcFourDirection() {
    int direction;
    if (angle >= 315 || angle < 46) {
      direction = RIGHT;
    } else if (angle < 136) {
      direction = TOP;
    } else if (angle < 226) {
      direction = LEFT;
    } else {
      direction = BOTTOM;
    }
    return direction;
  }

  @Override
  public boolean draw(Canvas canvas) {
    // When the base draw returns true, nothing is drawn here and false is returned.
    if (super.draw(canvas)) {
      return false;
    }
    Bitmap downBitmap = mBitmapDownRef.get();
    Bitmap upBitmap = mBitmapUpRef.get();
    Bitmap innerBitmap = mInnerBitmapRef.get();
    Bitmap outerBitmap = mOuterBitmapRef.get();
    // Drawing needs the down and thumb images; without either the method returns false.
    if (downBitmap != null && innerBitmap != null) {
      try {
        if (HmVirtualDeviceManager.editMode) {
          // In edit mode the up image is shown, animated through drawBitmapAnim only when the
          // config flag is on and isEditMode is false; when isEditMode is true the down image is
          // drawn over it after the alignment lines.
          if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
            bitmap = upBitmap;
            drawBitmapAnim(canvas);
          } else {
            canvas.drawBitmap(upBitmap, x, y, mBitmapPaint);
          }
          mHmVirtualAlignLinesHelper.drawAlignLines(canvas);
          if (isEditMode) {
            canvas.drawBitmap(downBitmap, x, y, mBitmapPaint);
          }
        } else {
          canvas.drawBitmap(isPressed ? downBitmap : upBitmap, x, y, mBitmapPaint);
          if (isPressed) {
            // The thumb bitmap is offset by its radius so that its center, not its corner, lands
            // on smallCircleCenter.
            canvas.drawBitmap(innerBitmap, smallCircleCenterX - smallCircleR, smallCircleCenterY - smallCircleR,
                    mBitmapPaint);
            // 绘制遥感中心位置文字信息
            drawRockerCenterText(canvas);

            if (outerBitmap != null) {
              Matrix matrix = new Matrix();
              // Canvas rotation turns clockwise on screen, so 360 - angle turns the overlay
              // counter-clockwise by angle about its own center before it is moved to the view's
              // corner; e.g. angle 90 rotates it by 270.
              matrix.postRotate(360 - angle, outerBitmap.getWidth() / 2f, outerBitmap.getHeight() / 2f);
              matrix.postTranslate(x, y);
              canvas.drawBitmap(outerBitmap, matrix, mBitmapPaint);
            }
          }
        }
      } catch (Exception exception) {
        LogUtils.e(TAG, "drawHandleError : " + exception.getMessage());
      }
      // Returns true even when drawing threw, after logging the message.
      return true;
    }
    return false;
  }

  /**
   * Draws the configured text over the thumb, skipping it when there is no text, no canvas or no
   * thumb image.
   */
  private void drawRockerCenterText(Canvas canvas) {
    String data = viewBean == null ? "" : viewBean.getTextRocketCenter();
    if (TextUtils.isEmpty(data)) {
      LogUtils.e(TAG, "drawRockerCenterText failed : data is empty");
      return;
    }
    if (canvas == null) {
      LogUtils.e(TAG, "drawRockerCenterText failed : canvas is null");
      return;
    }
    Bitmap innerBitmap = mInnerBitmapRef.get();
    if (innerBitmap == null) {
      return;
    }
    int left = smallCircleCenterX - smallCircleR;
    int top = smallCircleCenterY - smallCircleR;
    // Half of |ascent + descent| moves the baseline below the thumb center so the glyphs sit
    // vertically centered: with ascent -30 and descent 8 the baseline is 11 pixels below center.
    int textH_half = (int) (Math.abs(rockerCenterTextPaint.ascent() + rockerCenterTextPaint.descent()) / 2);
    int textY = top + innerBitmap.getHeight() / 2 + textH_half;
    // x is the thumb's horizontal center, so horizontal centering depends on the paint's text
    // alignment.
    int textX = left + innerBitmap.getWidth() / 2;
    canvas.drawText(data, textX, textY, rockerCenterTextPaint);
  }
}
