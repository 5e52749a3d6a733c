/*
 * Shows an image through a single Matrix driven by touch: pinch scaling, double-tap toggling
 * between fit and 2.5x, and one-finger panning while zoomed. Scales are measured relative to the
 * fit-to-view scale, so 1.0 means the whole image fitted and centred; resetMatrix rebuilds that
 * base after a drawable or size change. After every change, constrainTranslation centres or clamps
 * the image against the view edges. The code toggles requestDisallowInterceptTouchEvent so that a
 * parent such as a pager gets drags only at fit scale or when the image is pushed past a
 * horizontal edge.
 */
package com.braberio.open.lx.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/** 支持双指缩放、双击缩放和放大后拖动平移的图片视图。 */
public class LxZoomableImageView extends AppCompatImageView {

    /**
     * Bounds in units of the fit scale: 1.0 shows the whole image fitted, 4.0 four times that.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 4.0f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    /**
     * matrix holds the displayed transform, and matrixValues is a reused buffer for reading it
     * back.
     */
    private final Matrix matrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector scaleGestureDetector;
    private final GestureDetector gestureDetector;

    /**
     * False after a drawable or size change until resetMatrix succeeds; onTouchEvent retries the
     * reset while it is false.
     */
    private boolean matrixInitialized;
    /**
     * The pointer whose movement drives panning, or INVALID_POINTER_ID when no drag is active.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private float lastTouchX;
    private float lastTouchY;
    private OnSingleTapListener singleTapListener;

    public LxZoomableImageView(Context context) {
        this(context, null);
    }

    public LxZoomableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LxZoomableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX is needed for setImageMatrix to take effect, and the override below ignores any
        // other requested type.
        super.setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        // Clickable makes super.onTouchEvent consume the down event, so move and up events keep
        // arriving even when the gesture detector does not handle them.
        setClickable(true);
    }

    /** 设置单击回调。 */
    public void setOnSingleTapListener(OnSingleTapListener listener) {
        singleTapListener = listener;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        matrixInitialized = false;
        // The reset is posted because the view may not be measured yet; with zero sizes
        // resetMatrix returns early and the flag stays false.
        post(this::resetMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        matrixInitialized = false;
        resetMatrix();
    }

    private void resetMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        int vw = getWidth();
        int vh = getHeight();
        int iw = drawable.getIntrinsicWidth();
        int ih = drawable.getIntrinsicHeight();
        if (vw <= 0 || vh <= 0 || iw <= 0 || ih <= 0) return;

        // Example: a 1080x1920 view with a 2000x1000 image gives fitScale = min(0.54, 1.92) =
        // 0.54, so the image is drawn at 1080x540 with dx 0 and dy (1920 − 540) / 2 = 690.
        float fitScale = Math.min((float) vw / iw, (float) vh / ih);
        float dx = (vw - iw * fitScale) / 2f;
        float dy = (vh - ih * fitScale) / 2f;

        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
        matrixInitialized = true;
    }

    public float currentScale() {
        matrix.getValues(matrixValues);
        // Only uniform scales and translations are applied to the matrix, so MSCALE_X is the drawn
        // scale, and dividing by the fit scale gives 1.0 after a reset and 2.5 after a double tap.
        return matrixValues[Matrix.MSCALE_X] / fitScale();
    }

    private float fitScale() {
        Drawable drawable = getDrawable();
        // Without a drawable or size it returns 1, so currentScale then reports the raw matrix
        // scale.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) return 1f;
        int iw = drawable.getIntrinsicWidth();
        int ih = drawable.getIntrinsicHeight();
        return Math.min((float) getWidth() / iw, (float) getHeight() / ih);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!matrixInitialized) {
            // Covers the case where the posted reset ran before the view had a size.
            resetMatrix();
        }
        // Both detectors see every event, but only the tap detector's result decides whether
        // super.onTouchEvent is skipped.
        boolean handled = gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                activePointerId = event.getPointerId(0);
                // The gesture is claimed at once, and later moves hand it back to the parent when
                // the image is not zoomed.
                requestParentDisallowIntercept(true);
            }
            case MotionEvent.ACTION_MOVE -> {
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) break;
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) break;
                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);
                // During a pinch only the reference point follows the finger, so panning resumes
                // without a jump when the pinch ends.
                if (scaleGestureDetector.isInProgress()) {
                    lastTouchX = x;
                    lastTouchY = y;
                    break;
                }
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                if (currentScale() > 1.0f) {
                    matrix.postTranslate(dx, 0);
                    matrix.postTranslate(0, dy);
                    // Example: a 2160-wide image in a 1080 view with left at −200, dragged +300,
                    // would have left at 100, so the clamp shifts it −100 to sit at 0.
                    constrainTranslation();
                    setImageMatrix(matrix);
                    coordinateWithPagerOnDrag(dx);
                } else {
                    requestParentDisallowIntercept(false);
                }
                lastTouchX = x;
                lastTouchY = y;
            }
            case MotionEvent.ACTION_POINTER_UP -> {
                int pointerIndex = event.getActionIndex();
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the tracking finger lifts, tracking moves to another pointer (index 1
                    // if index 0 lifted, otherwise 0) and deltas restart from its position.
                    int newIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = event.getX(newIndex);
                    lastTouchY = event.getY(newIndex);
                    activePointerId = event.getPointerId(newIndex);
                }
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // The parent gets the gesture back only at or below fit scale; a zoomed image
                // keeps it.
                if (currentScale() <= MIN_SCALE) {
                    requestParentDisallowIntercept(false);
                }
            }
        }
        return handled || super.onTouchEvent(event);
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(disallow);
    }

    /** 放大拖动到左右边缘且继续往外拖时，把事件交还父容器（如翻页容器）。 */
    private void coordinateWithPagerOnDrag(float dx) {
        RectF rect = currentImageRect();
        if (rect == null) return;
        int w = getWidth();
        // A half-pixel tolerance absorbs float rounding after the clamp has placed an edge exactly
        // at 0 or at the width.
        boolean atLeft = rect.left >= -0.5f;
        boolean atRight = rect.right <= w + 0.5f;
        if ((atLeft && dx > 0) || (atRight && dx < 0)) {
            requestParentDisallowIntercept(false);
        } else {
            requestParentDisallowIntercept(true);
        }
    }

    private RectF currentImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) return null;
        // Mapping the intrinsic bounds through the matrix gives the image's on-screen rectangle in
        // view coordinates.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    private void constrainTranslation() {
        RectF rect = currentImageRect();
        if (rect == null) return;
        int vw = getWidth();
        int vh = getHeight();
        float deltaX = 0f;
        float deltaY = 0f;

        // An axis smaller than the view is centred; an axis larger than the view is shifted so
        // that no gap shows at either edge. Example: a 540-high image in a 1920 view gets a top of
        // 690.
        if (rect.width() <= vw) {
            deltaX = (vw - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < vw) {
            deltaX = vw - rect.right;
        }

        if (rect.height() <= vh) {
            deltaY = (vh - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < vh) {
            deltaY = vh - rect.bottom;
        }

        if (deltaX != 0 || deltaY != 0) {
            matrix.postTranslate(deltaX, deltaY);
        }
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            // The target is clamped to the range 1 to 4 and the factor recomputed, so the scale
            // lands exactly on a bound. Example: a current scale of 3.5 times 1.5 gives 5.25,
            // clamped to 4, so the applied factor is 4 / 3.5 ≈ 1.143.
            float targetScale = currentScale() * scaleFactor;
            float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, targetScale));
            float adjustedFactor = newScale / currentScale();
            if (currentScale() == 0f) adjustedFactor = scaleFactor;
            // Scaling about the pinch focus keeps the point under the fingers in place.
            matrix.postScale(adjustedFactor, adjustedFactor, detector.getFocusX(), detector.getFocusY());
            constrainTranslation();
            setImageMatrix(matrix);
            requestParentDisallowIntercept(currentScale() > MIN_SCALE);
            return true;
        }
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // This fires only after the double-tap timeout passes without a second tap, so a
            // double tap never also triggers the listener.
            if (singleTapListener != null) singleTapListener.onSingleTap();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float current = currentScale();
            // Anything more than 0.05 above fit counts as zoomed and returns to fit; otherwise the
            // image zooms to 2.5x about the tap point. At 1.0 the factor is 2.5; at 3.0 it is 1/3.
            float target = current > MIN_SCALE + 0.05f ? MIN_SCALE : DOUBLE_TAP_SCALE;
            float factor = target / current;
            matrix.postScale(factor, factor, e.getX(), e.getY());
            constrainTranslation();
            setImageMatrix(matrix);
            requestParentDisallowIntercept(currentScale() > MIN_SCALE);
            return true;
        }
    }

    public interface OnSingleTapListener {
        /** 单击确认（非双击）后回调。 */
        void onSingleTap();
    }
}
