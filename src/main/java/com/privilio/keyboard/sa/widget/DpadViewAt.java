/*
 * Draws a direction pad as one bitmap stretched over the whole view. In normal play it converts
 * the touch point into one of eight directions and reports them to an OnShakeListener. setKeyInfo
 * starts asynchronous loads of a centre image and up to four directional images. The drawn bitmap
 * is switched per direction, falling back to the centre image while a directional one is missing.
 * When GameConstants.controllerStatus is Edit, touches instead drag the view inside its parent and
 * report each new position, and a tap without dragging runs the edit click callback.
 */
package com.privilio.keyboard.sa.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.callback.OnPositionChangeListener;
import com.privilio.keyboard.sa.callback.OnShakeListener;
import com.privilio.keyboard.sa.constants.ControllerStatus;
import com.privilio.keyboard.sa.constants.GameConstants;
import com.privilio.keyboard.sa.model.Direction;
import com.privilio.keyboard.sa.model.DirectionMode;
import com.privilio.keyboard.sa.utils.ImageLoader;

public class DpadViewAt extends View {

    private Paint paint;
    /**
     * Reused on every draw so onDraw allocates no rectangles.
     */
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    private Point centerPoint = new Point();

    // 当前状态
    private Direction currentDirection = Direction.DIRECTION_CENTER;
    private DirectionMode directionMode = DirectionMode.DIRECTION_8;

    // 图片
    private Bitmap defaultBitmap;
    private Bitmap upBitmap;
    private Bitmap downBitmap;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    /**
     * The bitmap that onDraw paints; it stays null until the centre image loads, and nothing is
     * drawn meanwhile.
     */
    private Bitmap currentBitmap;

    // 数据
    private KeyInfo currentKeyInfo;
    private OnShakeListener shakeListener;

    // 拖拽（编辑模式下使用）
    private boolean isDrag = false;
    /**
     * Last raw screen coordinates of the drag. They are updated only while dragging, so before the
     * threshold is crossed the offset keeps growing from the down point.
     */
    private float lastX = 0;
    private float lastY = 0;
    private OnPositionChangeListener positionChangeListener;
    /**
     * Parent size is cached on the first edit-mode down event and used on every move to clamp the
     * position. It stays zero if the parent is not a ViewGroup.
     */
    private int parentWidth = 0;
    private int parentHeight = 0;

    // Edit模式点击回调
    private Runnable editClickCallback;

    public DpadViewAt(Context context) {
        super(context);
        init();
    }

    public DpadViewAt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DpadViewAt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
    }

    public void setKeyInfo(KeyInfo keyInfo) {
        this.currentKeyInfo = keyInfo;
        // Fields are not cleared first, so bitmaps from an earlier KeyInfo stay in use for any
        // image the new one leaves empty or fails to load.
        loadImages(keyInfo);
    }

    private void loadImages(KeyInfo keyInfo) {
        if (!TextUtils.isEmpty(keyInfo.getBackgroundImage())) {
            ImageLoader.getInstance().loadImage(keyInfo.getBackgroundImage(), new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    defaultBitmap = bitmap;
                    // The centre image replaces the drawn one only if nothing is shown yet or the
                    // pad is centred, so a load finishing mid-press does not overwrite the
                    // directional image.
                    if (currentBitmap == null || currentDirection == Direction.DIRECTION_CENTER) {
                        currentBitmap = defaultBitmap;
                    }
                    invalidate();
                }

                // A failed load is ignored, and the field keeps its previous bitmap or null.
                @Override
                public void onLoadFailed(String message) {
                }
            });
        }

        if (!TextUtils.isEmpty(keyInfo.getImageUp())) {
            ImageLoader.getInstance().loadImage(keyInfo.getImageUp(), new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    // Directional images are only stored; they are drawn once the next direction
                    // change selects them.
                    upBitmap = bitmap;
                }

                @Override
                public void onLoadFailed(String message) {
                }
            });
        }
        if (!TextUtils.isEmpty(keyInfo.getImageDown())) {
            ImageLoader.getInstance().loadImage(keyInfo.getImageDown(), new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    downBitmap = bitmap;
                }

                @Override
                public void onLoadFailed(String message) {
                }
            });
        }
        if (!TextUtils.isEmpty(keyInfo.getImageLeft())) {
            ImageLoader.getInstance().loadImage(keyInfo.getImageLeft(), new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    leftBitmap = bitmap;
                }

                @Override
                public void onLoadFailed(String message) {
                }
            });
        }
        if (!TextUtils.isEmpty(keyInfo.getImageRight())) {
            ImageLoader.getInstance().loadImage(keyInfo.getImageRight(), new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    rightBitmap = bitmap;
                }

                @Override
                public void onLoadFailed(String message) {
                }
            });
        }
    }

    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        this.directionMode = mode;
        this.shakeListener = listener;
    }

    public void setPositionChangeListener(OnPositionChangeListener listener) {
        this.positionChangeListener = listener;
    }

    public void setEditClickCallback(Runnable callback) {
        this.editClickCallback = callback;
    }

    private Direction calcDirection(float dx, float dy) {
        // The radius uses the shorter side: on a 200×120 view it is 60, so the dead zone is any
        // point closer than 9 pixels to the centre.
        float radius = Math.min(getWidth(), getHeight()) / 2.0f;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);

        // 死区：15%圆心区域
        if (distance < radius * 0.15f) {
            return Direction.DIRECTION_CENTER;
        }

        // 8方向：每个方向45度扇区
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        // Negating dy flips the screen's downward y axis so angles run counter-clockwise from the
        // right, and negative results are moved into 0-360. For example, dx 30 and dy -30 (up and
        // right) give atan2(30, 30) = 45°, which is the up-right sector.
        if (angle < 0) angle += 360;

        // Right straddles 0°, so it is the one sector tested with OR; for example, 350° and 10°
        // both map here.
        if (angle >= 337.5 || angle < 22.5) return Direction.DIRECTION_RIGHT;
        if (angle >= 22.5 && angle < 67.5) return Direction.DIRECTION_UP_RIGHT;
        if (angle >= 67.5 && angle < 112.5) return Direction.DIRECTION_UP;
        if (angle >= 112.5 && angle < 157.5) return Direction.DIRECTION_UP_LEFT;
        if (angle >= 157.5 && angle < 202.5) return Direction.DIRECTION_LEFT;
        if (angle >= 202.5 && angle < 247.5) return Direction.DIRECTION_DOWN_LEFT;
        if (angle >= 247.5 && angle < 292.5) return Direction.DIRECTION_DOWN;
        // Any angle left is in 292.5-337.5.
        return Direction.DIRECTION_DOWN_RIGHT;
    }

    private void updateBitmapForDirection(Direction direction) {
        switch (direction) {
            case DIRECTION_UP:
            // Diagonals reuse the vertical images, so up-left and up-right show the same image as
            // up.
            case DIRECTION_UP_LEFT:
            case DIRECTION_UP_RIGHT:
                currentBitmap = upBitmap != null ? upBitmap : defaultBitmap;
                break;
            case DIRECTION_DOWN:
            case DIRECTION_DOWN_LEFT:
            case DIRECTION_DOWN_RIGHT:
                currentBitmap = downBitmap != null ? downBitmap : defaultBitmap;
                break;
            case DIRECTION_LEFT:
                currentBitmap = leftBitmap != null ? leftBitmap : defaultBitmap;
                break;
            case DIRECTION_RIGHT:
                currentBitmap = rightBitmap != null ? rightBitmap : defaultBitmap;
                break;
            case DIRECTION_CENTER:
            default:
                currentBitmap = defaultBitmap;
                break;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recycled bitmaps are skipped because drawing one throws.
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            srcRect.set(0, 0, currentBitmap.getWidth(), currentBitmap.getHeight());
            // The image is scaled to the view's full bounds without keeping its aspect ratio.
            dstRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(currentBitmap, srcRect, dstRect, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Edit模式：支持拖拽调位
        if (GameConstants.controllerStatus == ControllerStatus.Edit) {
            return handleEditTouch(event);
        }

        // Normal模式：方向键触控
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // The centre is recomputed on each event, so it follows size changes.
                centerPoint.set(getWidth() / 2, getHeight() / 2);
                float dx = event.getX() - centerPoint.x;
                float dy = event.getY() - centerPoint.y;
                Direction direction = calcDirection(dx, dy);

                // Only changes are reported. A finger held within one sector gives a single
                // direction call, and re-entering the dead zone gives onFinish.
                if (direction != currentDirection) {
                    currentDirection = direction;
                    updateBitmapForDirection(direction);
                    if (shakeListener != null) {
                        if (direction == Direction.DIRECTION_CENTER) {
                            shakeListener.onFinish();
                        } else {
                            shakeListener.direction(direction);
                        }
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Lifting always resets to the centre and calls onFinish, even if the pad was
                // already centred and onFinish was already sent.
                currentDirection = Direction.DIRECTION_CENTER;
                currentBitmap = defaultBitmap;
                invalidate();
                if (shakeListener != null) {
                    shakeListener.onFinish();
                }
                return true;
            }
        }
        // Every action returns true, so the view keeps receiving the whole gesture.
        return true;
    }

    private boolean handleEditTouch(MotionEvent event) {
        // Raw screen coordinates are used because the view moves under the finger; view-local
        // coordinates would shift with each setX and setY.
        float rawX = event.getRawX();
        float rawY = event.getRawY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                lastX = rawX;
                lastY = rawY;
                // Cached only while zero, so a later parent resize is not picked up.
                if (parentWidth == 0 || parentHeight == 0) {
                    ViewParent parent = getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup vg = (ViewGroup) parent;
                        parentWidth = vg.getWidth();
                        parentHeight = vg.getHeight();
                    }
                }
                return true;

            case MotionEvent.ACTION_MOVE: {
                float dx = rawX - lastX;
                float dy = rawY - lastY;

                // A drag starts only once the finger moves more than 5 pixels on either axis from
                // the down point, so small jitter still counts as a tap.
                if (!isDrag && (Math.abs(dx) > 5 || Math.abs(dy) > 5)) {
                    isDrag = true;
                }

                if (isDrag) {
                    float newX = getX() + dx;
                    float newY = getY() + dy;

                    // Keeps the view inside the parent. With a parent 1000 wide and a view 200
                    // wide, newX 900 becomes 800 and -30 becomes 0; if the view is wider than the
                    // parent, max wins and x is 0.
                    newX = Math.max(0, Math.min(newX, parentWidth - getWidth()));
                    newY = Math.max(0, Math.min(newY, parentHeight - getHeight()));

                    setX(newX);
                    setY(newY);

                    if (positionChangeListener != null) {
                        // The listener gets the position truncated to int, while the view keeps
                        // the float position.
                        positionChangeListener.onPositionChange((int) newX, (int) newY);
                    }

                    lastX = rawX;
                    lastY = rawY;
                }
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture does not count as a click.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !isDrag && editClickCallback != null) {
                    // A tap is an up event in which the 5-pixel drag threshold was never crossed.
                    editClickCallback.run();
                }
                return true;
        }
        return true;
    }
}
