/*
 * Binds the category row, whose inflated root is a single TextView, so the root and the one public
 * view are the same object.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braberio.open.R;

/**
 * Category row ({@code item_lx_category.xml}); the root view is the {@code categoryName} text view itself.
 */
public final class ItemLxCategoryBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView categoryName;

    private ItemLxCategoryBinding(TextView categoryName) {
        this.rootView = categoryName;
        this.categoryName = categoryName;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemLxCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent only supplies layout parameters here; attaching is done by addView afterwards, so
     * true with a null parent fails there.
     */
    public static ItemLxCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lx_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLxCategoryBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type throws ClassCastException here rather than a missing-ID
        // error.
        TextView cell = (TextView) rootView;
        return new ItemLxCategoryBinding(cell);
    }
}
