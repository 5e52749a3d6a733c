/*
 * Holds typed references to the views of the activity_bind_channel layout. The inflate overloads
 * create the tree and call bind. bind checks the six required children by id, one after another,
 * and either builds the instance or throws for the first one that is missing. Fields are final, so
 * a binding stays tied to the tree it was created with.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class ActivityBindChannelBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be that type.
   */
  private final ConstraintLayout rootView;

  public final CardView btnSubmit;

  public final EditText editChannelCode;

  public final FrameLayout layoutInputChannelCode;

  public final Toolbar toolbar;

  public final ImageView toolbarBack;

  public final TextView toolbarTitle;

  /**
   * Reachable only through bind, which guarantees that no argument is null.
   */
  private ActivityBindChannelBinding(ConstraintLayout rootView, CardView btnSubmit,
      EditText editChannelCode, FrameLayout layoutInputChannelCode, Toolbar toolbar,
      ImageView toolbarBack, TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editChannelCode = editChannelCode;
    this.layoutInputChannelCode = layoutInputChannelCode;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBindChannelBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and leaves the tree detached, for a caller that sets it as content
    // itself.
    return inflate(inflater, null, false);
  }

  public static ActivityBindChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the attach is done separately below so
    // that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_bind_channel, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBindChannelBinding bind(View rootView) {
    // Updated before each lookup, so the throw after a break reports the view that failed.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // Lookups run in declaration order and stop at the first null, so btn_submit is reported
      // ahead of any later missing view.
      CardView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_channel_code;
      EditText editChannelCode = ViewBindings.findChildViewById(rootView, id);
      if (editChannelCode == null) {
        break missingId;
      }

      id = R.id.layout_input_channel_code;
      FrameLayout layoutInputChannelCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputChannelCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      // The toolbar_back view must be an ImageView in this layout, or the assignment throws
      // ClassCastException.
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for a root of any other type.
      return new ActivityBindChannelBinding((ConstraintLayout) rootView, btnSubmit, editChannelCode,
          layoutInputChannelCode, toolbar, toolbarBack, toolbarTitle);
    }
    // Reports by resource name, in the form package:id/entry, e.g.
    // com.braberio.watermelon.main:id/btn_submit.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
