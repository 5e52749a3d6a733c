/*
 * Builds the edit-mode toolbar that overlays a virtual control layout. Its top panel holds add,
 * add-more, save, exit, reset and sticky-key buttons, and a second row (scale seek bar, name
 * field, delete) appears only while a virtual button is selected. A small handle image slides the
 * panel up out of sight and back. Button clicks open confirmation or add dialogs and report
 * results through the OperateListener the host sets. selectVirtualView decides which
 * HmBaseVirtualView receives scale, name and sticky edits, consumeThisEvent tells the host whether
 * a down touch hit a visible control, and reSet returns to the expanded, unselected state.
 */
package com.privilin.hmcp.virtual.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privilin.hmcp.R;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.DialogUtils;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.dialogs.EnsureDialog;
import com.privilin.hmcp.virtual.dialogs.HmAddKeyboardDialog;
import com.privilin.hmcp.virtual.dialogs.HmAddXboxDialog;
import com.privilin.hmcp.virtual.dialogs.HmBaseAddDialog;
import com.privilin.hmcp.virtual.listeners.OperateListener;

import java.util.ArrayList;
import java.util.List;

public class HmVirtualOperatorView extends HmVirtualOperatorViewBase {
    private final String TAG = getClass().getSimpleName();
    private TextView tvTip, tvAddBtn, tvSave, tvExit, tvDelete, tvReset, tvSeekBar, tvSeekBarPercent,
            tvAddMoreBtn, tvStickyMode;
    private ImageView imgChange;
    private List<View> firstViewList, secondViewList;
    /**
     * Set true by startAnim and cleared when the animation ends or is cancelled; the handle click
     * ignores taps while it is true, so two slides never overlap.
     */
    private boolean animRunning;
    private RelativeLayout rlOperate;
    private LinearLayout llBtnOperate;
    private EditText editName;
    private View viewEdit;
    private SeekBar scaleSeekBar;
    /**
     * The virtual button currently in edit mode, or null when nothing is selected; the seek bar,
     * name and sticky handlers change no view while it is null.
     */
    private HmBaseVirtualView nowVirtualView;
    /**
     * The same params object rlOperate holds; startAnim and reSet mutate its topMargin and reapply
     * it to slide the panel.
     */
    private LinearLayout.LayoutParams rlOperateLayoutParams;
    /**
     * True once the panel has been slid up by rlOperateHeight; while true, consumeThisEvent
     * matches only the handle.
     */
    private boolean isCollapse;
    int rlOperateHeight = 0;
    private OperateListener mOperateListener;
    /**
     * A value of 1 makes the add buttons open keyboard dialogs and allows sticky mode; any other
     * value opens Xbox dialogs and hides sticky mode.
     */
    private int virtualBtnType;
    /**
     * Remembers the last add dialog shown so reSet can dismiss it.
     */
    private HmBaseAddDialog currentAddDialog;

    /**
     * Shared click handler for the six toolbar buttons wired in initListeners, dispatching on view
     * id. Exit, save, reset and delete only act inside the confirm callback of an EnsureDialog,
     * never directly on the tap.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Context act = getContext();
            if (act == null) {
                LogUtils.e(TAG, "top act null");
                return;
            }
            act = getContext();
            // Stops here if DialogUtils rejects the context, so no dialog is created on it.
            if (!DialogUtils.isContextValid(act)) {
                return;
            }
            //退出
            if (view.getId() == R.id.tvExit) {
                new EnsureDialog(act, "确定要退出编辑页面？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The panel is hidden and reset before onExit runs, so the listener
                        // already sees the selection cleared and edit mode exited.
                        setVisibility(View.GONE);
                        reSet();
                        if (mOperateListener != null) {
                            mOperateListener.onExit();
                        }
                    }
                }).show();
            }
            //添加按钮
            else if (view.getId() == R.id.tvAddBtn) {
                if (virtualBtnType == 1) {
                    // The false flag is the only difference from the add-more branch below, which
                    // passes true to the same dialog classes.
                    currentAddDialog = new HmAddKeyboardDialog(act, false, new HmBaseAddDialog.AddListener() {
                        @Override
                        public void onAdd(HmVirtualViewBean viewBean) {
                            if (mOperateListener != null) {
                                mOperateListener.onAdd(viewBean);
                            }
                        }
                    });
                    currentAddDialog.show();
                } else {
                    currentAddDialog = new HmAddXboxDialog(act, false, new HmBaseAddDialog.AddListener() {
                        @Override
                        public void onAdd(HmVirtualViewBean viewBean) {
                            if (mOperateListener != null) {
                                mOperateListener.onAdd(viewBean);
                            }
                        }
                    });
                    currentAddDialog.show();
                }
            }
            //保存
            else if (view.getId() == R.id.tvSave) {
                new EnsureDialog(act, "保存当前方案并返回游戏？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOperateListener != null) {
                                    // Saving, hiding and resetting all happen only when a listener
                                    // is set.
                                    mOperateListener.onSave(true);
                                    setVisibility(View.GONE);
                                    reSet();
                                }
                            }
                        }).show();
            }
            //恢复
            else if (view.getId() == R.id.tvReset) {
                new EnsureDialog(act, "确定要恢复默认方案？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOperateListener != null) {
                                    mOperateListener.onReset();
                                    // Unlike exit and save, reset keeps the panel visible and only
                                    // clears the selection.
                                    reSet();
                                }
                            }
                        }).show();
            }
            //删除
            else if (view.getId() == R.id.tvDelete) {
                new EnsureDialog(act, "确定删除此按钮吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOperateListener != null) {
                            // Delete needs both a listener and a selected view; afterwards reSet
                            // calls exitEditMode on the deleted view and clears the selection.
                            if (nowVirtualView != null) {
                                mOperateListener.onDelete(nowVirtualView);
                                reSet();
                            }
                        }
                    }
                }).show();
            } else if (view.getId() == R.id.tvAddMoreBtn) {
                if (virtualBtnType == 1) {
                    currentAddDialog = new HmAddKeyboardDialog(act, true, viewBean -> {
                        if (mOperateListener != null) {
                            mOperateListener.onAdd(viewBean);
                        }
                    });
                    currentAddDialog.show();
                } else {
                    currentAddDialog = new HmAddXboxDialog(act, true, viewBean -> {
                        if (mOperateListener != null) {
                            mOperateListener.onAdd(viewBean);
                        }
                    });
                    currentAddDialog.show();
                }
            }
        }
    };


    public HmVirtualOperatorView(Context context) {
        super(context);
        init();
    }

    public HmVirtualOperatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HmVirtualOperatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void init() {
        firstViewList = new ArrayList<>();
        secondViewList = new ArrayList<>();
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 83dp is both the slide distance of the panel and part of the vertical band
        // consumeThisEvent checks.
        rlOperateHeight = dp2px(83);
        initViews();
        scaleSeekBar.setMax(150);
        scaleSeekBar.setProgress(50);
        initListeners();
    }

    private void initViews() {
        // Inflating with this as parent but not attaching gives rlOperate
        // LinearLayout.LayoutParams, which the cast after addView relies on.
        rlOperate = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.hm_virtual_operate, this, false);
        tvAddBtn = (TextView) rlOperate.findViewById(R.id.tvAddBtn);
        tvAddMoreBtn = (TextView) rlOperate.findViewById(R.id.tvAddMoreBtn);
        tvExit = (TextView) rlOperate.findViewById(R.id.tvExit);
        tvSave = (TextView) rlOperate.findViewById(R.id.tvSave);
        tvTip = (TextView) rlOperate.findViewById(R.id.tvTip);
        editName = (EditText) rlOperate.findViewById(R.id.editName);
        viewEdit = rlOperate.findViewById(R.id.viewEdit);
        tvDelete = (TextView) rlOperate.findViewById(R.id.tvDelete);
        tvReset = (TextView) rlOperate.findViewById(R.id.tvReset);
        tvSeekBar = (TextView) rlOperate.findViewById(R.id.tvSeekBar);
        scaleSeekBar = (SeekBar) rlOperate.findViewById(R.id.scaleSeekBar);
        tvStickyMode = (TextView) rlOperate.findViewById(R.id.cbStickyMode);
        llBtnOperate = (LinearLayout) rlOperate.findViewById(R.id.llBtnOperate);
        tvSeekBarPercent = (TextView) rlOperate.findViewById(R.id.tvSeekBarPercent);
        addView(rlOperate);
        rlOperateLayoutParams = (LinearLayout.LayoutParams) rlOperate.getLayoutParams();
        // The handle is added after rlOperate, so in this vertical layout it sits under the panel
        // and moves up with it when the panel's topMargin goes negative.
        imgChange = new ImageView(getContext());
        imgChange.setScaleType(ImageView.ScaleType.FIT_XY);
        imgChange.setLayoutParams(new LinearLayout.LayoutParams(dp2px(48), dp2px(12)));
        imgChange.setBackgroundColor(Color.parseColor("#88000000"));
        imgChange.setPadding(dp2px(17), dp2px(3), dp2px(17), dp2px(3));
        imgChange.setImageResource(R.mipmap.hm_vir_operate_up);
        addView(imgChange);
        // Turns off long-press, text selection and the selection action mode; the callback
        // returning false from onCreateActionMode stops the copy and paste menu from opening.
        editName.setLongClickable(false);
        editName.setTextIsSelectable(false);
        editName.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                // 这里不需要做任何事情
            }

        });
        // firstViewList is hit-tested whenever the panel is expanded; secondViewList only while
        // llBtnOperate is visible.
        firstViewList.add(tvAddBtn);
        firstViewList.add(tvAddMoreBtn);
        firstViewList.add(tvSave);
        firstViewList.add(tvExit);
        firstViewList.add(tvReset);
        firstViewList.add(tvStickyMode);
        secondViewList.add(scaleSeekBar);
        secondViewList.add(editName);
        secondViewList.add(tvDelete);
    }

    private void initListeners() {
        tvExit.setOnClickListener(onClickListener);
        tvAddBtn.setOnClickListener(onClickListener);
        tvReset.setOnClickListener(onClickListener);
        tvDelete.setOnClickListener(onClickListener);
        tvAddMoreBtn.setOnClickListener(onClickListener);
        tvSave.setOnClickListener(onClickListener);
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                if (nowVirtualView != null) {
                    if (fromUser) {
                        // Progress i maps to scale (i + 50) / 100: 0 gives 0.5, 50 gives 1.0, 150
                        // gives 2.0. Only user drags rescale the view; programmatic setProgress
                        // from changeUiByData only refreshes the label.
                        nowVirtualView.changeScale((i + 50) * 1.0f / 100.0f);
                    }
                }
                tvSeekBarPercent.setText((i + 50) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // If the selected bean cannot use sticky mode, the UI is only refreshed, which hides the
        // button. Otherwise the flag is toggled and the bean is read again to draw the new state.
        tvStickyMode.setOnClickListener(view -> {
            if (nowVirtualView == null) {
                return;
            }
            HmVirtualViewBean bean = nowVirtualView.getViewBean();
            if (!isStickyModeEditable(bean)) {
                updateStickyModeUi(bean);
                return;
            }
            toggleStickyMode(nowVirtualView);
            updateStickyModeUi(nowVirtualView.getViewBean());
        });
        imgChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animRunning) {
                    return;
                }
                // Expanded slides topMargin from 0 to -rlOperateHeight, and collapsed slides it
                // back. The flag and icon flip at once rather than when the animation ends, while
                // animRunning blocks further taps.
                if (!isCollapse) {
                    startAnim(0, -rlOperateHeight);
                    imgChange.setImageResource(R.mipmap.hm_vir_operate_down);
                    isCollapse = true;
                } else {
                    startAnim(-rlOperateHeight, 0);
                    imgChange.setImageResource(R.mipmap.hm_vir_operate_up);
                    isCollapse = false;
                }
            }
        });
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This also fires when changeUiByData calls setText, so selecting a view writes
                // its own name back to it. Null or empty text becomes an empty name.
                if (nowVirtualView == null) {
                    return;
                }
                if (editable != null && !editable.toString().isEmpty()) {
                    nowVirtualView.changeName(editable.toString());
                } else {
                    nowVirtualView.changeName("");
                }
            }
        });
    }

    @Override
    public void setOperateListener(OperateListener l) {
        this.mOperateListener = l;
    }

    /**
     * 获取view在此virtualview中的位置
     */
    private Rect getViewRect(View view) {
        if (view.getParent() != llBtnOperate) {
            return new Rect(getLeft() + view.getLeft(), view.getTop(), getLeft() + view.getLeft() + view.getWidth(), view.getTop() + view.getHeight());
        } else {
            return new Rect(getLeft() + view.getLeft() + llBtnOperate.getLeft(), view.getTop() + llBtnOperate.getTop(), getLeft() + view.getLeft() + view.getWidth() + llBtnOperate.getLeft(), llBtnOperate.getTop() + view.getTop() + view.getHeight());
        }
    }

    /**
     * Animates rlOperate's topMargin between the two values over 200 ms. Each frame reapplies the
     * params so the layout runs again.
     */
    private synchronized void startAnim(int startY, int endY) {
        animRunning = true;
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(startY, endY);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                rlOperateLayoutParams.topMargin = (int) valueAnimator.getAnimatedValue();
                rlOperate.setLayoutParams(rlOperateLayoutParams);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animRunning = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animRunning = false;
            }
        });
        valueAnimator.start();
    }

    /**
     * 返回当前是否有点击在此virtual上。
     */
    @Override
    public boolean consumeThisEvent(MotionEvent event) {
        // Only ACTION_DOWN events whose y lies within rlOperateHeight plus the handle height can
        // match; moves, ups and lower touches return false. The handle is always tested, and panel
        // controls only while expanded.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < ((rlOperateHeight + imgChange.getHeight()))) {
            float touchX = event.getX();
            float touchY = event.getY();
            if (HmVirtualDeviceUtils.isInRect(touchX, touchY, getViewRect(imgChange))) {
                return true;
            }
            if (!isCollapse) {
                for (View view : firstViewList) {
                    if (HmVirtualDeviceUtils.isInRect(touchX, touchY, getViewRect(view))) {
                        return true;
                    }
                }
                if (llBtnOperate.getVisibility() == View.VISIBLE) {
                    for (View view : secondViewList) {
                        if (HmVirtualDeviceUtils.isInRect(touchX, touchY, getViewRect(view))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    @Override
    public void setVirType(int type) {
        virtualBtnType = type;
    }

    @Override
    public HmBaseVirtualView getSelectVirtualView() {
        return null;
    }

    @Override
    public void selectVirtualView(HmBaseVirtualView virtualView) {
        LogUtils.d(TAG, "selectVirtualView = " + virtualView);
        if (virtualView == null) {
            if (nowVirtualView == null) {
                return;
            }
        }
        if (nowVirtualView == virtualView) {
            return;
        }
        //退出上一个的编辑状态
        if (nowVirtualView != null) {
            nowVirtualView.exitEditMode();
        }
        nowVirtualView = virtualView;
        if (nowVirtualView != null) {
            nowVirtualView.enterEditMode();
            changeUiByData(nowVirtualView.getViewBean());
            tvTip.setVisibility(View.GONE);
            llBtnOperate.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            llBtnOperate.setVisibility(View.GONE);
            updateStickyModeUi(null);
        }
    }

    private void changeUiByData(HmVirtualViewBean bean) {
        // Inverts the seek bar mapping, clamped at 0: scale 1.2 gives 70, and scale 0.3 gives -20,
        // which becomes 0. There is no upper clamp here; SeekBar caps progress at its max of 150
        // itself.
        int progress = (int) ((bean.getScale() * 100) - 50);
        progress = Math.max(progress, 0);
        scaleSeekBar.setProgress(progress);
        updateStickyModeUi(bean);
        // The name editor and its companion view appear only for key types below 3.
        boolean isShowEdit = bean.getKeyType() < 3;
        if (isShowEdit) {
            editName.setVisibility(View.VISIBLE);
            viewEdit.setVisibility(View.VISIBLE);
            if (bean.getName().isEmpty()) {
                editName.setText("");
            } else {
                editName.setText(bean.getName());
            }
        } else {
            editName.setVisibility(View.GONE);
            viewEdit.setVisibility(View.GONE);
        }

    }

    @Override
    public void reSet() {
        // Expands the panel instantly without animation, clears the selection, hides the second
        // row and dismisses any open add dialog.
        rlOperateLayoutParams.topMargin = 0;
        rlOperate.setLayoutParams(rlOperateLayoutParams);
        isCollapse = false;
        tvTip.setVisibility(View.VISIBLE);
        llBtnOperate.setVisibility(View.GONE);
        updateStickyModeUi(null);
        if (nowVirtualView != null) {
            nowVirtualView.exitEditMode();
            nowVirtualView = null;
        }
        if (currentAddDialog != null) {
            currentAddDialog.dismiss();
        }
    }

    private boolean isStickyModeEditable(HmVirtualViewBean bean) {
        // Sticky mode applies only to keyboard layouts (type 1), to beans with key type 1 and to
        // exactly one bound key.
        return virtualBtnType == 1
                && bean != null
                && bean.getKeyType() == 1
                && bean.getKeys() != null
                && bean.getKeys().size() == 1;
    }

    private void updateStickyModeUi(HmVirtualViewBean bean) {
        if (tvStickyMode == null) {
            return;
        }
        // A null bean is never editable, which hides the button. A stickyMode of null counts as
        // off, so the lock icon and selected colours appear only for an explicit TRUE.
        boolean editable = isStickyModeEditable(bean);
        boolean sticky = editable && Boolean.TRUE.equals(bean.getStickyMode());
        tvStickyMode.setVisibility(editable ? View.VISIBLE : View.GONE);
        tvStickyMode.setText(R.string.privilin_hmcp_edit_sticky_key);
        tvStickyMode.setTextColor(ContextCompat.getColor(getContext(),
                sticky ? R.color.privilin_hmcp_sticky_key_selected : R.color.privilin_hmcp_sticky_key_unselected));
        tvStickyMode.setBackgroundResource(sticky
                ? R.drawable.hm_vir_operate_sticky_bg
                : R.drawable.hm_vir_operate_bg);

        Drawable icon = ContextCompat.getDrawable(getContext(),
                sticky ? R.mipmap.hm_vir_sticky_mode_lock : R.mipmap.hm_vir_sticky_mode_unlock);
        if (icon != null) {
            int iconSize = getResources().getDimensionPixelSize(R.dimen.privilin_hmcp_text_size_12sp);
            // setCompoundDrawables draws nothing without bounds, so the icon is sized here to the
            // 12sp dimension.
            icon.setBounds(0, 1, iconSize, iconSize);
        }
        tvStickyMode.setCompoundDrawables(icon, null, null, null);
    }

    private int dp2px(int dp) {
        // Converts using the display metrics from ResourceManager's resources and truncates; at
        // density 2.0, 83dp gives 166 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ResourceManager.getInstance().getResources().getDisplayMetrics());
    }

}
