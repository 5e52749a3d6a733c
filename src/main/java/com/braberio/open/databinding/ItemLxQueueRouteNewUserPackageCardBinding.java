/*
 * Gives typed access to the views of the item_lx_queue_route_new_user_package_card layout, which
 * has a FrameLayout root and six TextViews. Both inflate overloads build the view tree and pass it
 * to bind. bind can also wrap a tree inflated elsewhere. It finds each child by ID in a fixed
 * order and throws on the first one absent, so any returned instance has every field set.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ItemLxQueueRouteNewUserPackageCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it from the root itself rather than
   * from a child search.
   */
  @NonNull
  public final FrameLayout newUserPkgCardRoot;

  @NonNull
  public final TextView newUserPkgPerHour;

  @NonNull
  public final TextView newUserPkgRemark;

  @NonNull
  public final TextView newUserPkgSelectedCheck;

  @NonNull
  public final TextView newUserPkgTime;

  @NonNull
  public final TextView newUserPkgTotal;

  @NonNull
  public final TextView newUserPkgValidity;

  /**
   * The constructor is private, so an instance exists only after bind has found every view.
   */
  private ItemLxQueueRouteNewUserPackageCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout newUserPkgCardRoot, @NonNull TextView newUserPkgPerHour,
      @NonNull TextView newUserPkgRemark, @NonNull TextView newUserPkgSelectedCheck,
      @NonNull TextView newUserPkgTime, @NonNull TextView newUserPkgTotal,
      @NonNull TextView newUserPkgValidity) {
    this.rootView = rootView;
    this.newUserPkgCardRoot = newUserPkgCardRoot;
    this.newUserPkgPerHour = newUserPkgPerHour;
    this.newUserPkgRemark = newUserPkgRemark;
    this.newUserPkgSelectedCheck = newUserPkgSelectedCheck;
    this.newUserPkgTime = newUserPkgTime;
    this.newUserPkgTotal = newUserPkgTotal;
    this.newUserPkgValidity = newUserPkgValidity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxQueueRouteNewUserPackageCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxQueueRouteNewUserPackageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only supplies layout
    // params for the root, and the addView below does the attaching. This way bind receives the
    // inflated root instead of the parent, which inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_lx_queue_route_new_user_package_card, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxQueueRouteNewUserPackageCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id naming the first view not found. For example, if newUserPkgRemark and newUserPkgTime are
    // both absent, the search stops at newUserPkgRemark and only that ID is reported.
    missingId: {
      // findChildViewById searches only below the root, so the root is cast directly. A layout
      // whose root is not a FrameLayout throws ClassCastException here.
      FrameLayout newUserPkgCardRoot = (FrameLayout) rootView;

      id = R.id.newUserPkgPerHour;
      TextView newUserPkgPerHour = ViewBindings.findChildViewById(rootView, id);
      if (newUserPkgPerHour == null) {
        break missingId;
      }

      id = R.id.newUserPkgRemark;
      TextView newUserPkgRemark = ViewBindings.findChildViewById(rootView, id);
      if (newUserPkgRemark == null) {
        break missingId;
      }

      id = R.id.newUserPkgSelectedCheck;
      TextView newUserPkgSelectedCheck = ViewBindings.findChildViewById(rootView, id);
      if (newUserPkgSelectedCheck == null) {
        break missingId;
      }

      id = R.id.newUserPkgTime;
      TextView newUserPkgTime = ViewBindings.findChildViewById(rootView, id);
      if (newUserPkgTime == null) {
        break missingId;
      }

      id = R.id.newUserPkgTotal;
      TextView newUserPkgTotal = ViewBindings.findChildViewById(rootView, id);
      if (newUserPkgTotal == null) {
        break missingId;
      }

      id = R.id.newUserPkgValidity;
      TextView newUserPkgValidity = ViewBindings.findChildViewById(rootView, id);
      if (newUserPkgValidity == null) {
        break missingId;
      }

      return new ItemLxQueueRouteNewUserPackageCardBinding((FrameLayout) rootView,
          newUserPkgCardRoot, newUserPkgPerHour, newUserPkgRemark, newUserPkgSelectedCheck,
          newUserPkgTime, newUserPkgTotal, newUserPkgValidity);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
