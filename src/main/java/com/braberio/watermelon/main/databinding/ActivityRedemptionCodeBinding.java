/*
 * Holds typed references to the views of the activity_redemption_code layout. The inflate
 * overloads create the tree and call bind. bind verifies six required children by id in a fixed
 * order and constructs the binding only when every one is found; a missing child makes it throw a
 * NullPointerException naming the first id that failed. Fields are final, so each binding refers
 * to one tree.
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

public final class ActivityRedemptionCodeBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts to that type.
   */
  private final ConstraintLayout rootView;

  public final CardView btnSubmit;

  public final EditText editRedemptionCode;

  public final FrameLayout layoutInputRedemptionCode;

  public final Toolbar toolbar;

  /**
   * Typed ImageView, so toolbar_back in this layout must be an ImageView or bind throws
   * ClassCastException.
   */
  public final ImageView toolbarBack;

  public final TextView toolbarTitle;

  /**
   * Only bind constructs instances, and only after every view was found.
   */
  private ActivityRedemptionCodeBinding(ConstraintLayout rootView, CardView btnSubmit,
      EditText editRedemptionCode, FrameLayout layoutInputRedemptionCode, Toolbar toolbar,
      ImageView toolbarBack, TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editRedemptionCode = editRedemptionCode;
    this.layoutInputRedemptionCode = layoutInputRedemptionCode;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityRedemptionCodeBinding inflate(LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached tree to place itself.
    return inflate(inflater, null, false);
  }

  public static ActivityRedemptionCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The attach is done apart from inflation, so the view passed to bind is the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_redemption_code, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRedemptionCodeBinding bind(View rootView) {
    // Reassigned before each lookup, so the throw reports whichever view ended the search.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById gives null when no view under the root has the id; with the fixed order,
      // btn_submit is reported before any later missing view.
      CardView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_redemption_code;
      EditText editRedemptionCode = ViewBindings.findChildViewById(rootView, id);
      if (editRedemptionCode == null) {
        break missingId;
      }

      id = R.id.layout_input_redemption_code;
      FrameLayout layoutInputRedemptionCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputRedemptionCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout's root is another type.
      return new ActivityRedemptionCodeBinding((ConstraintLayout) rootView, btnSubmit,
          editRedemptionCode, layoutInputRedemptionCode, toolbar, toolbarBack, toolbarTitle);
    }
    // getResourceName gives package:id/entry, so a missing btn_submit reads as
    // com.braberio.watermelon.main:id/btn_submit.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
