/*
 * Binds the image preview tile, a FrameLayout root holding a deleteButton text view and a
 * previewImage, and refuses to build unless both are found under the root.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * Preview tile ({@code item_lx_feedback_image.xml}).
 */
public final class ItemLxFeedbackImageBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView deleteButton;

    public final ImageView previewImage;

    private ItemLxFeedbackImageBinding(FrameLayout rootView, TextView deleteButton, ImageView previewImage) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.previewImage = previewImage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemLxFeedbackImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; parent serves only for layout parameters, and a true
     * attachToParent adds the view with addView, so a null parent then throws.
     */
    public static ItemLxFeedbackImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lx_feedback_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLxFeedbackImageBinding bind(View rootView) {
        // id keeps the ID of the current lookup; deleteButton is checked first, so with both
        // children missing the message names deleteButton.
        int id;
        missingId: {
            id = R.id.deleteButton;
            TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.previewImage;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            // The root is cast to FrameLayout here, after the lookups; another root type throws
            // ClassCastException.
            return new ItemLxFeedbackImageBinding((FrameLayout) rootView, deleteButton, previewImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
