/*
 * Gives typed access to the views of the view_remaining_game_duration layout. The inflate
 * overloads build the layout and pass its root to bind. bind finds the three required children by
 * id, treats the root LinearLayout as the area view, and throws an exception naming the first
 * missing id.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;

/**
 * 剩余游戏时长条的视图绑定，含充值入口与关闭按钮。
 */
public final class ViewRemainingGameDurationBinding implements ViewBinding {
  /**
   * The layout's root. It is also exposed as remainingGameDurationArea.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remainingGameDuration;

  /**
   * Not looked up by id: bind stores the root itself here.
   */
  @NonNull
  public final LinearLayout remainingGameDurationArea;

  @NonNull
  public final ImageView remainingGameDurationClose;

  @NonNull
  public final TextView remainingGameDurationRecharge;

  /**
   * Private, so bind is the only way to get a binding, and only after all three child views have
   * been found.
   */
  private ViewRemainingGameDurationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remainingGameDuration,
      @NonNull LinearLayout remainingGameDurationArea,
      @NonNull ImageView remainingGameDurationClose,
      @NonNull TextView remainingGameDurationRecharge) {
    this.rootView = rootView;
    this.remainingGameDuration = remainingGameDuration;
    this.remainingGameDurationArea = remainingGameDurationArea;
    this.remainingGameDurationClose = remainingGameDurationClose;
    this.remainingGameDurationRecharge = remainingGameDurationRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static ViewRemainingGameDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemainingGameDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching happens in the next step. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_remaining_game_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if a required child is missing, and ClassCastException if rootView
   * is not a LinearLayout.
   */
  @NonNull
  public static ViewRemainingGameDurationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup leaves its id in id and breaks out of the labeled block into the error path
    // below.
    missingId: {
      id = R.id.remaining_game_duration;
      TextView remainingGameDuration = ViewBindings.findChildViewById(rootView, id);
      if (remainingGameDuration == null) {
        break missingId;
      }

      // The cast comes after the first lookup. A wrong root type therefore shows up as
      // ClassCastException only once remaining_game_duration was found.
      LinearLayout remainingGameDurationArea = (LinearLayout) rootView;

      id = R.id.remaining_game_duration_close;
      ImageView remainingGameDurationClose = ViewBindings.findChildViewById(rootView, id);
      if (remainingGameDurationClose == null) {
        break missingId;
      }

      id = R.id.remaining_game_duration_recharge;
      TextView remainingGameDurationRecharge = ViewBindings.findChildViewById(rootView, id);
      if (remainingGameDurationRecharge == null) {
        break missingId;
      }

      return new ViewRemainingGameDurationBinding((LinearLayout) rootView, remainingGameDuration,
          remainingGameDurationArea, remainingGameDurationClose, remainingGameDurationRecharge);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. Only
    // the first missing view, in lookup order, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
