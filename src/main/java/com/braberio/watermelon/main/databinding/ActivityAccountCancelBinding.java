/*
 * Ties the six required views of the activity_account_cancel layout to final fields on a
 * ConstraintLayout root. Two of the views are BLTextView and one is AppCompatTextView. inflate
 * builds the tree without attaching it, adds it to parent only when asked, and passes it to bind.
 * bind looks up each id in order and throws on the first one absent, so an instance exists only
 * with every field non-null.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;
import com.noober.background.view.BLTextView;

public final class ActivityAccountCancelBinding implements ViewBinding {
  /**
   * bind casts the view it gets to ConstraintLayout, so binding a tree with a different top view
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView cancel;

  @NonNull
  public final AppCompatTextView cancelTitle;

  @NonNull
  public final BLTextView confirmCancelAccount;

  @NonNull
  public final Toolbar toolbar;

  /**
   * FrameLayout here, so the view under toolbar_back in this layout must be one; any other type
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityAccountCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView cancel, @NonNull AppCompatTextView cancelTitle,
      @NonNull BLTextView confirmCancelAccount, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelTitle = cancelTitle;
    this.confirmCancelAccount = confirmCancelAccount;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only lends layout params, and the attach happens by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.activity_account_cancel, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cancel, cancel_title and confirm_cancel_account, then the three toolbar views. If only
   * toolbar_back is absent, the first four lookups succeed and the error names toolbar_back.
   */
  @NonNull
  public static ActivityAccountCancelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.cancel;
      BLTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_title;
      AppCompatTextView cancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelTitle == null) {
        break missingId;
      }

      id = R.id.confirm_cancel_account;
      BLTextView confirmCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (confirmCancelAccount == null) {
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

      // Reached only after all six lookups returned non-null.
      return new ActivityAccountCancelBinding((ConstraintLayout) rootView, cancel, cancelTitle,
          confirmCancelAccount, toolbar, toolbarBack, toolbarTitle);
    }
    // Reports the first missing view by resource name, for example
    // com.braberio.watermelon.main:id/cancel_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
