/*
 * Draws a circular gauge: a faint background arc over 270 degrees starting at 135 degrees, and a
 * teal arc whose length is proportional to a score from 0 to 100. setScore clamps the value and
 * requests a redraw only when it changes, and onDraw sizes the stroke from the current view
 * bounds.
 */
package com.braberio.open.lx.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public final class LxScoreRingView extends View {
    private static final float START_ANGLE = 135f;
    private static final float MAX_SWEEP = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float score = 98f;

    public LxScoreRingView(Context context) {
        super(context);
        init();
    }

    public LxScoreRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x2EFFFFFF);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(0xFF36E2CA);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setScore(float nextScore) {
        // Out-of-range input is pinned to the ends, so setScore(150f) stores 100 and setScore(-5f)
        // stores 0.
        float clamped = Math.max(0f, Math.min(100f, nextScore));
        // Changes of 0.01 or less are ignored, which avoids redrawing for noise-level updates.
        if (Math.abs(clamped - score) > 0.01f) {
            score = clamped;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) return;
        // The stroke is 8% of the shorter side but at least 1 pixel, so a 200x120 view gets a
        // 9.6-pixel stroke.
        float stroke = Math.max(1f, Math.min(width, height) * 0.08f);
        trackPaint.setStrokeWidth(stroke);
        fillPaint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the thick arc inside the view bounds instead of
        // clipping at the edges.
        float inset = stroke / 2f;
        RectF rect = new RectF(inset, inset, width - inset, height - inset);
        canvas.drawArc(rect, START_ANGLE, MAX_SWEEP, false, trackPaint);
        // For example, a score of 50 gives a 135-degree sweep, half the track.
        float sweep = score / 100f * MAX_SWEEP;
        // At a score of 0 only the track is drawn.
        if (sweep > 0) {
            canvas.drawArc(rect, START_ANGLE, sweep, false, fillPaint);
        }
    }
}
