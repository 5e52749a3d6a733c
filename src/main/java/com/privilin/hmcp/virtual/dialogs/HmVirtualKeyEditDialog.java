/*
 * Shows a full-screen dialog where the user builds or edits one virtual control of the kind fixed
 * at construction: a single key, a key combination or a drawer of several keys. The constructor
 * does all setup in one pass. It matches the window to the host activity, inflates the layout,
 * wires the bottom buttons and places one editing view chosen by the type in the operate area. It
 * then builds a four-page tabbed keyboard whose selections all reach that view through inputData.
 * When existing data is passed in, its keys are replayed into the editing view. Saving reads the
 * view's key list back, turns it into a view bean and passes it to the listener before the dialog
 * closes.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.DialogUtils;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmKeyItemData;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.utils.DrawerIdManager;
import com.privilin.hmcp.virtual.views.HmComboKeyView;
import com.privilin.hmcp.virtual.views.HmDrawerKeyListView;
import com.privilin.hmcp.virtual.views.HmKeyItemView;
import com.privilin.hmcp.virtual.views.HmVirKeyboardEditLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟按键编辑弹窗
 */
public class HmVirtualKeyEditDialog extends Dialog {

    private static final String TAG = "HmVirtualKeyEditDialog";

    // 上下文
    private Context mContext;

    // 操作类型
    private KeyEditType mOperatingType;

    // 编辑
    private HmVirtualViewBean editData;

    // TextView
    private TextView tvTabKeyboard, tvTabNumber, tvTabMouse, tvTabSystem;

    // ViewPager
    private ViewPager viewPager;

    // 当前选中的Tab索引
    private int currentTabIndex = 0;

    // Views
    private ImageView ivBack;
    /**
     * Title label; updateTitleByKeyType writes the per-type title into it, with an optional
     * coloured span.
     */
    private TextView tvBack;
    private TextView tvClear;
    private TextView tvDelete;
    private TextView tvSave;
    /**
     * Container for the single editing view; initOperateAreaByType empties it first, so it holds
     * only the view matching mOperatingType.
     */
    private RelativeLayout rlOperateArea;
    private LinearLayout llBack;
    /**
     * Tab row, assigned while the input area is built; the indicator code reads its left offset
     * and height after layout.
     */
    private LinearLayout llTabs;
    /**
     * Vertical container that receives the tab row first and the ViewPager second, so the pager
     * sits below the tabs.
     */
    private LinearLayout inputArea;

    // 单键编辑区域
    private HmKeyItemView keyItemView;

    // 组合键编辑区域
    private HmComboKeyView comboKeyView;

    // 抽屉编辑区域
    private HmDrawerKeyListView drawerKeyListView;

    // TabIndicator
    private View viewIndicator;
    /**
     * Same object as the indicator's layout params, so mutating its margins and calling
     * setLayoutParams again moves the indicator without allocating new params.
     */
    private FrameLayout.LayoutParams indicatorParams;

    // 回调监听器
    private OnDialogActionListener mListener;

    // 确认弹窗
    private EnsureDialogWithEditText deleteEnsureDialog;
    /**
     * Kept as fields so dismiss can close any confirmation still on screen together with this
     * dialog.
     */
    private EnsureDialogWithEditText clearEnsureDialog;
    private EnsureDialogWithEditText comboKeyNameDialog;

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param keyType      按键类型
     * @param editViewBean 待编辑的数据，新建时为 null
     */
    public HmVirtualKeyEditDialog(Context context, KeyEditType keyType, HmVirtualViewBean editViewBean) {
        // setFullScreen runs before any content is set, because it only copies window flags from
        // the host activity; initView then fills the window and needs mContext, mOperatingType and
        // editData already assigned.
        super(context, R.style.privilin_hmcp_virtual_dialog);
        setFullScreen(context);
        mContext = context;
        mOperatingType = keyType;
        editData = editViewBean;
        initView();
    }

    /**
     * Convenience form for creating a new control: editData stays null, so the delete button stays
     * in its layout state and save always builds a fresh bean.
     */
    public HmVirtualKeyEditDialog(Context context, KeyEditType keyType) {
        this(context, keyType, null);
    }

    /**
     * 设置全屏
     */
    private void setFullScreen(Context context) {
        // When no Activity can be resolved from the context, the dialog keeps its theme's window
        // settings and nothing is copied.
        Activity activity = HmVirtualDeviceUtils.getActivityFromContext(context);
        if (activity != null) {
            int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
            // Display cutout mode exists only from API 28, so on older devices only the system UI
            // visibility flags are copied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //延伸显示区域到耳朵区
                int mode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = mode;
                getWindow().setAttributes(lp);
            }
            // Reusing the activity's visibility flags keeps the dialog in the same immersive
            // state, so bars hidden in the activity are not shown again when the dialog appears.
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // 加载布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.hm_dialog_virtual_key_edit, null);
        // Inflated with a null parent, so the root's layout params come from the dialog window,
        // which show later stretches to full screen.
        setContentView(contentView);

        // 初始化视图
        initViews(contentView);
        // 设置监听器
        initListeners();
        // 根据 KeyEditType 类型初始化操作区域
        initOperateAreaByType();
        // 初始化输入区，显示全部布局
        initInputArea();
    }

    /**
     * 初始化视图组件
     */
    private void initViews(View contentView) {
        // All lookups run before initListeners and initOperateAreaByType, which dereference these
        // fields without null checks in most places.
        llBack = contentView.findViewById(R.id.llBack);
        ivBack = contentView.findViewById(R.id.ivBack);
        tvBack = contentView.findViewById(R.id.tvBack);
        tvClear = contentView.findViewById(R.id.tvClear);
        tvDelete = contentView.findViewById(R.id.tvDelete);
        tvSave = contentView.findViewById(R.id.tvSave);
        rlOperateArea = contentView.findViewById(R.id.rlOperateArea);
        inputArea = contentView.findViewById(R.id.inputArea);
        // 根据 KeyEditType 类型动态设置标题
        updateTitleByKeyType();
    }

    /**
     * 设置监听器
     */
    private void initListeners() {
        // 返回按钮点击事件
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, then the dialog closes; with no listener set, back
                // still just closes the dialog.
                if (mListener != null) {
                    mListener.onBack();
                }
                dismiss();
            }
        });

        // 删除按钮
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new confirmation is created on every tap, replacing the previous reference;
                // only after the user confirms is onDelete sent and this dialog dismissed.
                deleteEnsureDialog = new EnsureDialogWithEditText(getContext(), "确定要删除按键吗？", new EnsureDialogWithEditText.OnSureClickListener() {
                    @Override
                    public void onSureClick(View v, String editTextContent) {
                        if (mListener != null) {
                            mListener.onDelete();
                        }
                        dismiss();
                    }
                });
                deleteEnsureDialog.show();
            }
        });

        // 清空按钮
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming clears the active editing view locally before notifying the listener,
                // and unlike delete the edit dialog stays open so the user can enter keys again.
                clearEnsureDialog = new EnsureDialogWithEditText(getContext(), "确定要清空所有按键吗？", new EnsureDialogWithEditText.OnSureClickListener() {
                    @Override
                    public void onSureClick(View v, String editTextContent) {
                        // 根据不同模块执行对应的清空操作
                        handleClearAction();
                        if (mListener != null) {
                            mListener.onClear();
                        }
                    }
                });
                clearEnsureDialog.show();
            }
        });

        // 保存
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取所有按键数据
                List<HmKeyItemData> allData = getAllKeyData();
                // Saving with no keys only logs and returns, so the listener is never sent an
                // empty bean; the edit views' change callbacks normally disable this button in
                // that state.
                if (allData == null || allData.size() == 0) {
                    LogUtils.e(TAG, "save failed:getAllKeyData is empty");
                    return;
                }

                // 获取操作
                int virtualType = 1; // 默认为普通按键
                // The stored type comes from the operation kind: a single key keeps its own key
                // type (for example 8 for a left mouse button), a combination is stored as 2, a
                // drawer as 13, and anything else falls back to 1.
                if (mOperatingType == KeyEditType.SINGLE_KEY) {
                    HmKeyItemData itemData = allData.get(0);
                    virtualType = itemData.getKeyType();
                } else if (mOperatingType == KeyEditType.COMBO_KEY) {
                    virtualType = 2; // 组合键类型
                } else if (mOperatingType == KeyEditType.DRAWER) {
                    virtualType = 13; // 抽屉类型
                }

                // 生成虚拟对象
                String editDataName = "";
                // isEdited tells the listener whether the bean replaces the one passed to the
                // constructor, and editDataName prefills the combination name prompt.
                HmVirtualViewBean result = null;
                boolean isEdited = false;
                if (editData != null) {
                    isEdited = true;
                    editDataName = editData.getName();
                    // Editing a drawer rebuilds only its child list and returns the original bean,
                    // so its own drawer id and other fields stay as they were.
                    if (virtualType == 13) {
                        List<HmVirtualViewBean> originDrawerViewBeanList = editData.getDrawerList();
                        Long originDrawerId = editData.getDrawerId();
                        LogUtils.e(TAG, "originDrawerId " + originDrawerId);
                        List<HmKeyItemData> addedItems = new ArrayList<>();
                        List<HmVirtualViewBean> newDrawerViewBeanList = new ArrayList<>();
                        // Walks the view's items from last to first; each item either carries the
                        // index it had when loaded, or -1 when it was added in this session.
                        for (int i = allData.size(); i > 0; i--) {
                            HmKeyItemData itemData = allData.get(i - 1);
                            HmKeyItemData.Extra extra = itemData.getExtra();
                            int dataIndex = extra.getDataIndex();
                            // New items are only collected here; they are appended after the loop,
                            // in reverse of their on-screen order, because the loop runs
                            // backwards.
                            if (dataIndex == -1) {
                                addedItems.add(itemData);
                            }
                            // searchViewBean
                            int nextIndex = originDrawerViewBeanList.size();
                            for (int j = nextIndex; j > 0; j--) {
                                if (dataIndex == nextIndex - j) {
                                    HmVirtualViewBean target = originDrawerViewBeanList.get(j - 1);
                                    // 原数据的 drawerId
                                    Long drawerId = target.getDrawerId();
                                    // An unchanged child is reused as it was, while a modified one
                                    // is rebuilt from the item data but keeps the drawer id of the
                                    // child it replaces.
                                    if (extra.isModified()) {
                                        target = createDrawerBean(itemData);
                                        target.setDrawerId(drawerId);
                                    }
                                    // Inserting at the front while walking backwards keeps the
                                    // surviving children in the view's order; children removed in
                                    // the view are absent from allData and so are dropped.
                                    newDrawerViewBeanList.add(0, target);
                                    break;
                                }
                            }
                        }
                        // 抽屉添加到原来的 drawerId 中
                        if (originDrawerId > 0) {
                            for (int i = 0; i < addedItems.size(); i++) {
                                HmVirtualViewBean target = createDrawerBean(addedItems.get(i));
                                target.setDrawerId(originDrawerId);
                                newDrawerViewBeanList.add(target);
                            }
                        }

                        editData.setDrawerList(newDrawerViewBeanList);
                        result = editData;
                    } else {
                        List<HmKeyItemData> finalAllData = allData;
                        int finalVirtualType = virtualType;
                        // Editing a single key or a combination builds a fresh bean from the
                        // current keys instead of changing editData; isEdited = true lets the
                        // listener know it replaces an existing one.
                        result = createVirtualViewBean(finalAllData, finalVirtualType);
                    }
                } else {
                    List<HmKeyItemData> finalAllData = allData;
                    int finalVirtualType = virtualType;
                    result = createVirtualViewBean(finalAllData, finalVirtualType);
                }


                // Combinations need a name, so saving goes through a second prompt; the captured
                // final copies let the anonymous listener use the result and edit flag.
                if (mOperatingType == KeyEditType.COMBO_KEY) {
                    HmVirtualViewBean finalResult = result;
                    boolean finalEdited = isEdited;
                    // The prompt is prefilled with the existing name, or an empty string for a new
                    // combination, and the entered text becomes the bean name before onSave.
                    comboKeyNameDialog = new EnsureDialogWithEditText(getContext(), "组合键名称", EnsureDialogWithEditText.ContentGravity.CENTER_VERTICAL_LEFT, true, editDataName, new EnsureDialogWithEditText.OnSureClickListener() {
                        @Override
                        public void onSureClick(View v, String editTextContent) {
                            LogUtils.e("onSureClick", editTextContent);
                            finalResult.setName(editTextContent);
                            if (mListener != null) {
                                mListener.onSave(finalResult, finalEdited);
                            }
                            dismiss();
                        }
                    });
                    comboKeyNameDialog.show();
                } else {
                    // Single keys and drawers are delivered immediately and the dialog closes,
                    // with no naming step.
                    if (mListener != null) {
                        mListener.onSave(result, isEdited);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * 根据当前类型处理清空操作
     */
    private void handleClearAction() {
        // Only the view created for the current type is non-null, so the first non-null branch is
        // the one the user is editing; the order matters only if more than one existed.
        if (comboKeyView != null) {
            comboKeyView.clearAll();
            LogUtils.d(TAG, "清空组合键");
        } else if (drawerKeyListView != null) {
            drawerKeyListView.clearAll();
            LogUtils.d(TAG, "清空抽屉列表");
        } else if (keyItemView != null) {
            keyItemView.clearContent();
            LogUtils.d(TAG, "清空单键");
        }
    }

    /**
     * 根据 KeyEditType 类型动态设置标题（支持高亮显示）
     */
    private void updateTitleByKeyType() {
        // Called from initViews after tvBack is looked up; a missing type or label leaves the
        // layout's default title.
        if (mOperatingType == null || tvBack == null) {
            return;
        }
        String titleText = mOperatingType.getTitleText();
        if (mOperatingType.hasHighlight()) {
            SpannableString spannableString = new SpannableString(titleText);
            int start = mOperatingType.getHighlightStart();
            int end = mOperatingType.getHighlightEnd();
            String color = mOperatingType.getHighlightColor();

            // The span is applied only for a non-empty range inside the text; with start 2, end 5
            // and a 4-character title the range is skipped and the title shows uncoloured.
            if (start >= 0 && end <= titleText.length() && start < end) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
                spannableString.setSpan(span, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvBack.setText(spannableString);
        } else {
            tvBack.setText(titleText);
        }
        // Base text colour is set for the whole label, so only the span range shows the highlight
        // colour.
        tvBack.setTextColor(Color.parseColor("#EFEFEF"));
    }


    /**
     * 获取当前操作区域 KeyType
     *
     * @return 操作类型
     */
    public KeyEditType getKeyType() {
        return mOperatingType;
    }


    /**
     * 根据 KeyEditType 类型初始化操作区域
     */
    private void initOperateAreaByType() {
        // Without a container or type, no editing view is created and every later input, clear and
        // save finds no view, so getAllKeyData returns an empty list.
        if (rlOperateArea == null || mOperatingType == null) {
            return;
        }

        // Clearing first guarantees the container holds only the view added below.
        rlOperateArea.removeAllViews();

        // The delete action is offered only when an existing bean is being edited; for new
        // controls the button keeps its layout visibility.
        if (editData != null && tvDelete != null) {
            tvDelete.setVisibility(View.VISIBLE);
        }

        // Each case creates its view and then replays editData into it; a type outside these three
        // leaves the container empty.
        switch (mOperatingType) {
            case SINGLE_KEY:
                initSingleKeyOperateArea();
                break;
            case COMBO_KEY:
                initComboKeyOperateArea();
                break;
            case DRAWER:
                initDrawerOperateArea();
                break;
        }
    }

    /**
     * 启用或禁用按钮
     *
     * @param enabled 是否启用按钮
     */
    private void enableButtons(boolean enabled) {
        // Clear and save move together; they are driven by each editing view's data-change
        // callback, so both turn off when no key is entered.
        tvClear.setEnabled(enabled);
        tvSave.setEnabled(enabled);
    }

    /**
     * 初始化单键操作区域
     */
    private void initSingleKeyOperateArea() {
        // 创建 HmKeyItemView 实例，传递 mContext 作为参数
        keyItemView = new HmKeyItemView(mContext, true, "");
        // 设置数据变化监听器
        keyItemView.setOnKeyDataChangeListener(new HmKeyItemView.OnKeyDataChangeListener() {
            @Override
            public void onKeyDataChanged(boolean hasKeyData) {
                LogUtils.d(TAG, "Single onKeyDataChanged " + hasKeyData);
                // 启用/禁用按钮
                enableButtons(hasKeyData);
            }
        });

        // The close icon on the single key only empties it; the resulting data-change callback is
        // what disables the buttons.
        keyItemView.setOnCloseClickListener(new HmKeyItemView.OnCloseClickListener() {
            @Override
            public void onCloseClick(HmKeyItemView view) {
                // 处理关闭按钮点击事件
                LogUtils.d(TAG, "Close button clicked");
                keyItemView.clearContent();
            }
        });
        // 设置强制选中背景
        keyItemView.setForceSelectedBackground(true);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlOperateArea.addView(keyItemView, layoutParams);

        // Must follow addView and listener setup, so the replayed key appears in the view and its
        // change callback can enable the buttons.
        processSingleKeyData();
    }

    /**
     * 处理数据
     */
    private void processSingleKeyData() {
        // 处理 editData 的 keys
        if (editData != null) {
            // Only the first key of the stored bean is used, because a single-key control holds
            // one key.
            List<HmVirtualViewBean.KeysDTO> keysList = editData.getKeys();
            if (keysList != null && keysList.size() > 0) {
                int keyType = editData.getKeyType();

                // For image keys such as type 6 (WASD) or 8 to 12 (mouse), getKeyResId returns a
                // drawable and the key label stays empty, so only the icon is shown; other types
                // resolve to 0 and show the stored key text.
                int drawableResId = getKeyResId(keyType);
                String key = "";
                if (drawableResId == 0) {
                    key = keysList.get(0).getKey();
                }

                // The code is always taken from the stored key, even when the label is left blank
                // for an image key.
                int code = keysList.get(0).getCode();

                HmKeyItemData itemData = new HmKeyItemData(
                        key,
                        code,
                        keyType,
                        drawableResId
                );
                // select is false because it only affects input into the drawer list.
                inputData(itemData, false);
            }

        }
    }

    /**
     * 将 HmVirtualViewBean 的 keys 数据按索引顺序依次输入到 HmComboKeyView
     */
    private void processComboKeyData() {
        // Unlike the single-key path, each stored key's type is rebuilt from its code, since a
        // combination bean's own key type is 2 for all of them.
        if (editData == null) {
            return;
        }

        List<HmVirtualViewBean.KeysDTO> keysList = editData.getKeys();
        if (keysList == null || keysList.size() <= 0) {
            return;
        }

        // 按索引顺序遍历 keys 列表，添加到 comboKeyView
        for (int i = 0; i < keysList.size(); i++) {
            HmVirtualViewBean.KeysDTO keyDTO = keysList.get(i);
            // A missing key text is replaced by an empty string, so the wheel check below and the
            // item constructor never see null.
            String key = keyDTO.getKey() != null ? keyDTO.getKey() : "";
            int code = keyDTO.getCode();
            // Example: code 0x203 with key "WD" gives type 12 and the wheel-down icon; code 0x203
            // with any other key gives 11; an unlisted code gives 1 and, via getKeyResId, no icon.
            int keyType = getKeyTypeFromCodeAndKey(code, key);
            int drawableResId = getKeyResId(keyType);

            // 创建 HmKeyItemData
            HmKeyItemData itemData = new HmKeyItemData(key, code, keyType, drawableResId);

            // 添加到 comboKeyView
            inputData(itemData, false);
        }
    }

    /**
     * Replays each stored drawer child into the drawer list, tagging it with its load position so
     * the save handler can match it back to the original child.
     */
    private void processDrawerData(){
        if (editData == null) {
            return;
        }

        List<HmVirtualViewBean> drawerList = editData.getDrawerList();
        if (drawerList == null || drawerList.size() <= 0) {
            return;
        }
        int size = drawerList.size();
        // 倒序遍历抽屉列表，添加到 drawerKeyListView
        for (int i = size; i > 0; i--) {
            // Null children and children without a key list are skipped, but later children still
            // keep dataIndex values based on the full list size.
            HmVirtualViewBean viewBean = drawerList.get(i - 1);
            if (viewBean == null) {
                continue;
            }

            int keyType = viewBean.getKeyType();

            int drawableResId = getKeyResId(keyType);
            List<HmVirtualViewBean.KeysDTO> keysDTOList = viewBean.getKeys();
            if (keysDTOList == null) {
                continue;
            }

            // Only the first key of each child is shown, matching how createDrawerBean and
            // createVirtualViewBean give each child one key.
            String key = keysDTOList.get(0).getKey();
            int code = keysDTOList.get(0).getCode();

            // 创建 HmKeyItemData
            HmKeyItemData itemData = new HmKeyItemData(key, code, keyType, drawableResId);

            // 创建数据位置
            HmKeyItemData.Extra extra = new HmKeyItemData.Extra();
            // Because the loop runs from the end, the last stored child gets index 0 and the first
            // gets size - 1; with 3 children, get(2) gets 0 and get(0) gets 2, which the save loop
            // reverses with nextIndex - j.
            extra.setDataIndex(size - i);
            itemData.setExtra(extra);

            // 添加到 drawerKeyListView
            inputData(itemData, true);
        }
    }

    /**
     * Returns 0 for any type without an icon, including 1 (plain key) and 2 (combination); callers
     * treat 0 as "show text instead of an image".
     */
    private int getKeyResId(int keyType) {
        int drawableResId = 0;

        switch (keyType) {
            case 6:
                // WASD
                drawableResId = R.mipmap.hm_vir_edit_wasd;
                break;
            case 8:
                // 鼠标左键
                drawableResId = R.mipmap.hm_vir_edit_mouse_left;
                break;
            case 9:
                // 鼠标右键
                drawableResId = R.mipmap.hm_vir_edit_mouse_right;
                break;
            case 10:
                // 鼠标中键
                drawableResId = R.mipmap.hm_vir_edit_mouse_mid;
                break;
            case 11:
                // 鼠标滚轮上
                drawableResId = R.mipmap.hm_vir_edit_mouse_wheel_up;
                break;
            case 12:
                // 鼠标滚轮下
                drawableResId = R.mipmap.hm_vir_edit_mouse_wheel_down;
                break;
        }
        return drawableResId;
    }


    /**
     * Used only when replaying combinations, which store codes rather than key types; WASD (code
     * 0) falls to the default 1, and that module is not offered for combinations.
     */
    private int getKeyTypeFromCodeAndKey(int code, String key) {
        // 鼠标按键和滚轮
        switch (code) {
            case 0x200: // 512 - 鼠标左键
                return 8;
            case 0x201: // 513 - 鼠标中键
                return 10;
            case 0x202: // 514 - 鼠标右键
                return 9;
            case 0x203: // 515 - 滚轮（需要根据 key 判断是上还是下）
                if (key != null && key.equals("WD")) {
                    return 12; // 鼠标滚轮下
                } else {
                    return 11; // 鼠标滚轮上
                }
            default:
                return 1; // 普通键盘按键
        }
    }


    /**
     * 初始化组合键操作区域
     */
    private void initComboKeyOperateArea() {
        // 创建 HmComboKeyView 实例
        comboKeyView = new HmComboKeyView(mContext);
        // The combination view reports whether it holds any key, so clear and save follow its
        // content.
        comboKeyView.setOnKeyDataChangeListener(new HmComboKeyView.OnKeyDataChangeListener() {
            @Override
            public void onKeyDataChanged(boolean hasKeyData) {
                enableButtons(hasKeyData);
            }
        });

        // 设置组合键视图为居中显示（宽高根据内容）
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlOperateArea.addView(comboKeyView, layoutParams);

        // Replays existing keys in order after the view is attached and its listener set, so the
        // buttons reflect the loaded state.
        processComboKeyData();
    }

    /**
     * 初始化抽屉操作区域
     */
    private void initDrawerOperateArea() {
        // 创建抽屉按键列表 View
        drawerKeyListView = new HmDrawerKeyListView(mContext);
        // Same enable rule as the other views: clear and save are available only while the drawer
        // list holds a key.
        drawerKeyListView.setOnKeyDataChangeListener(new HmDrawerKeyListView.OnKeyDataChangeListener() {
            @Override
            public void onKeyDataChanged(boolean hasKeyData) {
                enableButtons(hasKeyData);
            }
        });
        // 设置抽屉列表为垂直居中显示（宽度填满左右124dp间距，高度自适应）
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,  // 宽度填满，受左右124dp间距限制
                RelativeLayout.LayoutParams.WRAP_CONTENT   // 高度自适应
        );
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);  // 垂直居中
        // 124dp on each side: at density 2 each margin is dp2px(124) = 248px, and the list fills
        // the width left between them.
        layoutParams.leftMargin = dp2px(124);
        layoutParams.rightMargin = dp2px(124);
        rlOperateArea.addView(drawerKeyListView, layoutParams);
        // These callbacks only log index changes; the saved result is read from getAllKeyData at
        // save time, not tracked here.
        drawerKeyListView.setOnItemChangeListener(new HmDrawerKeyListView.OnItemChangeListener() {
            @Override
            public void onItemAdded(int index) {
                LogUtils.d(TAG, "抽屉键位添加: 索引 " + index);
            }

            @Override
            public void onItemRemoved(int index) {
                LogUtils.d(TAG, "抽屉键位删除: 索引 " + index);
            }

            @Override
            public void onSelectionChanged(int oldIndex, int newIndex) {
                LogUtils.d(TAG, "抽屉选中变化: " + oldIndex + " → " + newIndex);
            }
        });
        // Loads existing children last, after the item and data listeners exist, so their
        // callbacks see the loaded items.
        processDrawerData();
    }

    /**
     * dp转px
     */
    private int dp2px(int dp) {
        // Rounds to the nearest pixel: 15dp at density 2.75 is 41.25 + 0.5 = 41.75, cast to 41px;
        // 124dp gives 341.0 + 0.5, cast to 341px.
        float density = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 移除单键视图
     */
    private void removeKeyItemView() {
        // Detaches the single-key view and clears the field, so handleClearAction, inputData and
        // getAllKeyData stop sending to it.
        if (keyItemView != null && rlOperateArea != null) {
            rlOperateArea.removeView(keyItemView);
            keyItemView = null;
        }
    }

    /**
     * 移除组合键视图
     */
    private void removeComboKeyView() {
        // After removal comboKeyView is null, so the dispatch methods fall through to the next
        // non-null editing view, if any.
        if (comboKeyView != null && rlOperateArea != null) {
            rlOperateArea.removeView(comboKeyView);
            comboKeyView = null;
        }
    }

    /**
     * 移除抽屉键位列表视图
     */
    private void removeDrawerKeyListView() {
        // Clearing the reference also makes getDrawerKeyListView return null afterwards.
        if (drawerKeyListView != null && rlOperateArea != null) {
            rlOperateArea.removeView(drawerKeyListView);
            drawerKeyListView = null;
        }
    }

    /**
     * 设置单键视图的选中状态
     *
     * @param selected 是否选中
     */
    public void setKeyItemSelected(boolean selected) {
        // Ignored for combination and drawer dialogs, which never create a single-key view.
        if (keyItemView != null) {
            keyItemView.setSelected(selected);
        }
    }

    /**
     * 获取单键视图的选中状态
     *
     * @return 是否选中
     */
    public boolean isKeyItemSelected() {
        // Reports false when no single-key view exists, without throwing.
        return keyItemView != null && keyItemView.isSelected();
    }

    /**
     * 获取 HmDrawerKeyListView 实例
     *
     * @return HmDrawerKeyListView 实例，如果未初始化则返回 null
     */
    public HmDrawerKeyListView getDrawerKeyListView() {
        return drawerKeyListView;
    }

    /**
     * 获取 ComboKeyView 实例
     *
     * @return ComboKeyView 实例，如果未初始化则返回 null
     */
    public HmComboKeyView getComboKeyView() {
        return comboKeyView;
    }

    /**
     * 获取 HmKeyItemView 实例
     *
     * @return HmKeyItemView 实例，如果未初始化则返回 null
     */
    public HmKeyItemView getKeyItemView() {
        return keyItemView;
    }

    /**
     * 设置回调监听器
     */
    public void setOnDialogActionListener(OnDialogActionListener listener) {
        this.mListener = listener;
    }

    /**
     * 获取 RelativeLayout 操作区域
     *
     * @return RelativeLayout 操作区域
     */
    public RelativeLayout getOperateArea() {
        return rlOperateArea;
    }

    /**
     * 显示对话框
     * 铺满整个屏幕
     */
    @Override
    public void show() {
        // An invalid context (judged by DialogUtils) means nothing is shown and no exception
        // reaches the caller.
        if (!DialogUtils.isContextValid(getContext())) {
            LogUtils.e(TAG, "Context is not valid, cannot show dialog");
            return;
        }

        try {
            // The full-screen size is applied after super.show, once the window exists and is
            // attached; any failure while showing is logged instead of rethrown.
            super.show();
            // MATCH_PARENT for both sides, together with the flags copied in setFullScreen, makes
            // the dialog cover the whole screen.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
            LogUtils.d(TAG, "Dialog shown successfully");
        } catch (android.view.WindowManager.BadTokenException e) {
            LogUtils.e(TAG, "BadTokenException when showing dialog: " + e.getMessage());
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception when showing dialog: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 销毁对话框
     */
    @Override
    public void dismiss() {
        try {
            // 关闭所有打开的确认弹窗
            if (deleteEnsureDialog != null && deleteEnsureDialog.isShowing()) {
                deleteEnsureDialog.dismiss();
                deleteEnsureDialog = null;
            }
            if (clearEnsureDialog != null && clearEnsureDialog.isShowing()) {
                clearEnsureDialog.dismiss();
                clearEnsureDialog = null;
            }
            if (comboKeyNameDialog != null && comboKeyNameDialog.isShowing()) {
                comboKeyNameDialog.dismiss();
                comboKeyNameDialog = null;
            }
            // Confirm callbacks for delete and combination name call this method while their own
            // dialog may still be showing, which the checks above handle by dismissing it first.
            super.dismiss();
            LogUtils.d(TAG, "Dialog dismissed successfully");
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception when dismissing dialog: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 初始化输入区域
     */
    private void initInputArea() {
        // Without the container, the tabs and keyboards are never built, so no key can be entered
        // from the keyboard pages.
        if (inputArea == null) {
            LogUtils.e(TAG, "inputArea is null");
            return;
        }

        // 创建 TabLayout + TabIndicator 的 FrameLayout 容器
        FrameLayout tabContainer = createTabAndIndicatorContainer();
        // Tabs go in first, so the linear container places them above the pager.
        inputArea.addView(tabContainer);

        // 创建 ViewPager
        viewPager = createViewPager();
        // The pager takes all remaining height through its weight of 1 and zero height.
        inputArea.addView(viewPager);

        // 设置 TabLayout 和 ViewPager 联动
        setupTabViewPagerLink();

        LogUtils.d(TAG, "输入区初始化完成");
    }

    /**
     * 创建 TabLayout 和 TabIndicator 的 FrameLayout 容器
     *
     * @return FrameLayout 容器
     */
    private FrameLayout createTabAndIndicatorContainer() {
        // A FrameLayout lets the indicator be positioned freely by margins on top of the tab row.
        FrameLayout container = new FrameLayout(mContext);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        container.setLayoutParams(containerParams);

        // 创建 TabLayout
        llTabs = createTabLayout();
        FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,  // 宽度随内容
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        llTabs.setLayoutParams(tabParams);
        // The indicator is added after the tabs so it is drawn above them.
        container.addView(llTabs);

        // 创建 TabIndicator（覆盖在 Tab 底部，绝对定位，固定宽度 20dp）
        viewIndicator = createIndicator();
        FrameLayout.LayoutParams indicatorLayoutParams = new FrameLayout.LayoutParams(
                dp2px(20),  // 宽度固定 20dp
                dp2px(4)
        );
        // Both margins start at 0 because the tab sizes are unknown until layout;
        // setupTabViewPagerLink sets the real values in a posted task.
        indicatorLayoutParams.topMargin = 0;  // 初始位置（会在 post 中更新）
        indicatorLayoutParams.leftMargin = 0; // 初始位置（会在 post 中更新）
        viewIndicator.setLayoutParams(indicatorLayoutParams);
        // Stored so the posted task and the scroll listener can move the same params object.
        indicatorParams = indicatorLayoutParams;  // 保存引用以便后续更新
        container.addView(viewIndicator);

        return container;
    }

    /**
     * 创建 TabLayout
     *
     * @return LinearLayout (TabLayout)
     */
    private LinearLayout createTabLayout() {
        // The local variable shadows the field; createTabAndIndicatorContainer assigns the
        // returned layout to the field.
        LinearLayout llTabs = new LinearLayout(mContext);
        llTabs.setOrientation(LinearLayout.HORIZONTAL);
        // 创建各个 TextView
        tvTabKeyboard = createTabTextView("主键盘");
        tvTabNumber = createTabTextView("数字键盘");
        // 根据KeyEditType动态设置鼠标tab的文本
        String mouseTabText = "鼠标和摇杆";
        // Combinations and drawers omit the WASD module, so their third tab is labelled only for
        // the mouse; single keys keep the longer label.
        if (mOperatingType == KeyEditType.COMBO_KEY || mOperatingType == KeyEditType.DRAWER) {
            mouseTabText = "鼠标";
        }
        tvTabMouse = createTabTextView(mouseTabText);
        tvTabSystem = createTabTextView("系统按键");

        // 添加到LinearLayout
        llTabs.addView(tvTabKeyboard);
        llTabs.addView(tvTabNumber);
        llTabs.addView(tvTabMouse);
        llTabs.addView(tvTabSystem);

        // 初始状态：第一个Tab选中
        updateTabTextColor(0);

        return llTabs;
    }

    /**
     * 创建 Tab TextView
     *
     * @param text Tab 文本
     * @return TextView
     */
    private TextView createTabTextView(String text) {
        // Top padding only and 16dp side margins: the space under the text is where the indicator
        // is placed, 5dp below the row.
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(14);
        tv.setGravity(android.view.Gravity.CENTER);
        // 设置顶部padding 15dp，底部padding为0
        int verticalPadding = dp2px(15);
        tv.setPadding(0, verticalPadding, 0, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // 设置左右margin以创建间隔
        params.leftMargin = dp2px(16);
        params.rightMargin = dp2px(16);
        tv.setLayoutParams(params);

        return tv;
    }

    /**
     * 创建 TabIndicator（滑块）
     *
     * @return View (TabIndicator)
     */
    private View createIndicator() {
        View indicator = new View(mContext);
        indicator.setBackgroundResource(R.drawable.hm_vir_tab_indicator_bg);
        return indicator;
    }


    /**
     * 创建 ViewPager
     *
     * @return ViewPager
     */
    private ViewPager createViewPager() {
        // Page order is main keyboard, number pad, mouse, system keys; this must match getTabAt
        // and the tab click handlers, which use indexes 0 to 3.
        ViewPager viewPager = new ViewPager(mContext);
        // 准备数据源
        List<View> dataList = new ArrayList<>();
        // 主键盘
        dataList.add(createKeyboardLayout(0)); // 主键盘
        // 数字键盘
        dataList.add(createKeyboardLayout(1)); // 数字键盘
        // 鼠标和摇杆（根据 KeyEditType 动态调整，从 index 2 开始）
        dataList.add(createMouseLayout());
        // 系统按键
        dataList.add(createKeyboardLayout(2)); // 系统按键

        // Each page's view is built once here and reused by the adapter for the dialog's life.
        InputPageAdapter viewAdapter = new InputPageAdapter(dataList);
        viewPager.setAdapter(viewAdapter);
        // A limit of 3 keeps all four pages attached, so destroyItem is not triggered by normal
        // swiping and each page keeps its state.
        viewPager.setOffscreenPageLimit(3);
        // Zero height with weight 1 lets the pager fill the space under the tabs in the vertical
        // inputArea.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0
        );
        params.weight = 1f;
        params.topMargin = dp2px(16);
        viewPager.setLayoutParams(params);

        return viewPager;
    }

    /**
     * 创建键盘布局（使用 HmVirKeyboardEditLayout）
     *
     * @param type 键盘类型 (0-2)
     * @return View (FrameLayout 容器)
     */
    private View createKeyboardLayout(int type) {
        // 创建 FrameLayout 容器
        FrameLayout frameLayout = new FrameLayout(mContext);

        // 创建自定义键盘布局
        HmVirKeyboardEditLayout keyboardLayout = new HmVirKeyboardEditLayout(mContext);
        // The type passed is the layout's own keyboard index (0, 1, 2), not the page index: the
        // system keys page uses 2 but sits at page 3.
        keyboardLayout.initChild(type, keyboardSelectListener);
        frameLayout.addView(keyboardLayout);

        return frameLayout;
    }

    /**
     * 键盘选择回调监听器
     */
    private final HmVirKeyboardEditLayout.SelectListener keyboardSelectListener =
            new HmVirKeyboardEditLayout.SelectListener() {
                // Initialised as a field, so it exists before the constructor body calls
                // initInputArea and hands it to each keyboard page and mouse module.
                @Override
                public void onSelect(HmKeyItemData itemData) {
                    if (itemData.getImageResId() != 0) {
                        LogUtils.d(TAG, "键位选中(图片): " + itemData.getKey() + ", keyType=" + itemData.getKeyType());
                    } else {
                        LogUtils.d(TAG, "键位选中(文字): " + itemData.getKey() + ", keyType=" + itemData.getKeyType());
                    }
                    // Every keyboard and mouse selection goes through inputData, which sends it to
                    // whichever editing view this dialog created.
                    inputData(itemData, false);
                }
            };

    /**
     * 创建鼠标布局（根据 KeyEditType 动态调整模块数量）
     *
     * @return View
     */
    private View createMouseLayout() {
        // 创建 FrameLayout 容器
        FrameLayout frameLayout = new FrameLayout(mContext);

        // 创建水平布局容器，用于居中显示
        LinearLayout horizontalLayout = new LinearLayout(mContext);
        // A centred horizontal row keeps the mouse modules grouped in the middle of the page at
        // any width.
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.setGravity(android.view.Gravity.CENTER);

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        containerParams.gravity = android.view.Gravity.CENTER;
        horizontalLayout.setLayoutParams(containerParams);

        // 定义所有模块信息
        String[] texts = {"左键", "中键", "右键", "上滑轮", "下滑轮", null}; // null 表示 WASD 模块

        int[] imageResIds = {
                R.mipmap.hm_vir_edit_mouse_left,
                R.mipmap.hm_vir_edit_mouse_mid,
                R.mipmap.hm_vir_edit_mouse_right,
                R.mipmap.hm_vir_edit_mouse_wheel_up,
                R.mipmap.hm_vir_edit_mouse_wheel_down,
                R.mipmap.hm_vir_edit_wasd
        };

        // 定义模块类型和对应的 code
        int[] codes = {0x200, 0x201, 0x202, 0x203, 0x203, 0};

        // 根据类型决定显示的模块数量
        int displayCount = texts.length; // 默认显示所有模块

        // The arrays hold six modules with WASD last, so cutting the count to 5 drops just WASD
        // for combinations and drawers.
        if (mOperatingType == KeyEditType.COMBO_KEY || mOperatingType == KeyEditType.DRAWER) {
            // 键盘组合键和抽屉模块：显示前5个模块（不显示 WASD）
            displayCount = 5;
        }

        // 创建模块布局
        for (int i = 0; i < displayCount; i++) {
            // The three arrays are read by the same index, so they must stay the same length and
            // order.
            View moduleView = createMouseModuleView(texts[i], imageResIds[i], codes[i], i);
            horizontalLayout.addView(moduleView);
        }

        frameLayout.addView(horizontalLayout);
        return frameLayout;
    }

    /**
     * 创建鼠标模块视图
     *
     * @param text       模块文字
     * @param imageResId 图片ID
     * @param code       按键 code
     * @param index      模块索引
     * @return View
     */
    private View createMouseModuleView(String text, int imageResId, int code, int index) {
        // 创建竖直 LinearLayout 容器
        LinearLayout moduleLayout = new LinearLayout(mContext);
        moduleLayout.setOrientation(LinearLayout.VERTICAL);
        moduleLayout.setGravity(android.view.Gravity.CENTER);
        // Fixed 80dp square tiles with 8dp gaps: at density 2 a tile is 160px and each gap after
        // the first is 16px.
        LinearLayout.LayoutParams moduleParams = new LinearLayout.LayoutParams(
                dp2px(80),  // 宽度 80dp
                dp2px(80)   // 高度 80dp
        );
        // 添加左边距（除了第一个模块）
        if (index > 0) {
            moduleParams.leftMargin = dp2px(8);
        }
        moduleLayout.setLayoutParams(moduleParams);
        moduleLayout.setBackgroundResource(R.drawable.hm_vir_keyboard_edit_view_bg);
        moduleLayout.setClickable(true);

        // 创建 ImageView（上半部分）
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(imageResId);

        // 检查是否有文本
        LinearLayout.LayoutParams imgParams;
        // A module without text (the WASD entry) gets a 70dp icon filling most of the tile;
        // labelled modules use 40dp so the text fits below.
        if (text != null && !text.isEmpty()) {
            // 有文本时：小图标
            imgParams = new LinearLayout.LayoutParams(dp2px(40), dp2px(40));
        } else {
            // 无文本时：大图标
            imgParams = new LinearLayout.LayoutParams(dp2px(70), dp2px(70));
        }
        imageView.setLayoutParams(imgParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        moduleLayout.addView(imageView);

        // 如果有文本，创建 TextView（下半部分）
        if (text != null && !text.isEmpty()) {
            TextView textView = new TextView(mContext);
            textView.setText(text);
            textView.setTextColor(0xFFFFFFFF); // 白色文字
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12); // 12sp 字体大小
            textView.setGravity(android.view.Gravity.CENTER);

            // 添加到 LinearLayout
            moduleLayout.addView(textView);
        }

        // 创建对应的 HmKeyItemData
        String key = "";
        int keyType = 1;

        // The key type and key string come from the position in the module list, so reordering the
        // arrays in createMouseLayout would mislabel modules; the two wheel directions share code
        // 0x203 and differ only by "WU" and "WD".
        switch (index) {
            case 0: // 左键
                keyType = 8;
                key = "ML";
                break;
            case 1: // 中键
                keyType = 10;
                key = "MM";
                break;
            case 2: // 右键
                keyType = 9;
                key = "MR";
                break;
            case 3: // 上滑轮
                keyType = 11;
                key = "WU";
                break;
            case 4: // 下滑轮
                keyType = 12;
                key = "WD";
                break;
            case 5: // WASD
                keyType = 6;
                key = "WASD";
                break;
        }

        // 创建 HmKeyItemData 对象
        HmKeyItemData keyItemData = new HmKeyItemData(key, code, keyType, imageResId);

        // 设置点击事件，点击时调用 onSelect 方法
        final HmKeyItemData finalKeyItemData = keyItemData;
        // One data object is made per module and reused on every tap.
        moduleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardSelectListener != null) {
                    keyboardSelectListener.onSelect(finalKeyItemData);
                }
            }
        });

        return moduleLayout;
    }

    /**
     * 输入数据的统一方法
     * 根据当前操作类型，将数据输入到组合键、抽屉键位列表或单键视图中
     *
     * @param itemData 要输入的键盘按键数据
     * @param select   传给抽屉键位列表的 isReversed 参数
     */
    private void inputData(HmKeyItemData itemData, boolean select) {
        // Only one editing view exists, so only one branch runs; with none, the selection is
        // dropped without a log.
        if (comboKeyView != null) {
            // 输入到组合键视图
            boolean success = comboKeyView.inputKeyData(itemData);
            if (success) {
                LogUtils.d(TAG, "✓ 输入成功: " + itemData.getKey());
            } else {
                LogUtils.d(TAG, "✗ 输入失败: " + itemData.getKey() + " (所有键位已填满，请先删除)");
            }
        } else if (drawerKeyListView != null) {
            // 输入到抽屉键位列表
            boolean success = drawerKeyListView.inputKeyData(itemData, select);
            // isAddItemSelected is read after the input and decides only which log line is
            // written.
            if (success) {
                if (drawerKeyListView.isAddItemSelected()) {
                    LogUtils.d(TAG, "✓ 新增抽屉键位: " + itemData.getKey());
                } else {
                    LogUtils.d(TAG, "✓ 替换选中项: " + itemData.getKey());
                }
            } else {
                LogUtils.d(TAG, "✗ 输入失败");
            }
        } else if (keyItemView != null) {
            // 输入到单个按键视图
            keyItemView.setKeyData(itemData);
            LogUtils.d(TAG, "设置单键数据: " + itemData.getKey());
        }
    }

    /**
     * 根据位置获取Tab
     */
    private TextView getTabAt(int position) {
        // Any index outside 0 to 3 returns null, which the scroll listener uses to detect the last
        // tab.
        switch (position) {
            case 0:
                return tvTabKeyboard;
            case 1:
                return tvTabNumber;
            case 2:
                return tvTabMouse;
            case 3:
                return tvTabSystem;
            default:
                return null;
        }
    }

    /**
     * 更新 Tab 文字颜色
     * 选中的 Tab 为白色，未选中的为灰色
     */
    private void updateTabTextColor(int selectedIndex) {
        // Keeps currentTabIndex in step with the highlighted tab; all four tab views must exist
        // before this is called.
        currentTabIndex = selectedIndex;

        int selectedColor = Color.parseColor("#FFFFFF");    // 选中时白色
        int unselectedColor = Color.parseColor("#999EA1"); // 未选中时灰色

        tvTabKeyboard.setTextColor(selectedIndex == 0 ? selectedColor : unselectedColor);
        tvTabNumber.setTextColor(selectedIndex == 1 ? selectedColor : unselectedColor);
        tvTabMouse.setTextColor(selectedIndex == 2 ? selectedColor : unselectedColor);
        tvTabSystem.setTextColor(selectedIndex == 3 ? selectedColor : unselectedColor);
    }

    /**
     * 设置 TabLayout 和 ViewPager 联动
     */
    private void setupTabViewPagerLink() {
        // 初始化指示器位置
        tvTabKeyboard.post(new Runnable() {
            @Override
            public void run() {
                // Posted to run after layout, when getHeight and getWidth return real sizes
                // instead of 0.
                int tabHeight = llTabs.getHeight();
                // 设置指示器顶部位置（Tab内容底部5dp处，Tab底部padding为0）
                indicatorParams.topMargin = tabHeight + dp2px(5);

                // 计算指示器水平位置（居中对齐到TextView）
                // TextView的左边缘 + (TextView宽度 - 指示器宽度) / 2
                int tabWidth = tvTabKeyboard.getWidth();
                int indicatorWidth = dp2px(20); // 指示器固定宽度
                int tabLeft = llTabs.getLeft() + tvTabKeyboard.getLeft();
                // Centres the 20dp indicator under the first tab: with the row at 0, tab left
                // 32px, tab width 112px and indicator 40px, the margin is 32 + (112 - 40) / 2 =
                // 68px.
                indicatorParams.leftMargin = tabLeft + (tabWidth - indicatorWidth) / 2;

                viewIndicator.setLayoutParams(indicatorParams);
                LogUtils.d(TAG, "指示器位置: tabHeight=" + tabHeight + ", topMargin=" + indicatorParams.topMargin + ", tabLeft=" + tabLeft + ", leftMargin=" + indicatorParams.leftMargin);
            }
        });

        // ViewPager 滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 处理指示器滑动动画
                TextView currentTab = getTabAt(position);
                // On the last page position + 1 is 4, so nextTab is null and the else branch pins
                // the indicator to the last tab.
                TextView nextTab = getTabAt(position + 1);
                int tabLeft = llTabs.getLeft();
                int indicatorWidth = dp2px(20);

                // Moves the centre linearly between neighbouring tabs: centres 88px and 264px with
                // offset 0.5 give 176px, so the left margin is 176 - 20 = 156px for a 40px
                // indicator.
                if (currentTab != null && nextTab != null) {
                    // 计算当前和下一个Tab的中心位置
                    int currentCenter = tabLeft + currentTab.getLeft() + currentTab.getWidth() / 2;
                    int nextCenter = tabLeft + nextTab.getLeft() + nextTab.getWidth() / 2;

                    // 根据滑动偏移量计算指示器中心位置
                    int indicatorCenter = (int) (currentCenter + (nextCenter - currentCenter) * positionOffset);
                    indicatorParams.leftMargin = indicatorCenter - indicatorWidth / 2;
                } else if (currentTab != null) {
                    // 如果是最后一个Tab，指示器停留在当前Tab中心
                    int currentCenter = tabLeft + currentTab.getLeft() + currentTab.getWidth() / 2;
                    indicatorParams.leftMargin = currentCenter - indicatorWidth / 2;
                }
                viewIndicator.setLayoutParams(indicatorParams);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.d(TAG, "ViewPager 页面选中: " + position);
                // Swiping changes only the colours here; the indicator position is already handled
                // by onPageScrolled.
                updateTabTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tab 点击事件
        tvTabKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab taps set the page and colour directly, so the highlight changes at once;
                // onPageSelected may set the same colour again, which changes nothing.
                viewPager.setCurrentItem(0);
                updateTabTextColor(0);
            }
        });

        tvTabNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                updateTabTextColor(1);
            }
        });

        tvTabMouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
                updateTabTextColor(2);
            }
        });

        tvTabSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(3);
                updateTabTextColor(3);
            }
        });
    }

    /**
     * 输入页面适配器
     */
    private class InputPageAdapter extends PagerAdapter {
        /**
         * Holds the prebuilt page views; the same instances are added and removed, never
         * recreated.
         */
        private List<View> data;

        public InputPageAdapter(List<View> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            container.addView(data.get(position));
            return data.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the stored view for that position; it can be added again later because the
            // list keeps it.
            container.removeView(data.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 获取所有按键数据
     * 根据操作类型返回对应的数据
     *
     * @return 所有键盘按键数据的列表
     */
    public List<HmKeyItemData> getAllKeyData() {
        // Dispatches to the one active editing view, in the same order as inputData and
        // handleClearAction.
        if (comboKeyView != null) {
            return comboKeyView.getAllKeyData();
        } else if (drawerKeyListView != null) {
            return drawerKeyListView.getAllKeyData();
        } else if (keyItemView != null) {
            // A single key gives a list of zero or one item, so the save handler's empty check
            // also covers a cleared single key.
            List<HmKeyItemData> list = new ArrayList<>();
            com.privilin.hmcp.virtual.bean.HmKeyItemData data = keyItemView.getKeyData();
            if (data != null) {
                list.add(data);
            }
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * 创建虚拟视图对象
     *
     * @param allKeysData 按键数据列表
     * @param keyType     按键类型
     * @return 虚拟视图对象
     */
    public HmVirtualViewBean createVirtualViewBean(List<HmKeyItemData> allKeysData, int keyType) {
        // Every new bean starts at scale 1 and centred on the screen: drawers measure 67 x 150 at
        // x 0.4, WASD (type 6) 320 x 320, and other keys 108 x 108, with y 0.5 for all.
        HmVirtualViewBean data = new HmVirtualViewBean();
        data.setKeyType(keyType);
        data.setScale(1.0f);
        HmVirtualViewBean.PositionDTO position = new HmVirtualViewBean.PositionDTO();
        if (keyType == 6) {
            position.setW(320);
            position.setH(320);
        } else if (keyType == 13) {
            position.setW(67);
            position.setH(150);
        } else {
            position.setW(108);
            position.setH(108);
        }
        if (keyType == 13) {
            position.setX(0.4000000059604645);
        } else {
            position.setX(0.5);
        }
        position.setY(0.5);
        data.setPosition(position);
        if (keyType == 13) {
            // The existing drawer list is read from the local config first, and only when that is
            // null from the layout bean's config; with neither, it stays an empty list.
            HmVirtualLayoutBean.ConfigDTO configDTO = HmVirtualDeviceManager.get().getLocalConfig();
            HmVirtualLayoutBean layoutBean = HmVirtualDeviceManager.get().getLayoutBean();
            List<HmVirtualViewBean> drawerList = new ArrayList<>();
            if (configDTO != null) {
                drawerList = configDTO.getDrawerList();
            } else {
                if (layoutBean != null) {
                    HmVirtualLayoutBean.ConfigDTO layoutBeanConfig = layoutBean.getConfig();
                    if (layoutBeanConfig != null) {
                        drawerList = layoutBeanConfig.getDrawerList();
                    }
                }
            }
            // Known ids are registered before asking for a new one, so getNewDrawerId can avoid
            // ids already used by existing drawers.
            DrawerIdManager.addDrawerIdsFromList(drawerList);
            long drawerId = DrawerIdManager.getNewDrawerId();
            DrawerIdManager.addDrawerId(drawerId);
            HmVirtualViewBean dataDrawer = new HmVirtualViewBean();
            dataDrawer.setKeyType(13);
            dataDrawer.setPosition(position);
            LogUtils.d(TAG, "setDrawerId " + drawerId);
            dataDrawer.setDrawerId(drawerId);
            // A null list from the config is replaced here so the new entry can be added without
            // failing.
            if (drawerList == null) {
                drawerList = new ArrayList<>();
            }
            // A marker entry for the new drawer id is added to the list obtained above, with the
            // same position as the new bean.
            drawerList.add(dataDrawer);
            List<HmVirtualViewBean> viewBeanList = new ArrayList<>();
            // Each item becomes a one-key child sharing the drawer id and the bean's position
            // object; only text keys (no image) get their key as a name.
            for (HmKeyItemData allKeysDatum : allKeysData) {
                HmVirtualViewBean drawerData = new HmVirtualViewBean();
                List<HmVirtualViewBean.KeysDTO> keysDTOS = new ArrayList<>();
                HmVirtualViewBean.KeysDTO keysDTO = new HmVirtualViewBean.KeysDTO();
                keysDTO.setCode(allKeysDatum.getCode());
                keysDTO.setKey(allKeysDatum.getKey());
                keysDTOS.add(keysDTO);
                drawerData.setKeys(keysDTOS);
                drawerData.setScale(1.0f);
                drawerData.setPosition(position);
                drawerData.setDrawerId(drawerId);
                drawerData.setKeyType(allKeysDatum.getKeyType());
                if (allKeysDatum.getImageResId() == 0) {
                    drawerData.setName(allKeysDatum.getKey());
                }
                // Inserting at index 0 stores children in reverse of the view's order: items A, B,
                // C become C, B, A, which processDrawerData's backward loop turns back into A, B,
                // C when loaded.
                viewBeanList.add(0, drawerData);
            }
            // The outer bean and its children carry the same new id, linking them as one drawer.
            data.setDrawerId(drawerId);
            data.setDrawerList(viewBeanList);
        } else {
            // Non-drawer beans just list every key's code and text in view order, one KeysDTO per
            // item.
            List<HmVirtualViewBean.KeysDTO> keysDTOS = new ArrayList<>();
            for (HmKeyItemData allKeysDatum : allKeysData) {
                HmVirtualViewBean.KeysDTO keysDTO = new HmVirtualViewBean.KeysDTO();
                keysDTO.setCode(allKeysDatum.getCode());
                keysDTO.setKey(allKeysDatum.getKey());
                keysDTOS.add(keysDTO);
            }

            data.setKeys(keysDTOS);

        }
        return data;
    }

    private void setKeysForData(HmVirtualViewBean data, List<HmKeyItemData> allKeysData) {
        // Null or empty input leaves the bean's keys untouched and only logs an error.
        if (data == null || allKeysData == null || allKeysData.size() == 0) {
            LogUtils.e(TAG, "setKeysForData failed");
            return;
        }

        List<HmVirtualViewBean.KeysDTO> keysDTOS = new ArrayList<>();
        for (HmKeyItemData allKeysDatum : allKeysData) {
            HmVirtualViewBean.KeysDTO keysDTO = new HmVirtualViewBean.KeysDTO();
            keysDTO.setCode(allKeysDatum.getCode());
            keysDTO.setKey(allKeysDatum.getKey());
            keysDTOS.add(keysDTO);
        }
        data.setKeys(keysDTOS);
    }

    /**
     * Builds one drawer child with a fixed 200 x 200 size at x 0.4, y 0.5; it sets no drawer id,
     * so each caller assigns one after creating it.
     */
    private HmVirtualViewBean createDrawerBean(HmKeyItemData allKeysDatum) {
        int keyType = allKeysDatum.getKeyType();

        HmVirtualViewBean data = new HmVirtualViewBean();
        data.setKeyType(keyType);
        data.setScale(1.0f);
        HmVirtualViewBean.PositionDTO position = new HmVirtualViewBean.PositionDTO();
        position.setW(200);
        position.setH(200);
        position.setX(0.4000000059604645);
        position.setY(0.5);
        data.setPosition(position);
        List<HmVirtualViewBean.KeysDTO> keysDTOS = new ArrayList<>();
        HmVirtualViewBean.KeysDTO keysDTO = new HmVirtualViewBean.KeysDTO(allKeysDatum.getKey(), allKeysDatum.getCode());
        keysDTOS.add(keysDTO);
        data.setKeys(keysDTOS);
        // Only text keys get a name; image keys have an image resource id other than 0 and keep
        // the default name.
        if (allKeysDatum.getImageResId() == 0) {
            data.setName(allKeysDatum.getKey());
        }
        return data;
    }

    /**
     * 回调监听器
     */
    public interface OnDialogActionListener {
        /**
         * Sent before the dialog closes on the back control; nothing is saved.
         */
        void onBack();

        /**
         * newBean is the built or rebuilt control; isEdit is true only when the dialog was created
         * with existing data, in which case drawers return the same bean instance that was passed
         * in.
         */
        void onSave(HmVirtualViewBean newBean, boolean isEdit);

        /**
         * Sent after the active editing view is emptied; the dialog stays open.
         */
        void onClear();

        /**
         * Sent only after the user confirms in the delete prompt, just before this dialog is
         * dismissed.
         */
        void onDelete();
    }
}
