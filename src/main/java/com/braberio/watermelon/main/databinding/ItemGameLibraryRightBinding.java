/*
 * Binds the item_game_library_right layout: a ConstraintLayout root, an ImageView logo, a
 * LinearLayout for tags and two TextViews. bind casts the root first and keeps it twice, once as
 * rootView and once as the public itemRootLayout. It then looks up the four children in order and
 * throws, naming the first one it cannot find. Both inflate overloads end in bind, so every path
 * applies the same checks.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class ItemGameLibraryRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, exposed publicly under another name; it comes from
   * casting the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout itemRootLayout;

  @NonNull
  public final ImageView ivGameLogo;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final TextView tvGameIntroduction;

  @NonNull
  public final TextView tvGameName;

  private ItemGameLibraryRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRootLayout, @NonNull ImageView ivGameLogo,
      @NonNull LinearLayout layoutTag, @NonNull TextView tvGameIntroduction,
      @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.itemRootLayout = itemRootLayout;
    this.ivGameLogo = ivGameLogo;
    this.layoutTag = layoutTag;
    this.tvGameIntroduction = tvGameIntroduction;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameLibraryRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameLibraryRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is left to addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_library_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameLibraryRightBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and report it.
    int id;
    missingId: {
      // Casting here, before any lookup, means a root that is not a ConstraintLayout throws
      // ClassCastException even if children are also missing; no null check is needed because this
      // is the root itself.
      ConstraintLayout itemRootLayout = (ConstraintLayout) rootView;

      // Children are checked in the order iv_game_logo, layout_tag, tv_game_introduction,
      // tv_game_name; a missing layout_tag is reported even if tv_game_name is also absent.
      id = R.id.iv_game_logo;
      ImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      LinearLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.tv_game_introduction;
      TextView tvGameIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvGameIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // rootView and itemRootLayout receive the same instance here.
      return new ItemGameLibraryRightBinding((ConstraintLayout) rootView, itemRootLayout,
          ivGameLogo, layoutTag, tvGameIntroduction, tvGameName);
    }
    // id holds the ID of the failed lookup, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
