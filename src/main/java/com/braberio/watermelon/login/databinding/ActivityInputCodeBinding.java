/*
 * Binds the activity_input_code layout, rooted in a ConstraintLayout, to eight typed child views.
 * Among them are tv_code_time, tv_message and a VerificationCodeView from the core base UI
 * package. The inflate overloads inflate the layout and pass its root to bind(). bind() resolves
 * the eight IDs in order, then builds the binding or throws for the first absent one.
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

import com.braberio.watermelon.core.base.ui.view.VerificationCodeView;
import com.braberio.watermelon.login.R;
import com.noober.background.view.BLImageView;

public final class ActivityInputCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Space spaceTitle;

  @NonNull
  public final FrameLayout toolBarLayout;

  @NonNull
  public final BLImageView topBg;

  @NonNull
  public final TextView tvCodeTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The lookup result is assigned to this custom type, so the element with this ID must be a
   * VerificationCodeView or subclass, or a ClassCastException follows.
   */
  @NonNull
  public final VerificationCodeView verificationCodeInput;

  /**
   * Private; instances come only from bind(), after every lookup has returned non-null.
   */
  private ActivityInputCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull Space spaceTitle, @NonNull FrameLayout toolBarLayout, @NonNull BLImageView topBg,
      @NonNull TextView tvCodeTime, @NonNull TextView tvMessage, @NonNull TextView tvTitle,
      @NonNull VerificationCodeView verificationCodeInput) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.spaceTitle = spaceTitle;
    this.toolBarLayout = toolBarLayout;
    this.topBg = topBg;
    this.tvCodeTime = tvCodeTime;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.verificationCodeInput = verificationCodeInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_input_code, parent, false);
    // attachToParent of true needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // On a break, id keeps the ID whose lookup just returned null.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tv_code_time;
      TextView tvCodeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked only after the seven lookups before it. If an earlier view is also missing, that
      // earlier one is reported instead.
      id = R.id.verification_code_input;
      VerificationCodeView verificationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      // The cast requires the root of activity_input_code to be a ConstraintLayout.
      return new ActivityInputCodeBinding((ConstraintLayout) rootView, ivBack, spaceTitle,
          toolBarLayout, topBg, tvCodeTime, tvMessage, tvTitle, verificationCodeInput);
    }
    // Example: if only tv_message is absent, lookups stop there. The exception text is then
    // "Missing required view with ID: " followed by the resource name of R.id.tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
