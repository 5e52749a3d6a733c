/*
 * Builds the typed view holder for the dialog_lx_payment_success_card layout. inflate creates the
 * tree and bind collects four required text views by id. The top LinearLayout serves both as the
 * root and as the paymentSuccessCard field. A missing child makes bind throw instead of returning
 * a partly filled binding.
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

public final class DialogLxPaymentSuccessCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView paymentSuccessAutoClose;

    /**
     * Refers to the same object as rootView. bind assigns the root itself here rather than
     * searching for it, because the card is the layout's top element.
     */
    @NonNull
    public final LinearLayout paymentSuccessCard;

    @NonNull
    public final TextView paymentSuccessCheck;

    @NonNull
    public final TextView paymentSuccessSubtitle;

    @NonNull
    public final TextView paymentSuccessTitle;

    private DialogLxPaymentSuccessCardBinding(@NonNull LinearLayout rootView,
            @NonNull TextView paymentSuccessAutoClose, @NonNull LinearLayout paymentSuccessCard,
            @NonNull TextView paymentSuccessCheck, @NonNull TextView paymentSuccessSubtitle,
            @NonNull TextView paymentSuccessTitle) {
        this.rootView = rootView;
        this.paymentSuccessAutoClose = paymentSuccessAutoClose;
        this.paymentSuccessCard = paymentSuccessCard;
        this.paymentSuccessCheck = paymentSuccessCheck;
        this.paymentSuccessSubtitle = paymentSuccessSubtitle;
        this.paymentSuccessTitle = paymentSuccessTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLxPaymentSuccessCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place getRoot into a
        // container or dialog itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLxPaymentSuccessCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that bind sees the card root. When attachToParent is true, the
        // non-null parent receives the root through addView instead.
        View root = inflater.inflate(R.layout.dialog_lx_payment_success_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLxPaymentSuccessCardBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup updates id before searching, so the exception below names the first missing
        // child in this order: auto-close, check, subtitle, title.
        missingId: {
            id = R.id.paymentSuccessAutoClose;
            TextView paymentSuccessAutoClose = ViewBindings.findChildViewById(rootView, id);
            if (paymentSuccessAutoClose == null) {
                break missingId;
            }

            // Needs no null check, because the root is already known. The cast throws a
            // ClassCastException if the layout's top element is not a LinearLayout.
            LinearLayout paymentSuccessCard = (LinearLayout) rootView;

            id = R.id.paymentSuccessCheck;
            TextView paymentSuccessCheck = ViewBindings.findChildViewById(rootView, id);
            if (paymentSuccessCheck == null) {
                break missingId;
            }

            id = R.id.paymentSuccessSubtitle;
            TextView paymentSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (paymentSuccessSubtitle == null) {
                break missingId;
            }

            id = R.id.paymentSuccessTitle;
            TextView paymentSuccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (paymentSuccessTitle == null) {
                break missingId;
            }

            // The root is passed twice: once as rootView and once as paymentSuccessCard.
            return new DialogLxPaymentSuccessCardBinding((LinearLayout) rootView, paymentSuccessAutoClose,
                    paymentSuccessCard, paymentSuccessCheck, paymentSuccessSubtitle, paymentSuccessTitle);
        }
        // Converts the failing id to its resource name for the message. For example, a missing
        // title gives "Missing required view with ID: …:id/paymentSuccessTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
