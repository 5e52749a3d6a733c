/*
 * Holds direct references to the views of the settings layout so callers skip repeated id lookups.
 * The inflate overloads expand R.layout.activity_lx_setting and hand the resulting tree to bind.
 * Bind looks up every required child by id, stops at the first one that is absent, and otherwise
 * passes them all to the private constructor. A successful bind therefore yields an object whose
 * fields are all non-null and never reassigned, and getRoot returns the FrameLayout at the top of
 * that tree.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class ActivityLxSettingBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot; its FrameLayout type
   * depends on the cast in bind, so a layout whose root is another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is final and holds the child with the matching id in the layout; its
   * declared class must fit that view, because the lookup in bind casts the found view to this
   * type.
   */
  @NonNull
  public final ImageView aboutArrow;

  @NonNull
  public final LinearLayout aboutRow;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bindPhoneArrow;

  @NonNull
  public final LinearLayout bindPhoneRow;

  @NonNull
  public final TextView bindPhoneValue;

  @NonNull
  public final ImageView cancelAccountArrow;

  @NonNull
  public final LinearLayout cancelAccountRow;

  @NonNull
  public final TextView cancelAccountText;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView icpText;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final ImageView privacyArrow;

  @NonNull
  public final LinearLayout privacyRow;

  @NonNull
  public final ImageView rechargeAgreementArrow;

  @NonNull
  public final LinearLayout rechargeAgreementRow;

  @NonNull
  public final ImageView userAgreementArrow;

  @NonNull
  public final LinearLayout userAgreementRow;

  @NonNull
  public final ImageView videoCacheArrow;

  @NonNull
  public final LinearLayout videoCacheRow;

  @NonNull
  public final TextView videoCacheValue;

  /**
   * Private so every instance passes through bind's checks; it stores the arguments as given and
   * checks nothing itself.
   */
  private ActivityLxSettingBinding(@NonNull FrameLayout rootView, @NonNull ImageView aboutArrow,
      @NonNull LinearLayout aboutRow, @NonNull ImageView backButton,
      @NonNull ImageView bindPhoneArrow, @NonNull LinearLayout bindPhoneRow,
      @NonNull TextView bindPhoneValue, @NonNull ImageView cancelAccountArrow,
      @NonNull LinearLayout cancelAccountRow, @NonNull TextView cancelAccountText,
      @NonNull TextView companyText, @NonNull TextView icpText, @NonNull TextView logoutButton,
      @NonNull ImageView privacyArrow, @NonNull LinearLayout privacyRow,
      @NonNull ImageView rechargeAgreementArrow, @NonNull LinearLayout rechargeAgreementRow,
      @NonNull ImageView userAgreementArrow, @NonNull LinearLayout userAgreementRow,
      @NonNull ImageView videoCacheArrow, @NonNull LinearLayout videoCacheRow,
      @NonNull TextView videoCacheValue) {
    this.rootView = rootView;
    this.aboutArrow = aboutArrow;
    this.aboutRow = aboutRow;
    this.backButton = backButton;
    this.bindPhoneArrow = bindPhoneArrow;
    this.bindPhoneRow = bindPhoneRow;
    this.bindPhoneValue = bindPhoneValue;
    this.cancelAccountArrow = cancelAccountArrow;
    this.cancelAccountRow = cancelAccountRow;
    this.cancelAccountText = cancelAccountText;
    this.companyText = companyText;
    this.icpText = icpText;
    this.logoutButton = logoutButton;
    this.privacyArrow = privacyArrow;
    this.privacyRow = privacyRow;
    this.rechargeAgreementArrow = rechargeAgreementArrow;
    this.rechargeAgreementRow = rechargeAgreementRow;
    this.userAgreementArrow = userAgreementArrow;
    this.userAgreementRow = userAgreementRow;
    this.videoCacheArrow = videoCacheArrow;
    this.videoCacheRow = videoCacheRow;
    this.videoCacheValue = videoCacheValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutInflater can build matching LayoutParams for the root, but always
    // with attachToRoot false, because with true it would return the parent instead of the
    // inflated root; attaching is done separately below so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_lx_setting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Labeled block: a failed lookup breaks out with id still set to that view's id, skipping the
    // constructor call and reaching the throw after the block. Lookups run in field-name order, so
    // only the first absent view is reported; for example, if aboutArrow and aboutRow are found
    // but backButton is not, id equals R.id.backButton and the later ids are never checked.
    missingId: {
      id = R.id.aboutArrow;
      // findChildViewById has a generic return type, so a view that has this id but another class
      // throws ClassCastException on this assignment rather than yielding null.
      ImageView aboutArrow = ViewBindings.findChildViewById(rootView, id);
      if (aboutArrow == null) {
        break missingId;
      }

      id = R.id.aboutRow;
      LinearLayout aboutRow = ViewBindings.findChildViewById(rootView, id);
      if (aboutRow == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bindPhoneArrow;
      ImageView bindPhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneArrow == null) {
        break missingId;
      }

      id = R.id.bindPhoneRow;
      LinearLayout bindPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneRow == null) {
        break missingId;
      }

      id = R.id.bindPhoneValue;
      TextView bindPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneValue == null) {
        break missingId;
      }

      id = R.id.cancelAccountArrow;
      ImageView cancelAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountArrow == null) {
        break missingId;
      }

      id = R.id.cancelAccountRow;
      LinearLayout cancelAccountRow = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountRow == null) {
        break missingId;
      }

      id = R.id.cancelAccountText;
      TextView cancelAccountText = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountText == null) {
        break missingId;
      }

      id = R.id.companyText;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.icpText;
      TextView icpText = ViewBindings.findChildViewById(rootView, id);
      if (icpText == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.privacyArrow;
      ImageView privacyArrow = ViewBindings.findChildViewById(rootView, id);
      if (privacyArrow == null) {
        break missingId;
      }

      id = R.id.privacyRow;
      LinearLayout privacyRow = ViewBindings.findChildViewById(rootView, id);
      if (privacyRow == null) {
        break missingId;
      }

      id = R.id.rechargeAgreementArrow;
      ImageView rechargeAgreementArrow = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAgreementArrow == null) {
        break missingId;
      }

      id = R.id.rechargeAgreementRow;
      LinearLayout rechargeAgreementRow = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAgreementRow == null) {
        break missingId;
      }

      id = R.id.userAgreementArrow;
      ImageView userAgreementArrow = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementArrow == null) {
        break missingId;
      }

      id = R.id.userAgreementRow;
      LinearLayout userAgreementRow = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementRow == null) {
        break missingId;
      }

      id = R.id.videoCacheArrow;
      ImageView videoCacheArrow = ViewBindings.findChildViewById(rootView, id);
      if (videoCacheArrow == null) {
        break missingId;
      }

      id = R.id.videoCacheRow;
      LinearLayout videoCacheRow = ViewBindings.findChildViewById(rootView, id);
      if (videoCacheRow == null) {
        break missingId;
      }

      id = R.id.videoCacheValue;
      TextView videoCacheValue = ViewBindings.findChildViewById(rootView, id);
      if (videoCacheValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root itself to be a
      // FrameLayout.
      return new ActivityLxSettingBinding((FrameLayout) rootView, aboutArrow, aboutRow, backButton,
          bindPhoneArrow, bindPhoneRow, bindPhoneValue, cancelAccountArrow, cancelAccountRow,
          cancelAccountText, companyText, icpText, logoutButton, privacyArrow, privacyRow,
          rechargeAgreementArrow, rechargeAgreementRow, userAgreementArrow, userAgreementRow,
          videoCacheArrow, videoCacheRow, videoCacheValue);
    }
    // getResourceName turns the integer id into its package:type/entry form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
