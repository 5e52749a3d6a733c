/*
 * Draws a drawer-style virtual button: a main button that slides a row of square item buttons out
 * beside it, each item sending key events to the view listener. The constructor runs
 * updateDrawerMode, initDrawerData and initBitmap in that order. They choose the side the row
 * opens toward, lay the items out in a row, and load bitmaps. Bitmaps come from the network cache
 * or local fallbacks, and download listeners swap in network copies later. onTouchEvent tracks
 * pointers as TouchPoints and sends releases through handleUpEvent, which either toggles the
 * drawer or reports key releases. A toggle starts three animators (row offset, icon rotation, text
 * opacity) that share the open target through animationTargetOpen, and draw renders whatever state
 * they have reached.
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
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.BitmapRef;
import com.privilin.hmcp.virtual.HmNetworkBitmapLoader;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.DrawerItemBean;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class HmVirtualDrawer extends HmBaseVirtualView {
    /**
     * Horizontal gap in pixels between the main button and the first item. The same value also
     * widens the edit-mode selection box by one gap per item.
     */
    private static final int DRAWER_SPACING = 32;
    /**
     * Gap in pixels between neighbouring items. Each item therefore sits (item width + 32) further
     * along the row than the one before.
     */
    private static final int ITEM_SPACING = 32;
    private static final int EDITING_BG_PADDING = 16;
    /**
     * Fraction of the button width used as the center icon's requested width when loading it. For
     * example, a 120 px wide button asks for a 44 px wide icon.
     */
    private static final float ICON_WIDTH_SCALE = 0.37f;
    /**
     * Width-to-height ratio for the requested icon. The height is the truncated icon width divided
     * by 0.58, so a 44 px width gives (int)(44 / 0.58) = 75 px.
     */
    private static final float ICON_WIDTH_HEIGHT_SCALE = 0.58f;
    /**
     * Settled open state. It changes only in the end callback of a drawer animation that has not
     * been superseded, so it stays at the old value for the whole run.
     */
    private boolean isOpen;
    private ValueAnimator drawerAnimator;
    /**
     * Bumped by every cancelDrawerAnimator call. An end callback whose captured value differs from
     * it belongs to a superseded animation and is ignored.
     */
    private long drawerAnimationGeneration;
    /**
     * Non-null only while a drawer animation is heading somewhere, and then holds that
     * destination. getEffectiveOpenState prefers it over isOpen, so a second tap during an
     * animation reverses it.
     */
    private Boolean animationTargetOpen;
    /**
     * Center of the main button, recomputed by calculateViewBeanCenter. Items take centerY as
     * their own vertical center, and updateDrawerMode compares centerX with half the container
     * width.
     */
    private int centerX;
    private int centerY;
    /**
     * Background of the main button. setDefault fills it with a cached or local bitmap, setNetwork
     * fills it when a download finishes, and draw reads it through get().
     */
    private BitmapRef mDrawerUpBitmapRef = new BitmapRef();
    //Original source, image size is not fixed
    private BitmapRef mCenterSourceBitmapRef = new BitmapRef();
    //Center icon used in all states, already scaled according to the view scale
    private BitmapRef mCenterBitmapRef = new BitmapRef();
    //Rotated copy of the center icon, used by the edit animation when not in right mode
    private BitmapRef mCenterMirrorBitmapRef = new BitmapRef();
    /**
     * Animates currentRotation for the center icon. toggleDrawer and startRotateAnimation cancel
     * the previous one before a new one starts.
     */
    private ValueAnimator rotateAnimator;
    /**
     * Animates textAlpha, the opacity of the item labels outside edit mode.
     */
    private ValueAnimator textColorAnimator;
    /**
     * Current value of the drawer animator: 0 when closed, +width when open in left mode and
     * -width in right mode. While it is non-zero, draw keeps drawing the items.
     */
    private float drawerListOffset = 0;
    /**
     * Animated fraction of the running drawer animation. The end callback snaps it to 1 for open
     * or 0 for closed.
     */
    private float drawerProgress = 0;
    /**
     * Icon angle in degrees. Closed means 0 in left mode and 180 in right mode; open means -180 in
     * left mode and 0 in right mode.
     */
    private float currentRotation = 0;
    /**
     * Label opacity from 0 (closed) to 1 (open). It is passed to item.drawText outside edit mode.
     */
    private float textAlpha = 0;
    /**
     * True when the button's center lies in the right half of the container. The row then extends
     * to the left of the button and is arranged right to left.
     */
    private boolean isRightMode = false; 
    /**
     * Items in row order. Index 0 sits next to the button and the last item is furthest from it;
     * the animation and the clipping in draw depend on that last item.
     */
    private final List<DrawerItemBean> drawerList = new ArrayList<>();

    // Default selected border color, if not configured, use this color
    private static final String DEFAULT_SELECTED_BORDER_COLOR = "#007AFF";

    /**
     * Pointers this view is tracking, keyed by pointer id. A pointer is added only if its down
     * event hit the button or an item, and at most MAX_TOUCH_POINTS are kept.
     */
    private final Map<Integer, TouchPoint> activeTouchPoints = new HashMap<>();
    private float lastTouchX;
    private float lastTouchY;
    /**
     * A release counts as a click only if it comes less than this many milliseconds after the
     * press.
     */
    private static final long CLICK_INTERVAL = 200;
    /**
     * A release counts as a click only if the pointer moved less than this many pixels on each
     * axis.
     */
    private static final float TOUCH_SLOP = 10f;
    /**
     * Default background resource ids from HmVirtualDeviceUtils.getBtnBgID. Index 1 is the local
     * fallback for the main button's up image.
     */
    private int[] resIds;
    /**
     * Border color for the edit-mode selection box. It is resolved by getSelectedBorderColor
     * during initBitmap and always holds a string Color.parseColor accepts.
     */
    private String selectedBorderColor = DEFAULT_SELECTED_BORDER_COLOR;

    /**
     * Upper bound on simultaneously tracked pointers. Down events beyond it are not handled.
     */
    private static final int MAX_TOUCH_POINTS = 5;
    /**
     * Fill color for the edit-mode selection box. Color.parseColor reads this eight-digit form as
     * alpha followed by RGB, so the fill is translucent.
     */
    private static final String DEFAULT_SELECTED_BACKGROUND_COLOR = "#b3222222";

    private static final int RECT_OFFSET = 3;
    /**
     * Duration in milliseconds shared by the drawer, rotation and text opacity animators, so all
     * three finish together.
     */
    private static final int ANIMATOR_DURATION = 300;
    /**
     * Every item moves linearly from its own start offset to its own end offset, so the whole row
     * moves at once.
     */
    private static final int STYLE_BOMB = 1;
    /**
     * All items follow the last item's path but stop at their own resting x, so they are released
     * one after another.
     */
    private static final int STYLE_STAIRS = 2;
    private int style = STYLE_BOMB;

    /**
     * State of one tracked pointer: where and when it went down, where it is now, and what it hit
     * at the press. handleUpEvent uses these fields to choose between a toggle, a key release and
     * an edit click.
     */
    private static class TouchPoint {
        float startX;
        float startY;
        float currentX;
        float currentY;
        long startTime;
        boolean isInDrawerButton;
        boolean isInDrawerList;
        DrawerItemBean touchedItem;

        /**
         * Start and current positions begin equal, so a pointer released without any MOVE update
         * has moved zero pixels.
         */
        TouchPoint(float x, float y) {
            this.startX = x;
            this.startY = y;
            this.currentX = x;
            this.currentY = y;
            // Uses uptimeMillis, so time spent with the device asleep does not count toward
            // CLICK_INTERVAL.
            this.startTime = SystemClock.uptimeMillis();
        }

        /**
         * Only the edit-mode MOVE branch calls this. Outside edit mode currentX and currentY stay
         * at the press position, so isClick then depends on time alone.
         */
        void update(float x, float y) {
            this.currentX = x;
            this.currentY = y;
        }

        /**
         * For example, a press at (100, 100) released 150 ms later at (105, 108) is a click. The
         * same release at 200 ms is not, because the time check is strict.
         */
        boolean isClick() {
            return (SystemClock.uptimeMillis() - startTime) < CLICK_INTERVAL &&
                    Math.abs(currentX - startX) < TOUCH_SLOP &&
                    Math.abs(currentY - startY) < TOUCH_SLOP;
        }
    }

    /**
     * If the inherited isRight flag is false, the constructor returns right after super. The
     * paint, the item list and the bitmaps are then not set up here.
     */
    public HmVirtualDrawer(HmVirtualViewBean viewBean, Context context, HmVirtualViewListener listener, int sourceType) {
        super(viewBean, context, listener, sourceType);
        if (!isRight) {
            return;
        }
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        // The paint alpha follows the global transparency, so 0.6 becomes an alpha of 153.
        mBitmapPaint.setAlpha((int) (HmVirtualDeviceManager.transparency * 255));
        initDrawer();
    }

    /**
     * Values above STYLE_STAIRS are clamped to it. The animation update only tests for STYLE_BOMB,
     * so any other value, including 0 or a negative, takes the stepped path.
     */
    public void setDrawerStyle(int style) {
        if(style > STYLE_STAIRS){
            this.style = STYLE_STAIRS;
        }else{
            this.style = style;
        }
    }

    /**
     * Order matters here. isRightMode must be known before initDrawerData picks the row direction,
     * and initBitmap sizes item bitmaps from the widths and heights that initDrawerData sets.
     */
    private void initDrawer() {
        isOpen = false;
        drawerListOffset = 0;
        currentRotation = 0;
        updateDrawerMode();
        initDrawerData();
        initBitmap();
    }

    /**
     * Builds a DrawerItemBean for each child bean of the view. Each item is a square as tall as
     * the button, laid out in one row beside it, and the icon's starting rotation is set for the
     * closed state.
     */
    private void initDrawerData() {
        calculateViewBeanCenter();
        // With no child beans, only the starting rotation is set and drawerList is left as it was.
        if (viewBean.getDrawerList() == null || viewBean.getDrawerList().isEmpty()) {
            if (isRightMode) {
                currentRotation = 180;
            } else {
                currentRotation = 0;
            }
            return;
        }

        drawerList.clear();
        int startX;
        // Right mode example: x = 800 and height = 80 give startX = 800 - 32 - 80 = 688, and the
        // next item sits at 688 - 112 = 576. Left mode example: x = 100 and width = 120 give
        // startX = 252, and the next item sits at 364.
        if (isRightMode) {
            startX = x - DRAWER_SPACING - height;
        } else {
            startX = x + width + DRAWER_SPACING;
        }
        for (int i = 0; i < viewBean.getDrawerList().size(); i++) {
            HmVirtualViewBean drawerItem = viewBean.getDrawerList().get(i);
            DrawerItemBean itemBean = new DrawerItemBean();
            itemBean.source = drawerItem;
            // Item width and height both equal the button height, not its width.
            itemBean.width = itemBean.height = height;

            if (isRightMode) {
                // Arrange from right to left
                itemBean.x = startX - (itemBean.width + ITEM_SPACING) * i;
            } else {
                // Arrange from left to right
                itemBean.x = startX + (itemBean.width + ITEM_SPACING) * i;
            }
            //item center coordinates
            itemBean.centerX = itemBean.x + itemBean.width / 2;
            // Items share the button's vertical center. With equal heights they therefore share
            // one y, which checkAdjacent relies on.
            itemBean.centerY = centerY;
            itemBean.y = itemBean.centerY - itemBean.height / 2;

            // Name and text size are prepared before the item is stored, so drawText has values
            // ready on the first frame.
            itemBean.calcName();
            itemBean.updateTextSize();
            itemBean.setTransparency(HmVirtualDeviceManager.transparency);

            LogUtils.d(TAG, String.format(Locale.ENGLISH,
                    "init drawer item %d: x=%d, y=%d, width=%d, height=%d, centerX=%d, centerY=%d",
                    i, itemBean.x, itemBean.y, itemBean.width,itemBean.height, itemBean.centerX, itemBean.centerY));
            drawerList.add(itemBean);
        }
        // These are the closed angles of startRotateAnimation's ranges, so the first open turns
        // from here.
        if (isRightMode) {
            currentRotation = 180;
        } else {
            currentRotation = 0;
        }
    }

    /**
     * Resolves the main button's background and center icon and every item's images, and registers
     * download listeners for those not yet cached. It runs again on every scale change and on
     * onSave, so the sizes it captures follow the current layout.
     */
    private void initBitmap() {
        resIds = HmVirtualDeviceUtils.getBtnBgID(name, sourceType, viewBean.getKeyType());
        // The border color is resolved here rather than in the constructor, so a scale change or
        // save also picks up a changed configuration.
        selectedBorderColor = getSelectedBorderColor();

        //Get bg image resource
        String downPicResMD5 = null;
        String upPicResMD5 = null;
        String iconResMD5 = null;
        String downPicResUrl = null;
        String upPicResUrl = null;
        String iconResUrl = null;
        if (this.viewBean != null) {
            downPicResMD5 = this.viewBean.getPicSelectedMD5();
            upPicResMD5 = this.viewBean.getPicUnselectedMD5();
            iconResMD5 = this.viewBean.getPicCenterMD5();
            downPicResUrl = this.viewBean.getPicSelectedUrl();
            upPicResUrl = this.viewBean.getPicUnselectedUrl();
            iconResUrl = this.viewBean.getPicCenterUrl();
        }
        // Fallback order for the three MD5 values is view bean, then local config, then layout
        // config. A later source replaces all three values whenever any one is empty, even values
        // that were set.
        if (TextUtils.isEmpty(downPicResMD5) || TextUtils.isEmpty(upPicResMD5) || TextUtils.isEmpty(iconResMD5)) {
            HmVirtualLayoutBean.ConfigDTO localConfig = HmVirtualDeviceManager.get().getLocalConfig();
            if (localConfig != null) {
                downPicResMD5 = localConfig.getPic_common_drawer_bg_selected_MD5();
                upPicResMD5 = localConfig.getPic_common_drawer_bg_unselected_MD5();
                iconResMD5 = localConfig.getPic_common_drawer_icon_MD5();
            }
        }
        if (TextUtils.isEmpty(downPicResMD5) || TextUtils.isEmpty(upPicResMD5) || TextUtils.isEmpty(iconResMD5)) {
            HmVirtualLayoutBean layoutBean = HmVirtualDeviceManager.get().getLayoutBean();
            if (layoutBean != null) {
                HmVirtualLayoutBean.ConfigDTO configDTO = layoutBean.getConfig();
                if (configDTO != null) {
                    downPicResMD5 = configDTO.getPic_common_drawer_bg_selected_MD5();
                    upPicResMD5 = configDTO.getPic_common_drawer_bg_unselected_MD5();
                    iconResMD5 = configDTO.getPic_common_drawer_icon_MD5();
                }
            }
        }

        // URLs resolve through their own chain, independently of the MD5 values. So an MD5 can
        // come from one source and the URL from another.
        if (TextUtils.isEmpty(downPicResUrl) || TextUtils.isEmpty(upPicResUrl) || TextUtils.isEmpty(iconResUrl)) {
            HmVirtualLayoutBean.ConfigDTO localConfig = HmVirtualDeviceManager.get().getLocalConfig();
            if (localConfig != null) {
                downPicResUrl = localConfig.getPic_common_drawer_bg_selected_url();
                upPicResUrl = localConfig.getPic_common_drawer_bg_unselected_url();
                iconResUrl = localConfig.getPic_common_drawer_icon_url();
            }
        }
        if (TextUtils.isEmpty(downPicResUrl) || TextUtils.isEmpty(upPicResUrl) || TextUtils.isEmpty(iconResUrl)) {
            HmVirtualLayoutBean layoutBean = HmVirtualDeviceManager.get().getLayoutBean();
            if (layoutBean != null) {
                HmVirtualLayoutBean.ConfigDTO configDTO = layoutBean.getConfig();
                if (configDTO != null) {
                    downPicResUrl = configDTO.getPic_common_drawer_bg_selected_url();
                    upPicResUrl = configDTO.getPic_common_drawer_bg_unselected_url();
                    iconResUrl = configDTO.getPic_common_drawer_icon_url();
                }
            }
        }

        //Load drawer background image for up state
        int bitmapWidth = this.width, bitmapHeight = this.height;
        // A zero scale makes bitmaps be requested at 1x1 instead of the view size.
        if(viewBean.getScale() == 0){
            bitmapWidth = 1;
            bitmapHeight = 1;
            LogUtils.i(TAG,"scale is 0, bitmap width = "+bitmapWidth+", height = "+bitmapHeight);
        }
        
        // A synchronous cache lookup. Only a hit avoids the local fallback and the download
        // listener below.
        Bitmap cachedNetworkBitmapForUp = null;
        if (!TextUtils.isEmpty(upPicResUrl)) {
            //Try to get parsed bitmap from network bitmap cache (synchronous)
            cachedNetworkBitmapForUp = HmNetworkBitmapLoader.getInstance().getBitmapSync(upPicResUrl, bitmapWidth, bitmapHeight);
        }
        // The listener writes into this BitmapRef object, so a completed download replaces what
        // draw reads without touching any other field.
        final BitmapRef mDrawerUpBitmapRef = this.mDrawerUpBitmapRef;
        if (cachedNetworkBitmapForUp != null) {
            //Cache hit, use cached bitmap directly
            mDrawerUpBitmapRef.setDefault(cachedNetworkBitmapForUp);
            LogUtils.d(TAG, "initDrawerBitmap: use cached network bitmap for UP state, url=" + upPicResUrl);
        } else {
            //Cache miss, use local bitmap as fallback
            Bitmap localBitmapForUp = HmVirtualDeviceUtils.getBitmap(this.mCtx, upPicResMD5, resIds[1], bitmapWidth, bitmapHeight);
            mDrawerUpBitmapRef.setDefault(localBitmapForUp);

            if (!TextUtils.isEmpty(upPicResUrl)) {
                final String finalUrl = upPicResUrl;
                // The size is captured at registration. The download is scaled to the dimensions
                // valid when this initBitmap call ran.
                final int widthCopy = bitmapWidth;
                final int heightCopy = bitmapHeight;
                
                //Network bitmap not cached, register listener to preload
                HmNetworkBitmapLoader.getInstance().addDownloadListener(
                        this.mCtx,
                        upPicResUrl,
                        new HmNetworkBitmapLoader.DownloadListener() {
                            @Override
                            public void onDownloadComplete(String url, Bitmap bitmap) {
                                //Preload complete, update to network bitmap
                                if (bitmap != null) {
                                    // The downloaded image is scaled to the captured size before
                                    // setNetwork stores it.
                                    mDrawerUpBitmapRef.setNetwork(HmVirtualDeviceUtils.scaledBitmap(bitmap, widthCopy, heightCopy));
                                    LogUtils.d(TAG, "initDrawerBitmap: preload complete, updated UP state, url=" + finalUrl);
                                }
                            }
                            
                            @Override
                            public void onDownloadFailed(String url, String error) {
                                //Preload failed, keep using default bitmap
                                LogUtils.d(TAG, "initDrawerBitmap: preload failed for UP state, url=" + finalUrl + ", error=" + error);
                            }
                        },
                        bitmapWidth, bitmapHeight);
                LogUtils.d(TAG, "initDrawerBitmap: registered listener for UP state, waiting for preload, url=" + upPicResUrl);
            }
        }

        //Load center icon (for all states) - also cache the original bitmap (before scaling)
        float drawerIconWidth = this.viewBean.getScale() == 0 ? 1 : this.width * ICON_WIDTH_SCALE;
        float drawerIconHeight = this.viewBean.getScale() == 0 ? 1 : (int) drawerIconWidth / ICON_WIDTH_HEIGHT_SCALE;
        int iconWidth = (int) (drawerIconWidth);
        int iconHeight = (int) (drawerIconHeight);
        
        Bitmap cachedNetworkBitmapForCenter = null;
        if (!TextUtils.isEmpty(iconResUrl)) {
            //Try to get parsed bitmap from network bitmap cache (synchronous)
            cachedNetworkBitmapForCenter = HmNetworkBitmapLoader.getInstance().getBitmapSync(iconResUrl, iconWidth, iconHeight);
        }
        // The unscaled source is kept so that processCenterBitmap and calcDrawerIconWidthHeight
        // can always derive the drawn icon from the original pixels.
        final BitmapRef mCenterSourceBitmapRef = this.mCenterSourceBitmapRef;
        if (cachedNetworkBitmapForCenter != null) {
            //Cache hit, set source bitmap and process it
            mCenterSourceBitmapRef.setDefault(cachedNetworkBitmapForCenter);
            processCenterBitmap(cachedNetworkBitmapForCenter);
            LogUtils.d(TAG, "initDrawerBitmap: use cached network bitmap for CENTER icon, url=" + iconResUrl);
        } else {
            //Cache miss, use local bitmap as fallback
            Bitmap localSourceBitmap = HmVirtualDeviceUtils.getBitmap(this.mCtx, iconResMD5, R.mipmap.hm_vir_drawer_icon, iconWidth, iconHeight);
            mCenterSourceBitmapRef.setDefault(localSourceBitmap);
            //Process the local bitmap
            Bitmap sourceBitmap = mCenterSourceBitmapRef.get();
            // processCenterBitmap needs a source. If get() gives null, the previous center bitmaps
            // stay in place.
            if (sourceBitmap != null) {
                processCenterBitmap(sourceBitmap);
            }
            if (!TextUtils.isEmpty(iconResUrl)) {
                //Network bitmap not cached, register listener to preload
                final String finalUrl = iconResUrl;
                HmNetworkBitmapLoader.getInstance().addDownloadListener(
                        this.mCtx,
                        iconResUrl,
                        new HmNetworkBitmapLoader.DownloadListener() {
                            @Override
                            public void onDownloadComplete(String url, Bitmap bitmap) {
                                //Preload complete, update source bitmap and regenerate center icon
                                if (bitmap != null) {
                                    // setNetwork must run before processCenterBitmap. hasNetwork()
                                    // then reports true, so the scaled and rotated copies also go
                                    // to the network slots.
                                    Bitmap scaledSource = HmVirtualDeviceUtils.scaledBitmap(bitmap, iconWidth, iconHeight);
                                    mCenterSourceBitmapRef.setNetwork(scaledSource);
                                    processCenterBitmap(scaledSource);
                                    LogUtils.d(TAG, "initDrawerBitmap: preload complete, updated CENTER icon, url=" + finalUrl);
                                }
                            }
                            
                            @Override
                            public void onDownloadFailed(String url, String error) {
                                //Preload failed, keep using local bitmap
                                LogUtils.d(TAG, "initDrawerBitmap: preload failed for CENTER icon, url=" + finalUrl + ", error=" + error);
                            }
                        },
                        iconWidth, iconHeight);
                LogUtils.d(TAG, "initDrawerBitmap: registered listener for CENTER icon, waiting for preload, url=" + iconResUrl);
            }
        }

        //Load drawer item bg images and icons
        if (hasDrawerList()) {
            List<DrawerItemBean> drawerList = getDrawerList();
            //Assign the background of the drawer item
            for (DrawerItemBean drawerItem : drawerList) {
                initDrawerItemBitmaps(drawerItem,
                        downPicResMD5, upPicResMD5, downPicResUrl, upPicResUrl);
            }
        }
    }

    /**
     * Scale the center icon and build its rotated copy
     */
    private void processCenterBitmap(Bitmap sourceBitmap) {
        if (sourceBitmap == null) {
            LogUtils.w(TAG, "processCenterBitmap: sourceBitmap is null");
            return;
        }
        float[] scale = calcDrawerIconWidthHeight();
        // A null pair, which means there was no source bitmap, falls back to factors of 1.0.
        float scaleWidth = scale != null ? scale[0] : 1.0f;
        float scaleHeight = scale != null ? scale[1] : 1.0f;
        // Either factor can truncate to zero, for example with a zero scale. Then nothing is
        // replaced and the previous center bitmaps stay.
        if (scaleWidth > 0 && scaleHeight > 0) {
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.postScale(scaleWidth, scaleHeight);
            // For example, a 44x75 source with screenScale x scale x baseScale = 1.5 gives factors
            // 66/44 = 1.5 and 112/75 ≈ 1.49, so roughly a 66x112 bitmap.
            Bitmap centerBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(),
                    sourceBitmap.getHeight(), scaleMatrix, true);
            if (centerBitmap != null) {
                // Both derived bitmaps follow the slot of their source: network copies go to
                // setNetwork and fallbacks to setDefault.
                if (mCenterSourceBitmapRef.hasNetwork()) {
                    mCenterBitmapRef.setNetwork(centerBitmap);
                } else {
                    mCenterBitmapRef.setDefault(centerBitmap);
                }
                //Rotated copy of the scaled icon
                Matrix mirrorMatrix = new Matrix();
                // A 180 degree rotation keeps the same width and height, so it can be centered the
                // same way as the unrotated icon.
                mirrorMatrix.postRotate(-180);
                Bitmap mirrorBitmap = Bitmap.createBitmap(centerBitmap, 0, 0, centerBitmap.getWidth(),
                        centerBitmap.getHeight(), mirrorMatrix, true);
                if (mirrorBitmap != null) {
                    if (mCenterSourceBitmapRef.hasNetwork()) {
                        mCenterMirrorBitmapRef.setNetwork(mirrorBitmap);
                    } else {
                        mCenterMirrorBitmapRef.setDefault(mirrorBitmap);
                    }
                }
                LogUtils.d(TAG, "processCenterBitmap: success, centerBitmap=" + centerBitmap.getWidth() + "x"
                        + centerBitmap.getHeight());
            }
        } else {
            LogUtils.w(TAG, "processCenterBitmap: invalid scale, width=" + scaleWidth + ", height=" + scaleHeight);
        }
    }

    /**
     * Looks for a border color in the view bean, then the local config, then the layout config,
     * and uses the built-in blue when all are empty.
     */
    private String getSelectedBorderColor() {
        String borderColor = null;
        if (viewBean != null) {
            borderColor = viewBean.getDrawerSelectedBorderColor();
        }
        if (TextUtils.isEmpty(borderColor)) {
            HmVirtualLayoutBean.ConfigDTO localConfig = HmVirtualDeviceManager.get().getLocalConfig();
            if (localConfig != null) {
                borderColor = localConfig.drawerSelectedBorderColor;
            }
        }
        if (TextUtils.isEmpty(borderColor)) {
            HmVirtualLayoutBean layoutBean = HmVirtualDeviceManager.get().getLayoutBean();
            if (layoutBean != null) {
                HmVirtualLayoutBean.ConfigDTO configDTO = layoutBean.getConfig();
                if (configDTO != null) {
                    borderColor = configDTO.drawerSelectedBorderColor;
                }
            }
        }
        if (TextUtils.isEmpty(borderColor)) {
            borderColor = DEFAULT_SELECTED_BORDER_COLOR;
        }
        //Validate that it's a valid color format
        try {
            // Parsing here lets the edit-mode draw call Color.parseColor on the stored value
            // without failing. Any string it rejects is replaced by the default.
            Color.parseColor(borderColor);
        } catch (IllegalArgumentException e) {
            //Invalid color format, use default value
            borderColor = DEFAULT_SELECTED_BORDER_COLOR;
        }
        return borderColor;
    }

    /**
     * Initialize drawer item bitmaps
     *
     * @param drawerItem        Drawer item
     * @param downPicResMD5     Down state image MD5
     * @param upPicResMD5       Up state image MD5
     * @param downPicResUrl     Down state image URL
     * @param upPicResUrl       Up state image URL
     */
    private void initDrawerItemBitmaps(DrawerItemBean drawerItem,
                                       String downPicResMD5, String upPicResMD5,
                                       String downPicResUrl, String upPicResUrl) {
        if (drawerItem == null) {
            return;
        }
        int bitmapWidth = drawerItem.width, bitmapHeight = drawerItem.height;
        // The zero-scale test uses the item's own source scale, which calculateDrawerList can
        // overwrite when the scale changes.
        if (drawerItem.source.getScale() == 0) {
            bitmapWidth = 1;
            bitmapHeight = 1;
            LogUtils.i(TAG, "scale is 0, drawer item bitmap width = " + bitmapWidth + ", height = " + bitmapHeight);
        }

        //Get default resource IDs
        int[] itemResIds = HmVirtualDeviceUtils.getBtnBgID(drawerItem.source.getName(), 1, 13);

        //Load down state image
        Bitmap cachedNetworkBitmapForDown = null;
        if (!TextUtils.isEmpty(downPicResUrl)) {
            //Try to get parsed bitmap from network bitmap cache (synchronous)
            cachedNetworkBitmapForDown = HmNetworkBitmapLoader.getInstance().getBitmapSync(downPicResUrl, bitmapWidth, bitmapHeight);
        }
        
        if (cachedNetworkBitmapForDown != null) {
            //Cache hit, use cached bitmap directly
            drawerItem.itemDownBitmapRef.setDefault(cachedNetworkBitmapForDown);
            LogUtils.d(TAG, "initDrawerItemBitmaps: use cached network bitmap for item DOWN state, url=" + downPicResUrl);
        } else {
            //Cache miss, use local bitmap as fallback
            drawerItem.setItemDownBitmap(HmVirtualDeviceUtils.getBitmap(this.mCtx, downPicResMD5, itemResIds[0], bitmapWidth, bitmapHeight));
            
            if (!TextUtils.isEmpty(downPicResUrl)) {
                //Network bitmap not cached, register listener to preload
                final DrawerItemBean finalItem = drawerItem;
                final String finalUrl = downPicResUrl;
                final int finalBitmapWidth = bitmapWidth;
                final int finalBitmapHeight = bitmapHeight;
                HmNetworkBitmapLoader.getInstance().addDownloadListener(
                        this.mCtx,
                        downPicResUrl,
                        new HmNetworkBitmapLoader.DownloadListener() {
                            @Override
                            public void onDownloadComplete(String url, Bitmap bitmap) {
                                //Preload complete, update to network bitmap
                                if (bitmap != null) {
                                    // Writes into the captured item's BitmapRef, scaled to the
                                    // size captured when this call registered the listener.
                                    finalItem.itemDownBitmapRef.setNetwork(
                                            HmVirtualDeviceUtils.scaledBitmap(bitmap, finalBitmapWidth, finalBitmapHeight));
                                    LogUtils.d(TAG, "initDrawerItemBitmaps: preload complete, updated item DOWN state, url=" + finalUrl);
                                }
                            }
                            
                            @Override
                            public void onDownloadFailed(String url, String error) {
                                //Preload failed, keep using default bitmap
                                LogUtils.d(TAG, "initDrawerItemBitmaps: preload failed for item DOWN state, url=" + finalUrl + ", error=" + error);
                            }
                        },
                        bitmapWidth, bitmapHeight);
                LogUtils.d(TAG, "initDrawerItemBitmaps: registered listener for item DOWN state, waiting for preload, url=" + downPicResUrl);
            }
        }

        //Load up state image
        Bitmap cachedNetworkBitmapForUp = null;
        if (!TextUtils.isEmpty(upPicResUrl)) {
            //Try to get parsed bitmap from network bitmap cache (synchronous)
            cachedNetworkBitmapForUp = HmNetworkBitmapLoader.getInstance().getBitmapSync(upPicResUrl, bitmapWidth, bitmapHeight);
        }
        
        if (cachedNetworkBitmapForUp != null) {
            //Cache hit, use cached bitmap directly
            drawerItem.itemUpBitmapRef.setDefault(cachedNetworkBitmapForUp);
            LogUtils.d(TAG, "initDrawerItemBitmaps: use cached network bitmap for item UP state, url=" + upPicResUrl);
        } else {
            //Cache miss, use local bitmap as fallback
            drawerItem.setItemUpBitmap(HmVirtualDeviceUtils.getBitmap(this.mCtx, upPicResMD5, itemResIds[1], bitmapWidth, bitmapHeight));
            
            if (!TextUtils.isEmpty(upPicResUrl)) {
                //Network bitmap not cached, register listener to preload
                final DrawerItemBean finalItem = drawerItem;
                final String finalUrl = upPicResUrl;
                final int finalBitmapWidth = bitmapWidth;
                final int finalBitmapHeight = bitmapHeight;
                HmNetworkBitmapLoader.getInstance().addDownloadListener(
                        this.mCtx,
                        upPicResUrl,
                        new HmNetworkBitmapLoader.DownloadListener() {
                            @Override
                            public void onDownloadComplete(String url, Bitmap bitmap) {
                                //Preload complete, update to network bitmap
                                if (bitmap != null) {
                                    finalItem.itemUpBitmapRef.setNetwork(
                                            HmVirtualDeviceUtils.scaledBitmap(bitmap, finalBitmapWidth, finalBitmapHeight));
                                    LogUtils.d(TAG, "initDrawerItemBitmaps: preload complete, updated item UP state, url=" + finalUrl);
                                }
                            }
                            
                            @Override
                            public void onDownloadFailed(String url, String error) {
                                //Preload failed, keep using default bitmap
                                LogUtils.d(TAG, "initDrawerItemBitmaps: preload failed for item UP state, url=" + finalUrl + ", error=" + error);
                            }
                        },
                        bitmapWidth, bitmapHeight);
                LogUtils.d(TAG, "initDrawerItemBitmaps: registered listener for item UP state, waiting for preload, url=" + upPicResUrl);
            }
        }

        //Set current bitmap to up state
        drawerItem.setItemCurrentBitmap(drawerItem.getItemUpBitmap());

        //Get center icon ID and URL
        String centerIconMD5 = drawerItem.source.getPicCenterMD5();
        String centerIconUrl = drawerItem.source.getPicCenterUrl();

        //Calculate center icon size
        int centerIconWidth, centerIconHeight;
        if (drawerItem.source.getScale() == 0) {
            centerIconWidth = 1;
            centerIconHeight = 1;
        } else {
            // Item center icon size calculated based on drawer item height
            centerIconWidth = centerIconHeight = (int) (drawerItem.height * 0.73f);
        }

        //Load center icon
        Bitmap cachedNetworkBitmapForCenter = null;
        if (!TextUtils.isEmpty(centerIconUrl)) {
            //Try to get parsed bitmap from network bitmap cache (synchronous)
            cachedNetworkBitmapForCenter = HmNetworkBitmapLoader.getInstance().getBitmapSync(centerIconUrl, centerIconWidth, centerIconHeight);
        }
        
        if (cachedNetworkBitmapForCenter != null) {
            //Cache hit, use cached bitmap directly
            drawerItem.itemCenterBitmapRef.setDefault(cachedNetworkBitmapForCenter);
            LogUtils.d(TAG, "initDrawerItemBitmaps: use cached network bitmap for item CENTER icon, url=" + centerIconUrl);
        } else {
            //Cache miss, use MD5-based local bitmap as fallback
            int defaultResId = -1;
            // Key types 8 to 12 pick a built-in mouse icon as the default resource. Any other type
            // leaves -1 and loads through getBitmapByBase64Data with the MD5 value.
            switch (drawerItem.source.getKeyType()) {
                case 8:
                    defaultResId = R.mipmap.hm_vir_edit_mouse_left;
                    break;
                case 9:
                    defaultResId = R.mipmap.hm_vir_edit_mouse_right;
                    break;
                case 10:
                    defaultResId = R.mipmap.hm_vir_edit_mouse_mid;
                    break;
                case 11:
                    defaultResId = R.mipmap.hm_vir_edit_mouse_wheel_up;
                    break;
                case 12:
                    defaultResId = R.mipmap.hm_vir_edit_mouse_wheel_down;
                    break;
            }
            LogUtils.e("dbg", drawerItem.source.getKeyType() + "  " + defaultResId);
            if (defaultResId != -1) {
                Bitmap localCenterBitmap = HmVirtualDeviceUtils.getBitmap(this.mCtx, centerIconMD5, defaultResId, centerIconWidth, centerIconHeight);
                drawerItem.itemCenterBitmapRef.setDefault(localCenterBitmap);
            } else {
                Bitmap localCenterBitmap = HmVirtualDeviceManager.get().getBitmapByBase64Data(this.mCtx, centerIconMD5, centerIconWidth, centerIconHeight);
                drawerItem.itemCenterBitmapRef.setDefault(localCenterBitmap);
            }

            if (!TextUtils.isEmpty(centerIconUrl)) {
                //Network bitmap not cached, register listener to preload
                final DrawerItemBean finalItem = drawerItem;
                final String finalUrl = centerIconUrl;
                final int finalCenterWidth = centerIconWidth;
                final int finalCenterHeight = centerIconHeight;
                HmNetworkBitmapLoader.getInstance().addDownloadListener(
                        this.mCtx,
                        centerIconUrl,
                        new HmNetworkBitmapLoader.DownloadListener() {
                            @Override
                            public void onDownloadComplete(String url, Bitmap bitmap) {
                                //Preload complete, update to network bitmap
                                if (bitmap != null) {
                                    finalItem.itemCenterBitmapRef.setNetwork(
                                            HmVirtualDeviceUtils.scaledBitmap(bitmap, finalCenterWidth, finalCenterHeight));
                                    LogUtils.d(TAG, "initDrawerItemBitmaps: preload complete, updated item CENTER icon, url=" + finalUrl);
                                }
                            }
                            
                            @Override
                            public void onDownloadFailed(String url, String error) {
                                //Preload failed, keep using local bitmap
                                LogUtils.d(TAG, "initDrawerItemBitmaps: preload failed for item CENTER icon, url=" + finalUrl + ", error=" + error);
                            }
                        },
                        centerIconWidth, centerIconHeight);
                LogUtils.d(TAG, "initDrawerItemBitmaps: registered listener for item CENTER icon, waiting for preload, url=" + centerIconUrl);
            }
        }
    }

    /**
     * Called before any layout. It decides which side the row opens toward by comparing the
     * button's center with half the container width.
     */
    private void updateDrawerMode() {
        calculateViewBeanCenter();
        // For example, a 1920 px container gives a threshold of 960: centerX 1000 means right
        // mode, while exactly 960 stays left mode.
        this.isRightMode = centerX > HmVirtualDeviceManager.containerWidth / 2;
    }

    /**
     * The base class gets the main button's current background from the same ref that draw uses.
     */
    @Override
    protected Bitmap getCurrentDisplayBitmap() {
        return mDrawerUpBitmapRef.get();
    }

    /**
     * Handles presses, releases, edit-mode drags and cancels for this view. It returns true only
     * for events it consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the base class consumes the event, this method returns false and handles nothing
        // further.
        if (super.onTouchEvent(event)) {
            return false;
        }

        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);

        // In edit mode, a gesture with more than one pointer is ignored entirely.
        if (HmVirtualDeviceManager.editMode && event.getPointerCount() > 1) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Beyond five tracked pointers, further down events are not handled.
                if (activeTouchPoints.size() >= MAX_TOUCH_POINTS) {
                    return false;
                }
                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);

                TouchPoint touchPoint = new TouchPoint(x, y);
                touchPoint.isInDrawerButton = isPointInView(x, y);
                touchPoint.isInDrawerList = false;

                // Items are hit-tested only while they can be on screen: open, in edit mode, or
                // mid-animation. A closed drawer therefore does not react to taps in the empty row
                // area.
                if ((isOpen || HmVirtualDeviceManager.editMode
                        || (drawerAnimator != null && drawerAnimator.isRunning())) && hasDrawerList()) {
                    List<DrawerItemBean> drawerItems = getDrawerList();
                    for (DrawerItemBean item : drawerItems) {
                        // The first item in list order that contains the point wins. The break
                        // stops a second overlapping item from also being pressed.
                        if (item != null && item.getPosition() != null && isPointInItem(x, y, item)) {
                            touchPoint.isInDrawerList = true;
                            touchPoint.touchedItem = item;
                            item.setItemCurrentBitmap(item.getItemDownBitmap());
                            //Notify soft keyboard ITEM button down event
                            if (!HmVirtualDeviceManager.editMode && viewListener != null
                                    && item.getSource() != null && item.getSource().getKeys() != null) {
                                // Action 0 reports the key press. The matching action 1 comes from
                                // handleUpEvent or, on cancel, from clearTouchPoints.
                                viewListener.onBtnTouchEvent(0,
                                        item.getSource().getKeys(), sourceType, item.getSource().getKeyType());
                            }
                            break;
                        }
                    }
                }

                // Only pointers that hit something are stored and reported to the manager. A miss
                // falls through and returns false.
                if (touchPoint.isInDrawerButton || touchPoint.isInDrawerList) {
                    activeTouchPoints.put(pointerId, touchPoint);
                    HmVirtualDeviceManager.get().addPointID(pointerId);
                    if (HmVirtualDeviceManager.ableVibrator) {
                        HmVirtualDeviceUtils.vibrator(mCtx);
                    }
                    if (HmVirtualDeviceManager.editMode) {
                        // The grab offset is kept so that MOVE positions the button relative to
                        // where it was grabbed, not by its top-left corner.
                        editModeTouchOffsetX = x - this.x;
                        editModeTouchOffsetY = y - this.y;
                        lastX = x;
                        lastY = y;
                        mHmVirtualAlignLinesHelper.isMovingState = true;
                    }
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // remove returns null for pointers this view never stored, so those fall through
                // to return false.
                TouchPoint pt = activeTouchPoints.remove(pointerId);
                if (pt != null) {
                    HmVirtualDeviceManager.get().removePointID(pointerId);

                    if (pt.isInDrawerList && pt.touchedItem != null) {
                        // The pressed item goes back to its up bitmap before handleUpEvent. In
                        // edit mode handleUpEvent may then set the down bitmap again for a
                        // selected view.
                        pt.touchedItem.itemCurrentBitmap = pt.touchedItem.getItemUpBitmap();
                    }

                    handleUpEvent(pt);

                    // The pressed flag and all item bitmaps are reset only after the last tracked
                    // pointer lifts, so other held items keep their pressed look.
                    if (activeTouchPoints.isEmpty()) {
                        isPressed = false;
                        mHmVirtualAlignLinesHelper.isMovingState = false;

                        if (hasDrawerList()) {
                            for (DrawerItemBean item : getDrawerList()) {
                                if (item != null) {
                                    item.itemCurrentBitmap = item.getItemUpBitmap();
                                }
                            }
                        }

                        if (HmVirtualDeviceManager.editMode) {
                            // After an edit drag ends, the view's rect and position are refreshed
                            // through the base class.
                            updateRect();
                            checkPosition();
                        }
                    }
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Outside edit mode, MOVE changes nothing and each pointer's current position
                // stays at its press point.
                if (HmVirtualDeviceManager.editMode) {
                    if (viewListener != null) {
                        viewListener.onViewEdit();
                    }

                    for (int i = 0; i < event.getPointerCount(); i++) {
                        int currentPointerId = event.getPointerId(i);
                        TouchPoint touch = activeTouchPoints.get(currentPointerId);
                        if (touch != null) {
                            float moveX = event.getX(i);
                            float moveY = event.getY(i);
                            touch.update(moveX, moveY);
                            // The new top-left corner is the pointer position minus the grab
                            // offset, clamped to the screen by checkX and checkY.
                            int newX = (int) (moveX - editModeTouchOffsetX);
                            int newY = (int) (moveY - editModeTouchOffsetY);
                            this.x = checkX(newX);
                            this.y = checkY(newY);
                            this.lastX = moveX;
                            this.lastY = moveY;
                            updateRect();
                            // The center must be refreshed before updateDrawerListPosition,
                            // because items take centerY from it. isRightMode is not recomputed
                            // during the drag; onSave does that.
                            calculateViewBeanCenter();
                            updateDrawerListPosition();
                            mHmVirtualAlignLinesHelper.updateAlignLinesView(this.x, this.y, this.width, this.height);
                            mHmVirtualAlignLinesHelper.isMovingState = true;
                            // Returns after the first tracked pointer in the event, so only one
                            // pointer drives the drag.
                            return true;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel releases every tracked pointer and reports a key release for every held
                // item.
                clearTouchPoints(true);
                return true;
        }
        return false;
    }

    /**
     * Releases every tracked pointer at once. notifyUp decides whether held items report a key
     * release outside edit mode.
     */
    private void clearTouchPoints(boolean notifyUp) {
        //Traverse active touch points, restore pressed ITEM background images
        //and notify the soft keyboard of the up event
        List<TouchPoint> points = new ArrayList<>(activeTouchPoints.values());
        for (TouchPoint tp : points) {
            if (tp != null && tp.isInDrawerList && tp.touchedItem != null) {
                DrawerItemBean item = tp.touchedItem;
                //Restore item background image to normal state
                item.itemCurrentBitmap = item.getItemUpBitmap();
                //Notify soft keyboard ITEM button up event
                if (notifyUp && !HmVirtualDeviceManager.editMode && viewListener != null
                        && item.source != null && item.source.getKeys() != null) {
                    viewListener.onBtnTouchEvent(1,
                            item.source.getKeys(), sourceType, item.source.getKeyType());
                }
            }
        }
        for (Integer pointId : new ArrayList<>(activeTouchPoints.keySet())) {
            HmVirtualDeviceManager.get().removePointID(pointId);
        }
        activeTouchPoints.clear();
        isPressed = false;
        if (mHmVirtualAlignLinesHelper != null) {
            mHmVirtualAlignLinesHelper.isMovingState = false;
        }
        if (hasDrawerList()) {
            for (DrawerItemBean item : getDrawerList()) {
                if (item != null) {
                    item.itemCurrentBitmap = item.getItemUpBitmap();
                }
            }
        }
        if (HmVirtualDeviceManager.editMode) {
            updateRect();
            checkPosition();
        }
    }

    /**
     * Bounds are inclusive on all sides. During animation the x comes from the item's animated
     * offset, while y stays the stored row position.
     */
    private boolean isPointInItem(float x, float y, DrawerItemBean item) {
        int actualX = getCurrentItemX(item);
        int actualY = item.getY();
        int width = item.width;
        int height = item.height;

        boolean result = x >= actualX && x <= actualX + width &&
                y >= actualY && y <= actualY + height;

        return result;
    }

    private int getCurrentItemX(DrawerItemBean item) {
        // While the drawer animator runs, hit-testing follows the item's on-screen position,
        // rounded to the nearest pixel.
        if (drawerAnimator != null && drawerAnimator.isRunning()) {
            return Math.round(item.getItemOffset());
        }
        return item.getX();
    }

    /**
     * Decides what a released pointer means. On an item: an edit click or a key release. On the
     * main button: a toggle, or an edit click in edit mode. Anything else does nothing.
     */
    private void handleUpEvent(TouchPoint touchPoint) {
        if (touchPoint.isInDrawerList && touchPoint.touchedItem != null) {
            if (HmVirtualDeviceManager.editMode) {
                touchPoint.touchedItem.setItemCurrentBitmap(
                        isEditMode ? touchPoint.touchedItem.getItemDownBitmap() : touchPoint.touchedItem.getItemUpBitmap());
                if (touchPoint.isClick() && viewListener != null) {
                    viewListener.onClickListener(this);
                }
            } else {
                if (viewListener != null && touchPoint.touchedItem.source != null
                        && touchPoint.touchedItem.source.getKeys() != null) {
                    // Action 1 reports the key release. It is sent even if the release does not
                    // count as a click.
                    viewListener.onBtnTouchEvent(1,
                            touchPoint.touchedItem.source.getKeys(),
                            sourceType,
                            touchPoint.touchedItem.source.getKeyType());
                }
            }
        } else if (touchPoint.isInDrawerButton && touchPoint.isClick()) {
            // Only toggle drawer on click action on drawer button
            if (HmVirtualDeviceManager.editMode) {
                if (viewListener != null) {
                    viewListener.onClickListener(this);
                }
            } else {
                toggleDrawer();
            }
        }
    }

    /**
     * Lays the row out again after the button has moved, using the same formulas as initDrawerData
     * but writing through setX and setY.
     */
    private void updateDrawerListPosition() {
        if (!hasDrawerList()) {
            return;
        }

        int startX = this.x;
        if (isRightMode) {
            // The right-mode start subtracts the button height, because items are as tall as the
            // button and equally wide.
            startX = startX - DRAWER_SPACING - this.height;
        } else {
            startX = startX + this.width + DRAWER_SPACING;
        }

        List<DrawerItemBean> drawerItems = getDrawerList();
        for (int i = 0; i < drawerItems.size(); i++) {
            DrawerItemBean item = drawerItems.get(i);
            if (item != null) {
                int itemX;
                if (isRightMode) {
                    itemX = startX - (item.width + ITEM_SPACING) * i;
                } else {
                    itemX = startX + (item.width + ITEM_SPACING) * i;
                }
                //item center coordinates
                item.centerX = itemX + item.width / 2;
                item.centerY = centerY;
                // The y centers the item on the button's center, so all items keep the button's
                // top edge when their height equals the button's.
                int itemY = item.centerY - (item.height / 2);

                item.setX(itemX);
                item.setY(itemY);
            }
        }
    }

    private boolean hasDrawerList() {
        return drawerList != null && !drawerList.isEmpty();
    }

    /**
     * True while any tracked pointer is holding an item.
     */
    private boolean hasPressedDrawerItem() {
        for (TouchPoint touchPoint : activeTouchPoints.values()) {
            if (touchPoint.isInDrawerList && touchPoint.touchedItem != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a drawer open or close, with matching icon rotation and label fade, unless an item is
     * being held.
     */
    private void toggleDrawer() {
        // While the drawer is open and an item is held, the toggle is ignored so the held item
        // does not slide away mid-press.
        if (isOpen && hasPressedDrawerItem()) {
            return;
        }

        LogUtils.d(TAG, String.format("Toggle drawer - current state: %b", isOpen));
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (textColorAnimator != null) {
            textColorAnimator.cancel();
        }
        // startDrawerAnimation must run first, because it sets animationTargetOpen to the new
        // destination that the rotation and the fade read.
        startDrawerAnimation();
        startRotateAnimation();
        startTextColorAnimation();
    }

    /**
     * Sets up the row's slide. It stores each item's start and end offsets, then runs one linear
     * animator over drawerListOffset while the per-item offsets update on each frame.
     */
    private void startDrawerAnimation() {
        //Animation start after touch has higher requirements for interruption, so take stable size as the basis
        //Avoid getting state errors when animation startup encounters interruption
        boolean interrupted = drawerAnimator != null && drawerAnimator.isRunning();
        float interruptedOffset = drawerListOffset;
        // Uses the effective state. Tapping again while opening gives startOpen = true and
        // targetOpen = false, so the row reverses instead of opening again.
        boolean startOpen = getEffectiveOpenState();
        boolean targetOpen = !startOpen;
        cancelDrawerAnimator();
        // Captured after the cancel has bumped the counter. Only this new animator's end callback
        // can match it.
        long generation = drawerAnimationGeneration;

        // An interrupted animation resumes from the offset on screen. Otherwise it starts from the
        // settled position, avoiding a jump.
        float startOffset = interrupted ? interruptedOffset : getStableDrawerOffset(isOpen);
        float endOffset = getStableDrawerOffset(targetOpen);
        animationTargetOpen = targetOpen;
        if (hasDrawerList()) {
            List<DrawerItemBean> list = getDrawerList();
            for (int i = 0; i < list.size(); i++) {
                DrawerItemBean item = list.get(i);
                if (item != null) {
                    float itemStart = interrupted
                            ? item.getItemOffset()
                            : getStableItemOffset(isOpen, item);
                    item.setItemOffset(itemStart);
                    item.setStartOffset(itemStart);
                    item.setEndOffset(getStableItemOffset(targetOpen, item));
                }
            }
        }

        LogUtils.d(TAG, String.format(Locale.ENGLISH,
                "Start drawer animation - isOpen: %b, isRightMode: %b, startValue: %.2f, endValue: %.2f",
                startOpen, isRightMode, startOffset, endOffset));

        drawerAnimator = ValueAnimator.ofFloat(startOffset, endOffset);
        drawerAnimator.setDuration(ANIMATOR_DURATION);
        drawerAnimator.setInterpolator(new LinearInterpolator());
        drawerAnimator.addUpdateListener(animation -> {
            float progress = animation.getAnimatedFraction();
            float animatedValue = (float) animation.getAnimatedValue();

            if (hasDrawerList()) {
                List<DrawerItemBean> list = getDrawerList();
                // This assumes a non-empty list. hasDrawerList just above guarantees it.
                DrawerItemBean lastItem = list.get(list.size() - 1);

                for (int i = 0; i < list.size(); i++) {
                    DrawerItemBean item = list.get(i);
                    if (item != null) {
                        //Each item is set separately, using its own start and end values, avoiding pops issues
                        float newItemOffset;
                        if (style == STYLE_BOMB) {
                            // Example: an item going from 140 to 364 is at 140 + 224 x 0.5 = 252
                            // at half progress.
                            newItemOffset = item.getStartOffset() + (item.getEndOffset() - item.getStartOffset()) * progress;
                        } else {
                            //Calculate newItemOffset using last item's offset range, then take actual item based on position
                            newItemOffset = lastItem.getStartOffset() + (lastItem.getEndOffset() - lastItem.getStartOffset()) * progress;
                            if (isRightMode) {
                                // In right mode items move toward smaller x, so the clamp stops
                                // each item once the shared value passes its resting x on the
                                // left.
                                if (newItemOffset <= item.x) {
                                    newItemOffset = item.x;
                                }
                            } else {
                                if (newItemOffset >= item.x) {
                                    newItemOffset = item.x;
                                }
                            }
                        }
                        item.setItemOffset(newItemOffset);
                    }
                }
            }

            this.drawerProgress = progress;
            this.drawerListOffset = animatedValue;
            // Each frame requests a render, so draw sees the new offsets.
            requestRender();

            LogUtils.d(TAG, String.format(Locale.ENGLISH,
                    "Drawer animation update - offset: %.2f, progress: %.2f",
                    drawerListOffset, progress));
        });

        drawerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both checks are needed. cancel() also calls onAnimationEnd, and a superseded
                // animator must not overwrite the state of its replacement.
                if (generation == drawerAnimationGeneration
                        && drawerAnimator == animation) {
                    // isOpen flips only here, after the motion has finished.
                    isOpen = targetOpen;
                    drawerListOffset = endOffset;
                    drawerProgress = targetOpen ? 1.0f : 0.0f;
                    animationTargetOpen = null;
                    drawerAnimator = null;
                    requestRender();

                    LogUtils.d(TAG, String.format("Drawer animation end - isOpen: %b", isOpen));
                }
            }
        });

        drawerAnimator.start();
        // Requests a render right away so the first frame appears without waiting for the first
        // update.
        requestRender();
    }

    /**
     * Invalidates the running drawer animation. drawerAnimator is nulled and the generation bumped
     * before cancel, so the end callback that cancel triggers fails both checks and commits
     * nothing.
     */
    private void cancelDrawerAnimator() {
        drawerAnimationGeneration++;
        animationTargetOpen = null;
        ValueAnimator animator = drawerAnimator;
        drawerAnimator = null;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * While an animation runs, reports where the drawer is heading rather than where it settled.
     */
    private boolean getEffectiveOpenState() {
        return animationTargetOpen != null ? animationTargetOpen : isOpen;
    }

    /**
     * Closed is 0. Open is the button width, negative in right mode; a 120 px button gives -120
     * when opening to the left.
     */
    private float getStableDrawerOffset(boolean open) {
        if (!open) {
            return 0;
        }
        return isRightMode ? -width : width;
    }

    /**
     * Open means the item's laid-out x. Closed tucks it toward the button.
     */
    private float getStableItemOffset(boolean open, DrawerItemBean item) {
        if (open) {
            return item.x;
        }
        // Left-mode example: x = 100, button width 120 and item width 80 give a closed offset of
        // 140. The item's right edge then lines up with the button's right edge.
        return isRightMode
                ? x + item.width
                : x + width - item.width;
    }

    /**
     * The target comes from the effective open state, which startDrawerAnimation has already set
     * to the new target. Left mode turns between 0 and -180 and right mode between 180
     * and 0. It starts from currentRotation so an interrupted spin continues from its current
     * angle.
     */
    private void startRotateAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }

        //Record animation start rotation angle
        float startRotation = currentRotation;
        float endRotation;

        // Right-mode angles are negated in drawDrawerIcon. A closed angle of 180 is drawn as -180
        // and an open angle of 0 stays 0.
        if (isRightMode) {
            endRotation = getEffectiveOpenState() ? 0 : 180;
        } else {
            endRotation = getEffectiveOpenState() ? -180 : 0;
        }

        LogUtils.d(TAG, String.format(Locale.ENGLISH,
                "Start rotate animation - isOpen: %b, startRotation: %.2f, endRotation: %.2f",
                isOpen, startRotation, endRotation));

        // If the start already equals the end, the animator still runs for the full duration with
        // a constant value.
        rotateAnimator = ValueAnimator.ofFloat(startRotation, endRotation);
        rotateAnimator.setDuration(ANIMATOR_DURATION);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(animation -> {
            currentRotation = (float) animation.getAnimatedValue();
            LogUtils.d(TAG, String.format(Locale.ENGLISH,
                    "Rotate animation update - currentRotation: %.2f", currentRotation));
        });
        rotateAnimator.start();
    }

    /**
     * Fades the item labels in step with the slide. draw passes textAlpha to item.drawText outside
     * edit mode.
     */
    private void startTextColorAnimation() {
        if (textColorAnimator != null) {
            textColorAnimator.cancel();
        }

        // Like the rotation, the fade continues from the current opacity toward the effective
        // open state.
        float startAlpha = textAlpha;
        float endAlpha = getEffectiveOpenState() ? 1.0f : 0.0f;

        textColorAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha);
        textColorAnimator.setDuration(ANIMATOR_DURATION);
        textColorAnimator.setInterpolator(new LinearInterpolator());
        textColorAnimator.addUpdateListener(animation -> {
            textAlpha = (float) animation.getAnimatedValue();
            LogUtils.d(TAG, String.format(Locale.ENGLISH,
                    "Text color animation update - alpha: %.2f", textAlpha));
        });
        textColorAnimator.start();
    }

    /**
     * Draws in layers from back to front: edit selection fill, items (clipped while sliding), main
     * button background and icon, then the selection border.
     */
    @Override
    public boolean draw(Canvas canvas) {
        // When the base class handles the draw, this method draws nothing and returns false.
        if (super.draw(canvas)) {
            return false;
        }
        //Ensure bitmap is valid
        if (mDrawerUpBitmapRef.get() == null) {
            return false;
        }
        try {
            // The save count is restored in the finally block, so the clip applied during
            // animation never reaches the main button or the border.
            int saveCount = canvas.save();
            try {
                // Edit mode draw background selection box
                if (HmVirtualDeviceManager.editMode && isEditMode
                        && this.viewBean.getScale() > 0f) {
                    float left, top, right, bottom;
                    if (isRightMode) {
                        // The box covers one item width plus one gap per item beyond the button.
                        // Three 80 px items add 3 x (80 + 32) = 336 px.
                        left = x - getDrawerList().size() * (height + DRAWER_SPACING);
                        top = y;
                        right = x + width;
                    } else {
                        left = x;
                        top = y;
                        right = x + width + getDrawerList().size() * (height + DRAWER_SPACING);
                    }
                    bottom = y + height;
                    float strokeWidth = dp2Px(1);
                    Integer fillColor = Color.parseColor(DEFAULT_SELECTED_BACKGROUND_COLOR);
                    // Passing 0 as the stroke color gives a fully transparent border, so this call
                    // only paints the translucent fill behind the items.
                    drawSelectedRect(canvas, left, top, right, bottom, fillColor, strokeWidth, 0);
                }
                // While sliding, items are clipped to the strip between the button and the last
                // item's rest position. Anything still under the button or past the row stays
                // hidden.
                if (drawerAnimator != null && drawerAnimator.isRunning()) {
                    if (hasDrawerList()) {
                        List<DrawerItemBean> list = getDrawerList();
                        if (!list.isEmpty()) {
                            DrawerItemBean lastItem = list.get(list.size() - 1);
                            if (isRightMode) {
                                // Right mode clips from the last item's left edge up to the
                                // button's left edge.
                                canvas.clipRect(lastItem.x, y, x, y + height);
                            } else {
                                canvas.clipRect(x + width, y, lastItem.x + lastItem.width, y + height);
                            }
                        }
                    }
                }
                // Draw drawer items first, ensure they are below the drawer button
                if (hasDrawerList()) {
                    for (int i = 0; i < drawerList.size(); i++) {
                        DrawerItemBean item = drawerList.get(i);
                        if (item != null && item.getPosition() != null) {
                            float itemWidth = item.width;
                            float itemHeight = item.height;
                            int itemX, itemY;
                            // Edit mode always shows items at their laid-out place. Otherwise a
                            // running animation supplies x and the row uses the button's top edge
                            // for y.
                            if (HmVirtualDeviceManager.editMode) {
                                itemX = item.getX();
                                itemY = item.getY();
                            } else {
                                if (drawerAnimator != null && drawerAnimator.isRunning()) {
                                    itemX = (int) item.getItemOffset();
                                } else {
                                    itemX = item.getX();
                                }
                                itemY = this.y;
                            }

                            // Only draw drawer items when drawer is open
                            if (HmVirtualDeviceManager.editMode || isOpen || drawerListOffset != 0) {
                                if (HmVirtualDeviceManager.editMode) {
                                    //Edit mode, draw up state image
                                    if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                                        item.drawBitmapAnim(canvas, mBitmapPaint);
                                    } else {
                                        item.drawBitmap(canvas, item.getItemUpBitmap(), itemX, itemY, mBitmapPaint);
                                    }
                                } else {
                                    // Normal mode draws the item's current bitmap, which is its
                                    // down image while a pointer holds it.
                                    item.drawBitmap(canvas, item.itemCurrentBitmap, itemX, itemY, mBitmapPaint);
                                }

                                // Draw item text
                                if (HmVirtualDeviceManager.editMode) {
                                    // Edit mode uses full opacity for text
                                    item.drawText(canvas, itemX, itemY, 1f, isEditMode);
                                } else {
                                    // Normal mode uses animated opacity for text
                                    item.drawText(canvas, itemX, itemY, textAlpha, isEditMode);
                                }
                            }
                        }

                    }
                }
            } finally {
                canvas.restoreToCount(saveCount);
            }

            // Align lines are drawn after the restore, so the animation clip never applies to
            // them.
            if (HmVirtualDeviceManager.editMode) {
                mHmVirtualAlignLinesHelper.drawAlignLines(canvas);
            }
            if (HmVirtualDeviceManager.editMode) {
                // Edit mode use same logic as normal mode when animation is completed
                if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                    // The base class's bitmap field is pointed at the drawer background before
                    // drawBitmapAnim, which uses that field.
                    bitmap = mDrawerUpBitmapRef.get();
                    drawBitmapAnim(canvas);
                } else {
                    canvas.drawBitmap(mDrawerUpBitmapRef.get(), x, y, mBitmapPaint);
                    drawDrawerIcon(canvas);
                }
            } else {
                // Normal mode
                canvas.drawBitmap(mDrawerUpBitmapRef.get(), x, y, mBitmapPaint);
                drawDrawerIcon(canvas);
            }
            // The border is drawn last, on top of the button. Its bounds match the fill drawn
            // first.
            if (HmVirtualDeviceManager.editMode && isEditMode
                    && this.viewBean.getScale() > 0f) {
                float left, top, right, bottom;
                if(isRightMode){
                    left = x - getDrawerList().size() * (height + DRAWER_SPACING);
                    top = y;
                    right = x + width;
                }else{
                    left = x;
                    top = y;
                    right = x + width + getDrawerList().size() * (height + DRAWER_SPACING);
                }
                bottom = y + height;
                float strokeWidth = dp2Px(1);
                // A fill of 0 is fully transparent, so this call only adds the border in
                // selectedBorderColor.
                Integer fillColor = 0;
                Integer strokeColor = Color.parseColor(selectedBorderColor);
                drawSelectedRect(canvas, left, top, right, bottom, fillColor, strokeWidth, strokeColor);
            }

        } catch (Exception e) {
            // Any exception while drawing is logged and reported as false instead of propagating.
            LogUtils.e(TAG, "draw error: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Calculate drawer icon size
     * @return width: icon width, height: icon height
     */
    private float[] calcDrawerIconWidthHeight() {
        Bitmap sourceBitmap = mCenterSourceBitmapRef.get();
        if (sourceBitmap == null) {
            return null;
        }
        int iconWidth = sourceBitmap.getWidth();
        int iconHeight = sourceBitmap.getHeight();
        float baseScale = HmVirtualDeviceManager.get().getBaseScale();
        LogUtils.i(TAG, "calcWidthHeight baseScale=" + baseScale);

        // The target size is truncated before the ratio is taken. A 44 px source at a product of
        // 1.5 targets 66 px, giving exactly 1.5; odd products give slightly smaller factors.
        int targetWith = (int) (iconWidth * screenScale * viewBean.getScale() * baseScale);
        int targetHeight = (int) (iconHeight * screenScale * viewBean.getScale() * baseScale);
        //Calculate scale factors
        float scaleWidth = (float) targetWith / iconWidth;
        float scaleHeight = (float) targetHeight / iconHeight;
        return new float[]{scaleWidth, scaleHeight};
    }

    /**
     * Draw drawer button icon, ensure icon is above the background image
     */
    private void drawDrawerIcon(Canvas canvas) {
        Bitmap mCenterBitmap = mCenterBitmapRef.get();
        if (mCenterBitmap == null) {
            LogUtils.w(TAG, "mCenterBitmap is null in drawDrawerIcon");
            return;
        }
        canvas.save();
        int bitmapWidth = mCenterBitmap.getWidth();
        int bitmapHeight = mCenterBitmap.getHeight();
        // Example: button x = 100, width 120 and a 66 px icon give drawX = 100 + 27 = 127.
        int drawX = this.x + (this.width - bitmapWidth) / 2;
        int drawY = this.y + (this.height - bitmapHeight) / 2;

        float centerX = drawX + bitmapWidth / 2.0f;
        float centerY = drawY + bitmapHeight / 2.0f;

        // Calculate rotation angle
        float rotationAngle = 0;
        if (HmVirtualDeviceManager.editMode) {
            // Edit mode, set different fixed angles based on isright state
            rotationAngle = isRightMode ? 0 : 180;
        } else {
            // Normal mode, use animation angle
            rotationAngle = currentRotation;
            if (isRightMode) {
                // In right mode the angle is negated, so the right-mode range from 180 to 0 turns
                // the other way from the left-mode range from 0 to -180.
                rotationAngle = -rotationAngle;
            }
        }

        // Rotate canvas
        canvas.rotate(rotationAngle, centerX, centerY);
        // Draw icon
        canvas.drawBitmap(mCenterBitmap, drawX, drawY, mBitmapPaint);

        canvas.restore();
    }

    /**
     * Draws the background and the icon centered on the base class's currentX and currentY, turned
     * by currentAngle. The matrix is rebuilt for each bitmap because the two can differ in size.
     */
    @Override
    protected void drawBitmapAnim(Canvas canvas) {
        if (bitmap == null || matrix == null || canvas == null) {
            return;
        }
        canvas.save();
        matrix.reset();
        float cx = bitmap.getWidth() / 2.0f;
        float cy = bitmap.getHeight() / 2.0f;
        matrix.postRotate(currentAngle, cx, cy);
        matrix.postTranslate(currentX - cx, currentY - cy);
        //Draw drawer bitmap
        canvas.drawBitmap(bitmap, matrix, mBitmapPaint);
        //Draw center icon of drawer
        BitmapRef curBitRef = isRightMode ? mCenterBitmapRef : mCenterMirrorBitmapRef;
        Bitmap curBit = curBitRef.get();
        if (curBit != null) {
            matrix.reset();
            cx = curBit.getWidth() / 2.0f;
            cy = curBit.getHeight() / 2.0f;
            matrix.postRotate(currentAngle, cx, cy);
            matrix.postTranslate(currentX - cx, currentY - cy);
            canvas.drawBitmap(curBit, matrix, mBitmapPaint);
        }
        canvas.restore();
    }

    @Override
    public void changeName(String name){
        super.changeName(name);
    }

    /**
     * Items are resized after the base class applies the scale, and bitmaps reload afterwards
     * because their sizes come from the new dimensions.
     */
    @Override
    public void changeScale(float scale) {
        super.changeScale(scale);
        //Recalculate drawer item width and height
        calculateDrawerList(scale);
        //Recalculate bitmaps
        initBitmap();
    }

    @Override
    public void notifyBaseScale() {
        super.notifyBaseScale();
        //Recalculate drawer item width and height
        calculateDrawerList(null);
        //Recalculate bitmaps
        initBitmap();
    }

    /**
     * Passes the new transparency to every item after the base class applies it. Items therefore
     * fade with the button.
     */
    @Override
    public void setTransparency(float transparency) {
        super.setTransparency(transparency);
        if (hasDrawerList()) {
            List<DrawerItemBean> drawerList = getDrawerList();
            for (DrawerItemBean item : drawerList) {
                if (item == null) {
                    continue;
                }
                //Update opacity to drawer item
                item.setTransparency(transparency);
            }
        }
    }

    /**
     * Recomputes the side from the current center, lays out the row again and reloads bitmaps. A
     * drag that moved the button across the middle thus flips the row's direction here.
     */
    @Override
    public void onSave() {
        updateDrawerMode();
        initDrawerData();
        initBitmap();
    }

    private List<DrawerItemBean> getDrawerList() {
        return drawerList;
    }

    /**
     * Calculate drawer item dialog button width and height
     * @param item drawer item
     */
    private void calcDrawerItemWidthHeight(DrawerItemBean item) {
        if (item == null) {
            return;
        }
        float baseScale = HmVirtualDeviceManager.get().getBaseScale();
        LogUtils.i(TAG, "calcWidthHeight baseScale=" + baseScale);
        int newWidth = (int) (viewBean.getPosition().getH() * screenScale * viewBean.getScale() * baseScale);
        int newHeight = (int) (viewBean.getPosition().getH() * screenScale * viewBean.getScale() * baseScale);
        item.width = this.height;
        item.height = this.height;
        LogUtils.i(TAG, "calcWidthHeight item.width = " + newWidth + ", item.height = " + newHeight);
        LogUtils.i(TAG, "calcWidthHeight x =" + x + ", y = " + y);
        checkPosition();
    }

    /**
     * Update drawer position
     */
    private void calculateDrawerList(Float newScale) {
        if (!hasDrawerList()) {
            return;
        }
        List<DrawerItemBean> drawerList = getDrawerList();
        calculateViewBeanCenter();
        //If in right mode, enlarged drawer items must be rearranged
        int startX = isRightMode ? (centerX - (width / 2) - DRAWER_SPACING) : (centerX + (width / 2) + DRAWER_SPACING);
        for (int i = 0; i < drawerList.size(); i++) {
            DrawerItemBean item = drawerList.get(i);
            //Apply the new scale to the item source
            if (newScale != null) {
                item.source.setScale(newScale);
            }
            calcDrawerItemWidthHeight(item);
            //Right mode, shift the start position left by the item width
            if(i == 0 && isRightMode) {
                // Subtracting only once, at index 0, turns the start into the first item's left
                // edge. The later items then step left from it.
                startX -= item.width;
            }
            if (isRightMode) {
                //Arrange from right to left
                item.x = startX - (item.width + ITEM_SPACING) * i;
            } else {
                //Default logic
                item.x = startX + (item.width + ITEM_SPACING) * i;
            }
            //item center coordinates
            item.centerX = item.x + item.width / 2;
            item.centerY = centerY;
            item.y = item.centerY - (item.height / 2);
            // Text size follows the new item height.
            item.updateTextSize();
        }
    }

    /**
     * Calculate view center coordinates
     */
    public void calculateViewBeanCenter() {
        if (viewBean == null || viewBean.getPosition() == null) {
            return;
        }
        centerX = x + width / 2;
        centerY = y + height / 2;
        LogUtils.d(TAG, String.format(Locale.ENGLISH,
                "ViewBean center coordinates: x=%d, y=%d", centerX, centerY));
    }

    @Override
    public void prepareShake() {
    }

    /**
     * Item shake parameters are set before the base class starts its own shake.
     */
    @Override
    public void startShake(float startRotateProgress, float startMoveProgress) {
        //Drawer item random animation time and offset parameters
        initDrawerItemShakeData(startRotateProgress, startMoveProgress);
        super.startShake(startRotateProgress, startMoveProgress);
    }

    @Override
    public void stopShake() {
        super.stopShake();
        if (hasDrawerList()) {
            List<DrawerItemBean> drawerList = getDrawerList();
            for (DrawerItemBean item : drawerList) {
                if (item == null) {
                    continue;
                }
                item.stopShake();
            }
        }
    }

    /**
     * Gives each item a rotate and move phase. When both arguments are non-null, every item uses
     * them as given. Otherwise each item gets random phases, with neighbours' move phases kept at
     * least 0.4 apart.
     */
    private void initDrawerItemShakeData(Float startRotateProgress, Float startMoveProgress) {
        Random random = new Random();
        if (hasDrawerList()) {
            //Store the randomly generated progress values for each view to avoid the problem that the same View input
            // twice has different progress
            Map<DrawerItemBean, float[]> viewParams = new HashMap<>();
            List<DrawerItemBean> drawerList = getDrawerList();
            for (DrawerItemBean view : drawerList) {
                if (view == null) {
                    continue;
                }
                // Each item rolls its own phases once, so an item met twice in the adjacency loop
                // keeps one value.
                float newStartRotateProgress = random.nextFloat();
                float newStartMoveProgress = random.nextFloat();
                //Check adjacent views and adjust offset
                for (DrawerItemBean otherView : drawerList) {
                    if (otherView != view && otherView != null) {
                        boolean isAdjacent = checkAdjacent(view, otherView);
                        // Items laid out by this class share one y, so every pair counts as
                        // adjacent and each item is separated from all earlier items.
                        if (isAdjacent) {
                            float offset = newStartMoveProgress;
                            float[] params = viewParams.get(otherView);
                            // A neighbour not stored yet counts as a phase of 0, so the first item
                            // must roll at least 0.4.
                            if (params == null) {
                                params = new float[]{0, 0};
                            }
                            float newStartMoveProgress1 = params[1];
                            // Re-rolls until the gap to this neighbour's stored phase is at least
                            // 0.4. For example, a neighbour at 0.3 forces a value of at least 0.7
                            // or below... only values ≥ 0.7 are possible, since 0.3 - 0.4 is
                            // negative.
                            while (Math.abs(offset - newStartMoveProgress1) < 0.4f) {
                                offset = random.nextFloat();
                            }
                            newStartMoveProgress = offset;
                        }
                    }
                }
                viewParams.put(view, new float[]{newStartRotateProgress, newStartMoveProgress});
            }
            for (DrawerItemBean view : drawerList) {
                if (view != null) {
                    float newStartRotateProgress;
                    float newStartMoveProgress;
                    // Random phases apply only when either argument is null. Otherwise all items
                    // share the caller's phases.
                    if (startRotateProgress == null || startMoveProgress == null) {
                        float[] params = viewParams.get(view);
                        if (params != null) {
                            newStartRotateProgress = params[0];
                            newStartMoveProgress = params[1];
                        } else {
                            newStartRotateProgress = random.nextFloat();
                            newStartMoveProgress = random.nextFloat();
                        }
                    } else {
                        newStartRotateProgress = startRotateProgress;
                        newStartMoveProgress = startMoveProgress;
                    }
                    view.startShake(newStartRotateProgress, newStartMoveProgress);
                }
            }
        }
    }

    /**
     * Two items count as adjacent when their x values or their y values differ by at most 20 px.
     * One close axis is enough.
     */
    private boolean checkAdjacent(DrawerItemBean view1, DrawerItemBean view2) {
        float view1X = view1.getX();
        float view1Y = view1.getY();
        float view2X = view2.getX();
        float view2Y = view2.getY();


        boolean isAdjacent = Math.abs(view1X - view2X) <= 20 || Math.abs(view1Y - view2Y) <= 20;
        return isAdjacent;
    }

    /**
     * Clamps a new left edge so the button stays inside the screen with a 3 px margin, widened to
     * 19 px while the view is selected for editing.
     */
    private int checkX(int x) {
        int offset;
        if (isEditMode) {
            offset = 3 + 16;
        } else {
            offset = 3;
        }
        int marginLeft = offset;
        int marginRight = screenWidth - offset;
        if (x < marginLeft) {
            return marginLeft;
        }
        // Example: a 1920 px screen with a 120 px button and the 3 px margin allows at most 1920 -
        // 3 - 120 = 1797.
        return Math.min(x, marginRight - width);
    }

    /**
     * Same clamp vertically: at least the margin, and at most screenHeight minus the margin minus
     * the button height.
     */
    private int checkY(int y) {
        int offset;
        if (isEditMode) {
            offset = 3 + 16;
        } else {
            offset = 3;
        }
        int marginTop = offset, marginBottom = screenHeight - offset;
        if (y < marginTop) {
            return marginTop;
        }
        return Math.min(y, marginBottom - height);
    }

    /**
     * The result is truncated. At a density of 2.75, 1 dp becomes 2 px.
     */
    private int dp2Px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mCtx.getResources().getDisplayMetrics());
    }

    /**
     * Scales the paint's own alpha by textAlpha for one call and then restores it. A paint alpha
     * of 200 at textAlpha 0.5 draws at 100.
     */
    private void drawTextWithAlpha(Canvas canvas, String text, float x, float y, Paint paint) {
        if (canvas == null || text == null || paint == null) {
            return;
        }

        int originalAlpha = paint.getAlpha();
        int alpha = (int) (originalAlpha * textAlpha);
        paint.setAlpha(alpha);

        canvas.drawText(text, x, y, paint);

        paint.setAlpha(originalAlpha);

        LogUtils.d(TAG, String.format(Locale.ENGLISH,
                "Drawing text with alpha: %.2f, text: %s", textAlpha, text));
    }

    /**
     * Fills first and strokes second with one paint. A null fill skips the fill, and a null stroke
     * color falls back to black; the value 0 is not null and draws fully transparent.
     */
    private void drawSelectedRect(Canvas canvas, float left, float top, float right, float bottom,
                                  Integer fillColorHex, float strokeWidth, Integer strokeColorHex) {
        if (canvas == null) {
            return;
        }

        Paint paint = new Paint();
        //Draw fill
        if (fillColorHex != null) {
            paint.setColor(fillColorHex);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        //Draw border
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            //Use specified border color if provided, otherwise use black
            if (strokeColorHex != null) {
                paint.setColor(strokeColorHex);
            } else {
                paint.setColor(Color.BLACK);
            }
            canvas.drawRect(left, top, right, bottom, paint);
        }

        LogUtils.d(TAG, String.format(Locale.ENGLISH,
                "Draw rect: left=%.2f, top=%.2f, right=%.2f, bottom=%.2f, fillColor=%s, strokeWidth=%.2f, strokeColor=%s",
                left, top, right, bottom,
                fillColorHex != null ? String.format("#%06X", (0xFFFFFF & fillColorHex)) : "null",
                strokeWidth,
                strokeColorHex != null ? String.format("#%06X", (0xFFFFFF & strokeColorHex)) : "null"));
    }

}
