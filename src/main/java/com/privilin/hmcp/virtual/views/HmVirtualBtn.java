/*
 * A virtual on-screen button that is drawn on a canvas and turns touches into key or mouse events
 * sent through a listener. Construction, renaming, sticky-mode changes and scale changes rebuild a
 * pressed and a released bitmap, each held in a BitmapRef. Each bitmap comes from a cached network
 * image if one exists, otherwise from an MD5, base64 or resource image, and draw picks one of the
 * two by press state. The fields isPressed and nowPointID carry touch state between calls, and the
 * pointer id is also registered in the device manager's shared pointer set. In sticky mode each
 * tap toggles a held key, and in edit mode a drag moves the button while a short tap reports a
 * click.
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
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

public class HmVirtualBtn extends HmBaseVirtualView {
    /**
     * Rebuilt in full by initBitmap from the current name; index 0 also decides whether the key
     * label is drawn.
     */
    private int[] resIds; // BTN 对应的背景默认图 down up
    /**
     * Image shown while pressed; if it started as a default, a download listener registered on
     * this ref in initPressBitmap may later replace it.
     */
    private BitmapRef mDownBitmapRef = new BitmapRef();
    private BitmapRef mUpBitmapRef = new BitmapRef();
    private boolean isNeedDrawText;
    /**
     * Set in initBitmap for key types 8 to 10; when true, touches send onMouseTouchEvent with
     * movement deltas instead of key events.
     */
    private boolean isMouse;
    /**
     * Last pointer position of a mouse button, used to turn ACTION_MOVE positions into deltas;
     * zeroed on release and in clearCurrentPointer.
     */
    private int mouseLastX, mouseLastY;
    /**
     * Sticky state seen by the previous initPressBitmap call, compared with the new state to
     * detect a mode switch.
     */
    private boolean mStickyMode;

    public HmVirtualBtn(HmVirtualViewBean viewBean, Context mCtx, HmVirtualViewListener viewListener, int sourceType) {
        super(viewBean, mCtx, viewListener, sourceType);
        // When the base constructor sets isRight to false, no images are prepared, so resIds and
        // both refs stay unset.
        if (!isRight) {
            return;
        }

        initBitmap();
    }

    static boolean isStickyModeSupported(HmVirtualViewBean viewBean, int sourceType) {
        // All six conditions must hold. A null getStickyMode fails because
        // Boolean.TRUE.equals(null) is false, and a button with two keys is never sticky.
        return viewBean != null
                && sourceType == 1
                && viewBean.getKeyType() == 1
                && viewBean.getKeys() != null
                && viewBean.getKeys().size() == 1
                && Boolean.TRUE.equals(viewBean.getStickyMode());
    }

    private boolean isStickyModeEnabled() {
        // Edit mode turns sticky handling off, so in the layout editor a sticky button drags like
        // any other button.
        return !HmVirtualDeviceManager.editMode && isStickyModeSupported(viewBean, sourceType);
    }

    static int[] getDefaultBgResIds(HmVirtualViewBean viewBean, int sourceType, String name) {
        // A null bean gives key type -1 for the default-background lookup.
        int keyType = viewBean != null ? viewBean.getKeyType() : -1;
        if (isStickyModeSupported(viewBean, sourceType)) {
            // Sticky buttons use a fixed pair, selected art at index 0 (down) and unselected art
            // at index 1 (up).
            return new int[]{
                    R.mipmap.hm_vir_sticky_selected,
                    R.mipmap.hm_vir_sticky_unselect
            };
        }

        return HmVirtualDeviceUtils.getBtnBgID(name, sourceType, keyType);
    }

    static StickyImageConfig getStickyImageConfig(HmVirtualViewBean viewBean, boolean selected) {
        // A null bean yields two null fields, so callers fall through to the MD5 lookup or the
        // fallback resource.
        if (viewBean == null) {
            return new StickyImageConfig(null, null);
        }

        return selected
                ? new StickyImageConfig(viewBean.getPicSelected(), viewBean.getPicSelectedUrl())
                : new StickyImageConfig(viewBean.getPicUnselected(), viewBean.getPicUnselectedUrl());
    }

    static String[] resolveNormalImageSource(String picResMD5, String picResUrl, String commonPicResMD5, String commonPicResUrl) {
        // The common pair replaces the custom pair only when both custom values are empty. A
        // custom URL with an empty MD5 keeps the custom pair, and the two sources are never mixed.
        if (TextUtils.isEmpty(picResMD5) && TextUtils.isEmpty(picResUrl)) {
            return new String[]{commonPicResMD5, commonPicResUrl};
        }

        return new String[]{picResMD5, picResUrl};
    }

    private void clearCurrentPointer() {
        // A value of -1 means no pointer is held, so only a real id is removed from the shared
        // set.
        if (nowPointID != -1) {
            HmVirtualDeviceManager.get().removePointID(nowPointID);
        }
        nowPointID = -1;
        mouseLastX = 0;
        mouseLastY = 0;
    }

    @Override
    public void resetStickyModeState() {
        if (!isStickyModeSupported(viewBean, sourceType)) {
            return;
        }

        try {
            // A button still latched sends key-up (action 1) so the remote key is not left held.
            // The finally block clears local state even if the listener throws.
            if (isPressed && viewListener != null) {
                viewListener.onBtnTouchEvent(1, viewBean.getKeys(), sourceType, viewBean.getKeyType());
            }
        } finally {
            isPressed = false;
            clearCurrentPointer();
        }
    }

    @Override
    public void releaseStickyModeIfLocked() {
        // Same effect as resetStickyModeState: a held sticky key is released, and a non-sticky
        // button does nothing.
        resetStickyModeState();
    }

    @Override
    public void changeName(String name) {
        super.changeName(name);
        initBitmap();
    }

    @Override
    public void changeStickyMode(Boolean stickyMode) {
        super.changeStickyMode(stickyMode);
        // State is cleared locally with no up event sent, and the images are rebuilt because
        // sticky and normal modes use different sources.
        isPressed = false;
        clearCurrentPointer();
        initBitmap();
        requestRender();
    }

    // 初始化 BTN 类型各种响应图
    private void initBitmap() {
        resIds = getDefaultBgResIds(viewBean, sourceType, name);

        // The label is skipped when the down image is one of the four icon resources (start,
        // select, wheel up, wheel down).
        isNeedDrawText = resIds[0] != R.mipmap.hm_vir_xbox_start_down
                && resIds[0] != R.mipmap.hm_vir_xbox_select_down
                && resIds[0] != R.mipmap.hm_vir_mouse_wheel_top_down
                && resIds[0] != R.mipmap.hm_vir_mouse_wheel_bottom_down;

        if (viewBean.getKeyType() >= 8 && viewBean.getKeyType() <= 10) { //8 鼠标左键 9鼠标中键 10鼠标右键
            isMouse = true;
            isNeedDrawText = false; // 鼠标左中右按键不需要绘制文字
        }

        initPressBitmap();
    }

    private void initPressBitmap() {
        String downPicResMD5 = null;
        String upPicResMD5 = null;
        String downPicBase64 = null;
        String upPicBase64 = null;
        String downPicResUrl = null;
        String upPicResUrl = null;

        // Stays -1 without a bean, which isMouseKeyType rejects, so the common-background fallback
        // still applies.
        int ketType = -1;
        boolean stickyMode = isStickyModeSupported(viewBean, sourceType);
        // Must be computed before mStickyMode is overwritten on the next line, or a mode switch
        // would never be detected.
        boolean stickyModeChanged = mStickyMode != stickyMode;

        mStickyMode = stickyMode;
        if (viewBean != null) {
            // Sticky buttons take MD5 values from the bean and base64 and URL values from the
            // sticky configs; normal buttons have no base64 source.
            if (stickyMode) {
                StickyImageConfig downImageConfig = getStickyImageConfig(viewBean, true);
                StickyImageConfig upImageConfig = getStickyImageConfig(viewBean, false);
                downPicResMD5 = viewBean.getPicSelectedMD5();
                upPicResMD5 = viewBean.getPicUnselectedMD5();
                downPicBase64 = downImageConfig.base64;
                upPicBase64 = upImageConfig.base64;
                downPicResUrl = downImageConfig.url;
                upPicResUrl = upImageConfig.url;
            } else {
                downPicResMD5 = viewBean.getPicSelectedMD5();
                upPicResMD5 = viewBean.getPicUnselectedMD5();
                downPicResUrl = viewBean.getPicSelectedUrl();
                upPicResUrl = viewBean.getPicUnselectedUrl();
            }
            ketType = viewBean.getKeyType();
        }


        if (!stickyMode && !isMouseKeyType(ketType)) {   // 鼠标除外的按键 未配置图片时使用公共背景图
            // Mouse types 8 to 12 and sticky buttons skip this block and keep their own sources,
            // even when those are empty.
            HmVirtualLayoutBean mSceneBeanTemp = HmVirtualDeviceManager.get().getLayoutBean();
            if (mSceneBeanTemp != null) {
                HmVirtualLayoutBean.ConfigDTO conf = mSceneBeanTemp.getConfig();
                if (conf != null) {
                    // Each state resolves on its own, so the down image may be custom while the up
                    // image comes from the common background.
                    String[] downImageSource = resolveNormalImageSource(downPicResMD5,
                            downPicResUrl,
                            conf.getPic_common_bg_selected_MD5(),
                            conf.getPic_common_bg_selected_url());
                    String[] upImageSource = resolveNormalImageSource(upPicResMD5,
                            upPicResUrl,
                            conf.getPic_common_bg_unselected_MD5(),
                            conf.getPic_common_bg_unselected_url());
                    
                    downPicResMD5 = downImageSource[0];
                    downPicResUrl = downImageSource[1];
                    upPicResMD5 = upImageSource[0];
                    upPicResUrl = upImageSource[1];
                }
            }
        }

        int bitmapWidth, bitmapHeight;
        // A scale of exactly 0 asks every loader for a 1x1 bitmap instead of width by height.
        if (viewBean.getScale() == 0.0f) {
            bitmapWidth = 1;
            bitmapHeight = 1;
            LogUtils.i(TAG, "scale is 0, bitmap width = " + bitmapWidth + ", height = " + bitmapHeight);
        } else {
            bitmapWidth = width;
            bitmapHeight = height;
        }

        // 按下状态图 - 先检查网络Bitmap缓存
        boolean downSourceChanged = mDownBitmapRef.setSource(downPicResUrl);
        Bitmap downBitmap = null;
        if (!TextUtils.isEmpty(downPicResUrl)) {
            // 尝试从缓存获取网络Bitmap
            downBitmap = HmNetworkBitmapLoader.getInstance().getBitmapSync(downPicResUrl, bitmapWidth, bitmapHeight);
        }
        // Cache hit: the network image is stored directly and no listener is needed.
        if (downBitmap != null) {
            // 缓存命中，直接使用网络Bitmap
            mDownBitmapRef.setNetwork(downPicResUrl, downBitmap);
            LogUtils.d(TAG, "initPressBitmap: use cached network bitmap for DOWN state, url=" + downPicResUrl);
        } else {
            // 缓存未命中，使用默认Bitmap并注册监听器
            if (stickyMode) {
                downBitmap = getStickyDefaultBitmap(downPicResMD5, downPicBase64, resIds[0], bitmapWidth, bitmapHeight);
            } else {
                downBitmap = HmVirtualDeviceUtils.getBitmap(mCtx, downPicResMD5, resIds[0], bitmapWidth, bitmapHeight);
            }
            // The flag passed to setDefault is true only in sticky mode, when the mode just
            // switched or setSource reported a new URL.
            mDownBitmapRef.setDefault(downBitmap, stickyMode && (stickyModeChanged || downSourceChanged));
            // A listener is registered only on a cache miss that has a URL, so a later download
            // can replace this default.
            if (!TextUtils.isEmpty(downPicResUrl)) {
                registerDownloadListener(downPicResUrl, bitmapWidth, bitmapHeight, mDownBitmapRef);
            }
        }
        
        // Same lookup order for the released image, with resIds[1] as the fallback resource.
        boolean upSourceChanged = mUpBitmapRef.setSource(upPicResUrl);
        Bitmap upBitmap = null;
        if (!TextUtils.isEmpty(upPicResUrl)) {
            // 尝试从缓存获取网络Bitmap
            upBitmap = HmNetworkBitmapLoader.getInstance().getBitmapSync(upPicResUrl, bitmapWidth, bitmapHeight);
        }
        if (upBitmap != null) {
            // 缓存命中，直接使用网络Bitmap
            mUpBitmapRef.setNetwork(upPicResUrl, upBitmap);
            LogUtils.d(TAG, "initPressBitmap: use cached network bitmap for UP state, url=" + upPicResUrl);
        } else {
            // 缓存未命中，使用默认Bitmap并注册监听器
            if (stickyMode) {
                upBitmap = getStickyDefaultBitmap(upPicResMD5, upPicBase64, resIds[1], bitmapWidth, bitmapHeight);
            } else {
                upBitmap = HmVirtualDeviceUtils.getBitmap(mCtx, upPicResMD5, resIds[1], bitmapWidth, bitmapHeight);
            }
            mUpBitmapRef.setDefault(upBitmap, stickyMode && (stickyModeChanged || upSourceChanged));
            if (!TextUtils.isEmpty(upPicResUrl)) {
                registerDownloadListener(upPicResUrl, bitmapWidth, bitmapHeight, mUpBitmapRef);
            }
        }
    }

    /**
     * Tries three sources in order: the manager's image for the MD5, then the decoded and scaled
     * base64 data, then the fallback resource.
     */
    private Bitmap getStickyDefaultBitmap(String md5, String base64, int fallbackResId, int bitmapWidth, int bitmapHeight) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(md5)) {
            bitmap = HmVirtualDeviceManager.get().getBitmapByBase64Data(mCtx, md5, bitmapWidth, bitmapHeight);
        }
        if (bitmap == null && !TextUtils.isEmpty(base64)) {
            bitmap = HmVirtualDeviceUtils.scaledBitmap(HmVirtualDeviceUtils.base64ToBitmap(base64), bitmapWidth, bitmapHeight);
        }
        if (bitmap == null) {
            bitmap = HmVirtualDeviceUtils.getBitmap(mCtx, null, fallbackResId, bitmapWidth, bitmapHeight);
        }
        return bitmap;
    }


    @Override
    protected Bitmap getCurrentDisplayBitmap() {
        // In sticky mode isPressed holds the latched state, so the down image stays shown between
        // taps.
        if (isPressed) {
            return mDownBitmapRef.get();
        }
        else {
            return mUpBitmapRef.get();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the base handler returns true, this view skips its own handling and returns false.
        if (super.onTouchEvent(event)) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // 粘滞模式下每次按下切换按住/松开状态
                if (isStickyModeEnabled() && isPointInView(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()))) {
                    if (HmVirtualDeviceManager.ableVibrator) {
                        HmVirtualDeviceUtils.vibrator(mCtx);
                    }

                    downTime = SystemClock.uptimeMillis();

                    downX = event.getX(event.getActionIndex());
                    downY = event.getY(event.getActionIndex());

                    // The tapping pointer is recorded only so that its release can be matched in
                    // the ACTION_UP branch.
                    nowPointID = event.getPointerId(event.getActionIndex());
                    HmVirtualDeviceManager.get().addPointID(nowPointID);

                    if (viewListener != null) {
                        if (isPressed) {
                            viewListener.onBtnTouchEvent(1, viewBean.getKeys(), sourceType, viewBean.getKeyType());
                        } else {
                            viewListener.onBtnTouchEvent(0, viewBean.getKeys(), sourceType, viewBean.getKeyType());
                        }
                    }
                    isPressed ^= true;
                    return true;
                }

                // 如果当前BTN 没有被按住 且触点在View内部
                if (!isPressed && isPointInView(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()))) {
                    if (HmVirtualDeviceManager.ableVibrator) {
                        HmVirtualDeviceUtils.vibrator(mCtx);
                    }

                    downTime = SystemClock.uptimeMillis();

                    downX = event.getX(event.getActionIndex());
                    downY = event.getY(event.getActionIndex());

                    nowPointID = event.getPointerId(event.getActionIndex());
                    isPressed = true;
                    HmVirtualDeviceManager.get().addPointID(nowPointID);
                    if (HmVirtualDeviceManager.editMode) {
                        // 记录触点相对按键位置的偏移 用于移动过程中的位置计算
                        editModeTouchOffsetX = event.getX(event.getActionIndex()) - x;
                        editModeTouchOffsetY = event.getY(event.getActionIndex()) - y;

                        lastX = event.getX(event.getActionIndex());
                        lastY = event.getY(event.getActionIndex());

                        mHmVirtualAlignLinesHelper.isMovingState = true;
                    } else {
                        if (viewListener != null) {
                            if (isMouse) {
                                // Stores the starting point for deltas; the down event itself
                                // reports zero movement.
                                mouseLastX = (int) event.getX(event.getActionIndex());
                                mouseLastY = (int) event.getY(event.getActionIndex());
                                viewListener.onMouseTouchEvent(0, viewBean.getKeyType(), 0, 0, nowPointID);
                            } else {
                                viewListener.onBtnTouchEvent(0, viewBean.getKeys(), sourceType, viewBean.getKeyType());
                            }
                        }
                    }
                    return true;
                } // end of 如果当前BTN 没有被按住 且触点在View内部
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Alignment lines stop following for any up or cancel, whichever pointer it
                // belongs to.
                mHmVirtualAlignLinesHelper.isMovingState = false;

                // A sticky release only drops the pointer and leaves isPressed unchanged, so the
                // key stays held until the next tap.
                if (isStickyModeEnabled() && event.getPointerId(event.getActionIndex()) == nowPointID) {
                    clearCurrentPointer();
                    return true;
                }

                // Only the pointer that started the press can end it; other fingers lifting fall
                // through to return false.
                if (isPressed && event.getPointerId(event.getActionIndex()) == nowPointID) {
                    isPressed = false;
                    float upX = event.getX(event.getActionIndex());
                    float upY = event.getY(event.getActionIndex());

                    if (viewListener != null) {
                        if (!HmVirtualDeviceManager.editMode) {
                            if (isMouse) {
                                mouseLastX = 0;
                                mouseLastY = 0;
                                viewListener.onMouseTouchEvent(1, viewBean.getKeyType(), 0, 0, nowPointID);
                            } else {
                                viewListener.onBtnTouchEvent(1, viewBean.getKeys(), sourceType, viewBean.getKeyType());
                            }
                        } else {
                            // In edit mode a press counts as a click only if it is shorter than
                            // INTERVAL and moves under 10 px on both axes. A release 12 px to the
                            // right is treated as a drag.
                            if (SystemClock.uptimeMillis() - downTime < INTERVAL && Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                                viewListener.onClickListener(this);
                            }
                        }
                    }

                    if (HmVirtualDeviceManager.editMode) {
                        // After a drag ends, checkPosition runs before updateRect so the touch
                        // area matches the final position.
                        checkPosition();
                        updateRect(); // 主要更新scale之后的触摸区域 width height
                    }
                    HmVirtualDeviceManager.get().removePointID(nowPointID);
                    nowPointID = -1;
                    return true;
                }

                break;

            case MotionEvent.ACTION_MOVE:

                // onViewEdit fires on every move while pressed. onBtnMoveEvent fires once pointer
                // 0 is more than 10 px from lastX or lastY, and lastX and lastY are updated only
                // in edit mode.
                if (viewListener != null && isPressed && !isStickyModeEnabled()) {
                    viewListener.onViewEdit();
                    if (Math.abs(event.getX() - lastX) > 10 || Math.abs(event.getY() - lastY) > 10) {
                        viewListener.onBtnMoveEvent(this);
                    }
                }

                // Android 这里的move滑动判断是寻找具体的触摸手势(toPoint)
                if (isPressed && (isMouse || HmVirtualDeviceManager.editMode)) {
                    // Pointer indices shift as fingers come and go, so the move is matched to this
                    // button's pointer by id.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        if (event.getPointerId(i) == nowPointID) {
                            if (HmVirtualDeviceManager.editMode) {
                                x = (int) (event.getX(i) - editModeTouchOffsetX);
                                y = (int) (event.getY(i) - editModeTouchOffsetY);

                                lastX = event.getX(i);
                                lastY = event.getY(i);
                                
                                //移动中实时更新
                                updateRect(); // 主要更新scale之后的触摸区域 width height
                                // 拖动画辅助线
                                mHmVirtualAlignLinesHelper.updateAlignLinesView(x, y, width, height);
                                mHmVirtualAlignLinesHelper.isMovingState = true;
                            } else {
                                if (viewListener != null) {
                                    int nowX = (int) event.getX(i);
                                    int nowY = (int) event.getY(i);

                                    // Reports movement as a delta from the previous sample. A last
                                    // X of 100 and a new X of 108 sends dx 8, then 108 becomes the
                                    // new origin.
                                    viewListener.onMouseTouchEvent(2, viewBean.getKeyType(), nowX - mouseLastX, nowY - mouseLastY, nowPointID);

                                    mouseLastX = nowX;
                                    mouseLastY = nowY;
                                }
                            }
                            return true;
                        }
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void changeScale(float scale) {
        // Images are rebuilt at the new size before the re-render so no stale-size bitmap is
        // drawn.
        super.changeScale(scale);
        initPressBitmap();
        requestRender();
    }

    @Override
    public void notifyBaseScale() {
        // Rebuilds images for the new base size without requesting a render.
        super.notifyBaseScale();
        initPressBitmap();
    }

    @Override
    public boolean draw(Canvas canvas) {
        // Returns false when the base class handled the draw or either image is missing. Otherwise
        // it returns true, even if drawing threw and was logged.
        if (super.draw(canvas)) {
            return false;
        }

        // 从 BitmapRef 获取 Bitmap
        Bitmap downBitmap = mDownBitmapRef.get();
        Bitmap upBitmap = mUpBitmapRef.get();
        
        if (downBitmap == null || upBitmap == null) {
            return false; // Bitmap 尚未就绪
        }

        try {
            if (HmVirtualDeviceManager.editMode) {
                // In edit mode the image follows isEditMode instead of isPressed. When animation
                // is enabled, the chosen image is stored in the bitmap field before drawBitmapAnim
                // is called.
                if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                    bitmap = isEditMode ? downBitmap : upBitmap;

                    drawBitmapAnim(canvas);
                } else {
                    canvas.drawBitmap((isEditMode ? downBitmap : upBitmap), x, y, mBitmapPaint);
                }

                // Alignment lines are drawn after the button so they appear on top of it.
                mHmVirtualAlignLinesHelper.drawAlignLines(canvas);

            } else {
                canvas.drawBitmap((isPressed ? downBitmap : upBitmap), x, y, mBitmapPaint);
            }

            boolean hide = viewBean != null && viewBean.getHideText();
            if (!hide && isNeedDrawText) {
                // Half of the absolute value of ascent plus descent centres the text on the
                // button. An ascent of -30 and a descent of 8 give 11, so the baseline is at y +
                // height/2 + 11.
                int textH_half = (int) (Math.abs(mTextPaint.ascent() + mTextPaint.descent()) / 2);

                int keyY = y + height / 2 + textH_half; //仅仅是为了提前写好显示按键时候的 y
                if (needShowRawKey && HmVirtualDeviceManager.showRawKey) {
                    // With raw keys shown, the main label moves up by textShowRawOffsetY and the
                    // raw name is drawn below it at keyY + textSize/2 + height/8.
                    keyY -= textShowRawOffsetY;

                    if (HmVirtualDeviceManager.editMode && Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                        drawTextAnim(canvas, rawName, x + width / 2f, keyY + mTextPaint.getTextSize() / 2f + height / 8f, mRawTextPaint, true);
                    } else {
                        canvas.drawText(rawName, x + width / 2f, keyY + mTextPaint.getTextSize() / 2f + height / 8f, mRawTextPaint);
                    }
                }

                if (HmVirtualDeviceManager.editMode && Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                    drawTextAnim(canvas, name, x + width / 2f, keyY, mTextPaint, false);
                } else {
                    canvas.drawText(name, x + width / 2f, keyY, mTextPaint);
                }
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "drawBtnError : " + e.getMessage());
        }

        return true;
    } // end of draw

    /**
     * Types 8 to 12 count as mouse keys for background fallback, a wider range than the 8 to 10
     * that sets isMouse.
     */
    private boolean isMouseKeyType(int keyType) {
        return keyType == 8
                || keyType == 9
                || keyType == 10
                || keyType == 11
                || keyType == 12;
    }

    /**
     * Immutable pair of the two image sources for one sticky state, built by getStickyImageConfig.
     */
    static final class StickyImageConfig {
        final String base64;
        final String url;

        StickyImageConfig(String base64, String url) {
            this.base64 = base64;
            this.url = url;
        }
    }

}
