/*
 * Binds one tab column, holding a plain View as tabIndicator and a tabTitle text view, both found
 * among the root's children before the binding is built.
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
 * Feedback tab column ({@code item_lx_feedback_tab_column.xml}).
 */
public final class ItemLxFeedbackTabColumnBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any view class with this ID satisfies the lookup.
     */
    public final View tabIndicator;

    public final TextView tabTitle;

    private ItemLxFeedbackTabColumnBinding(LinearLayout rootView, View tabIndicator, TextView tabTitle) {
        this.rootView = rootView;
        this.tabIndicator = tabIndicator;
        this.tabTitle = tabTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemLxFeedbackTabColumnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent only lends layout parameters to the inflater; attachToParent true triggers addView,
     * which needs a non-null parent.
     */
    public static ItemLxFeedbackTabColumnBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lx_feedback_tab_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks tabIndicator then tabTitle and throws NullPointerException naming whichever is
     * missing first; the root must be a LinearLayout for the final cast.
     */
    public static ItemLxFeedbackTabColumnBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tabIndicator;
            View tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.tabTitle;
            TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }

            return new ItemLxFeedbackTabColumnBinding((LinearLayout) rootView, tabIndicator, tabTitle);
        }
        // Only a break reaches here, so id always holds the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
