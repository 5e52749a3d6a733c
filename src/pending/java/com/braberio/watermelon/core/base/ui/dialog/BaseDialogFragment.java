package com.braberio.watermelon.core.base.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Dialog 的基类：布局、主题和界面由 init 传入的 DialogLayoutCallback 提供
 */
public class BaseDialogFragment extends DialogFragment {

    protected FragmentActivity mActivity;

    private DialogLayoutCallback mDialogLayoutCallback;

    public BaseDialogFragment init(Context context, DialogLayoutCallback listener) {
        mActivity = (FragmentActivity) context;
        mDialogLayoutCallback = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDialogLayoutCallback != null) {
            setStyle(STYLE_NO_TITLE, mDialogLayoutCallback.bindTheme());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mDialogLayoutCallback == null) return super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(mDialogLayoutCallback.bindLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mDialogLayoutCallback != null) mDialogLayoutCallback.initView(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialogLayoutCallback != null && getDialog() != null) {
            mDialogLayoutCallback.setWindowStyle(getDialog().getWindow());
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mDialogLayoutCallback != null) mDialogLayoutCallback.onCancel(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDialogLayoutCallback != null) mDialogLayoutCallback.onDismiss(this);
    }

    public void show() {
        show(mActivity.getSupportFragmentManager(), getClass().getName());
    }
}
