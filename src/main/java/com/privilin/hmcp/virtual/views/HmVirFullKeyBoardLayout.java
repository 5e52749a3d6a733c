/*
 * Builds an on-screen full keyboard that switches between a letter layout and a symbol layout,
 * creating one key view per bean from two lists loaded once at construction. setChildParams writes
 * the key size and spacing into static fields of HmVirFullKeyboardChild and then rebuilds the
 * current layout. Each rebuild removes every child, adds new keys wired to the internal
 * clickListener, and posts a runnable that shows the layout, reports a real mode change, and on TV
 * moves focus. The internal listener handles mode-switch and caps keys before forwarding clicks to
 * the outer listener. The static IS_UPPER is shared by all instances and read by keys only when
 * they set their text.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirFullKeyBoardInfoBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.List;

public class HmVirFullKeyBoardLayout extends FrameLayout {
    /**
     * Shared by every instance; keys read it while setting their text, so a change shows only
     * after the word layout is rebuilt.
     */
    public static boolean IS_UPPER = false;
    private FullKBClickListener outClickListener;
    /**
     * Starts as word mode, but no keys exist until setChildParams or updateLayout runs.
     */
    private boolean isWordStatus = true;
    private List<HmVirFullKeyBoardInfoBean> listSymbol;
    private List<HmVirFullKeyBoardInfoBean> listWord;
    private KeyboardLayoutChangeListener layoutChangeListener;

    /**
     * Row and column of the key focused before a caps toggle; -1 means nothing is saved, and both
     * reset to -1 after each restore attempt.
     */
    private int tempFocusRow = -1;
    private int tempFocusColumn = -1;

    public HmVirFullKeyBoardLayout(Context context) {
        super(context);
        init();
    }

    public HmVirFullKeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HmVirFullKeyBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The same bean objects are reused by every later rebuild.
     */
    private void init() {
        listSymbol = HmVirtualDeviceUtils.getFullKBSymbolList();
        listWord = HmVirtualDeviceUtils.getFullKBWordList();

    }


    /**
     * Must run before any keys are built, because each key computes its size and margins from
     * these statics during its init; being static, they apply to every keyboard instance.
     */
    public void setChildParams(int w, int h, int intervalWH) {
        HmVirFullKeyboardChild.defWidth = w;
        HmVirFullKeyboardChild.defHeight = h;
        HmVirFullKeyboardChild.defInterval = intervalWH;

        if (isWordStatus) {
            renderWordChild(false);
        } else {
            renderSymbolChild();
        }
    }


    /**
     * Existing keys keep the LayoutParams they computed in init, so the new sizes reach only keys
     * created by a later rebuild.
     */
    public void updateChildParamsOnly(int w, int h, int intervalWH) {
        HmVirFullKeyboardChild.defWidth = w;
        HmVirFullKeyboardChild.defHeight = h;
        HmVirFullKeyboardChild.defInterval = intervalWH;
        requestLayout(); // 仅触发重新布局，不重新创建子View
    }

    public void setListener(FullKBClickListener clickListener) {
        outClickListener = clickListener;
    }

    public void setLayoutChangeListener(KeyboardLayoutChangeListener listener) {
        layoutChangeListener = listener;
    }

    public boolean isWordStatus() {
        return isWordStatus;
    }

    /**
     * wasWordStatus is captured before the overwrite so the posted runnable can tell whether the
     * mode changed: a caps toggle in word mode does not notify, but a switch from symbols does.
     */
    private void renderWordChild(boolean isUpperToggle) {
        boolean wasWordStatus = isWordStatus;
        isWordStatus = true;
        removeAllViews();

        // A caps toggle keeps the keyboard visible during the rebuild; a mode change hides it
        // until the posted runnable runs.
        if (!isUpperToggle) {
            setVisibility(View.INVISIBLE);
        }

        for (HmVirFullKeyBoardInfoBean infoBean : listWord) {
            HmVirFullKeyboardChild hmVirFullKeyboardChild = new HmVirFullKeyboardChild(getContext());
            hmVirFullKeyboardChild.init(infoBean, clickListener, false);
            addView(hmVirFullKeyboardChild);
        }

        // Runs after the new keys are attached, so showing them and requesting focus act on the
        // new children.
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.VISIBLE);

                if (layoutChangeListener != null && !wasWordStatus) {
                    if (layoutChangeListener != null) {
                        layoutChangeListener.onLayoutChanged(true);
                    }
                }
                // On TV, focus returns to the key at the same row and column, or to Esc when that
                // fails.
                if (Utils.isTV()){
                    restoreFocusAfterCaseSwitch();
                }
            }
        });
    }

    /**
     * Always hides during the rebuild, and passes true so symbol keys in column 8 or beyond get
     * the extra gap.
     */
    private void renderSymbolChild() {
        boolean wasWordStatus = isWordStatus;
        isWordStatus = false;
        removeAllViews();

        setVisibility(View.INVISIBLE);

        for (HmVirFullKeyBoardInfoBean infoBean : listSymbol) {
            HmVirFullKeyboardChild hmVirFullKeyboardChild = new HmVirFullKeyboardChild(getContext());
            hmVirFullKeyboardChild.init(infoBean, clickListener, true);
            addView(hmVirFullKeyboardChild);
        }

        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.VISIBLE);

                // Notifies only when the previous layout was the word layout.
                if (layoutChangeListener != null && wasWordStatus) {
                    if (layoutChangeListener != null) {
                        layoutChangeListener.onLayoutChanged(false);
                    }
                }
                if (Utils.isTV()){
                    requestFocusToLeftParenKey();
                }
            }
        });
    }

    /**
     * Clicks with a null or empty key list are dropped. A single key with code -123 switches mode
     * and is not forwarded, unless its name is FOLD_UP. Code 20 flips case and is then forwarded.
     * All other clicks, including multi-key ones, go straight to the outer listener.
     */
    private FullKBClickListener clickListener = new FullKBClickListener() {
        @Override
        public void onClick(View v, HmVirFullKeyBoardInfoBean info) {
            if (info.getKeys() == null || info.getKeys().size() == 0) {
                return;
            }
            if (info.getKeys().size() == 1) {
                HmVirtualViewBean.KeysDTO keysDTO = info.getKeys().get(0);
                switch (keysDTO.getCode()) {
                    case -123:
                        String name = info.getName();
                        if ("FOLD_UP".equals(name)) {
                            break;
                        }
                        String key = keysDTO.getKey();
                        // A key text such as "NUM" lowercases to "num" and opens the symbol
                        // layout; any other key text opens the word layout.
                        if (key.contains("数") || key.toLowerCase().contains("num")) {
                            renderSymbolChild();
                        } else {
                            renderWordChild(false);
                        }
                        return;
                    case 20:

                        // The focus position must be saved before the rebuild, because
                        // removeAllViews discards the focused key.
                        saveFocusPositionForCaseSwitch();
                        IS_UPPER = !IS_UPPER;
                        renderWordChild(true);
                        break;
                }
            }
            if (outClickListener != null) {
                outClickListener.onClick(v, info);
            }

        }
    };


    public interface KeyboardLayoutChangeListener {

        /**
         * The argument is the new mode: true for the word layout, false for the symbol layout.
         */
        void onLayoutChanged(boolean isWordStatus);
    }


    public interface FullKBClickListener {
        void onClick(View v, HmVirFullKeyBoardInfoBean info);
    }

    /**
     * Rebuilds the current mode as a non-caps rebuild, so the keyboard is hidden until the posted
     * runnable runs.
     */
    public void updateLayout() {
        if (isWordStatus) {
            renderWordChild(false);
        } else {
            renderSymbolChild();
        }
    }

    /**
     * Works only in word mode; focuses the key at row 1, column 1 named "Esc" and does nothing if
     * no such key exists.
     */
    public void requestFocusToNumberOneKey() {
        if (isWordStatus && getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView instanceof HmVirFullKeyboardChild) {
                    HmVirFullKeyboardChild keyChild = (HmVirFullKeyboardChild) childView;

                    if (keyChild.infoBean != null &&
                            keyChild.infoBean.getRow() == 1 &&
                            keyChild.infoBean.getColumn() == 1 &&
                            "Esc".equals(keyChild.infoBean.getName())) {
                        // Focus-in-touch-mode is enabled so the request succeeds in touch mode; on
                        // TV the key's requestFocus override turns it off again.
                        keyChild.setFocusableInTouchMode(true);
                        keyChild.requestFocus();
                        LogUtils.d("HmVirFullKeyBoardLayout", "Focus requested to Esc key");
                        return;
                    }
                }
            }

        }
    }

    /**
     * Mirror of the Esc search for the symbol layout: focuses the "(" key at row 1, column 1 and
     * does nothing otherwise.
     */
    public void requestFocusToLeftParenKey() {
        if (!isWordStatus && getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView instanceof HmVirFullKeyboardChild) {
                    HmVirFullKeyboardChild keyChild = (HmVirFullKeyboardChild) childView;

                    if (keyChild.infoBean != null &&
                            keyChild.infoBean.getRow() == 1 &&
                            keyChild.infoBean.getColumn() == 1 &&
                            "(".equals(keyChild.infoBean.getName())) {
                        keyChild.setFocusableInTouchMode(true);
                        keyChild.requestFocus();
                        LogUtils.d("HmVirFullKeyBoardLayout", "Focus requested to left parenthesis key");
                        return;
                    }
                }
            }

        }
    }

    private void saveFocusPositionForCaseSwitch() {
        // 只在TV模式下启用
        if (!Utils.isTV()) {
            return;
        }

        // 查找当前有焦点的键
        View focusedView = findFocus();
        // If focus is not on a key, nothing is saved and the fields stay -1, so restoring later
        // falls back to Esc.
        if (focusedView instanceof HmVirFullKeyboardChild) {
            HmVirFullKeyboardChild focusedKey = (HmVirFullKeyboardChild) focusedView;
            if (focusedKey.infoBean != null) {
                tempFocusRow = focusedKey.infoBean.getRow();
                tempFocusColumn = focusedKey.infoBean.getColumn();
                LogUtils.d("HmVirFullKeyBoardLayout",
                        "Saved focus position for case switch: row=" + tempFocusRow +
                        ", column=" + tempFocusColumn);
            }
        }
    }

    /**
     * For example, a saved row 2, column 4 focuses the new key with those coordinates. If no key
     * matches, both fields still reset to -1 and focus goes to Esc.
     */
    private void restoreFocusAfterCaseSwitch() {
        // 如果有临时保存的焦点位置，恢复到相同位置
        if (tempFocusRow != -1 && tempFocusColumn != -1) {
            boolean focusRestored = false;

            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView instanceof HmVirFullKeyboardChild) {
                    HmVirFullKeyboardChild keyChild = (HmVirFullKeyboardChild) childView;

                    if (keyChild.infoBean != null &&
                            keyChild.infoBean.getRow() == tempFocusRow &&
                            keyChild.infoBean.getColumn() == tempFocusColumn) {
                        keyChild.setFocusableInTouchMode(true);
                        keyChild.requestFocus();
                        LogUtils.d("HmVirFullKeyBoardLayout",
                                "Focus restored to same position: row=" + tempFocusRow +
                                        ", column=" + tempFocusColumn +
                                        ", key=" + keyChild.infoBean.getName());
                        focusRestored = true;
                        break;
                    }
                }
            }

            // 清除临时位置记录
            tempFocusRow = -1;
            tempFocusColumn = -1;

            if (focusRestored) {
                return; // 成功恢复到相同位置
            }
        }

        // 如果没有临时位置记录或恢复失败，使用默认的Esc键
        requestFocusToNumberOneKey();
    }

}
