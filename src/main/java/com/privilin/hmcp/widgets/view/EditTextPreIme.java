/*
 * EditText that adds gamepad hint drawing and keyboard-state hooks. When a config flag is set,
 * onDraw paints a right-aligned hint string over the field. Back keys go to a listener before the
 * input method sees them. The wrapped input connection reports key events to a key listener when
 * no text precedes the cursor, and it turns single-character deletes into DEL presses. When
 * composing finishes, a check 100 ms later compares the visible window height with the screen
 * height and, if the keyboard no longer covers the window, notifies the keyboard listener once and
 * drops it.
 */
package com.privilin.hmcp.widgets.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;

/**
 * Edittext preime event
 */
public class EditTextPreIme extends EditText {
    private static final String TAG = EditTextPreIme.class.getSimpleName();
    private KeyEventPreImeListener mKeyEventPreImeListener;
    private HmIMEManager.HmKeyBoardListener mHmKeyBoardListener;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    private final Handler handler = new Handler();
    private boolean isFinish;

    /**
     * Set by setSoftKeyListener; the activity supplies the screen height and the window's visible
     * frame for the hide check.
     */
    private Activity mActivity;
    private View.OnKeyListener mKeyListener;

    private Paint gamepadHintPaint;
    private String gamepadHintText;

    public EditTextPreIme(Context context) {
        super(context);
        initGamepadHint();
    }

    public EditTextPreIme(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGamepadHint();
    }

    public EditTextPreIme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGamepadHint();
    }

    private void initGamepadHint() {
        // 获取资源
        gamepadHintText = getResources().getString(R.string.privilin_hmcp_gamepad_close_keyboard_hint);

        // 初始化画笔
        gamepadHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        gamepadHintPaint.setColor(Color.parseColor("#CCe0fdff"));

        // 18 times density gives an 18 dp size in pixels, e.g. 54 px at density 3.
        float textSize = 18 * getResources().getDisplayMetrics().density;
        gamepadHintPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!Constants.CONFIG_IS_SHOW_GAMEPAD_KEYBOARD_HINT || gamepadHintPaint == null) {
            return;
        }

        // 计算文本位置（右对齐，垂直居中）
        float textWidth = gamepadHintPaint.measureText(gamepadHintText);
        // The text ends at the right padding edge, e.g. width 600, padding 20 and text width 200
        // start it at x 380.
        float x = getWidth() - getPaddingRight() - textWidth;
        // y is a baseline, so the text size is added before halving, e.g. height 100 and size 40
        // give 70, and the descent then lifts the glyphs toward the middle.
        float y = (getHeight() + gamepadHintPaint.getTextSize()) / 2 - gamepadHintPaint.descent();

        canvas.drawText(gamepadHintText, x, y, gamepadHintPaint);
    }

    public void setKeyEventListener(KeyEventPreImeListener keyEventListener) {
        mKeyEventPreImeListener = keyEventListener;
    }

    public void setHmKeyBoardListener(HmIMEManager.HmKeyBoardListener mHmKeyBoardListener) {
        this.mHmKeyBoardListener = mHmKeyBoardListener;
    }

    public interface KeyEventPreImeListener {
        void onEvent(KeyEvent event);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Both press and release of back reach the listener, and the event still continues into
        // normal pre-IME handling, so the listener cannot consume it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mKeyEventPreImeListener != null) {
                mKeyEventPreImeListener.onEvent(event);
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Every connection handed to the input method is wrapped; mutable true lets the wrapper's
        // target be replaced later.
        return new MyInputConnection(connection, true);
    }

    private class MyInputConnection extends InputConnectionWrapper {

        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Reads one character before the cursor. An empty result means the cursor is at the
            // start or the field is empty, and only then is the key passed to mKeyListener, ahead
            // of the normal send.
            CharSequence beforeCursorText = getTextBeforeCursor(1, 1);
            boolean isEmpty = TextUtils.isEmpty(beforeCursorText);
            if (isEmpty && mKeyListener != null) {
                mKeyListener.onKey(EditTextPreIme.this, event.getKeyCode(), event);
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character backward delete is replayed as a DEL press and release, so it passes
            // through sendKeyEvent above; the release is sent only if the press returned true.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean finishComposingText() {
            // 检测是否隐藏软键盘
            LogUtils.e(TAG, "==finishComposingText====");
            // isFinish lets only one check be pending. It is cleared when the check completes, so
            // a later check can be posted while a listener is set.
            if (!isFinish && mHmKeyBoardListener != null) { // 表示软键盘不显示
                isFinish = true;
                handler.postDelayed(hideKeyboardRunnable, 100);
            }
            return super.finishComposingText();
        }
    }

    public void setSoftKeyListener(Activity activity, View.OnKeyListener onKeyListener) {
        mActivity = activity;
        mKeyListener = onKeyListener;
    }

    /**
     * 防抖动
     */
    private final Runnable hideKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // On hide the listener is notified and set to null, so later composing ends
                // schedule no check until setHmKeyBoardListener is called again.
                if (isNotCoverRootView()) {
                    mHmKeyBoardListener.onKeyBoardHide();
                    mHmKeyBoardListener = null;
                    isFinish = false;
                } else {
                    // Still covered: the flag is cleared and the listener kept, so the next
                    // finishComposingText schedules another check.
                    isFinish = false;
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "isRealHide() Exception:" + e);
            }
        }
    };


    /**
     * @return keyboard real hide
     * @throws NoSuchFieldException
     * @throws ClassNotFoundException
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     */
    private boolean isNotCoverRootView() throws NoSuchFieldException, ClassNotFoundException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        if (mActivity != null) {
            WindowManager windowManager = mActivity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            //屏幕高度
            int screenHeight = display.getHeight();
            //计算出可视屏幕的高度
            float rect = getRootViewVisibleHeight();
            //可视高度与屏幕高度之差占屏幕高度的比例
            float isCoverRootView = Math.abs((rect - screenHeight) / screenHeight);
            LogUtils.i(TAG, rect + "：isCoverRootView：" + isCoverRootView);
            // Example: screen 2000 and visible 1200 give 0.4, so the keyboard counts as covering;
            // visible 1900 gives 0.05 and counts as hidden.
            return isCoverRootView < 0.2f;
        }
        // Without an activity there is nothing to measure, so the keyboard is reported as not
        // covering.
        return true;
    }

    private float getRootViewVisibleHeight() {
        // Stays 0 when the frame read fails, which makes the ratio 1 and the keyboard count as
        // covering.
        float visibleHeight = 0;
        try {
            if (mActivity != null) {
                //获取当前界面可视部分
                View rootView = mActivity.getWindow().getDecorView();
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                visibleHeight = r.height();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getRootViewVisibleHeight：" + e);
        }
        return visibleHeight;
    }
}
