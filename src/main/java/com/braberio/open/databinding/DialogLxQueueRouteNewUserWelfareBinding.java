/*
 * Builds the typed view holder for the dialog_lx_queue_route_new_user_welfare layout. The
 * FrameLayout root doubles as queueNewUserRootOverlay. Beneath it, bind finds fourteen required
 * views: a main panel, gift image, intro and countdown texts, a close icon, a horizontally
 * scrolling package container, two payment rows each with an icon and a radio view, and a buy
 * button. inflate always creates the root unattached before optionally adding it to a parent, and
 * bind either returns a fully populated binding or throws naming the first absent view.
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

public final class DialogLxQueueRouteNewUserWelfareBinding implements ViewBinding {
    /**
     * Holds the FrameLayout top view of the layout. The same object is also stored in
     * queueNewUserRootOverlay.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView queueNewUserAliIcon;

    /**
     * Typed as a plain View, not a RadioButton, so its checked look can only be changed through
     * generic View state such as selection, background or visibility.
     */
    @NonNull
    public final View queueNewUserAliRadio;

    @NonNull
    public final LinearLayout queueNewUserAliRow;

    @NonNull
    public final TextView queueNewUserBuyButton;

    @NonNull
    public final ImageView queueNewUserClose;

    @NonNull
    public final TextView queueNewUserCountdownText;

    @NonNull
    public final ImageView queueNewUserGiftImage;

    @NonNull
    public final TextView queueNewUserIntroText;

    @NonNull
    public final LinearLayout queueNewUserMainPanel;

    /**
     * Holds the LinearLayout inside queueNewUserPackageScroll that bind finds by id. Package
     * entries are presumably added to it as children, so its content can scroll sideways.
     */
    @NonNull
    public final LinearLayout queueNewUserPackageContainer;

    @NonNull
    public final HorizontalScrollView queueNewUserPackageScroll;

    /**
     * Refers to the same object as rootView. bind assigns it by casting the root rather than
     * searching by id.
     */
    @NonNull
    public final FrameLayout queueNewUserRootOverlay;

    @NonNull
    public final ImageView queueNewUserWxIcon;

    /**
     * Like queueNewUserAliRadio, this is a plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View queueNewUserWxRadio;

    @NonNull
    public final LinearLayout queueNewUserWxRow;

    private DialogLxQueueRouteNewUserWelfareBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView queueNewUserAliIcon, @NonNull View queueNewUserAliRadio,
            @NonNull LinearLayout queueNewUserAliRow, @NonNull TextView queueNewUserBuyButton,
            @NonNull ImageView queueNewUserClose, @NonNull TextView queueNewUserCountdownText,
            @NonNull ImageView queueNewUserGiftImage, @NonNull TextView queueNewUserIntroText,
            @NonNull LinearLayout queueNewUserMainPanel,
            @NonNull LinearLayout queueNewUserPackageContainer,
            @NonNull HorizontalScrollView queueNewUserPackageScroll,
            @NonNull FrameLayout queueNewUserRootOverlay, @NonNull ImageView queueNewUserWxIcon,
            @NonNull View queueNewUserWxRadio, @NonNull LinearLayout queueNewUserWxRow) {
        this.rootView = rootView;
        this.queueNewUserAliIcon = queueNewUserAliIcon;
        this.queueNewUserAliRadio = queueNewUserAliRadio;
        this.queueNewUserAliRow = queueNewUserAliRow;
        this.queueNewUserBuyButton = queueNewUserBuyButton;
        this.queueNewUserClose = queueNewUserClose;
        this.queueNewUserCountdownText = queueNewUserCountdownText;
        this.queueNewUserGiftImage = queueNewUserGiftImage;
        this.queueNewUserIntroText = queueNewUserIntroText;
        this.queueNewUserMainPanel = queueNewUserMainPanel;
        this.queueNewUserPackageContainer = queueNewUserPackageContainer;
        this.queueNewUserPackageScroll = queueNewUserPackageScroll;
        this.queueNewUserRootOverlay = queueNewUserRootOverlay;
        this.queueNewUserWxIcon = queueNewUserWxIcon;
        this.queueNewUserWxRadio = queueNewUserWxRadio;
        this.queueNewUserWxRow = queueNewUserWxRow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLxQueueRouteNewUserWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The caller must show getRoot, for example as
        // dialog content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLxQueueRouteNewUserWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that bind sees the FrameLayout root, never the parent. If
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_lx_queue_route_new_user_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLxQueueRouteNewUserWelfareBinding bind(@NonNull View rootView) {
        int id;
        // id is rewritten before each search, so a break leaves it naming the first missing view.
        // The search order is alphabetical by field name, which decides which view is reported
        // when several are absent.
        missingId: {
            id = R.id.queueNewUserAliIcon;
            ImageView queueNewUserAliIcon = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserAliIcon == null) {
                break missingId;
            }

            id = R.id.queueNewUserAliRadio;
            View queueNewUserAliRadio = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserAliRadio == null) {
                break missingId;
            }

            id = R.id.queueNewUserAliRow;
            // The lookup's generic type is inferred from the variable. A view with this id that is
            // not a LinearLayout throws a ClassCastException here instead of being reported as
            // missing.
            LinearLayout queueNewUserAliRow = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserAliRow == null) {
                break missingId;
            }

            id = R.id.queueNewUserBuyButton;
            TextView queueNewUserBuyButton = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserBuyButton == null) {
                break missingId;
            }

            id = R.id.queueNewUserClose;
            ImageView queueNewUserClose = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserClose == null) {
                break missingId;
            }

            id = R.id.queueNewUserCountdownText;
            TextView queueNewUserCountdownText = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserCountdownText == null) {
                break missingId;
            }

            id = R.id.queueNewUserGiftImage;
            ImageView queueNewUserGiftImage = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserGiftImage == null) {
                break missingId;
            }

            id = R.id.queueNewUserIntroText;
            TextView queueNewUserIntroText = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserIntroText == null) {
                break missingId;
            }

            id = R.id.queueNewUserMainPanel;
            LinearLayout queueNewUserMainPanel = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserMainPanel == null) {
                break missingId;
            }

            id = R.id.queueNewUserPackageContainer;
            LinearLayout queueNewUserPackageContainer = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserPackageContainer == null) {
                break missingId;
            }

            id = R.id.queueNewUserPackageScroll;
            // Must be a HorizontalScrollView. Any other type under this id fails with a
            // ClassCastException at this assignment.
            HorizontalScrollView queueNewUserPackageScroll = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserPackageScroll == null) {
                break missingId;
            }

            // Sits between the lookups without a null check, because the root always exists. The
            // cast throws a ClassCastException if the layout's top element is not a FrameLayout,
            // before the WeChat row lookups run.
            FrameLayout queueNewUserRootOverlay = (FrameLayout) rootView;

            id = R.id.queueNewUserWxIcon;
            ImageView queueNewUserWxIcon = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserWxIcon == null) {
                break missingId;
            }

            id = R.id.queueNewUserWxRadio;
            View queueNewUserWxRadio = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserWxRadio == null) {
                break missingId;
            }

            id = R.id.queueNewUserWxRow;
            LinearLayout queueNewUserWxRow = ViewBindings.findChildViewById(rootView, id);
            if (queueNewUserWxRow == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeeded. The root is passed twice: as
            // rootView and as queueNewUserRootOverlay.
            return new DialogLxQueueRouteNewUserWelfareBinding((FrameLayout) rootView, queueNewUserAliIcon,
                    queueNewUserAliRadio, queueNewUserAliRow, queueNewUserBuyButton, queueNewUserClose,
                    queueNewUserCountdownText, queueNewUserGiftImage, queueNewUserIntroText, queueNewUserMainPanel,
                    queueNewUserPackageContainer, queueNewUserPackageScroll, queueNewUserRootOverlay,
                    queueNewUserWxIcon, queueNewUserWxRadio, queueNewUserWxRow);
        }
        // The message carries the full resource name of the failing id. For example, if only the
        // WeChat radio is missing, the message ends in ":id/queueNewUserWxRadio".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
