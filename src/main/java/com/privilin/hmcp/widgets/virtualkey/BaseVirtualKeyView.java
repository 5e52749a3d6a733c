/*
 * Base for renderers that draw a single virtual key onto a Canvas, with the shared paints set up
 * in the constructor. The button paint fills with dark blue, and the text paint is white, 20sp and
 * centred. Callers set the surface size first, then call drawVirtualKey with a key whose x and y
 * are fractions of that surface.
 */
package com.privilin.hmcp.widgets.virtualkey;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.privilin.hmcp.beans.PointCoord;

public abstract class BaseVirtualKeyView {

  protected Context context;
  protected Paint buttonPaint;
  protected Paint textPaint;
  /**
   * Used as the key size when a key has zero width or height. These are raw units multiplied by
   * the scale factors, not dp.
   */
  protected final int DEFAULT_KEY_WIDTH = 54;
  protected final int DEFAULT_KEY_HEIGHT = 54;
  /**
   * Pixel sizes that normalised x and y are multiplied by. They stay 0 until setSurfaceSize is
   * called, which would place every key at the origin.
   */
  protected float surfaceWidth;
  protected float surfaceHeight;

  /**
   * Virtual Key View
   *
   * @param context
   */
  public BaseVirtualKeyView(Context context) {
    this.context = context;
    buttonPaint = new Paint();
    buttonPaint.setStyle(Paint.Style.FILL); // 设置填充
    buttonPaint.setAntiAlias(true); // 设置画笔的锯齿效果 ，使所画线条更平滑
    buttonPaint.setColor(Color.parseColor("#3B4A59")); // 深蓝色
    buttonPaint.setFilterBitmap(true); // 图片连滤
    buttonPaint.setDither(true); // 防抖

    textPaint = new Paint();
    textPaint.setColor(Color.WHITE); // 设置字体颜色为白色
    // 20sp becomes pixels through the display metrics; at a scaled density of 2 this is 40 px.
    float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
        context.getResources().getDisplayMetrics());
    textPaint.setTextSize(textSize); // 设置字体的大小
    textPaint.setTextAlign(Paint.Align.CENTER); // 设置字体的对齐方式
    textPaint.setAntiAlias(true); // 设置画笔的锯齿效果 ，使所画线条更平滑
    textPaint.setSubpixelText(true); // 设置写字在非整像素位置
    textPaint.setFilterBitmap(true); // 点阵文字位图连滤
    textPaint.setDither(true); // 文字防抖
  }

  public void setSurfaceSize(float width, float height) {
    surfaceWidth = width;
    surfaceHeight = height;
  }

  /**
   * Draws the key centred at (x * surfaceWidth * scaleX, y * surfaceHeight * scaleY).
   */
  public abstract void drawVirtualKey(Canvas canvas, PointCoord button, float scaleX, float scaleY);

  protected abstract void setupPaint();

}
