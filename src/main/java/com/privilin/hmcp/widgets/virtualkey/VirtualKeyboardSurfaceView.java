/*
 * A transparent TextureView that draws the virtual key layout onto its surface on demand, not
 * every frame. It redraws when the surface becomes available, when it is attached while a texture
 * exists, and on each setter call. isDrawing gates every draw, so setters called before the
 * surface is ready only store their data. Each draw takes a copy of the button list under its
 * lock, then draws the fire key and then the sight key over it. Every key gets a renderer built
 * anew by VirtualKeyViewFactory.
 */
package com.privilin.hmcp.widgets.virtualkey;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class VirtualKeyboardSurfaceView extends TextureView implements
    TextureView.SurfaceTextureListener,
    View.OnAttachStateChangeListener {

  private static final String TAG = "VirtualKeyboardSurfaceView";

  /**
   * All reads and writes lock on this list; init assigns it once and never replaces it.
   */
  private List<PointCoord> buttonList;

  private PointCoord mFireCoord;              // fire button mapping
  private PointCoord mSightBeadCoord;         // sight button mapping

  private Paint paint;
  /**
   * Both scales stay at 1 here and are passed to every renderer.
   */
  private float scaleX = 1.0f;
  private float scaleY = 1.0f;
  /**
   * True from surface availability or attach until destroy or detach; drawToSurface returns early
   * while it is false.
   */
  private boolean isDrawing = false;

  public VirtualKeyboardSurfaceView(Context context) {
    super(context);
    init();
  }

  public VirtualKeyboardSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }


  private void init() {
    paint = new Paint();
    paint.setAntiAlias(true);
    buttonList = new ArrayList<>();
    // 设置为透明背景
    setOpaque(false);
    // Registering itself means the surface callbacks below start and stop drawing.
    setSurfaceTextureListener(this);
    addOnAttachStateChangeListener(this);
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    // First draw, once the surface exists.
    startDrawing();
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
  }


  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    stopDrawing();
    // Returning true lets TextureView release the SurfaceTexture itself.
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    // TextureView 不需要在每次更新时都绘制
  }

  @Override
  public void onViewAttachedToWindow(View v) {
    // 当View被添加到窗口时
    if (getSurfaceTexture() != null) {
      // Covers re-attachment when the texture already exists, since the available callback will
      // not fire again for it.
      startDrawing();
    }
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    // 当View从窗口移除时停止绘制
    stopDrawing();
  }

  private void startDrawing() {
    // Prevents a second start from drawing twice; a start after stopDrawing draws again.
    if (isDrawing) {
      // 绘制正在进行
      return;
    }
    LogUtils.i(TAG, TAG + " start");
    isDrawing = true;
    drawToSurface();
  }

  private void stopDrawing() {
    isDrawing = false;
  }

  private void drawToSurface() {
    if (!isDrawing || getSurfaceTexture() == null) {
      return;
    }
    // lockCanvas can return null, in which case nothing is drawn. The finally block posts the
    // canvas even if drawContent throws.
    Canvas canvas = lockCanvas();
    if (canvas != null) {
      try {
        drawContent(canvas);
      } finally {
        unlockCanvasAndPost(canvas);
      }
    }
  }

  private void drawContent(Canvas canvas) {
    // 清除画布（使用TRANSPARENT使背景透明）
    LogUtils.i(TAG, TAG + " drawContent start");
    // Clears to transparent, matching the non-opaque view and removing the previous layout.
    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    // 使用临时列表避免并发修改异常
    List<PointCoord> tempList;
    synchronized (buttonList) {
      // This snapshot allows updateKeyboardMapping to change the list during drawing without a
      // ConcurrentModificationException.
      tempList = new ArrayList<>(buttonList);
    }
    for (PointCoord button : tempList) {
      BaseVirtualKeyView style = VirtualKeyViewFactory.createVirtualKeyView(getContext(), button);
      if (style != null) {
        // The surface size is taken from the layout params, not the measured size.
        style.setSurfaceSize(getLayoutParams().width, getLayoutParams().height);
        style.drawVirtualKey(canvas, button, scaleX, scaleY);
      }
    }

    // Drawn after the list so the fire key sits on top of the mapped keys.
    if (mFireCoord != null) {
      BaseVirtualKeyView keyView = VirtualKeyViewFactory.createVirtualKeyView(getContext(),
          mFireCoord);
      if (keyView != null) {
        keyView.setSurfaceSize(getLayoutParams().width, getLayoutParams().height);
        keyView.drawVirtualKey(canvas, mFireCoord, scaleX, scaleY);
      }
    }

    if (mSightBeadCoord != null) {
      BaseVirtualKeyView keyView = VirtualKeyViewFactory.createVirtualKeyView(getContext(),
          mSightBeadCoord);
      if (keyView != null) {
        keyView.setSurfaceSize(getLayoutParams().width, getLayoutParams().height);
        keyView.drawVirtualKey(canvas, mSightBeadCoord, scaleX, scaleY);
      }
    }
  }

  /**
   * @description 键盘配置发生改变
   * @params [keyboardButtons]
   * @return void
   */
  public void updateKeyboardMapping(List<PointCoord> keyboardButtons) {
    // Replaces the whole mapping; a null list clears all keys.
    synchronized (buttonList) {
      buttonList.clear();
      if (keyboardButtons != null) {
        buttonList.addAll(keyboardButtons);
      }
    }
    // Redraws at once when drawing is active, and otherwise only stores the list.
    drawToSurface();
  }

  public void setFireCoord(PointCoord fireCoord) {
    // Passing null removes the fire key on the next draw.
    this.mFireCoord = fireCoord;
    drawToSurface();
  }

  public void setSightBeadCoord(PointCoord sightBeadCoord) {
    this.mSightBeadCoord = sightBeadCoord;
    drawToSurface();
  }

  /**
   * Passes through to the normal view invalidation; the content itself is drawn onto the surface
   * by the setters and surface callbacks.
   */
  @Override
  public void invalidate() {
    // 内容由 setter 直接绘制到 surface
    super.invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }


}
