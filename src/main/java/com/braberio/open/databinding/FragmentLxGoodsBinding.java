/*
 * Binds the goods list screen layout. Its LinearLayout root holds a search row, a chip container
 * for categories, a SwipeRefreshLayout, the goods RecyclerView, a navigation bar and an
 * empty-state text. Inflation always goes through bind, which requires all eight children and
 * constructs the binding only when every lookup succeeds. A missing child raises
 * NullPointerException with its resource name, and the views are then exposed as final public
 * fields with the root available through getRoot.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * [fragment_lx_goods.xml] 对应的 ViewBinding。
 */
public final class FragmentLxGoodsBinding implements ViewBinding {

    /**
     * Root returned by getRoot; bind casts the given view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Plain LinearLayout container; no chips are created here, so it starts with only the children
     * the XML declares.
     */
    @NonNull
    public final LinearLayout categoryChipContainer;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView goodsList;

    @NonNull
    public final LinearLayout goodsNavBar;

    /**
     * Refresh wrapper; no refresh listener is registered here, and that is left to the caller.
     */
    @NonNull
    public final SwipeRefreshLayout goodsRefresh;

    @NonNull
    public final LinearLayout searchContainer;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final EditText searchInput;

    /**
     * Only bind calls this, after checking that each of the eight arguments is non-null.
     */
    private FragmentLxGoodsBinding(@NonNull LinearLayout rootView,
                                   @NonNull LinearLayout categoryChipContainer,
                                   @NonNull TextView emptyText,
                                   @NonNull RecyclerView goodsList,
                                   @NonNull LinearLayout goodsNavBar,
                                   @NonNull SwipeRefreshLayout goodsRefresh,
                                   @NonNull LinearLayout searchContainer,
                                   @NonNull ImageView searchIcon,
                                   @NonNull EditText searchInput) {
        this.rootView = rootView;
        this.categoryChipContainer = categoryChipContainer;
        this.emptyText = emptyText;
        this.goodsList = goodsList;
        this.goodsNavBar = goodsNavBar;
        this.goodsRefresh = goodsRefresh;
        this.searchContainer = searchContainer;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLxGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLxGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses attach false in the inflate call and then calls addView only if attachToParent is
        // set, so that flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_lx_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLxGoodsBinding bind(@NonNull View rootView) {
        int id;
        // Label target for every failed lookup; when control leaves the block this way, id holds
        // the id that failed.
        missingId:
        {
            id = R.id.categoryChipContainer;
            LinearLayout categoryChipContainer = ViewBindings.findChildViewById(rootView, id);
            if (categoryChipContainer == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.goodsList;
            RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
            if (goodsList == null) {
                break missingId;
            }

            id = R.id.goodsNavBar;
            LinearLayout goodsNavBar = ViewBindings.findChildViewById(rootView, id);
            if (goodsNavBar == null) {
                break missingId;
            }

            id = R.id.goodsRefresh;
            SwipeRefreshLayout goodsRefresh = ViewBindings.findChildViewById(rootView, id);
            if (goodsRefresh == null) {
                break missingId;
            }

            id = R.id.searchContainer;
            LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            // searchIcon and searchInput use the same id names as FragmentLxGamesBinding, but each
            // lookup only searches under the root given to bind, so the two layouts do not
            // interfere.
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

            // The cast to LinearLayout throws ClassCastException if bind gets a root of another
            // type, even when all children were found.
            return new FragmentLxGoodsBinding((LinearLayout) rootView, categoryChipContainer, emptyText, goodsList,
                    goodsNavBar, goodsRefresh, searchContainer, searchIcon, searchInput);
        }
        // Reached only through a break, so id here is always the id of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
