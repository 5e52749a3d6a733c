/*
 * Binds the games list screen layout. Its FrameLayout root holds a search bar (icon, input, clear
 * button and an empty-result text), two RecyclerViews for categories and games, a back-to-top
 * button and two top images. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up ten required children in a fixed order and either returns a fully populated
 * binding or throws with the first missing id. The binding keeps no state beyond these final view
 * references.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * [fragment_lx_games.xml] 对应的 ViewBinding。
 */
public final class FragmentLxGamesBinding implements ViewBinding {

    /**
     * Root returned by getRoot; bind requires it to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView backTopButton;

    /**
     * Category list; no adapter or layout manager is set here, so both are left to the caller, as
     * for gameList.
     */
    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final RecyclerView gameList;

    @NonNull
    public final ImageView safeIcon;

    @NonNull
    public final LinearLayout searchBarInner;

    @NonNull
    public final ImageView searchClear;

    @NonNull
    public final TextView searchEmptyText;

    @NonNull
    public final ImageView searchIcon;

    /**
     * Typed as EditText, so if the view under this id is some other type, the assignment in bind
     * fails with ClassCastException.
     */
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView topBg;

    /**
     * Private; bind is the only caller and passes the views in the same order as the fields.
     */
    private FragmentLxGamesBinding(@NonNull FrameLayout rootView,
                                   @NonNull TextView backTopButton,
                                   @NonNull RecyclerView categoryList,
                                   @NonNull RecyclerView gameList,
                                   @NonNull ImageView safeIcon,
                                   @NonNull LinearLayout searchBarInner,
                                   @NonNull ImageView searchClear,
                                   @NonNull TextView searchEmptyText,
                                   @NonNull ImageView searchIcon,
                                   @NonNull EditText searchInput,
                                   @NonNull ImageView topBg) {
        this.rootView = rootView;
        this.backTopButton = backTopButton;
        this.categoryList = categoryList;
        this.gameList = gameList;
        this.safeIcon = safeIcon;
        this.searchBarInner = searchBarInner;
        this.searchClear = searchClear;
        this.searchEmptyText = searchEmptyText;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.topBg = topBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLxGamesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent; the caller adds the returned root where it needs
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLxGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets parent-specific layout params apply without adding
        // the view twice; addView below attaches only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_lx_games, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLxGamesBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here with id still set to the view being looked up, so if both
        // searchIcon and searchInput were absent the message names searchIcon, the earlier of the
        // two.
        missingId:
        {
            id = R.id.backTopButton;
            TextView backTopButton = ViewBindings.findChildViewById(rootView, id);
            if (backTopButton == null) {
                break missingId;
            }

            id = R.id.categoryList;
            RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }

            id = R.id.gameList;
            RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
            if (gameList == null) {
                break missingId;
            }

            id = R.id.safeIcon;
            ImageView safeIcon = ViewBindings.findChildViewById(rootView, id);
            if (safeIcon == null) {
                break missingId;
            }

            id = R.id.searchBarInner;
            LinearLayout searchBarInner = ViewBindings.findChildViewById(rootView, id);
            if (searchBarInner == null) {
                break missingId;
            }

            id = R.id.searchClear;
            ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
            if (searchClear == null) {
                break missingId;
            }

            id = R.id.searchEmptyText;
            TextView searchEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (searchEmptyText == null) {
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

            id = R.id.topBg;
            ImageView topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            // All ten views were found; the root cast still throws ClassCastException if the root
            // is not a FrameLayout.
            return new FragmentLxGamesBinding((FrameLayout) rootView, backTopButton, categoryList, gameList, safeIcon,
                    searchBarInner, searchClear, searchEmptyText, searchIcon, searchInput, topBg);
        }
        // getResourceName converts the int id into a readable name, for example one ending in
        // id/topBg, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
