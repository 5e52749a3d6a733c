/*
 * Binds the item_game_detail_message_reply layout, a ConstraintLayout root with eight required
 * children: date, avatar, bottom space, message bubble, reply text, user name, content background
 * and a plain View. The inflate overloads produce the view tree and pass it to bind. bind finds
 * each child by ID in field order and constructs the binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first absent ID, so holders never see a half-filled
 * object.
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

public final class ItemGameDetailMessageReplyBinding implements ViewBinding {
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

  /**
   * Compared with ItemGameDetailMessageLikeBinding, this is the only extra child; the other seven
   * fields and their IDs match that class.
   */
  @NonNull
  public final TextView tvOtherUserReply;

  @NonNull
  public final TextView tvUserNameInfo;

  @NonNull
  public final BLView viewContent;

  /**
   * Declared as View, so the lookup accepts any view class under view_red_point.
   */
  @NonNull
  public final View viewRedPoint;

  private ItemGameDetailMessageReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTime, @NonNull ImageView ivUserAvatar, @NonNull Space spaceBottom,
      @NonNull BLTextView tvMyMessage, @NonNull TextView tvOtherUserReply,
      @NonNull TextView tvUserNameInfo, @NonNull BLView viewContent, @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.ivUserAvatar = ivUserAvatar;
    this.spaceBottom = spaceBottom;
    this.tvMyMessage = tvMyMessage;
    this.tvOtherUserReply = tvOtherUserReply;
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
  public static ItemGameDetailMessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; layout params from a container are not applied until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailMessageReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; the actual attach happens
    // in addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_detail_message_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailMessageReplyBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and report it.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported; with both date_time and view_content
      // missing, only date_time appears in the message.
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
      BLTextView tvMyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMessage == null) {
        break missingId;
      }

      // This lookup sits between tv_my_message and tv_user_name_info, matching the field and
      // constructor order.
      id = R.id.tv_other_user_reply;
      TextView tvOtherUserReply = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherUserReply == null) {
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

      // All eight lookups succeeded by this point; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemGameDetailMessageReplyBinding((ConstraintLayout) rootView, dateTime,
          ivUserAvatar, spaceBottom, tvMyMessage, tvOtherUserReply, tvUserNameInfo, viewContent,
          viewRedPoint);
    }
    // getResourceName turns the integer in id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
