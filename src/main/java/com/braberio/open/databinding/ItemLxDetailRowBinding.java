/*
 * Wraps an inflated label/value row after checking that both text views are present among the
 * root's children; inflate creates the view and delegates to bind.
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
 * One label/value row ({@code item_lx_detail_row.xml}).
 */
public final class ItemLxDetailRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView detailLabelText;

    public final TextView detailValueText;

    private ItemLxDetailRowBinding(LinearLayout rootView, TextView detailLabelText, TextView detailValueText) {
        this.rootView = rootView;
        this.detailLabelText = detailLabelText;
        this.detailValueText = detailValueText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemLxDetailRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView rather than by the inflater, so parent is used only for layout
     * parameters unless attachToParent asks for the add.
     */
    public static ItemLxDetailRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lx_detail_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLxDetailRowBinding bind(View rootView) {
        // The label is looked up before the value, so if both are missing the exception names
        // detailLabelText.
        int id;
        missingId: {
            id = R.id.detailLabelText;
            TextView detailLabelText = ViewBindings.findChildViewById(rootView, id);
            if (detailLabelText == null) {
                break missingId;
            }

            id = R.id.detailValueText;
            TextView detailValueText = ViewBindings.findChildViewById(rootView, id);
            if (detailValueText == null) {
                break missingId;
            }

            // Casting the root to LinearLayout fails with ClassCastException if the layout's root
            // is another type.
            return new ItemLxDetailRowBinding((LinearLayout) rootView, detailLabelText, detailValueText);
        }
        // Turns the numeric ID held in id back into its resource name for the message; reached
        // only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
