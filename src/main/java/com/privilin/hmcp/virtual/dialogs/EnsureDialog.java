/*
 * Shows a centered confirmation dialog with a message, a cancel button and a confirm button. The
 * three constructors differ in layout, button labels and how the close icon is handled. Every
 * button dismisses the dialog first and then runs the caller's callback if one was given. Dialog
 * size comes from setSize, which only takes effect if called before show. show does nothing when
 * the context is invalid; otherwise it converts the stored dp size to pixels, falling back to 247
 * by 134 dp.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.DialogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;

public class EnsureDialog extends Dialog {

    /**
     * Requested size in dp. Zero or a negative value makes show use its default for that side.
     */
    private int width;
    private int height;

    /**
     * Uses the plain ensure layout. Cancel only dismisses, and confirm dismisses and then calls
     * sureClick when it is non-null.
     */
    public EnsureDialog(Context context, String content,final View.OnClickListener sureClick) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.hm_dialog_ensure, null, false);
        setContentView(view);
        TextView textView = view.findViewById(R.id.tvContent);
        textView.setText(content);


        // Looking this up on the dialog works because setContentView has already attached the
        // inflated view.
        textView = findViewById(R.id.tvCancel);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        textView = findViewById(R.id.tvSure);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback always runs on
                // an already-closed dialog.
                dismiss();
                if (sureClick!= null){
                    sureClick.onClick(v);
                }
            }
        });
    }

    /**
     * Uses the computer layout. The close icon is made visible and clickable only when the layout
     * contains it and isShowCloseImg is true; otherwise it keeps the visibility the layout gives
     * it.
     */
    public EnsureDialog(Context context, String content, final View.OnClickListener sureClick, boolean isShowCloseImg) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.hm_dialog_ensure_computer, null, false);
        setContentView(view);
        TextView textView = view.findViewById(R.id.tvContent);
        textView.setText(content);


        textView = findViewById(R.id.tvCancel);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        textView = findViewById(R.id.tvSure);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (sureClick!= null){
                    sureClick.onClick(v);
                }
            }
        });

        ImageView closeImage = findViewById(R.id.closeImg);
        if (closeImage != null && isShowCloseImg) {
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Takes caller-supplied button labels and an optional cancel callback. The close icon is shown
     * whenever the layout has one, and it only dismisses without calling cancelClick.
     */
    public EnsureDialog(Context context, String content, String textSure, String textCancel,
                        final View.OnClickListener sureClick, final View.OnClickListener cancelClick) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.hm_dialog_ensure_computer, null, false);
        setContentView(view);
        TextView textView = view.findViewById(R.id.tvContent);
        textView.setText(content);


        textView = findViewById(R.id.tvCancel);
        textView.setText(textCancel);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelClick!= null){
                    cancelClick.onClick(v);
                }
            }
        });


        textView = findViewById(R.id.tvSure);
        textView.setText(textSure);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (sureClick!= null){
                    sureClick.onClick(v);
                }
            }
        });

        // Unlike the cancel button, a tap on this icon never reaches cancelClick.
        ImageView closeImage = findViewById(R.id.closeImg);
        if (closeImage != null) {
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Only stores the values, which show reads. Calling this after show does not resize a dialog
     * that is already open.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void show() {
        // When DialogUtils reports the context as unusable, show returns without displaying
        // anything.
        if (!DialogUtils.isContextValid(getContext())) {
            return;
        }

        try {
            super.show();
            getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Each side falls back on its own. For example, setSize(0, 200) gives 247 dp by 200
            // dp, and both are converted to pixels with dp2px.
            int width = this.width > 0 ? this.width : 247;
            int height = this.height > 0 ? this.height : 134;

            params.width = HmVirtualDeviceUtils.dp2px(width, getContext());
            params.height = HmVirtualDeviceUtils.dp2px(height, getContext());

            getWindow().setAttributes(params);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
