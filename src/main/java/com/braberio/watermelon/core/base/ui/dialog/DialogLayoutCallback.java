/*
 * Hooks for a BaseDialogFragment: integer theme and layout values, setting up its view, styling
 * its window, and handling cancel and dismiss.
 */
package com.braberio.watermelon.core.base.ui.dialog;

import android.view.View;
import android.view.Window;

/**
 * Dialog 的布局回调
 */
public interface DialogLayoutCallback {

    int bindTheme();

    int bindLayout();

    void initView(BaseDialogFragment mDialog, View v);

    void setWindowStyle(Window mWindow);

    void onCancel(BaseDialogFragment mDialog);

    void onDismiss(BaseDialogFragment mDialog);


}
