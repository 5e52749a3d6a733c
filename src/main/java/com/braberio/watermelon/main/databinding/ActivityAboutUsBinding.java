/*
 * Ties the views of the activity_about_us layout to typed fields so callers can reach them without
 * looking each one up. A caller gets an instance from inflate, which builds the view tree and
 * passes it to bind, or from bind directly on a tree built elsewhere. bind looks up every required
 * child by id, stops at the first one that is absent and throws. An instance therefore exists only
 * when all fifteen views were found. The fields are final and set once in the private constructor,
 * so a binding always points into the tree it was built from.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it is given to LinearLayout, so a layout with a
   * different top view fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as FrameLayout in this binding. The view with id toolbar_back in this layout must be a
   * FrameLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAppRegisterNumber;

  @NonNull
  public final TextView tvAppRegisterNumber1;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppname;

  @NonNull
  public final TextView tvLoginServicePrivacy;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvWx;

  /**
   * Only bind calls this, and only after checking every view argument for null, which is what
   * backs the NonNull marks on the fields.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llQq, @NonNull LinearLayout llWx,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull TextView tvAppRegisterNumber, @NonNull TextView tvAppRegisterNumber1,
      @NonNull TextView tvAppVersion, @NonNull TextView tvAppname,
      @NonNull TextView tvLoginServicePrivacy, @NonNull TextView tvPhone, @NonNull TextView tvQq,
      @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llPhone = llPhone;
    this.llQq = llQq;
    this.llWx = llWx;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvAppRegisterNumber = tvAppRegisterNumber;
    this.tvAppRegisterNumber1 = tvAppRegisterNumber1;
    this.tvAppVersion = tvAppVersion;
    this.tvAppname = tvAppname;
    this.tvLoginServicePrivacy = tvLoginServicePrivacy;
    this.tvPhone = tvPhone;
    this.tvQq = tvQq;
    this.tvWx = tvWx;
  }

  /**
   * Returns the LinearLayout that bind received, the top of the tree whose children the other
   * fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and
    // nothing is attached; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent only
    // supplies layout params here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here, so true needs a real
      // parent.
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws with the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Looks up each id under rootView in a fixed order, from iv_logo to tv_wx. If iv_logo and
   * ll_phone are present but ll_qq is not, id holds R.id.ll_qq when the block is left, the error
   * names that view, and later ids are never checked.
   */
  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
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

      id = R.id.tv_app_register_number;
      TextView tvAppRegisterNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAppRegisterNumber == null) {
        break missingId;
      }

      id = R.id.tv_app_register_number1;
      TextView tvAppRegisterNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppRegisterNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_appname;
      TextView tvAppname = ViewBindings.findChildViewById(rootView, id);
      if (tvAppname == null) {
        break missingId;
      }

      id = R.id.tv_login_service_privacy;
      TextView tvLoginServicePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginServicePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, so the constructor never gets a
      // null.
      return new ActivityAboutUsBinding((LinearLayout) rootView, ivLogo, llPhone, llQq, llWx,
          toolbar, toolbarBack, toolbarTitle, tvAppRegisterNumber, tvAppRegisterNumber1,
          tvAppVersion, tvAppname, tvLoginServicePrivacy, tvPhone, tvQq, tvWx);
    }
    // id still holds the last id assigned, which is the first missing view. The name comes out as
    // com.braberio.watermelon.main:id/iv_logo. An id unknown to the resources makes this line
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
