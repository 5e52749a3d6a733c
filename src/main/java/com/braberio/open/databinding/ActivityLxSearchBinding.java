/*
 * Gives typed access to 13 views in the activity_lx_search layout, including two chip groups from
 * the Material library and a result list of a custom RecyclerView class. inflate inflates the
 * layout and passes its root to bind, or callers can call bind on a root they inflated themselves.
 * bind looks up every view by id, stops at the first one it cannot find and throws an error naming
 * it; otherwise it passes all of them to the private constructor, and the result holds only those
 * final references.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;
import com.braberio.open.lx.widget.LxUnboundedHeightRecyclerView;
import com.google.android.material.chip.ChipGroup;

public final class ActivityLxSearchBinding implements ViewBinding {
  /**
   * A LinearLayout because bind casts the root it is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView clearHistoryButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ChipGroup historyChipGroup;

  @NonNull
  public final LinearLayout historySection;

  @NonNull
  public final ChipGroup hotChipGroup;

  @NonNull
  public final LinearLayout hotSection;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * The layout must place a LxUnboundedHeightRecyclerView, or a subclass, under this id, since the
   * lookup assigns the view straight to this type.
   */
  @NonNull
  public final LxUnboundedHeightRecyclerView resultList;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  /**
   * Only bind calls this, after checking every view for null.
   */
  private ActivityLxSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView cancelButton, @NonNull TextView clearHistoryButton,
      @NonNull TextView emptyView, @NonNull ChipGroup historyChipGroup,
      @NonNull LinearLayout historySection, @NonNull ChipGroup hotChipGroup,
      @NonNull LinearLayout hotSection, @NonNull ProgressBar loadingView,
      @NonNull LxUnboundedHeightRecyclerView resultList, @NonNull TextView searchButton,
      @NonNull ImageView searchIcon, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.clearHistoryButton = clearHistoryButton;
    this.emptyView = emptyView;
    this.historyChipGroup = historyChipGroup;
    this.historySection = historySection;
    this.hotChipGroup = hotChipGroup;
    this.hotSection = hotSection;
    this.loadingView = loadingView;
    this.resultList = resultList;
    this.searchButton = searchButton;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout attributes unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; parent only supplies layout params
    // until the addView call below.
    View root = inflater.inflate(R.layout.activity_lx_search, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout and either returns a binding with all 13 fields
   * set or throws.
   */
  @NonNull
  public static ActivityLxSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view, leaving its id in 'id'.
    int id;
    // Ids are checked in alphabetical order, so if several are missing, the first in that order is
    // the one reported.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clearHistoryButton;
      TextView clearHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.historyChipGroup;
      ChipGroup historyChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyChipGroup == null) {
        break missingId;
      }

      id = R.id.historySection;
      LinearLayout historySection = ViewBindings.findChildViewById(rootView, id);
      if (historySection == null) {
        break missingId;
      }

      id = R.id.hotChipGroup;
      ChipGroup hotChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (hotChipGroup == null) {
        break missingId;
      }

      id = R.id.hotSection;
      LinearLayout hotSection = ViewBindings.findChildViewById(rootView, id);
      if (hotSection == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.resultList;
      // A view of another class under this id fails with a ClassCastException and not with the
      // missing-view error below.
      LxUnboundedHeightRecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.searchButton;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // Runs only when no lookup broke out; the cast needs rootView to be a LinearLayout.
      return new ActivityLxSearchBinding((LinearLayout) rootView, backButton, cancelButton,
          clearHistoryButton, emptyView, historyChipGroup, historySection, hotChipGroup, hotSection,
          loadingView, resultList, searchButton, searchIcon, searchInput);
    }
    // id still holds the failed lookup, so, for example, a missing searchInput gives a resource
    // name ending in id/searchInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
