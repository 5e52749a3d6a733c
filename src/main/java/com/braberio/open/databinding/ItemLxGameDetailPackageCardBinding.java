/*
 * Binds the package card layout, whose FrameLayout root is also exposed as cardRoot, to seven
 * required children: six text views and a plain View named selectedLine. Both inflate overloads
 * end in bind, which looks the children up in a fixed order. It throws at the first missing one by
 * resource name and builds the binding only when all are found. rootView and cardRoot refer to the
 * same object.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * Package card ({@code item_lx_game_detail_package_card.xml}).
 */
public final class ItemLxGameDetailPackageCardBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView amountText;

    /**
     * Same object as rootView; taken from the root itself, not looked up among its children.
     */
    public final FrameLayout cardRoot;

    public final TextView extraText;

    public final View selectedLine;

    public final TextView suffixText;

    public final TextView symbolText;

    public final TextView tipText;

    public final TextView titleText;

    private ItemLxGameDetailPackageCardBinding(FrameLayout rootView, TextView amountText, FrameLayout cardRoot,
            TextView extraText, View selectedLine, TextView suffixText, TextView symbolText, TextView tipText,
            TextView titleText) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.cardRoot = cardRoot;
        this.extraText = extraText;
        this.selectedLine = selectedLine;
        this.suffixText = suffixText;
        this.symbolText = symbolText;
        this.tipText = tipText;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemLxGameDetailPackageCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false, so parent only provides layout parameters; attaching is done by
     * addView when attachToParent is true, which requires a non-null parent.
     */
    public static ItemLxGameDetailPackageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lx_game_detail_package_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLxGameDetailPackageCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.amountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            // The cast sits between lookups, so when amountText is missing the missing-ID
            // exception is thrown before a wrongly typed root could raise ClassCastException.
            FrameLayout cardRoot = (FrameLayout) rootView;

            // id is reassigned only for real lookups; the cardRoot step leaves it at amountText's
            // ID, which does not matter since that step cannot break.
            id = R.id.extraText;
            TextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            // selectedLine is typed as plain View, so any view class with this ID is accepted.
            id = R.id.selectedLine;
            View selectedLine = ViewBindings.findChildViewById(rootView, id);
            if (selectedLine == null) {
                break missingId;
            }

            id = R.id.suffixText;
            TextView suffixText = ViewBindings.findChildViewById(rootView, id);
            if (suffixText == null) {
                break missingId;
            }

            id = R.id.symbolText;
            TextView symbolText = ViewBindings.findChildViewById(rootView, id);
            if (symbolText == null) {
                break missingId;
            }

            id = R.id.tipText;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemLxGameDetailPackageCardBinding((FrameLayout) rootView, amountText, cardRoot, extraText,
                    selectedLine, suffixText, symbolText, tipText, titleText);
        }
        // Reached only by a break, so id names the first of the seven lookups that returned null,
        // e.g. suffixText when amountText, extraText and selectedLine were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
