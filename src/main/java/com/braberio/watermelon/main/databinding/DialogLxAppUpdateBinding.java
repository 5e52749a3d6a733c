/*
 * Binds the dialog_lx_app_update layout, exposing sixteen views under a FrameLayout root: a card,
 * text views, three LinearLayout sections, a scrollable log, a progress bar and a plain header
 * View. Callers get an instance from inflate, which builds the tree and delegates to bind, or call
 * bind on a root they already hold. bind looks up each view in turn and builds the object only
 * when all sixteen are found. A fresh instance therefore points at every view in the layout, and
 * any missing id stops the binding with an exception.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogLxAppUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lxUpdateActionSection;

  @NonNull
  public final TextView lxUpdateBtnIgnore;

  @NonNull
  public final TextView lxUpdateBtnUpgrade;

  @NonNull
  public final MaterialCardView lxUpdateCard;

  @NonNull
  public final TextView lxUpdateDecor;

  /**
   * Declared as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View lxUpdateHeaderGlow;

  @NonNull
  public final TextView lxUpdateLogLabel;

  /**
   * The log text is a separate field, so text goes to lxUpdateLogText while scrolling is handled
   * through this container.
   */
  @NonNull
  public final NestedScrollView lxUpdateLogScroll;

  @NonNull
  public final LinearLayout lxUpdateLogSection;

  @NonNull
  public final TextView lxUpdateLogText;

  @NonNull
  public final TextView lxUpdatePercent;

  /**
   * Typed as ProgressBar, so callers drive progress on it directly; the percent label is a
   * separate TextView that is not tied to it here.
   */
  @NonNull
  public final ProgressBar lxUpdateProgress;

  @NonNull
  public final LinearLayout lxUpdateProgressSection;

  @NonNull
  public final TextView lxUpdateSizeDetail;

  @NonNull
  public final TextView lxUpdateTitle;

  @NonNull
  public final TextView lxUpdateVersionBadge;

  /**
   * Parameters follow the same order as the fields and the lookups in bind; keep all three in step
   * when a view is added.
   */
  private DialogLxAppUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout lxUpdateActionSection, @NonNull TextView lxUpdateBtnIgnore,
      @NonNull TextView lxUpdateBtnUpgrade, @NonNull MaterialCardView lxUpdateCard,
      @NonNull TextView lxUpdateDecor, @NonNull View lxUpdateHeaderGlow,
      @NonNull TextView lxUpdateLogLabel, @NonNull NestedScrollView lxUpdateLogScroll,
      @NonNull LinearLayout lxUpdateLogSection, @NonNull TextView lxUpdateLogText,
      @NonNull TextView lxUpdatePercent, @NonNull ProgressBar lxUpdateProgress,
      @NonNull LinearLayout lxUpdateProgressSection, @NonNull TextView lxUpdateSizeDetail,
      @NonNull TextView lxUpdateTitle, @NonNull TextView lxUpdateVersionBadge) {
    this.rootView = rootView;
    this.lxUpdateActionSection = lxUpdateActionSection;
    this.lxUpdateBtnIgnore = lxUpdateBtnIgnore;
    this.lxUpdateBtnUpgrade = lxUpdateBtnUpgrade;
    this.lxUpdateCard = lxUpdateCard;
    this.lxUpdateDecor = lxUpdateDecor;
    this.lxUpdateHeaderGlow = lxUpdateHeaderGlow;
    this.lxUpdateLogLabel = lxUpdateLogLabel;
    this.lxUpdateLogScroll = lxUpdateLogScroll;
    this.lxUpdateLogSection = lxUpdateLogSection;
    this.lxUpdateLogText = lxUpdateLogText;
    this.lxUpdatePercent = lxUpdatePercent;
    this.lxUpdateProgress = lxUpdateProgress;
    this.lxUpdateProgressSection = lxUpdateProgressSection;
    this.lxUpdateSizeDetail = lxUpdateSizeDetail;
    this.lxUpdateTitle = lxUpdateTitle;
    this.lxUpdateVersionBadge = lxUpdateVersionBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only supplies layout params; attaching is left to addView, so
    // attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.dialog_lx_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxAppUpdateBinding bind(@NonNull View rootView) {
    // The lookups run in alphabetical order of the id names, not in layout order, and that order
    // decides which id is reported when several are missing.
    int id;
    missingId: {
      // Each view is found anywhere beneath the root, through ViewBindings.findChildViewById, but
      // never on the root itself.
      id = R.id.lx_update_action_section;
      LinearLayout lxUpdateActionSection = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateActionSection == null) {
        break missingId;
      }

      id = R.id.lx_update_btn_ignore;
      TextView lxUpdateBtnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateBtnIgnore == null) {
        break missingId;
      }

      id = R.id.lx_update_btn_upgrade;
      TextView lxUpdateBtnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateBtnUpgrade == null) {
        break missingId;
      }

      id = R.id.lx_update_card;
      MaterialCardView lxUpdateCard = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateCard == null) {
        break missingId;
      }

      id = R.id.lx_update_decor;
      TextView lxUpdateDecor = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateDecor == null) {
        break missingId;
      }

      id = R.id.lx_update_header_glow;
      View lxUpdateHeaderGlow = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateHeaderGlow == null) {
        break missingId;
      }

      id = R.id.lx_update_log_label;
      TextView lxUpdateLogLabel = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateLogLabel == null) {
        break missingId;
      }

      id = R.id.lx_update_log_scroll;
      NestedScrollView lxUpdateLogScroll = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateLogScroll == null) {
        break missingId;
      }

      id = R.id.lx_update_log_section;
      LinearLayout lxUpdateLogSection = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateLogSection == null) {
        break missingId;
      }

      id = R.id.lx_update_log_text;
      TextView lxUpdateLogText = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateLogText == null) {
        break missingId;
      }

      // If lx_update_percent is missing, the ten earlier lookups have already succeeded, the break
      // skips the last six, and the error names lx_update_percent.
      id = R.id.lx_update_percent;
      TextView lxUpdatePercent = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdatePercent == null) {
        break missingId;
      }

      id = R.id.lx_update_progress;
      ProgressBar lxUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateProgress == null) {
        break missingId;
      }

      id = R.id.lx_update_progress_section;
      LinearLayout lxUpdateProgressSection = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateProgressSection == null) {
        break missingId;
      }

      id = R.id.lx_update_size_detail;
      TextView lxUpdateSizeDetail = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateSizeDetail == null) {
        break missingId;
      }

      id = R.id.lx_update_title;
      TextView lxUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateTitle == null) {
        break missingId;
      }

      id = R.id.lx_update_version_badge;
      TextView lxUpdateVersionBadge = ViewBindings.findChildViewById(rootView, id);
      if (lxUpdateVersionBadge == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new DialogLxAppUpdateBinding((FrameLayout) rootView, lxUpdateActionSection,
          lxUpdateBtnIgnore, lxUpdateBtnUpgrade, lxUpdateCard, lxUpdateDecor, lxUpdateHeaderGlow,
          lxUpdateLogLabel, lxUpdateLogScroll, lxUpdateLogSection, lxUpdateLogText,
          lxUpdatePercent, lxUpdateProgress, lxUpdateProgressSection, lxUpdateSizeDetail,
          lxUpdateTitle, lxUpdateVersionBadge);
    }
    // Resolves the failing id to its full resource name, such as one ending in id/lx_update_title,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
