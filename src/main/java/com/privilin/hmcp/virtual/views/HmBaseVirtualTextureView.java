/*
 * Draws a set of virtual gamepad or keyboard controls onto a TextureView from a background thread,
 * and turns their touch callbacks into key, stick, rocker and mouse input that concrete subclasses
 * deliver through the abstract receive methods. loadVirtualData rebuilds three collections
 * together from a layout bean list: mViews, defaultVirBeanList and observers. Edits made through
 * the operator view change the same three collections under lock. Each change calls requestRender,
 * which wakes the draw thread. The thread starts when the surface becomes available and stops once
 * the surface is destroyed. touchEvent feeds each MotionEvent to the views and decides whether the
 * event is consumed or passed on.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewGroup;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.business.PluginContext;
import com.privilin.hmcp.enums.EditStatus;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScaleUtil;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean.KeysDTO;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;
import com.privilin.hmcp.virtual.listeners.OperateListener;
import com.privilin.hmcp.virtual.listeners.VirtualViewObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 虚拟手柄，套层壳子
 */
public abstract class HmBaseVirtualTextureView extends TextureView {
    /**
     * Single directions use separate bit values, and each diagonal is the sum of its parts, e.g.
     * LEFT_UP 5 = LEFT 4 + UP 1.
     */
    protected static final int DIRECTION_UP = 1;
    protected static final int DIRECTION_DOWN = 2;
    protected static final int DIRECTION_LEFT = 4;
    protected static final int DIRECTION_LEFT_UP = 5;
    protected static final int DIRECTION_LEFT_DOWN = 6;
    protected static final int DIRECTION_RIGHT = 8;
    protected static final int DIRECTION_RIGHT_UP = 9;
    protected static final int DIRECTION_RIGHT_DOWN = 10;
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * 1 selects the keyboard layout and 0 the xbox layout; onExit, onReset, onSave and onAdd
     * branch on it.
     */
    protected int virtualType;
    /**
     * Set to null when the surface is destroyed, so the next onSurfaceTextureAvailable creates and
     * starts a new thread.
     */
    private Thread drawThread;
    /**
     * Held only by the draw thread between lockCanvas and unlockCanvasAndPost, and reset to null
     * after each frame.
     */
    private Canvas canvas;
    /**
     * Guarded by lock, which keeps the draw loop from iterating it while edits or reloads change
     * it.
     */
    private List<HmBaseVirtualView> mViews;
    /**
     * Written on the surface callbacks and read by the draw loop, which stops when it turns false.
     */
    private boolean isAbleDraw;

    /**
     * Arrow-key definitions for rocker clickType 7, ordered up, down, left, right so that
     * getKeysIndexByDirection indices select them.
     */
    private List<KeysDTO> keyDirectionList;

    /**
     * Keyed by each observer's toString(), so two observers with equal strings would share one
     * slot.
     */
    private HashMap<String, VirtualViewObserver> observers;

    /**
     * Layout beans kept in step with mViews: loadVirtualData fills it with copies, and edits add
     * or remove the matching bean. onSave passes it to saveLayout.
     */
    private List<HmVirtualViewBean> defaultVirBeanList;
    protected HmVirtualOperatorViewBase operatorView;
    /**
     * Guards mViews, defaultVirBeanList, observers and the canvas drawing; it is separate from
     * mRenderLock so render requests never wait on a frame in progress.
     */
    private final Object lock = new Object();
    /**
     * Set to true by onSave; preCheckScale only recomputes the scale from JSON-loaded layouts
     * while this is false.
     */
    public boolean mIsUserConfig;
    /**
     * Flag to control the animation thread.
     */
    private volatile boolean mAnimationRunning = false;

    /**
     * 惰性渲染标志：true=有待处理的渲染请求
     */
    private volatile boolean mRenderPending = false;

    /**
     * 惰性渲染锁
     */
    private final Object mRenderLock = new Object();

    /**
     * Per-gesture record of whether any view consumed the DOWN, MOVE or UP; reset on ACTION_DOWN
     * and after UP or CANCEL.
     */
    private boolean mConsumedActionDown = false;
    private boolean mConsumedActionMove = false;
    private boolean mConsumedActionUp = false;
    /**
     * Tracks whether virtual buttons have been loaded from JSON.
     */
    private boolean mHasLoadedFromJson = false;
    /**
     * Ties the draw thread's lifetime to the surface: it starts the thread on first availability
     * and, on destruction, stops it by clearing isAbleDraw and waking it.
     */
    private final TextureView.SurfaceTextureListener surfaceTextureListener =
            new TextureView.SurfaceTextureListener() {
                // A thread is started only if none exists, so a repeated availability callback
                // does not create a second draw loop.
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    LogUtils.i(TAG, "drawSurface createDrawThread");
                    isAbleDraw = true;
                    if (null == drawThread) {
                        createDrawThread();
                        drawThread.start();
                    }
                    // Queues a first frame so the controls appear without waiting for a touch.
                    requestRender();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                // Runs under lock, so it cannot interleave with a frame being drawn; the frame
                // sees isAbleDraw false at its next check.
                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    synchronized (lock) {
                        LogUtils.i(TAG, "drawSurface surfaceDestroyed");
                        // 安全清理：重置所有虚拟按钮的粘性模式状态
                        resetStickyModeStates();
                        isAbleDraw = false;
                        if (null != drawThread) {
                            drawThread = null;
                        }
                    }
                    // 唤醒可能阻塞在 wait() 上的绘制线程，使其能检测到 isAbleDraw=false 并退出
                    synchronized (mRenderLock) {
                        mRenderLock.notify();
                    }
                    // Returning true lets the TextureView release the SurfaceTexture itself; the
                    // draw loop stops drawing because isAbleDraw is false.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            };

    /**
     * Receives input and edit callbacks from each virtual view (passed in when views are built)
     * and routes them to the subclass hooks or to the operator view.
     */
    public HmVirtualViewListener viewListener = new HmVirtualViewListener() {
        @Override
        public void onBtnTouchEvent(int status, List<KeysDTO> keys, int sourceType, int keyType) {
            LogUtils.d(TAG, "onBtnTouchEvent state =" + status + ";size=" + keys.size() + ";sourceType=" + sourceType);
            // keyType -1 and -2 are dropped before any key is sent.
            if (touchInterceptCondition(keyType)) {
                LogUtils.d(TAG, "onBtnTouchEvent is ignored");
                return;
            }
            for (KeysDTO dto : keys) {
                // sourceType 1 sends each key as keyboard data; any other value sends it as stick
                // data.
                if (sourceType == 1) {
                    //按钮类型键盘
                    receiveKeyBoardData(status, dto, keyType);
                } else {
                    //按钮类型手柄
                    receiveStickData(status, dto);
                }
            }
        }

        @Override
        public void onRockerTouchEvent(int status, List<KeysDTO> keys, int sourceType, int clickType, int direction, int lastDirection, float offsetX, float offsetY) {
            LogUtils.d(TAG, "onRockerTouchEvent :" + keys.size() + ";" + clickType + ";" + offsetX + ";" + offsetY);
            // clickType 3 sends one stick direction, 4 and 5 send analog offsets, and 6 and 7
            // press keyboard keys for the rocker direction; other values are ignored.
            switch (clickType) {
                case 3:
                    parseDirectionData(status, keys, direction);
                    break;
                case 4:
                case 5:
                    receiveStickRocker(status, clickType, offsetX, offsetY);
                    break;
                case 6:
                case 7:
                    parseKeyBoardRocker(status, keys, direction, lastDirection, clickType);
                    break;
            }
        }

        @Override
        public void onMouseTouchEvent(int status, int keyType, int x, int y, int pointID) {
            GSSDK.OneInputOPData.InputOP inputOP = null;
            // keyType 8, 9 and 10 map to the left, right and middle mouse buttons; any other value
            // is logged and dropped.
            switch (keyType) {
                case 8:
                    inputOP = GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT;
                    break;
                case 9:
                    inputOP = GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT;
                    break;
                case 10:
                    inputOP = GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_MIDDLE;
                    break;
            }
            if (inputOP == null) {
                LogUtils.e(TAG, "onMouseTouchEvent error = " + keyType);
                return;
            }

            // status 2 replaces the button op with a move op, so a drag reports movement rather
            // than a button.
            if (status == 2) {
                inputOP = GSSDK.OneInputOPData.InputOP.OP_MOUSE_MOV;
            }
            receiveMouseData(status, x, y, inputOP);
        }

        // Ignored outside edit mode; in edit mode a tapped view becomes the operator's selection
        // and guide step 2 is shown.
        @Override
        public void onClickListener(HmBaseVirtualView view) {
            if (!HmVirtualDeviceManager.editMode) {
                LogUtils.e(TAG, "now is not editMode");
                return;
            }
            if (operatorView != null) {
                operatorView.selectVirtualView(view);
                operatorView.performGuide(2);
            }
        }

        @Override
        public void onViewEdit() {
            if (!HmVirtualDeviceManager.editMode) {
                LogUtils.e(TAG, "now is not editMode");
                return;
            }
            if (operatorView != null) {
                operatorView.setResetEnabled(true);
            }
        }

        @Override
        public void onCheckBoxStateChanged(boolean isChecked, float sensitivity) {
            LogUtils.d(TAG, "onCheckBoxStateChanged " + isChecked + " " + sensitivity);
            useSpecificSensitivity(isChecked, sensitivity);
        }

        @Override
        public void onBtnMoveEvent(HmBaseVirtualView view) {
            if (!HmVirtualDeviceManager.editMode) {
                LogUtils.e(TAG, "now is not editMode");
                return;
            }
            if (operatorView != null) {
                operatorView.performGuide(3);
            }
        }
    };

    /**
     * Handles the operator view's edit actions; every branch ends by reloading or re-rendering, so
     * the screen matches the edited collections.
     */
    private final OperateListener operateListener = new OperateListener() {
        @Override
        public void onExit() {
            HmVirtualDeviceManager.editMode = false;
            stopAnim();
            editKeyboardConfigNotify(HmVirtualDeviceManager.get().getCurrentConfigJson(), EditStatus.EDIT_STATE_EXIT);
            if (virtualType == 1) {
                loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
            } else {
                loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
            }
        }

        // The local layout for the current type is deleted before the reload, so the reload reads
        // the manager's layout after that deletion.
        @Override
        public void onReset() {
            HmVirtualDeviceManager.editMode = false;
            stopAnim();
            editKeyboardConfigNotify(HmVirtualDeviceManager.get().getCurrentConfigJson(), EditStatus.EDIT_STATE_RESTORE);
            if (virtualType == 1) {
                HmVirtualDeviceManager.get().deleteLocalKeyboardLayout(getContext());
                loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
            } else {
                HmVirtualDeviceManager.get().deleteLocalXboxLayout(getContext());
                loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
            }
        }

        // Observers get onSave before saveLayout reads defaultVirBeanList; the whole save and
        // reload runs under lock, so no frame is drawn from half-updated lists.
        @Override
        public void onSave(boolean isOnExit) {
            synchronized (lock) {
                notifySave();
                HmVirtualLayoutBean mHmVirtualLayoutBean = HmVirtualDeviceManager.get().
                        saveLayout(defaultVirBeanList, virtualType, getContext(), mHasLoadedFromJson);
                HmVirtualDeviceManager.editMode = false;
                mIsUserConfig = true;
                stopAnim();
                String config = HmVirtualDeviceManager.get().getCurConfigJson(mHmVirtualLayoutBean);
                editKeyboardConfigNotify(config, EditStatus.EDIT_STATE_MODIFIED_SAVE);
                if (virtualType == 1) {
                    loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
                } else {
                    loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
                }
            }
        }

        // Releases any sticky lock first, because once removed from mViews the view is no longer
        // reached by resetStickyModeStates.
        @Override
        public void onDelete(HmBaseVirtualView view) {
            if (view == null) return;
            // 安全清理：如果该按钮处于粘性锁定状态，先释放所有锁定按键
            view.releaseStickyModeIfLocked();
            synchronized (lock) {
                mViews.remove(view);
                removeObserver(view);
                defaultVirBeanList.remove(view.getViewBean());
            }
            requestRender();
        }

        @Override
        public void onAdd(HmVirtualViewBean viewBean) {
            onAdd(viewBean, true);
        }

        // Images are supplemented only when asked and only for types 1 and 0; a bean that fails
        // conversion adds nothing to any collection.
        @Override
        public void onAdd(HmVirtualViewBean viewBean, boolean picsSupplement) {
            synchronized (lock) {
                if (picsSupplement) {
                    if (virtualType == 1) {
                        HmVirtualDeviceUtils.picsSupplement(viewBean, HmVirtualDeviceUtils.PicsSupplementType.KEYBOARD);
                    } else if (virtualType == 0) {
                        HmVirtualDeviceUtils.picsSupplement(viewBean, HmVirtualDeviceUtils.PicsSupplementType.XBOX);
                    }
                }
                HmBaseVirtualView view = HmVirtualDeviceManager.get().convertOneBean2View(viewBean, getContext(), viewListener, virtualType);
                if (view != null) {
                    bindRenderRequester(view);
                    mViews.add(view);
                    addObserver(view);
                    defaultVirBeanList.add(view.getViewBean());
                    if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION) {
                        startAnim();
                    }
                }
            }
            requestRender();
        }

        // Replaces the operator's selected view with one built from modifiedViewBean; if
        // conversion returns null, the old view and bean are removed and nothing takes their
        // place.
        @Override
        public void onModified(HmVirtualViewBean originViewBean, HmVirtualViewBean modifiedViewBean) {
            synchronized (lock) {
            if (operatorView != null) {
                HmBaseVirtualView modifiedView = operatorView.getSelectVirtualView();
                mViews.remove(modifiedView);
                removeObserver(modifiedView);
                defaultVirBeanList.remove(originViewBean);

                modifiedView = HmVirtualDeviceManager.get().convertOneBean2View(modifiedViewBean, getContext(), viewListener, virtualType);
                if (modifiedView != null) {
                bindRenderRequester(modifiedView);
                mViews.add(modifiedView);
                addObserver(modifiedView);
                defaultVirBeanList.add(modifiedViewBean);
                if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION) {
                    startAnim();
                }
                }

            }
            }
            requestRender();
        }
    };
    /**
     * Written by the draw thread after each frame and read before the next one to cap the frame
     * rate.
     */
    private volatile long mLastRenderTime;

    public HmBaseVirtualTextureView(Context context) {
        super(context);
        init();
    }

    public HmBaseVirtualTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HmBaseVirtualTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor; it creates the collections, attaches the surface listener and
     * fills the two rocker key lists, whose order getKeysIndexByDirection indices rely on.
     */
    protected void init() {
        mViews = new ArrayList<>();
        defaultVirBeanList = new ArrayList<>();
        observers = new HashMap<>();

        LogUtils.i(TAG, "HmBaseVirtualSurface init()");
        isAbleDraw = false;
        setSurfaceTextureListener(surfaceTextureListener);

        // Index order W, S, A, D matches up, down, left, right in getKeysIndexByDirection.
        keyWasdList = new ArrayList<>();
        keyWasdList.add(new KeysDTO("W", 87));
        keyWasdList.add(new KeysDTO("S", 83));
        keyWasdList.add(new KeysDTO("A", 65));
        keyWasdList.add(new KeysDTO("D", 68));

        keyDirectionList = new ArrayList<>();
        keyDirectionList.add(new KeysDTO("↑", 38));
        keyDirectionList.add(new KeysDTO("↓", 40));
        keyDirectionList.add(new KeysDTO("←", 37));
        keyDirectionList.add(new KeysDTO("→", 39));
    }

    /**
     * 判断是否需要缩放
     */
    private void preCheckScale(int type) {
        // Scale is computed only for a JSON-loaded layout the user has not saved, or when there is
        // neither a JSON layout nor a local config for the type; otherwise the app's scale is
        // applied.
        boolean isNeedCheckScale = false;
        if (mHasLoadedFromJson && !mIsUserConfig) {
            // 已从json加载配置且不是用户配置，需要计算缩放系数
            LogUtils.i(TAG, "preCheckScale: app call loadKeyboardConfigFromJson & not user config");
            isNeedCheckScale = true;
        }
        if (!mHasLoadedFromJson && !HmVirtualDeviceManager.get().hasLocalConfig(type)) {
            // 未从json加载配置且没有本地配置，需要计算缩放系数
            LogUtils.i(TAG, "preCheckScale: app don't call loadKeyboardConfigFromJson " +
                    "& localConfig is null");
            isNeedCheckScale = true;
        }
        // 更新baseScale
        if (!isNeedCheckScale) {
            LogUtils.i(TAG, "preCheckScale don't execute.");
            HmVirtualDeviceManager.get().setBaseScale(HmVirtualDeviceManager.get().getScaleByApp());
            notifyBaseScale();
            return;
        }
        // 先将baseScale设置为1，按原始大小计算缩放系数
        HmVirtualDeviceManager.get().setBaseScale(1.0f);
        notifyBaseScale();

        List<Rect> rectList = new ArrayList<>();
        for (HmBaseVirtualView virtualView : mViews) {
            Rect normalRect = virtualView.getRect();
            rectList.add(normalRect);
        }

        float curScale = ScaleUtil.calculateScaleFactor(rectList);
        LogUtils.i(TAG, "preCheckScale scaleFactor=" + curScale);

        // Only shrinking is applied: a factor of 0.8 becomes the base scale, while 1.2 leaves it
        // at 1.0.
        if (curScale < 1f) {
            // 缩放系数小于1才更新baseScale
            HmVirtualDeviceManager.get().setBaseScale(curScale);
            notifyBaseScale();
        }
    }

    /**
     * Sets whether virtual buttons have been loaded from JSON.
     */
    public void setLoadedFromJson(boolean value) {
        mHasLoadedFromJson = value;
    }

    /**
     * 加载虚拟手柄数据
     *
     * @param list json中的原始配置
     * @param type 键盘1，xbox0
     */
    public void loadVirtualData(List<HmVirtualViewBean> list, int type) {
        // Resets sticky states before the lists are cleared, so keys held by the old views are
        // released while those views can still be reached.
        synchronized (lock) {
            // 在清空之前，先将所有粘性锁定按钮复位并释放锁定按键
            resetStickyModeStates();
            defaultVirBeanList.clear();
            if (list != null) {
                // deep copy
                for (HmVirtualViewBean sourceBean : list) {
                    HmVirtualViewBean b = sourceBean.copy();
                    if (b != null) {
                        defaultVirBeanList.add(b);
                    }
                }
            }
            setVirtualType(type);
            mViews.clear();
            List<HmBaseVirtualView> views = HmVirtualDeviceManager.get().convertVirBean2View(defaultVirBeanList, getContext(), viewListener, type);
            mViews.addAll(views);
            // Observers are rebuilt from the new views only, so none of the replaced views receive
            // later onSave calls.
            cleanObserver();
            for (HmBaseVirtualView v : views) {
                bindRenderRequester(v);
                addObserver(v);
            }
            // The automatic scale check is skipped when the overlap switch is on or the app has
            // set the scale itself.
            if (!Constants.CONFIG_VIRTUAL_KEYBOARD_OVERLAP_SWITCH && !HmVirtualDeviceManager.isScaleSetByApp) {
                preCheckScale(type);
            }
        }
        requestRender();
    }

    /**
     * 重置所有虚拟按钮的粘性模式状态。
     */
    public void resetStickyModeStates() {
        resetStickyModeStates(mViews);
    }

    /**
     * 重置指定列表中所有虚拟按钮的粘性模式状态。
     */
    static void resetStickyModeStates(List<HmBaseVirtualView> views) {
        if (views == null) return;
        for (HmBaseVirtualView v : views) {
            if (v != null) {
                v.resetStickyModeState();
            }

        }
    }

    /**
     * 0xbox 1 keyboard
     */
    public void setVirtualType(int type) {
        // Passes the type on to an existing operator view, so edit actions save and reload the
        // matching layout.
        this.virtualType = type;
        if (operatorView != null) {
            operatorView.setVirType(virtualType);
        }
    }

    /**
     * @param context 上下文
     */
    public void updateContext(Context context) {
        if (context == null || operatorView == null) return;
        operatorView.updateContext(context);
    }

    public void exit() {
        if (operatorView == null) return;
        operatorView.exit();
    }

    public boolean isEditModeShow() {
        return operatorView != null && operatorView.getVisibility() == VISIBLE;
    }

    /**
     * 设置透明度
     *
     * @param alpha 透明度
     */
    public void setTransparency(float alpha) {
        HmVirtualDeviceManager.get().setTransparency(alpha);
        if (mViews != null) {
            for (HmBaseVirtualView view : mViews) {
                view.setTransparency(alpha);
            }
        }
        requestRender();
    }

    /**
     * 通知更新缩放大小
     */
    public void notifyBaseScale() {
        LogUtils.i(TAG, "notifyScale");
        if (mViews != null) {
            for (HmBaseVirtualView view : mViews) {
                if (view != null) {
                    view.notifyBaseScale();
                }
            }
        }
        requestRender();
    }

    /**
     * Returns true for keyType -1 or -2, the values onBtnTouchEvent drops.
     */
    private boolean touchInterceptCondition(int keyType) {
        return keyType == -2 || keyType == -1;
    }


    /**
     * 进入编辑模式
     *
     * @param context 上下文
     */
    public void enterEditModel(PluginContext context, boolean isShowResetBtn, boolean isShowGuide) {
        // The context is updated even when already editing, before the early return below.
        if (operatorView != null) {
            operatorView.updateContext(context);
        }

        if (operatorView != null && HmVirtualDeviceManager.editMode) {
            LogUtils.e(TAG, "now it's editing model already");
            return;
        }

        // 安全清理：进入编辑模式前，释放所有粘性锁定状态的按键
        resetStickyModeStates();

        HmVirtualDeviceManager.editMode = true;
        // The operator view is created once, added to the parent only if that parent is a
        // ViewGroup, and reused on later entries.
        if (operatorView == null) {
            if (Constants.CONFIG_IS_CLOUD_COMPUTER_KEYBOARD_EDIT_MODE) {
                operatorView = new HmVirtualOperatorViewCloudComputer(context);
            } else {
                operatorView = new HmVirtualOperatorView(context);
            }
            operatorView.setOperateListener(operateListener);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).addView(operatorView);
            }
        }
        operatorView.setResetEnabled(isShowResetBtn);
        operatorView.setVirType(virtualType);
        operatorView.setShowGuide(isShowGuide);
        operatorView.setVisibility(VISIBLE);
        if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION) {
            startAnim();
        }
    }

    /**
     * 开启动画抖动
     */
    public void startAnim() {
        // 通知主循环进入动画模式
        setAnimationRunning(true);

        // Gives each view a random phase pair (ax, ay); ay is re-rolled so it differs by at least
        // 0.4 from already-assigned views that checkAdjacent matches.
        Random random = new Random();
        // 存储每个 View 的抖动参数
        Map<HmBaseVirtualView, float[]> shakeParamsMap = new HashMap<>();

        if (mViews != null && !mViews.isEmpty()) {
            for (HmBaseVirtualView v1 : mViews) {
                if (v1 == null) continue;
                v1.prepareShake();
                // 生成一套基础抖动参数（相位偏移）
                float ax = random.nextFloat();
                float ay = random.nextFloat();
                // 检查是否与其他 View 相邻
                for (HmBaseVirtualView v2 : mViews) {
                    if (v1 == v2 || v2 == null) continue;
                    boolean overlap = checkAdjacent(v1, v2);
                    if (overlap) {
                        HmBaseVirtualView overlapView = v2;
                        float otherAy;
                        // Views not yet in the map count as phase 0, e.g. with ay 0.3 against an
                        // unassigned neighbour the difference is 0.3 < 0.4, so ay is drawn again.
                        while (true) {
                            float[] params = shakeParamsMap.get(overlapView);
                            if (params == null) {
                                params = new float[]{0.0F, 0.0F};

                            }
                            otherAy = params[1];
                            if (!(Math.abs(ay - otherAy) < ((float) 0.4))) {
                                break;
                            }

                            ay = random.nextFloat();
                        }
                    }
                }

                shakeParamsMap.put(v1, new float[]{ax, ay});
            }

            // 再遍历一次以启动动画
            for (HmBaseVirtualView v1 : mViews) {
                if (v1 == null) continue;
                float[] params = shakeParamsMap.get(v1);
                v1.startShake(params[0], params[1]);
            }
        }
    }

    /**
     * Returns true when the views lie within 20 on either axis, e.g. x 100 and 115 match whatever
     * their y values are.
     */
    private boolean checkAdjacent(HmBaseVirtualView v1, HmBaseVirtualView v2) {
        float x1 = v1.getX();
        float y1 = v1.getY();
        float x2 = v2.getX();
        float y2 = v2.getY();
        return Math.abs(x1 - x2) <= 20 || Math.abs(y1 - y2) <= 20;
    }

    /**
     * 关闭动画抖动
     */
    public void stopAnim() {
        if (mViews != null) {
            for (HmBaseVirtualView v : mViews) {
                if (v != null) {
                    v.stopShake();
                }
            }
        }
        // 停止动画主循环
        setAnimationRunning(false);
    }


    /**
     * 按方向发送摇杆数据
     *
     * @param polar_angle 方向
     */
    private void parseDirectionData(int status, List<KeysDTO> keys, int polar_angle) {
        // Any non-null key list is accepted; only the direction value picks the stick key, and
        // unknown values are sent as UP.
        if (keys == null) {
            LogUtils.e(TAG, "send stick direction error  keys size < " + 4);
            return;
        }
        switch (polar_angle) {
            case 100:
                receiveStickData(status, new KeysDTO("RIGHT", DIRECTION_RIGHT));
                break;
            case 200:
                receiveStickData(status, new KeysDTO("RIGHT_TOP", DIRECTION_RIGHT_UP));
                break;
            case 300:
                receiveStickData(status, new KeysDTO("UP", DIRECTION_UP));
                break;
            case 400:
                receiveStickData(status, new KeysDTO("LEFT_TOP", DIRECTION_LEFT_UP));
                break;
            case 500:
                receiveStickData(status, new KeysDTO("LEFT", DIRECTION_LEFT));
                break;
            case 600:
                receiveStickData(status, new KeysDTO("LEFT_BOTTOM", DIRECTION_LEFT_DOWN));
                break;
            case 700:
                receiveStickData(status, new KeysDTO("DOWN", DIRECTION_DOWN));
                break;
            case 800:
                receiveStickData(status, new KeysDTO("RIGHT_BOTTOM", DIRECTION_RIGHT_DOWN));
                break;
            default:
                receiveStickData(status, new KeysDTO("UP", DIRECTION_UP));
                break;
        }
    }

    /**
     * status 0 compares the old and new directions; any other status releases every key of the
     * current direction.
     */
    private void parseKeyBoardRocker(int status, List<KeysDTO> keys, int polar_angle, int oldPolarAngle, int keyType) {
        List<KeysDTO> keyDefinitionList;
        if (keyType == 7) {
            keyDefinitionList = keyDirectionList;
        } else {
            keyDefinitionList = keyWasdList;
        }
        if (status == 0) {

            // Keys are diffed so shared keys stay held: going from 200 (indices 3, 0) to 300
            // (index 0) releases index 3 and presses nothing new.
            int[] lastDirectionKeys = getKeysIndexByDirection(oldPolarAngle);
            int[] curDirectionKeys = getKeysIndexByDirection(polar_angle);

            // 找到中断的方向键，并 dispatchUp
            for (int lastKey : lastDirectionKeys) {
                boolean needDispatchUp = true;
                for (int curKey : curDirectionKeys) {
                    if (lastKey == curKey) {
                        needDispatchUp = false;
                        break;
                    }
                }
                if (needDispatchUp) {
                    receiveKeyBoardData(1, keyDefinitionList.get(lastKey), keyType);
                }
            }

            // 找到新添加的方向键，并 dispatchDown
            for (int curKey : curDirectionKeys) {
                boolean needDispatchDown = true;
                for (int lastKey : lastDirectionKeys) {
                    if (curKey == lastKey) {
                        needDispatchDown = false;
                        break;
                    }
                }
                if (needDispatchDown) {
                    receiveKeyBoardData(0, keyDefinitionList.get(curKey), keyType);
                }
            }
        } else {
            // 释放当前方向的所有按键
            int[] directionKeys = getKeysIndexByDirection(polar_angle);
            for (int i : directionKeys) {
                receiveKeyBoardData(1, keyDefinitionList.get(i), keyType);
            }
        }
    }


    /**
     * Indices point into the rocker key lists in up, down, left, right order; unknown values give
     * an empty array, so no key is pressed or released.
     */
    private int[] getKeysIndexByDirection(int polarAngle) {
        switch (polarAngle) {
            case 100: // RIGHT
                return new int[]{3};
            case 200: // RIGHT_UP
                return new int[]{3, 0};
            case 300: // UP
                return new int[]{0};
            case 400: // LEFT_UP
                return new int[]{2, 0};
            case 500: // LEFT
                return new int[]{2};
            case 600: // LEFT_DOWN
                return new int[]{2, 1};
            case 700: // DOWN
                return new int[]{1};
            case 800: // RIGHT_DOWN
                return new int[]{3, 1};
            default:
                return new int[]{};
        }
    }

    /**
     * WASD definitions used for rocker clickType 6 and any other non-7 value.
     */
    private List<KeysDTO> keyWasdList;


    /**
     * Subclass hooks that deliver the translated input or edit-state change; they are called from
     * view callbacks and from the operator listener.
     */
    protected abstract void receiveMouseData(int status, int x, int y, GSSDK.OneInputOPData.InputOP key);

    protected abstract void receiveKeyBoardData(int status, KeysDTO keyCode, int keyType);

    protected abstract void receiveStickData(int status, KeysDTO keyCode);

    protected abstract void useSpecificSensitivity(boolean keySensitivity, float specificSensitivity);

    protected abstract void receiveStickRocker(int status, int clickType, float offsetx, float offsety);

    protected abstract void editKeyboardConfigNotify(String condfig, EditStatus status);

    /**
     * 触摸事件分发
     *
     * @param event 触摸事件
     * @return 是否被消费
     */
    public boolean touchEvent(MotionEvent event) {
        // A new gesture starts with no consumption recorded, so leftovers from an earlier gesture
        // cannot affect it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mConsumedActionDown = false;
            mConsumedActionMove = false;
            mConsumedActionUp = false;
        }
        // 非虚拟 Pointer ID 参与时不消费
        boolean shouldPassThroughToWebRTC = hasNonVirtualPointer(event);

        if (getVisibility() == GONE) return false;
        //编辑模式下 是否消费本次事件
        if (operatorView != null && HmVirtualDeviceManager.editMode && operatorView.consumeThisEvent(event))
            return true;
        for (HmBaseVirtualView view : mViews) {
            boolean isConsumedEvent = view.onTouchEvent(event);
            if (isConsumedEvent) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mConsumedActionDown = true;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    mConsumedActionMove = true;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mConsumedActionUp = true;
                }
            }
            // In edit mode the first consuming view stops the loop; outside edit mode only a
            // consumed DOWN stops it, so MOVE and UP reach every view.
            if ((isConsumedEvent && HmVirtualDeviceManager.editMode) || (mConsumedActionDown && event.getActionMasked() == MotionEvent.ACTION_DOWN))
                break;
        }
        //编辑模式下 点到空白区域，取消选中状态
        if (operatorView != null && HmVirtualDeviceManager.editMode && event.getAction() == MotionEvent.ACTION_DOWN && !mConsumedActionDown) {
            operatorView.selectVirtualView(null);
        }

        requestRender();

        // UP and CANCEL return whether the UP itself was consumed and clear the flags; a consumed
        // CANCEL sets no flag, so CANCEL returns false.
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            boolean result = mConsumedActionUp;
            mConsumedActionDown = false;
            mConsumedActionMove = false;
            mConsumedActionUp = false;
            return result;
        }

        // 有非虚拟 Pointer 时，即使虚拟按钮消费了事件也不拦截
        if (shouldPassThroughToWebRTC) {
            return false;
        }
        // 虚拟摇杆/按钮消费了 DOWN 或 MOVE 时消费事件
        return mConsumedActionDown || mConsumedActionMove;
    }

    /**
     * 判断事件中是否包含非虚拟 Pointer ID
     *
     * @param event 触摸事件
     * @return true 表示有非虚拟 Pointer 参与
     */
    private boolean hasNonVirtualPointer(MotionEvent event) {
        // Returns true on the first pointer whose ID the manager does not report as in use; an
        // event whose pointers are all registered returns false.
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (!HmVirtualDeviceManager.get().isUsePointID(event.getPointerId(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the draw thread without starting it; the surface listener starts it.
     */
    private void createDrawThread() {
        drawThread = new Thread(new Runnable() {

            @Override
            public void run() {
                Thread.currentThread().setName("HmDrawVirtualThread");
                LogUtils.i(TAG, "HmDrawVirtualThread start");
                // Animation mode draws about every 33 ms; otherwise the loop waits for
                // requestRender, and the 1 s timeout re-checks isAbleDraw if no notify arrives.
                while (isAbleDraw) {
                    // 惰性渲染：仅在需要时重新绘制
                    if (mAnimationRunning) {
                        // 动画运行时使用固定间隔渲染
                        try {
                            // 33ms ≈ 30FPS
                            Thread.sleep(33);
                        } catch (InterruptedException e) {
                            LogUtils.e(TAG, "createDrawThread run() err:" + e.getMessage());
                        }
                    } else {
                        // 非动画状态：等待渲染请求
                        synchronized (mRenderLock) {
                            try {
                                while (!mRenderPending && isAbleDraw) {
                                    // 带 1s 超时的等待
                                    mRenderLock.wait(1000);
                                }
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                LogUtils.e(TAG, "createDrawThread run()" +
                                        " mAnimationRunning err:"
                                        + e.getMessage());
                            }
                            // The pending flag is cleared before drawing, so a request arriving
                            // during the frame sets it again and causes one more frame.
                            mRenderPending = false;
                        }
                        // Surface 已销毁，退出循环
                        if (!isAbleDraw) break;
                    }

                    // 渲染帧率控制：确保不超过 30fps
                    long sinceLast = SystemClock.uptimeMillis() - mLastRenderTime;
                    // Caps on-demand frames at about 30 per second: a request 10 ms after the last
                    // frame sleeps 23 ms first.
                    if (!mAnimationRunning && sinceLast < 33) {
                        try {
                            // 33ms ≈ 30FPS 上限
                            Thread.sleep(33 - sinceLast);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Drawing holds lock, so view lists cannot change mid-frame; the thread
                    // returns if the surface is gone or not available.
                    synchronized (lock) {
                        try {
                            // 不可绘制时结束绘制线程
                            if ((!isAbleDraw) || (!isAvailable())) {
                                return;
                            }
                            canvas = lockCanvas();
                            canvas.drawColor(Color.TRANSPARENT,
                                    PorterDuff.Mode.CLEAR);
                            for (HmBaseVirtualView view : mViews) {
                                if (!isAbleDraw) {
                                    return;
                                }
                                // Every view gets the full list before drawing.
                                view.updateVirtualViewList(mViews);
                                view.draw(canvas);
                            }
                        } catch (Throwable e) {
                            LogUtils.e(TAG, "HmDrawVirtualThread draw error :" + e.getMessage());
                        } finally {
                            try {
                                if (canvas != null && isAvailable()) {
                                    // Restoring to save count 1 undoes any save left open by a
                                    // view's draw before the canvas is posted.
                                    if (canvas.getSaveCount() > 1) {
                                        canvas.restoreToCount(1);
                                    }
                                    unlockCanvasAndPost(canvas);
                                }
                            } catch (Exception e) {
                                LogUtils.e(TAG, "HmDrawVirtualThread unlock canvas error" + e.getMessage());
                            }

                            canvas = null;
                        }
                    }

                    // 记录本次渲染时间（在绘制结束后记录）
                    mLastRenderTime = SystemClock.uptimeMillis();
                }
                LogUtils.i(TAG, "HmDrawVirtualThread end");
            }

        });

    }

    /**
     * 重置编辑状态
     */
    public void resetOperator() {
        // Does nothing if edit mode was never entered; it leaves edit mode, releases sticky keys,
        // then hides and resets the operator view.
        if (operatorView == null) return;
        HmVirtualDeviceManager.editMode = false;
        // 安全清理：退出编辑模式时释放所有粘性锁定状态的按键
        resetStickyModeStates();
        operatorView.setVisibility(GONE);
        operatorView.reSet();
    }

    /**
     * 标识是否是编辑用户操作
     *
     * @param isUserConfig true-是用户操作，false-非用户操作
     */
    public void setUserConfig(boolean isUserConfig) {
        this.mIsUserConfig = isUserConfig;
    }

    /**
     * Observers are keyed by toString(), so adding the same view twice keeps one entry.
     */
    private void addObserver(VirtualViewObserver observer) {
        if (observer == null) return;
        observers.put(observer.toString(), observer);
    }

    private void removeObserver(VirtualViewObserver observer) {
        if (observer == null) return;
        observers.remove(observer.toString());
    }

    private void cleanObserver() {
        observers.clear();
    }


    /**
     * Calls onSave on each current observer; onSave invokes it before the layout is saved.
     */
    protected void notifySave() {
        for (VirtualViewObserver observer : observers.values()) {
            if (observer != null) {
                observer.onSave();
            }
        }
    }

    /**
     * 事件是否被虚拟手柄消费
     *
     * @param event 触摸事件
     * @return true 表示已消费 该事件,可以拦截
     */
    public boolean isConsumeThisEvent(MotionEvent event) {
        // Tests only the pointer at the action index against each view rect; any match returns
        // true.
        if (null != mViews) {
            for (HmBaseVirtualView view : mViews) {
                if (HmVirtualDeviceUtils.isInRect(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()), view.getRect())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 绑定 View 的重绘请求回调
     */
    private void bindRenderRequester(HmBaseVirtualView view) {
        // Lets a view ask for a redraw itself; every view added through load, add or modify is
        // bound here.
        if (view != null) {
            view.setRenderRequester(this::requestRender);
        }
    }

    /**
     * 请求渲染绘制，线程安全
     */
    public void requestRender() {
        // The pending flag records a request made while the thread is busy drawing, so the wait
        // loop does not miss it.
        synchronized (mRenderLock) {
            mRenderPending = true;
            mRenderLock.notify();
        }
    }

    /**
     * 设置动画运行状态
     */
    public void setAnimationRunning(boolean running) {
        mAnimationRunning = running;
        // Turning animation on also wakes a thread waiting for a request, so it switches to
        // fixed-interval frames at once.
        if (running) {
            requestRender();
        }
    }

}
