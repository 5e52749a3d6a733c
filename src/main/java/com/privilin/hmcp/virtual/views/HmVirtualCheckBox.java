/*
 * A two-state on-screen virtual control, drawn on a Canvas, that flips its checked state when a
 * tracked touch is released outside edit mode; in edit mode the same touch drags it or reports a
 * click. The constructor reads a sensitivity and the saved checked flag from the view bean, sends
 * that state to the listener, and then builds one bitmap for each state. Each bitmap comes from
 * the network loader's cache when its URL is set and cached, otherwise from an MD5-named or
 * packaged drawable, and a download listener is registered to replace it later. Name, scale and
 * base-scale changes rebuild both bitmaps.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.BitmapRef;
import com.privilin.hmcp.virtual.HmNetworkBitmapLoader;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

/**
 * Only one pointer is tracked at a time, through the inherited isPressed and nowPointID fields;
 * other fingers are ignored until that pointer lifts or the gesture is cancelled.
 */
public class HmVirtualCheckBox extends HmBaseVirtualView {
    /**
     * Set to true by initBitmap and read by draw; the shown code never sets it to false.
     */
    private boolean isNeedDrawText;//是否需要绘制文字,默认绘制

    /**
     * Index 0 holds the checked drawable and index 1 the unchecked one, and initCheckBoxBitmap
     * relies on that order.
     */
    private int[] resIds;

    private boolean isChecked;//选中状态
    private BitmapRef mCheckedBitmapRef = new BitmapRef();   // 选中状态的背景Bitmap引用
    private BitmapRef mUncheckedBitmapRef = new BitmapRef(); // 未选中状态的背景Bitmap引用
    /**
     * Stays 1 unless the bean supplies a non-negative value; it is passed to the listener with
     * every state change.
     */
    private float sensitivity = 1;

    public HmVirtualCheckBox(HmVirtualViewBean hmVirtualButton, Context context,
        HmVirtualViewListener viewListener, int type) {
        super(hmVirtualButton, context, viewListener, type);
        // When the base constructor marks the bean as invalid, the checked state, sensitivity and
        // bitmap refs keep their field initial values.
        if (!isRight) {
            //校验参数有误，不初始化整个checkBox
            return;
        }
        isChecked = false;
        if (hmVirtualButton != null) {
            Float sens = hmVirtualButton.getSensitivity();
            LogUtils.i(TAG, "HmVirtualCheckBox init sens  = " + sens);
            // A null or negative value keeps the default, so -0.5 is ignored while 0 is accepted.
            if (sens != null && sens >= 0) {
                sensitivity = sens;
            }
            boolean dataIsChecked = hmVirtualButton.sensitivityFnBtnChecked;
            // Calling setChecked instead of assigning the field means the listener learns the
            // restored state during construction; the same value is also written back into the
            // bean.
            setChecked(dataIsChecked);
        }
        // Runs even when the bean is null; then every picture field stays null and only the
        // packaged drawables are used.
        initBitmap();
    }

    @Override
    public void changeName(String name) {
        super.changeName(name);
        initBitmap();
    }

    /**
     * 初始化控件的CheckBox的 selected / unselected BitmapRef
     */
    private void initBitmap() {
        // A fresh array is built on each call, so resIds is replaced on every rebuild.
        resIds = getCheckBoxBgID();
        isNeedDrawText = true;
        initCheckBoxBitmap();
    }

    /**
     * 返回CheckBox背景图ID
     */
    private int[] getCheckBoxBgID() {
        return new int[] {
                R.mipmap.hm_vir_checkbox_checked, R.mipmap.hm_vir_checkbox_unchecked
        };
    }

    /**
     * 初始化CheckBox的 selected / unselected BitmapRef
     */
    private void initCheckBoxBitmap() {
        String picSelectedMD5 = null;
        String picUnselectedMD5 = null;
        String picSelectedUrl = null;
        String picUnselectedUrl = null;
        if (viewBean != null) {
            picSelectedMD5 = viewBean.getPicSelectedMD5();
            picUnselectedMD5 = viewBean.getPicUnselectedMD5();
            picSelectedUrl = viewBean.getPicSelectedUrl();
            picUnselectedUrl = viewBean.getPicUnselectedUrl();
        }

        int bitmapWidth = width;
        int bitmapHeight = height;
        // When the bean's scale is 0, both states are requested at 1x1 pixels instead of the
        // view's current width and height.
        if (viewBean != null && viewBean.getScale() == 0) {
            bitmapWidth = 1;
            bitmapHeight = 1;
            LogUtils.i(TAG, "scale is 0, bitmap width = " + bitmapWidth + ", height = "
                    + bitmapHeight);
        }

        // 1. Checked state
        // Priority: cached network bitmap first, default drawable as placeholder
        Bitmap checkedNetBitmap = null;
        // A null or empty URL skips the cache lookup and goes straight to the placeholder branch.
        if (!TextUtils.isEmpty(picSelectedUrl)) {
            checkedNetBitmap = HmNetworkBitmapLoader.getInstance().getBitmapSync(
                    picSelectedUrl, bitmapWidth, bitmapHeight);
        }
        if (checkedNetBitmap != null) {
            // Network cache hit: use cached network bitmap directly
            mCheckedBitmapRef.setDefault(checkedNetBitmap);
            LogUtils.d(TAG, "initCheckBoxBitmap: use cached network bitmap for CHECKED state, url=" + picSelectedUrl);
        } else {
            // Network cache miss: use default drawable as placeholder, register download callback
            Bitmap checkedBitmap = HmVirtualDeviceUtils.getBitmap(mCtx, picSelectedMD5, resIds[0],
                    bitmapWidth, bitmapHeight);
            mCheckedBitmapRef.setDefault(checkedBitmap);
            // Register download callback to update when download completes
            if (!TextUtils.isEmpty(picSelectedUrl)) {
                registerDownloadListener(picSelectedUrl, bitmapWidth, bitmapHeight, mCheckedBitmapRef);
            }
        }

        // 2. Unchecked state
        // Priority: cached network bitmap first, default drawable as placeholder
        Bitmap uncheckedNetBitmap = null;
        // Same steps as the checked state, using the unselected URL and MD5 and resource index 1.
        if (!TextUtils.isEmpty(picUnselectedUrl)) {
            uncheckedNetBitmap = HmNetworkBitmapLoader.getInstance().getBitmapSync(
                    picUnselectedUrl, bitmapWidth, bitmapHeight);
        }
        if (uncheckedNetBitmap != null) {
            // Network cache hit: use cached network bitmap directly
            mUncheckedBitmapRef.setDefault(uncheckedNetBitmap);
            LogUtils.d(TAG, "initCheckBoxBitmap: use cached network bitmap for UNCHECKED state, url=" + picUnselectedUrl);
        } else {
            // Network cache miss: use default drawable as placeholder, register download callback
            Bitmap uncheckedBitmap = HmVirtualDeviceUtils.getBitmap(mCtx, picUnselectedMD5, resIds[1],
                    bitmapWidth, bitmapHeight);
            mUncheckedBitmapRef.setDefault(uncheckedBitmap);
            // Register download callback to update when download completes
            if (!TextUtils.isEmpty(picUnselectedUrl)) {
                registerDownloadListener(picUnselectedUrl, bitmapWidth, bitmapHeight, mUncheckedBitmapRef);
            }
        }
    }

    /**
     * 设置CheckBox选中状态
     *
     * @param isChecked 是否选中
     */
    public void setChecked(boolean isChecked) {
        if (viewBean != null) {
            // Mirrors the state into the bean's field, which is the same field the constructor
            // reads to restore it.
            viewBean.sensitivityFnBtnChecked = isChecked;
        }
        this.isChecked = isChecked;
        if (viewListener != null) {
            // The listener is told on every call, even when the value does not change.
            viewListener.onCheckBoxStateChanged(this.isChecked, sensitivity);
        }
    }

    /**
     * 获取CheckBox选中状态
     *
     * @return true: 选中，false: 未选中
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * 切换选中/未选中状态
     */
    public void toggle() {
        setChecked(!isChecked);
    }

    @Override
    protected Bitmap getCurrentDisplayBitmap() {
        // The bitmap is chosen afresh from the current state each time it is asked for.
        if (isChecked) {
            return mCheckedBitmapRef.get();
        } else {
            return mUncheckedBitmapRef.get();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the base class consumes the event, this view returns false and changes nothing.
        if (super.onTouchEvent(event)) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger pressing while a press is already tracked is ignored.
                if (isPressed) {
                    return false;
                }
                boolean isTouch =
                        isPointInView(event.getX(event.getActionIndex()),
                                event.getY(event.getActionIndex()));
                if (isTouch) {
                    if (HmVirtualDeviceManager.ableVibrator) {
                        HmVirtualDeviceUtils.vibrator(mCtx);
                    }
                    downTime = SystemClock.uptimeMillis();
                    downX = event.getX(event.getActionIndex());
                    downY = event.getY(event.getActionIndex());
                    // The pointer id is stored and registered with the manager; it is removed
                    // again when that pointer lifts.
                    nowPointID = event.getPointerId(event.getActionIndex());
                    isPressed = true;
                    HmVirtualDeviceManager.get().addPointID(nowPointID);
                    if (HmVirtualDeviceManager.editMode) {
                        // Stores the touch offset from the view's corner so a drag keeps that
                        // offset. For example, x=100 touched at 130 gives an offset of 30, so
                        // moving the finger to 250 puts x at 220.
                        editModeTouchOffsetX = event.getX(event.getActionIndex()) - x;
                        editModeTouchOffsetY = event.getY(event.getActionIndex()) - y;
                        lastX = event.getX(event.getActionIndex());
                        lastY = event.getY(event.getActionIndex());
                        mHmVirtualAlignLinesHelper.isMovingState = true;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared on every up or cancel, including those from untracked pointers.
                mHmVirtualAlignLinesHelper.isMovingState = false;
                if (isPressed) {
                    // Only the tracked pointer's lift ends the press; other pointers fall through
                    // and return false.
                    if (event.getPointerId(event.getActionIndex()) == nowPointID) {
                        //up数据包
                        isPressed = false;
                        float upX = event.getX(event.getActionIndex());
                        float upY = event.getY(event.getActionIndex());

                        //touch事件发送
                        if (viewListener != null) {
                            if (!HmVirtualDeviceManager.editMode) {
                                // Outside edit mode the state flips on release, not on press, and
                                // only when a listener is set.
                                toggle();
                            } else {
                                long time = SystemClock.uptimeMillis() - downTime;
                                // Counts as a click only if released within INTERVAL and moved
                                // under 10px on each axis. For example, a quick down at (100,100)
                                // and up at (108,95) qualifies, but an up at (112,100) does not.
                                if (time < INTERVAL
                                        && Math.abs(upX - downX) < 10.0F
                                        && Math.abs(upY - downY) < 10.0F) {
                                    viewListener.onClickListener(this);
                                }
                            }
                        }
                        if (HmVirtualDeviceManager.editMode) {
                            // After an edit-mode drag, the position is checked and the hit rect is
                            // refreshed to the new x and y.
                            checkPosition();
                            updateRect();
                        }
                        // Resetting nowPointID to -1 means no later pointer id can match until a
                        // new press is recorded.
                        HmVirtualDeviceManager.get().removePointID(nowPointID);
                        nowPointID = -1;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (viewListener != null && isPressed) {
                    viewListener.onViewEdit();
                    // Compares the first pointer's coordinates with lastX and lastY; a shift of
                    // more than 10px on either axis reports a move.
                    if (Math.abs(event.getX() - lastX) > 10.0F
                            || Math.abs(event.getY() - lastY) > 10.0F) {
                        viewListener.onBtnMoveEvent(this);
                    }
                }
                if (isPressed && HmVirtualDeviceManager.editMode) {
                    // The tracked pointer is found by id because its index can differ between
                    // events.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        if (event.getPointerId(i) == nowPointID) {
                            x = (int) (event.getX(i) - editModeTouchOffsetX);
                            y = (int) (event.getY(i) - editModeTouchOffsetY);
                            // Updating lastX and lastY here makes the next 10px move check measure
                            // from the latest drag position.
                            lastX = event.getX(i);
                            lastY = event.getY(i);
                            updateRect();
                            mHmVirtualAlignLinesHelper.updateAlignLinesView(x, y, width, height);
                            mHmVirtualAlignLinesHelper.isMovingState = true;
                            return true;
                        }
                    }
                }
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public void changeScale(float scaleData) {
        super.changeScale(scaleData);
        // Rebuilds both bitmaps after the base class has applied the new scale, so they match the
        // new size.
        initCheckBoxBitmap();
    }

    @Override
    public void notifyBaseScale() {
        super.notifyBaseScale();
        // Same as changeScale: bitmaps are rebuilt once the base scale is in place.
        initCheckBoxBitmap();
    }

    @Override
    public boolean draw(Canvas canvas) {
        boolean isStrokeSkin = super.draw(canvas);
        // A true result from the base class means it already drew a skin, and this method returns
        // false without drawing.
        if (isStrokeSkin) {
            //父类已完成绘制时不再绘制默认图
            return false;
        }

        Bitmap checkedBitmap = mCheckedBitmapRef.get();
        Bitmap uncheckedBitmap = mUncheckedBitmapRef.get();

        // Nothing is drawn until both refs hold a bitmap.
        if (checkedBitmap == null || uncheckedBitmap == null) {
            return false;
        }
        try {
            if (HmVirtualDeviceManager.editMode) {
                if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                    // The animated path draws the inherited bitmap field, so the current state's
                    // bitmap is stored there first.
                    bitmap = isChecked ? checkedBitmap : uncheckedBitmap;
                    drawBitmapAnim(canvas);
                } else {
                    canvas.drawBitmap(isChecked ? checkedBitmap : uncheckedBitmap, x, y,
                            mBitmapPaint);
                }
                // In edit mode the alignment lines are drawn over the control.
                mHmVirtualAlignLinesHelper.drawAlignLines(canvas);
            } else {
                canvas.drawBitmap(isChecked ? checkedBitmap : uncheckedBitmap, x, y, mBitmapPaint);
            }

            boolean isHideText = viewBean != null && viewBean.getHideText();
            if (!isHideText && isNeedDrawText) {
                // Half of the absolute value of ascent plus descent. With an ascent of -30 and a
                // descent of 8 this gives 11, so a baseline 11px below the view's middle centres
                // the text vertically.
                int textH_half = (int) (Math.abs(mTextPaint.ascent() + mTextPaint.descent()) / 2);
                int keyY = y + height / 2 + textH_half;
                if (needShowRawKey && HmVirtualDeviceManager.showRawKey) {
                    // With raw keys shown, the name moves up by textShowRawOffsetY and rawName is
                    // drawn lower, at keyY plus half the text size plus an eighth of the height.
                    keyY -= textShowRawOffsetY;
                    if (HmVirtualDeviceManager.editMode
                        && Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                        drawTextAnim(canvas, rawName, x + width / 2f,
                                keyY + mTextPaint.getTextSize() / 2f + height / 8f, mRawTextPaint,
                                true);
                    } else {
                        canvas.drawText(rawName, x + width / 2f,
                                keyY + mTextPaint.getTextSize() / 2f + height / 8f, mRawTextPaint);
                    }
                }
                if (HmVirtualDeviceManager.editMode
                    && Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                    drawTextAnim(canvas, name, x + width / 2f, keyY, mTextPaint, false);
                } else {
                    canvas.drawText(name, x + width / 2f, keyY, mTextPaint);
                }
            }
        } catch (Exception e) {
            // A drawing exception is only logged, and the method still returns true.
            LogUtils.e(TAG, "drawCheckBoxError : " + e.getMessage());
        }
        // True signals that this view took the bitmap drawing path, as opposed to the two early
        // false returns.
        return true;
    }
}
