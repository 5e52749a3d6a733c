/*
 * Draws the direction key as a mipmap background image, centred on the key's normalised position.
 * The image is sized by the key's width and height times the scale factors. A key with no size
 * gets a 138dp square, which is written back into the key.
 */
package com.privilin.hmcp.widgets.virtualkey;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.ResourceManager;

public class DirectionKeyView extends BaseVirtualKeyView {

  /**
   * Loaded from ResourceManager's Resources each time an instance is created.
   */
  private Drawable background = ResourceManager.getInstance().getResources()
      .getDrawable(R.mipmap.privilin_orientation_key_bg);

  public DirectionKeyView(Context context) {
    super(context);
  }

  @Override
  public void drawVirtualKey(Canvas canvas, PointCoord button, float scaleX, float scaleY) {
    setupPaint();
    // The default is stored into the PointCoord itself, so later draws of the same key see the
    // 138dp size.
    if (button.w == 0 || button.h == 0) {
      button.w = dp2px(context, 138);
      button.h = dp2px(context, 138);
    }
    // 绘制背景
    if (background != null) {
      // For x = 0.5, surfaceWidth = 1000, scaleX = 1 and w = 200, the centre is 500, giving left =
      // 400 and right = 600.
      int left = (int) (button.x * surfaceWidth * scaleX - button.w * scaleX / 2);
      int top = (int) (button.y * surfaceHeight * scaleY - button.h * scaleY / 2);
      int right = (int) (button.x * surfaceWidth * scaleX + button.w * scaleX / 2);
      int bottom = (int) (button.y * surfaceHeight * scaleY + button.h * scaleY / 2);
      background.setBounds(left, top, right, bottom);
      background.draw(canvas);
    }
  }

  @Override
  protected void setupPaint() {

  }

  /**
   * Converts with ResourceManager's display metrics; the context argument is not used.
   */
  private int dp2px(Context context, float dipValue) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
        ResourceManager.getInstance().getResources().getDisplayMetrics());
  }
}
