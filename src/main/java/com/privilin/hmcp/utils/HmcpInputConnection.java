/*
 * Wraps an InputConnection to watch for the soft keyboard closing and to pass key events to an
 * extra listener. finishComposingText schedules one check 300 ms later. That check compares the
 * window's visible frame height with the display height, and within 20% it logs an event, notifies
 * the keyboard listener once and drops it. Key events go to an optional
 * HmcpInputConnectionListener before the wrapped connection, and a one-character backward delete
 * becomes a DEL key press. clearHmKeyBoardListener cancels any pending check and releases the
 * activity and listener.
 */
package com.privilin.hmcp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.HmcpInputConnectionListener;

import java.lang.reflect.InvocationTargetException;

public class HmcpInputConnection extends InputConnectionWrapper
{
    private static final String TAG = HmcpInputConnection.class.getSimpleName();

    /**
     * Bound to the looper of the thread that builds this connection, so the delayed hide check
     * runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Keeps repeated finishComposingText calls to at most one pending check. It is reset only when
     * a check finds the keyboard still covering the window.
     */
    private boolean isFinish;
    private HmIMEManager.HmKeyBoardListener mListener;
    private Activity mActivity;
    private final float initRootViewVisibleHeight;
    private float currentRootViewVisibleHeight;
    /**
     * 延迟300毫秒执行隐藏键盘
     */
    private final Runnable hideKeyboardRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                boolean isRealHide = isNotCoverRootView();
                // On a confirmed hide the listener is notified and set to null, so
                // finishComposingText schedules no further checks for this connection.
                if (isRealHide)
                {
                    uploadLog();
                    mListener.onKeyBoardHide();
                    mListener = null;
                }
                else
                {
                    // The keyboard still covers the window; clearing the flag lets the next
                    // finishComposingText schedule another check.
                    isFinish = false;
                }
            }
            catch (Exception e)
            {
                LogUtils.e(TAG, "isRealHide() Exception:" + e);
            }
        }
    };

    public HmcpInputConnection(InputConnection target, boolean mutable, HmIMEManager.HmKeyBoardListener listener, Activity activity)
    {
        super(target, mutable);
        this.mListener = listener;
        this.mActivity = activity;
        // Must run after mActivity is assigned, otherwise getRootViewVisibleHeight returns 0 and
        // the baseline is 0.
        initRootViewVisibleHeight = getRootViewVisibleHeight();
        LogUtils.i(TAG, "HmcpInputConnection：" + initRootViewVisibleHeight);
    }

    /**
     * 表现为键盘收起获得的回调
     */

    @Override
    public boolean finishComposingText()
    {
        LogUtils.i(TAG, "finishComposingText");
        boolean finishComposingText = super.finishComposingText();
        if (!isFinish && mListener != null)
        {
            isFinish = true;
            handler.postDelayed(hideKeyboardRunnable, 300);
            return finishComposingText;
        }
        return finishComposingText;
    }

    /**
     * 事件处理
     *
     * @param event {@link KeyEvent}
     * @return 是否消费事件
     */
    @Override
    public boolean sendKeyEvent(KeyEvent event)
    {
        if (listener != null)
        {
            boolean consumed = listener.onSendKeyEvent(event);
            // A true from the listener ends handling here; otherwise the event still reaches the
            // wrapped connection.
            return consumed ? consumed : super.sendKeyEvent(event);
        }
        return super.sendKeyEvent(event);
    }

    /**
     * 满足条件时以退格键事件代替删除
     */
    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength)
    {
        // A delete of exactly one char before the cursor and nothing after, i.e. (1, 0),
        // becomes a single backspace press. The events go through sendKeyEvent, so the listener
        // sees them too.
        if (beforeLength == 1 && afterLength == 0)
        {
            sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            return true;
        }

        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    private boolean isNotCoverRootView() throws NoSuchFieldException, ClassNotFoundException, InvocationTargetException, IllegalAccessException, NoSuchMethodException
    {
        if (mActivity != null)
        {
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            int screenHeight = display.getHeight();
            float rootViewVisibleHeight = getRootViewVisibleHeight();
            currentRootViewVisibleHeight = rootViewVisibleHeight;
            // Relative gap between visible height and display height. For example, 1800 visible on
            // a 1920 display gives 120/1920 = 0.0625, below 0.2, so the keyboard counts as hidden.
            // At 1100 visible the gap is 820/1920 ≈ 0.43, so it still covers.
            float isCoverRootView = Math.abs(rootViewVisibleHeight - screenHeight) / screenHeight;
            LogUtils.i(TAG, rootViewVisibleHeight + "：isCoverRootView：" + isCoverRootView);
            return isCoverRootView < 0.2f;
        }
        else
        {
            // With no activity nothing can be measured, so the keyboard is taken as hidden.
            return true;
        }
    }

    public void setListener(HmcpInputConnectionListener mListener)
    {
        this.listener = mListener;
    }

    public void clearHmKeyBoardListener()
    {
        // Removing the pending check first means no check runs after the listener and activity are
        // released.
        handler.removeCallbacks(hideKeyboardRunnable);
        mListener = null;
        mActivity = null;
    }

    /**
     * Receives key events ahead of the wrapped connection; while null, events pass straight
     * through.
     */
    private HmcpInputConnectionListener listener;

    private boolean isRootViewVisibleHeightNotChange()
    {
        currentRootViewVisibleHeight = getRootViewVisibleHeight();
        LogUtils.i(TAG, "initRootViewVisibleHeight：" + initRootViewVisibleHeight + "---currentRootViewVisibleHeight：" + currentRootViewVisibleHeight);
        return initRootViewVisibleHeight == currentRootViewVisibleHeight;
    }

    private float getRootViewVisibleHeight()
    {
        try
        {
            if (mActivity != null)
            {
                View rootview = mActivity.getWindow().getDecorView();
                Rect r = new Rect();
                rootview.getWindowVisibleDisplayFrame(r);
                // Height of the window's visible display frame, which shrinks while the soft
                // keyboard covers part of it. No activity, or any exception, yields 0.
                return r.height();
            }
            return 0;
        }
        catch (Exception e)
        {
            LogUtils.e(TAG, "getRootViewVisibleHeight：" + e);
            return 0;
        }
    }

    private void uploadLog()
    {
        // currentRootViewVisibleHeight holds the value measured by the most recent
        // isNotCoverRootView call.
        String log = "initRootViewVisibleHeight：" + initRootViewVisibleHeight + "  currentRootViewVisibleHeight：" + currentRootViewVisibleHeight;
        //统一上报
        CountlyUtil.recordEvent("12703", "finishComposingText：hide  log==" + log);
    }
}
