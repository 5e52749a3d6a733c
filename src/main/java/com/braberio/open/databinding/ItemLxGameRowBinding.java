/*
 * Binds a game row whose LinearLayout root holds six required children: cover and star image
 * views, title, badge and score text views, and a tagRow LinearLayout. Either inflate overload
 * builds the view and calls bind, which checks each ID in a fixed order and throws
 * NullPointerException naming the first one missing. A binding therefore only exists when every
 * field is non-null.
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
 * Game row ({@code item_lx_game_row.xml}).
 */
public final class ItemLxGameRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView gameCover;

    public final TextView gameTitle;

    public final TextView recommendBadge;

    public final TextView scoreVal;

    public final ImageView starIcon;

    public final LinearLayout tagRow;

    private ItemLxGameRowBinding(LinearLayout rootView, ImageView gameCover, TextView gameTitle,
            TextView recommendBadge, TextView scoreVal, ImageView starIcon, LinearLayout tagRow) {
        this.rootView = rootView;
        this.gameCover = gameCover;
        this.gameTitle = gameTitle;
        this.recommendBadge = recommendBadge;
        this.scoreVal = scoreVal;
        this.starIcon = starIcon;
        this.tagRow = tagRow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root receives no layout parameters from a container.
     */
    public static ItemLxGameRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; parent supplies layout parameters, and attachToParent true adds
     * the view via addView, which fails on a null parent.
     */
    public static ItemLxGameRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lx_game_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLxGameRowBinding bind(View rootView) {
        // id is updated before each lookup so the code after the labeled block knows which one
        // broke out; with gameCover and gameTitle found but recommendBadge absent, the message
        // names recommendBadge.
        int id;
        missingId: {
            id = R.id.gameCover;
            ImageView gameCover = ViewBindings.findChildViewById(rootView, id);
            if (gameCover == null) {
                break missingId;
            }

            id = R.id.gameTitle;
            TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
            if (gameTitle == null) {
                break missingId;
            }

            id = R.id.recommendBadge;
            TextView recommendBadge = ViewBindings.findChildViewById(rootView, id);
            if (recommendBadge == null) {
                break missingId;
            }

            id = R.id.scoreVal;
            TextView scoreVal = ViewBindings.findChildViewById(rootView, id);
            if (scoreVal == null) {
                break missingId;
            }

            id = R.id.starIcon;
            ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
            if (starIcon == null) {
                break missingId;
            }

            id = R.id.tagRow;
            LinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
            if (tagRow == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException, even though
            // all six children were found.
            return new ItemLxGameRowBinding((LinearLayout) rootView, gameCover, gameTitle, recommendBadge, scoreVal,
                    starIcon, tagRow);
        }
        // getResourceName turns the numeric ID into its resource name for the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
