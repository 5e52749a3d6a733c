/*
 * Binds the add-image cell, whose root LinearLayout is also exposed as addImageBox, and checks
 * that its label and camera icon exist among the root's children. inflate creates the view and
 * hands it to bind.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * Cell with label + camera icon ({@code item_lx_feedback_add_cell.xml}).
 */
public final class ItemLxFeedbackAddCellBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout addImageBox;

    public final TextView addImageLabel;

    public final ImageView cameraIcon;

    private ItemLxFeedbackAddCellBinding(LinearLayout rootView, LinearLayout addImageBox, TextView addImageLabel,
            ImageView cameraIcon) {
        this.rootView = rootView;
        this.addImageBox = addImageBox;
        this.addImageLabel = addImageLabel;
        this.cameraIcon = cameraIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemLxFeedbackAddCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed only for layout parameters; the view is added by addView when
     * attachToParent is true, which then requires a non-null parent.
     */
    public static ItemLxFeedbackAddCellBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lx_feedback_add_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLxFeedbackAddCellBinding bind(View rootView) {
        int id;
        missingId: {
            // addImageBox is the root itself, cast rather than looked up, so it never triggers the
            // missing-ID path; a root of another type throws ClassCastException here.
            LinearLayout addImageBox = (LinearLayout) rootView;

            // id is set before the first possible break, so the failure path always has an ID to
            // name.
            id = R.id.addImageLabel;
            TextView addImageLabel = ViewBindings.findChildViewById(rootView, id);
            if (addImageLabel == null) {
                break missingId;
            }

            id = R.id.cameraIcon;
            ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
            if (cameraIcon == null) {
                break missingId;
            }

            return new ItemLxFeedbackAddCellBinding((LinearLayout) rootView, addImageBox, addImageLabel, cameraIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
