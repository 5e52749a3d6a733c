/*
 * Binds the six views of the dialog_lx_game_comment layout to final fields under a LinearLayout
 * root: an EditText input, a RatingBar and four TextViews. Both inflate methods end in bind after
 * inflating the layout, and bind can also wrap a root inflated elsewhere. bind searches for the
 * views one at a time and returns a binding only when all six exist; otherwise it throws a
 * NullPointerException with the missing view's resource name.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxGameCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentCancelBtn;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final EditText commentInput;

  /**
   * The binding stores only the view reference, so reading the rating always goes through this
   * RatingBar.
   */
  @NonNull
  public final RatingBar commentRatingBar;

  @NonNull
  public final TextView commentSubmitBtn;

  @NonNull
  public final TextView commentTitleText;

  /**
   * Argument order must match the call in bind. Four parameters share the TextView type, so a swap
   * would still compile and wire views to the wrong fields.
   */
  private DialogLxGameCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentCancelBtn, @NonNull TextView commentCountText,
      @NonNull EditText commentInput, @NonNull RatingBar commentRatingBar,
      @NonNull TextView commentSubmitBtn, @NonNull TextView commentTitleText) {
    this.rootView = rootView;
    this.commentCancelBtn = commentCancelBtn;
    this.commentCountText = commentCountText;
    this.commentInput = commentInput;
    this.commentRatingBar = commentRatingBar;
    this.commentSubmitBtn = commentSubmitBtn;
    this.commentTitleText = commentTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxGameCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxGameCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while still returning the root view for bind.
    View root = inflater.inflate(R.layout.dialog_lx_game_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxGameCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs. Each failed lookup breaks to the shared error path
    // after the block, with id set to that lookup's ID.
    missingId: {
      id = R.id.commentCancelBtn;
      TextView commentCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentCancelBtn == null) {
        break missingId;
      }

      id = R.id.commentCountText;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.commentInput;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.commentRatingBar;
      RatingBar commentRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (commentRatingBar == null) {
        break missingId;
      }

      id = R.id.commentSubmitBtn;
      TextView commentSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentSubmitBtn == null) {
        break missingId;
      }

      id = R.id.commentTitleText;
      TextView commentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleText == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, so every argument is non-null.
      return new DialogLxGameCommentBinding((LinearLayout) rootView, commentCancelBtn,
          commentCountText, commentInput, commentRatingBar, commentSubmitBtn, commentTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
