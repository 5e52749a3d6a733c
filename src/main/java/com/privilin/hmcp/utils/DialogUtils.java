package com.privilin.hmcp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

/**
 * 用于安全显示Dialog的工具类
 */
public class DialogUtils {

    /**
     * 检查Context是否有效，防止在无效的Activity上下文中显示Dialog
     *
     * @param context 上下文
     * @return true表示上下文有效，false表示无效
     */
    private static boolean isActivityValid(Activity context) {
        // isDestroyed() needs API 17 or later.
        if (context == null) {
            return false;
        }
        if (context.isFinishing()) {
            return false;
        }
        if (context.isDestroyed()) {
            return false;
        }

        return true;
    }

    /**
     * 安全地显示Dialog
     * @param context 用于检查Activity是否有效的上下文
     * @param dialog 要显示的Dialog
     * @return true表示成功显示，false表示显示失败
     */
    public static boolean showDialogSafely(Context context, Dialog dialog) {
        if (context == null || dialog == null) {
            return false;
        }

        // 如果是Activity，检查是否有效
        if (context instanceof Activity) {
            if (!isActivityValid((Activity) context)) {
                //非正常状态，不弹窗
                return false;
            }
        }

        try {
            // A failure to show is reported as false and never thrown to the caller.
            dialog.show();
            return true;
        } catch (WindowManager.BadTokenException e) {
            // Activity已经销毁，忽略异常
            LogUtils.e("DialogUtils", "BadTokenException when showing dialog: " + e.getMessage());
            return false;
        } catch (IllegalArgumentException e) {
            LogUtils.e("DialogUtils", "IllegalArgumentException when showing dialog: " + e.getMessage());
            return false;
        } catch (Exception e) {
            LogUtils.e("DialogUtils", "Exception when showing dialog: " + e.getMessage());
            return false;
        }
    }

    /**
     * 安全地关闭Dialog
     * @param dialog 要关闭的Dialog
     */
    public static void dismissDialogSafely(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        try {
            // Dismissing a dialog that is not showing is skipped, and any exception is logged
            // only.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e("DialogUtils", "Exception when dismissing dialog: " + e.getMessage());
        }
    }

    /**
     * 检查提供的Context是否支持显示Dialog
     * @param context 要检查的上下文
     * @return true表示上下文可以用于显示Dialog
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }

        Context baseContext = context;
        // Unwraps nested wrappers until an Activity is found. It stops on a null or
        // self-referencing base, so the loop cannot spin forever.
        while (baseContext instanceof ContextWrapper && !(baseContext instanceof Activity)) {
            Context newContext = ((ContextWrapper) baseContext).getBaseContext();
            if (newContext == null || newContext == baseContext) {
                break;
            }
            baseContext = newContext;
        }

        if (baseContext instanceof Activity) {
            return isActivityValid((Activity) baseContext);
        }

        // A context with no Activity underneath is treated as usable.
        return true;
    }
}
