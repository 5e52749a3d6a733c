/*
 * Builds the typed view holder for the dialog_lx_mission_sign layout. The inflate overloads create
 * the view tree and pass its root to bind. bind looks up five required child views by id and
 * stores them, with the root, in final fields. Callers then use getRoot as the dialog content and
 * the public fields to attach listeners or change icons.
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

public final class DialogLxMissionSignBinding implements ViewBinding {
    /**
     * Holds the top view of the layout, which bind casts to LinearLayout. A layout whose top
     * element is some other type fails at that cast with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final ImageView normalOptionIcon;

    @NonNull
    public final LinearLayout normalSignOption;

    @NonNull
    public final ImageView vipOptionIcon;

    @NonNull
    public final LinearLayout vipSignOption;

    private DialogLxMissionSignBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton,
            @NonNull ImageView normalOptionIcon, @NonNull LinearLayout normalSignOption,
            @NonNull ImageView vipOptionIcon, @NonNull LinearLayout vipSignOption) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.normalOptionIcon = normalOptionIcon;
        this.normalSignOption = normalSignOption;
        this.vipOptionIcon = vipOptionIcon;
        this.vipSignOption = vipSignOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLxMissionSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout parameters are not resolved against
        // any container, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLxMissionSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attach is
        // always false so that bind receives the layout root rather than the parent, and addView
        // below does the attaching instead. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_lx_mission_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLxMissionSignBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before searching, so a break leaves id naming the first child that
        // was not found. The checks run in field order, so if both icons are missing the error
        // reports normalOptionIcon.
        missingId: {
            id = R.id.closeButton;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.normalOptionIcon;
            ImageView normalOptionIcon = ViewBindings.findChildViewById(rootView, id);
            if (normalOptionIcon == null) {
                break missingId;
            }

            id = R.id.normalSignOption;
            LinearLayout normalSignOption = ViewBindings.findChildViewById(rootView, id);
            if (normalSignOption == null) {
                break missingId;
            }

            id = R.id.vipOptionIcon;
            ImageView vipOptionIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipOptionIcon == null) {
                break missingId;
            }

            id = R.id.vipSignOption;
            LinearLayout vipSignOption = ViewBindings.findChildViewById(rootView, id);
            if (vipSignOption == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The root is cast only here, after the
            // child checks.
            return new DialogLxMissionSignBinding((LinearLayout) rootView, closeButton, normalOptionIcon,
                    normalSignOption, vipOptionIcon, vipSignOption);
        }
        // getResourceName turns the numeric id back into its full resource name. For example, a
        // missing vipSignOption produces a message ending in ":id/vipSignOption".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
