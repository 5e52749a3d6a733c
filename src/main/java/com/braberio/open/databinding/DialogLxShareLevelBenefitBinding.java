/*
 * Gives typed access to the views of the share-level benefit dialog layout. Callers either inflate
 * the layout through one of the inflate overloads or pass an already inflated root to bind, and
 * both paths end in bind. bind looks up every required child by id and builds the binding only
 * when all of them are present. The fields are fixed once constructed, and the root also serves as
 * modalRootMask, so both refer to the same FrameLayout.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * 弹窗 [dialog_lx_share_level_benefit.xml]（分享等级权益）。
 */
public final class DialogLxShareLevelBenefitBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot; bind always sets it to the same object as
     * modalRootMask.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ScrollView modalBenefitScroll;

    @NonNull
    public final TextView modalBenefitText;

    @NonNull
    public final LinearLayout modalCard;

    @NonNull
    public final TextView modalClose;

    @NonNull
    public final TextView modalConfirmBtn;

    @NonNull
    public final FrameLayout modalRootMask;

    @NonNull
    public final TextView modalTitle;

    /**
     * Private, so instances come only from bind, which makes sure every argument is non-null
     * before calling it.
     */
    private DialogLxShareLevelBenefitBinding(@NonNull FrameLayout rootView,
                                             @NonNull ScrollView modalBenefitScroll,
                                             @NonNull TextView modalBenefitText,
                                             @NonNull LinearLayout modalCard,
                                             @NonNull TextView modalClose,
                                             @NonNull TextView modalConfirmBtn,
                                             @NonNull FrameLayout modalRootMask,
                                             @NonNull TextView modalTitle) {
        this.rootView = rootView;
        this.modalBenefitScroll = modalBenefitScroll;
        this.modalBenefitText = modalBenefitText;
        this.modalCard = modalCard;
        this.modalClose = modalClose;
        this.modalConfirmBtn = modalConfirmBtn;
        this.modalRootMask = modalRootMask;
        this.modalTitle = modalTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLxShareLevelBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLxShareLevelBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the layout params in the XML can be resolved against it, but always
        // with attach false; attaching happens through addView below, so attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.dialog_lx_share_level_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLxShareLevelBenefitBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out and skips the constructor, while id keeps
        // the last id tried so the exception below names exactly the first missing view.
        missingId:
        {
            id = R.id.modalBenefitScroll;
            ScrollView modalBenefitScroll = ViewBindings.findChildViewById(rootView, id);
            if (modalBenefitScroll == null) {
                break missingId;
            }

            id = R.id.modalBenefitText;
            TextView modalBenefitText = ViewBindings.findChildViewById(rootView, id);
            if (modalBenefitText == null) {
                break missingId;
            }

            id = R.id.modalCard;
            LinearLayout modalCard = ViewBindings.findChildViewById(rootView, id);
            if (modalCard == null) {
                break missingId;
            }

            id = R.id.modalClose;
            TextView modalClose = ViewBindings.findChildViewById(rootView, id);
            if (modalClose == null) {
                break missingId;
            }

            id = R.id.modalConfirmBtn;
            TextView modalConfirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (modalConfirmBtn == null) {
                break missingId;
            }

            // No id lookup here, because the root itself is the mask; the cast throws
            // ClassCastException if bind is given a view that is not a FrameLayout.
            FrameLayout modalRootMask = (FrameLayout) rootView;

            id = R.id.modalTitle;
            TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
            if (modalTitle == null) {
                break missingId;
            }

            return new DialogLxShareLevelBenefitBinding((FrameLayout) rootView, modalBenefitScroll,
                    modalBenefitText, modalCard, modalClose, modalConfirmBtn, modalRootMask,
                    modalTitle);
        }
        // Turns the int id into its resource name, so a missing modalTitle yields a name ending in
        // id/modalTitle in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
