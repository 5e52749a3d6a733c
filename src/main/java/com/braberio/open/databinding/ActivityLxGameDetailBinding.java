/*
 * Binds the activity_lx_game_detail layout to typed, non-null view references so callers can reach
 * its views without repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind, which looks up each of the 39 required child IDs in a fixed order. If every lookup
 * succeeds, bind passes the root and all found views to the private constructor. If any lookup
 * fails, bind throws instead of returning a partial binding. The resulting object holds only final
 * references and has no other state.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * Instances come only from bind, directly or through inflate, so every public field refers to a
 * view that existed under the root when the binding was made. The class never re-queries the
 * hierarchy, so views added or replaced later are not reflected here.
 */
public final class ActivityLxGameDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot, and cast to FrameLayout in bind, so the layout's top-level element must
   * be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addShortcutButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final LinearLayout commentContentGroup;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView commentEmptyText;

  @NonNull
  public final TextView commentLoadMoreText;

  @NonNull
  public final TextView commentTabButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout detailContentGroup;

  @NonNull
  public final NestedScrollView detailScrollView;

  @NonNull
  public final TextView detailTabButton;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameSubtitle;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final LinearLayout guideContainer;

  @NonNull
  public final TextView guideEmptyText;

  /**
   * Differs from maskingCheckbox below only in letter case, and the two are separate resource IDs
   * with different view types (TextView here, LinearLayout there). Edits should keep each field
   * paired with its own ID.
   */
  @NonNull
  public final TextView maskingCheckBox;

  @NonNull
  public final LinearLayout maskingCheckbox;

  @NonNull
  public final TextView maskingCloseBtn;

  @NonNull
  public final TextView maskingDesc;

  @NonNull
  public final TextView maskingGlobalBtn;

  /**
   * Kept as a FrameLayout reference, so the element with this ID must be a FrameLayout or one of
   * its subclasses, or the assignment in bind fails at runtime.
   */
  @NonNull
  public final FrameLayout maskingOverlay;

  @NonNull
  public final TextView maskingTitle;

  @NonNull
  public final ImageView packageEntryBar;

  @NonNull
  public final TextView playButton;

  /**
   * Typed as GridLayout from android.widget, not the AndroidX GridLayout, so the layout element
   * must match that class.
   */
  @NonNull
  public final GridLayout recommendContainer;

  @NonNull
  public final TextView scoreValue;

  @NonNull
  public final LinearLayout screenshotContainer;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout sourceNoticeRow;

  @NonNull
  public final TextView statDate;

  @NonNull
  public final TextView statOnline;

  @NonNull
  public final TextView statPlayed;

  @NonNull
  public final TextView statRecommend;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ImageView uploaderAvatar;

  @NonNull
  public final TextView writeCommentButton;

  /**
   * Private, so no caller can build a binding from views it chose itself. bind, the only caller,
   * passes the root followed by the views in field declaration order. When adding a view, its
   * field, this parameter list, these assignments and the bind call must all stay in the same
   * order.
   */
  private ActivityLxGameDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addShortcutButton, @NonNull ImageView backButton,
      @NonNull LinearLayout commentContainer, @NonNull LinearLayout commentContentGroup,
      @NonNull TextView commentCountText, @NonNull TextView commentEmptyText,
      @NonNull TextView commentLoadMoreText, @NonNull TextView commentTabButton,
      @NonNull ImageView coverImage, @NonNull TextView descriptionText,
      @NonNull LinearLayout detailContentGroup, @NonNull NestedScrollView detailScrollView,
      @NonNull TextView detailTabButton, @NonNull ImageView gameIcon,
      @NonNull TextView gameSubtitle, @NonNull TextView gameTitle,
      @NonNull LinearLayout guideContainer, @NonNull TextView guideEmptyText,
      @NonNull TextView maskingCheckBox, @NonNull LinearLayout maskingCheckbox,
      @NonNull TextView maskingCloseBtn, @NonNull TextView maskingDesc,
      @NonNull TextView maskingGlobalBtn, @NonNull FrameLayout maskingOverlay,
      @NonNull TextView maskingTitle, @NonNull ImageView packageEntryBar,
      @NonNull TextView playButton, @NonNull GridLayout recommendContainer,
      @NonNull TextView scoreValue, @NonNull LinearLayout screenshotContainer,
      @NonNull ImageView shareButton, @NonNull LinearLayout sourceNoticeRow,
      @NonNull TextView statDate, @NonNull TextView statOnline, @NonNull TextView statPlayed,
      @NonNull TextView statRecommend, @NonNull LinearLayout tagContainer,
      @NonNull ImageView uploaderAvatar, @NonNull TextView writeCommentButton) {
    this.rootView = rootView;
    this.addShortcutButton = addShortcutButton;
    this.backButton = backButton;
    this.commentContainer = commentContainer;
    this.commentContentGroup = commentContentGroup;
    this.commentCountText = commentCountText;
    this.commentEmptyText = commentEmptyText;
    this.commentLoadMoreText = commentLoadMoreText;
    this.commentTabButton = commentTabButton;
    this.coverImage = coverImage;
    this.descriptionText = descriptionText;
    this.detailContentGroup = detailContentGroup;
    this.detailScrollView = detailScrollView;
    this.detailTabButton = detailTabButton;
    this.gameIcon = gameIcon;
    this.gameSubtitle = gameSubtitle;
    this.gameTitle = gameTitle;
    this.guideContainer = guideContainer;
    this.guideEmptyText = guideEmptyText;
    this.maskingCheckBox = maskingCheckBox;
    this.maskingCheckbox = maskingCheckbox;
    this.maskingCloseBtn = maskingCloseBtn;
    this.maskingDesc = maskingDesc;
    this.maskingGlobalBtn = maskingGlobalBtn;
    this.maskingOverlay = maskingOverlay;
    this.maskingTitle = maskingTitle;
    this.packageEntryBar = packageEntryBar;
    this.playButton = playButton;
    this.recommendContainer = recommendContainer;
    this.scoreValue = scoreValue;
    this.screenshotContainer = screenshotContainer;
    this.shareButton = shareButton;
    this.sourceNoticeRow = sourceNoticeRow;
    this.statDate = statDate;
    this.statOnline = statOnline;
    this.statPlayed = statPlayed;
    this.statRecommend = statRecommend;
    this.tagContainer = tagContainer;
    this.uploaderAvatar = uploaderAvatar;
    this.writeCommentButton = writeCommentButton;
  }

  /**
   * Satisfies ViewBinding.getRoot with a covariant FrameLayout return type, so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_* attributes are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException. When it is false, a non-null parent is used only to build the root's
   * layout parameters.
   */
  @NonNull
  public static ActivityLxGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. The parent still
    // supplies layout parameters, and attaching happens explicitly below. This keeps root as the
    // inflated view itself; with attach set to true, inflate would return the parent.
    View root = inflater.inflate(R.layout.activity_lx_game_detail, parent, false);
    if (attachToParent) {
      // Runs before bind, so if a required view turns out to be missing, the root has already been
      // added to the parent when the exception is thrown.
      parent.addView(root);
    }
    // Works on the freshly inflated root, so bind's lookups search only this layout's hierarchy.
    return bind(root);
  }

  /**
   * Can also be used on a view inflated elsewhere, as long as it is a FrameLayout holding every
   * required ID. No partial binding is ever returned; the result has all fields set, or the method
   * throws.
   */
  @NonNull
  public static ActivityLxGameDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name below.
    int id;
    // The labelled block lets each failed lookup jump straight past the constructor call to the
    // error path. No flags or nested conditionals are needed.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the ID that failed. When
      // several views are missing, only the first one in this sequence is reported.
      id = R.id.addShortcutButton;
      // ViewBindings.findChildViewById searches rootView's descendants for the ID and returns null
      // when nothing matches. The generic return type is inferred from the variable, so a view of
      // the wrong class would fail with a ClassCastException here, not with the missing-view
      // message.
      LinearLayout addShortcutButton = ViewBindings.findChildViewById(rootView, id);
      if (addShortcutButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.commentContainer;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.commentContentGroup;
      LinearLayout commentContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (commentContentGroup == null) {
        break missingId;
      }

      id = R.id.commentCountText;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.commentEmptyText;
      TextView commentEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (commentEmptyText == null) {
        break missingId;
      }

      id = R.id.commentLoadMoreText;
      TextView commentLoadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (commentLoadMoreText == null) {
        break missingId;
      }

      id = R.id.commentTabButton;
      TextView commentTabButton = ViewBindings.findChildViewById(rootView, id);
      if (commentTabButton == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.detailContentGroup;
      LinearLayout detailContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailContentGroup == null) {
        break missingId;
      }

      id = R.id.detailScrollView;
      NestedScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = R.id.detailTabButton;
      TextView detailTabButton = ViewBindings.findChildViewById(rootView, id);
      if (detailTabButton == null) {
        break missingId;
      }

      id = R.id.gameIcon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameSubtitle;
      TextView gameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitle == null) {
        break missingId;
      }

      id = R.id.gameTitle;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.guideContainer;
      LinearLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.guideEmptyText;
      TextView guideEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (guideEmptyText == null) {
        break missingId;
      }

      // One of the two IDs that differ only in case. Resource IDs are case-sensitive, so this
      // lookup and the maskingCheckbox lookup below find different views.
      id = R.id.maskingCheckBox;
      TextView maskingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (maskingCheckBox == null) {
        break missingId;
      }

      // Expects a LinearLayout, while the lookup above expects a TextView. Swapping the two IDs
      // would cause a cast failure, not a missing-view report.
      id = R.id.maskingCheckbox;
      LinearLayout maskingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (maskingCheckbox == null) {
        break missingId;
      }

      id = R.id.maskingCloseBtn;
      TextView maskingCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (maskingCloseBtn == null) {
        break missingId;
      }

      id = R.id.maskingDesc;
      TextView maskingDesc = ViewBindings.findChildViewById(rootView, id);
      if (maskingDesc == null) {
        break missingId;
      }

      id = R.id.maskingGlobalBtn;
      TextView maskingGlobalBtn = ViewBindings.findChildViewById(rootView, id);
      if (maskingGlobalBtn == null) {
        break missingId;
      }

      id = R.id.maskingOverlay;
      FrameLayout maskingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (maskingOverlay == null) {
        break missingId;
      }

      id = R.id.maskingTitle;
      TextView maskingTitle = ViewBindings.findChildViewById(rootView, id);
      if (maskingTitle == null) {
        break missingId;
      }

      id = R.id.packageEntryBar;
      ImageView packageEntryBar = ViewBindings.findChildViewById(rootView, id);
      if (packageEntryBar == null) {
        break missingId;
      }

      id = R.id.playButton;
      TextView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.recommendContainer;
      // Declared as android.widget.GridLayout, matching the field type, so the inflated element
      // must be that framework class.
      GridLayout recommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.scoreValue;
      TextView scoreValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreValue == null) {
        break missingId;
      }

      id = R.id.screenshotContainer;
      LinearLayout screenshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenshotContainer == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.sourceNoticeRow;
      LinearLayout sourceNoticeRow = ViewBindings.findChildViewById(rootView, id);
      if (sourceNoticeRow == null) {
        break missingId;
      }

      id = R.id.statDate;
      TextView statDate = ViewBindings.findChildViewById(rootView, id);
      if (statDate == null) {
        break missingId;
      }

      id = R.id.statOnline;
      TextView statOnline = ViewBindings.findChildViewById(rootView, id);
      if (statOnline == null) {
        break missingId;
      }

      id = R.id.statPlayed;
      TextView statPlayed = ViewBindings.findChildViewById(rootView, id);
      if (statPlayed == null) {
        break missingId;
      }

      id = R.id.statRecommend;
      TextView statRecommend = ViewBindings.findChildViewById(rootView, id);
      if (statRecommend == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.uploaderAvatar;
      ImageView uploaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (uploaderAvatar == null) {
        break missingId;
      }

      id = R.id.writeCommentButton;
      TextView writeCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentButton == null) {
        break missingId;
      }

      // Reached only when all 39 lookups returned non-null views. The cast to FrameLayout happens
      // only here, after the lookups, so a non-FrameLayout root passes every lookup and then fails
      // with a ClassCastException.
      return new ActivityLxGameDetailBinding((FrameLayout) rootView, addShortcutButton, backButton,
          commentContainer, commentContentGroup, commentCountText, commentEmptyText,
          commentLoadMoreText, commentTabButton, coverImage, descriptionText, detailContentGroup,
          detailScrollView, detailTabButton, gameIcon, gameSubtitle, gameTitle, guideContainer,
          guideEmptyText, maskingCheckBox, maskingCheckbox, maskingCloseBtn, maskingDesc,
          maskingGlobalBtn, maskingOverlay, maskingTitle, packageEntryBar, playButton,
          recommendContainer, scoreValue, screenshotContainer, shareButton, sourceNoticeRow,
          statDate, statOnline, statPlayed, statRecommend, tagContainer, uploaderAvatar,
          writeCommentButton);
    }
    // Reached only through a break, when id holds the first ID that was not found. getResourceName
    // returns the full name in package:type/entry form. For example, a missing addShortcutButton
    // is reported with its id/addShortcutButton entry, not a bare integer. If id is not a valid
    // resource, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a required non-null reference could not be produced.
    // Callers that bind optional layouts must catch it, because bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
