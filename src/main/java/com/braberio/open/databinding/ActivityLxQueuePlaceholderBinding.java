/*
 * Holds typed references to the views of the activity_lx_queue_placeholder layout, so callers can
 * reach them without doing their own lookups. A caller gets an instance from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or calls bind directly on a view
 * tree it already has. bind looks up each required id below the root in a fixed order. It calls
 * the private constructor only after every lookup has succeeded, so every public field is
 * non-null. If any view is missing, bind throws a NullPointerException naming the first missing id
 * instead of returning a partly filled object; no other state is kept.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;
import com.braberio.open.lx.ui.LxQueueMatchThreeView;

/**
 * Implements ViewBinding so that code working with any binding can reach the root through getRoot;
 * the view fields are public and final and are read directly, with no getters.
 */
public final class ActivityLxQueuePlaceholderBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the view it is given to FrameLayout, so
   * the layout's top element must be a FrameLayout or bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView rather than Button; the element with this id in the layout must be a
   * TextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final LinearLayout backButtonGroup;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout benefitCard;

  @NonNull
  public final LinearLayout countRow;

  @NonNull
  public final ImageView gameBannerImage;

  @NonNull
  public final LinearLayout gfQueueExperiencePanel;

  @NonNull
  public final ImageView gfQueueMascotImage;

  /**
   * A custom view type from com.braberio.open.lx.ui; bind accepts only an element of this class or
   * a subclass under this id, and any other type fails with ClassCastException.
   */
  @NonNull
  public final LxQueueMatchThreeView gfQueueMiniGame;

  @NonNull
  public final TextView gfQueueNumberText;

  @NonNull
  public final TextView gfQueueWaitTimeText;

  @NonNull
  public final ImageView mascotImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout minimizeGroup;

  /**
   * A LinearLayout rather than a Button; its label is the separate primaryButtonText field, so
   * changing what the button says means updating that TextView, not this group.
   */
  @NonNull
  public final LinearLayout primaryButton;

  @NonNull
  public final TextView primaryButtonText;

  @NonNull
  public final TextView queueEtaText;

  @NonNull
  public final FrameLayout queueMainContent;

  @NonNull
  public final TextView queueNumberText;

  @NonNull
  public final LinearLayout queuePeopleRow;

  @NonNull
  public final ProgressBar queueProgress;

  @NonNull
  public final FrameLayout queueStatusCard;

  @NonNull
  public final TextView queueTotalText;

  /**
   * A media3 PlayerView; it displays nothing until a Player is attached to it, and nothing in this
   * class attaches one.
   */
  @NonNull
  public final PlayerView queueVideoView;

  @NonNull
  public final LinearLayout routeGroup;

  @NonNull
  public final ImageView routeIcon;

  @NonNull
  public final TextView routeText;

  @NonNull
  public final LinearLayout speechBubble;

  @NonNull
  public final ImageView speechBubbleBg;

  @NonNull
  public final TextView speedDescription;

  /**
   * One of three separate queue-number TextViews, with queueNumberText and gfQueueNumberText; each
   * is a different view, so setting text on one leaves the other two unchanged.
   */
  @NonNull
  public final TextView statusQueueNumberText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView videoCurrentTimeText;

  @NonNull
  public final TextView videoFullscreenButton;

  @NonNull
  public final TextView videoPlayIcon;

  @NonNull
  public final ImageView videoPreviewImage;

  @NonNull
  public final FrameLayout videoSection;

  /**
   * The only ImageButton in this binding; the other video controls, such as videoPlayIcon and
   * videoFullscreenButton, are plain TextViews.
   */
  @NonNull
  public final ImageButton videoSoundButton;

  @NonNull
  public final TextView videoTotalTimeText;

  @NonNull
  public final TextView waitTimeText;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view; the
   * constructor stores the references without any checks of its own.
   */
  private ActivityLxQueuePlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView backButton, @NonNull LinearLayout backButtonGroup,
      @NonNull ImageView backIcon, @NonNull LinearLayout benefitCard,
      @NonNull LinearLayout countRow, @NonNull ImageView gameBannerImage,
      @NonNull LinearLayout gfQueueExperiencePanel, @NonNull ImageView gfQueueMascotImage,
      @NonNull LxQueueMatchThreeView gfQueueMiniGame, @NonNull TextView gfQueueNumberText,
      @NonNull TextView gfQueueWaitTimeText, @NonNull ImageView mascotImage,
      @NonNull TextView messageText, @NonNull LinearLayout minimizeGroup,
      @NonNull LinearLayout primaryButton, @NonNull TextView primaryButtonText,
      @NonNull TextView queueEtaText, @NonNull FrameLayout queueMainContent,
      @NonNull TextView queueNumberText, @NonNull LinearLayout queuePeopleRow,
      @NonNull ProgressBar queueProgress, @NonNull FrameLayout queueStatusCard,
      @NonNull TextView queueTotalText, @NonNull PlayerView queueVideoView,
      @NonNull LinearLayout routeGroup, @NonNull ImageView routeIcon, @NonNull TextView routeText,
      @NonNull LinearLayout speechBubble, @NonNull ImageView speechBubbleBg,
      @NonNull TextView speedDescription, @NonNull TextView statusQueueNumberText,
      @NonNull TextView subtitleText, @NonNull LinearLayout titleRow, @NonNull TextView titleText,
      @NonNull TextView videoCurrentTimeText, @NonNull TextView videoFullscreenButton,
      @NonNull TextView videoPlayIcon, @NonNull ImageView videoPreviewImage,
      @NonNull FrameLayout videoSection, @NonNull ImageButton videoSoundButton,
      @NonNull TextView videoTotalTimeText, @NonNull TextView waitTimeText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonGroup = backButtonGroup;
    this.backIcon = backIcon;
    this.benefitCard = benefitCard;
    this.countRow = countRow;
    this.gameBannerImage = gameBannerImage;
    this.gfQueueExperiencePanel = gfQueueExperiencePanel;
    this.gfQueueMascotImage = gfQueueMascotImage;
    this.gfQueueMiniGame = gfQueueMiniGame;
    this.gfQueueNumberText = gfQueueNumberText;
    this.gfQueueWaitTimeText = gfQueueWaitTimeText;
    this.mascotImage = mascotImage;
    this.messageText = messageText;
    this.minimizeGroup = minimizeGroup;
    this.primaryButton = primaryButton;
    this.primaryButtonText = primaryButtonText;
    this.queueEtaText = queueEtaText;
    this.queueMainContent = queueMainContent;
    this.queueNumberText = queueNumberText;
    this.queuePeopleRow = queuePeopleRow;
    this.queueProgress = queueProgress;
    this.queueStatusCard = queueStatusCard;
    this.queueTotalText = queueTotalText;
    this.queueVideoView = queueVideoView;
    this.routeGroup = routeGroup;
    this.routeIcon = routeIcon;
    this.routeText = routeText;
    this.speechBubble = speechBubble;
    this.speechBubbleBg = speechBubbleBg;
    this.speedDescription = speedDescription;
    this.statusQueueNumberText = statusQueueNumberText;
    this.subtitleText = subtitleText;
    this.titleRow = titleRow;
    this.titleText = titleText;
    this.videoCurrentTimeText = videoCurrentTimeText;
    this.videoFullscreenButton = videoFullscreenButton;
    this.videoPlayIcon = videoPlayIcon;
    this.videoPreviewImage = videoPreviewImage;
    this.videoSection = videoSection;
    this.videoSoundButton = videoSoundButton;
    this.videoTotalTimeText = videoTotalTimeText;
    this.waitTimeText = waitTimeText;
  }

  /**
   * Returns the same FrameLayout that bind received; this is the view to place on screen, for
   * example with Activity.setContentView, when inflate did not already attach it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; same as calling the three-argument form with null and false.
   */
  @NonNull
  public static ActivityLxQueuePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxQueuePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not the parent, which is what bind must receive; a non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_lx_queue_placeholder, parent, false);
    // The root is attached here only on request; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is this layout's root, whether it was inflated here or
   * elsewhere. Each lookup searches below rootView by id, and the element found must also match
   * the field's type, or the assignment throws ClassCastException.
   */
  @NonNull
  public static ActivityLxQueuePlaceholderBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // The return at the end of this block is the only way out other than break, so the code after
    // the block runs only when a view was missing.
    missingId: {
      // Checks run in field order, and only the first missing id is reported; for example, if
      // backButton is found but backButtonGroup is not, the break leaves id equal to
      // R.id.backButtonGroup and no later id is examined.
      id = R.id.backButton;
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

      id = R.id.benefitCard;
      LinearLayout benefitCard = ViewBindings.findChildViewById(rootView, id);
      if (benefitCard == null) {
        break missingId;
      }

      id = R.id.countRow;
      LinearLayout countRow = ViewBindings.findChildViewById(rootView, id);
      if (countRow == null) {
        break missingId;
      }

      id = R.id.gameBannerImage;
      ImageView gameBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (gameBannerImage == null) {
        break missingId;
      }

      id = R.id.gfQueueExperiencePanel;
      LinearLayout gfQueueExperiencePanel = ViewBindings.findChildViewById(rootView, id);
      if (gfQueueExperiencePanel == null) {
        break missingId;
      }

      id = R.id.gfQueueMascotImage;
      ImageView gfQueueMascotImage = ViewBindings.findChildViewById(rootView, id);
      if (gfQueueMascotImage == null) {
        break missingId;
      }

      // The custom view goes through the same null check as the platform widgets; a missing
      // element breaks out here with id set to R.id.gfQueueMiniGame.
      id = R.id.gfQueueMiniGame;
      LxQueueMatchThreeView gfQueueMiniGame = ViewBindings.findChildViewById(rootView, id);
      if (gfQueueMiniGame == null) {
        break missingId;
      }

      id = R.id.gfQueueNumberText;
      TextView gfQueueNumberText = ViewBindings.findChildViewById(rootView, id);
      if (gfQueueNumberText == null) {
        break missingId;
      }

      id = R.id.gfQueueWaitTimeText;
      TextView gfQueueWaitTimeText = ViewBindings.findChildViewById(rootView, id);
      if (gfQueueWaitTimeText == null) {
        break missingId;
      }

      id = R.id.mascotImage;
      ImageView mascotImage = ViewBindings.findChildViewById(rootView, id);
      if (mascotImage == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.minimizeGroup;
      LinearLayout minimizeGroup = ViewBindings.findChildViewById(rootView, id);
      if (minimizeGroup == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      LinearLayout primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.primaryButtonText;
      TextView primaryButtonText = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonText == null) {
        break missingId;
      }

      id = R.id.queueEtaText;
      TextView queueEtaText = ViewBindings.findChildViewById(rootView, id);
      if (queueEtaText == null) {
        break missingId;
      }

      id = R.id.queueMainContent;
      FrameLayout queueMainContent = ViewBindings.findChildViewById(rootView, id);
      if (queueMainContent == null) {
        break missingId;
      }

      id = R.id.queueNumberText;
      TextView queueNumberText = ViewBindings.findChildViewById(rootView, id);
      if (queueNumberText == null) {
        break missingId;
      }

      id = R.id.queuePeopleRow;
      LinearLayout queuePeopleRow = ViewBindings.findChildViewById(rootView, id);
      if (queuePeopleRow == null) {
        break missingId;
      }

      id = R.id.queueProgress;
      ProgressBar queueProgress = ViewBindings.findChildViewById(rootView, id);
      if (queueProgress == null) {
        break missingId;
      }

      id = R.id.queueStatusCard;
      FrameLayout queueStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (queueStatusCard == null) {
        break missingId;
      }

      id = R.id.queueTotalText;
      TextView queueTotalText = ViewBindings.findChildViewById(rootView, id);
      if (queueTotalText == null) {
        break missingId;
      }

      // A PlayerView is required here like every other view; a layout without this id stops bind
      // at this check, before any of the route, speech bubble or video fields are looked up.
      id = R.id.queueVideoView;
      PlayerView queueVideoView = ViewBindings.findChildViewById(rootView, id);
      if (queueVideoView == null) {
        break missingId;
      }

      id = R.id.routeGroup;
      LinearLayout routeGroup = ViewBindings.findChildViewById(rootView, id);
      if (routeGroup == null) {
        break missingId;
      }

      id = R.id.routeIcon;
      ImageView routeIcon = ViewBindings.findChildViewById(rootView, id);
      if (routeIcon == null) {
        break missingId;
      }

      id = R.id.routeText;
      TextView routeText = ViewBindings.findChildViewById(rootView, id);
      if (routeText == null) {
        break missingId;
      }

      id = R.id.speechBubble;
      LinearLayout speechBubble = ViewBindings.findChildViewById(rootView, id);
      if (speechBubble == null) {
        break missingId;
      }

      id = R.id.speechBubbleBg;
      ImageView speechBubbleBg = ViewBindings.findChildViewById(rootView, id);
      if (speechBubbleBg == null) {
        break missingId;
      }

      id = R.id.speedDescription;
      TextView speedDescription = ViewBindings.findChildViewById(rootView, id);
      if (speedDescription == null) {
        break missingId;
      }

      id = R.id.statusQueueNumberText;
      TextView statusQueueNumberText = ViewBindings.findChildViewById(rootView, id);
      if (statusQueueNumberText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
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

      id = R.id.videoCurrentTimeText;
      TextView videoCurrentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (videoCurrentTimeText == null) {
        break missingId;
      }

      id = R.id.videoFullscreenButton;
      TextView videoFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (videoFullscreenButton == null) {
        break missingId;
      }

      id = R.id.videoPlayIcon;
      TextView videoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      id = R.id.videoPreviewImage;
      ImageView videoPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewImage == null) {
        break missingId;
      }

      id = R.id.videoSection;
      FrameLayout videoSection = ViewBindings.findChildViewById(rootView, id);
      if (videoSection == null) {
        break missingId;
      }

      id = R.id.videoSoundButton;
      ImageButton videoSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (videoSoundButton == null) {
        break missingId;
      }

      id = R.id.videoTotalTimeText;
      TextView videoTotalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (videoTotalTimeText == null) {
        break missingId;
      }

      // Last lookup; getting past this check means every earlier one has also succeeded.
      id = R.id.waitTimeText;
      TextView waitTimeText = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeText == null) {
        break missingId;
      }

      // Every local is non-null at this point. Arguments must stay in the constructor's parameter
      // order, because many neighbours share a type, such as TextView, and a swap would still
      // compile but bind the wrong views.
      return new ActivityLxQueuePlaceholderBinding((FrameLayout) rootView, backButton,
          backButtonGroup, backIcon, benefitCard, countRow, gameBannerImage,
          gfQueueExperiencePanel, gfQueueMascotImage, gfQueueMiniGame, gfQueueNumberText,
          gfQueueWaitTimeText, mascotImage, messageText, minimizeGroup, primaryButton,
          primaryButtonText, queueEtaText, queueMainContent, queueNumberText, queuePeopleRow,
          queueProgress, queueStatusCard, queueTotalText, queueVideoView, routeGroup, routeIcon,
          routeText, speechBubble, speechBubbleBg, speedDescription, statusQueueNumberText,
          subtitleText, titleRow, titleText, videoCurrentTimeText, videoFullscreenButton,
          videoPlayIcon, videoPreviewImage, videoSection, videoSoundButton, videoTotalTimeText,
          waitTimeText);
    }
    // Converts the numeric id into its resource name, in the form package:id/entry, for example
    // ending in id/backButtonGroup, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares nothing, and a caller that wants to recover
    // from a missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
