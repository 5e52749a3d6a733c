/*
 * Draws an ordinary key as a filled circle with its name centred inside. The key's normalised
 * position times the surface size and scale gives the centre. The circle's radius is half the
 * smaller side of the scaled key box. A name that is too wide shrinks to fit 80% of the box width.
 */
package com.privilin.hmcp.widgets.virtualkey;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.privilin.hmcp.beans.PointCoord;

public class NormalVirtualKeyView extends BaseVirtualKeyView {

  public NormalVirtualKeyView(Context context) {
    super(context);
  }

  @Override
  public void drawVirtualKey(Canvas canvas, PointCoord button, float scaleX, float scaleY) {
    setupPaint();
    // The save/restore pair leaves the canvas state as the caller passed it.
    canvas.save();
    // Missing sizes are written back into the PointCoord, so the key keeps the 54 x 54 default
    // afterwards.
    if (button.w == 0 || button.h == 0) {
      button.w = DEFAULT_KEY_WIDTH;
      button.h = DEFAULT_KEY_HEIGHT;
    }
    // 将归一化坐标转换为实际surface上的像素坐标
    float left = button.x * surfaceWidth * scaleX - button.w * scaleX / 2;
    float top = button.y * surfaceHeight * scaleY - button.h * scaleY / 2;
    // right is left plus the scaled width, which is the same as centre plus half the scaled width.
    float right = left + button.w * scaleX;
    float bottom = top + button.h * scaleY;
    // 绘制按钮（圆形）
    float centerX = button.x * surfaceWidth * scaleX;
    float centerY = button.y * surfaceHeight * scaleY;
    float radiusX = (right - left) / 2;
    float radiusY = (bottom - top) / 2;
    // The smaller half-side keeps the circle inside a non-square box; w = 54 and h = 40 at scale 1
    // give a radius of 20.
    float radius = Math.min(radiusX, radiusY);
    canvas.drawCircle(centerX, centerY, radius, buttonPaint);
    // 绘制按键名称
    if (!TextUtils.isEmpty(button.buttonName)) {
      // For a 54 px box, maxWidth is 43.2; a name measuring 60 px at size 20 shrinks to 20 * 43.2
      // / 60 = 14.4.
      float maxWidth = (right - left) * 0.8f;
      float currentSize = textPaint.getTextSize();
      float textWidth = textPaint.measureText(button.buttonName);
      if (textWidth > maxWidth) {
        float newSize = currentSize * (maxWidth / textWidth);
        // This changes only this instance's text paint, and a new instance starts again at 20sp.
        textPaint.setTextSize(newSize);
      }
      // 获取文字的度量信息
      Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
      // 计算文字的高度
      float textHeight = fontMetrics.bottom - fontMetrics.top;
      // 计算文字的垂直居中位置
      float textCenterY = centerY + textHeight / 2 - fontMetrics.bottom;
      // The baseline is centreY + (bottom - top) / 2 - bottom, which puts the middle of the font
      // box on centreY.
      canvas.drawText(button.buttonName, centerX, textCenterY, textPaint);
    }
    canvas.restore();
  }

  @Override
  protected void setupPaint() {

  }
}
