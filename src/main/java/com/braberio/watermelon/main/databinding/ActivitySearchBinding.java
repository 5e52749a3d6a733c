package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

/**
 * Views from activity_search: the search box, the search results and the everyone-playing grid.
 */
public final class ActivitySearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText editSearch;

  public final RecyclerView recyclerViewEveryonePlaying;

  public final RecyclerView recyclerViewSearch;

  public final Toolbar toolbar;

  public final ImageView toolbarBack;

  private ActivitySearchBinding(LinearLayout rootView, EditText editSearch, RecyclerView recyclerViewEveryonePlaying, RecyclerView recyclerViewSearch, Toolbar toolbar, ImageView toolbarBack) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.recyclerViewEveryonePlaying = recyclerViewEveryonePlaying;
    this.recyclerViewSearch = recyclerViewSearch;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view_everyone_playing;
      RecyclerView recyclerViewEveryonePlaying = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEveryonePlaying == null) {
        break missingId;
      }

      id = R.id.recycler_view_search;
      RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, editSearch, recyclerViewEveryonePlaying, recyclerViewSearch, toolbar, toolbarBack);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
