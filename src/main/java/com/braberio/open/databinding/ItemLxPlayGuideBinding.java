/*
 * Binds the item_lx_play_guide layout, a LinearLayout root with seven children, one of them an
 * LxGuidePanelWebView. inflate makes the tree and bind resolves the children by ID in a fixed
 * order. A binding exists only when all seven were found, and every field stays bound to that one
 * inflated tree.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;
import com.braberio.open.lx.widget.LxGuidePanelWebView;

public final class ItemLxPlayGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guideArrow;

  /**
   * Holds the view found under R.id.guideContentWeb; any other class there fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final LxGuidePanelWebView guideContentWeb;

  /**
   * Found as a child by ID, so it is a different view from the LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout guideHeader;

  @NonNull
  public final ImageView guideNumBg;

  @NonNull
  public final TextView guideNumText;

  @NonNull
  public final TextView guideStatus;

  @NonNull
  public final TextView guideTitle;

  private ItemLxPlayGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView guideArrow,
      @NonNull LxGuidePanelWebView guideContentWeb, @NonNull LinearLayout guideHeader,
      @NonNull ImageView guideNumBg, @NonNull TextView guideNumText, @NonNull TextView guideStatus,
      @NonNull TextView guideTitle) {
    this.rootView = rootView;
    this.guideArrow = guideArrow;
    this.guideContentWeb = guideContentWeb;
    this.guideHeader = guideHeader;
    this.guideNumBg = guideNumBg;
    this.guideNumText = guideNumText;
    this.guideStatus = guideStatus;
    this.guideTitle = guideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxPlayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxPlayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the item root is always what gets bound.
    View root = inflater.inflate(R.layout.item_lx_play_guide, parent, false);
    if (attachToParent) {
      // addView on a null parent throws NullPointerException, so attachToParent true needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxPlayGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out with id on that ID, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.guideArrow;
      TextView guideArrow = ViewBindings.findChildViewById(rootView, id);
      if (guideArrow == null) {
        break missingId;
      }

      id = R.id.guideContentWeb;
      LxGuidePanelWebView guideContentWeb = ViewBindings.findChildViewById(rootView, id);
      if (guideContentWeb == null) {
        break missingId;
      }

      id = R.id.guideHeader;
      LinearLayout guideHeader = ViewBindings.findChildViewById(rootView, id);
      if (guideHeader == null) {
        break missingId;
      }

      id = R.id.guideNumBg;
      ImageView guideNumBg = ViewBindings.findChildViewById(rootView, id);
      if (guideNumBg == null) {
        break missingId;
      }

      id = R.id.guideNumText;
      TextView guideNumText = ViewBindings.findChildViewById(rootView, id);
      if (guideNumText == null) {
        break missingId;
      }

      id = R.id.guideStatus;
      TextView guideStatus = ViewBindings.findChildViewById(rootView, id);
      if (guideStatus == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      // The LinearLayout cast follows the seven lookups, so a missing child is reported before a
      // wrong root type.
      return new ItemLxPlayGuideBinding((LinearLayout) rootView, guideArrow, guideContentWeb,
          guideHeader, guideNumBg, guideNumText, guideStatus, guideTitle);
    }
    // For example, if guideNumBg is missing, guideArrow, guideContentWeb and guideHeader have been
    // found, and the message names guideNumBg's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
