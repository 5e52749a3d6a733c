/*
 * Binds the feedback card row by locating nine required views under the root: two LinearLayout
 * groups and seven text views. Both inflate overloads end in bind, which checks the children one
 * by one in a fixed order and throws at the first missing one, naming it by resource. Only after
 * all nine are found is the root cast and the binding built. Its final fields then keep those
 * views for the binding's lifetime.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * Feedback row ({@code item_lx_feedback_card.xml}).
 */
public final class ItemLxFeedbackCardBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView contentText;

    public final TextView createTimeText;

    public final TextView orderNoText;

    public final LinearLayout replyGroup;

    public final TextView replyText;

    public final LinearLayout replyTimeGroup;

    public final TextView replyTimeText;

    public final TextView statusText;

    public final TextView titleText;

    private ItemLxFeedbackCardBinding(LinearLayout rootView, TextView contentText, TextView createTimeText,
            TextView orderNoText, LinearLayout replyGroup, TextView replyText, LinearLayout replyTimeGroup,
            TextView replyTimeText, TextView statusText, TextView titleText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.createTimeText = createTimeText;
        this.orderNoText = orderNoText;
        this.replyGroup = replyGroup;
        this.replyText = replyText;
        this.replyTimeGroup = replyTimeGroup;
        this.replyTimeText = replyTimeText;
        this.statusText = statusText;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemLxFeedbackCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false as its attach flag, so the parent only lends layout
     * parameters; attachToParent then adds the view with addView, which needs a non-null parent.
     */
    public static ItemLxFeedbackCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lx_feedback_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLxFeedbackCardBinding bind(View rootView) {
        // id holds whichever ID was checked last, letting the code after the labeled block build
        // the message without knowing which step broke out.
        int id;
        missingId: {
            id = R.id.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.createTimeText;
            TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
            if (createTimeText == null) {
                break missingId;
            }

            id = R.id.orderNoText;
            TextView orderNoText = ViewBindings.findChildViewById(rootView, id);
            if (orderNoText == null) {
                break missingId;
            }

            // replyGroup and replyTimeGroup are required like the text views: if replyGroup is
            // missing, contentText, createTimeText and orderNoText have already been found, and
            // the exception names replyGroup.
            id = R.id.replyGroup;
            LinearLayout replyGroup = ViewBindings.findChildViewById(rootView, id);
            if (replyGroup == null) {
                break missingId;
            }

            id = R.id.replyText;
            TextView replyText = ViewBindings.findChildViewById(rootView, id);
            if (replyText == null) {
                break missingId;
            }

            id = R.id.replyTimeGroup;
            LinearLayout replyTimeGroup = ViewBindings.findChildViewById(rootView, id);
            if (replyTimeGroup == null) {
                break missingId;
            }

            id = R.id.replyTimeText;
            TextView replyTimeText = ViewBindings.findChildViewById(rootView, id);
            if (replyTimeText == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null; the root must be a
            // LinearLayout or this cast throws ClassCastException.
            return new ItemLxFeedbackCardBinding((LinearLayout) rootView, contentText, createTimeText, orderNoText,
                    replyGroup, replyText, replyTimeGroup, replyTimeText, statusText, titleText);
        }
        // getResourceName converts the numeric ID into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
