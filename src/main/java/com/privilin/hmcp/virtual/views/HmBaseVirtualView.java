/*
 * Abstract base for an on-screen virtual key: turns its bean's fractional position and size into
 * pixel bounds, text paints and a label, then draws, hit-tests and animates itself. The
 * constructor checks the bean and sizes against the container or display, scaled from a 1080-pixel
 * height. Hit tests go from the bounding Rect to a per-pixel scanline test, cached per bitmap and
 * cleared on resize. Outside edit mode a looping rotate-and-orbit shake sets the angle and centre
 * that the draw helpers turn into a matrix. Downloaded images are scaled into a BitmapRef, then a
 * redraw is requested.
 */
package com.privilin.hmcp.virtual.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.BitmapRef;
import com.privilin.hmcp.virtual.HmNetworkBitmapLoader;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;
import com.privilin.hmcp.virtual.listeners.VirtualViewObserver;

import java.util.List;
import java.util.Random;

/**
 * 所有可显示图片的抽象父类
 */
public abstract class HmBaseVirtualView implements VirtualViewObserver {

    /**
     * Orbit radius in pixels of the shake motion driven by moveAnim.
     */
    protected final float radius = 3f;
    /**
     * 是否数据符合规则
     */
    protected boolean isRight;
    /**
     * 是否被按下
     */
    protected boolean isPressed;
    /**
     * 是否在编辑模式
     */
    protected boolean isEditMode;
    /**
     * Label drawn on the key; calcName falls back to rawName when the bean has no name.
     */
    protected String name;
    /**
     * Bound key names joined with '+', for example keys Ctrl and C give "Ctrl+C".
     */
    protected String rawName;
    /**
     * True when a custom name hides which keys are bound, so rawName is drawn as a second line of
     * text.
     */
    protected boolean needShowRawKey;

    /**
     * Top-left corner and size in pixels; width and height come from calcWidthHeight.
     */
    protected int x, y, width, height;
    protected Rect mRect;
    protected Paint mTextPaint;
    protected Paint rockerCenterTextPaint;
    protected Paint mBitmapPaint;
    protected Paint mRawTextPaint;
    /**
     * Upward shift of the main label when raw key text is shown under it, one tenth of the height.
     */
    protected int textShowRawOffsetY;
    protected HmVirtualViewListener viewListener;
    protected HmVirtualViewBean viewBean;
    protected int screenWidth, screenHeight;
    /**
     * screenHeight / 1080, so a 1080-high container uses bean sizes unchanged and a 720-high one
     * shrinks them to two thirds.
     */
    protected float screenScale;
    protected Context mCtx;
    protected int sourceType;
    /**
     * Pointer id currently bound to this key; -1 means none.
     */
    protected int nowPointID;
    protected Bitmap bitmap;
    protected Canvas mCanvas;
    private Paint mLinePaint;
    protected String pre = getClass().getSimpleName();

    /**
     * requestRender reads this once into a local, so a concurrent change cannot leave it null
     * between the check and the call.
     */
    private volatile Runnable renderRequester;
    /**
     * Scanline data for lastCalculatedBitmap; rebuilt whenever the displayed bitmap object
     * differs.
     */
    private ScanlineHitTest scanlineHitTest;
    private Bitmap lastCalculatedBitmap;

    public HmVirtualAlignLinesHelper mHmVirtualAlignLinesHelper;
    protected final String TAG = getClass().getSimpleName();

    protected float editModeTouchOffsetX = 0;
    protected float editModeTouchOffsetY = 0;
    protected float lastX = 0f;
    protected float lastY = 0f;
    protected long downTime = 0;
    protected float downX = 0f;
    protected float downY = 0f;

    /**
     * Peak wobble in degrees; rotateAnim swings from -4.5 to 4.5 and back each cycle.
     */
    protected static final float MAX_ANGLE = 4.5f;
    protected static final long ANIM_DURATION_ROTATE = 400;
    protected static final long ANIM_DURATION_MOVE = 400;

    protected int INTERVAL = 400;
    /**
     * Horizontal part of the orbit, cos(angle) * radius, so it stays within -3..3.
     */
    protected float offsetAnim;

    /**
     * Rebuilt every frame by drawBitmapAnim and then reused by drawTextAnim.
     */
    protected Matrix matrix = new Matrix();
    protected ValueAnimator rotateAnim;
    protected ValueAnimator moveAnim;

    /**
     * Animated pose: rotation in degrees and the point the bitmap centre is drawn at.
     */
    protected float currentAngle = 0f;
    protected float currentX = 0f;
    protected float currentY = 0f;

    protected Random random;

    protected final int ROCKER_CENTER_BITMAP_SCALE = 5;

    public HmBaseVirtualView(HmVirtualViewBean viewBean, Context context, HmVirtualViewListener listener, int sourceType) {
        // On any failed check the view keeps isRight false with paints, mRect and the helper left
        // null, so later members guard against those nulls.
        if (viewBean == null) {
            LogUtils.e(TAG, pre + " error : viewBean is null");
            isRight = false;
            return;
        }
        // 这几种按键类型不要求绑定按键
        if (viewBean.getKeyType() != 13
                && viewBean.getKeyType() != -1
                && viewBean.getKeyType() != -2) {
            if (viewBean.getKeys() == null || viewBean.getKeys().size() == 0) {
                isRight = false;
                LogUtils.e(TAG, pre + " error : getKeys is null");
                return;
            }
        }
        if (viewBean.getPosition() == null) {
            isRight = false;
            LogUtils.e(TAG, pre + " error : position is null");
            return;
        }
        this.sourceType = sourceType;
        this.viewListener = listener;
        this.viewBean = viewBean;
        this.nowPointID = -1;
        this.isRight = true;
        this.isPressed = false;
        this.mCtx = context;
        // Prefer the container size from the device manager, and fall back to the display size
        // while either dimension is still 0.
        Point point = new Point(HmVirtualDeviceManager.containerWidth, HmVirtualDeviceManager.containerHeight);
        if (HmVirtualDeviceManager.containerHeight == 0 || HmVirtualDeviceManager.containerWidth == 0) {
            point = HmVirtualDeviceUtils.getDisplayMetrics(context);
        }
        this.screenWidth = point.x;
        this.screenHeight = point.y;
        float baseHei = 1080f;
        screenScale = (float) screenHeight / baseHei;
        HmVirtualViewBean.PositionDTO position = this.viewBean.getPosition();
        // Bean positions are container fractions: x = 0.5 on a 1920-wide container gives 960
        // pixels.
        x = (int) (position.getX() * screenWidth);
        y = (int) (position.getY() * screenHeight);
        // Must come after x and y are set, because it builds mRect from them.
        calcWidthHeight();
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        // DST_OVER paints the bitmap underneath whatever is already on the canvas.
        mBitmapPaint.setXfermode(new PorterDuffXfermode((PorterDuff.Mode.DST_OVER)));
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mRawTextPaint = new Paint();
        mRawTextPaint.setColor(Color.WHITE);
        mRawTextPaint.setAntiAlias(true);
        mRawTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint = new Paint();
        mLinePaint.setStrokeWidth(1);
        mLinePaint.setColor(Color.GREEN);
        mLinePaint.setAntiAlias(true);
        //创建中心文本Paint
        initTextPaint();

        mHmVirtualAlignLinesHelper = new HmVirtualAlignLinesHelper(x, y, width, height, screenWidth, screenHeight, context, this);
        setTransparency(HmVirtualDeviceManager.transparency);
        // calcName has to run before updateTextSize, which returns early while name is null and
        // picks the font size from name's length.
        calcName();
        updateTextSize();
    }

    /**
     * Installed by the owner; until then requestRender does nothing.
     */
    void setRenderRequester(Runnable requester) {
        this.renderRequester = requester;
    }

    protected final void requestRender() {
        Runnable requester = renderRequester;
        if (requester != null) {
            requester.run();
        }
    }


    /**
     * 处理触摸事件
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (isRight) {
            return false;
        }
        // In edit mode a second finger is refused, so a drag only follows one pointer.
        if (HmVirtualDeviceManager.editMode) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    LogUtils.i(TAG, "editMode not support more pointer down");
                    return false;
                default:
                    break;
            }
        }
        return true;
    }
    
    /**
     * 重置粘滞模式状态
     */
    public void resetStickyModeState() {
        // 子类可以重写此方法来重置各自的粘滞状态
    }
    
    /**
     * 释放已锁定的粘滞模式按键
     */
    public void releaseStickyModeIfLocked() {
        // 子类可以重写此方法来释放各自的粘滞状态
    }

    public boolean isPointInView(float x, float y) {
        // A cheap bounds test first; only points inside mRect reach the per-pixel test.
        if (mRect == null || !HmVirtualDeviceUtils.isInRect(x, y, mRect)) {
            return false;
        }
        
        // 获取当前显示的Bitmap
        Bitmap currentBitmap = getCurrentDisplayBitmap();
        if (currentBitmap == null || currentBitmap.isRecycled()) {
            // 如果没有Bitmap，回退到矩形检测
            return true;
        }
        
        // 检查是否需要重新计算扫描线（Bitmap发生变化）
        if (scanlineHitTest == null || lastCalculatedBitmap != currentBitmap) {
            // Bitmaps are compared by reference, so a new Bitmap object or a cleared cache
            // triggers a rebuild, but an unchanged object reuses the scanlines.
            scanlineHitTest = new ScanlineHitTest();
            scanlineHitTest.calculateScanlines(currentBitmap);
            lastCalculatedBitmap = currentBitmap;
        }
        
        // 将屏幕坐标转换为归一化坐标
        float normalizedX = (x - this.x) / width;
        // Maps the touch into 0..1 within the key: with this.x = 100 and width 200, a touch at x =
        // 150 gives 0.25.
        float normalizedY = (y - this.y) / height;
        LogUtils.w(TAG, "isPointInView: normalizedX:" + normalizedX + " normalizedY:" + normalizedY 
            + " x=" + x + " y=" + y + " width=" + width + " height=" + height 
            + " this.x=" + this.x + " this.y=" + this.y);
        
        // 使用扫描线检测
        return scanlineHitTest.hitTest(normalizedX, normalizedY);
    }
    
    /**
     * 获取当前显示的Bitmap（子类可以重写此方法）
     */
    protected Bitmap getCurrentDisplayBitmap() {
        return bitmap;
    }
    
    /**
     * 检查点是否在虚拟按键的内切圆内
     */
    protected boolean isPointInInscribedCircle(float x, float y) {
        // Same bounds test as isPointInView; the circle then cuts off the Rect's corners.
        if (mRect == null || !HmVirtualDeviceUtils.isInRect(x, y, mRect)) {
            return false;
        }
        
        // 内切圆的半径 = min(宽度, 高度) / 2
        float radius = Math.min(mRect.width(), mRect.height()) / 2.0f;
        // 内切圆的中心点（按钮中心）
        float centerX = mRect.left + mRect.width() / 2.0f;
        float centerY = mRect.top + mRect.height() / 2.0f;
        
        // 计算点到圆心的距离
        float dx = x - centerX;
        float dy = y - centerY;
        // Example: a 100x60 Rect gives radius 30; a point 25 right of and 20 below the centre is
        // about 32 away and misses.
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        
        // 如果距离小于等于半径，则点在圆内
        return distance <= radius;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Raw key text is shown only when a custom name is set and does not already show the keys:
     * either several keys are bound, or the single key differs from the name.
     */
    private void calcName() {
        name = viewBean.getName();
        StringBuilder builder = new StringBuilder();
        if (viewBean.getKeys() != null) {
            for (HmVirtualViewBean.KeysDTO k : viewBean.getKeys()) {
                builder.append(k.getKey()).append("+");
            }
        }
        if (builder.length() > 0) {
            // Drops the trailing '+' left by the loop; with no keys the builder stays empty and
            // rawName is "".
            builder.delete(builder.length() - 1, builder.length());
        }
        rawName = builder.toString();
        // A null or empty name falls back to the joined keys, so the same text is not drawn twice.
        if (TextUtils.isEmpty(name)) {
            needShowRawKey = false;
            name = rawName;
        } else if (viewBean.getKeys() != null && viewBean.getKeys().size() > 1) {
            needShowRawKey = true;
        } else if (viewBean.getKeys() != null && viewBean.getKeys().size() == 1 &&
                !name.equals(viewBean.getKeys().get(0).getKey())) {
            needShowRawKey = true;
        } else {
            needShowRawKey = false;
        }
        LogUtils.i(TAG, "needShowDraw=" + needShowRawKey + ";" + viewBean.getName());
    }

    /**
     * Pixel size = bean size × screenScale × bean scale × global base scale, truncated to int: 150
     * × 0.667 × 1.2 × 1.0 gives 120. Rebuilding mRect afterwards also writes x and y back to the
     * bean in edit mode.
     */
    private void calcWidthHeight() {
        HmVirtualViewBean.PositionDTO position = viewBean.getPosition();
        float baseScale = HmVirtualDeviceManager.get().getBaseScale();
        LogUtils.i(TAG, "calcWidthHeight baseScale=" + baseScale);
        this.width = (int) ((position.getW() * screenScale) * viewBean.getScale() * baseScale);
        this.height = (int) ((position.getH() * screenScale) * viewBean.getScale() * baseScale);
        // Subclass hook runs before the Rect is rebuilt, so any change it makes to x or y lands in
        // mRect.
        checkPosition();
        updateRect();
    }

    public HmVirtualViewBean getViewBean() {
        return viewBean;
    }

    /**
     * 更新虚拟键列表
     *
     * @param arrayList 虚拟键列表
     */
    public void updateVirtualViewList(List<HmBaseVirtualView> arrayList) {
        // Null when the constructor stopped early.
        if (mHmVirtualAlignLinesHelper != null) {
            mHmVirtualAlignLinesHelper.updateVirtualViewList(arrayList);
        }
    }


    /**
     * All sizes follow the key height: height 120 gives a 30 label for names under 4 characters
     * (25 otherwise), 20 raw text, a 12 offset and 12 rocker centre text.
     */
    protected void updateTextSize() {
        if (mTextPaint == null || mRawTextPaint == null || name == null) {
            return;
        }
        int textLength = name.length();
        if (textLength < 4) {
            mTextPaint.setTextSize(height * 1.f / 4f);
        } else {
            mTextPaint.setTextSize(height * 1.f / 4.8f);
        }
        this.textShowRawOffsetY = (int) (height * 1.f / 10);
        mRawTextPaint.setTextSize(height * 1.f / 6f);
        if (rockerCenterTextPaint != null) {
            rockerCenterTextPaint.setTextSize(height * 1.f / 5f / 2f);
        }
    }


    /**
     * Expects a value in 0..1: 0.5 gives alpha 127 for the bitmap and label and 102 for raw text,
     * which stays at 80% of the others.
     */
    public void setTransparency(float transparency) {
        if (mBitmapPaint != null) {
            mBitmapPaint.setAlpha((int) (transparency * 255f));
        }
        if (mTextPaint != null) {
            mTextPaint.setAlpha((int) (transparency * 255f));
        }
        if (mRawTextPaint != null) {
            mRawTextPaint.setAlpha((int) (transparency * 255f * 0.8f));
        }
    }

    public Rect getRect() {
        return this.mRect;
    }

    protected void updateRect() {
        this.mRect = new Rect(x, y, x + width, y + height);
        // In edit mode the pixel position is written back to the bean as a container fraction
        // through getDecimalAfterThereSize, so x = 960 on 1920 stores about 0.5 and moves persist.
        if (HmVirtualDeviceManager.editMode) {
            viewBean.getPosition().setX(HmVirtualDeviceUtils.getDecimalAfterThereSize(x * 1.f / HmVirtualDeviceManager.containerWidth));
            viewBean.getPosition().setY(HmVirtualDeviceUtils.getDecimalAfterThereSize(y * 1.f / HmVirtualDeviceManager.containerHeight));
        }
    }

    /**
     * 进入编辑模式
     */
    public void enterEditMode() {
        LogUtils.i(TAG, "enterEditMode");
        this.isEditMode = true;
        //进入编辑模式，停止抖动
        stopShake();
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode() {
        LogUtils.i(TAG, "exitEditMode");
        this.isEditMode = false;
        //退出编辑模式，开始抖动
        if (random == null) {
            random = new Random();
        }
        // Random start phases keep neighbouring keys from shaking in step.
        startShake(random.nextFloat(), random.nextFloat());
    }

    /**
     * Empty here; subclasses may override it to adjust x or y, and calcWidthHeight calls it before
     * mRect is rebuilt.
     */
    protected void checkPosition() {

    }

    public boolean draw(Canvas canvas) {
        mCanvas = canvas;
        if (isRight) {
            // Guide lines run from the left edge and from the top edge to the key's top-left
            // corner.
            if (HmVirtualDeviceManager.showAlignLine) {
                canvas.drawLine(0, y, x, y, mLinePaint);
                canvas.drawLine(x, 0, x, y, mLinePaint);
            }
            return false;
        }
        return true;
    }

    /**
     * 修改按键名称
     *
     * @param name 名称
     */
    public void changeName(String name) {
        // A new name can change its length and whether raw keys show, so the text size is
        // refreshed too.
        viewBean.setName(name);
        calcName();
        updateTextSize();
    }

    /**
     * 修改按键粘滞模式
     *
     * @param stickyMode 是否开启粘滞模式
     */
    public void changeStickyMode(Boolean stickyMode) {
        if (viewBean != null) {
            viewBean.setStickyMode(stickyMode);
        }
    }

    /**
     * 修改按键缩放系数
     *
     * @param scale 缩放系数
     */
    public void changeScale(float scale) {
        // Negative scales are ignored; zero is accepted and gives a 0x0 key.
        if (scale < 0) {
            return;
        }
        viewBean.setScale(scale);
        calcWidthHeight();
        updateTextSize();
        // A size change drops the cached scanlines, so the next hit test builds them again.
        clearScanlineCache();
    }

    /**
     * Re-applies the global base scale after it changes, like changeScale but without touching the
     * bean.
     */
    public void notifyBaseScale() {
        LogUtils.i(TAG, "notifyScale");
        calcWidthHeight();
        updateTextSize();
        clearScanlineCache();
    }
    
    /**
     * 清除扫描线缓存（在尺寸变化时调用）
     */
    protected void clearScanlineCache() {
        // Nulling lastCalculatedBitmap forces the next isPointInView to rebuild, even for the same
        // bitmap object.
        if (scanlineHitTest != null) {
            scanlineHitTest.clear();
        }
        lastCalculatedBitmap = null;
    }


    private void initTextPaint() {
        //创建中心文本Paint
        rockerCenterTextPaint = new Paint();
        rockerCenterTextPaint.setColor(Color.WHITE);
        rockerCenterTextPaint.setAntiAlias(true);
        rockerCenterTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The arguments are fractions of a cycle: startRotateProgress 0.5 seeks rotateAnim 200 ms in,
     * to the +4.5 degree peak of its -4.5 to 4.5 to -4.5 sweep.
     */
    public void startShake(float startRotateProgress, float startMoveProgress) {
        rotateAnim = ValueAnimator.ofFloat(-MAX_ANGLE, MAX_ANGLE, -MAX_ANGLE);
        rotateAnim.setDuration(ANIM_DURATION_ROTATE);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        // setFrameDelay is static, so it applies to every ValueAnimator in the process.
        ValueAnimator.setFrameDelay(16L);
        rotateAnim.addUpdateListener(anim -> {
            float angle = (float) anim.getAnimatedValue();
            currentAngle = angle;
        });
        rotateAnim.start();
        long phaseOffsetRotate = (long) (startRotateProgress * ANIM_DURATION_ROTATE);
        rotateAnim.setCurrentPlayTime(phaseOffsetRotate);
        // On each repeat the play time is wrapped back into a single 400 ms cycle.
        rotateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                long currentTime = rotateAnim.getCurrentPlayTime();
                rotateAnim.setCurrentPlayTime(currentTime % ANIM_DURATION_ROTATE);
            }
        });
        rotateAnim.start();

        // Traces a 3-pixel circle around the key centre every 400 ms: at 0.25 the angle is π/2, so
        // the centre drops 3 pixels down.
        moveAnim = ValueAnimator.ofFloat(0, 1);
        moveAnim.setDuration(ANIM_DURATION_MOVE);
        moveAnim.setRepeatCount(ValueAnimator.INFINITE);
        moveAnim.setInterpolator(new LinearInterpolator());
        moveAnim.addUpdateListener(animation -> {
            float angle = (float) ((float) animation.getAnimatedValue() * 2 * Math.PI);
            offsetAnim = (float) Math.cos(angle) * radius;
            // Reads x, y, width and height on every frame, so the orbit follows the key when it
            // moves or resizes.
            currentX = (x + width / 2f + radius * (float) Math.cos(angle));
            currentY = (y + height / 2f + radius * (float) Math.sin(angle));
        });
        long phaseOffsetMove = (long) (startMoveProgress * ANIM_DURATION_MOVE);
        moveAnim.setCurrentPlayTime(phaseOffsetMove);
        moveAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                long currentTime = moveAnim.getCurrentPlayTime();
                moveAnim.setCurrentPlayTime(currentTime % ANIM_DURATION_MOVE);
            }
        });
        moveAnim.start();
    }

    /**
     * Sets the pose to upright and centred so drawBitmapAnim draws the key still, then cancels any
     * existing animators.
     */
    public void stopShake() {
        this.currentAngle = 0f;
        this.currentX = (x + width / 2f);
        this.currentY = (y + height / 2f);
        if (rotateAnim != null) {
            rotateAnim.cancel();
        }
        if (moveAnim != null) {
            moveAnim.cancel();
        }
    }

    /**
     * Rotates the bitmap about its own centre, then moves that centre to (currentX, currentY), so
     * a still key is drawn centred on its Rect.
     */
    protected void drawBitmapAnim(Canvas canvas) {
        if (bitmap != null && matrix != null && canvas != null) {
            canvas.save();
            // Reset each frame so transforms do not add up across frames.
            matrix.reset();
            float bitmapCenterX = bitmap.getWidth() / 2f;
            float bitmapCenterY = bitmap.getHeight() / 2f;
            matrix.postRotate(currentAngle, bitmapCenterX, bitmapCenterY);
            matrix.postTranslate(currentX - bitmapCenterX, currentY - bitmapCenterY);
            canvas.drawBitmap(bitmap, matrix, mBitmapPaint);
            canvas.restore();
        }
    }

    /**
     * Vertical centring uses this view's mTextPaint metrics, not the paint passed in: keyY is
     * height / 2 plus half of |ascent + descent|.
     */
    protected void drawTextAnim(Canvas canvas,String text,float x,float y, Paint mTextPaint, boolean isRawText) {
        if (!TextUtils.isEmpty(text) && mTextPaint != null && canvas != null) {
            canvas.save();
            canvas.translate(x, y);
            canvas.setMatrix(matrix);
            float textW_half = width / 2f;
            int textH_half = (int) (Math.abs(this.mTextPaint.ascent() + this.mTextPaint.descent()) / 2f);
            int keyY = this.height / 2 + textH_half;
            // Raw text sits below the lifted label: with height 120 and label size 25 it is drawn
            // at keyY - 12 + 12.5 + 15. Otherwise the label is lifted by textShowRawOffsetY when
            // raw keys show, or stays centred.
            if (isRawText && this.needShowRawKey && HmVirtualDeviceManager.showRawKey) {
                canvas.drawText(text, textW_half, keyY - textShowRawOffsetY + this.mTextPaint.getTextSize() / 2f + height / 8f, mTextPaint);
            } else {
                if (this.needShowRawKey && HmVirtualDeviceManager.showRawKey) {
                    canvas.drawText(text, textW_half, keyY - textShowRawOffsetY, mTextPaint);
                } else {
                    canvas.drawText(text, textW_half, keyY, this.mTextPaint);
                }
            }
            canvas.restore();
        }
    }

    /**
     * 根据MD5值从配置中获取图片URL
     * @param md5 图片的MD5值
     * @return 对应的图片URL，如果没有找到则返回null
     */
    protected String getImageUrlFromConfig(String md5) {
        // Checks the MD5 against four picture slots in a fixed order and the first match wins; an
        // unknown or empty MD5, or a null bean, gives null.
        if (viewBean == null || TextUtils.isEmpty(md5)) {
            return null;
        }
        
        // 根据MD5值判断是哪个图片，然后返回对应的URL
        if (md5.equals(viewBean.getPicCenterMD5())) {
            return viewBean.getPicCenterUrl();
        } else if (md5.equals(viewBean.getPicSelectedMD5())) {
            return viewBean.getPicSelectedUrl();
        } else if (md5.equals(viewBean.getPicUnselectedMD5())) {
            return viewBean.getPicUnselectedUrl();
        } else if (md5.equals(viewBean.getCrossPicRockerDirectionMD5())) {
            return viewBean.getCrossPicRockerDirectionUrl();
        }
        
        return null;
    }
    
    /**
     * 注册下载监听器，等待网络图片下载完成
     * @param url 图片URL
     * @param bitmapRef BitmapRef实例，需要更新网络图片
     */
    protected void registerDownloadListener(final String url, int width, int height, final BitmapRef bitmapRef) {
        // Invalid arguments are only logged.
        if (TextUtils.isEmpty(url) || bitmapRef == null) {
            LogUtils.w(TAG, "registerDownloadListener: invalid params, url=" + url + ", bitmapRef=" + bitmapRef);
            return;
        }
        
        HmNetworkBitmapLoader.getInstance().addDownloadListener(mCtx,
                url,
                new HmNetworkBitmapLoader.DownloadListener() {
                    @Override
                    public void onDownloadComplete(String downloadUrl, Bitmap bitmap) {
                        if (bitmap != null) {
                            // Uses the url and target size captured at registration, not
                            // downloadUrl.
                            updateNetworkBitmap(url, bitmap, width, height, bitmapRef);
                            LogUtils.d(TAG, "registerDownloadListener: download complete, updated bitmap for " + url + ", size=" + bitmap.getWidth() + "x" + bitmap.getHeight());
                        } else {
                            LogUtils.w(TAG, "registerDownloadListener: download complete but failed to get bitmap for " + url);
                        }
                    }

                    @Override
                    public void onDownloadFailed(String downloadUrl, String error) {
                        LogUtils.d(TAG, "registerDownloadListener: download failed for " + url + ", error=" + error);
                    }
                }, width, height);
        
        LogUtils.d(TAG, "registerDownloadListener: registered listener for " + url);
    }
    
    /**
     * 更新网络图片bitmap
     * @param bitmap 新的bitmap
     * @param bitmapRef BitmapRef实例
     */
    protected void updateNetworkBitmap(String url, Bitmap bitmap,
                                       int width, int height,
                                       BitmapRef bitmapRef) {
        // Scales the download to the requested size before storing it in the BitmapRef, then asks
        // the owner to redraw.
        bitmapRef.setNetwork(url, HmVirtualDeviceUtils.scaledBitmap(bitmap, width, height));
        requestRender();
    }
}
