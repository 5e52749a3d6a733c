/*
 * Wraps the item_lx_reward_box layout: a LinearLayout root, an ImageView named rewardImage and a
 * TextView named rewardText. inflate builds the tree and passes it to bind, which finds both
 * children by ID and throws NullPointerException naming the first one absent.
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

public final class ItemLxRewardBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rewardImage;

  /**
   * The root LinearLayout under a second name. bind fills it from rootView, so it and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout rewardRoot;

  @NonNull
  public final TextView rewardText;

  private ItemLxRewardBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView rewardImage,
      @NonNull LinearLayout rewardRoot, @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.rewardImage = rewardImage;
    this.rewardRoot = rewardRoot;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxRewardBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxRewardBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lx_reward_box, parent, false);
    if (attachToParent) {
      // Attaching here rather than through inflate keeps the inflated root, not the parent, as the
      // view that bind wraps.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxRewardBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rewardImage;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      // rewardRoot is not searched for, since findChildViewById only scans below the root. This
      // step sits between the two lookups and runs only once rewardImage is found.
      LinearLayout rewardRoot = (LinearLayout) rootView;

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      return new ItemLxRewardBoxBinding((LinearLayout) rootView, rewardImage, rewardRoot,
          rewardText);
    }
    // This is reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
