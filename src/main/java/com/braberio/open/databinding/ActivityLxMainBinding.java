/*
 * Binds the main screen layout to typed fields. inflate builds R.layout.activity_lx_main, and bind
 * looks up fourteen views and passes them to the private constructor: a bottom bar, a content
 * container, and four tabs that each have a container, an icon and a text. bind either returns a
 * binding with every field set or throws with the name of the first ID it could not find. The root
 * of this tree is a LinearLayout, unlike the login binding's FrameLayout.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * Every field is final and points into one inflated tree. A new tree needs a new binding.
 */
public final class ActivityLxMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a layout with another root
   * type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final LinearLayout tabGames;

  @NonNull
  public final ImageView tabGamesIcon;

  @NonNull
  public final TextView tabGamesText;

  @NonNull
  public final LinearLayout tabGoods;

  @NonNull
  public final ImageView tabGoodsIcon;

  @NonNull
  public final TextView tabGoodsText;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final ImageView tabHomeIcon;

  @NonNull
  public final TextView tabHomeText;

  @NonNull
  public final LinearLayout tabMine;

  @NonNull
  public final ImageView tabMineIcon;

  @NonNull
  public final TextView tabMineText;

  /**
   * Only bind calls this, after checking that each view is non-null.
   */
  private ActivityLxMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull FrameLayout mainContainer, @NonNull LinearLayout tabGames,
      @NonNull ImageView tabGamesIcon, @NonNull TextView tabGamesText,
      @NonNull LinearLayout tabGoods, @NonNull ImageView tabGoodsIcon,
      @NonNull TextView tabGoodsText, @NonNull LinearLayout tabHome, @NonNull ImageView tabHomeIcon,
      @NonNull TextView tabHomeText, @NonNull LinearLayout tabMine, @NonNull ImageView tabMineIcon,
      @NonNull TextView tabMineText) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.mainContainer = mainContainer;
    this.tabGames = tabGames;
    this.tabGamesIcon = tabGamesIcon;
    this.tabGamesText = tabGamesText;
    this.tabGoods = tabGoods;
    this.tabGoodsIcon = tabGoodsIcon;
    this.tabGoodsText = tabGoodsText;
    this.tabHome = tabHome;
    this.tabHomeIcon = tabHomeIcon;
    this.tabHomeText = tabHomeText;
    this.tabMine = tabMine;
    this.tabMineIcon = tabMineIcon;
    this.tabMineText = tabMineText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityLxMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same attach pattern as the login binding. The parent supplies layout params, and addView
    // attaches afterwards, so bind gets the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_lx_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it pointing at the missing view. For
      // example, if tabHome is absent, the eight earlier lookups succeed and id holds R.id.tabHome
      // when the exception is built.
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      // The view with this ID must be a FrameLayout. A different type throws ClassCastException
      // rather than the missing-view error.
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.tabGames;
      LinearLayout tabGames = ViewBindings.findChildViewById(rootView, id);
      if (tabGames == null) {
        break missingId;
      }

      id = R.id.tabGamesIcon;
      ImageView tabGamesIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabGamesIcon == null) {
        break missingId;
      }

      id = R.id.tabGamesText;
      TextView tabGamesText = ViewBindings.findChildViewById(rootView, id);
      if (tabGamesText == null) {
        break missingId;
      }

      id = R.id.tabGoods;
      LinearLayout tabGoods = ViewBindings.findChildViewById(rootView, id);
      if (tabGoods == null) {
        break missingId;
      }

      id = R.id.tabGoodsIcon;
      ImageView tabGoodsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabGoodsIcon == null) {
        break missingId;
      }

      id = R.id.tabGoodsText;
      TextView tabGoodsText = ViewBindings.findChildViewById(rootView, id);
      if (tabGoodsText == null) {
        break missingId;
      }

      id = R.id.tabHome;
      LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tabHomeIcon;
      ImageView tabHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeIcon == null) {
        break missingId;
      }

      id = R.id.tabHomeText;
      TextView tabHomeText = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeText == null) {
        break missingId;
      }

      id = R.id.tabMine;
      LinearLayout tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.tabMineIcon;
      ImageView tabMineIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabMineIcon == null) {
        break missingId;
      }

      id = R.id.tabMineText;
      TextView tabMineText = ViewBindings.findChildViewById(rootView, id);
      if (tabMineText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their views.
      return new ActivityLxMainBinding((LinearLayout) rootView, bottomBar, mainContainer, tabGames,
          tabGamesIcon, tabGamesText, tabGoods, tabGoodsIcon, tabGoodsText, tabHome, tabHomeIcon,
          tabHomeText, tabMine, tabMineIcon, tabMineText);
    }
    // Converts the ID of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break, so a binding is never built with some views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
