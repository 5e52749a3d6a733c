/*
 * Binds the views of the activity_lx_task_detail layout to typed fields, so callers can use them
 * without their own lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind can also be called directly on a root that was inflated elsewhere. bind looks up thirteen
 * required IDs in a fixed order. It either builds the binding through the private constructor or
 * throws, naming the first ID it could not find. Every reference is final, so one instance stays
 * tied to the single view tree it was built from.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ActivityLxTaskDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds a descendant that bind found by ID. All are set once in the
   * constructor, so none is null once an instance exists.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView errorRetryView;

  @NonNull
  public final LinearLayout guideCardContainer;

  @NonNull
  public final TextView guideTagText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout matterContainer;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView quotaCountText;

  @NonNull
  public final ProgressBar quotaProgressBar;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match the
   * argument order of the call at the end of bind.
   */
  private ActivityLxTaskDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ScrollView contentScroll, @NonNull TextView errorRetryView,
      @NonNull LinearLayout guideCardContainer, @NonNull TextView guideTagText,
      @NonNull ProgressBar loadingView, @NonNull LinearLayout matterContainer,
      @NonNull TextView pageTitle, @NonNull TextView quotaCountText,
      @NonNull ProgressBar quotaProgressBar, @NonNull TextView rewardText,
      @NonNull TextView submitButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentScroll = contentScroll;
    this.errorRetryView = errorRetryView;
    this.guideCardContainer = guideCardContainer;
    this.guideTagText = guideTagText;
    this.loadingView = loadingView;
    this.matterContainer = matterContainer;
    this.pageTitle = pageTitle;
    this.quotaCountText = quotaCountText;
    this.quotaProgressBar = quotaProgressBar;
    this.rewardText = rewardText;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind receives the right view. A non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.activity_lx_task_detail, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxTaskDetailBinding bind(@NonNull View rootView) {
    // Each step stores the ID before its lookup, so after a break id names the view that was
    // missing.
    int id;
    // A break jumps past the return to the error path below. The return runs only when all
    // thirteen lookups succeed.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the children of rootView and returns null when nothing carries
      // the ID. A view of a different class under that ID fails the cast with ClassCastException
      // instead.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contentScroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.errorRetryView;
      TextView errorRetryView = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryView == null) {
        break missingId;
      }

      id = R.id.guideCardContainer;
      LinearLayout guideCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideCardContainer == null) {
        break missingId;
      }

      id = R.id.guideTagText;
      TextView guideTagText = ViewBindings.findChildViewById(rootView, id);
      if (guideTagText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.matterContainer;
      LinearLayout matterContainer = ViewBindings.findChildViewById(rootView, id);
      if (matterContainer == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.quotaCountText;
      TextView quotaCountText = ViewBindings.findChildViewById(rootView, id);
      if (quotaCountText == null) {
        break missingId;
      }

      id = R.id.quotaProgressBar;
      ProgressBar quotaProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (quotaProgressBar == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root class throws
      // ClassCastException.
      return new ActivityLxTaskDetailBinding((LinearLayout) rootView, backButton, contentScroll,
          errorRetryView, guideCardContainer, guideTagText, loadingView, matterContainer,
          pageTitle, quotaCountText, quotaProgressBar, rewardText, submitButton, titleText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. For
    // example, if rewardText and titleText were both absent, the lookups stop at rewardText, so
    // only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also reaches callers of both inflate overloads, because they end by calling
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
