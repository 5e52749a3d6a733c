/*
 * Wraps the views of the activity_authentication_phone layout so that callers reach them as typed
 * fields instead of repeated lookups. Both inflate overloads load the layout and pass the root to
 * bind. bind looks up each required child by id in a fixed order and builds the instance only when
 * all eleven are found. The first child that is missing stops the lookups and raises a
 * NullPointerException that names its id. Every field is final and set once in the private
 * constructor, so a binding always refers to the single view tree it was built from.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;
import com.noober.background.view.BLTextView;

public final class ActivityAuthenticationPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so the layout's
   * top element must be one.
   */
  private final LinearLayout rootView;

  public final TextView authenticationInfoTv;

  public final BLTextView authenticationPhoneGetTv;

  public final BLTextView authenticationPhoneNextTv;

  public final CardView authenticationUpdateCd;

  public final CardView authenticationUpdateNameCd;

  public final EditText authenticationUpdateNameEt;

  public final TextView authenticationUpdatePhoneTv;

  public final Space space;

  public final Toolbar toolbar;

  public final ImageView toolbarBack;

  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityAuthenticationPhoneBinding(LinearLayout rootView,
      TextView authenticationInfoTv, BLTextView authenticationPhoneGetTv,
      BLTextView authenticationPhoneNextTv, CardView authenticationUpdateCd,
      CardView authenticationUpdateNameCd, EditText authenticationUpdateNameEt,
      TextView authenticationUpdatePhoneTv, Space space, Toolbar toolbar, ImageView toolbarBack,
      TextView toolbarTitle) {
    this.rootView = rootView;
    this.authenticationInfoTv = authenticationInfoTv;
    this.authenticationPhoneGetTv = authenticationPhoneGetTv;
    this.authenticationPhoneNextTv = authenticationPhoneNextTv;
    this.authenticationUpdateCd = authenticationUpdateCd;
    this.authenticationUpdateNameCd = authenticationUpdateNameCd;
    this.authenticationUpdateNameEt = authenticationUpdateNameEt;
    this.authenticationUpdatePhoneTv = authenticationUpdatePhoneTv;
    this.space = space;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAuthenticationPhoneBinding inflate(LayoutInflater inflater) {
    // A null parent and false build the tree detached, and the root's layout params from the XML
    // get no parent to be generated against.
    return inflate(inflater, null, false);
  }

  public static ActivityAuthenticationPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params here and
    // addView below does the attach. That keeps the inflated root, not the parent, as the view
    // handed to bind.
    View root = inflater.inflate(R.layout.activity_authentication_phone, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAuthenticationPhoneBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the throw; only
    // a path that finds every view returns.
    missingId: {
      id = R.id.authentication_info_tv;
      // findChildViewById returns null when no view under rootView has this id. The checks run in
      // this order, so the first absent view is the one reported.
      TextView authenticationInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (authenticationInfoTv == null) {
        break missingId;
      }

      id = R.id.authentication_phone_get_tv;
      BLTextView authenticationPhoneGetTv = ViewBindings.findChildViewById(rootView, id);
      if (authenticationPhoneGetTv == null) {
        break missingId;
      }

      id = R.id.authentication_phone_next_tv;
      BLTextView authenticationPhoneNextTv = ViewBindings.findChildViewById(rootView, id);
      if (authenticationPhoneNextTv == null) {
        break missingId;
      }

      id = R.id.authentication_update_cd;
      CardView authenticationUpdateCd = ViewBindings.findChildViewById(rootView, id);
      if (authenticationUpdateCd == null) {
        break missingId;
      }

      id = R.id.authentication_update_name_cd;
      CardView authenticationUpdateNameCd = ViewBindings.findChildViewById(rootView, id);
      if (authenticationUpdateNameCd == null) {
        break missingId;
      }

      id = R.id.authentication_update_name_et;
      EditText authenticationUpdateNameEt = ViewBindings.findChildViewById(rootView, id);
      if (authenticationUpdateNameEt == null) {
        break missingId;
      }

      id = R.id.authentication_update_phone_tv;
      TextView authenticationUpdatePhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (authenticationUpdatePhoneTv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      // The view with this id must be an ImageView here; a view of another type fails with
      // ClassCastException when the result is assigned.
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout. Any other root throws ClassCastException
      // here, even after all the lookups succeeded.
      return new ActivityAuthenticationPhoneBinding((LinearLayout) rootView, authenticationInfoTv,
          authenticationPhoneGetTv, authenticationPhoneNextTv, authenticationUpdateCd,
          authenticationUpdateNameCd, authenticationUpdateNameEt, authenticationUpdatePhoneTv, space,
          toolbar, toolbarBack, toolbarTitle);
    }
    // Example: if authentication_phone_get_tv is absent, id holds that value when the break runs,
    // so the message names it even if later views are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
