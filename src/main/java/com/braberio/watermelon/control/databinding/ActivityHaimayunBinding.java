/*
 * Wraps the views of the activity_haimayun layout in one object: inflate builds the tree and
 * passes its root to bind, which finds the fragment container and background image by id. The root
 * is stored twice, as rootView and as content, so both refer to one ConstraintLayout. An instance
 * exists only once every required view was found.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;

public final class ActivityHaimayunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView imageViewGameBg;

  private ActivityHaimayunBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ImageView imageViewGameBg) {
    this.rootView = rootView;
    this.content = content;
    this.fragmentContainerView = fragmentContainerView;
    this.imageViewGameBg = imageViewGameBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHaimayunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHaimayunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens below, and
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_haimayun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHaimayunBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just tried, so the error names the
    // first missing view; with the container found but the image absent, it reports
    // image_view_game_bg.
    missingId: {
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.image_view_game_bg;
      ImageView imageViewGameBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGameBg == null) {
        break missingId;
      }

      return new ActivityHaimayunBinding((ConstraintLayout) rootView, content,
          fragmentContainerView, imageViewGameBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
