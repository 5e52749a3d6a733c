/*
 * Holds typed references to the views of the dialog_lx_queue_strategy layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and pass it to bind. bind looks up each view
 * by id in alphabetical order and constructs the binding only if none is missing; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxQueueStrategyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All public fields are final and non-null after bind returns. Their declared types must match
     * the views in the layout, or bind throws ClassCastException.
     */
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView inviteButton;

    @NonNull
    public final TextView signInButton;

    @NonNull
    public final TextView taskButton;

    @NonNull
    public final TextView timeRechargeButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView vipRechargeButton;

    /**
     * Private, so bind is the only caller. Six parameters are TextView, so swapping two compiles
     * but binds the wrong views.
     */
    private DialogLxQueueStrategyBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull TextView inviteButton,
            @NonNull TextView signInButton,
            @NonNull TextView taskButton,
            @NonNull TextView timeRechargeButton,
            @NonNull TextView titleText,
            @NonNull TextView vipRechargeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.inviteButton = inviteButton;
        this.signInButton = signInButton;
        this.taskButton = taskButton;
        this.timeRechargeButton = timeRechargeButton;
        this.titleText = titleText;
        this.vipRechargeButton = vipRechargeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout attributes stay unresolved until the caller adds it
     * to a container.
     */
    @NonNull
    public static DialogLxQueueStrategyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLxQueueStrategyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, because attaching would make LayoutInflater return parent
        // instead of the inflated root. addView then attaches by hand, which needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.dialog_lx_queue_strategy, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id is updated before each lookup, so the first null breaks out of missingId with id still
     * naming that view. The throw reports that id via getResourceName. If every lookup succeeds,
     * the cast of rootView to LinearLayout is the last step that can fail.
     */
    @NonNull
    public static DialogLxQueueStrategyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            break missingId;
        }

        id = R.id.inviteButton;
        TextView inviteButton = ViewBindings.findChildViewById(rootView, id);
        if (inviteButton == null) {
            break missingId;
        }

        id = R.id.signInButton;
        TextView signInButton = ViewBindings.findChildViewById(rootView, id);
        if (signInButton == null) {
            break missingId;
        }

        id = R.id.taskButton;
        TextView taskButton = ViewBindings.findChildViewById(rootView, id);
        if (taskButton == null) {
            break missingId;
        }

        id = R.id.timeRechargeButton;
        TextView timeRechargeButton = ViewBindings.findChildViewById(rootView, id);
        if (timeRechargeButton == null) {
            break missingId;
        }

        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = R.id.vipRechargeButton;
        TextView vipRechargeButton = ViewBindings.findChildViewById(rootView, id);
        if (vipRechargeButton == null) {
            break missingId;
        }

        return new DialogLxQueueStrategyBinding((LinearLayout) rootView, closeButton, inviteButton,
                signInButton, taskButton, timeRechargeButton, titleText, vipRechargeButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
