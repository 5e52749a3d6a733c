/*
 * Provides a floating, draggable toolbar for editing an on-screen virtual key layout, and passes
 * each decision the user makes to an OperateListener. The toolbar has exit, save, reset, add-key,
 * edit, scale and sticky-mode controls. selectVirtualView keeps one selected virtual view in edit
 * mode and syncs the scale bar and sticky button to its bean; reSet closes every dialog and popup,
 * clears the selection and puts the panel back to its idle state. The add-key popup and the edit
 * button both open a key edit dialog, and the dialog's save or delete callbacks reset the toolbar
 * and notify the listener. A step counter moves a guide text forward one step at a time, driven by
 * scale changes and panel drags. consumeThisEvent lets the host decide whether an ACTION_DOWN
 * belongs to the toolbar.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privilin.hmcp.R;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.DialogUtils;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ToastUtil;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.dialogs.EnsureDialog;
import com.privilin.hmcp.virtual.dialogs.HmBaseAddDialog;
import com.privilin.hmcp.virtual.dialogs.HmVirtualKeyEditDialog;
import com.privilin.hmcp.virtual.dialogs.KeyEditType;
import com.privilin.hmcp.virtual.listeners.OperateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, horizontally centred LinearLayout (set in init) whose children are the inflated
 * operate panel and, below it, the optional guide text.
 */
public class HmVirtualOperatorViewCloudComputer extends HmVirtualOperatorViewBase {

    /**
     * 是否折叠
     */
    private boolean isCollapse;

    /**
     * Root of the inflated toolbar; dragging moves it with setX/setY, so its drawn position can
     * differ from its layout position until reSet restores it.
     */
    private RelativeLayout rlOperate;

    /**
     * The params assigned by addView in initViews; reSet reapplies them.
     */
    private LinearLayout.LayoutParams rlOperateLayoutParams;

    private final String TAG = getClass().getSimpleName();
    private LinearLayout llBtnOperate;

    private OperateListener mOperateListener;

    /**
     * Selected key view, or null; selectVirtualView ensures only this one is in edit mode.
     */
    private HmBaseVirtualView nowVirtualView;

    int rlOperateHeight = 0;

    private HmBaseAddDialog currentAddDialog;

    /**
     * 缩放seekbar
     */
    private SeekBar scaleSeekBar;

    /**
     * seekbar 显示的百分比
     */
    private TextView tvSeekBarPercent;

    /**
     * 黏滞按键开关
     */
    private TextView tvStickyMode;

    /**
     * 退出
     */
    private TextView tvExit;

    /**
     * 保存
     */
    private TextView tvSave;

    private TextView tvAddKey;

    private TextView tvEdit;

    private TextView tvReset;

    private TextView tvTip;
    /**
     * Views hit-tested by consumeThisEvent whenever the panel is not collapsed.
     */
    private List<View> firstViewList;
    /**
     * Views hit-tested only while the llBtnOperate row is visible.
     */
    private List<View> secondViewList;
    private Context mContext;

    private TextView tvSeekBar;

    /**
     * Raw screen position of the finger at ACTION_DOWN; each move offset is measured from here,
     * not from the previous move.
     */
    private float initialX;
    private float initialY;
    /**
     * Panel position at ACTION_DOWN, to which every move offset is added.
     */
    private float lastX;
    private float lastY;
    /**
     * Panel position read in initViews right after addView; reSet adds the margins to it to put a
     * dragged panel back.
     */
    private float rlOperateX;
    private float rlOperateY;
    private boolean mIsEdit;
    private EnsureDialog exitEnsureDialog;
    private EnsureDialog resetEnsureDialog;
    /**
     * Gates performGuide; it starts true, so guide steps advance unless setShowGuide(false) is
     * called.
     */
    private boolean mIsShowGuide = true;
    private TextView tvGuide;
    /**
     * Last guide step shown; guide accepts only the value one above this.
     */
    private int mStep = 1;

    private ImageView rightPointerImageView;
    private ImageView leftPointerImageView;
    /**
     * Focusable popup listing the three key types, toggled by the add-key button.
     */
    private PopupWindow keyListPopupWindow;
    /**
     * At most one key edit dialog is kept; showKeyEditDialog dismisses the old one before
     * replacing this reference.
     */
    private HmVirtualKeyEditDialog currentKeyEditDialog;

    /**
     * Dispatches toolbar clicks by view id; the edit branch opens the dialog with the object
     * returned by copy() rather than the selected view's bean itself.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a context no dialog or popup can be shown, so the click is ignored.
            if (getContext() == null) {
                LogUtils.e(TAG, "top act null");
                return;
            }
            if (v.getId() == R.id.tvExit) {
                performExit();
            } else if (v.getId() == R.id.tvSave) {
                performSave();
            } else if (v.getId() == R.id.tvReset) {
                performReset();
            } else if (v.getId() == R.id.tvAddKey) {
                toggleKeyList();
            } else if (v.getId() == R.id.tvEdit) {
                if (nowVirtualView != null) {
                    HmVirtualViewBean data = nowVirtualView.getViewBean();
                    if (data != null) {
                        HmVirtualViewBean copyData = data.copy();
                        if (copyData != null) {
                            // Key types not listed in processEditType give a null edit type here.
                            KeyEditType editType = processEditType(copyData.getKeyType());
                            showKeyEditDialog(editType, copyData);
                        }
                    }
                }
            }
        }

    };

    /**
     * Each constructor stores the context before init, because init's helpers read mContext.
     */
    public HmVirtualOperatorViewCloudComputer(Context context) {
        super(context);
        mContext = getContext();
        init();
    }

    public HmVirtualOperatorViewCloudComputer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = getContext();
        init();
    }

    public HmVirtualOperatorViewCloudComputer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = getContext();
        init();
    }

    /**
     * Order matters: the lists must exist before initViews fills them, and scaleSeekBar is only
     * found inside initViews.
     */
    @Override
    protected void init() {
        firstViewList = new ArrayList<>();
        secondViewList = new ArrayList<>();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        rlOperateHeight = dp2px(83);

        initViews();
        // Progress 0..200 maps to scale 0.0..2.0 in the seek bar listener, and 100 gives scale
        // 1.0.
        scaleSeekBar.setMax(200);
        scaleSeekBar.setProgress(100);
        // Listeners are attached after the initial progress is set, so that setProgress does not
        // call changeScale or advance the guide.
        initListeners();
    }

    /**
     * Returns early without a context because addTvGuide builds a TextView from mContext.
     */
    private void initGuideView() {
        if (mContext == null) {
            return;
        }
        addTvGuide();
    }

    /**
     * 初始化按键类型列表弹窗
     */
    private void initKeyListPopupWindow() {
        if (mContext == null) {
            return;
        }
        // Inflated with a null parent because the PopupWindow owns this view and sizes it as
        // wrap_content.
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.hm_popup_key_list, null);
        keyListPopupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        // A non-null background together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        keyListPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));

        keyListPopupWindow.setOutsideTouchable(true);

        RelativeLayout llKeyType1 = popupView.findViewById(R.id.llKeyType1);

        RelativeLayout llKeyType2 = popupView.findViewById(R.id.llKeyType2);

        RelativeLayout llKeyType3 = popupView.findViewById(R.id.llKeyType3);

        // Each row opens an empty edit dialog for its key type; see onKeyListItemClick.
        llKeyType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyListItemClick(KeyEditType.SINGLE_KEY);
            }
        });

        llKeyType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyListItemClick(KeyEditType.COMBO_KEY);
            }
        });

        llKeyType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyListItemClick(KeyEditType.DRAWER);
            }
        });
    }

    /**
     * Shows the popup centred horizontally on the add-key button: below it when the button sits in
     * the upper half of the display, otherwise above it, with a 20 dp gap in both cases; a second
     * call dismisses it.
     */
    private void toggleKeyList() {
        if (keyListPopupWindow == null || tvAddKey == null || rlOperate == null) {
            return;
        }

        if (keyListPopupWindow.isShowing()) {
            keyListPopupWindow.dismiss();
        } else {
            View contentView = keyListPopupWindow.getContentView();
            // The popup has not been shown yet and has no size, so it is measured unconstrained to
            // get its natural width and height.
            contentView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            int popupWidth = contentView.getMeasuredWidth();
            int popupHeight = contentView.getMeasuredHeight();

            int tvAddKeyWidth = tvAddKey.getWidth();

            // Example: button 120 px wide, popup 200 px wide gives -40, so the popup sticks out 40
            // px past each side of the button.
            int offsetX = (tvAddKeyWidth - popupWidth) / 2;

            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int screenHeight = wm.getDefaultDisplay().getHeight();

            int[] location = new int[2];
            tvAddKey.getLocationOnScreen(location);
            int tvAddKeyX = location[0];
            int tvAddKeyY = location[1];
            int tvAddKeyHeight = tvAddKey.getHeight();

            // Example: display 1080 px high gives a centre of 540; a button at y 900 with height
            // 60 has its centre at 930, which is not in the top half, so the popup opens above the
            // button.
            int targetCenterY = tvAddKeyY + tvAddKeyHeight / 2;
            int screenCenterY = screenHeight / 2;
            // 按钮在屏幕上半部分时向下弹出，否则在按钮上方弹出
            boolean isInTopHalf = targetCenterY < screenCenterY;

            int offsetGap = 20;
            int offsetYPx = dp2px(offsetGap);
            if (isInTopHalf) {
                // showAsDropDown places the popup below the anchor, here shifted down by the gap
                // and across by offsetX.
                keyListPopupWindow.showAsDropDown(tvAddKey, offsetX, offsetYPx);
            } else {
                int diffX = 0;
                int diffY = 0;
                int x = tvAddKeyX + offsetX + diffX;
                // Screen coordinates, matching getLocationOnScreen and NO_GRAVITY: the popup's
                // bottom edge ends one gap above the button's top.
                int y = tvAddKeyY - popupHeight - offsetYPx - diffY;
                keyListPopupWindow.showAtLocation(
                        tvAddKey,
                        Gravity.NO_GRAVITY,
                        x,
                        y
                );
            }
        }
    }

    /**
     * The popup is dismissed before a new key dialog opens; null data tells the dialog it is
     * creating a key.
     */
    private void onKeyListItemClick(KeyEditType keyType) {
        LogUtils.d(TAG, "onKeyListItemClick: " + keyType.getDescription());

        if (keyListPopupWindow != null && keyListPopupWindow.isShowing()) {
            keyListPopupWindow.dismiss();
        }

        showKeyEditDialog(keyType, null);
    }

    /**
     * Opens a key edit dialog for keyType, with null data for a new key or a bean copy for the
     * selected key, and wires its callbacks.
     */
    private void showKeyEditDialog(KeyEditType keyType, HmVirtualViewBean data) {
        if (mContext == null) {
            LogUtils.e(TAG, "Context is null, cannot show dialog");
            return;
        }

        if (currentKeyEditDialog != null && currentKeyEditDialog.isShowing()) {
            currentKeyEditDialog.dismiss();
        }

        currentKeyEditDialog = new HmVirtualKeyEditDialog(mContext, keyType, data);

        currentKeyEditDialog.setOnDialogActionListener(new HmVirtualKeyEditDialog.OnDialogActionListener() {
            @Override
            public void onBack() {
                LogUtils.d(TAG, "Dialog onBack clicked");
            }

            @Override
            public void onClear() {
                LogUtils.d(TAG, "Dialog onClear clicked");
            }

            // Puts the toolbar back in its idle state, then reports an edit with the selected
            // view's current bean and the dialog's data, or an addition with false as the second
            // argument.
            @Override
            public void onSave(HmVirtualViewBean data, boolean isEdited) {
                LogUtils.d(TAG, "Dialog onSave clicked");

                updateOperateArea(false);
                if (isEdited) {
                    if (mOperateListener != null) {
                        mOperateListener.onModified(nowVirtualView.getViewBean(), data);
                    }
                } else {
                    if (mOperateListener != null) {
                        mOperateListener.onAdd(data, false);
                    }
                }
            }

            // Resets the toolbar and reports the selected view for deletion.
            @Override
            public void onDelete() {
                updateOperateArea(false);
                if (mOperateListener != null) {
                    mOperateListener.onDelete(nowVirtualView);
                }
            }
        });

        currentKeyEditDialog.show();
    }

    /**
     * true shows the editing controls: tip and add-key hidden, button row visible, edit button
     * subject to virtualBtnType. false shows the idle state: tip visible, add-key subject to
     * virtualBtnType, row and edit button hidden. updateStickyModeUi(null) finds the key not
     * editable, so it sets the sticky button GONE.
     */
    private void updateOperateArea(boolean isStartEdit) {
        if (isStartEdit) {
            tvTip.setVisibility(GONE);
            tvAddKey.setVisibility(GONE);
            llBtnOperate.setVisibility(VISIBLE);
            setTvEditVisible();
        } else {
            tvTip.setVisibility(VISIBLE);
            setTvAddKeyVisible();
            llBtnOperate.setVisibility(GONE);
            updateStickyModeUi(null);
            tvEdit.setVisibility(GONE);
        }
    }

    /**
     * Builds the guide text and adds it hidden below the panel; setShowGuide or guide makes it
     * visible.
     */
    private void addTvGuide() {
        tvGuide = new TextView(mContext);

        tvGuide.setGravity(Gravity.CENTER);

        int w = (int) ResourceManager.getInstance().getResources().getDimension(R.dimen.privilin_hmcp_guide_text_width);

        int h = (int) ResourceManager.getInstance().getResources().getDimension(R.dimen.privilin_hmcp_guide_text_padding_vertical);

        // The pixel dimension is divided by scaledDensity to get sp, and setTextSize in SP
        // multiplies it back. Example: 24 px at scaledDensity 2 gives 12 sp, which is drawn at 24
        // px.
        float textSize = ResourceManager.getInstance().getResources().getDimension(R.dimen.privilin_hmcp_guide_text_size) / ResourceManager.getInstance().getResources().getDisplayMetrics().scaledDensity;
        tvGuide.setWidth(w);

        tvGuide.setPadding(0, h, 0, h);
        tvGuide.setText(ResourceManager.getInstance().getString(R.string.privilin_hmcp_guide_step_one));
        tvGuide.setTextColor(Color.parseColor("#6DDCFC"));
        tvGuide.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.hm_vir_operate_cloud_computer_guide_bg);
        tvGuide.setBackgroundDrawable(drawable);

        tvGuide.setVisibility(GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.topMargin = (int) ResourceManager.getInstance().getResources().getDimension(R.dimen.privilin_hmcp_guide_margin_top);
        addView(tvGuide, params);
    }

    /**
     * Inflates the toolbar without attaching it, adds it with 20 dp side margins and an 11 dp top
     * margin, then builds the popup, the guide text, the drag handling and the hit-test lists.
     */
    private void initViews() {
        rlOperate = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.hm_virtual_operate_cloud_computer, this, false);

        tvExit = rlOperate.findViewById(R.id.tvExit);
        tvSave = rlOperate.findViewById(R.id.tvSave);
        tvTip = rlOperate.findViewById(R.id.tvTip);
        tvAddKey = rlOperate.findViewById(R.id.tvAddKey);
        tvEdit = rlOperate.findViewById(R.id.tvEdit);
        tvReset = rlOperate.findViewById(R.id.tvReset);
        tvSeekBar = rlOperate.findViewById(R.id.tvSeekBar);
        scaleSeekBar = rlOperate.findViewById(R.id.scaleSeekBar);
        tvStickyMode = rlOperate.findViewById(R.id.cbStickyMode);
        llBtnOperate = rlOperate.findViewById(R.id.llBtnOperate);
        tvSeekBarPercent = rlOperate.findViewById(R.id.tvSeekBarPercent);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Resources resources = ResourceManager.getInstance().getResources();
        // Example: at density 2.0, 20 dp gives 40 px and 11 dp gives 22 px.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics()));
        int top = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, resources.getDisplayMetrics()));
        params.topMargin = top;
        params.leftMargin = left;
        params.rightMargin = left;
        addView(rlOperate, params);

        rightPointerImageView = rlOperate.findViewById(R.id.rightPointerImageView);
        leftPointerImageView = rlOperate.findViewById(R.id.leftPointerImageView);


        // Called after rlOperate is added, so the guide text added by initGuideView comes below
        // the panel in this vertical layout.
        initKeyListPopupWindow();
        initGuideView();

        // Drags the panel with the finger; returning true for every action keeps the gesture on
        // the panel. Each move requests guide step 5.
        rlOperate.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtils.e(TAG, "rlOperate==== ACTION_DOWN");
                    initialX = event.getRawX();
                    initialY = event.getRawY();
                    lastX = v.getX();
                    lastY = v.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtils.e(TAG, "rlOperate==== ACTION_MOVE");
                    float dx = event.getRawX() - initialX;
                    float dy = event.getRawY() - initialY;
                    // Example: down at raw x 500 with the panel at x 100, then a move to raw x
                    // 530, puts the panel at x 130.
                    v.setX(lastX + dx);
                    v.setY(lastY + dy);

                    // Has an effect only when the guide is at step 4.
                    performGuide(5);

                    break;
                case MotionEvent.ACTION_UP:
                    LogUtils.e(TAG, "rlOperate==== ACTION_UP");
                    break;
            }
            return true;
        });

        rlOperateLayoutParams = (LinearLayout.LayoutParams) rlOperate.getLayoutParams();
        rlOperateX = rlOperate.getX();
        rlOperateY = rlOperate.getY();
        firstViewList.add(tvSave);
        firstViewList.add(tvExit);
        firstViewList.add(tvReset);
        secondViewList.add(scaleSeekBar);
        secondViewList.add(tvStickyMode);
    }

    /**
     * Wires all button clicks to the shared listener, plus the scale bar and sticky-mode handlers.
     */
    private void initListeners() {
        tvExit.setOnClickListener(onClickListener);
        tvReset.setOnClickListener(onClickListener);
        tvSave.setOnClickListener(onClickListener);
        tvAddKey.setOnClickListener(onClickListener);
        tvEdit.setOnClickListener(onClickListener);
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (nowVirtualView != null && fromUser) {
                    nowVirtualView.changeScale(1.0f * progress / 100);
                }
                tvSeekBarPercent.setText(progress + "%");
                setResetEnabled(true);
                performGuide(4);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // If the selected key cannot take sticky mode, the button is refreshed back to its hidden
        // state; otherwise toggleStickyMode changes the bean and the button is redrawn from it.
        tvStickyMode.setOnClickListener(v -> {
            if (nowVirtualView == null) {
                return;
            }
            HmVirtualViewBean viewBean = nowVirtualView.getViewBean();
            if (!isStickyModeEditable(viewBean)) {
                updateStickyModeUi(viewBean);
                return;
            }
            toggleStickyMode(nowVirtualView);
            updateStickyModeUi(nowVirtualView.getViewBean());
        });
    }

    @Override
    public void setOperateListener(final OperateListener listener) {
        this.mOperateListener = listener;
    }

    /**
     * Builds a view's bounds from its own left/top plus this view's left; the vertical edge does
     * not add this view's top. Children of llBtnOperate also add that row's offset. Example: this
     * left 100, row left 30 top 50, button left 10 top 5, size 40x20 gives Rect(140, 55, 180, 75).
     */
    private Rect getViewRect(View view) {
        Rect rect = null;
        if (view.getParent() != llBtnOperate) {
            rect = new Rect(getLeft() + view.getLeft(), view.getTop(),
                    getLeft() + view.getLeft() + view.getWidth(), view.getTop() + view.getHeight());
        } else {
            rect = new Rect(getLeft() + view.getLeft() + llBtnOperate.getLeft(),
                    view.getTop() + llBtnOperate.getTop(),
                    getLeft() + view.getLeft() + view.getWidth() + llBtnOperate.getLeft(),
                    llBtnOperate.getTop() + view.getTop() + view.getHeight());
        }
        return rect;
    }

    /**
     * 是否可以消耗掉此次事件
     */
    @Override
    public boolean consumeThisEvent(MotionEvent motionEvent) {
        if (motionEvent == null || rlOperate == null) {
            return false;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        Rect globalRect = new Rect();
        rlOperate.getGlobalVisibleRect(globalRect);
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && globalRect.contains((int) x, (int) y)) {
            // The top buttons are tested while not collapsed, and the second group only while its
            // row is visible; the whole-panel rect is always tested last.
            if (!isCollapse) {
                for (View view : firstViewList) {
                    if (HmVirtualDeviceUtils.isInRect(x, y, getViewRect(view))) {
                        return true;
                    }
                }
                if (llBtnOperate.getVisibility() == VISIBLE) {
                    for (View view : secondViewList) {
                        if (HmVirtualDeviceUtils.isInRect(x, y, getViewRect(view))) {
                            return true;
                        }
                    }
                }
            }

            if (HmVirtualDeviceUtils.isInRect(x, y, getViewRect(rlOperate))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a bean's numeric key type to the edit dialog type; types not listed return null. The
     * listed set matches the one in isShowEditButton.
     */
    private KeyEditType processEditType(int keyType) {
        KeyEditType keyEditType = null;

        LogUtils.d(TAG, "processEditType " + keyType);

        switch (keyType) {
            case 1:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                keyEditType = KeyEditType.SINGLE_KEY;
                break;
            case 2:
                keyEditType = KeyEditType.COMBO_KEY; //组合按键
                break;
            case 13:
                keyEditType = KeyEditType.DRAWER; //抽屉
                break;
            default:
                break;
        }
        return keyEditType;
    }

    /**
     * Asks whether to save or exit without saving; the dialog cannot be cancelled, so the user
     * must pick one of the two buttons.
     */
    private void performExit() {
        Context context = getContext();
        if (!DialogUtils.isContextValid(context)) {
            return;
        }

        Context context1 = getContext();
        exitEnsureDialog = new EnsureDialog(context1,
                ResourceManager.getInstance().getString(R.string.privilin_hmcp_edit_keyboard_confirm_tips),
                ResourceManager.getInstance().getString(R.string.privilin_hmcp_edit_keyboard_save),
                ResourceManager.getInstance().getString(R.string.privilin_hmcp_edit_keyboard_exit_direct),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performSave();
                    }
                },
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exit();
                    }
                }
        );
        exitEnsureDialog.setCancelable(false);
        exitEnsureDialog.setSize(300, 168);

        exitEnsureDialog.show();
    }

    /**
     * Works only on a dialog that is already showing; the resize is posted to its decor view so it
     * runs on a later pass of the UI thread.
     */
    private void setDialogWidthAndHeight(EnsureDialog dialog) {
        if (dialog == null) {
            return;
        }

        if (!dialog.isShowing()) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }

        decorView.post(new Runnable() {
            @Override
            public void run() {
                setDialogWidthAndHeightInternal(dialog);
            }
        });
    }

    private void setDialogWidthAndHeightInternal(EnsureDialog dialog) {
        // Rechecks the dialog's showing state because it can be dismissed between posting and
        // running.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        try {
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            Resources resources = ResourceManager.getInstance().getResources();

            // 300 x 168 dp converted with ResourceManager's display metrics; any failure is logged
            // rather than thrown.
            int widthPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, resources.getDisplayMetrics()));
            int heightPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 168, resources.getDisplayMetrics()));

            layoutParams.width = widthPx;
            layoutParams.height = heightPx;

            window.setAttributes(layoutParams);
        } catch (Exception e) {
            LogUtils.e(TAG, "setDialogWidthAndHeight exception: " + e.getMessage());
        }
    }

    /**
     * Hides the toolbar before reSet, so reSet sees it as not VISIBLE and moves a dragged panel
     * back to its start.
     */
    @Override
    public void exit() {
        setVisibility(GONE);
        reSet();
        if (mOperateListener != null) {
            mOperateListener.onExit();
        }
    }

    /**
     * The confirm action resets only when a listener is set; it hides the toolbar before reSet for
     * the same reason as exit.
     */
    private void performReset() {
        Context context = getContext();
        if (!DialogUtils.isContextValid(context)) {
            return;
        }

        Context context1 = getContext();
        resetEnsureDialog = new EnsureDialog(context1,
                ResourceManager.getInstance().getString(R.string.privilin_hmcp_edit_keyboard_reset_tips),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOperateListener != null) {
                            mOperateListener.onReset();
                            setVisibility(GONE);
                            reSet();
                        }
                    }
                },
                false);
        resetEnsureDialog.setCancelable(false);
        resetEnsureDialog.setSize(300, 168);
        resetEnsureDialog.show();
    }

    /**
     * Saving, hiding, resetting and the toast all happen only when a listener is set.
     */
    private void performSave() {
        if (mOperateListener != null) {
            mOperateListener.onSave(mIsEdit);
            setVisibility(GONE);
            reSet();
            ToastUtil.showToast(mContext, ResourceManager.getInstance().getString(R.string.privilin_hmcp_edit_keyboard_save_success));
        }
    }

    /**
     * Refreshes the idle area because add-key visibility depends on the new type.
     */
    @Override
    public void setVirType(int tempType) {
        virtualBtnType = tempType;
        updateOperateArea(false);
    }

    @Override
    public HmBaseVirtualView getSelectVirtualView() {
        return nowVirtualView;
    }

    /**
     * Moves edit mode from the old view to the new one and shows the editing controls; passing the
     * already selected view, or null when nothing is selected, does nothing.
     */
    @Override
    public void selectVirtualView(HmBaseVirtualView privilinVirtualView) {
        LogUtils.d(TAG, "selectVirtualView = " + privilinVirtualView);

        if (privilinVirtualView == null && nowVirtualView == null) {
            //没有切换目标
            return;
        }

        if (nowVirtualView == privilinVirtualView) {
            return;
        }

        if (nowVirtualView != null) {
            nowVirtualView.exitEditMode();
        }
        nowVirtualView = privilinVirtualView;
        if (nowVirtualView != null) {
            nowVirtualView.enterEditMode();
            // Sets the scale bar from the bean's scale (not fromUser, so no rescale) and redraws
            // the sticky button.
            changeUiByData(nowVirtualView.getViewBean());

            tvTip.setVisibility(GONE);
            tvAddKey.setVisibility(GONE);
            llBtnOperate.setVisibility(VISIBLE);

            if (isShowEditButton(nowVirtualView.getViewBean())) {
                setTvEditVisible();
            } else {
                tvEdit.setVisibility(GONE);
            }
        } else {
            // A null selection after a real one clears it and returns to the idle controls.
            updateOperateArea(false);
        }
    }

    /**
     * Only the value 1 enables the add-key and edit buttons and sticky-mode editing.
     */
    private int virtualBtnType;

    private void setTvAddKeyVisible() {
        if (virtualBtnType == 1) {
            tvAddKey.setVisibility(VISIBLE);
        } else {
            tvAddKey.setVisibility(GONE);
        }
    }

    /**
     * Never hides the button; when virtualBtnType is not 1 the visibility is left as it was, and
     * callers hide it themselves.
     */
    private void setTvEditVisible() {
        if (virtualBtnType == 1) {
            tvEdit.setVisibility(VISIBLE);
        }
    }

    /**
     * True for key types 1, 2, 6, 8 to 12 and 13, the same set processEditType maps; false for
     * null data.
     */
    private boolean isShowEditButton(HmVirtualViewBean data) {
        boolean isShow = false;
        if (data != null) {
            int keyType = data.getKeyType();
            if (keyType == 1
                    || keyType == 2
                    || keyType == 6
                    || keyType == 8
                    || keyType == 9
                    || keyType == 10
                    || keyType == 11
                    || keyType == 12
                    || keyType == 13) {
                isShow = true;
            }
        }
        return isShow;
    }

    /**
     * Sticky mode can be changed only when virtualBtnType is 1, key type is 1 and the bean has
     * exactly one key; null data or null keys give false.
     */
    private boolean isStickyModeEditable(HmVirtualViewBean data) {
        return virtualBtnType == 1
                && data != null
                && data.getKeyType() == 1
                && data.getKeys() != null
                && data.getKeys().size() == 1;
    }

    /**
     * Shows the sticky button only when the key can take sticky mode, and draws it checked only
     * when the bean's stickyMode is Boolean TRUE; a null stickyMode draws it unchecked.
     */
    private void updateStickyModeUi(HmVirtualViewBean data) {
        if (tvStickyMode == null) {
            return;
        }

        boolean editable = isStickyModeEditable(data);
        // The && stops before data.getStickyMode() when data is null, because editable is then
        // false.
        boolean checked = editable && Boolean.TRUE.equals(data.getStickyMode());
        tvStickyMode.setVisibility(editable ? VISIBLE : GONE);
        tvStickyMode.setText(R.string.privilin_hmcp_edit_sticky_key);
        tvStickyMode.setTextColor(ContextCompat.getColor(getContext(),
                checked ? R.color.privilin_hmcp_sticky_key_selected : R.color.privilin_hmcp_sticky_key_unselected));
        tvStickyMode.setBackgroundResource(checked ? R.drawable.hm_vir_sticky_key_selected_bg : R.drawable.hm_vir_operate_default_bg);
        Drawable drawable = ContextCompat.getDrawable(getContext(), checked ? R.mipmap.hm_vir_sticky_mode_lock : R.mipmap.hm_vir_sticky_mode_unlock);
        if (drawable != null) {
            int iconSize = getResources().getDimensionPixelSize(R.dimen.privilin_hmcp_text_size_16sp);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // an icon-sized square.
            drawable.setBounds(0, 1, iconSize, iconSize);
        }
        tvStickyMode.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Requires non-null data. Scale is scaled and truncated to progress; example: 0.75 gives 75.
     */
    private void changeUiByData(HmVirtualViewBean data) {
        int progress = (int) (data.getScale() * 100);
        scaleSeekBar.setProgress(progress);
        updateStickyModeUi(data);
    }

    /**
     * Returns the toolbar to its idle, unselected state: dismisses every dialog and the popup,
     * resets the guide to step 1 and stops the pointer hints.
     */
    @Override
    public void reSet() {
        rlOperate.setLayoutParams(rlOperateLayoutParams);
        isCollapse = false;

        setResetEnabled(false);

        updateOperateArea(false);

        if (nowVirtualView != null) {
            nowVirtualView.exitEditMode();
            nowVirtualView = null;
        }

        if (currentAddDialog != null) {
            currentAddDialog.dismiss();
        }

        if (exitEnsureDialog != null && exitEnsureDialog.isShowing()) {
            exitEnsureDialog.dismiss();
            exitEnsureDialog = null;
        }

        if (resetEnsureDialog != null && resetEnsureDialog.isShowing()) {
            resetEnsureDialog.dismiss();
            resetEnsureDialog = null;
        }

        // The panel is moved back only when this view is not VISIBLE, which is why exit, save and
        // reset hide it first.
        if (rlOperate != null && getVisibility() != VISIBLE && rlOperateLayoutParams != null) {
            rlOperate.setX(rlOperateX + rlOperateLayoutParams.leftMargin);
            rlOperate.setY(rlOperateY + rlOperateLayoutParams.topMargin);
        }

        if (tvGuide != null) {
            tvGuide.setText(ResourceManager.getInstance().getString(R.string.privilin_hmcp_guide_step_one));
            mStep = 1;
            tvGuide.setVisibility(GONE);
        }

        if (rightPointerImageView != null) {
            rightPointerImageView.setVisibility(INVISIBLE);
        }
        if (leftPointerImageView != null) {
            leftPointerImageView.setVisibility(INVISIBLE);
        }

        if (keyListPopupWindow != null && keyListPopupWindow.isShowing()) {
            keyListPopupWindow.dismiss();
        }

        if (currentKeyEditDialog != null && currentKeyEditDialog.isShowing()) {
            currentKeyEditDialog.dismiss();
            currentKeyEditDialog = null;
        }

    }


    /**
     * Converts dp to pixels with ResourceManager's metrics, truncating. Example: 83 dp at density
     * 2.75 gives 228.
     */
    private int dp2px(int contentDimenSize) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                contentDimenSize, ResourceManager.getInstance().getResources().getDisplayMetrics());
    }

    @Override
    public void setResetEnabled(boolean enabled) {

    }

    @Override
    public void performGuide(int step) {
        if (mIsShowGuide) {
            guide(step);
        }
    }

    /**
     * Turning the guide off only stops further steps; it does not hide text already shown.
     */
    @Override
    public void setShowGuide(boolean isShowGuide) {
        mIsShowGuide = isShowGuide;
        if (mIsShowGuide) {
            tvGuide.setVisibility(VISIBLE);
        }
    }

    /**
     * Steps advance strictly one at a time: only mStep + 1 is accepted. Example: at step 1, both
     * the scale bar's request for 4 and a drag's request for 5 are ignored. After step 5 nothing
     * more is accepted until reSet sets mStep back to 1.
     */
    private void guide(int step) {
        if (step <= 0 || tvGuide == null || step != mStep + 1) {
            return;
        }
        mStep = step;
        tvGuide.setVisibility(View.VISIBLE);
        switch (mStep) {
            case 2:
                LogUtils.i(TAG, "step 2");

                tvGuide.setText(ResourceManager.getInstance().getString(R.string.privilin_hmcp_guide_step_two));

                break;
            case 3:
                LogUtils.i(TAG, "step 3");

                tvGuide.setText(ResourceManager.getInstance().getString(R.string.privilin_hmcp_guide_step_three));

                // Step 3 starts the right pointer's frame animation and shows it.
                if (rightPointerImageView != null) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) (rightPointerImageView.getDrawable());
                    animationDrawable.start();
                    rightPointerImageView.setVisibility(VISIBLE);
                }
                break;
            case 4:

                LogUtils.i(TAG, "step 4");

                tvGuide.setText(ResourceManager.getInstance().getString(R.string.privilin_hmcp_guide_step_four));

                // Step 4 stops and hides the right pointer, then starts the left one.
                if (rightPointerImageView != null) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) (rightPointerImageView.getDrawable());
                    animationDrawable.stop();
                    rightPointerImageView.setVisibility(INVISIBLE);
                }

                if (leftPointerImageView != null) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) (leftPointerImageView.getDrawable());
                    animationDrawable.start();
                    leftPointerImageView.setVisibility(VISIBLE);
                }

                break;

            case 5:

                LogUtils.i(TAG, "step 5");

                // Step 5 stops and hides the left pointer, ending the pointer hints.
                if (leftPointerImageView != null) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) (leftPointerImageView.getDrawable());
                    animationDrawable.stop();
                    leftPointerImageView.setVisibility(INVISIBLE);
                }

                tvGuide.setText(ResourceManager.getInstance().getString(R.string.privilin_hmcp_guide_step_five));

                break;

            default:
                break;

        }
    }
}
