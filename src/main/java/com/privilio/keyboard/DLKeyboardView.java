/*
 * Builds an on-screen text keyboard that turns taps on `Keyboard` keys into key-down and key-up
 * codes for a `DLKeyboardViewListener`. Key views call back into `onKeyDown`/`onKeyUp`, which look
 * the codes up in `KeyMapping` and pass each mapped code on through `sendKeyCode`. Layout-switch,
 * shift, Ctrl and Alt keys go through `onClick` instead; it swaps which of five layouts is visible
 * and toggles latched modifier state. Those latched flags are shared with `onKeyDown`, which
 * clears them around the next mapped key. The class also drives a key preview bubble, an alpha
 * slider, a custom button and TV-mode focus.
 */
package com.privilio.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privilio.keyboard.textkeyboard.DLKeyboardListener;
import com.privilio.keyboard.textkeyboard.DLKeyboardUtil;
import com.privilio.keyboard.textkeyboard.DLKeyboardViewListener;
import com.privilio.keyboard.textkeyboard.KeyMapping;
import com.media.atkit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 文本输入键盘
 */
public class DLKeyboardView extends FrameLayout implements DLKeyboardListener, View.OnClickListener {
    /**
     * Sentinel sent as a key-down code when the blank area is tapped, so the listener can treat it
     * as a hide request rather than a real key.
     */
    public static final int HIDE_KEYBOARD_CODE = -11111;
    private static final String TAG = "DLKeyboardView";
    /**
     * The five layout codes are compared only with `currentInputType` and never sent to the
     * listener.
     */
    private static final int KEYBOARD_BASE_CODE = 1001; //基本键盘
    private static final int KEYBOARD_SYMBOL_CODE = 1002; //符号键盘
    private static final int KEYBOARD_WIN_CODE = 1003; //win键盘
    private static final int KEYBOARD_SYMBOL2_CODE = 1004;
    private static final int KEYBOARD_WIN2_CODE = 1005;
    private TextView mPreview;
    private SeekBar mAlphaSeekBar;
    private KeyMapping mKeyMapping;
    private int currentInputType;
    private View keyboardSymbol;
    private View keyboardBase;
    private View keyboardWin;
    private View keyboardWin2;
    private View keyboardSymbol2;
    /**
     * Latched modifier states: each flips on one tap and flips back on the next tap or after the
     * next mapped key in `onKeyDown`.
     */
    private boolean leftCtrlDown = false;
    private boolean rightCtrlDown = false;
    private boolean leftAltDown = false;
    private boolean rightAltDown = false;
    /**
     * True while letter keys show upper case; `switchKeyboardTextCase` relies on it to pick the
     * direction of its shift by 32.
     */
    private boolean switchCN_EN = false;

    private Keyboard keyboard_shift;
    private View mViewHideKeyboard;
    private DLKeyboardViewListener mDLKeyboardViewListener;
    /**
     * Holds the listener while the view is detached so it can be restored when the view is
     * attached again.
     */
    private DLKeyboardViewListener mDetachedListener;


    private Keyboard keyboard_ctrl_l;
    private Keyboard keyboard_ctrl_r;
    private Keyboard keyboard_alt_l;
    private Keyboard keyboard_alt_r;
    /**
     * Only the letter keys whose code was lower-case ASCII when `initKeyboard` ran;
     * `switchKeyboardTextCase` rewrites their codes in place.
     */
    private List<Keyboard> mKeyboardList;
    private boolean autoClickBlankHide = true;
    /**
     * Lowest alpha the slider can report; slider progress is added on top of it.
     */
    private float mAlphaLimit = 0.2f;
    private TextView mCustomButton;

    public DLKeyboardView(Context context) {
        this(context, null);
    }

    public DLKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DLKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating first is required, since every `findViewById` below looks up views from this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.at_dl_view_text_keyboard, this, true);
        DLKeyboardUtil.getDefault().init(context);
        mKeyMapping = new KeyMapping();
        mPreview = findViewById(R.id.at_tv_preview);
        mViewHideKeyboard = findViewById(R.id.view_hide_keyboard);
        // The preview bubble starts invisible and is shown only while a key is held.
        isShowOrHideView(mPreview, false);

        // 初始化自定义按钮和透明度滑动条
        initToolbar();

        // `initKeyboard` must run after `mViewHideKeyboard` is found, because it ends by calling
        // `setAutoClickBlankHide`, which sets a listener on that view.
        initKeyboard();
        initSpecialKey();
        initBaseKeyboard();
        // The layout views must be found by `initBaseKeyboard` before this call, or their
        // visibility could not be set.
        setInputType(KEYBOARD_BASE_CODE);
    }

    /**
     * 初始化基本键盘
     */
    private void initBaseKeyboard() {
        keyboardBase = findViewById(R.id.at_ll_keyboard_base);
        keyboardSymbol = findViewById(R.id.at_ll_keyboard_symbol);
        keyboardSymbol2 = findViewById(R.id.at_ll_keyboard_symbol_2);
        keyboardWin = findViewById(R.id.at_ll_keyboard_win);
        keyboardWin2 = findViewById(R.id.at_ll_keyboard_win_2);
    }

    /**
     * 初始化自定义按钮和透明度滑动条
     */
    private void initToolbar() {
        mCustomButton = findViewById(R.id.at_tv_custom_button);
        mAlphaSeekBar = findViewById(R.id.at_seekbar_alpha);
        // 默认隐藏自定义按钮
        mCustomButton.setVisibility(View.GONE);

        mCustomButton.setOnClickListener(v -> {
            if (mDLKeyboardViewListener != null) {
                mDLKeyboardViewListener.onCustomButtonClick();
            }
        });
        mAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mDLKeyboardViewListener != null) {
                    // Progress maps linearly onto alpha; with a limit of 0.5 and progress 40,
                    // alpha is 0.5 + 0.40 = 0.9. Only user drags are reported, so
                    // `setAlphaProgress` moving the thumb does not fire the listener.
                    float alpha = mAlphaLimit + (progress / 100f);
                    mDLKeyboardViewListener.onAlphaChanged(alpha);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Keeps a scrolling parent from taking over the drag while the thumb is held;
                // released again when tracking stops.
                seekBar.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.getParent().requestDisallowInterceptTouchEvent(false);
            }
        });
    }

    private void isShowOrHideView(View view, boolean isCheck) {
        if (view != null) {
            // Uses INVISIBLE rather than GONE, so a hidden view still takes its layout space.
            view.setVisibility(isCheck ? VISIBLE : INVISIBLE);
        }
    }

    private void initKeyboard() {
        if (mKeyboardList == null) {
            mKeyboardList = new ArrayList<>();
        } else {
            mKeyboardList.clear();
        }
        FrameLayout layout = findViewById(R.id.at_fl_key_root_container);
        // Returning true consumes every touch on the container's own area, so touches there are
        // not handled any further.
        layout.setOnTouchListener((v, event) -> true);
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            // The casts assume exactly three levels: container, row `LinearLayout`, column
            // `LinearLayout`, then keys. Any other direct child type here throws
            // `ClassCastException`.
            LinearLayout ll = (LinearLayout) layout.getChildAt(i);
            int childCount = ll.getChildCount();
            for (int j = 0; j < childCount; j++) {
                LinearLayout llVertical = (LinearLayout) ll.getChildAt(j);
                int childChildCount = llVertical.getChildCount();
                for (int k = 0; k < childChildCount; k++) {
                    View view = llVertical.getChildAt(k);
                    if (view instanceof Keyboard) {
                        Keyboard keyboard = (Keyboard) view;
                        keyboard.setListener(this);
                        // Only codes 97 to 122 (ASCII 'a' to 'z') are collected, so case switching
                        // touches letter keys alone.
                        if (keyboard.getCode() >= 97 && keyboard.getCode() <= 122) {
                            mKeyboardList.add(keyboard);
                        }
                    }
                }
            }
        }
        // Re-applies the current blank-area setting now that `mViewHideKeyboard` exists.
        setAutoClickBlankHide(autoClickBlankHide);
    }

    private void initSpecialKey() {
        List<Integer> viewIdList = new ArrayList<>();
        viewIdList.add(R.id.at_kb_shift);
        viewIdList.add(R.id.at_kb_symbol);
        viewIdList.add(R.id.at_kb_win);
        viewIdList.add(R.id.at_kb_symbol_next);
        viewIdList.add(R.id.at_kb_symbol_return);
        viewIdList.add(R.id.at_kb_symbol_2_return);
        viewIdList.add(R.id.at_kb_symbol_2_previous);
        viewIdList.add(R.id.at_kb_win_next);
        viewIdList.add(R.id.at_kb_win_return);
        viewIdList.add(R.id.at_kb_win_2_return);
        viewIdList.add(R.id.at_kb_win_2_previous);
        viewIdList.add(R.id.at_kb_ctrl_l);
        viewIdList.add(R.id.at_kb_ctrl_r);
        viewIdList.add(R.id.at_kb_alt_l);
        viewIdList.add(R.id.at_kb_alt_r);
        viewIdList.add(R.id.at_kb_win_2_next);
        viewIdList.add(R.id.at_kb_win_previous);
        viewIdList.add(R.id.at_kb_symbol_previous);
        viewIdList.add(R.id.at_kb_symbol_2_next);
        // Every listed key is routed to `onClick` here, in addition to the key listener set in
        // `initKeyboard`.
        for (Integer id : viewIdList) {
            View view = findViewById(id);
            view.setOnClickListener(this);
        }
        // The modifier and shift keys are kept so `onKeyDown` and `switchCNOrEN` can change them
        // without the view that was tapped.
        keyboard_ctrl_l = findViewById(R.id.at_kb_ctrl_l);
        keyboard_ctrl_r = findViewById(R.id.at_kb_ctrl_r);
        keyboard_alt_l = findViewById(R.id.at_kb_alt_l);
        keyboard_alt_r = findViewById(R.id.at_kb_alt_r);
        keyboard_shift = findViewById(R.id.at_kb_shift);
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Keyboard) {
            Keyboard keyboard = (Keyboard) v;
            int code = keyboard.getCode();
            // Key codes come from integer resources through `DLKeyboardUtil`, so they are compared
            // with `==` on boxed values and cannot be `switch` cases.
            if (code == getInteger(R.integer.at_key_capital)) {
                // 中英文切换
                switchCNOrEN();
            } else if (code == getInteger(R.integer.at_key_symbol)) {
                // 符号1
                setInputType(KEYBOARD_SYMBOL_CODE);
            } else if (code == getInteger(R.integer.at_key_win)) {
                // win
                setInputType(KEYBOARD_WIN_CODE);
            } else if (code == getInteger(R.integer.at_key_upturning)) {
                // Page up and page down only move between page 1 and page 2 of the symbol and win
                // layouts; on the base layout they do nothing.
                if (currentInputType == KEYBOARD_SYMBOL2_CODE) {
                    setInputType(KEYBOARD_SYMBOL_CODE);
                } else if (currentInputType == KEYBOARD_WIN2_CODE) {
                    setInputType(KEYBOARD_WIN_CODE);
                }
            } else if (code == getInteger(R.integer.at_key_page_down)) {
                if (currentInputType == KEYBOARD_SYMBOL_CODE) {
                    setInputType(KEYBOARD_SYMBOL2_CODE);
                } else if (currentInputType == KEYBOARD_WIN_CODE) {
                    setInputType(KEYBOARD_WIN2_CODE);
                }
            } else if (code == getInteger(R.integer.at_key_symbol_return)
                    || code == getInteger(R.integer.at_key_win_back)) {
                setInputType(KEYBOARD_BASE_CODE);
            } else if (code == getInteger(R.integer.at_key_symbol_3002)
                    || code == getInteger(R.integer.at_key_symbol_3003)
                    || code == getInteger(R.integer.at_key_symbol_3006)
                    || code == getInteger(R.integer.at_key_symbol_3007)) {
                // Toggles the tapped modifier. If upper case was on, it is also switched back to
                // lower case.
                specialKey(keyboard);
                if (switchCN_EN) {
                    switchCNOrEN();
                }
            }
        }
    }

    private void setInputType(int inputTypeCode) {
        // Exactly one of the five layouts becomes visible. An unknown code hides them all, though
        // the TV focus lookup still falls back to the base layout.
        currentInputType = inputTypeCode;
        isShowOrHideView(keyboardBase, inputTypeCode == KEYBOARD_BASE_CODE);
        isShowOrHideView(keyboardSymbol, inputTypeCode == KEYBOARD_SYMBOL_CODE);
        isShowOrHideView(keyboardSymbol2, inputTypeCode == KEYBOARD_SYMBOL2_CODE);
        isShowOrHideView(keyboardWin, inputTypeCode == KEYBOARD_WIN_CODE);
        isShowOrHideView(keyboardWin2, inputTypeCode == KEYBOARD_WIN2_CODE);

        // TV模式下，切换键盘后自动焦点到第一个键
        if (Keyboard.isTvModeEnabled()) {
            // The focus request is posted, so it runs after the visibility change has been laid
            // out.
            focusFirstKeyInCurrentLayout();
        }
    }

    /**
     * TV模式下，切换键盘布局后自动让焦点聚焦到第一个按键
     */
    private void focusFirstKeyInCurrentLayout() {
        // 延迟一下，等待布局渲染完成
        post(() -> {
            View currentLayout;
            switch (currentInputType) {
                case KEYBOARD_SYMBOL_CODE:
                    currentLayout = keyboardSymbol;
                    break;
                case KEYBOARD_WIN_CODE:
                    currentLayout = keyboardWin;
                    break;
                case KEYBOARD_SYMBOL2_CODE:
                    currentLayout = keyboardSymbol2;
                    break;
                case KEYBOARD_WIN2_CODE:
                    currentLayout = keyboardWin2;
                    break;
                case KEYBOARD_BASE_CODE:
                default:
                    currentLayout = keyboardBase;
                    break;
            }

            // 查找布局中第一个 Keyboard 并请求焦点
            Keyboard firstKey = findFirstKeyboard(currentLayout);
            if (firstKey != null) {
                firstKey.requestFocus();
            }
        });
    }

    /**
     * 递归查找第一个 Keyboard
     */
    private Keyboard findFirstKeyboard(View view) {
        // Depth-first, in child order: the first `Keyboard` found in document order wins. A
        // `Keyboard` is returned without looking at its children.
        if (view == null) return null;
        if (view instanceof Keyboard) {
            return (Keyboard) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                Keyboard keyboard = findFirstKeyboard(viewGroup.getChildAt(i));
                if (keyboard != null) {
                    return keyboard;
                }
            }
        }
        return null;
    }

    private void switchCNOrEN() {
        // The shift label shows the case a tap would switch to: the lower-case label while upper
        // case is on, the capital label otherwise.
        switchCN_EN = !switchCN_EN;
        if (switchCN_EN) {
            keyboard_shift.setText(R.string.at_dl_key_lower_case);
        } else {
            keyboard_shift.setText(R.string.at_dl_key_capital);
        }
        switchKeyboardTextCase();
    }

    private void switchKeyboardTextCase() {
        for (Keyboard keyboard : mKeyboardList) {
            // ASCII upper and lower case letters differ by 32, e.g. 'a' 97 becomes 'A' 65 when
            // turning upper case on, and back to 97 when turning it off. Each call must alternate
            // with a flip of `switchCN_EN`, or codes drift out of the letter range.
            keyboard.setCode(keyboard.getCode() + (switchCN_EN ? -32 : 32));
            // The single byte decodes to the one ASCII letter, which becomes the key's label.
            byte[] bytes = new byte[]{(byte) keyboard.getCode()};
            keyboard.setText(new String(bytes));
        }
    }

    private void specialKey(Keyboard keyboard) {
        int code = keyboard.getCode();
        if (code == getInteger(R.integer.at_key_symbol_3002)) {
            // Each branch flips its latch, shows the pressed or normal background, and sends the
            // mapped codes as down events when latching or up events when releasing.
            leftCtrlDown = !leftCtrlDown;
            setKeyboardBackground(keyboard, leftCtrlDown);
            List<Integer> list = mKeyMapping.getKeyCodeList(code, leftCtrlDown);
            sendKeyCode(list, leftCtrlDown);
        } else if (code == getInteger(R.integer.at_key_symbol_3003)) {
            rightCtrlDown = !rightCtrlDown;
            setKeyboardBackground(keyboard, rightCtrlDown);
            List<Integer> list = mKeyMapping.getKeyCodeList(code, rightCtrlDown);
            sendKeyCode(list, rightCtrlDown);
        } else if (code == getInteger(R.integer.at_key_symbol_3006)) {
            leftAltDown = !leftAltDown;
            setKeyboardBackground(keyboard, leftAltDown);
            List<Integer> list = mKeyMapping.getKeyCodeList(code, leftAltDown);
            sendKeyCode(list, leftAltDown);
        } else if (code == getInteger(R.integer.at_key_symbol_3007)) {
            rightAltDown = !rightAltDown;
            setKeyboardBackground(keyboard, rightAltDown);
            List<Integer> list = mKeyMapping.getKeyCodeList(code, rightAltDown);
            sendKeyCode(list, rightAltDown);
        }
    }

    private void setKeyboardBackground(Keyboard keyboard, boolean isDown) {
        // The `cancel` background marks a latched modifier, and the plain background marks a
        // released one.
        keyboard.setBackgroundResource(isDown ? R.drawable.at_dl_key_bg_cancel : R.drawable.at_dl_key_bg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A listener set while detached wins over the parked one.
        if (mDLKeyboardViewListener == null) {
            mDLKeyboardViewListener = mDetachedListener;
        }
        mDetachedListener = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mKeyboardList is kept, since initKeyboard only collects lowercase codes and would miss
        // letters detached in uppercase. The listener is restored in onAttachedToWindow.
        mDetachedListener = mDLKeyboardViewListener;
        mDLKeyboardViewListener = null;
    }

    @Override
    public void onKeyDown(Keyboard keyboard, int keyCode) {
        // For keys that `KeyMapping.checkKey` accepts, each latched modifier is released first.
        // `specialKey` flips its flag back off, resets its background and sends its up codes
        // before this key's down codes go out.
        if (mKeyMapping.checkKey(keyCode)) {
            if (leftCtrlDown) {
                // 左Ctrl
                specialKey(keyboard_ctrl_l);
            }
            if (rightCtrlDown) {
                // 右Ctrl
                specialKey(keyboard_ctrl_r);
            }
            if (leftAltDown) {
                // 左Alt
                specialKey(keyboard_alt_l);
            }
            if (rightAltDown) {
                // 右Alt
                specialKey(keyboard_alt_r);
            }
        }

        // The preview updates before the codes are sent, and it skips function keys and win
        // layouts.
        showPreView(keyboard, keyCode);
        // Down codes are sent here, and the matching up codes are sent from `onKeyUp`.
        List<Integer> list = mKeyMapping.getKeyCodeList(keyCode, true);
        sendKeyCode(list, true);
    }

    @Override
    public void onKeyUp(int keyCode) {
        // The preview is hidden on every key up, including keys that never showed it.
        isShowOrHideView(mPreview, false);
        if (keyCode == getInteger(R.integer.at_key_www_point)) {
            // Macro keys send whole sequences on release: 119 is ASCII 'w' three times, followed
            // by the key code from `at_key_symbol_29`. The next branch sends that code first, then
            // 99, 111, 109 ('c', 'o', 'm').
            sendKey(119);
            sendKey(119);
            sendKey(119);
            sendKey(getInteger(R.integer.at_key_symbol_29));
        } else if (keyCode == getInteger(R.integer.at_key_point_com)) {
            sendKey(getInteger(R.integer.at_key_symbol_29));
            sendKey(99);
            sendKey(111);
            sendKey(109);
        } else {
            List<Integer> list = mKeyMapping.getKeyCodeList(keyCode, false);
            sendKeyCode(list, false);
        }
    }

    private void sendKey(int key) {
        // Each macro character is sent as a full down-then-up pair in one step.
        List<Integer> list = mKeyMapping.getKeyCodeList(key, true);
        sendKeyCode(list, true);
        sendKeyCode(list, false);
    }

    private Integer getInteger(int resId) {
        return DLKeyboardUtil.getDefault().getInteger(resId);
    }

    private void sendKeyCode(List<Integer> list, boolean isDown) {
        for (Integer keyCode : list) {
            // Mapped entries equal to the `at_key_unknow` code are skipped, not forwarded.
            if (Objects.equals(keyCode, getInteger(R.integer.at_key_unknow))) {
                continue;
            }
            // With no listener (for example while detached) the codes are dropped without error.
            if (mDLKeyboardViewListener != null) {
                if (isDown) {
                    mDLKeyboardViewListener.onKeyDown(keyCode);
                } else {
                    mDLKeyboardViewListener.onKeyUp(keyCode);
                }
            }
        }
    }

    /**
     * The preview's screen position is read once and then reused. Reading it again after a
     * translation would include that offset.
     */
    private int[] preViewLocation;

    private void showPreView(Keyboard keyboard, int keyCode) {
        // No bubble is shown on either win layout, or for function, navigation and layout keys;
        // the raw -3 and -1008 codes are also excluded.
        if (currentInputType == KEYBOARD_WIN_CODE
                || currentInputType == KEYBOARD_WIN2_CODE
                || Arrays.asList(
                getInteger(R.integer.at_key_capital),
                getInteger(R.integer.at_key_delete),
                getInteger(R.integer.at_key_spacing),
                getInteger(R.integer.at_key_confirm),
                -3, getInteger(R.integer.at_key_input),
                getInteger(R.integer.at_key_language),
                getInteger(R.integer.at_key_symbol_language),
                getInteger(R.integer.at_key_symbol_1018),
                getInteger(R.integer.at_key_symbol),
                getInteger(R.integer.at_key_line_feed),
                -1008, getInteger(R.integer.at_key_symbol_return),
                getInteger(R.integer.at_key_win_back),
                getInteger(R.integer.at_key_win),
                getInteger(R.integer.at_key_upturning),
                getInteger(R.integer.at_key_page_down)).contains(keyCode)) {
            return;
        }
        mPreview.setText(keyboard.getText().toString());
        showPreView(keyboard);
    }

    private void showPreView(Keyboard keyboard) {
        int[] keyboardLocation = new int[2];
        if (preViewLocation == null) {
            preViewLocation = new int[2];
            mPreview.getLocationOnScreen(preViewLocation);
        }

        keyboard.getLocationOnScreen(keyboardLocation);

        int left = keyboardLocation[0];
        int width = keyboard.getWidth();
        int height = keyboard.getHeight();

        // Half of an 80dp preview width, used to centre the bubble over the key; at density 2.0
        // this is 160 / 2 = 80px.
        int preViewWidth = dp2px(80) / 2;
        int preViewLeft = preViewLocation[0];
        int preViewHeight = mPreview.getHeight();

        // The bubble is centred on the key relative to its original left, e.g. key left 300, width
        // 100, preview left 0: 300 + 50 - 80 - 0 = 270.
        int keyboardX = left + width / 2 - preViewWidth - preViewLeft;
        mPreview.setTranslationX(keyboardX);

        // The bubble is lifted above the key top by its own height plus a third of the key height,
        // with the key's screen top used directly as the translation base.
        int styleY = keyboardLocation[1] - preViewHeight - height / 3;
        mPreview.setTranslationY(styleY);

        isShowOrHideView(mPreview, true);
    }

    private int dp2px(float value) {
        float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 80dp at density 2.0 gives
        // 160.5, which becomes 160.
        return (int) (value * scale + 0.5f);
    }

    public void setKeyTextSize(float sizeSp) {
        FrameLayout root = findViewById(R.id.at_fl_key_root_container);
        // Returns quietly if the key container is not in the layout.
        if (root == null) return;
        setKeyTextSizeRecursive(root, sizeSp);
    }

    private void setKeyTextSizeRecursive(ViewGroup parent, float sizeSp) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            android.view.View child = parent.getChildAt(i);
            // Size is applied only to `Keyboard` views; nested groups are walked, but a
            // `Keyboard`'s own children are not.
            if (child instanceof Keyboard) {
                ((Keyboard) child).setTextSize(sizeSp);
            } else if (child instanceof ViewGroup) {
                setKeyTextSizeRecursive((ViewGroup) child, sizeSp);
            }
        }
    }

    public void setDLKeyboardListener(DLKeyboardViewListener listener) {
        mDLKeyboardViewListener = listener;
        // Clearing the parked listener keeps `onAttachedToWindow` from bringing back a replaced
        // one.
        mDetachedListener = null;
    }

    public void setAutoClickBlankHide(boolean autoHide) {
        autoClickBlankHide = autoHide;
        if (autoClickBlankHide) {
            // Setting a click listener makes the view clickable; blank taps send the hide sentinel
            // as a key down, with no matching key up.
            mViewHideKeyboard.setOnClickListener(v -> {
                if (mDLKeyboardViewListener != null) {
                    mDLKeyboardViewListener.onKeyDown(HIDE_KEYBOARD_CODE);
                }
            });
        } else {
            mViewHideKeyboard.setOnClickListener(null);
            // Clickable is reset explicitly, so the blank view stops consuming taps once auto-hide
            // is off.
            mViewHideKeyboard.setClickable(false);
        }
    }

    public void setAlphaProgress(float alphaLimit, float defaultAlpha) {
        // Limit is clamped to 0..1. The slider range is the rest of the alpha scale, e.g. limit
        // 0.5 gives max 50.
        mAlphaLimit = Math.max(0, Math.min(1, alphaLimit));
        if (mAlphaSeekBar != null) {
            mAlphaSeekBar.setMax((int) ((1 - mAlphaLimit) * 100));
            // Default alpha is clamped to the limit..1 range before conversion, e.g. limit 0.5 and
            // default 0.75 give progress 25.
            int progress = (int) ((Math.max(mAlphaLimit, Math.min(1, defaultAlpha)) - mAlphaLimit) * 100);
            mAlphaSeekBar.setProgress(progress);
        }
    }

    /**
     * 设置自定义按钮文字
     * 传入空字符串则隐藏按钮
     */
    public void setCustomButtonText(String text) {
        if (mCustomButton == null) {
            // 初始化可能还没完成
            return;
        }
        // Null or empty text hides the button; any other text shows it.
        if (text == null || text.isEmpty()) {
            mCustomButton.setVisibility(View.GONE);
        } else {
            mCustomButton.setText(text);
            mCustomButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏透明度滑动条
     */
    public void hideAlphaSeekBar() {
        // Uses GONE, so the slider gives up its space.
        if (mAlphaSeekBar != null) {
            mAlphaSeekBar.setVisibility(View.GONE);
        }
    }

    /**
     * TV模式下移动焦点
     * @param direction 焦点方向，传给 focusSearch
     */
    public void moveFocusForTvMode(int direction) {
        View currentFocus = findFocus();
        if (currentFocus == null) {
            // 如果没有焦点，尝试找到默认焦点
            if (mKeyboardList != null && !mKeyboardList.isEmpty()) {
                Keyboard firstKey = mKeyboardList.get(0);
                firstKey.requestFocus();
            }
        } else {
            View next = currentFocus.focusSearch(direction);
            // Only a `Keyboard` result is accepted, so focus never leaves the keys; when the
            // search finds anything else, focus stays where it is.
            if (next instanceof Keyboard) {
                next.requestFocus();
            }
        }
    }

    /**
     * TV模式下请求当前布局的默认焦点
     * 通常在显示键盘后调用，让焦点自动聚焦到第一个按键
     */
    public void requestDefaultFocusForTvMode() {
        post(() -> {
            // Posted so it runs after pending layout. It focuses the first collected letter key,
            // not the first key of the current layout.
            if (mKeyboardList != null && !mKeyboardList.isEmpty()) {
                Keyboard firstKey = mKeyboardList.get(0);
                firstKey.requestFocus();
            }
        });
    }

    /**
     * TV模式下执行按键确认（触发当前焦点按键的按下效果并发送按键）
     */
    public void pressFocusedKeyForTvMode() {
        View currentFocus = findFocus();
        // Does nothing unless the focused view is a key.
        if (currentFocus instanceof Keyboard) {
            ((Keyboard) currentFocus).performKeyPress();
        }
    }
}
