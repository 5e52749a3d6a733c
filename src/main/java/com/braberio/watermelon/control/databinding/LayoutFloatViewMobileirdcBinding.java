/*
 * Binds the layout_float_view_mobileirdc layout: a LinearLayout root with twenty-three children
 * that carry ids, each kept in a final typed field so callers use fields instead of lookups. The
 * inflate overloads inflate the layout and then call bind. bind resolves the children in a fixed
 * order, stops at the first one absent and throws with its resource name; otherwise it builds the
 * object through the private constructor. Instances come only from bind, so every field of a
 * returned binding is non-null.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;
import com.braberio.watermelon.core.base.ui.view.NoPaddingTextView;

public final class LayoutFloatViewMobileirdcBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout controlButton;

  @NonNull
  public final ImageView controlButtonIcon;

  @NonNull
  public final LinearLayout layoutArchive;

  @NonNull
  public final LinearLayout layoutBack;

  /**
   * Declared as plain View, unlike the other layout_* fields, so code that needs container methods
   * on it must cast; bind accepts any view class under this id.
   */
  @NonNull
  public final View layoutDelay;

  @NonNull
  public final LinearLayout layoutFloatViewKeyboard;

  @NonNull
  public final LinearLayout layoutHangUp;

  @NonNull
  public final LinearLayout layoutRepair;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final ConstraintLayout rightArea;

  @NonNull
  public final ConstraintLayout rttShowArea;

  @NonNull
  public final ImageView signalStrength;

  @NonNull
  public final Space space1;

  /**
   * A separate child from tvFps, with its own id, text_view_fps; both lookups must succeed.
   */
  @NonNull
  public final TextView textViewFps;

  /**
   * Assigning the generic result of findChildViewById to this type inserts a checked cast. A view
   * of another class under tv_float_timeout therefore fails with ClassCastException inside bind,
   * not with the missing-view exception.
   */
  @NonNull
  public final NoPaddingTextView tvFloatTimeout;

  @NonNull
  public final NoPaddingTextView tvFloatTimeoutUtil;

  @NonNull
  public final TextView tvFps;

  /**
   * The six viewLine fields are plain View, so each lookup accepts any view class and only a
   * missing id can fail them.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  @NonNull
  public final View viewLine6;

  /**
   * Only stores its arguments; all checks happen in bind before this runs, which is why it is
   * private.
   */
  private LayoutFloatViewMobileirdcBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout controlButton, @NonNull ImageView controlButtonIcon,
      @NonNull LinearLayout layoutArchive, @NonNull LinearLayout layoutBack,
      @NonNull View layoutDelay, @NonNull LinearLayout layoutFloatViewKeyboard,
      @NonNull LinearLayout layoutHangUp, @NonNull LinearLayout layoutRepair,
      @NonNull LinearLayout layoutSetting, @NonNull ConstraintLayout rightArea,
      @NonNull ConstraintLayout rttShowArea, @NonNull ImageView signalStrength,
      @NonNull Space space1, @NonNull TextView textViewFps,
      @NonNull NoPaddingTextView tvFloatTimeout, @NonNull NoPaddingTextView tvFloatTimeoutUtil,
      @NonNull TextView tvFps, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3, @NonNull View viewLine4, @NonNull View viewLine5,
      @NonNull View viewLine6) {
    this.rootView = rootView;
    this.controlButton = controlButton;
    this.controlButtonIcon = controlButtonIcon;
    this.layoutArchive = layoutArchive;
    this.layoutBack = layoutBack;
    this.layoutDelay = layoutDelay;
    this.layoutFloatViewKeyboard = layoutFloatViewKeyboard;
    this.layoutHangUp = layoutHangUp;
    this.layoutRepair = layoutRepair;
    this.layoutSetting = layoutSetting;
    this.rightArea = rightArea;
    this.rttShowArea = rttShowArea;
    this.signalStrength = signalStrength;
    this.space1 = space1;
    this.textViewFps = textViewFps;
    this.tvFloatTimeout = tvFloatTimeout;
    this.tvFloatTimeoutUtil = tvFloatTimeoutUtil;
    this.tvFps = tvFps;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewLine6 = viewLine6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatViewMobileirdcBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatViewMobileirdcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given, and adds the view only on request.
    // This way bind always receives the inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_float_view_mobileirdc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatViewMobileirdcBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in field order, so the error names the first absent view in this sequence. If
      // both layout_back and tv_fps are missing, the message names layout_back.
      id = R.id.control_button;
      FrameLayout controlButton = ViewBindings.findChildViewById(rootView, id);
      if (controlButton == null) {
        break missingId;
      }

      id = R.id.control_button_icon;
      ImageView controlButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (controlButtonIcon == null) {
        break missingId;
      }

      id = R.id.layout_archive;
      LinearLayout layoutArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutArchive == null) {
        break missingId;
      }

      id = R.id.layout_back;
      LinearLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      // Typed View here, so no class check applies; only a missing id sends control to the throw.
      id = R.id.layout_delay;
      View layoutDelay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelay == null) {
        break missingId;
      }

      id = R.id.layout_float_view_keyboard;
      LinearLayout layoutFloatViewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloatViewKeyboard == null) {
        break missingId;
      }

      id = R.id.layout_hang_up;
      LinearLayout layoutHangUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHangUp == null) {
        break missingId;
      }

      id = R.id.layout_repair;
      LinearLayout layoutRepair = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepair == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.right_area;
      ConstraintLayout rightArea = ViewBindings.findChildViewById(rootView, id);
      if (rightArea == null) {
        break missingId;
      }

      id = R.id.rtt_show_area;
      ConstraintLayout rttShowArea = ViewBindings.findChildViewById(rootView, id);
      if (rttShowArea == null) {
        break missingId;
      }

      id = R.id.signal_strength;
      ImageView signalStrength = ViewBindings.findChildViewById(rootView, id);
      if (signalStrength == null) {
        break missingId;
      }

      // Space is itself a View, so the lookup and checked cast work the same as for the other
      // children.
      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.text_view_fps;
      TextView textViewFps = ViewBindings.findChildViewById(rootView, id);
      if (textViewFps == null) {
        break missingId;
      }

      id = R.id.tv_float_timeout;
      NoPaddingTextView tvFloatTimeout = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatTimeout == null) {
        break missingId;
      }

      id = R.id.tv_float_timeout_util;
      NoPaddingTextView tvFloatTimeoutUtil = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatTimeoutUtil == null) {
        break missingId;
      }

      id = R.id.tv_fps;
      TextView tvFps = ViewBindings.findChildViewById(rootView, id);
      if (tvFps == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line_4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line_5;
      View viewLine5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine5 == null) {
        break missingId;
      }

      id = R.id.view_line_6;
      View viewLine6 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine6 == null) {
        break missingId;
      }

      // The root is cast only after all twenty-three lookups pass. A root that is not a
      // LinearLayout, even with every child present, throws ClassCastException here instead of the
      // missing-view error.
      return new LayoutFloatViewMobileirdcBinding((LinearLayout) rootView, controlButton,
          controlButtonIcon, layoutArchive, layoutBack, layoutDelay, layoutFloatViewKeyboard,
          layoutHangUp, layoutRepair, layoutSetting, rightArea, rttShowArea, signalStrength, space1,
          textViewFps, tvFloatTimeout, tvFloatTimeoutUtil, tvFps, viewLine1, viewLine2, viewLine3,
          viewLine4, viewLine5, viewLine6);
    }
    // Reached only through a break; id still holds the value set just before the failed lookup,
    // for example R.id.view_line_6 when only the last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
