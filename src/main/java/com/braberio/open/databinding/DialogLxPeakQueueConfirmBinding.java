/*
 * Builds the typed view holder for the dialog_lx_peak_queue_confirm layout, which has a
 * FrameLayout root. That root is stored both as rootView and as peakQueueDialogRoot. Inside it,
 * bind looks up a backdrop view, a card and four text views: title, message, confirm and cancel.
 * inflate always produces an unattached root first and only then optionally adds it to the given
 * parent, so bind always works on the layout's own top view.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxPeakQueueConfirmBinding implements ViewBinding {
    /**
     * Holds the FrameLayout top view of the layout. The same object is also exposed as
     * peakQueueDialogRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView dialogCancelButton;

    @NonNull
    public final TextView dialogConfirmButton;

    @NonNull
    public final TextView dialogMessageText;

    @NonNull
    public final TextView dialogTitleText;

    /**
     * Typed as a plain View, so only View methods such as visibility, alpha or click listeners can
     * be used on it without a cast.
     */
    @NonNull
    public final View peakQueueDialogBackdrop;

    @NonNull
    public final LinearLayout peakQueueDialogCard;

    /**
     * Refers to the same object as rootView and getRoot. It is filled by casting the root, not by
     * an id lookup.
     */
    @NonNull
    public final FrameLayout peakQueueDialogRoot;

    private DialogLxPeakQueueConfirmBinding(@NonNull FrameLayout rootView,
            @NonNull TextView dialogCancelButton, @NonNull TextView dialogConfirmButton,
            @NonNull TextView dialogMessageText, @NonNull TextView dialogTitleText,
            @NonNull View peakQueueDialogBackdrop, @NonNull LinearLayout peakQueueDialogCard,
            @NonNull FrameLayout peakQueueDialogRoot) {
        this.rootView = rootView;
        this.dialogCancelButton = dialogCancelButton;
        this.dialogConfirmButton = dialogConfirmButton;
        this.dialogMessageText = dialogMessageText;
        this.dialogTitleText = dialogTitleText;
        this.peakQueueDialogBackdrop = peakQueueDialogBackdrop;
        this.peakQueueDialogCard = peakQueueDialogCard;
        this.peakQueueDialogRoot = peakQueueDialogRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLxPeakQueueConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. Layout params from the XML root are therefore not resolved, and
        // the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLxPeakQueueConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that the returned root is the FrameLayout and not the parent.
        // When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_lx_peak_queue_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLxPeakQueueConfirmBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search, so on a break it holds the first missing view. The
        // order checked is cancel, confirm, message, title, backdrop, card.
        missingId: {
            id = R.id.dialogCancelButton;
            TextView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogCancelButton == null) {
                break missingId;
            }

            id = R.id.dialogConfirmButton;
            TextView dialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogConfirmButton == null) {
                break missingId;
            }

            id = R.id.dialogMessageText;
            TextView dialogMessageText = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessageText == null) {
                break missingId;
            }

            id = R.id.dialogTitleText;
            TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitleText == null) {
                break missingId;
            }

            id = R.id.peakQueueDialogBackdrop;
            View peakQueueDialogBackdrop = ViewBindings.findChildViewById(rootView, id);
            if (peakQueueDialogBackdrop == null) {
                break missingId;
            }

            id = R.id.peakQueueDialogCard;
            // The generic lookup infers LinearLayout here. If the view with this id is another
            // type, this assignment throws a ClassCastException rather than the missing-view
            // error.
            LinearLayout peakQueueDialogCard = ViewBindings.findChildViewById(rootView, id);
            if (peakQueueDialogCard == null) {
                break missingId;
            }

            // Runs only after all six children were found. It throws a ClassCastException if the
            // layout root is not a FrameLayout.
            FrameLayout peakQueueDialogRoot = (FrameLayout) rootView;

            return new DialogLxPeakQueueConfirmBinding((FrameLayout) rootView, dialogCancelButton,
                    dialogConfirmButton, dialogMessageText, dialogTitleText, peakQueueDialogBackdrop,
                    peakQueueDialogCard, peakQueueDialogRoot);
        }
        // Builds the message from the full resource name of the missing id. For example, a missing
        // card gives a message ending in ":id/peakQueueDialogCard".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
