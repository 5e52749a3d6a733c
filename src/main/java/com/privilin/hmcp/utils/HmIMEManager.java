package com.privilin.hmcp.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.privilin.hmcp.beans.IMEListMessage;
import com.privilin.hmcp.beans.IMESwitchMessage;
import com.privilin.hmcp.countly.CountlyUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Process-wide singleton that shows and hides the soft keyboard for the attached or top activity
 * and converts IME messages from JSON.
 */
public class HmIMEManager {

    private static HmIMEManager mHmIMEManager = null;

    /**
     * Weak so the manager does not keep a finished activity alive.
     */
    private WeakReference<Activity> mAttachContext;

    public static String TAG = "HmIMEManager";

    //编辑框弹出
    private boolean mIsShwoInput = false;
    public static int LOCAL_TYPE_IDLE = 0;
    public static int LOCAL_TYPING = 1;

    private EditText etShowKeyboard;
    // 切换成功
    public static final int  IME_SWITCH_SUCCESS = 1;
    // 切换失败
    public static final int  IME_SWITCH_FAIL    = 0;
    // 切换中
    public static final int  IME_SWITCHING      = 2;

    public static final String CODE_SUCCESS = "1";
    public static final String CODE_FAIL = "0";

    public static final String ERROR_CODE_NOT_ENABLE = "1001";
    public static final String ERROR_CODE_NOT_SUPPORT = "1002";
    public static final String ERROR_CODE_OTHER = "1003";
    //输入框偏移高度值
    private int mShowInputOffset = 0;

    /**
     * 毫秒
     */
    private final static int MIN_CALL_INTERVAL = 500;

    /**
     * 时间戳
     */
    private static long lastCallTime = 0;

    private HmIMEManager() {
    }

    public static HmIMEManager getInstance() {
        // 双重判断，提高效率
        if (mHmIMEManager == null) {
            synchronized (HmIMEManager.class) {
                if (mHmIMEManager == null) {
                    mHmIMEManager = new HmIMEManager();
                }
            }
        }
        return mHmIMEManager;
    }


    /**
     * 获取当前可见 activity
     */
    public Activity getCurrentActivity() {
        // Falls back to the current top activity when none was attached or the attached one has
        // been collected.
        if (mAttachContext == null || mAttachContext.get() == null) {
            try {
                mAttachContext = new WeakReference<Activity>(Utils.getTopActOrNull());
            } catch (Exception e) {
                e.printStackTrace();
                CountlyUtil.recordErrorEvent("getGlobleActivity error:" + e.getMessage());
            }
        }
        return mAttachContext.get();
    }

    /**
     * 设置上下文
     */
    public void setAttachContext(Activity context) {
        if (context != null) {
            this.mAttachContext = new WeakReference<>(context);
        }
    }

    /**
     * 弹出键盘
     */
    public boolean showInput(EditText et) {
        LogUtils.i(TAG, "键盘 弹出开始============>");
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                LogUtils.e(TAG, "get top activity null");
                return false;
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (et != null) {
                // Kept so hideInput can later remove focusability from the same field.
                etShowKeyboard = et;
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                if (imm != null) {

                    //target 输入焦点视图
                    imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);

                    final View rootView = activity.getWindow().getDecorView();
                    // Requests a layout and focuses the field again after 500 ms, once the
                    // keyboard has had time to open.
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (rootView != null) {
                                rootView.requestLayout();
                                //强制底部editText获取焦点
                                et.requestFocus();
                            }
                        }
                    }, MIN_CALL_INTERVAL);
                    // True means the request was sent, not that the keyboard is visible.
                    // mIsShwoInput changes only through the keyboard listener and hideInput.
                    return true;
                }
                return false;
            }


            // With no EditText, the window's decor view takes focus and receives the input.
            final View v = activity.getWindow().getDecorView();
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            if (imm != null) {
                //target 输入焦点视图
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                return true;
            }
            LogUtils.e(TAG, "弹出键盘失败：InputMethodManager=null");
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "弹出键盘报错:" + e.getMessage());
        }
        return false;
    }

    /**
     * 关闭键盘事件,不释放底部editText焦点
     */
    public boolean hideInput() {
        LogUtils.i(TAG, "键盘 收起开始============>");
        try {
            if (etShowKeyboard != null) {
                // 取消可获取焦点
                LogUtils.i(TAG, "hideInput:et setFocusAbility false");
                // Removes focusability so the field cannot bring the keyboard back by taking focus
                // again.
                etShowKeyboard.setFocusable(false);
                etShowKeyboard.setFocusableInTouchMode(false);
            }
            Activity activity = getCurrentActivity();
            if (activity == null) {
                LogUtils.e(TAG, "弹出收起报错:get top act null");
                return false;
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // peekDecorView returns null when the window has no decor view yet, instead of
            // creating one just to hide the keyboard.
            final View v = activity.getWindow().peekDecorView();
            if (v != null && imm != null) {
                //隐藏软件盘
                //参数二flags
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                mIsShwoInput = false;
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "弹出收起报错:" + e.getMessage());
        }
        return false;
    }

    /**
     * 基于当前键盘状态切换显示或隐藏
     * 此方法不会释放焦点
     */
    public boolean toggleInput() {
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                LogUtils.e(TAG, "键盘状态出错:getTopAct null");
                return false;
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Toggles from whatever state the keyboard is in, without touching focus.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "键盘状态出错:" + e.getMessage());
        }
        return false;
    }


    /**
     * 基于当前键盘状态切换显示或隐藏,无焦点
     */
    public boolean showInputNoFocus() {
        // Hiding first means the toggle below starts from the hidden state.
        hideInput();
        return toggleInput();
    }

    /**
     * 获取键盘弹出状态
     */
    public boolean isShowInput() {
        LogUtils.i(TAG, "键盘弹出状态:" + mIsShwoInput);
        return mIsShwoInput;
    }

    /**
     * 键盘弹出高度
     */
    public void setInputOffset(int offset) {
        this.mShowInputOffset = offset;
    }

    public int getInputOffset() {
        return mShowInputOffset;
    }

    public interface HmKeyBoardListener {
        void onError();

        boolean onKeyBoardShowHeight(int height);

        boolean onKeyBoardHide();

        void onKeyBoardFlowMode();
    }

    public void setKeyBoardListener(final HmKeyBoardListener listener) {
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                LogUtils.e(TAG, "get top act null");
                return;
            }
            if (listener == null) {
                SoftKeyBoardListener.setListener(activity, null);
            } else {
                // A null listener clears the callback on the activity.
                SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShowHeight(int height) {
                        if (listener != null) {
                            // The show state becomes whatever the listener returns.
                            mIsShwoInput = listener.onKeyBoardShowHeight(height);
                        }
                    }

                    @Override
                    public void keyBoardFlowMode() {
                        if (listener != null) {
                            listener.onKeyBoardFlowMode();
                        }
                    }

                    @Override
                    public void keyBoardHide() {
                        mIsShwoInput = false;
                        if (listener != null) {
                            listener.onKeyBoardHide();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }


    /**
     * True when called less than 500 ms after the previous call. Every call resets the timestamp,
     * so calls at 0, 300 and 900 ms give false, true and false.
     */
    public boolean isFastCall() {
        boolean flag = false;
        long curCallTime = System.currentTimeMillis();
        if ((curCallTime - lastCallTime) < MIN_CALL_INTERVAL) {
            flag = true;
        }
        // Static, so the timestamp is shared across instances and survives release().
        lastCallTime = curCallTime;
        return flag;
    }


    /**
     * json 转 IMEListBean
     */
    public IMEListMessage toIMEListBean(JSONObject jsonBean) {
        if (jsonBean == null) {
            return null;
        }

        IMEListMessage bean = new IMEListMessage();

        // A missing key gives null rather than "".
        bean.type = jsonBean.optString("type", null);
        bean.event = jsonBean.optString("event", null);
        bean.payload = jsonBean.optString("payload", null);

        bean.code = jsonBean.optString("code", null);
        bean.message = jsonBean.optString("message", null);

        return bean;
    }

    /**
     * json 转 IMESwitchBean
     */
    public IMESwitchMessage toIMESwitchBean(JSONObject jsonBean) {
        if (jsonBean == null) {
            return null;
        }

        IMESwitchMessage bean = new IMESwitchMessage();

        bean.type = jsonBean.optString("type", null);

        bean.setEvent(jsonBean.optString("event", null));

        bean.setCode(jsonBean.optString("code", null));
        bean.setMessage(jsonBean.optString("message", null));

        return bean;
    }

    /**
     * 获得输入法名称
     */
    public String getInputMethodName() {
        String ret_name = "";
        try {
            Context context = getCurrentActivity();
            if (context != null) {
                // The setting holds a component name, e.g. "pkg.name/.ImeService", and the part
                // before "/" is returned.
                String act = Settings.Secure.getString(context.getContentResolver(), "default_input_method");
                ret_name = act;
                if (!TextUtils.isEmpty(act)) {
                    ret_name = act.split("/")[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getInputMethodName error" + e.getMessage());
        }
        // "" when there is no activity or an exception is caught. Null when the setting is unset.
        return ret_name;

    }

    public static void release() {
        if (mHmIMEManager != null) {
            // The next getInstance() builds a new instance with no attached activity, offset or
            // show state.
            mHmIMEManager = null;
        }
    }
}
