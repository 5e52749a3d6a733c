/*
 * Holds typed references to the views of the dialog_lx_queue_route_recharge_main layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds each required view
 * by id in alphabetical order and passes them to the private constructor. Unlike the other views,
 * rechargeDialogRoot is not searched for; bind takes it from the root itself. The first failed
 * lookup makes bind throw a NullPointerException naming that id, so a returned binding has every
 * field set.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxQueueRouteRechargeMainBinding implements ViewBinding {
    /**
     * The root passed to bind. It is the same object as rechargeDialogRoot, so either reference
     * reaches the top-level FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Every public field is final and non-null once bind returns. Each declared type must match
     * the class of the view with that id, or bind fails with ClassCastException.
     */
    @NonNull
    public final TextView agreementCheck;

    @NonNull
    public final TextView agreementLink;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView dialogContextText;

    @NonNull
    public final TextView dialogTitleText;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final LinearLayout packageContainer;

    @NonNull
    public final HorizontalScrollView packageScroll;

    @NonNull
    public final TextView packageScrollHint;

    @NonNull
    public final ImageView paymentAliDui;

    @NonNull
    public final ImageView paymentAliIcon;

    @NonNull
    public final LinearLayout paymentAliRow;

    @NonNull
    public final ImageView paymentWxDui;

    @NonNull
    public final ImageView paymentWxIcon;

    @NonNull
    public final LinearLayout paymentWxRow;

    @NonNull
    public final TextView rechargeActionButton;

    /**
     * Set from the root itself rather than a child lookup, so it is always identical to what
     * getRoot returns.
     */
    @NonNull
    public final FrameLayout rechargeDialogRoot;

    @NonNull
    public final TextView remainingTimeText;

    @NonNull
    public final TextView tabGameButton;

    @NonNull
    public final TextView tabPeakButton;

    @NonNull
    public final TextView tabVipButton;

    /**
     * Private, so bind is the only way to build an instance. Most parameters are TextView or
     * ImageView, so a swapped pair here or at the call in bind compiles silently and binds the
     * wrong views.
     */
    private DialogLxQueueRouteRechargeMainBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView agreementCheck,
            @NonNull TextView agreementLink,
            @NonNull TextView closeButton,
            @NonNull TextView dialogContextText,
            @NonNull TextView dialogTitleText,
            @NonNull TextView loadingText,
            @NonNull LinearLayout packageContainer,
            @NonNull HorizontalScrollView packageScroll,
            @NonNull TextView packageScrollHint,
            @NonNull ImageView paymentAliDui,
            @NonNull ImageView paymentAliIcon,
            @NonNull LinearLayout paymentAliRow,
            @NonNull ImageView paymentWxDui,
            @NonNull ImageView paymentWxIcon,
            @NonNull LinearLayout paymentWxRow,
            @NonNull TextView rechargeActionButton,
            @NonNull FrameLayout rechargeDialogRoot,
            @NonNull TextView remainingTimeText,
            @NonNull TextView tabGameButton,
            @NonNull TextView tabPeakButton,
            @NonNull TextView tabVipButton) {
        this.rootView = rootView;
        this.agreementCheck = agreementCheck;
        this.agreementLink = agreementLink;
        this.closeButton = closeButton;
        this.dialogContextText = dialogContextText;
        this.dialogTitleText = dialogTitleText;
        this.loadingText = loadingText;
        this.packageContainer = packageContainer;
        this.packageScroll = packageScroll;
        this.packageScrollHint = packageScrollHint;
        this.paymentAliDui = paymentAliDui;
        this.paymentAliIcon = paymentAliIcon;
        this.paymentAliRow = paymentAliRow;
        this.paymentWxDui = paymentWxDui;
        this.paymentWxIcon = paymentWxIcon;
        this.paymentWxRow = paymentWxRow;
        this.rechargeActionButton = rechargeActionButton;
        this.rechargeDialogRoot = rechargeDialogRoot;
        this.remainingTimeText = remainingTimeText;
        this.tabGameButton = tabGameButton;
        this.tabPeakButton = tabPeakButton;
        this.tabVipButton = tabVipButton;
    }

    /**
     * Returns the view given to bind, typed as FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not resolved against a
     * container until the caller adds it somewhere.
     */
    @NonNull
    public static DialogLxQueueRouteRechargeMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters during inflation. Attaching is done afterwards with
     * addView. Passing attachToParent true with a null parent fails with NullPointerException at
     * addView.
     */
    @NonNull
    public static DialogLxQueueRouteRechargeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because LayoutInflater would otherwise return parent, and bind
        // needs the inflated root.
        View view = inflater.inflate(R.layout.dialog_lx_queue_route_recharge_main, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Stores each id in id before its lookup, so a break out of missingId leaves id holding the
     * first view not found. Example: agreementCheck and agreementLink are found, but closeButton
     * is not. The break then leaves id as R.id.closeButton, and the message names that id.
     */
    @NonNull
    public static DialogLxQueueRouteRechargeMainBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block can only end by break or by the return inside it, so the throw after
        // it runs only when a lookup failed.
        missingId: {
        id = R.id.agreementCheck;
        // The result type comes from the variable being assigned, so a view of another class under
        // this id throws ClassCastException rather than yielding null.
        TextView agreementCheck = ViewBindings.findChildViewById(rootView, id);
        if (agreementCheck == null) {
            break missingId;
        }

        id = R.id.agreementLink;
        TextView agreementLink = ViewBindings.findChildViewById(rootView, id);
        if (agreementLink == null) {
            break missingId;
        }

        id = R.id.closeButton;
        TextView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            break missingId;
        }

        id = R.id.dialogContextText;
        TextView dialogContextText = ViewBindings.findChildViewById(rootView, id);
        if (dialogContextText == null) {
            break missingId;
        }

        id = R.id.dialogTitleText;
        TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
        if (dialogTitleText == null) {
            break missingId;
        }

        id = R.id.loadingText;
        TextView loadingText = ViewBindings.findChildViewById(rootView, id);
        if (loadingText == null) {
            break missingId;
        }

        id = R.id.packageContainer;
        LinearLayout packageContainer = ViewBindings.findChildViewById(rootView, id);
        if (packageContainer == null) {
            break missingId;
        }

        id = R.id.packageScroll;
        HorizontalScrollView packageScroll = ViewBindings.findChildViewById(rootView, id);
        if (packageScroll == null) {
            break missingId;
        }

        id = R.id.packageScrollHint;
        TextView packageScrollHint = ViewBindings.findChildViewById(rootView, id);
        if (packageScrollHint == null) {
            break missingId;
        }

        id = R.id.paymentAliDui;
        ImageView paymentAliDui = ViewBindings.findChildViewById(rootView, id);
        if (paymentAliDui == null) {
            break missingId;
        }

        id = R.id.paymentAliIcon;
        ImageView paymentAliIcon = ViewBindings.findChildViewById(rootView, id);
        if (paymentAliIcon == null) {
            break missingId;
        }

        id = R.id.paymentAliRow;
        LinearLayout paymentAliRow = ViewBindings.findChildViewById(rootView, id);
        if (paymentAliRow == null) {
            break missingId;
        }

        id = R.id.paymentWxDui;
        ImageView paymentWxDui = ViewBindings.findChildViewById(rootView, id);
        if (paymentWxDui == null) {
            break missingId;
        }

        id = R.id.paymentWxIcon;
        ImageView paymentWxIcon = ViewBindings.findChildViewById(rootView, id);
        if (paymentWxIcon == null) {
            break missingId;
        }

        id = R.id.paymentWxRow;
        LinearLayout paymentWxRow = ViewBindings.findChildViewById(rootView, id);
        if (paymentWxRow == null) {
            break missingId;
        }

        id = R.id.rechargeActionButton;
        TextView rechargeActionButton = ViewBindings.findChildViewById(rootView, id);
        if (rechargeActionButton == null) {
            break missingId;
        }

        // Taken from rootView directly instead of through findChildViewById, so it has no null
        // check and no id is recorded for it. A root that is not a FrameLayout throws
        // ClassCastException here, partway through the lookups.
        FrameLayout rechargeDialogRoot = (FrameLayout) rootView;

        id = R.id.remainingTimeText;
        TextView remainingTimeText = ViewBindings.findChildViewById(rootView, id);
        if (remainingTimeText == null) {
            break missingId;
        }

        id = R.id.tabGameButton;
        TextView tabGameButton = ViewBindings.findChildViewById(rootView, id);
        if (tabGameButton == null) {
            break missingId;
        }

        id = R.id.tabPeakButton;
        TextView tabPeakButton = ViewBindings.findChildViewById(rootView, id);
        if (tabPeakButton == null) {
            break missingId;
        }

        // Last lookup. Only when it succeeds does control reach the return.
        id = R.id.tabVipButton;
        TextView tabVipButton = ViewBindings.findChildViewById(rootView, id);
        if (tabVipButton == null) {
            break missingId;
        }

        // rootView is passed both as the root and, through rechargeDialogRoot, as a separate
        // field.
        return new DialogLxQueueRouteRechargeMainBinding((FrameLayout) rootView, agreementCheck,
                agreementLink, closeButton, dialogContextText, dialogTitleText, loadingText,
                packageContainer, packageScroll, packageScrollHint, paymentAliDui, paymentAliIcon,
                paymentAliRow, paymentWxDui, paymentWxIcon, paymentWxRow, rechargeActionButton,
                rechargeDialogRoot, remainingTimeText, tabGameButton, tabPeakButton, tabVipButton);
        }
        // Reached only by break missingId. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
