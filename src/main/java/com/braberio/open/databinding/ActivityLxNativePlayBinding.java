/*
 * Ties the activity_lx_native_play layout to typed fields, so callers reach its views without
 * their own id lookups. Either inflate overload builds the view tree from the layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order, wraps the three included
 * sub-layouts in their own binding classes, and passes everything to the private constructor. The
 * resulting object only holds references and does nothing after construction. A missing id stops
 * binding with a NullPointerException naming the first absent view, so a partly filled binding is
 * never returned.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the view tree
 * it was created from; a newly inflated layout needs a new binding.
 */
public final class ActivityLxNativePlayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose FrameLayout return type matches the cast done
   * in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout brandChip;

  @NonNull
  public final ImageView brandIcon;

  @NonNull
  public final TextView brandText;

  /**
   * Holds the binding built from the included control panel view rather than the view itself, so
   * its children are read through that binding's fields.
   */
  @NonNull
  public final LayoutLxNativePlayControlPanelBinding controlPanel;

  /**
   * Also a nested binding, built in bind right after its included view is found.
   */
  @NonNull
  public final ViewLxEmbeddedGfQueueBinding embeddedGfQueuePanel;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final TextView fiveMinuteCloseButton;

  @NonNull
  public final LinearLayout fiveMinutePanel;

  @NonNull
  public final TextView fiveMinuteRechargeButton;

  @NonNull
  public final TextView fiveMinuteTitleText;

  @NonNull
  public final AppCompatImageView floatingDelayDot;

  @NonNull
  public final LinearLayout floatingToolbar;

  @NonNull
  public final TextView floatingWifiWarning;

  @NonNull
  public final ImageView guideArrowImage;

  @NonNull
  public final FrameLayout guideOverlay;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final ImageView keyboardShortcut;

  @NonNull
  public final ImageView loadingBackground;

  @NonNull
  public final LinearLayout loadingBottomChrome;

  @NonNull
  public final ImageView loadingCloseButton;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View loadingDimOverlay;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final FrameLayout loadingPanel;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingQueueMeta;

  @NonNull
  public final TextView loadingTitle;

  /**
   * Third nested binding, wrapping the included peak-queue confirm view.
   */
  @NonNull
  public final DialogLxPeakQueueConfirmBinding peakQueueConfirmPanel;

  @NonNull
  public final LinearLayout remainingTimePill;

  @NonNull
  public final TextView remainingTimeRechargeButton;

  @NonNull
  public final TextView remainingTimeText;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final LinearLayout settingsWifiGroup;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * constructor itself only stores references and checks nothing.
   */
  private ActivityLxNativePlayBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout brandChip, @NonNull ImageView brandIcon, @NonNull TextView brandText,
      @NonNull LayoutLxNativePlayControlPanelBinding controlPanel,
      @NonNull ViewLxEmbeddedGfQueueBinding embeddedGfQueuePanel, @NonNull ImageView exitButton,
      @NonNull TextView fiveMinuteCloseButton, @NonNull LinearLayout fiveMinutePanel,
      @NonNull TextView fiveMinuteRechargeButton, @NonNull TextView fiveMinuteTitleText,
      @NonNull AppCompatImageView floatingDelayDot, @NonNull LinearLayout floatingToolbar,
      @NonNull TextView floatingWifiWarning, @NonNull ImageView guideArrowImage,
      @NonNull FrameLayout guideOverlay, @NonNull TextView guideText,
      @NonNull ImageView keyboardShortcut, @NonNull ImageView loadingBackground,
      @NonNull LinearLayout loadingBottomChrome, @NonNull ImageView loadingCloseButton,
      @NonNull View loadingDimOverlay, @NonNull TextView loadingMessage,
      @NonNull FrameLayout loadingPanel, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView loadingQueueMeta, @NonNull TextView loadingTitle,
      @NonNull DialogLxPeakQueueConfirmBinding peakQueueConfirmPanel,
      @NonNull LinearLayout remainingTimePill, @NonNull TextView remainingTimeRechargeButton,
      @NonNull TextView remainingTimeText, @NonNull ImageView settingsButton,
      @NonNull LinearLayout settingsWifiGroup, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.brandChip = brandChip;
    this.brandIcon = brandIcon;
    this.brandText = brandText;
    this.controlPanel = controlPanel;
    this.embeddedGfQueuePanel = embeddedGfQueuePanel;
    this.exitButton = exitButton;
    this.fiveMinuteCloseButton = fiveMinuteCloseButton;
    this.fiveMinutePanel = fiveMinutePanel;
    this.fiveMinuteRechargeButton = fiveMinuteRechargeButton;
    this.fiveMinuteTitleText = fiveMinuteTitleText;
    this.floatingDelayDot = floatingDelayDot;
    this.floatingToolbar = floatingToolbar;
    this.floatingWifiWarning = floatingWifiWarning;
    this.guideArrowImage = guideArrowImage;
    this.guideOverlay = guideOverlay;
    this.guideText = guideText;
    this.keyboardShortcut = keyboardShortcut;
    this.loadingBackground = loadingBackground;
    this.loadingBottomChrome = loadingBottomChrome;
    this.loadingCloseButton = loadingCloseButton;
    this.loadingDimOverlay = loadingDimOverlay;
    this.loadingMessage = loadingMessage;
    this.loadingPanel = loadingPanel;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingQueueMeta = loadingQueueMeta;
    this.loadingTitle = loadingTitle;
    this.peakQueueConfirmPanel = peakQueueConfirmPanel;
    this.remainingTimePill = remainingTimePill;
    this.remainingTimeRechargeButton = remainingTimeRechargeButton;
    this.remainingTimeText = remainingTimeText;
    this.settingsButton = settingsButton;
    this.settingsWifiGroup = settingsWifiGroup;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxNativePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, and the caller decides
    // where to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxNativePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate then returns the
    // layout's own root instead of the parent, and bind needs that root. A non-null parent still
    // supplies layout params for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_lx_native_play, parent, false);
    // When attachToParent is true the parent must be non-null, since it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxNativePlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step assigns id before its lookup, so after any break id still names the view that
    // failed. For example, a layout lacking loadingPanel breaks right after R.id.loadingPanel is
    // assigned, leaving id equal to it even though all earlier views were found.
    missingId: {
      id = R.id.brandChip;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id.
      LinearLayout brandChip = ViewBindings.findChildViewById(rootView, id);
      if (brandChip == null) {
        break missingId;
      }

      id = R.id.brandIcon;
      ImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = R.id.brandText;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.controlPanel;
      View controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }
      // The nested bind runs at once, so a child missing inside the control panel surfaces from
      // that binding before any later view in this layout is checked.
      LayoutLxNativePlayControlPanelBinding binding_controlPanel = LayoutLxNativePlayControlPanelBinding.bind(controlPanel);

      id = R.id.embeddedGfQueuePanel;
      View embeddedGfQueuePanel = ViewBindings.findChildViewById(rootView, id);
      if (embeddedGfQueuePanel == null) {
        break missingId;
      }
      ViewLxEmbeddedGfQueueBinding binding_embeddedGfQueuePanel = ViewLxEmbeddedGfQueueBinding.bind(embeddedGfQueuePanel);

      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.fiveMinuteCloseButton;
      TextView fiveMinuteCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinuteCloseButton == null) {
        break missingId;
      }

      id = R.id.fiveMinutePanel;
      LinearLayout fiveMinutePanel = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinutePanel == null) {
        break missingId;
      }

      id = R.id.fiveMinuteRechargeButton;
      TextView fiveMinuteRechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinuteRechargeButton == null) {
        break missingId;
      }

      id = R.id.fiveMinuteTitleText;
      TextView fiveMinuteTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinuteTitleText == null) {
        break missingId;
      }

      id = R.id.floatingDelayDot;
      AppCompatImageView floatingDelayDot = ViewBindings.findChildViewById(rootView, id);
      if (floatingDelayDot == null) {
        break missingId;
      }

      id = R.id.floatingToolbar;
      LinearLayout floatingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (floatingToolbar == null) {
        break missingId;
      }

      id = R.id.floatingWifiWarning;
      TextView floatingWifiWarning = ViewBindings.findChildViewById(rootView, id);
      if (floatingWifiWarning == null) {
        break missingId;
      }

      id = R.id.guideArrowImage;
      ImageView guideArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (guideArrowImage == null) {
        break missingId;
      }

      id = R.id.guideOverlay;
      FrameLayout guideOverlay = ViewBindings.findChildViewById(rootView, id);
      if (guideOverlay == null) {
        break missingId;
      }

      id = R.id.guideText;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.keyboardShortcut;
      ImageView keyboardShortcut = ViewBindings.findChildViewById(rootView, id);
      if (keyboardShortcut == null) {
        break missingId;
      }

      id = R.id.loadingBackground;
      ImageView loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }

      id = R.id.loadingBottomChrome;
      LinearLayout loadingBottomChrome = ViewBindings.findChildViewById(rootView, id);
      if (loadingBottomChrome == null) {
        break missingId;
      }

      id = R.id.loadingCloseButton;
      ImageView loadingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingCloseButton == null) {
        break missingId;
      }

      id = R.id.loadingDimOverlay;
      View loadingDimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingDimOverlay == null) {
        break missingId;
      }

      id = R.id.loadingMessage;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      FrameLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingQueueMeta;
      TextView loadingQueueMeta = ViewBindings.findChildViewById(rootView, id);
      if (loadingQueueMeta == null) {
        break missingId;
      }

      id = R.id.loadingTitle;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.peakQueueConfirmPanel;
      View peakQueueConfirmPanel = ViewBindings.findChildViewById(rootView, id);
      if (peakQueueConfirmPanel == null) {
        break missingId;
      }
      // Same pattern as the other two included panels: the view is found by its include id, then
      // bound at once.
      DialogLxPeakQueueConfirmBinding binding_peakQueueConfirmPanel = DialogLxPeakQueueConfirmBinding.bind(peakQueueConfirmPanel);

      id = R.id.remainingTimePill;
      LinearLayout remainingTimePill = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimePill == null) {
        break missingId;
      }

      id = R.id.remainingTimeRechargeButton;
      TextView remainingTimeRechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeRechargeButton == null) {
        break missingId;
      }

      id = R.id.remainingTimeText;
      TextView remainingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeText == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.settingsWifiGroup;
      LinearLayout settingsWifiGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsWifiGroup == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // passed to bind is not a FrameLayout.
      return new ActivityLxNativePlayBinding((FrameLayout) rootView, brandChip, brandIcon,
          brandText, binding_controlPanel, binding_embeddedGfQueuePanel, exitButton,
          fiveMinuteCloseButton, fiveMinutePanel, fiveMinuteRechargeButton, fiveMinuteTitleText,
          floatingDelayDot, floatingToolbar, floatingWifiWarning, guideArrowImage, guideOverlay,
          guideText, keyboardShortcut, loadingBackground, loadingBottomChrome, loadingCloseButton,
          loadingDimOverlay, loadingMessage, loadingPanel, loadingProgressBar, loadingQueueMeta,
          loadingTitle, binding_peakQueueConfirmPanel, remainingTimePill,
          remainingTimeRechargeButton, remainingTimeText, settingsButton, settingsWifiGroup,
          videoContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, for example ending in id/videoContainer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never hold a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
