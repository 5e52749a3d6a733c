/*
 * Exposes the views of the activity_message_center layout, a RecyclerView plus toolbar parts under
 * a ConstraintLayout, as final fields. The inflate overloads build the tree and pass its root to
 * bind. bind finds each of the four children by id in a fixed order and constructs the binding
 * only when none is missing; the first absent one ends the search with a NullPointerException
 * naming it.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class ActivityMessageCenterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerViewMessage;

  public final Toolbar toolbar;

  /**
   * Typed FrameLayout here rather than ImageView, so the layout's toolbar_back must be a
   * FrameLayout or bind fails with ClassCastException.
   */
  public final FrameLayout toolbarBack;

  public final TextView toolbarTitle;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityMessageCenterBinding(ConstraintLayout rootView, RecyclerView recyclerViewMessage,
      Toolbar toolbar, FrameLayout toolbarBack, TextView toolbarTitle) {
    this.rootView = rootView;
    this.recyclerViewMessage = recyclerViewMessage;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMessageCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMessageCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and addView below does the attach, so bind always
    // gets the layout's root view.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMessageCenterBinding bind(View rootView) {
    // Keeps the last id tried, which is the missing one when the labeled block is left by a break.
    int id;
    missingId: {
      id = R.id.recycler_view_message;
      // Example: if recycler_view_message and toolbar are both absent, the break happens here and
      // the message names recycler_view_message.
      RecyclerView recyclerViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ActivityMessageCenterBinding((ConstraintLayout) rootView, recyclerViewMessage,
          toolbar, toolbarBack, toolbarTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
