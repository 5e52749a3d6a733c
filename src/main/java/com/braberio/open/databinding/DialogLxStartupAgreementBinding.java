/*
 * Binds the startup agreement dialog layout, whose root is a LinearLayout, to typed fields for its
 * title, two body texts and two buttons. Both inflate overloads funnel into bind, which checks the
 * five required children one by one and throws if any is absent. When all five are found, the
 * private constructor stores them for the life of the binding.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * 弹窗 [dialog_lx_startup_agreement.xml]（启动协议）。
 */
public final class DialogLxStartupAgreementBinding implements ViewBinding {

    /**
     * Layout root returned by getRoot; it is a LinearLayout, so bind only accepts a root of that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView agreeButton;

    @NonNull
    public final TextView agreementBody;

    @NonNull
    public final TextView agreementTitle;

    @NonNull
    public final TextView declineButton;

    @NonNull
    public final TextView sdkPromptBody;

    /**
     * Reached only from bind, after all five lookups have succeeded.
     */
    private DialogLxStartupAgreementBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView agreeButton,
                                            @NonNull TextView agreementBody,
                                            @NonNull TextView agreementTitle,
                                            @NonNull TextView declineButton,
                                            @NonNull TextView sdkPromptBody) {
        this.rootView = rootView;
        this.agreeButton = agreeButton;
        this.agreementBody = agreementBody;
        this.agreementTitle = agreementTitle;
        this.declineButton = declineButton;
        this.sdkPromptBody = sdkPromptBody;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLxStartupAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLxStartupAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the addView below decides attachment while parent still
        // lets its layout params apply; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_lx_startup_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLxStartupAgreementBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; the first null breaks out of the block with id still holding
        // that view's id for the error message.
        missingId:
        {
            id = R.id.agreeButton;
            TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
            if (agreeButton == null) {
                break missingId;
            }

            id = R.id.agreementBody;
            TextView agreementBody = ViewBindings.findChildViewById(rootView, id);
            if (agreementBody == null) {
                break missingId;
            }

            id = R.id.agreementTitle;
            TextView agreementTitle = ViewBindings.findChildViewById(rootView, id);
            if (agreementTitle == null) {
                break missingId;
            }

            id = R.id.declineButton;
            TextView declineButton = ViewBindings.findChildViewById(rootView, id);
            if (declineButton == null) {
                break missingId;
            }

            id = R.id.sdkPromptBody;
            TextView sdkPromptBody = ViewBindings.findChildViewById(rootView, id);
            if (sdkPromptBody == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the given root is another view
            // type, even when all children were found.
            return new DialogLxStartupAgreementBinding((LinearLayout) rootView, agreeButton, agreementBody,
                    agreementTitle, declineButton, sdkPromptBody);
        }
        // A missing view surfaces as a NullPointerException carrying the resource name, never as a
        // null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
