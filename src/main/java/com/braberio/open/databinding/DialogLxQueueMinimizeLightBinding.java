/*
 * Builds the typed view holder for the dialog_lx_queue_minimize_light layout. It holds a
 * LinearLayout root and three required text views: cancel, close and VIP. The inflate overloads
 * create the tree and pass it to bind, which stops at the first absent view and throws with that
 * view's resource name.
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
 * 最小化弹窗视图绑定
 */
public final class DialogLxQueueMinimizeLightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView minimizeCancelButton;

    @NonNull
    public final TextView minimizeCloseButton;

    @NonNull
    public final TextView minimizeVipButton;

    private DialogLxQueueMinimizeLightBinding(@NonNull LinearLayout rootView,
            @NonNull TextView minimizeCancelButton, @NonNull TextView minimizeCloseButton,
            @NonNull TextView minimizeVipButton) {
        this.rootView = rootView;
        this.minimizeCancelButton = minimizeCancelButton;
        this.minimizeCloseButton = minimizeCloseButton;
        this.minimizeVipButton = minimizeVipButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLxQueueMinimizeLightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, leaving the placement of getRoot to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLxQueueMinimizeLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that bind gets the layout root. addView below attaches it only
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_lx_queue_minimize_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLxQueueMinimizeLightBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so after a break id names the missing view. The order is
        // cancel, close, VIP, so if all three are absent the message names minimizeCancelButton.
        missingId: {
            id = R.id.minimizeCancelButton;
            TextView minimizeCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (minimizeCancelButton == null) {
                break missingId;
            }

            id = R.id.minimizeCloseButton;
            TextView minimizeCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (minimizeCloseButton == null) {
                break missingId;
            }

            id = R.id.minimizeVipButton;
            TextView minimizeVipButton = ViewBindings.findChildViewById(rootView, id);
            if (minimizeVipButton == null) {
                break missingId;
            }

            // Reached only when all three buttons exist. The root cast throws a ClassCastException
            // if the layout's top element is not a LinearLayout.
            return new DialogLxQueueMinimizeLightBinding((LinearLayout) rootView,
                    minimizeCancelButton, minimizeCloseButton, minimizeVipButton);
        }
        // Builds the exception text from the full name of the missing id, for example one ending
        // in ":id/minimizeVipButton".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
