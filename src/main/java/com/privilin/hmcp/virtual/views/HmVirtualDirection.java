/*
 * Draws and drives an on-screen eight-way direction pad on top of the shared virtual-control base
 * view. Construction and every scale change run initWH, which forces a square size, loads the
 * arrow and outer-ring bitmaps from local resources and then from the network, and recomputes the
 * pad center. A touch inside the inscribed circle claims one pointer. Each down and move turns the
 * touch angle into one of eight direction codes, 100 to 800, reports it to the listener with the
 * previous code, and stores it in lastDirection; a release reports the last code and resets it to
 * 0. Drawing reads lastDirection to choose the pressed arrows and to rotate the outer ring, and in
 * edit mode dragging moves the pad instead of sending input.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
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
 * A direction pad whose whole state, from loaded images to the current direction code, lives in
 * the fields below and is read back by draw.
 */
public class HmVirtualDirection extends HmBaseVirtualView {
    // 操纵杆按下时候的角度
    private int angle;
    // 独立大圆圆心坐标
    private int circleCenterX;
    /**
     * Set by updateCirclePosition from x, y, width and height. Arrows, the outer ring and the
     * angle calculation all measure from this point, so it must be refreshed after any move or
     * resize.
     */
    private int circleCenterY;

    /**
     * 箭头资源 outer 在外侧 Down 按下  Up 抬起
     */
    private BitmapRef mBitmapArrowDownRef = new BitmapRef();
    /**
     * The up ref holds the unpressed single-arrow image and the down ref holds the pressed one;
     * drawArrow rotates whichever applies to each of the four sides.
     */
    private BitmapRef mBitmapArrowUpRef = new BitmapRef();
    /**
     * Outer ring image, sized to the full width by height; it is also returned as the view's
     * current display bitmap.
     */
    private BitmapRef mBitmapDirectionOuterRef = new BitmapRef();

    // 上下左右4个方向的按下/抬起图片
    private BitmapRef mNewBitmapArrowUpPressedRef = new BitmapRef();
    /**
     * Each pressed/unpressed pair is filled only when loadDirectionIfPresent finds both images for
     * that side, which also sets the matching mHasDirection flag. These images are drawn without
     * rotation.
     */
    private BitmapRef mNewBitmapArrowUpUnpressedRef = new BitmapRef();
    private BitmapRef mNewBitmapArrowDownPressedRef = new BitmapRef();
    private BitmapRef mNewBitmapArrowDownUnpressedRef = new BitmapRef();
    private BitmapRef mNewBitmapArrowLeftPressedRef = new BitmapRef();
    private BitmapRef mNewBitmapArrowLeftUnpressedRef = new BitmapRef();
    private BitmapRef mNewBitmapArrowRightPressedRef = new BitmapRef();
    private BitmapRef mNewBitmapArrowRightUnpressedRef = new BitmapRef();
    /**
     * 是否是新的8个方向样式，这个flag表示有无4个（上下左右）资源，如果false则说明是老的样式
     */
    private boolean mIsNewStyle;
    /**
     * 4个方向是否存在独立图片
     */
    private boolean mHasDirectionUp, mHasDirectionDown, mHasDirectionLeft, mHasDirectionRight;

    // 上次的方向
    private int lastDirection = 0;

    /*网络图片加载相关  在loadOldDirectionMap方法中使用 - 用于加载避免竞态问题*/
    // 异步加载的Bitmap临时存储
    private Bitmap mPendingArrowDownBitmap = null;
    /**
     * The three pending bitmaps and mLoadedCount are shared between the old-style download
     * callbacks and onNetworkBitmapLoaded, which applies them only as a complete set.
     */
    private Bitmap mPendingArrowUpBitmap = null;
    private Bitmap mPendingOuterBitmap = null;
    // 记录加载完成的bitmap数量
    private int mLoadedCount = 0;

    public HmVirtualDirection(HmVirtualViewBean editEffectViewBean, Context ctx, HmVirtualViewListener listener, int baseScale, boolean isNewStyle) {
        super(editEffectViewBean, ctx, listener, baseScale);
        LogUtils.e(TAG, " HmVirtualDirection init");

        // isRight comes from the base view. When it is false, no bitmaps are loaded, the style
        // flag stays false and the center is not computed.
        if (!isRight) {
            return;
        }
        // 是否是新版本资源
        mIsNewStyle = isNewStyle;
        // Must run after mIsNewStyle is set, because initWH uses that flag to choose the loading
        // path.
        initWH();
    }

    /**
     * 初始化
     */
    private void initWH() {
        // The pad is treated as a square. For example, width 200 and height 180 become 200 by 200,
        // and then the position is clamped and the rect rebuilt to match.
        if (width != height) {
            LogUtils.e(TAG, " handle error width != height  give width to height");
            height = width;
            checkPosition();// 超出边界就修复横纵坐标不超出屏幕
            updateRect();// 每次修改位置都需要刷新矩形
        }

        // 加载图片
        if (mIsNewStyle) {
            loadNewDirectionMap();
        } else {
            loadOldDirectionMap();
        }

        // Runs last so the center reflects any height change and position fix above.
        updateCirclePosition();
    }

    private void loadNewDirectionMap() {
        if (viewBean == null) return;

        // Each arrow image spans the full width and half the height. Width 200 gives 200 by 100
        // arrows, while the outer ring stays 200 by 200.
        int dw = width;
        int dh = height / 2;

        // 加载本地图片作为网络加载完成之前的默认图片
        mBitmapArrowDownRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx, viewBean.getPicSelectedMD5(), R.mipmap.hm_vir_direction_arrow_pressed, dw, dh));
        mBitmapArrowUpRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx, viewBean.getPicUnselectedMD5(), R.mipmap.hm_vir_direction_arrow_unpressed, dw, dh));
        // Runs right after the local defaults, so URL images for the shared arrow pair, cached or
        // downloaded, are set over them.
        loadFallbackArrowUrls(dw, dh);
        // 加载外环
        mBitmapDirectionOuterRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx, viewBean.getCrossPicRockerDirectionMD5(), R.mipmap.hm_vir_direction_arrow_outer, width, height));
        // 加载网络外环
        loadOuterUrlIfPresent();

        // 加载4个方向图片网络url
        loadDirectionIfPresent(dw, dh, viewBean.getPicSelectedUp(), viewBean.getPicUnselectedUp(), viewBean.getPicSelectedUpUrl(), viewBean.getPicUnselectedUpUrl(), mNewBitmapArrowUpPressedRef, mNewBitmapArrowUpUnpressedRef, () -> mHasDirectionUp = true);
        // Up, down, left and right are loaded the same way. Each lambda sets its side's flag, and
        // loadDirectionIfPresent calls it only when both images for that side are available.
        loadDirectionIfPresent(dw, dh, viewBean.getPicSelectedDown(), viewBean.getPicUnselectedDown(), viewBean.getPicSelectedDownUrl(), viewBean.getPicUnselectedDownUrl(), mNewBitmapArrowDownPressedRef, mNewBitmapArrowDownUnpressedRef, () -> mHasDirectionDown = true);
        loadDirectionIfPresent(dw, dh, viewBean.getPicSelectedLeft(), viewBean.getPicUnselectedLeft(), viewBean.getPicSelectedLeftUrl(), viewBean.getPicUnselectedLeftUrl(), mNewBitmapArrowLeftPressedRef, mNewBitmapArrowLeftUnpressedRef, () -> mHasDirectionLeft = true);
        loadDirectionIfPresent(dw, dh, viewBean.getPicSelectedRight(), viewBean.getPicUnselectedRight(), viewBean.getPicSelectedRightUrl(), viewBean.getPicUnselectedRightUrl(), mNewBitmapArrowRightPressedRef, mNewBitmapArrowRightUnpressedRef, () -> mHasDirectionRight = true);
    }

    /** 加载老的4个方向箭头图片(fallback) */
    private void loadFallbackArrowUrls(int dw, int dh) {
        // Each of the two URLs is handled on its own. A hit in the loader's sync cache becomes the
        // default at once, while a miss registers a listener that scales the download to dw by dh
        // and stores it as the network image.
        String picSelectedUrl = viewBean.getPicSelectedUrl();
        String picUnselectedUrl = viewBean.getPicUnselectedUrl();

        if (!TextUtils.isEmpty(picSelectedUrl) || !TextUtils.isEmpty(picUnselectedUrl)) {
            if (!TextUtils.isEmpty(picSelectedUrl)) {
                Bitmap cached = HmNetworkBitmapLoader.getInstance().getBitmapSync(picSelectedUrl, dw, dh);
                if (cached != null) {
                    mBitmapArrowDownRef.setDefault(cached);
                } else {
                    final String url = picSelectedUrl;
                    HmNetworkBitmapLoader.getInstance().addDownloadListener(mCtx, url, new HmNetworkBitmapLoader.DownloadListener() {
                        @Override
                        public void onDownloadComplete(String downloadUrl, Bitmap bitmap) {
                            if (bitmap != null) {
                                mBitmapArrowDownRef.setNetwork(HmVirtualDeviceUtils.scaledBitmap(bitmap, dw, dh));
                            }
                        }
                        // A failed download leaves the ref as it was.
                        @Override public void onDownloadFailed(String downloadUrl, String error) {}
                    }, dw, dh);
                }
            }
            if (!TextUtils.isEmpty(picUnselectedUrl)) {
                Bitmap cached = HmNetworkBitmapLoader.getInstance().getBitmapSync(picUnselectedUrl, dw, dh);
                if (cached != null) {
                    mBitmapArrowUpRef.setDefault(cached);
                } else {
                    final String url = picUnselectedUrl;
                    HmNetworkBitmapLoader.getInstance().addDownloadListener(mCtx, url, new HmNetworkBitmapLoader.DownloadListener() {
                        @Override
                        public void onDownloadComplete(String downloadUrl, Bitmap bitmap) {
                            if (bitmap != null) {
                                mBitmapArrowUpRef.setNetwork(HmVirtualDeviceUtils.scaledBitmap(bitmap, dw, dh));
                            }
                        }
                        @Override public void onDownloadFailed(String downloadUrl, String error) {}
                    }, dw, dh);
                }
            }
        }
    }

    /** 加载外环网络图片 */
    private void loadOuterUrlIfPresent() {
        // Without a URL the local outer default stays. Otherwise the same cache-or-listen pattern
        // is used at full width by height.
        String outerUrl = viewBean.getCrossPicRockerDirectionUrl();
        if (TextUtils.isEmpty(outerUrl)) return;
        Bitmap cached = HmNetworkBitmapLoader.getInstance().getBitmapSync(outerUrl, width, height);
        if (cached != null) {
            mBitmapDirectionOuterRef.setDefault(cached);
        } else {
            HmNetworkBitmapLoader.getInstance().addDownloadListener(mCtx, outerUrl, new HmNetworkBitmapLoader.DownloadListener() {
                @Override
                public void onDownloadComplete(String url, Bitmap bitmap) {
                    if (bitmap != null) {
                        // width and height are read when the download finishes, so a resize before
                        // then changes the scaled size.
                        mBitmapDirectionOuterRef.setNetwork(HmVirtualDeviceUtils.scaledBitmap(bitmap, width, height));
                    }
                }
                @Override public void onDownloadFailed(String url, String error) {}
            }, width, height);
        }
    }

    /** 加载单个方向（Up/Down/Left/Right）的双图片（base64 + url） */
    private void loadDirectionIfPresent(int dw, int dh, String panelSelected, String panelUnselected, String urlSelected, String urlUnselected, BitmapRef selectedRef, BitmapRef unselectedRef, Runnable hasFlagSetter) {
        // A side counts as present when its selected image has base64 data or a URL and its
        // unselected image does too. With only one of the two, nothing is loaded and the flag is
        // left as it was.
        boolean hasFullSelected = !TextUtils.isEmpty(panelSelected) || !TextUtils.isEmpty(urlSelected);
        boolean hasFullUnselected = !TextUtils.isEmpty(panelUnselected) || !TextUtils.isEmpty(urlUnselected);

        if (hasFullSelected && hasFullUnselected) {
            // The flag is set before any image is loaded, so drawing for this side switches to
            // these refs even while downloads are pending.
            hasFlagSetter.run();
            // The base64 data is turned into an MD5 key for the local bitmap lookup, with the
            // pressed and unpressed mipmaps passed as fallbacks.
            String selectedMD5 = HmVirtualDeviceManager.get().getMD5ByBase64Data(panelSelected);
            String unselectedMD5 = HmVirtualDeviceManager.get().getMD5ByBase64Data(panelUnselected);

            // 加载本地适配图片
            selectedRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx, selectedMD5, R.mipmap.hm_vir_direction_arrow_pressed, dw, dh));
            unselectedRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx, unselectedMD5, R.mipmap.hm_vir_direction_arrow_unpressed, dw, dh));

            // 加载网络图片
            if (!TextUtils.isEmpty(urlSelected)) {
                Bitmap cached = HmNetworkBitmapLoader.getInstance().getBitmapSync(urlSelected, dw, dh);
                if (cached != null) {
                    selectedRef.setDefault(cached);
                } else {
                    final String url = urlSelected;
                    // Final locals let the anonymous listener capture the URL and the target ref
                    // for this side.
                    final BitmapRef ref = selectedRef;
                    HmNetworkBitmapLoader.getInstance().addDownloadListener(mCtx, url, new HmNetworkBitmapLoader.DownloadListener() {
                        @Override public void onDownloadComplete(String downloadUrl, Bitmap bitmap) {
                            if (bitmap != null) ref.setNetwork(HmVirtualDeviceUtils.scaledBitmap(bitmap, dw, dh));
                        }
                        @Override public void onDownloadFailed(String downloadUrl, String error) {}
                    }, dw, dh);
                }
            }
            if (!TextUtils.isEmpty(urlUnselected)) {
                Bitmap cached = HmNetworkBitmapLoader.getInstance().getBitmapSync(urlUnselected, dw, dh);
                if (cached != null) {
                    unselectedRef.setDefault(cached);
                } else {
                    final String url = urlUnselected;
                    final BitmapRef ref = unselectedRef;
                    HmNetworkBitmapLoader.getInstance().addDownloadListener(mCtx, url, new HmNetworkBitmapLoader.DownloadListener() {
                        @Override public void onDownloadComplete(String downloadUrl, Bitmap bitmap) {
                            if (bitmap != null) ref.setNetwork(HmVirtualDeviceUtils.scaledBitmap(bitmap, dw, dh));
                        }
                        @Override public void onDownloadFailed(String downloadUrl, String error) {}
                    }, dw, dh);
                }
            }
        }
    }

    /** 老版本资源加载（网络优先，异步回调）并将最终的图片放入对应变量 */
    private void loadOldDirectionMap() {
        // Local images are set first so something can be drawn immediately; the network path below
        // runs only when all three URLs are present.
        if (viewBean != null) {
            // 先加载本地图片作为默认显示，保证快速响应
            int dw = width;
            int dh = height / 2;
            
            mBitmapArrowDownRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx, viewBean.getPicSelectedMD5(), R.mipmap.hm_vir_direction_arrow_pressed, dw, dh));
            mBitmapArrowUpRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx, viewBean.getPicUnselectedMD5(), R.mipmap.hm_vir_direction_arrow_unpressed, dw, dh));
            mBitmapDirectionOuterRef.setDefault(HmVirtualDeviceUtils.getBitmap(mCtx, viewBean.getCrossPicRockerDirectionMD5(), R.mipmap.hm_vir_direction_arrow_outer, width, height));
            
            // 尝试从网络预加载，如果缓存中没有则使用本地，加载完成后会替换
            String picSelectedUrl = viewBean.getPicSelectedUrl();
            String picUnselectedUrl = viewBean.getPicUnselectedUrl();
            String crossPicUrl = viewBean.getCrossPicRockerDirectionUrl();
            
            // If any of the three URLs is empty, the local images are kept and no download is
            // started.
            boolean hasAllUrls = !TextUtils.isEmpty(picSelectedUrl) && !TextUtils.isEmpty(picUnselectedUrl) && !TextUtils.isEmpty(crossPicUrl);
            
            if (hasAllUrls) {
                // 重置待处理的Bitmap
                mPendingArrowDownBitmap = null;
                mPendingArrowUpBitmap = null;
                mPendingOuterBitmap = null;
                mLoadedCount = 0;
                
                // 尝试从网络预加载，如果缓存中有就直接使用，没有则异步加载
                Bitmap cachedDown = HmNetworkBitmapLoader.getInstance().getBitmapSync(picSelectedUrl, width, height / 2);
                Bitmap cachedUp = HmNetworkBitmapLoader.getInstance().getBitmapSync(picUnselectedUrl, width, height / 2);
                Bitmap cachedOuter = HmNetworkBitmapLoader.getInstance().getBitmapSync(crossPicUrl, width, height);
                
                // Cached images are applied only when all three hit. Otherwise all three go
                // through listeners, even ones that were cached, so the set can be applied
                // together.
                if (cachedDown != null && cachedUp != null && cachedOuter != null) {
                    // 全部加载成功 更新所有bitmap
                    mBitmapArrowDownRef.setDefault(cachedDown);
                    mBitmapArrowUpRef.setDefault(cachedUp);
                    mBitmapDirectionOuterRef.setDefault(cachedOuter);
                    
                    LogUtils.d(TAG, "initWH: all three network bitmaps cached, applied directly");
                } else {
                    final String finalPicSelectedUrl = picSelectedUrl;
                    final String finalPicUnselectedUrl = picUnselectedUrl;
                    final String finalCrossPicUrl = crossPicUrl;
                    
                    HmNetworkBitmapLoader.getInstance().addDownloadListener(mCtx, finalPicSelectedUrl, new HmNetworkBitmapLoader.DownloadListener() {
                        @Override
                        public void onDownloadComplete(String downloadUrl, Bitmap bitmap) {
                            if (bitmap != null) {
                                // Index 0 is the pressed arrow, 1 the unpressed arrow and 2 the
                                // outer ring. The arrows are scaled to width by height/2 and the
                                // ring to width by height.
                                onNetworkBitmapLoaded(0, HmVirtualDeviceUtils.scaledBitmap(bitmap, width, height / 2));
                            }
                        }
                        @Override
                        public void onDownloadFailed(String downloadUrl, String error) {
                            LogUtils.d(TAG, "initWH: preload failed for arrowDown, url=" + finalPicSelectedUrl + ", error=" + error);
                        }
                    }, width, height / 2);
                    
                    HmNetworkBitmapLoader.getInstance().addDownloadListener(mCtx, finalPicUnselectedUrl, new HmNetworkBitmapLoader.DownloadListener() {
                        @Override
                        public void onDownloadComplete(String downloadUrl, Bitmap bitmap) {
                            if (bitmap != null) {
                                onNetworkBitmapLoaded(1, HmVirtualDeviceUtils.scaledBitmap(bitmap, width, height / 2));
                            }
                        }
                        @Override
                        public void onDownloadFailed(String downloadUrl, String error) {
                            LogUtils.d(TAG, "initWH: preload failed for arrowUp, url=" + finalPicUnselectedUrl + ", error=" + error);
                        }
                    }, width, height / 2);
                    
                    HmNetworkBitmapLoader.getInstance().addDownloadListener(mCtx, finalCrossPicUrl, new HmNetworkBitmapLoader.DownloadListener() {
                        @Override
                        public void onDownloadComplete(String downloadUrl, Bitmap bitmap) {
                            if (bitmap != null) {
                                onNetworkBitmapLoaded(2, HmVirtualDeviceUtils.scaledBitmap(bitmap, width, height));
                            }
                        }
                        @Override
                        public void onDownloadFailed(String downloadUrl, String error) {
                            LogUtils.d(TAG, "initWH: preload failed for outer, url=" + finalCrossPicUrl + ", error=" + error);
                        }
                    }, width, height);
                    
                    LogUtils.d(TAG, "initWH: registered listeners for three bitmaps, waiting for preload");
                }
            }
        }
    }

    /**
     * 更新独立圆圆心坐标
     */
    private void updateCirclePosition() {
        // For example, x 100, y 300 and a 200 by 200 size put the center at (200, 400).
        this.circleCenterX = this.x + this.width / 2;
        this.circleCenterY = this.y + this.height / 2;
    }

    // 返回外环图片作为当前显示图片
    @Override
    protected Bitmap getCurrentDisplayBitmap() {
        // The outer ring stands for the whole control wherever the base view asks for a display
        // bitmap.
        return mBitmapDirectionOuterRef.get();
    }

    @Override
    public boolean isPointInView(float x, float y) {
        // Hit testing uses the circle inscribed in the square, so the square's corners do not
        // start a press.
        return isPointInInscribedCircle(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the base view consumes the event, this view returns false and does no direction
        // work.
        if (super.onTouchEvent(event)) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN: // 当屏幕上已经有一个点被按住，此时再按下其他点时触发。
            case MotionEvent.ACTION_DOWN: // 第一个点被按下时触发
                // Checks if the touch event occurred within the inscribed circle
                if (!isPressed && isPointInView(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()))) {
                    if (HmVirtualDeviceManager.ableVibrator) {
                        HmVirtualDeviceUtils.vibrator(mCtx);
                    }
                    downTime = SystemClock.uptimeMillis();
                    downX = event.getX(event.getActionIndex());
                    downY = event.getY(event.getActionIndex());
                    // Only this pointer id drives the pad until it is released; it is also
                    // registered with the manager.
                    nowPointID = event.getPointerId(event.getActionIndex());
                    isPressed = true;
                    HmVirtualDeviceManager.get().addPointID(nowPointID);
                    // The press itself reports a direction at once, before any move arrives.
                    calcAngle(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                    if (HmVirtualDeviceManager.editMode) {
                        // Stores the finger's offset from the top-left corner, so dragging keeps
                        // the pad under the same spot of the finger.
                        editModeTouchOffsetX = event.getX(event.getActionIndex()) - this.x;
                        editModeTouchOffsetY = event.getY(event.getActionIndex()) - this.y;
                        lastX = event.getX(event.getActionIndex());
                        lastY = event.getY(event.getActionIndex());
                        mHmVirtualAlignLinesHelper.isMovingState = true;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: /* 当屏幕上已经有一个点被按住，此时再松开其他点时触发。 */
            case MotionEvent.ACTION_UP: /* 当屏幕上的最后一个点被松开时触发。 */
            case MotionEvent.ACTION_CANCEL: /* 超出了控件或屏幕或其他特殊情景 */
                mHmVirtualAlignLinesHelper.isMovingState = false; // 编辑模式 移动状态结束
                // Only the finger that started the press ends it, or a cancel. Other fingers going
                // up leave the stick held.
                if (isPressed && (event.getActionMasked() == MotionEvent.ACTION_CANCEL || event.getPointerId(event.getActionIndex()) == nowPointID)) {
                    isPressed = false;
                    float upX = event.getX(event.getActionIndex()); // 松手时的X坐标
                    float upY = event.getY(event.getActionIndex()); // 松手时的Y坐标
                    if (viewListener != null) {
                        if (!HmVirtualDeviceManager.editMode) {
                            // Outside edit mode the release is reported as action 1 with the
                            // direction last sent, before lastDirection is cleared below.
                            viewListener.onRockerTouchEvent(1, viewBean.getKeys(), -1, viewBean.getKeyType(), lastDirection, -1, 0, 0);
                        } else {
                            // In edit mode a release counts as a click only when it comes within
                            // INTERVAL of the press and moved under 10 pixels on each axis. For
                            // example, a quick tap with a 5-pixel wobble calls the click handler.
                            if (SystemClock.uptimeMillis() - this.downTime < INTERVAL && Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                                viewListener.onClickListener(this);
                            }
                        }
                    }
                    // 松手后重置上次的方向
                    lastDirection = 0;
                    // lastDirection was set to 0 after the report above, which also hides the
                    // pressed arrows and the outer ring on the next draw. The pointer id is then
                    // released in the manager and cleared, so a new down can claim the pad.
                    HmVirtualDeviceManager.get().removePointID(nowPointID);
                    nowPointID = -1;

                    // After a drag in edit mode, the final position is clamped to the screen and
                    // the rect and center are rebuilt.
                    if (HmVirtualDeviceManager.editMode) {
                        checkPosition();// 超出边界就修复横纵坐标不超出屏幕
                        updateRect();
                        updateCirclePosition();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动按键代码监听
                if (viewListener != null && isPressed) {
                    // onViewEdit is called on every move while pressed, in either mode.
                    // onBtnMoveEvent is called only when the first pointer is more than 10 pixels
                    // from lastX or lastY on an axis.
                    viewListener.onViewEdit();
                    if (Math.abs(event.getX() - lastX) > 10 || Math.abs(event.getY() - lastY) > 10) {
                        viewListener.onBtnMoveEvent(this);
                    }
                }

                if (isPressed) {
                    // Pointer indices can change as fingers come and go, so the tracked finger is
                    // found by its id; moves of other fingers are ignored.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        if (event.getPointerId(i) == nowPointID) {
                            // Each move re-reports the direction, even when it has not changed.
                            calcAngle(event.getX(i), event.getY(i));
                            if (HmVirtualDeviceManager.editMode) {
                                // The new top-left is the finger position minus the offset saved
                                // at press time.
                                this.x = (int) (event.getX(i) - this.editModeTouchOffsetX);
                                this.y = (int) (event.getY(i) - this.editModeTouchOffsetY);
                                this.lastX = event.getX(i);
                                this.lastY = event.getY(i);
                                updateRect();
                                mHmVirtualAlignLinesHelper.updateAlignLinesView(this.x, this.y, width, height);
                                mHmVirtualAlignLinesHelper.isMovingState = true;
                                updateCirclePosition();
                            }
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

    /**
     * Calculates the angle of the touch point relative to the circle center and reports the direction
     *
     * @param x The x coordinate of the touch point
     * @param y The y coordinate of the touch point
     */
    private void calcAngle(float x, float y) {
        // The angle is measured from the pad center and stored as an int, which drops any
        // fraction, and is then mapped to a direction code.
        angle = (int) HmVirtualDeviceUtils.getAngle(x, y, this.circleCenterX, this.circleCenterY);
        int direction = calcEightDirection();
        if (viewListener != null && !HmVirtualDeviceManager.editMode) {
            // Action 0 carries both the new code and the previous one. In edit mode nothing is
            // sent, but lastDirection still updates for drawing.
            viewListener.onRockerTouchEvent(0, this.viewBean.getKeys(), -1, this.viewBean.getKeyType(), direction, this.lastDirection, 0, 0);
        }

        this.lastDirection = direction;
    }

    @Override
    public void changeScale(float scale) {
        super.changeScale(scale);
        // A new scale changes the size, so the bitmaps are reloaded at that size and the center is
        // recomputed.
        initWH();
    }

    /**
     * calc 8 direction
     * @return int  angle direction
     */
    public int calcEightDirection() {
        int direction;
        // Splits the circle into eight 45-degree sectors centered on multiples of 45, with edges
        // at 23, 68, 113 and so on. Code 100 wraps across 0, so 340 and 10 both give 100, 30 gives
        // 200 and 95 gives 300; any value below 23 also falls in 100.
        if (angle >= 338 || angle < 23) {
            direction = 100;
        } else if (angle < 68) {
            direction = 200;
        } else if (angle < 113) {
            direction = 300;
        } else if (angle < 158) {
            direction = 400;
        } else if (angle < 203) {
            direction = 500;
        } else if (angle < 248) {
            direction = 600;
        } else if (angle < 293) {
            direction = 700;
        } else {
            direction = 800;
        }
        return direction;
    }

    @Override
    public boolean draw(Canvas canvas) {
        // If the base view reports true, this returns false and draws nothing more. Otherwise it
        // returns true even when drawing throws, because the exception is only logged.
        if (super.draw(canvas)) {
            return false;
        }
        try {
            if (HmVirtualDeviceManager.editMode) {
                // Draws the overlay for the direction when in editing mode
                drawDirectionBitmap(canvas, false);
                mHmVirtualAlignLinesHelper.drawAlignLines(canvas);
                // Draws the pressed state when this view is being edited
                if (isEditMode) {
                    drawDirectionBitmap(canvas, true);
                }
            } else {
                if (isPressed) {
                    drawDirectionBitmap(canvas, true);
                } else {
                    drawDirectionBitmap(canvas, false);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "drawHandleError : " + e.getMessage());
        }
        return true;
    }

    /**
     *  绘制方向箭头/圆圈/圆环
     */
    private void drawDirectionBitmap(Canvas canvas, boolean isPressedBitmap) {
        // Each arrow sits a quarter width from the center and lights up for its own direction and
        // the two diagonals beside it. 300 is up, 700 down, 500 left and 100 right, so 200 lights
        // both the up and right arrows.
        drawArrow(canvas, this.circleCenterX, this.circleCenterY - this.width / 4, 0, isPressedBitmap && (lastDirection == 300 || lastDirection == 400 || lastDirection == 200));
        drawArrow(canvas, this.circleCenterX, this.circleCenterY + this.width / 4, 180, isPressedBitmap && (lastDirection == 700 || lastDirection == 600 || lastDirection == 800));
        drawArrow(canvas, this.circleCenterX - this.width / 4, this.circleCenterY, 270, isPressedBitmap && (lastDirection == 500 || lastDirection == 400 || lastDirection == 600));
        drawArrow(canvas, this.circleCenterX + this.width / 4, this.circleCenterY, 90, isPressedBitmap && (lastDirection == 100 || lastDirection == 200 || lastDirection == 800));
        // The outer ring is drawn last, over the arrows.
        drawOuter(canvas);
    }

    private void drawOuter(Canvas canvas) {
        Bitmap bitmap = mBitmapDirectionOuterRef.get();
        if (bitmap == null) return;

        Matrix matrix = new Matrix();
        // 使用 postTranslate 移动图片的中心点到(0,0)，然后再调用 postTranslate 移动到目标位置，
        // 这样再调用 postRotate 时便能实现绕中心旋转的效果。
        matrix.postTranslate(-bitmap.getWidth() / 2.0f, -bitmap.getHeight() / 2.0f);
        matrix.postTranslate(this.circleCenterX, this.circleCenterY);

        // Only the four diagonal codes give a rotation: 400 draws the ring unrotated, 200 at 90,
        // 800 at 180 and 600 at 270 degrees. For 0 and the cardinal codes the ring is not drawn.
        int rotation = -1;
        switch (lastDirection) {
            case 400:
                rotation = 0;
                break;
            case 200:
                rotation = 90;
                break;
            case 600:
                rotation = 270;
                break;
            case 800:
                rotation = 180;
                break;
            default:
                break;
        }

        if (rotation >= 0) {
            matrix.postRotate(rotation, this.circleCenterX, this.circleCenterY);
            canvas.drawBitmap(bitmap, matrix, mBitmapPaint);
        }
    }

    /**
     * 绘制箭头
     * @param canvas 绘画
     * @param cx 横坐标
     * @param cy 纵坐标
     * @param rotation 角度
     * @param isPressed 是否按下
     */
    private void drawArrow(Canvas canvas, int cx, int cy, float rotation, boolean isPressed) {
        Bitmap bitmap = null;

        boolean isNeedRotate = false;
        // A new-style side with its own images is drawn as it is. Every other case uses the shared
        // pressed or unpressed arrow and rotates it to the side.
        if (mIsNewStyle) {
            bitmap = getNewStyleArrowBitmap(rotation, isPressed);

            if (bitmap == null) {
                // 该方向没有新版资源时，使用老的箭头资源兼容
                Bitmap oldDown = mBitmapArrowDownRef.get();
                Bitmap oldUp = mBitmapArrowUpRef.get();
                // Both shared arrows must be available, even though only one is drawn; otherwise
                // this side is skipped.
                if (oldDown == null || oldUp == null) return;

                bitmap = isPressed ? oldDown : oldUp;
                // 老资源只有一个箭头，需要旋转到对应方向
                isNeedRotate = true;
            }
        } else {
            Bitmap oldDown = mBitmapArrowDownRef.get();
            Bitmap oldUp = mBitmapArrowUpRef.get();
            if (oldDown == null || oldUp == null) return;

            bitmap = isPressed ? oldDown : oldUp;
            isNeedRotate = true;
        }

        if (bitmap == null) return;

        Matrix matrix = new Matrix();
        // Moving the bitmap's center to the origin first lets the later translate place it at (cx,
        // cy) and the rotate turn it about that point.
        matrix.postTranslate(-bitmap.getWidth() / 2.0f, -bitmap.getHeight() / 2.0f);

        if (mIsNewStyle && !isNeedRotate) {
            // When the edit animation is enabled and this view is not being edited, the arrow is
            // shifted by offsetAnim. Rotated arrows are also turned by currentAngle on top of the
            // side's rotation.
            if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                matrix.postTranslate(cx + offsetAnim, cy + offsetAnim);
            } else {
                matrix.postTranslate(cx, cy);
            }
        } else {
            if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                matrix.postTranslate(cx + offsetAnim, cy + offsetAnim);
                matrix.postRotate(currentAngle + rotation, cx + offsetAnim, cy + offsetAnim);
            } else {
                matrix.postTranslate(cx, cy);
                matrix.postRotate(rotation, cx, cy);
            }
        }

        canvas.drawBitmap(bitmap, matrix, mBitmapPaint);
    }

    private Bitmap getNewStyleArrowBitmap(float rotation, boolean isPressed) {
        // Normalizes the rotation to 0-359, so -90 becomes 270. Then 0 maps to up, 90 to right,
        // 180 to down and every other value to left.
        int deg = (int) ((rotation + 360) % 360);

        BitmapRef pressedRef, unpressedRef;
        boolean hasPressed;
        if (deg == 0) {
            pressedRef = mNewBitmapArrowUpPressedRef; unpressedRef = mNewBitmapArrowUpUnpressedRef; hasPressed = mHasDirectionUp;
        } else if (deg == 90) {
            pressedRef = mNewBitmapArrowRightPressedRef; unpressedRef = mNewBitmapArrowRightUnpressedRef; hasPressed = mHasDirectionRight;
        } else if (deg == 180) {
            pressedRef = mNewBitmapArrowDownPressedRef; unpressedRef = mNewBitmapArrowDownUnpressedRef; hasPressed = mHasDirectionDown;
        } else {
            pressedRef = mNewBitmapArrowLeftPressedRef; unpressedRef = mNewBitmapArrowLeftUnpressedRef; hasPressed = mHasDirectionLeft;
        }

        // A null return tells drawArrow that this side has no images of its own and must fall back
        // to the shared arrow.
        if (hasPressed) {
            return isPressed ? pressedRef.get() : unpressedRef.get();
        } else {
            return null;
        }
    }

    @Override
    public void notifyBaseScale() {
        // Runs after the base update, so initWH reads the size that update left.
        super.notifyBaseScale();
        // 基准缩放系数变更的时候需要重新缩放拉伸图片
        initWH();
    }

    /**
     * 网络bitmap加载完成后的回调方法 - 更新UI
     * @param index bitmap类型索引 (0=arrowDown, 1=arrowUp, 2=outer)
     * @param bitmap 加载完成的bitmap
     */
    private synchronized void onNetworkBitmapLoaded(int index, Bitmap bitmap) {
        // synchronized guards the pending fields and the count against callbacks arriving
        // together. A null bitmap is logged and not counted.
        if (bitmap == null) {
            LogUtils.w(TAG, "Network bitmap loaded but is null, index: " + index);
            return;
        }

        // 根据类型临时存储
        switch (index) {
            case 0:
                mPendingArrowDownBitmap = bitmap;
                break;
            case 1:
                mPendingArrowUpBitmap = bitmap;
                break;
            case 2:
                mPendingOuterBitmap = bitmap;
                break;
        }
        mLoadedCount++;
        LogUtils.d(TAG, "Network bitmap loaded, index: " + index + ", progress: " + mLoadedCount + "/3");

        // 三个bitmap都加载完成后才更新UI，避免竞态问题
        if (mLoadedCount == 3 && mPendingArrowDownBitmap != null && mPendingArrowUpBitmap != null && mPendingOuterBitmap != null) {
            LogUtils.d(TAG, "All three network bitmaps loaded successfully, applying to UI");

            // 一次性应用所有bitmap到UI
            mBitmapArrowDownRef.setNetwork(mPendingArrowDownBitmap);
            mBitmapArrowUpRef.setNetwork(mPendingArrowUpBitmap);
            mBitmapDirectionOuterRef.setNetwork(mPendingOuterBitmap);

            // 清理临时变量
            mPendingArrowDownBitmap = null;
            mPendingArrowUpBitmap = null;
            mPendingOuterBitmap = null;
            mLoadedCount = 0;
        }
    }
}
