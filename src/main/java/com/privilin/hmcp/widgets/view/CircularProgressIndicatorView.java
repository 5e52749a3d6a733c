/*
 * Draws a translucent filled circle with a white progress ring that fills over a timed animation
 * and is hidden when the animation ends or is cancelled. startAnimation drives setProgress from 0
 * to maxProgress, and each change invalidates the view. onDraw sizes the ring from the view's
 * current dimensions. Nothing is drawn until setShowProgress(true), and the animation listeners
 * turn it off again.
 */
package com.privilin.hmcp.widgets.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.privilin.hmcp.utils.LogUtils;

public class CircularProgressIndicatorView extends View {

    private static final String TAG = CircularProgressIndicatorView.class.getSimpleName();

    private Paint progressPaint;
    private Paint backgroundPaint;
    /**
     * Read as a percentage: onDraw divides it by 100 whatever maxProgress is, so 50 draws a half
     * ring.
     */
    private float progress = 0;
    /**
     * Recomputed on every draw as a twentieth of the width, so this starting value is only seen
     * before the first draw.
     */
    private int progressWidth = 5;//圆环宽度
    private int maxProgress = 100;//最大进度
    private ValueAnimator animator;//进度变动的动画
    private boolean showProgress = false;//是否显示进度

    public CircularProgressIndicatorView(Context context) {
        super(context);
        init();
    }

    public CircularProgressIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // 初始化进度条绘制画笔
        progressPaint = new Paint();
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);

        // 初始化背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0x4D000000); // 30% 透明度的黑色
        backgroundPaint.setStyle(Paint.Style.FILL);

        backgroundPaint.setAntiAlias(true);
    }

    public void setShowProgress(boolean isShowProgress) {
        this.showProgress = isShowProgress;
        invalidate();
    }


    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showProgress) {
            //设置圆环宽度
            int width = getWidth();
            int height = getHeight();
            // Example: a 200 x 160 view gives a stroke of 10, a background radius of 80 and a ring
            // radius of 70, so the stroke, spanning 65 to 75, stays inside the background.
            progressWidth = (width / 20);
            LogUtils.i(TAG, "==touchModeSlide===progressWidth=" + progressWidth);

            // 计算圆环半径和中心点
            float radius = Math.min(width, height) / 2f - progressWidth;
            float radiusBackground = Math.min(width, height) / 2f;
            float centerX = width / 2f;
            float centerY = height / 2f;
            // 圆环和背景的绘制区域
            RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            RectF rectF0 = new RectF(centerX - radiusBackground, centerY - radiusBackground, centerX + radiusBackground, centerY + radiusBackground);
            // 绘制背景
            canvas.drawOval(rectF0, backgroundPaint);

            // 绘制圆环进度条
            float sweepAngle = progress / 100 * 360;
            // The sweep is progress / 100 * 360 degrees, e.g. 25 gives 90. The stroke width is set
            // on each draw because progressWidth follows the view width.
            progressPaint.setStrokeWidth(progressWidth);
            // 起始角度为 -135 度（左上方），顺时针绘制
            LogUtils.i(TAG, "==touchModeSlide===sweepAngle=" + sweepAngle + " progress=" + progress);
            canvas.drawArc(rectF, -135, sweepAngle, false, progressPaint);
        }
    }


    /**
     * @param duration 动画时长  毫秒
     */
    public void startAnimation(long duration) {
        // Cancelling a running animator runs its listener, which zeroes progress and hides the
        // view, so setShowProgress(true) made before this call is undone when an older animation
        // was still running.
        if (animator != null) {
            animator.cancel();
        }

        // Animating whole numbers from 0 to maxProgress moves the ring in steps of 1, which are 1
        // percent steps while maxProgress is 100.
        animator = ValueAnimator.ofInt(0, maxProgress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LogUtils.i(TAG, "==touchModeSlide===animation.getAnimatedValue()=" + animation.getAnimatedValue());
                // The animated value is an Integer, so the cast unboxes it before it widens to
                // float.
                setProgress((int) animation.getAnimatedValue());
            }
        });
        // Cancel and normal end both reset progress to 0 and hide the view; ValueAnimator also
        // calls onAnimationEnd after a cancel, so the reset runs twice with the same result.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                setProgress(0);
                setShowProgress(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setProgress(0);
                setShowProgress(false);
            }
        });
        animator.start();
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
        LogUtils.i(TAG, "==touchModeSlide===animation.cancelAnimation()=");
        // Hiding comes from the cancel listener; with no running animator this only zeroes
        // progress and leaves visibility as it was.
        if (animator != null) {
            animator.cancel();
        }
        setProgress(0);
    }


}
