/*
 * Gives typed access to 29 views in the activity_lx_redeem layout, so callers never look them up
 * by id themselves. An instance comes from inflate, which inflates the layout and passes its root
 * to bind, or from calling bind on a root the caller has already inflated. bind looks up each view
 * under the root in a fixed order and stops at the first id it cannot find, throwing an error that
 * names that id. If every lookup succeeds, it hands the views to the private constructor. The
 * binding holds no other state, and all its fields are final, so it keeps the views found when
 * bind ran.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ActivityLxRedeemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the view it is given to that class before
   * construction, so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView copyCodeButton;

  @NonNull
  public final ImageView exchangeBgImage;

  @NonNull
  public final TextView exchangeConfirmButton;

  /**
   * The one editable field in this binding; every other text view is a plain TextView.
   */
  @NonNull
  public final EditText exchangeInput;

  @NonNull
  public final TextView guideButton;

  @NonNull
  public final TextView inviteCodeText;

  @NonNull
  public final TextView inviteHeadRichText;

  @NonNull
  public final TextView levelHintText;

  /**
   * A container that is also bound, so callers can show, hide or restyle the whole section through
   * one reference.
   */
  @NonNull
  public final FrameLayout levelSection;

  @NonNull
  public final ImageView levelSectionBgImage;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView nextLevelButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ImageView prevLevelButton;

  /**
   * Kept apart from loadingView, which is also a ProgressBar, so callers must pick the right one
   * of the two by name.
   */
  @NonNull
  public final ProgressBar progressBarHorizontal;

  @NonNull
  public final TextView progressCurrText;

  @NonNull
  public final TextView progressTotalText;

  @NonNull
  public final ImageView robotImage;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final ImageView stepArrow1;

  @NonNull
  public final ImageView stepArrow2;

  @NonNull
  public final ImageView stepArrow3;

  @NonNull
  public final ImageView stepFourImage;

  @NonNull
  public final ImageView stepOneImage;

  @NonNull
  public final ImageView stepThreeImage;

  @NonNull
  public final ImageView stepTwoImage;

  @NonNull
  public final TextView unlockStatusText;

  /**
   * Private, so every instance comes from bind, which has already checked every argument for null;
   * the constructor itself only stores them.
   */
  private ActivityLxRedeemBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView badgeImage, @NonNull TextView copyCodeButton,
      @NonNull ImageView exchangeBgImage, @NonNull TextView exchangeConfirmButton,
      @NonNull EditText exchangeInput, @NonNull TextView guideButton,
      @NonNull TextView inviteCodeText, @NonNull TextView inviteHeadRichText,
      @NonNull TextView levelHintText, @NonNull FrameLayout levelSection,
      @NonNull ImageView levelSectionBgImage, @NonNull ProgressBar loadingView,
      @NonNull ImageView nextLevelButton, @NonNull TextView pageTitle,
      @NonNull ImageView prevLevelButton, @NonNull ProgressBar progressBarHorizontal,
      @NonNull TextView progressCurrText, @NonNull TextView progressTotalText,
      @NonNull ImageView robotImage, @NonNull TextView shareButton, @NonNull ImageView stepArrow1,
      @NonNull ImageView stepArrow2, @NonNull ImageView stepArrow3, @NonNull ImageView stepFourImage,
      @NonNull ImageView stepOneImage, @NonNull ImageView stepThreeImage,
      @NonNull ImageView stepTwoImage, @NonNull TextView unlockStatusText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.badgeImage = badgeImage;
    this.copyCodeButton = copyCodeButton;
    this.exchangeBgImage = exchangeBgImage;
    this.exchangeConfirmButton = exchangeConfirmButton;
    this.exchangeInput = exchangeInput;
    this.guideButton = guideButton;
    this.inviteCodeText = inviteCodeText;
    this.inviteHeadRichText = inviteHeadRichText;
    this.levelHintText = levelHintText;
    this.levelSection = levelSection;
    this.levelSectionBgImage = levelSectionBgImage;
    this.loadingView = loadingView;
    this.nextLevelButton = nextLevelButton;
    this.pageTitle = pageTitle;
    this.prevLevelButton = prevLevelButton;
    this.progressBarHorizontal = progressBarHorizontal;
    this.progressCurrText = progressCurrText;
    this.progressTotalText = progressTotalText;
    this.robotImage = robotImage;
    this.shareButton = shareButton;
    this.stepArrow1 = stepArrow1;
    this.stepArrow2 = stepArrow2;
    this.stepArrow3 = stepArrow3;
    this.stepFourImage = stepFourImage;
    this.stepOneImage = stepOneImage;
    this.stepThreeImage = stepThreeImage;
    this.stepTwoImage = stepTwoImage;
    this.unlockStatusText = unlockStatusText;
  }

  /**
   * Returns exactly the view that was passed to bind, narrowed to FrameLayout; this root, not any
   * child, is what belongs in a window or parent container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's own root and not parent;
    // parent serves only to build layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_lx_redeem, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required id is missing the exception comes after root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, whether through inflate or elsewhere, and gives
   * either a complete binding or an exception, never a binding with a null field.
   */
  @NonNull
  public static ActivityLxRedeemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view, leaving its id in 'id'.
    int id;
    // Lookups run in alphabetical order of id name, so when several views are missing, the one
    // reported is the first in that order, for example backButton before badgeImage.
    missingId: {
      id = R.id.backButton;
      // findChildViewById is generic and the result type comes from the variable, so a view of
      // another class under this id fails here with a ClassCastException and not with the
      // missing-view error.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.copyCodeButton;
      TextView copyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeButton == null) {
        break missingId;
      }

      id = R.id.exchangeBgImage;
      ImageView exchangeBgImage = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBgImage == null) {
        break missingId;
      }

      id = R.id.exchangeConfirmButton;
      TextView exchangeConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeConfirmButton == null) {
        break missingId;
      }

      id = R.id.exchangeInput;
      EditText exchangeInput = ViewBindings.findChildViewById(rootView, id);
      if (exchangeInput == null) {
        break missingId;
      }

      id = R.id.guideButton;
      TextView guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.inviteCodeText;
      TextView inviteCodeText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeText == null) {
        break missingId;
      }

      id = R.id.inviteHeadRichText;
      TextView inviteHeadRichText = ViewBindings.findChildViewById(rootView, id);
      if (inviteHeadRichText == null) {
        break missingId;
      }

      id = R.id.levelHintText;
      TextView levelHintText = ViewBindings.findChildViewById(rootView, id);
      if (levelHintText == null) {
        break missingId;
      }

      id = R.id.levelSection;
      // Unlike the other lookups, this one expects a container, so the layout must give
      // levelSection a FrameLayout or one of its subclasses.
      FrameLayout levelSection = ViewBindings.findChildViewById(rootView, id);
      if (levelSection == null) {
        break missingId;
      }

      id = R.id.levelSectionBgImage;
      ImageView levelSectionBgImage = ViewBindings.findChildViewById(rootView, id);
      if (levelSectionBgImage == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nextLevelButton;
      ImageView nextLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelButton == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.prevLevelButton;
      ImageView prevLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (prevLevelButton == null) {
        break missingId;
      }

      id = R.id.progressBarHorizontal;
      ProgressBar progressBarHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHorizontal == null) {
        break missingId;
      }

      id = R.id.progressCurrText;
      TextView progressCurrText = ViewBindings.findChildViewById(rootView, id);
      if (progressCurrText == null) {
        break missingId;
      }

      id = R.id.progressTotalText;
      TextView progressTotalText = ViewBindings.findChildViewById(rootView, id);
      if (progressTotalText == null) {
        break missingId;
      }

      id = R.id.robotImage;
      ImageView robotImage = ViewBindings.findChildViewById(rootView, id);
      if (robotImage == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.stepArrow1;
      ImageView stepArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (stepArrow1 == null) {
        break missingId;
      }

      id = R.id.stepArrow2;
      ImageView stepArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (stepArrow2 == null) {
        break missingId;
      }

      id = R.id.stepArrow3;
      ImageView stepArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (stepArrow3 == null) {
        break missingId;
      }

      id = R.id.stepFourImage;
      ImageView stepFourImage = ViewBindings.findChildViewById(rootView, id);
      if (stepFourImage == null) {
        break missingId;
      }

      id = R.id.stepOneImage;
      ImageView stepOneImage = ViewBindings.findChildViewById(rootView, id);
      if (stepOneImage == null) {
        break missingId;
      }

      id = R.id.stepThreeImage;
      ImageView stepThreeImage = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeImage == null) {
        break missingId;
      }

      id = R.id.stepTwoImage;
      ImageView stepTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoImage == null) {
        break missingId;
      }

      id = R.id.unlockStatusText;
      TextView unlockStatusText = ViewBindings.findChildViewById(rootView, id);
      if (unlockStatusText == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded, so every @NonNull field really holds a view;
      // the cast requires rootView to be a FrameLayout, or a ClassCastException is thrown here.
      return new ActivityLxRedeemBinding((FrameLayout) rootView, backButton, badgeImage,
          copyCodeButton, exchangeBgImage, exchangeConfirmButton, exchangeInput, guideButton,
          inviteCodeText, inviteHeadRichText, levelHintText, levelSection, levelSectionBgImage,
          loadingView, nextLevelButton, pageTitle, prevLevelButton, progressBarHorizontal,
          progressCurrText, progressTotalText, robotImage, shareButton, stepArrow1, stepArrow2,
          stepArrow3, stepFourImage, stepOneImage, stepThreeImage, stepTwoImage, unlockStatusText);
    }
    // Reached only through a break, with id still holding the failed resource; getResourceName
    // gives the package:type/entry form, so a missing backButton yields a name ending in
    // id/backButton.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix to that name; if the id had no resource name, getResourceName
    // would already have thrown Resources.NotFoundException before this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
