/*
 * Holds direct references to the views of the sign-in layout so callers work with typed fields
 * instead of id lookups. Either inflate overload expands R.layout.activity_lx_sign_in, optionally
 * adds the result to a parent, and then calls bind. Bind resolves each required child in a fixed
 * order inside a labeled block and builds the object only if all of them exist. If any is absent,
 * no object is created; bind throws an exception naming the first absent id. Fields are final, so
 * a binding always reflects the tree it was built from, with getRoot returning that tree's
 * LinearLayout root.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot; the private
 * constructor means bind is the only way to get an instance.
 */
public final class ActivityLxSignInBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot; declared as LinearLayout because bind
   * casts the root to that class, so a layout with a different root class fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child with the matching id in the layout and is non-null
   * once bind returns; its declared class must fit the view in the layout, since bind casts each
   * found view to it.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView dailyTaskEmptyView;

  @NonNull
  public final LinearLayout dailyTaskListContainer;

  @NonNull
  public final TextView dailyTaskLoadMoreButton;

  @NonNull
  public final TextView dailyTaskTab;

  @NonNull
  public final TextView limitedTaskTab;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Typed as the androidx NestedScrollView, so the view with this id must be that class or a
   * subclass; a platform ScrollView would fail the cast in bind.
   */
  @NonNull
  public final NestedScrollView mainScrollView;

  @NonNull
  public final LinearLayout normalRewardContainer;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final LinearLayout rewardEntryButton;

  @NonNull
  public final ImageView rewardEntryIcon;

  @NonNull
  public final TextView seriesText;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TextView taskEmptyView;

  @NonNull
  public final LinearLayout taskListContainer;

  @NonNull
  public final LinearLayout taskListSection;

  @NonNull
  public final TextView taskLoadMoreButton;

  @NonNull
  public final TextView tasksEndView;

  @NonNull
  public final ImageView tipIconOne;

  @NonNull
  public final ImageView tipIconTwo;

  @NonNull
  public final TextView unlockButton;

  @NonNull
  public final FrameLayout vipAnimationContainer;

  @NonNull
  public final LinearLayout vipBenefitsText;

  @NonNull
  public final ImageView vipGlowView;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView vipOrbitBackView;

  @NonNull
  public final ImageView vipOrbitView;

  @NonNull
  public final LinearLayout vipRewardContainer;

  @NonNull
  public final ImageView vipSparkleView;

  /**
   * Private so every instance passes through bind's null checks; it does no checking of its own.
   */
  private ActivityLxSignInBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView dailyTaskEmptyView, @NonNull LinearLayout dailyTaskListContainer,
      @NonNull TextView dailyTaskLoadMoreButton, @NonNull TextView dailyTaskTab,
      @NonNull TextView limitedTaskTab, @NonNull ProgressBar loadingView,
      @NonNull NestedScrollView mainScrollView, @NonNull LinearLayout normalRewardContainer,
      @NonNull TextView pageTitle, @NonNull LinearLayout rewardEntryButton,
      @NonNull ImageView rewardEntryIcon, @NonNull TextView seriesText,
      @NonNull TextView signInButton, @NonNull TextView taskEmptyView,
      @NonNull LinearLayout taskListContainer, @NonNull LinearLayout taskListSection,
      @NonNull TextView taskLoadMoreButton, @NonNull TextView tasksEndView,
      @NonNull ImageView tipIconOne, @NonNull ImageView tipIconTwo, @NonNull TextView unlockButton,
      @NonNull FrameLayout vipAnimationContainer, @NonNull LinearLayout vipBenefitsText,
      @NonNull ImageView vipGlowView, @NonNull ImageView vipIcon, @NonNull ImageView vipOrbitBackView,
      @NonNull ImageView vipOrbitView, @NonNull LinearLayout vipRewardContainer,
      @NonNull ImageView vipSparkleView) {
    // Assignments follow the parameter order, which matches the argument order in bind's
    // constructor call; since many parameters share a type, swapping two of the same type would
    // still compile but would store one view under the other's name.
    this.rootView = rootView;
    this.backButton = backButton;
    this.dailyTaskEmptyView = dailyTaskEmptyView;
    this.dailyTaskListContainer = dailyTaskListContainer;
    this.dailyTaskLoadMoreButton = dailyTaskLoadMoreButton;
    this.dailyTaskTab = dailyTaskTab;
    this.limitedTaskTab = limitedTaskTab;
    this.loadingView = loadingView;
    this.mainScrollView = mainScrollView;
    this.normalRewardContainer = normalRewardContainer;
    this.pageTitle = pageTitle;
    this.rewardEntryButton = rewardEntryButton;
    this.rewardEntryIcon = rewardEntryIcon;
    this.seriesText = seriesText;
    this.signInButton = signInButton;
    this.taskEmptyView = taskEmptyView;
    this.taskListContainer = taskListContainer;
    this.taskListSection = taskListSection;
    this.taskLoadMoreButton = taskLoadMoreButton;
    this.tasksEndView = tasksEndView;
    this.tipIconOne = tipIconOne;
    this.tipIconTwo = tipIconTwo;
    this.unlockButton = unlockButton;
    this.vipAnimationContainer = vipAnimationContainer;
    this.vipBenefitsText = vipBenefitsText;
    this.vipGlowView = vipGlowView;
    this.vipIcon = vipIcon;
    this.vipOrbitBackView = vipOrbitBackView;
    this.vipOrbitView = vipOrbitView;
    this.vipRewardContainer = vipRewardContainer;
    this.vipSparkleView = vipSparkleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, whether or not it has been added to a
    // parent.
    return rootView;
  }

  @NonNull
  public static ActivityLxSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutInflater can build matching LayoutParams for the root, but always
    // with attachToRoot false, because with true it would return the parent rather than the
    // inflated root; attaching is done below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_lx_sign_in, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Labeled block: any failed lookup breaks out with id still holding that view's id, so the
    // constructor call is skipped and control falls to the throw after the block. Lookups run in
    // field-name order and stop at the first absent view; for example, if backButton through
    // loadingView all resolve but mainScrollView does not, id equals R.id.mainScrollView and the
    // remaining ids are never looked up.
    missingId: {
      id = R.id.backButton;
      // findChildViewById has a generic return type, so a view that has this id but a different
      // class throws ClassCastException on this assignment instead of returning null.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dailyTaskEmptyView;
      TextView dailyTaskEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskEmptyView == null) {
        break missingId;
      }

      id = R.id.dailyTaskListContainer;
      LinearLayout dailyTaskListContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskListContainer == null) {
        break missingId;
      }

      id = R.id.dailyTaskLoadMoreButton;
      TextView dailyTaskLoadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskLoadMoreButton == null) {
        break missingId;
      }

      id = R.id.dailyTaskTab;
      TextView dailyTaskTab = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskTab == null) {
        break missingId;
      }

      id = R.id.limitedTaskTab;
      TextView limitedTaskTab = ViewBindings.findChildViewById(rootView, id);
      if (limitedTaskTab == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.normalRewardContainer;
      LinearLayout normalRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (normalRewardContainer == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.rewardEntryButton;
      LinearLayout rewardEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardEntryButton == null) {
        break missingId;
      }

      id = R.id.rewardEntryIcon;
      ImageView rewardEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardEntryIcon == null) {
        break missingId;
      }

      id = R.id.seriesText;
      TextView seriesText = ViewBindings.findChildViewById(rootView, id);
      if (seriesText == null) {
        break missingId;
      }

      id = R.id.signInButton;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.taskEmptyView;
      TextView taskEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (taskEmptyView == null) {
        break missingId;
      }

      id = R.id.taskListContainer;
      LinearLayout taskListContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskListContainer == null) {
        break missingId;
      }

      id = R.id.taskListSection;
      LinearLayout taskListSection = ViewBindings.findChildViewById(rootView, id);
      if (taskListSection == null) {
        break missingId;
      }

      id = R.id.taskLoadMoreButton;
      TextView taskLoadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (taskLoadMoreButton == null) {
        break missingId;
      }

      id = R.id.tasksEndView;
      TextView tasksEndView = ViewBindings.findChildViewById(rootView, id);
      if (tasksEndView == null) {
        break missingId;
      }

      id = R.id.tipIconOne;
      ImageView tipIconOne = ViewBindings.findChildViewById(rootView, id);
      if (tipIconOne == null) {
        break missingId;
      }

      id = R.id.tipIconTwo;
      ImageView tipIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (tipIconTwo == null) {
        break missingId;
      }

      id = R.id.unlockButton;
      TextView unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.vipAnimationContainer;
      FrameLayout vipAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipAnimationContainer == null) {
        break missingId;
      }

      id = R.id.vipBenefitsText;
      LinearLayout vipBenefitsText = ViewBindings.findChildViewById(rootView, id);
      if (vipBenefitsText == null) {
        break missingId;
      }

      id = R.id.vipGlowView;
      ImageView vipGlowView = ViewBindings.findChildViewById(rootView, id);
      if (vipGlowView == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vipOrbitBackView;
      ImageView vipOrbitBackView = ViewBindings.findChildViewById(rootView, id);
      if (vipOrbitBackView == null) {
        break missingId;
      }

      id = R.id.vipOrbitView;
      ImageView vipOrbitView = ViewBindings.findChildViewById(rootView, id);
      if (vipOrbitView == null) {
        break missingId;
      }

      id = R.id.vipRewardContainer;
      LinearLayout vipRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipRewardContainer == null) {
        break missingId;
      }

      id = R.id.vipSparkleView;
      ImageView vipSparkleView = ViewBindings.findChildViewById(rootView, id);
      if (vipSparkleView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast requires the root itself to be a
      // LinearLayout.
      return new ActivityLxSignInBinding((LinearLayout) rootView, backButton, dailyTaskEmptyView,
          dailyTaskListContainer, dailyTaskLoadMoreButton, dailyTaskTab, limitedTaskTab, loadingView,
          mainScrollView, normalRewardContainer, pageTitle, rewardEntryButton, rewardEntryIcon,
          seriesText, signInButton, taskEmptyView, taskListContainer, taskListSection,
          taskLoadMoreButton, tasksEndView, tipIconOne, tipIconTwo, unlockButton,
          vipAnimationContainer, vipBenefitsText, vipGlowView, vipIcon, vipOrbitBackView,
          vipOrbitView, vipRewardContainer, vipSparkleView);
    }
    // getResourceName turns the integer id into its package:type/entry form so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so callers get either a binding with every field
    // set or an exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
