/*
 * A text view that acts as one key of an on-screen keyboard and reports its key code to a
 * listener. The code comes from a styled attribute, or, when that is zero and the text is one
 * character, from the first byte of that text. Touches and programmatic presses send key-down and
 * then key-up to the listener, except for codes in a set of control-key integers, which use the
 * view's ordinary click handling. A static flag, read during construction, makes keys focusable
 * and highlights them on focus.
 */
package com.privilio.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.privilio.keyboard.textkeyboard.DLKeyboardListener;
import com.privilio.keyboard.textkeyboard.DLKeyboardUtil;
import com.media.atkit.R;

import java.util.ArrayList;
import java.util.List;

public class Keyboard extends AppCompatTextView {
    private static final String TAG = "DLKeyboardView";
    /**
     * Zero means no code was given; this value is passed to every listener callback.
     */
    private int keyboardCode;

    /**
     * Shared by all keys and read only in the constructor, so it must be set before keys are
     * inflated to affect them.
     */
    private static boolean sTvModeEnabled = false;

    private DLKeyboardListener mDLKeyboardListener;

    public Keyboard(@NonNull Context context) {
        this(context, null);
    }

    public Keyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Keyboard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.at_DLKeyboard, defStyleAttr, 0);
        keyboardCode = ta.getInt(R.styleable.at_DLKeyboard_at_dl_keyboard_code, 0);
        if (keyboardCode == 0) {
            if (getText().toString().length()==1){
                //computing key code by text
                byte[] bytes=getText().toString().getBytes();
                // Uses the first byte of the text in the default charset, so the text "a" gives 97
                // in any ASCII-compatible charset.
                keyboardCode=bytes[0];

            }
        }


















        ta.recycle();
        if (sTvModeEnabled) {
            setFocusable(true);
            setFocusableInTouchMode(true);
            setOnFocusChangeListener((v, hasFocus) -> {
                // Keys without text get the highlight as a foreground, which keeps their own
                // background; text keys have their background swapped instead.
                boolean isTextNull = getText() == null || getText().length() == 0;
                if (hasFocus) {
                    if (isTextNull) {
                        setForeground(getResources().getDrawable(R.drawable.at_dl_key_bg_cancel, null));
                    } else {
                        setBackgroundResource(R.drawable.at_dl_key_bg_cancel);
                    }
                } else {
                    if (isTextNull) {
                        setForeground(null);
                    } else {
                        setBackgroundResource(R.drawable.at_dl_key_bg);
                    }
                }

            });
        }

    }
    /**
     * Check if the key is a control key.
     *
     * @return {@code true} if the key is a control key among the known control keys; {@code false}
     * otherwise.
     */
    private boolean isSpecialKey() {

        // Rebuilt on every call from integers read through the shared DLKeyboardUtil instance;
        // contains compares the boxed keyboardCode by value.
        List<Integer> keys=new ArrayList<>();
        keys.add(getInteger(R.integer.at_key_capital));
        keys.add(getInteger(R.integer.at_key_win));
        keys.add(getInteger(R.integer.at_key_symbol));
        keys.add(getInteger(R.integer.at_key_win_back));
        keys.add(getInteger(R.integer.at_key_symbol_return));
        keys.add(getInteger(R.integer.at_key_upturning));
        keys.add(getInteger(R.integer.at_key_page_down));
        keys.add(getInteger(R.integer.at_key_page_down));

        return keys.contains(keyboardCode);
    }



    private Integer getInteger(int id){
        return DLKeyboardUtil.getDefault().getInteger(id);
    }
    public static boolean isTvModeEnabled() {
        return sTvModeEnabled;
    }

    public static void setTvModeEnabled(boolean sTvModeEnabled) {
        Keyboard.sTvModeEnabled = sTvModeEnabled;
    }

    /**
     * 获取keycode
     */
    public int getCode() {
        return keyboardCode;
    }

    /**
     * 设置keycode
     */
    public void setCode(int code) {
        keyboardCode = code;
    }

    /**
     * 设置键盘的监听
     */
    public void setListener(DLKeyboardListener mDLKeyboardListener) {
        this.mDLKeyboardListener = mDLKeyboardListener;
    }

    /**
     * 当keyboard被按下时调用
     */
    public void performKeyPress() {
        // Control keys bypass the listener and go to whatever click listener the view has.
        if (isSpecialKey()) {
            performClick();
            return;
        }
        if (mDLKeyboardListener != null) {
            // The pressed state is on during onKeyDown and off before onKeyUp, matching the touch
            // path; with no listener, nothing happens.
            setPressed(true);
            mDLKeyboardListener.onKeyDown(this, keyboardCode);
            setPressed(false);
            mDLKeyboardListener.onKeyUp(keyboardCode);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Default text-view handling performs the click when the finger lifts, which is how
        // control keys reach their click listener.
        if (isSpecialKey()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (mDLKeyboardListener != null) {
                    mDLKeyboardListener.onKeyDown(this, keyboardCode);
                }
                break;

            case MotionEvent.ACTION_UP:
                // The key leave the screen
                setPressed(false);
                if (mDLKeyboardListener != null) {
                    mDLKeyboardListener.onKeyUp(keyboardCode);
                }
                break;

            // Cancel is handled like up, so each key-down sent to the listener is followed by a
            // key-up.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (mDLKeyboardListener != null) {
                    mDLKeyboardListener.onKeyUp(keyboardCode);
                }
                break;
            default:
                break;
        }

        // Consuming every event keeps the rest of the gesture coming to this key after the down.
        return true;
    }

}
