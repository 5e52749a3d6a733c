/*
 * Bridges a local Android soft keyboard to a remote input target. A transparent, off-screen
 * HmcpHideEditText receives what the user types. Its text changes, key events and editor actions
 * become calls on LocalKeyboardModelListener: text prefixed "textIM:", key codes 13 and 8 for
 * enter and backspace, or key-name events. Remote commands arrive through handleImeOrder, which
 * opens the keyboard from an "IME:StartIM" command of colon-separated fields, reopens it from the
 * last such command after a delayed IME-type check, or hides it. init creates the hidden field, so
 * it must run before bind, showInput, release or any other call that uses the field. The
 * isDelListen flag is shared by the key listener, clearText and the text watcher, so text removed
 * while a delete key is down, or by clearText, is not also reported as a backspace.
 */
package com.privilin.hmcp.model;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.IMEListMessage;
import com.privilin.hmcp.beans.IMESwitchMessage;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.GetCloudIMECallback;
import com.privilin.hmcp.listeners.LocalKeyboardModelListener;
import com.privilin.hmcp.utils.AppInfoHelper;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.InputMethodHelper;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;
import com.privilin.hmcp.widgets.HmcpHideEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalKeyboardModel {

    /**
     * Values accepted by changeState; STATE_SHOW makes the hidden field VISIBLE and any other
     * value makes it GONE.
     */
    public static final int STATE_HIDE = 0;
    public static final int STATE_SHOW = 1;

    private static final String TAG = LocalKeyboardModel.class.getSimpleName();

    private static final String GOOGLE_INPUT_METHOD_PACKAGE = "com.google.android.inputmethod.latin";

    /**
     * Snapshot of the field's text, taken in beforeTextChanged; onTextChanged compares against it
     * to drop callbacks that leave the text unchanged.
     */
    private String textBeforeChange;
    private final TextWatcher textWatcher;
    private final HmIMEManager mHmIMEManager;
    private HmcpHideEditText mHideView;
    private LocalKeyboardModelListener listener;
    /**
     * Event types sent with numeric key codes (13 enter, 8 backspace or a KeyMapUtil code); the
     * "1"/"0" flags below are used instead when a key is sent by its KeyEvent name.
     */
    private final String KEYBOARD_DOWN = "keyDown";
    private final String KEYBOARD_UP = "keyUp";

    private final String KEYBOARD_DOWN_FLAG = "1";
    private final String KEYBOARD_UP_FLAG = "0";

    private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Characters allowed when a number or phone keyboard is opened; setDigits replaces it and
     * startKeyboard reads it.
     */
    private String digits = DIGITS;
    /**
     * Main-thread handler that runs the delayed character resend in the text watcher and the
     * reactivation runnable.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Pending or last reactivation job; reused by reactiveKeyboard and dropped after a successful
     * reopen.
     */
    private ReactiveKeyboardRunnable reactiveKeyboardRunnable;

    /**
     * Last full "IME:StartIM" command, replayed when a plain "startIM" command arrives.
     */
    private String lastPayload;

    /**
     * When false, the text watcher does not turn shrinking text into a backspace; it is false
     * between a delete key's down and up and during clearText.
     */
    private boolean isDelListen = true;


    /**
     * The watcher is built here but only attached to a view by init, so nothing is reported before
     * init runs.
     */
    public LocalKeyboardModel() {
        textBeforeChange = "";
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textBeforeChange = s.toString();
                LogUtils.e(TAG, "键盘 EditText监听 beforeTextChanged:" + s + "; start:" + start + "; count:" + count + "; after:" + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e(TAG, "键盘 EditText监听 onTextChanged:" + s + "; start:" + start + "; before:" + before + "; count:" + count);

                // Callbacks that leave the text identical are ignored, so they are not mistaken
                // for a deletion or a replacement.
                if (textBeforeChange.equals(s.toString())) {
                    LogUtils.e(TAG, "输入法特殊行为，内容无变化，过滤行为避免误判");
                    return;
                }

                // Positive when characters were added, negative when removed and zero for an
                // equal-length replacement. Typing "c" after "ab" gives start 2, before 0, count
                // 1. An IME rewriting its text "ab" to "abc" gives start 0, before 2, count 3.
                // Both yield diff 1.
                int diff = count - before;

                try {
                    if (diff > 0) {

                        // Only the tail past the replaced region is sent; for start 0, before 2,
                        // count 3 on "abc" this is subSequence(2, 3), which is "c".
                        CharSequence sAdd = s.subSequence(start + before, start + count);
                        LogUtils.i(TAG, "键盘 新增文字：" + sAdd);
                        // A newline is reported as an enter press and release (code 13), not as
                        // text.
                        if (TextUtils.equals(sAdd, "\n")) {
                            LogUtils.i(TAG, "键盘 新增回车");
                            sendKeyboardEvent(KEYBOARD_DOWN, 13);
                            sendKeyboardEvent(KEYBOARD_UP, 13);
                            return;
                        }
                        sendTextContent("textIM:" + sAdd);

                    }
                    // 如果之前已经显示过输入法，且不是在删除message
                    if (count - before < 0 && isDelListen && mHmIMEManager.isShowInput()) {
                        // One backspace pair is sent however many characters disappeared; "abc"
                        // rewritten to "a" still sends a single code 8. It is skipped while
                        // isDelListen is false or while the manager reports the IME hidden.
                        LogUtils.i(TAG, "键盘监听文字减少，发送删除键");
                        sendKeyboardEvent(KEYBOARD_DOWN, 8);
                        sendKeyboardEvent(KEYBOARD_UP, 8);
                    }
                    // 替换了等长的文字：先删除，再重新发送最后一个字符
                    if (count - before == 0 && count > 0) {
                        // Equal-length replacement, e.g. "ab" becoming "ac" with start 1, before
                        // 1, count 1. A backspace pair is sent, then the last character of the
                        // whole text, not of the replaced range, is posted 50 ms later on the main
                        // handler, so it follows the backspace.
                        sendKeyboardEvent(KEYBOARD_DOWN, 8);
                        sendKeyboardEvent(KEYBOARD_UP, 8);
                        char sadd = s.toString().charAt(s.length() - 1);
                        LogUtils.e(TAG, "键盘 EditText监听" + " ; sadd:" + sadd);
                        mHandler.postDelayed(() -> sendTextContent("textIM:" + sadd), 50);
                    }
                } catch (Exception e) {
                    // Index errors from subSequence or charAt are only logged, so that one change
                    // is dropped and input keeps working.
                    LogUtils.e(TAG, "键盘文本监听错误 数组可能越界");
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Shared HmIMEManager instance that shows and hides the soft input and answers
        // isShowInput.
        mHmIMEManager = HmIMEManager.getInstance();
    }

    /**
     * Replaces any earlier listener and hidden field with new ones and wires the key, text and
     * editor-action listeners; the field still has to be added to a parent with bind.
     */
    public void init(Context context, LocalKeyboardModelListener listener) {
        LogUtils.i(TAG, "init");
        this.listener = listener;

        mHideView = new HmcpHideEditText(context);
        mHideView.setTextColor(Color.TRANSPARENT);
        mHideView.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background, an x offset of -300 and a 200 by 100 size keep the
        // field out of the visible area while it can still take focus and IME input.
        mHideView.setX(-300);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(200, 100);
        mHideView.setLayoutParams(textParams);
        // The field starts unfocusable; requestFocus makes it focusable again before focusing it.
        setFocus(false);
        // Asks the IME not to switch to its full-screen extracted-text editor, which would show
        // the hidden field's contents.
        mHideView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mHideView.setOnHmKeyListener(new HmcpHideEditText.OnHmKeyListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
                // 拦截功能键
                if (interceptKey(keyCode)) {
                    // Back, home and menu keys are not forwarded.
                    return false;
                }

                // 谷歌输入法发送数字、删除、回车键，其他输入法只发送删除、回车键
                if (isGoogleInputMethod(mHideView.getContext())) {
                    // With Google's keyboard, digits, delete and enter are forwarded as keys; with
                    // other IMEs only delete and enter are, and other characters reach the remote
                    // side through the text watcher.
                    if (!isGoogleSpecialKeyCode(keyCode)) {
                        LogUtils.i(TAG, "onKeyDown: " + KeyEvent.keyCodeToString(keyCode) + "(" + keyCode + ") not support send");
                        return false;
                    }
                } else {
                    if (keyCode != KeyEvent.KEYCODE_DEL && keyCode != KeyEvent.KEYCODE_ENTER) {
                        LogUtils.i(TAG, "onKeyDown: " + KeyEvent.keyCodeToString(keyCode) + "(" + keyCode + ") not support send");
                        return false;
                    }
                }
                // Disarms the watcher's deletion path until the matching key up, so a delete is
                // reported through its key event and not also as shrinking text.
                if (keyCode == KeyEvent.KEYCODE_DEL) isDelListen = false;
                // Enter goes out directly as code 13; its key up is sent the same way in onKeyUp.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    sendKeyboardEvent(KEYBOARD_DOWN, 13);
                    return false;
                }
                // KeyMapUtil gives a remote key code, or 0 when it has none; on 0 the key is sent
                // by its KeyEvent name with flag "1".
                int passKeyCode = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
                if (passKeyCode != 0) {
                    sendKeyboardEvent(KEYBOARD_DOWN, passKeyCode);
                } else {
                    sendKeyboardEvent(KEYBOARD_DOWN_FLAG, KeyEvent.keyCodeToString(keyEvent.getKeyCode()));
                }
                return false;
            }

            @Override
            public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
                if (interceptKey(keyCode)) {
                    return false;
                }

                // Joystick key ups are sent by name with flag "0" before the IME filter below
                // runs.
                if (HmInputDeviceManager.isJoyStick(keyEvent)) {
                    sendKeyboardEvent(KEYBOARD_UP_FLAG, KeyEvent.keyCodeToString(keyEvent.getKeyCode()));
                }

                // 谷歌输入法发送数字、删除、回车键，其他输入法只发送删除、回车键
                if (isGoogleInputMethod(mHideView.getContext())) {
                    if (!isGoogleSpecialKeyCode(keyCode)) {
                        LogUtils.i(TAG, "onKeyUp: " + KeyEvent.keyCodeToString(keyCode) + "(" + keyCode + ") not support send");
                        return false;
                    }
                } else {
                    if (keyCode != KeyEvent.KEYCODE_DEL && keyCode != KeyEvent.KEYCODE_ENTER) {
                        LogUtils.i(TAG, "onKeyUp: " + KeyEvent.keyCodeToString(keyCode) + "(" + keyCode + ") not support send");
                        return false;
                    }
                }

                // Re-arms the watcher's deletion path that onKeyDown turned off.
                if (keyCode == KeyEvent.KEYCODE_DEL) isDelListen = true;
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    sendKeyboardEvent(KEYBOARD_UP, 13);
                    return false;
                }
                // Same mapping as in onKeyDown, with "0" as the fallback flag.
                int passKeyCode = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
                if (passKeyCode != 0) {
                    sendKeyboardEvent(KEYBOARD_UP, passKeyCode);
                } else {
                    sendKeyboardEvent(KEYBOARD_UP_FLAG, KeyEvent.keyCodeToString(keyEvent.getKeyCode()));
                }
                return false;
            }
        });
        mHideView.addTextChangedListener(textWatcher);

        // 输入法动作按钮:发送、前往、下一条、搜索等
        mHideView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.e(TAG, "键盘onKey onEditorAction:actionId:" + actionId + ", KeyEvent = " + event);

                // Known action ids map to names; other ids, such as IME_ACTION_UNSPECIFIED, leave
                // this empty, so no command is built.
                String actionIdStr = "";
                String eventContent = null;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NONE:
                        actionIdStr = "IME_ACTION_NONE";
                        break;
                    case EditorInfo.IME_ACTION_GO:
                        actionIdStr = "IME_ACTION_GO";
                        break;
                    case EditorInfo.IME_ACTION_SEARCH:
                        actionIdStr = "IME_ACTION_SEARCH";
                        break;
                    case EditorInfo.IME_ACTION_SEND:
                        actionIdStr = "IME_ACTION_SEND";
                        break;
                    case EditorInfo.IME_ACTION_NEXT:
                        actionIdStr = "IME_ACTION_NEXT";
                        break;
                    case EditorInfo.IME_ACTION_DONE:
                        actionIdStr = "IME_ACTION_DONE";
                        break;
                    case EditorInfo.IME_ACTION_PREVIOUS:
                        actionIdStr = "IME_ACTION_PREVIOUS";
                        break;
                }
                if (!TextUtils.isEmpty(actionIdStr)) {
                    // e.g. IME_ACTION_SEARCH becomes "IME:IME_ACTION_SEARCH".
                    eventContent = "IME:" + actionIdStr;
                }
                // 根据不同的editor action下发
                if (imeActionListener != null && !TextUtils.isEmpty(eventContent)) {
                    // imeActionListener is set only when the StartIM command carried IME options,
                    // and it forwards the command as text through sendTextContent.
                    LogUtils.i(TAG, "send action id order: " + eventContent);
                    imeActionListener.onImeAction(eventContent);
                }

                // An action that arrives with a key event returns false and skips the enter
                // fallback below.
                if (event != null) {
                    LogUtils.e(TAG, "键盘onKey onEditorAction:" + event.getKeyCode());
                    return false;
                }

                // 针对enter键值，需特殊处理
                if (imeActionListener == null || TextUtils.isEmpty(eventContent)) {
                    // With no action command sent, the action is reported as an enter press and
                    // release (code 13); returning true marks the action as handled.
                    sendKeyboardEvent(KEYBOARD_DOWN, 13);
                    sendKeyboardEvent(KEYBOARD_UP, 13);
                }
                return true;
            }
        });
    }

    /**
     * Dispatches a remote command by prefix and returns false only for unrecognised commands; cmd
     * must not be null. "IME:StartIM" cancels any pending reactivation, stores the command and
     * opens the keyboard. "startIM" schedules a reopen with the stored command. "stopIM" hides the
     * IME and the field only if the field has focus, and always calls listener.onInputHide when a
     * listener is set.
     */
    public boolean handleImeOrder(String cmd) {
        LogUtils.i(TAG, "键盘指令:" + cmd);
        boolean handle = true;
        if (cmd.startsWith("IME:StartIM")) {
            removeReactiveRunnable(reactiveKeyboardRunnable);
            // Stored so a later "startIM" can replay the same input type, orientation and options.
            lastPayload = cmd;
            startKeyboard(cmd);
        } else if (cmd.startsWith("startIM")) {
            reactiveKeyboard(lastPayload);
        } else if (cmd.startsWith("stopIM")) {
            // The IME is hidden only when the field has focus; otherwise only the focus state is
            // logged.
            if (null != mHideView && mHideView.isFocused()) {
                mHmIMEManager.hideInput();
                mHideView.setVisibility(View.INVISIBLE);
            } else if (null != mHideView) {
                LogUtils.e(HmIMEManager.TAG, "focused:" + mHideView.isFocused());
            }
            if (null != listener) {
                listener.onInputHide();
            }
        } else {
            handle = false;
        }
        return handle;
    }

    /**
     * Adds the hidden field to the given parent and always returns true; init must have run first.
     */
    public boolean bind(ViewGroup viewGroup) {
        viewGroup.addView(mHideView);
        return true;
    }

    public void changeState(int state) {
        mHideView.setVisibility(state == STATE_SHOW ? View.VISIBLE : View.GONE);
    }

    /**
     * Gives the listener to the IME manager, and also to the hidden field unless the platform type
     * is X86.
     */
    public void setHmKeyBoardListener(GamePlatformType gamePlatformType, HmIMEManager.HmKeyBoardListener listener) {
        mHmIMEManager.setKeyBoardListener(listener);
        if (gamePlatformType != GamePlatformType.X86) { // X86无需在此处调用
            mHideView.setKeyBoardListener(listener);
        }
    }

    /**
     * Disarms isDelListen around setText, so the watcher does not report the removed text as a
     * backspace.
     */
    public void clearText() {
        isDelListen = false;
        if (mHideView != null) {
            mHideView.setText("");
        }
        isDelListen = true;
    }

    /**
     * A null or empty value is ignored and the previous set is kept; a new set takes effect the
     * next time a number or phone keyboard is opened.
     */
    public void setDigits(String digits) {
        if (TextUtils.isEmpty(digits)) {
            return;
        }
        this.digits = digits;
    }

    /**
     * A null activity is ignored and the manager is not called.
     */
    public void setAttachContext(Activity activity) {
        if (activity == null) {
            return;
        }
        mHmIMEManager.setAttachContext(activity);
    }

    public boolean isShowInput() {
        return mHmIMEManager.isShowInput();
    }

    public void showInput() {
        mHmIMEManager.showInput(mHideView);
    }

    /**
     * Hides the IME and makes the field INVISIBLE, not GONE as changeState does for STATE_HIDE.
     */
    public void hideInput() {
        if (mHmIMEManager != null) {
            mHmIMEManager.hideInput();
        }
        if (null != mHideView) {
            mHideView.setVisibility(View.INVISIBLE);
        }
    }

    public IMEListMessage toIMEListBean(JSONObject o) {
        return mHmIMEManager.toIMEListBean(o);
    }

    public IMESwitchMessage toIMESwitchBean(JSONObject o) {
        return mHmIMEManager.toIMESwitchBean(o);
    }

    public void release() {
        mHideView.release();
    }

    /**
     * Sets both focus flags together; before init, when there is no field, it does nothing.
     */
    private void setFocus(boolean focus) {
        LogUtils.e(TAG, "setFocus " + focus);
        if (null != mHideView) {
            mHideView.setFocusable(focus);
            mHideView.setFocusableInTouchMode(focus);
        }
    }

    public void requestFocus() {
        setFocus(true);
        mHideView.requestFocus();
    }

    /**
     * Compares the current IME's package with Google's keyboard package; when no current IME is
     * found the name is empty and the result is false.
     */
    public boolean isGoogleInputMethod(Context context) {
        String imeName = getInputMethodPackageName(context);
        return GOOGLE_INPUT_METHOD_PACKAGE.equals(imeName);
    }

    /**
     * Reset to null on each start that has an input type, and set again only when that command
     * includes IME options, so action commands are forwarded only for that keyboard session.
     */
    private ImeActionListener imeActionListener;

    interface ImeActionListener {
        void onImeAction(String content);
    }

    /**
     * Shows and clears the field and reports the active IME. It then applies the input type,
     * orientation and IME options from the colon-separated command, and finally shows the soft
     * input. Fields 3, 4 and 5 are the type, the orientation and the optional options. With five
     * or fewer fields a plain text keyboard is used and an error is logged.
     */
    private void startKeyboard(String cmd) {
        changeState(LocalKeyboardModel.STATE_SHOW);
        /*打开输入法的时候，初始化一个空字符串*/
        mHideView.removeTextChangedListener(textWatcher);
        // The watcher was detached just above, so clearing old text is reported neither as a
        // backspace nor as new text.
        mHideView.setText("");
        mHideView.addTextChangedListener(textWatcher);
        reportInputMethodInfo(mHideView.getContext());
        try {
            //取得输入法类型
            String[] msgContent = cmd.split(":");
            // e.g. "IME:StartIM:x:129:0:6" splits into six parts: type "129", orientation "0" and
            // options "6".
            if (msgContent.length > 4) {
                String inputType = msgContent[3];
                String imeOrientation = msgContent[4];
                // Orientation "0" requests landscape and "3" portrait; other values, an empty
                // value and TV devices leave the orientation unchanged.
                if (!TextUtils.isEmpty(imeOrientation) && !Utils.isTV()) {
                    if (TextUtils.equals(imeOrientation, "0")) {
                        if (listener != null)
                            listener.onScreenOrientationForKeyboard(ScreenOrientation.LANDSCAPE);
                    } else if (TextUtils.equals(imeOrientation, "3")) {
                        if (listener != null)
                            listener.onScreenOrientationForKeyboard(ScreenOrientation.PORTRAIT);
                    }
                }
                if (!TextUtils.isEmpty(inputType)) {
                    LogUtils.i(TAG, "原 键盘类型:" + inputType);
                    LogUtils.i(TAG, "键盘方向:" + imeOrientation);
                    // A non-numeric type throws here and is caught at the end, so the soft input
                    // is not shown.
                    int type = Integer.parseInt(inputType);
                    /*去除type中安全密码键盘的输入*/
                    if ((type & InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                        // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 | 128); it has
                        // 128 set and becomes 129 ^ 128 = 1. The branches are tested in order and
                        // only the first match is cleared.
                        type = type ^ InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    } else if ((type & InputType.TYPE_NUMBER_VARIATION_PASSWORD) == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
                        type = type ^ InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                    } else if ((type & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        type = type ^ InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                    } else if ((type & InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                        type = type ^ InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
                    }
                    // A type that ends up 0 falls back to plain text.
                    if (type == 0) type = InputType.TYPE_CLASS_TEXT;
                    LogUtils.i(TAG, "去掉安全密码键盘后 键盘类型:" + type);
                    CountlyUtil.recordEvent("12701", "input type: " + type);

                    imeActionListener = null;
                    if (msgContent.length > 5 && !TextUtils.isEmpty(msgContent[5])) {
                        try {
                            // e.g. "6" (IME_ACTION_DONE) becomes 6 | IME_FLAG_NO_EXTRACT_UI,
                            // keeping the no-extract flag set in init. A non-numeric value is
                            // logged and leaves imeActionListener null.
                            int imeOptions = Integer.parseInt(msgContent[5]);
                            imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
                            setImeOptions(imeOptions);
                            imeActionListener = this::sendTextContent;
                        } catch (NumberFormatException e) {
                            LogUtils.e(TAG, "set ime options error");
                        }
                    }

                    // TextView also takes its input type from the key listener's getInputType, so
                    // the HmKeyListener set below returns this same type and keeps it.
                    setInputType(type);

                    // 判断数字输入
                    boolean hasNumberFlag = false;
                    // TYPE_CLASS_NUMBER is 2 and TYPE_CLASS_PHONE is 3, so a phone type (3 & 2 ==
                    // 2) also sets hasNumberFlag, while text (1) and datetime (4) set neither
                    // flag.
                    if (type == InputType.TYPE_CLASS_NUMBER) {
                        hasNumberFlag = true;
                    } else if ((type & InputType.TYPE_CLASS_NUMBER) == InputType.TYPE_CLASS_NUMBER) {
                        hasNumberFlag = true;
                    }
                    // 判断手机号输入
                    boolean hasPhoneFlag = false;
                    if (type == InputType.TYPE_CLASS_PHONE) {
                        hasPhoneFlag = true;
                    } else if ((type & InputType.TYPE_CLASS_PHONE) == InputType.TYPE_CLASS_PHONE) {
                        hasPhoneFlag = true;
                    }
                    // Number and phone keyboards limit key input to the digits string, by default
                    // 0-9 and ASCII letters; every other type gets the pass-through HmKeyListener.
                    if (hasNumberFlag || hasPhoneFlag) {
                        LogUtils.i(TAG, "键盘 设置digits = " + digits + ", hasNumberFlag = " + hasNumberFlag + ", hasPhoneFlag = " + hasPhoneFlag);
                        setInternalDigits(digits);
                    } else {
                        setDefaultDigits(type);
                    }
                } else {
                    setDefaultDigits(InputType.TYPE_CLASS_TEXT);
                }
            } else {
                setDefaultDigits(InputType.TYPE_CLASS_TEXT);
                LogUtils.e(TAG, "键盘指令错误 StartIM command Error");
            }
            // The height callback fires only when the IME was already showing before this start.
            if (isShowInput()) {
                if (null != listener) {
                    listener.onSendKeyboardHeightPercent();
                }
            }
            showInput();
            if (listener != null) {
                listener.onCallbackLocalKeyboardShow();
            }
        } catch (Exception e) {
            // Any failure skips showInput and the shown callback, while the field stays VISIBLE
            // and empty from the start of this method.
            e.printStackTrace();
            LogUtils.e(TAG, "开启键盘命令异常:" + cmd);
        }
    }

    /*
    * 延时检查云端输入法类型，正常时用上次的指令重新开启键盘
    * */
    private void reactiveKeyboard(String payload) {
        // Without a stored StartIM command there is nothing to replay.
        if (TextUtils.isEmpty(payload)) {
            LogUtils.e(TAG, "键盘: payload is null, stop reactive");
            return;
        }
        LogUtils.e(TAG, "键盘: try to reactive keyboard");

        // One runnable is reused; a pending run is removed and its fields cleared before new ones
        // are set, so only the latest request fires.
        if (reactiveKeyboardRunnable == null) {
            reactiveKeyboardRunnable = new ReactiveKeyboardRunnable();
        } else {
            removeReactiveRunnable(reactiveKeyboardRunnable);
        }

        reactiveKeyboardRunnable.setPayload(payload);
        reactiveKeyboardRunnable.setListener(new ReactiveKeyboardRunnableListener() {
            @Override
            public void onReactive(String payload) {
                // The listener performs the cloud IME-type check and answers through this
                // callback.
                if (listener != null) {
                    listener.onCheckImeType(new GetCloudIMECallback() {
                        @Override
                        public void getCloudImeResult(int result, int type) {
                            LogUtils.e(TAG, "键盘: get ime type: result = " + result + ", imeType = " + type);
                            // Only result 1 with type 1 reopens the keyboard with the stored
                            // command; any other answer leaves it closed.
                            if (result == 1 && type == 1) {
                                if (TextUtils.isEmpty(payload)) {
                                    LogUtils.e(TAG, "键盘: reactive fail, payload is null");
                                    return;
                                }
                                if (listener != null) {
                                    listener.onRegisterKeyboardListener();
                                }
                                startKeyboard(payload);
                                // 清理数据，取消监听
                                reactiveKeyboardRunnable.setPayload(null);
                                reactiveKeyboardRunnable.setListener(null);
                                // With the reference dropped, the next reactiveKeyboard call
                                // builds a new runnable.
                                reactiveKeyboardRunnable = null;
                            }
                            // The finished notification is sent for every answer, success or not,
                            // and passes this callback back to the listener.
                            checkImeTypeFinished(this);
                        }
                    });
                }
            }
        });
        // Runs on the main thread after REACTIVE_KEYBOARD_DELAY_TIME_MS, 20 ms.
        mHandler.postDelayed(reactiveKeyboardRunnable, REACTIVE_KEYBOARD_DELAY_TIME_MS);
    }

    private void checkImeTypeFinished(GetCloudIMECallback callback) {
        if (listener != null) {
            listener.onCheckImeTypeFinished(callback);
        }
    }

    private void setImeOptions(int imeOptions) {
        // Ignored before init.
        if (mHideView == null) return;

        mHideView.setImeOptions(imeOptions);
    }

    private void setInputType(int inputType) {
        if (mHideView == null) return;

        mHideView.setInputType(inputType);
    }

    /**
     * True for back, home and menu, which both key handlers drop before forwarding anything.
     */
    private boolean interceptKey(int keyCode) {
        // 拦截Android 按钮
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_MENU;
    }

    /**
     * 设置内部Key Digits
     */
    private void setInternalDigits(String digits) {
        // An empty set is ignored, leaving the previous key listener in place.
        if (TextUtils.isEmpty(digits)) {
            return;
        }
        // Only characters in digits are accepted from key input.
        mHideView.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    /**
     * 设置默认Key Digits
     */
    private void setDefaultDigits(int inputType) {
        // Replaces any DigitsKeyListener left from an earlier number keyboard.
        mHideView.setKeyListener(new HmKeyListener(inputType));
    }

    /**
     * 自定义输入类
     */
    private static class HmKeyListener implements KeyListener {

        /**
         * Type reported to the view through getInputType; every key callback returns false, so
         * this listener handles no keys itself.
         */
        private final int inputType;

        public HmKeyListener(int inputType) {
            this.inputType = inputType;
        }

        @Override
        public int getInputType() {
            return inputType;
        }

        @Override
        public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
            return false;
        }

        @Override
        public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
            return false;
        }

        @Override
        public boolean onKeyOther(View view, Editable text, KeyEvent event) {
            return false;
        }

        @Override
        public void clearMetaKeyState(View view, Editable content, int states) {

        }
    }

    /**
     * Both sendKeyboardEvent overloads and sendTextContent drop the event when no listener is set;
     * the int form carries a numeric key code, the String form a KeyEvent name.
     */
    private void sendKeyboardEvent(String keyboardType, int keyboardValue) {
        if (null != listener) {
            listener.onKeyboardEvent(keyboardType, keyboardValue);
        }
    }

    private void sendKeyboardEvent(String keyboardType, String keyCode) {
        if (null != listener) {
            listener.onKeyboardEvent(keyboardType, keyCode);
        }
    }

    private void sendTextContent(String textContent) {
        if (null != listener) {
            listener.onSendText(textContent);
        }
    }

    /**
     * Records the current IME's name, package and version as one JSON analytics event; a
     * JSONException drops the record, but the log line still runs.
     */
    private void reportInputMethodInfo(Context context) {
        if (context == null) {
            LogUtils.i(TAG, "report input method info fail, context is null");
            return;
        }
        String name = getInputMethodName(context);
        String packageName = getInputMethodPackageName(context);
        String version = getInputMethodVersion(context);

        try {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("package", packageName);
            json.put("version", version);
            CountlyUtil.recordEvent("12708", json.toString());
        } catch (JSONException e) {
            // ignore
        }
        LogUtils.i(TAG, "input method: name: " + name + ", package: " + packageName + ", version: " + version);
    }

    /**
     * Each of the three IME lookups returns an empty string for a null context or when no current
     * IME is found.
     */
    private String getInputMethodName(Context context) {
        if (context == null) return "";

        String name = "";

        InputMethodInfo inputMethodInfo = InputMethodHelper.getCurrentInputMethodInfo(context);
        if (inputMethodInfo != null) {
            PackageManager pm = context.getPackageManager();
            name = inputMethodInfo.loadLabel(pm).toString();
        }
        return name;
    }

    private String getInputMethodPackageName(Context context) {
        if (context == null) return "";

        String packageName = "";

        InputMethodInfo inputMethodInfo = InputMethodHelper.getCurrentInputMethodInfo(context);
        if (inputMethodInfo != null) {
            packageName = inputMethodInfo.getPackageName();
        }
        return packageName;
    }

    private String getInputMethodVersion(Context context) {
        if (context == null) return "";

        String version = "";

        InputMethodInfo inputMethodInfo = InputMethodHelper.getCurrentInputMethodInfo(context);
        if (inputMethodInfo == null) {
            return "";
        }
        PackageInfo packageInfo = AppInfoHelper.getAppPackageInfo(mHideView.getContext(), inputMethodInfo.getPackageName());
        if (packageInfo != null) {
            version = packageInfo.versionName;
        }
        return version;
    }

    /**
     * True for the keys forwarded while Google's keyboard is active: digits 0-9, delete and enter.
     */
    private boolean isGoogleSpecialKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
            case KeyEvent.KEYCODE_DEL:
            case KeyEvent.KEYCODE_ENTER:
                return true;
            default:
                return false;
        }
    }

    /**
     * Delay before the reactivation runnable starts the IME-type check.
     */
    private static final int REACTIVE_KEYBOARD_DELAY_TIME_MS = 20;

    /**
     * Callback the runnable invokes with its stored payload.
     */
    private interface ReactiveKeyboardRunnableListener {
        void onReactive(String payload);
    }

    /**
     * Delayed job that hands its stored payload to its listener; once the listener is cleared,
     * running it does nothing.
     */
    private static class ReactiveKeyboardRunnable implements Runnable {

        private String payload;
        private ReactiveKeyboardRunnableListener listener;

        public ReactiveKeyboardRunnable() {
        }

        @Override
        public void run() {
            LogUtils.i(TAG, "reactive keyboard is running...");
            if (listener != null) {
                listener.onReactive(payload);
            }
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }

        public void setListener(ReactiveKeyboardRunnableListener listener) {
            this.listener = listener;
        }
    }

    private void removeReactiveRunnable(ReactiveKeyboardRunnable runnable) {
        // A null runnable is ignored; otherwise its fields are cleared and any queued run is
        // removed from the handler.
        if (runnable == null) return;

        runnable.setPayload(null);
        runnable.setListener(null);
        mHandler.removeCallbacks(runnable);
        LogUtils.i(TAG, "remove reactive keyboard runnable");
    }
}
