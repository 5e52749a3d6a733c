/*
 * Binds the layout view_lx_embedded_gf_queue to typed, non-null references for its FrameLayout
 * root and 25 child views, so callers reach the queue screen's title row, back controls, video
 * preview and player, mini-game panel and overlay without calling findViewById themselves. Both
 * inflate overloads inflate the layout and then pass the new root to bind. bind looks up every
 * child view in a fixed order and builds the instance only when all of them are found. If any view
 * is missing, bind throws an exception that names the first missing ID.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;
import com.braberio.open.lx.ui.LxQueueMatchThreeView;

/**
 * Instances come only from bind, so every public field is set once and is non-null for the life of
 * the binding.
 */
public final class ViewLxEmbeddedGfQueueBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to FrameLayout, and is what getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final LinearLayout backButtonGroup;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView gameBannerImage;

  @NonNull
  public final ImageView mascotImage;

  @NonNull
  public final TextView miniGameActionText;

  @NonNull
  public final TextView miniGameChangeButton;

  @NonNull
  public final TextView miniGameCloseButton;

  @NonNull
  public final LinearLayout miniGameOpenButton;

  @NonNull
  public final LinearLayout miniGameOverlay;

  @NonNull
  public final LinearLayout miniGamePanel;

  @NonNull
  public final TextView miniGamePromptText;

  @NonNull
  public final TextView miniGameScoreText;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView queueDisclaimerText;

  @NonNull
  public final LinearLayout queueMainContent;

  /**
   * The lookup in bind returns this custom view class, so the view with this ID in the layout must
   * be an LxQueueMatchThreeView.
   */
  @NonNull
  public final LxQueueMatchThreeView queueMiniGame;

  @NonNull
  public final TextView queueVideoPlayButton;

  @NonNull
  public final FrameLayout queueVideoPreviewCard;

  @NonNull
  public final ImageView queueVideoPreviewImage;

  @NonNull
  public final ImageButton queueVideoSoundButton;

  @NonNull
  public final TextView queueVideoStatusText;

  @NonNull
  public final PlayerView queueVideoView;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so the all-found check in bind is the only way to construct a binding.
   */
  private ViewLxEmbeddedGfQueueBinding(@NonNull FrameLayout rootView, @NonNull TextView backButton,
      @NonNull LinearLayout backButtonGroup, @NonNull ImageView backIcon,
      @NonNull ImageView gameBannerImage, @NonNull ImageView mascotImage,
      @NonNull TextView miniGameActionText, @NonNull TextView miniGameChangeButton,
      @NonNull TextView miniGameCloseButton, @NonNull LinearLayout miniGameOpenButton,
      @NonNull LinearLayout miniGameOverlay, @NonNull LinearLayout miniGamePanel,
      @NonNull TextView miniGamePromptText, @NonNull TextView miniGameScoreText,
      @NonNull TextView primaryButton, @NonNull TextView queueDisclaimerText,
      @NonNull LinearLayout queueMainContent, @NonNull LxQueueMatchThreeView queueMiniGame,
      @NonNull TextView queueVideoPlayButton, @NonNull FrameLayout queueVideoPreviewCard,
      @NonNull ImageView queueVideoPreviewImage, @NonNull ImageButton queueVideoSoundButton,
      @NonNull TextView queueVideoStatusText, @NonNull PlayerView queueVideoView,
      @NonNull LinearLayout titleRow, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonGroup = backButtonGroup;
    this.backIcon = backIcon;
    this.gameBannerImage = gameBannerImage;
    this.mascotImage = mascotImage;
    this.miniGameActionText = miniGameActionText;
    this.miniGameChangeButton = miniGameChangeButton;
    this.miniGameCloseButton = miniGameCloseButton;
    this.miniGameOpenButton = miniGameOpenButton;
    this.miniGameOverlay = miniGameOverlay;
    this.miniGamePanel = miniGamePanel;
    this.miniGamePromptText = miniGamePromptText;
    this.miniGameScoreText = miniGameScoreText;
    this.primaryButton = primaryButton;
    this.queueDisclaimerText = queueDisclaimerText;
    this.queueMainContent = queueMainContent;
    this.queueMiniGame = queueMiniGame;
    this.queueVideoPlayButton = queueVideoPlayButton;
    this.queueVideoPreviewCard = queueVideoPreviewCard;
    this.queueVideoPreviewImage = queueVideoPreviewImage;
    this.queueVideoSoundButton = queueVideoSoundButton;
    this.queueVideoStatusText = queueVideoStatusText;
    this.queueVideoView = queueVideoView;
    this.titleRow = titleRow;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLxEmbeddedGfQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes from the XML are not applied until some later caller adds the root to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the caller must supply a non-null parent, because the root is
   * added to it directly.
   */
  @NonNull
  public static ViewLxEmbeddedGfQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false still lets the parent build
    // LayoutParams from the root's layout_ attributes, but it returns the inflated root itself
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.view_lx_embedded_gf_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a lookup failure is thrown with the root already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ViewLxEmbeddedGfQueueBinding bind(@NonNull View rootView) {
    // Always holds the ID being looked up, so after a break it identifies the view that was not
    // found.
    int id;
    // A labeled block stands in for a goto here: every null check breaks out to the shared error
    // path below the block, and the success path returns from inside it.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic return type is cast to TextView at this assignment; if the view has a different
      // class, the cast throws ClassCastException instead of reaching the missing-view error.
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backButtonGroup;
      LinearLayout backButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (backButtonGroup == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.gameBannerImage;
      ImageView gameBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (gameBannerImage == null) {
        break missingId;
      }

      id = R.id.mascotImage;
      ImageView mascotImage = ViewBindings.findChildViewById(rootView, id);
      if (mascotImage == null) {
        break missingId;
      }

      id = R.id.miniGameActionText;
      TextView miniGameActionText = ViewBindings.findChildViewById(rootView, id);
      if (miniGameActionText == null) {
        break missingId;
      }

      id = R.id.miniGameChangeButton;
      TextView miniGameChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (miniGameChangeButton == null) {
        break missingId;
      }

      id = R.id.miniGameCloseButton;
      TextView miniGameCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (miniGameCloseButton == null) {
        break missingId;
      }

      id = R.id.miniGameOpenButton;
      LinearLayout miniGameOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (miniGameOpenButton == null) {
        break missingId;
      }

      id = R.id.miniGameOverlay;
      LinearLayout miniGameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (miniGameOverlay == null) {
        break missingId;
      }

      id = R.id.miniGamePanel;
      LinearLayout miniGamePanel = ViewBindings.findChildViewById(rootView, id);
      if (miniGamePanel == null) {
        break missingId;
      }

      id = R.id.miniGamePromptText;
      TextView miniGamePromptText = ViewBindings.findChildViewById(rootView, id);
      if (miniGamePromptText == null) {
        break missingId;
      }

      id = R.id.miniGameScoreText;
      TextView miniGameScoreText = ViewBindings.findChildViewById(rootView, id);
      if (miniGameScoreText == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.queueDisclaimerText;
      TextView queueDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (queueDisclaimerText == null) {
        break missingId;
      }

      id = R.id.queueMainContent;
      LinearLayout queueMainContent = ViewBindings.findChildViewById(rootView, id);
      if (queueMainContent == null) {
        break missingId;
      }

      id = R.id.queueMiniGame;
      LxQueueMatchThreeView queueMiniGame = ViewBindings.findChildViewById(rootView, id);
      if (queueMiniGame == null) {
        break missingId;
      }

      id = R.id.queueVideoPlayButton;
      TextView queueVideoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (queueVideoPlayButton == null) {
        break missingId;
      }

      id = R.id.queueVideoPreviewCard;
      FrameLayout queueVideoPreviewCard = ViewBindings.findChildViewById(rootView, id);
      if (queueVideoPreviewCard == null) {
        break missingId;
      }

      id = R.id.queueVideoPreviewImage;
      ImageView queueVideoPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (queueVideoPreviewImage == null) {
        break missingId;
      }

      id = R.id.queueVideoSoundButton;
      ImageButton queueVideoSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (queueVideoSoundButton == null) {
        break missingId;
      }

      id = R.id.queueVideoStatusText;
      TextView queueVideoStatusText = ViewBindings.findChildViewById(rootView, id);
      if (queueVideoStatusText == null) {
        break missingId;
      }

      id = R.id.queueVideoView;
      // The player view must be present like every other view, even on screens where no video is
      // shown.
      PlayerView queueVideoView = ViewBindings.findChildViewById(rootView, id);
      if (queueVideoView == null) {
        break missingId;
      }

      id = R.id.titleRow;
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a FrameLayout
      // fails here with ClassCastException, not with the missing-ID message.
      return new ViewLxEmbeddedGfQueueBinding((FrameLayout) rootView, backButton, backButtonGroup,
          backIcon, gameBannerImage, mascotImage, miniGameActionText, miniGameChangeButton,
          miniGameCloseButton, miniGameOpenButton, miniGameOverlay, miniGamePanel,
          miniGamePromptText, miniGameScoreText, primaryButton, queueDisclaimerText,
          queueMainContent, queueMiniGame, queueVideoPlayButton, queueVideoPreviewCard,
          queueVideoPreviewImage, queueVideoSoundButton, queueVideoStatusText, queueVideoView,
          titleRow, titleText);
    }
    // getResourceName returns the full "package:type/entry" form; for example, a missing titleText
    // gives "com.braberio.open:id/titleText".
    String missingId = rootView.getResources().getResourceName(id);
    // Uses String.concat on the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
