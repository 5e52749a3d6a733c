/*
 * Holds typed references to the fourteen child views of the dialog_queue layout, whose root is a
 * LinearLayout. inflate inflates that layout and passes the root to bind, and bind may also be
 * given a root inflated elsewhere. bind fetches each view by id, one after another, and creates
 * the holder only after all fourteen lookups succeed. The first failed lookup ends the search and
 * raises an exception carrying that view's resource name. Callers then read the public fields
 * directly and use getRoot for the view to show.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogQueueBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View btnAdAcceleration;

  @NonNull
  public final BLTextView btnExit;

  @NonNull
  public final ImageView btnFloat;

  @NonNull
  public final FrameLayout expressContainer;

  @NonNull
  public final ImageView ivQueueCenterNormalQueue1;

  @NonNull
  public final ImageView ivQueueCenterNormalQueue2;

  @NonNull
  public final ConstraintLayout layoutCenter;

  @NonNull
  public final BLLinearLayout layoutFastPlay;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final TextView tvFastQueueCount;

  @NonNull
  public final TextView tvFastQueueTitle;

  @NonNull
  public final TextView tvQueueTotalNum;

  @NonNull
  public final TextView tvQueueWaitNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called only from bind, so every field is set once to a non-null view found under
   * rootView.
   */
  private DialogQueueBinding(@NonNull LinearLayout rootView, @NonNull View btnAdAcceleration,
      @NonNull BLTextView btnExit, @NonNull ImageView btnFloat,
      @NonNull FrameLayout expressContainer, @NonNull ImageView ivQueueCenterNormalQueue1,
      @NonNull ImageView ivQueueCenterNormalQueue2, @NonNull ConstraintLayout layoutCenter,
      @NonNull BLLinearLayout layoutFastPlay, @NonNull FrameLayout layoutTop,
      @NonNull TextView tvFastQueueCount, @NonNull TextView tvFastQueueTitle,
      @NonNull TextView tvQueueTotalNum, @NonNull TextView tvQueueWaitNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdAcceleration = btnAdAcceleration;
    this.btnExit = btnExit;
    this.btnFloat = btnFloat;
    this.expressContainer = expressContainer;
    this.ivQueueCenterNormalQueue1 = ivQueueCenterNormalQueue1;
    this.ivQueueCenterNormalQueue2 = ivQueueCenterNormalQueue2;
    this.layoutCenter = layoutCenter;
    this.layoutFastPlay = layoutFastPlay;
    this.layoutTop = layoutTop;
    this.tvFastQueueCount = tvFastQueueCount;
    this.tvFastQueueTitle = tvFastQueueTitle;
    this.tvQueueTotalNum = tvQueueTotalNum;
    this.tvQueueWaitNum = tvQueueWaitNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes have no container to build
    // LayoutParams from, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root rather than the parent.
    // The parent, when given, only supplies LayoutParams. Attaching is done by hand next, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the alphabetical order of the id names. A null result breaks out of this
    // block with id still naming that view. It skips the return and falls through to the throw, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.btn_ad_acceleration;
      View btnAdAcceleration = ViewBindings.findChildViewById(rootView, id);
      if (btnAdAcceleration == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      // The result is cast to the declared type, so a view of another class under btn_exit throws
      // ClassCastException here instead of breaking out. The search covers the root's descendants,
      // not the root itself.
      BLTextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_float;
      ImageView btnFloat = ViewBindings.findChildViewById(rootView, id);
      if (btnFloat == null) {
        break missingId;
      }

      id = R.id.express_container;
      FrameLayout expressContainer = ViewBindings.findChildViewById(rootView, id);
      if (expressContainer == null) {
        break missingId;
      }

      id = R.id.iv_queue_center_normal_queue1;
      ImageView ivQueueCenterNormalQueue1 = ViewBindings.findChildViewById(rootView, id);
      if (ivQueueCenterNormalQueue1 == null) {
        break missingId;
      }

      id = R.id.iv_queue_center_normal_queue2;
      ImageView ivQueueCenterNormalQueue2 = ViewBindings.findChildViewById(rootView, id);
      if (ivQueueCenterNormalQueue2 == null) {
        break missingId;
      }

      id = R.id.layout_center;
      ConstraintLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_fast_play;
      BLLinearLayout layoutFastPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutFastPlay == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_fast_queue_count;
      TextView tvFastQueueCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFastQueueCount == null) {
        break missingId;
      }

      id = R.id.tv_fast_queue_title;
      TextView tvFastQueueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFastQueueTitle == null) {
        break missingId;
      }

      id = R.id.tv_queue_total_num;
      TextView tvQueueTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_queue_wait_num;
      TextView tvQueueWaitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueWaitNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast requires the layout's
      // root to be a LinearLayout.
      return new DialogQueueBinding((LinearLayout) rootView, btnAdAcceleration, btnExit, btnFloat,
          expressContainer, ivQueueCenterNormalQueue1, ivQueueCenterNormalQueue2, layoutCenter,
          layoutFastPlay, layoutTop, tvFastQueueCount, tvFastQueueTitle, tvQueueTotalNum,
          tvQueueWaitNum, tvTitle);
    }
    // Example: if every view is present except tv_queue_wait_num and tv_title, the block exits at
    // tv_queue_wait_num. id then holds R.id.tv_queue_wait_num, and the message ends with
    // package:id/tv_queue_wait_num, never mentioning tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
