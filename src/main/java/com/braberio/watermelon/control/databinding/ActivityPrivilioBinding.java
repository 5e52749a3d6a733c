/*
 * Inflates activity_privilio and gathers its fragment container, background image and two loading
 * overlays, each overlay view wrapped in a binding of its own type through that type's bind.
 * inflate passes the new root to bind, and bind alone calls the private constructor. The root is
 * reused as the content field, so content and getRoot return the same ConstraintLayout.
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

/**
 * Holds typed references to the views of activity_privilio, looked up once in bind. Every public
 * field is non-null once an instance exists.
 */
public final class ActivityPrivilioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView imageViewGameBg;

  /**
   * Child binding over the view with id loading_progress_overlay, rather than the raw view, so
   * callers reach that overlay's own views through it.
   */
  @NonNull
  public final ViewGameLoadingProgressBinding loadingProgressOverlay;

  @NonNull
  public final ViewGameLoadingVideoBinding loadingVideoOverlay;

  private ActivityPrivilioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ImageView imageViewGameBg,
      @NonNull ViewGameLoadingProgressBinding loadingProgressOverlay,
      @NonNull ViewGameLoadingVideoBinding loadingVideoOverlay) {
    this.rootView = rootView;
    this.content = content;
    this.fragmentContainerView = fragmentContainerView;
    this.imageViewGameBg = imageViewGameBg;
    this.loadingProgressOverlay = loadingProgressOverlay;
    this.loadingVideoOverlay = loadingVideoOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivilioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivilioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built unattached; when attachToParent is true it is added afterwards, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.activity_privilio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivilioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast up front, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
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

      id = R.id.loading_progress_overlay;
      // Looked up as a plain View since only the nested binding below needs its concrete type.
      View loadingProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressOverlay == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested bind here only ever receives a
      // found view.
      ViewGameLoadingProgressBinding loadingProgressOverlayBinding = ViewGameLoadingProgressBinding.bind(loadingProgressOverlay);

      id = R.id.loading_video_overlay;
      View loadingVideoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingVideoOverlay == null) {
        break missingId;
      }
      ViewGameLoadingVideoBinding loadingVideoOverlayBinding = ViewGameLoadingVideoBinding.bind(loadingVideoOverlay);

      return new ActivityPrivilioBinding((ConstraintLayout) rootView, content, fragmentContainerView,
          imageViewGameBg, loadingProgressOverlayBinding, loadingVideoOverlayBinding);
    }
    // id is the last one assigned before the break; if every other view exists but
    // loading_video_overlay does not, the message names loading_video_overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
