/*
 * Binds the auto-login layout, whose root is a RelativeLayout, to typed fields for its logo card
 * and top background view. Both inflate overloads inflate the layout and pass its root to bind().
 * bind() looks up each required child and throws if any one is missing.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.login.R;
import com.noober.background.view.BLView;

public final class ActivityAutoLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView logo;

  @NonNull
  public final BLView topBg;

  private ActivityAutoLoginBinding(@NonNull RelativeLayout rootView, @NonNull CardView logo,
      @NonNull BLView topBg) {
    this.rootView = rootView;
    this.logo = logo;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout attributes are not turned
   * into LayoutParams by a container.
   */
  @NonNull
  public static ActivityAutoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. An attachToParent
    // of true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_auto_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.logo;
      CardView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.top_bg;
      BLView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAutoLoginBinding((RelativeLayout) rootView, logo, topBg);
    }
    // Example: if logo is found but top_bg is not, id still holds R.id.top_bg, so the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
