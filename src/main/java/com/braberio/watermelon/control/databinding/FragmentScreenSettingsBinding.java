/*
 * Binds the screen-settings layout to typed fields: four RecyclerViews and two title areas, all
 * inside a NestedScrollView root. inflate loads the layout, optionally adds it to a parent, and
 * hands the root to bind. bind finds the six children in a fixed order and either returns a
 * binding holding all of them or throws, naming the first ID it could not find.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;

public final class FragmentScreenSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView definitionModeList;

  /**
   * This title area is a LinearLayout while resolutionTitleArea is a plain TextView, so each
   * field's type must match its view in the layout.
   */
  @NonNull
  public final LinearLayout definitionTitleArea;

  @NonNull
  public final RecyclerView fpsModeList;

  @NonNull
  public final RecyclerView pictureSizeList;

  @NonNull
  public final RecyclerView resolutionList;

  @NonNull
  public final TextView resolutionTitleArea;

  private FragmentScreenSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView definitionModeList, @NonNull LinearLayout definitionTitleArea,
      @NonNull RecyclerView fpsModeList, @NonNull RecyclerView pictureSizeList,
      @NonNull RecyclerView resolutionList, @NonNull TextView resolutionTitleArea) {
    this.rootView = rootView;
    this.definitionModeList = definitionModeList;
    this.definitionTitleArea = definitionTitleArea;
    this.fpsModeList = fpsModeList;
    this.pictureSizeList = pictureSizeList;
    this.resolutionList = resolutionList;
    this.resolutionTitleArea = resolutionTitleArea;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below so that the
    // returned root is the layout itself.
    View root = inflater.inflate(R.layout.fragment_screen_settings, parent, false);
    // Setting attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to NestedScrollView only after all six children are found; any other root
   * type fails there with ClassCastException.
   */
  @NonNull
  public static FragmentScreenSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each failed lookup breaks out with id still set to that child's ID. Children after it are
    // not searched.
    missingId: {
      id = R.id.definition_mode_list;
      RecyclerView definitionModeList = ViewBindings.findChildViewById(rootView, id);
      if (definitionModeList == null) {
        break missingId;
      }

      id = R.id.definition_title_area;
      // findChildViewById has a generic return type, so a view of another type under this ID
      // throws ClassCastException on assignment instead of returning null.
      LinearLayout definitionTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (definitionTitleArea == null) {
        break missingId;
      }

      id = R.id.fps_mode_list;
      RecyclerView fpsModeList = ViewBindings.findChildViewById(rootView, id);
      if (fpsModeList == null) {
        break missingId;
      }

      id = R.id.picture_size_list;
      RecyclerView pictureSizeList = ViewBindings.findChildViewById(rootView, id);
      if (pictureSizeList == null) {
        break missingId;
      }

      id = R.id.resolution_list;
      RecyclerView resolutionList = ViewBindings.findChildViewById(rootView, id);
      if (resolutionList == null) {
        break missingId;
      }

      id = R.id.resolution_title_area;
      TextView resolutionTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (resolutionTitleArea == null) {
        break missingId;
      }

      // All six locals are non-null here, so the binding is built only when the layout is
      // complete.
      return new FragmentScreenSettingsBinding((NestedScrollView) rootView, definitionModeList,
          definitionTitleArea, fpsModeList, pictureSizeList, resolutionList, resolutionTitleArea);
    }
    // Resolves the stored ID to its resource name so the exception names the missing entry, e.g.
    // one ending in "id/fps_mode_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
