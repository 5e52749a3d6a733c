/*
 * Callback pair that supplies a Dialog built for an activity and styles its Window.
 */
package com.braberio.watermelon.core.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * Dialog 的正常回调
 */
public interface DialogCallback {

    Dialog bindDialog(Activity activity);

    void setWindowStyle(Window mWindow);

}
