package com.privilio.keyboard.sa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.privilio.keyboard.sa.callback.OnPositionChangeListener;
import com.privilio.keyboard.sa.callback.OnShakeListener;
import com.privilio.keyboard.sa.constants.ControllerStatus;
import com.privilio.keyboard.sa.constants.GameConstants;
import com.privilio.keyboard.sa.model.Direction;
import com.privilio.keyboard.sa.model.DirectionMode;

/**
 * 摇杆：游玩时上报 -1~1 的偏移（x 向右、y 向下）或 8 方向，编辑时可拖动
 */
public class RockerView extends View {
    public interface OnPositionListener {
        void onPosition(float x, float y);
    }

    private Drawable arrowBitmap;
    private Drawable backgroundBitmap;
    private Drawable rockerBitmap;
    private OnPositionListener onPositionListener;
    private OnShakeListener onShakeListener;
    private OnPositionChangeListener positionChangeListener;
    private Direction direction = Direction.DIRECTION_CENTER;
    private float rockerX;
    private float rockerY;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;

    public RockerView(Context context) {
        super(context);
    }

    public void setArrowBitmap(Drawable drawable) {
        arrowBitmap = drawable;
        invalidate();
    }

    public void setBackgroundBitmap(Drawable drawable) {
        backgroundBitmap = drawable;
        invalidate();
    }

    public void setRockerBitmap(Drawable drawable) {
        rockerBitmap = drawable;
        invalidate();
    }

    public void setOnPositionListener(OnPositionListener listener) {
        onPositionListener = listener;
    }

    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void setPositionChangeListener(OnPositionChangeListener listener) {
        positionChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        if (backgroundBitmap != null) {
            backgroundBitmap.setBounds(0, 0, size, size);
            backgroundBitmap.draw(canvas);
        }
        if (arrowBitmap != null && direction != Direction.DIRECTION_CENTER) {
            arrowBitmap.setBounds(0, 0, size, size);
            arrowBitmap.draw(canvas);
        }
        if (rockerBitmap != null) {
            int half = size / 6;
            int cx = (int) (size / 2f + rockerX * size / 3f);
            int cy = (int) (size / 2f + rockerY * size / 3f);
            rockerBitmap.setBounds(cx - half, cy - half, cx + half, cy + half);
            rockerBitmap.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (GameConstants.controllerStatus == ControllerStatus.Edit) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = getX();
                    downY = getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    setX(downX + event.getRawX() - downRawX);
                    setY(downY + event.getRawY() - downRawY);
                    break;
                case MotionEvent.ACTION_UP:
                    if (positionChangeListener != null) {
                        positionChangeListener.onPositionChange((int) getX(), (int) getY());
                    }
                    performClick();
                    break;
            }
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onShakeListener != null) {
                    onShakeListener.onStart();
                }
                move(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                move(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rockerX = 0;
                rockerY = 0;
                direction = Direction.DIRECTION_CENTER;
                if (onPositionListener != null) {
                    onPositionListener.onPosition(0, 0);
                }
                if (onShakeListener != null) {
                    onShakeListener.onFinish();
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * The offset from the centre is clamped to the radius. Within a fifth of the radius the
     * direction stays centred.
     */
    private void move(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (radius <= 0) {
            return;
        }
        float dx = (x - getWidth() / 2f) / radius;
        float dy = (y - getHeight() / 2f) / radius;
        float length = (float) Math.hypot(dx, dy);
        if (length > 1) {
            dx /= length;
            dy /= length;
        }
        rockerX = dx;
        rockerY = dy;
        if (onPositionListener != null) {
            onPositionListener.onPosition(dx, dy);
        }
        Direction newDirection = toDirection(dx, dy, length);
        if (newDirection != direction) {
            direction = newDirection;
            if (onShakeListener != null) {
                onShakeListener.direction(newDirection);
            }
        }
        invalidate();
    }

    static Direction toDirection(float dx, float dy, float length) {
        if (length < 0.2f) {
            return Direction.DIRECTION_CENTER;
        }
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        if (angle >= 337.5 || angle < 22.5) return Direction.DIRECTION_RIGHT;
        if (angle < 67.5) return Direction.DIRECTION_UP_RIGHT;
        if (angle < 112.5) return Direction.DIRECTION_UP;
        if (angle < 157.5) return Direction.DIRECTION_UP_LEFT;
        if (angle < 202.5) return Direction.DIRECTION_LEFT;
        if (angle < 247.5) return Direction.DIRECTION_DOWN_LEFT;
        if (angle < 292.5) return Direction.DIRECTION_DOWN;
        return Direction.DIRECTION_DOWN_RIGHT;
    }
}
