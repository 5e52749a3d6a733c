/*
 * Draws one dashed guide line across the whole screen: a horizontal line at mLandY when the
 * direction is LAND_DIRECTION, a vertical one at mPortraitX when it is PORTRAIT_DIRECTION, and
 * nothing for any other value. Line length comes from the screen size given to the constructor,
 * not from the view's own bounds.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.view.View;

public class HmVirtualAlignLineView extends View {
    public static final int LAND_DIRECTION = 0;

    public static final int PORTRAIT_DIRECTION = 1;

    private Paint mAlignPaint;

    /**
     * Defaults to 0, which equals LAND_DIRECTION.
     */
    private int mDirection;

    private int mLandY;

    private int mPortraitX;

    private int mScreenWidth;
    private int mScreenHeight;

    public HmVirtualAlignLineView(Context context) {
        super(context);
    }

    public HmVirtualAlignLineView(Context context, int screenWidth, int screenHeight) {
        super(context);

        mAlignPaint = new Paint();
        mAlignPaint.setStrokeWidth(2f);
        // The color int carries no alpha byte, so the setAlpha call after it is what makes the
        // line visible, at 153 of 255 opacity; calling them in the other order would leave the
        // line transparent.
        mAlignPaint.setColor(0xA8FFE4);
        mAlignPaint.setStyle(Paint.Style.STROKE);
        mAlignPaint.setAlpha(153);
        // Dashes and gaps of 10 px each, starting at phase 0.
        PathEffect effects = new DashPathEffect(new float[]{10, 10}, 0);
        mAlignPaint.setPathEffect(effects);
        mAlignPaint.setAntiAlias(true);

        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    /**
     * The setters only store values and do not invalidate, so a new value shows on the next draw.
     */
    public void setDirection(int direction) {
        this.mDirection = direction;
    }

    public void setLandY(int landY) {
        this.mLandY = landY;
    }

    public void setPortraitX(int portraitX) {
        this.mPortraitX = portraitX;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mDirection == LAND_DIRECTION) {
            drawLandLine(canvas, mLandY);
        } else if (mDirection == PORTRAIT_DIRECTION) {
            drawPortraitLine(canvas, mPortraitX);
        }
    }

    private void drawLandLine(Canvas canvas, int y) {
        canvas.drawLine(0, y, mScreenWidth, y, mAlignPaint);
    }

    private void drawPortraitLine(Canvas canvas, int x) {
        canvas.drawLine(x, 0, x, mScreenHeight, mAlignPaint);
    }

}
