/*
 * Holds typed references to the views of the dialog_lx_queue_route_quick_pay layout, so callers
 * reach each view without their own lookups. Both inflate overloads build the view tree and pass
 * its root to bind. Callers that already hold an inflated root call bind directly. bind finds
 * every required view by id under that root and hands them to the private constructor. If any
 * lookup fails, bind throws a NullPointerException that names the first missing id, so a returned
 * binding has no null field.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxQueueRouteQuickPayBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to FrameLayout there, and handed back unchanged by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field is final and set once in the constructor. bind constructs only after every
     * lookup returned non-null, so no field is null on a returned binding. A field's declared type
     * must match the class of the view with that id, or bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout agreementRow;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final ImageView aliIcon;

    @NonNull
    public final LinearLayout aliPayButton;

    @NonNull
    public final TextView backToCancelLink;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView continueButton;

    @NonNull
    public final TextView dayAmountText;

    @NonNull
    public final TextView dayDescText;

    @NonNull
    public final LinearLayout dayExclusiveSection;

    @NonNull
    public final TextView dayGameScopeText;

    @NonNull
    public final TextView dayPayLabelText;

    @NonNull
    public final TextView daySpeedLink;

    @NonNull
    public final TextView laterButton;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView packageDurationText;

    @NonNull
    public final TextView packageNameText;

    @NonNull
    public final TextView packagePriceText;

    @NonNull
    public final LinearLayout paymentOptions;

    @NonNull
    public final ImageView paymentSwitchButton;

    @NonNull
    public final TextView paymentTitleText;

    @NonNull
    public final FrameLayout productCard;

    @NonNull
    public final NestedScrollView quickPayScroll;

    @NonNull
    public final LinearLayout retentionButtons;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView wxIcon;

    @NonNull
    public final LinearLayout wxPayButton;

    /**
     * Private, so bind is the only way to create an instance. Many parameters share a type, most
     * of them TextView. Swapping two of them here or in the call at the end of bind still
     * compiles, but wires fields to the wrong views.
     */
    private DialogLxQueueRouteQuickPayBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout agreementRow,
            @NonNull TextView agreementText,
            @NonNull ImageView aliIcon,
            @NonNull LinearLayout aliPayButton,
            @NonNull TextView backToCancelLink,
            @NonNull ImageView bannerImage,
            @NonNull ImageView closeButton,
            @NonNull TextView continueButton,
            @NonNull TextView dayAmountText,
            @NonNull TextView dayDescText,
            @NonNull LinearLayout dayExclusiveSection,
            @NonNull TextView dayGameScopeText,
            @NonNull TextView dayPayLabelText,
            @NonNull TextView daySpeedLink,
            @NonNull TextView laterButton,
            @NonNull TextView originalPriceText,
            @NonNull TextView packageDurationText,
            @NonNull TextView packageNameText,
            @NonNull TextView packagePriceText,
            @NonNull LinearLayout paymentOptions,
            @NonNull ImageView paymentSwitchButton,
            @NonNull TextView paymentTitleText,
            @NonNull FrameLayout productCard,
            @NonNull NestedScrollView quickPayScroll,
            @NonNull LinearLayout retentionButtons,
            @NonNull TextView titleText,
            @NonNull ImageView wxIcon,
            @NonNull LinearLayout wxPayButton) {
        this.rootView = rootView;
        this.agreementRow = agreementRow;
        this.agreementText = agreementText;
        this.aliIcon = aliIcon;
        this.aliPayButton = aliPayButton;
        this.backToCancelLink = backToCancelLink;
        this.bannerImage = bannerImage;
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.dayAmountText = dayAmountText;
        this.dayDescText = dayDescText;
        this.dayExclusiveSection = dayExclusiveSection;
        this.dayGameScopeText = dayGameScopeText;
        this.dayPayLabelText = dayPayLabelText;
        this.daySpeedLink = daySpeedLink;
        this.laterButton = laterButton;
        this.originalPriceText = originalPriceText;
        this.packageDurationText = packageDurationText;
        this.packageNameText = packageNameText;
        this.packagePriceText = packagePriceText;
        this.paymentOptions = paymentOptions;
        this.paymentSwitchButton = paymentSwitchButton;
        this.paymentTitleText = paymentTitleText;
        this.productCard = productCard;
        this.quickPayScroll = quickPayScroll;
        this.retentionButtons = retentionButtons;
        this.titleText = titleText;
        this.wxIcon = wxIcon;
        this.wxPayButton = wxPayButton;
    }

    /**
     * Returns the view given to bind, typed as FrameLayout so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout attributes from the layout file are not resolved
     * against any container. The caller must add the returned root to a container itself.
     */
    @NonNull
    public static DialogLxQueueRouteQuickPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only supplies layout parameters during inflation. Attaching is done
     * afterwards by addView. attachToParent true with a null parent fails with
     * NullPointerException at addView. Because bind runs after addView, a missing id throws after
     * the view is already inside parent.
     */
    @NonNull
    public static DialogLxQueueRouteQuickPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because LayoutInflater returns the parent
        // rather than the inflated view when attaching, and bind needs the inflated root itself.
        View view = inflater.inflate(R.layout.dialog_lx_queue_route_quick_pay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up each view in a fixed alphabetical order and stores its id in id just before the
     * lookup. The first null breaks out of the missingId block, which skips the return, so the
     * throw reports exactly that id. Example: agreementRow is found but agreementText is not. id
     * then holds R.id.agreementText at the break, and the message names agreementText.
     */
    @NonNull
    public static DialogLxQueueRouteQuickPayBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after it can still read the last id
        // tried.
        int id;
        // The labeled block gives every failed lookup one exit. The block can only end by break or
        // by the return inside it, so the code after it runs only on failure.
        missingId: {
        id = R.id.agreementRow;
        // findChildViewById takes its result type from the variable being assigned. A view of
        // another class under this id throws ClassCastException here rather than yielding null.
        LinearLayout agreementRow = ViewBindings.findChildViewById(rootView, id);
        if (agreementRow == null) {
            break missingId;
        }

        id = R.id.agreementText;
        TextView agreementText = ViewBindings.findChildViewById(rootView, id);
        if (agreementText == null) {
            break missingId;
        }

        id = R.id.aliIcon;
        ImageView aliIcon = ViewBindings.findChildViewById(rootView, id);
        if (aliIcon == null) {
            break missingId;
        }

        id = R.id.aliPayButton;
        LinearLayout aliPayButton = ViewBindings.findChildViewById(rootView, id);
        if (aliPayButton == null) {
            break missingId;
        }

        id = R.id.backToCancelLink;
        TextView backToCancelLink = ViewBindings.findChildViewById(rootView, id);
        if (backToCancelLink == null) {
            break missingId;
        }

        id = R.id.bannerImage;
        ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
        if (bannerImage == null) {
            break missingId;
        }

        id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            break missingId;
        }

        id = R.id.continueButton;
        TextView continueButton = ViewBindings.findChildViewById(rootView, id);
        if (continueButton == null) {
            break missingId;
        }

        id = R.id.dayAmountText;
        TextView dayAmountText = ViewBindings.findChildViewById(rootView, id);
        if (dayAmountText == null) {
            break missingId;
        }

        id = R.id.dayDescText;
        TextView dayDescText = ViewBindings.findChildViewById(rootView, id);
        if (dayDescText == null) {
            break missingId;
        }

        id = R.id.dayExclusiveSection;
        LinearLayout dayExclusiveSection = ViewBindings.findChildViewById(rootView, id);
        if (dayExclusiveSection == null) {
            break missingId;
        }

        id = R.id.dayGameScopeText;
        TextView dayGameScopeText = ViewBindings.findChildViewById(rootView, id);
        if (dayGameScopeText == null) {
            break missingId;
        }

        id = R.id.dayPayLabelText;
        TextView dayPayLabelText = ViewBindings.findChildViewById(rootView, id);
        if (dayPayLabelText == null) {
            break missingId;
        }

        id = R.id.daySpeedLink;
        TextView daySpeedLink = ViewBindings.findChildViewById(rootView, id);
        if (daySpeedLink == null) {
            break missingId;
        }

        id = R.id.laterButton;
        TextView laterButton = ViewBindings.findChildViewById(rootView, id);
        if (laterButton == null) {
            break missingId;
        }

        id = R.id.originalPriceText;
        TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
        if (originalPriceText == null) {
            break missingId;
        }

        id = R.id.packageDurationText;
        TextView packageDurationText = ViewBindings.findChildViewById(rootView, id);
        if (packageDurationText == null) {
            break missingId;
        }

        id = R.id.packageNameText;
        TextView packageNameText = ViewBindings.findChildViewById(rootView, id);
        if (packageNameText == null) {
            break missingId;
        }

        id = R.id.packagePriceText;
        TextView packagePriceText = ViewBindings.findChildViewById(rootView, id);
        if (packagePriceText == null) {
            break missingId;
        }

        id = R.id.paymentOptions;
        LinearLayout paymentOptions = ViewBindings.findChildViewById(rootView, id);
        if (paymentOptions == null) {
            break missingId;
        }

        id = R.id.paymentSwitchButton;
        ImageView paymentSwitchButton = ViewBindings.findChildViewById(rootView, id);
        if (paymentSwitchButton == null) {
            break missingId;
        }

        id = R.id.paymentTitleText;
        TextView paymentTitleText = ViewBindings.findChildViewById(rootView, id);
        if (paymentTitleText == null) {
            break missingId;
        }

        id = R.id.productCard;
        FrameLayout productCard = ViewBindings.findChildViewById(rootView, id);
        if (productCard == null) {
            break missingId;
        }

        // The scroll container is looked up like any other view, so it must carry its own id in
        // the layout.
        id = R.id.quickPayScroll;
        NestedScrollView quickPayScroll = ViewBindings.findChildViewById(rootView, id);
        if (quickPayScroll == null) {
            break missingId;
        }

        id = R.id.retentionButtons;
        LinearLayout retentionButtons = ViewBindings.findChildViewById(rootView, id);
        if (retentionButtons == null) {
            break missingId;
        }

        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = R.id.wxIcon;
        ImageView wxIcon = ViewBindings.findChildViewById(rootView, id);
        if (wxIcon == null) {
            break missingId;
        }

        // Last required lookup. Only when it succeeds does control reach the return below.
        id = R.id.wxPayButton;
        LinearLayout wxPayButton = ViewBindings.findChildViewById(rootView, id);
        if (wxPayButton == null) {
            break missingId;
        }

        // The cast of rootView to FrameLayout happens only here, after every lookup succeeded. A
        // root of another class throws ClassCastException at this point, not earlier.
        return new DialogLxQueueRouteQuickPayBinding((FrameLayout) rootView, agreementRow,
                agreementText, aliIcon, aliPayButton, backToCancelLink, bannerImage, closeButton,
                continueButton, dayAmountText, dayDescText, dayExclusiveSection, dayGameScopeText,
                dayPayLabelText, daySpeedLink, laterButton, originalPriceText, packageDurationText,
                packageNameText, packagePriceText, paymentOptions, paymentSwitchButton, paymentTitleText,
                productCard, quickPayScroll, retentionButtons, titleText, wxIcon, wxPayButton);
        }
        // Reached only through break missingId. getResourceName turns the numeric id into its full
        // package:type/entry name, so the message shows which id was absent instead of a bare
        // integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
