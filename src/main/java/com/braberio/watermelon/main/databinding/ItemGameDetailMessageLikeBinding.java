/*
 * Binds the item_game_detail_message_like layout: a ConstraintLayout root with a date TextView, an
 * avatar ImageView, a bottom Space, a BLTextView, a user-name TextView, a BLView and a plain View.
 * inflate builds the view tree and hands it to bind. bind fetches all seven children by ID, one
 * after another, and builds the object only if none is missing. Every field is final and non-null,
 * so code holding the binding can read any view without null checks. A missing child or a root
 * that is not a ConstraintLayout ends in an exception rather than a partial binding.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ItemGameDetailMessageLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final BLTextView tvMyMessage;

  @NonNull
  public final TextView tvUserNameInfo;

  @NonNull
  public final BLView viewContent;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewRedPoint;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument.
   */
  private ItemGameDetailMessageLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTime, @NonNull ImageView ivUserAvatar, @NonNull Space spaceBottom,
      @NonNull BLTextView tvMyMessage, @NonNull TextView tvUserNameInfo,
      @NonNull BLView viewContent, @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.ivUserAvatar = ivUserAvatar;
    this.spaceBottom = spaceBottom;
    this.tvMyMessage = tvMyMessage;
    this.tvUserNameInfo = tvUserNameInfo;
    this.viewContent = viewContent;
    this.viewRedPoint = viewRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDetailMessageLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailMessageLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_detail_message_like, parent, false);
    // When attachToParent is true, a null parent would throw on addView, so that flag needs a real
    // ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailMessageLikeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and report it.
    int id;
    missingId: {
      // Seven lookups run in field order; for example, if only view_red_point is absent, the first
      // six succeed and id is R.id.view_red_point when the block is left.
      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_my_message;
      // findChildViewById is generic, so its result is assigned to BLTextView without an explicit
      // cast; a view of another class under this ID fails at this assignment with
      // ClassCastException.
      BLTextView tvMyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMessage == null) {
        break missingId;
      }

      id = R.id.tv_user_name_info;
      TextView tvUserNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameInfo == null) {
        break missingId;
      }

      id = R.id.view_content;
      BLView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_red_point;
      View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRedPoint == null) {
        break missingId;
      }

      // Reached only with all seven children non-null, which is what lets every field carry
      // @NonNull.
      return new ItemGameDetailMessageLikeBinding((ConstraintLayout) rootView, dateTime, ivUserAvatar,
          spaceBottom, tvMyMessage, tvUserNameInfo, viewContent, viewRedPoint);
    }
    // The message is built from the resource name of the last ID tried, which is always the
    // missing one, because id is set just before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
