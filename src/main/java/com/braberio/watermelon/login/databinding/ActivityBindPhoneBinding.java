/*
 * Binds the activity_bind_phone layout, rooted in a ConstraintLayout, to twelve typed child views,
 * from btn_bind to tv_title. Both inflate overloads produce the root view and hand it to bind().
 * bind() resolves every child by ID in a fixed order. It then either builds the binding or throws
 * an exception naming the first ID it could not find.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.login.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is typed ConstraintLayout because bind() casts the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnBind;

  @NonNull
  public final BLTextView btnSkip;

  @NonNull
  public final BLEditText etCode;

  @NonNull
  public final BLEditText etPhone;

  @NonNull
  public final TextView idGetCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLLinearLayout layoutCode;

  @NonNull
  public final BLLinearLayout layoutPhone;

  @NonNull
  public final Space spaceTitle;

  @NonNull
  public final FrameLayout toolBarLayout;

  @NonNull
  public final BLImageView topBg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind() is the only path to an instance, and each field is set only after its
   * lookup succeeded.
   */
  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnBind, @NonNull BLTextView btnSkip, @NonNull BLEditText etCode,
      @NonNull BLEditText etPhone, @NonNull TextView idGetCode, @NonNull ImageView ivBack,
      @NonNull BLLinearLayout layoutCode, @NonNull BLLinearLayout layoutPhone,
      @NonNull Space spaceTitle, @NonNull FrameLayout toolBarLayout, @NonNull BLImageView topBg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnSkip = btnSkip;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.idGetCode = idGetCode;
    this.ivBack = ivBack;
    this.layoutCode = layoutCode;
    this.layoutPhone = layoutPhone;
    this.spaceTitle = spaceTitle;
    this.toolBarLayout = toolBarLayout;
    this.topBg = topBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): no parent shapes the root's layout params, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent is used only to build the root's layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs on the root in both cases, so a layout lacking a required ID fails here during
    // inflation.
    return bind(root);
  }

  /**
   * findChildViewById searches the children of rootView rather than rootView itself, so rootView
   * must be the layout root.
   */
  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // id is updated before each lookup, so after a break it still names the view that was absent.
    missingId: {
      id = R.id.btn_bind;
      BLTextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      BLTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.et_code;
      BLEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      BLEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.id_get_code;
      TextView idGetCode = ViewBindings.findChildViewById(rootView, id);
      if (idGetCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_code;
      BLLinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      BLLinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.space_title;
      Space spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      FrameLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.top_bg;
      BLImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, btnBind, btnSkip, etCode,
          etPhone, idGetCode, ivBack, layoutCode, layoutPhone, spaceTitle, toolBarLayout, topBg,
          tvTitle);
    }
    // Example: if btn_bind through id_get_code are present and iv_back is absent, the break leaves
    // id equal to R.id.iv_back. getResourceName then turns that ID into its qualified name, in the
    // form package:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
