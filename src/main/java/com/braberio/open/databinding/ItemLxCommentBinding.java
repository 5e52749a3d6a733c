/*
 * Turns an inflated comment row into a holder of five required child views. Either inflate
 * overload creates the view and then calls bind, which looks up each child by ID in a fixed order.
 * Only when all five are found does bind build the binding; otherwise it throws, naming the first
 * ID that was missing.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * Row ({@code item_lx_comment.xml}).
 */
public final class ItemLxCommentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView commentAvatar;

    public final TextView commentContent;

    public final RatingBar commentRatingBar;

    public final TextView commentTime;

    public final TextView commentUser;

    private ItemLxCommentBinding(LinearLayout rootView, ImageView commentAvatar, TextView commentContent,
            RatingBar commentRatingBar, TextView commentTime, TextView commentUser) {
        this.rootView = rootView;
        this.commentAvatar = commentAvatar;
        this.commentContent = commentContent;
        this.commentRatingBar = commentRatingBar;
        this.commentTime = commentTime;
        this.commentUser = commentUser;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container.
     */
    public static ItemLxCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so the parent only supplies layout parameters; attaching
     * happens through addView, and attachToParent true with a null parent fails there.
     */
    public static ItemLxCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lx_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLxCommentBinding bind(View rootView) {
        // id tracks the lookup in progress so the failure path after the labeled block can report
        // which view was missing; for example, if commentAvatar is found but commentContent is
        // not, the message names commentContent's resource.
        int id;
        missingId: {
            id = R.id.commentAvatar;
            ImageView commentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (commentAvatar == null) {
                break missingId;
            }

            id = R.id.commentContent;
            TextView commentContent = ViewBindings.findChildViewById(rootView, id);
            if (commentContent == null) {
                break missingId;
            }

            id = R.id.commentRatingBar;
            RatingBar commentRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (commentRatingBar == null) {
                break missingId;
            }

            id = R.id.commentTime;
            TextView commentTime = ViewBindings.findChildViewById(rootView, id);
            if (commentTime == null) {
                break missingId;
            }

            id = R.id.commentUser;
            TextView commentUser = ViewBindings.findChildViewById(rootView, id);
            if (commentUser == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ItemLxCommentBinding((LinearLayout) rootView, commentAvatar, commentContent, commentRatingBar,
                    commentTime, commentUser);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
