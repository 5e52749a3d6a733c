/*
 * Shows a two-column goods grid that reloads the categories and the first goods page on every
 * resume or pull-to-refresh, and loads later pages as the user scrolls near the end. Category
 * chips, the debounced search field and the keyboard search action all end in fetchGoods.
 * fetchGoods stamps each request with a sequence number, so only the newest response updates the
 * shared goods list and the page, noMore and loading fields. The search box animates between a
 * narrow collapsed width and a wide expanded width. It collapses after a short delay when it loses
 * focus or when the user touches outside it.
 */
package com.braberio.open.lx.ui.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.open.R;
import com.braberio.open.databinding.FragmentLxGoodsBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.ui.adapter.LxGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Goods grid page with category chips, a collapsible search box and paged loading. The loading
 * flag blocks further page loads while a request is in flight, and page holds the next page to request.
 */
public class LxGoodsFragment extends Fragment {
    /**
     * Quiet period after the last edit before a search request fires. Each edit restarts it.
     */
    private static final long SEARCH_DEBOUNCE_MS = 300L;
    /**
     * Delay between losing focus, or a touch outside the box, and collapsing the search box. Any
     * later focus change cancels the pending collapse.
     */
    private static final long SEARCH_BLUR_DELAY_MS = 200L;
    /**
     * Widths in dp that the search container moves between. They are turned into pixels through
     * LxUi.dp before use.
     */
    private static final int SEARCH_EXPANDED_WIDTH_DP = 200;
    private static final int SEARCH_COLLAPSED_WIDTH_DP = 26;

    /**
     * Holds the debounced search and the delayed collapse tasks. Both are removed in onDestroyView
     * and in applyDefaultSearchState.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<JSONObject> categories = new ArrayList<>();
    private final ArrayList<JSONObject> goods = new ArrayList<>();
    /**
     * Fixed Runnable instances, so removeCallbacks cancels exactly the task that is pending.
     */
    private final Runnable searchRunnable = () -> fetchGoods(true);
    private final Runnable collapseSearchRunnable = () -> setSearchExpanded(false, false);

    private FragmentLxGoodsBinding binding;
    private LxGoodsAdapter goodsAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Id of the selected category. It is null for the chip added with a null type, and it is
     * passed unchanged as the type argument of the goods request.
     */
    private Integer currentType;
    private int page = 1;
    private boolean loading;
    /**
     * Incremented for each goods request; responses from older requests are ignored.
     */
    private int goodsRequestSeq;
    /**
     * Set when a page comes back empty or the server's page count is reached. It blocks
     * scroll-triggered loads until the next reset.
     */
    private boolean noMore;
    /**
     * Target state of the search box. It changes at once, even while the width is still animating.
     */
    private boolean searchExpanded;
    /**
     * The running width animation. It is cancelled before a new one starts.
     */
    private ValueAnimator searchAnimator;

    public LxGoodsFragment() {
        // Passing the layout here lets the default onCreateView inflate it, and onViewCreated then
        // binds to that view.
        super(R.layout.fragment_lx_goods);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding becomes null again in onDestroyView. The null checks below guard callbacks that
        // arrive after that.
        binding = FragmentLxGoodsBinding.bind(view);
        LxUi.load(binding.searchIcon, LxUi.asset("common/image/search.png"));

        // The adapter must exist before updateListState reads it. The chips render from the
        // current categories, which may be empty, so the first chip shows before any network call.
        setupRefresh();
        setupRecyclerView();
        setupSearch();
        setupOutsideSearchCollapse();
        applyDefaultSearchState();
        renderCategoryItems();
        updateListState();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // This runs after the framework restores view state, so the collapsed search layout set
        // here wins over any restored visibility or focus.
        super.onViewStateRestored(savedInstanceState);
        if (binding != null) {
            applyDefaultSearchState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            // onResume also runs right after the first onViewCreated, so this is the page's
            // initial load as well as its reload on return.
            refreshContent();
        }
    }

    private void setupRefresh() {
        binding.goodsRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.lx_goods_page_accent));
        binding.goodsRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        binding.goodsRefresh.setOnRefreshListener(this::refreshContent);
    }

    private void setupRecyclerView() {
        goodsAdapter = new LxGoodsAdapter(item -> {
            // A click does nothing when ensureLoggedIn returns false.
            if (!LxNavigator.ensureLoggedIn(this)) {
                return;
            }
            // A missing id makes opt return null, and String.valueOf turns that into "null". A
            // JSON null also prints as "null", so both are rejected here.
            String goodsId = String.valueOf(item.opt("id"));
            if (TextUtils.isEmpty(goodsId) || "null".equals(goodsId)) {
                return;
            }
            LxNavigator.openGoodsDetail(requireContext(), goodsId);
        });

        layoutManager = new GridLayoutManager(requireContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer row spans both columns. Each data item takes one column.
                return goodsAdapter.isFooterPosition(position) ? 2 : 1;
            }
        });
        binding.goodsList.setLayoutManager(layoutManager);
        binding.goodsList.setAdapter(goodsAdapter);
        binding.goodsList.addItemDecoration(
                new GoodsGridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.lx_goods_grid_gap))
        );
        binding.goodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page shortly before the last data item becomes visible.
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                // Worked example: with 10 data items, positions 0 to 9, a load starts once
                // position 8 or later is visible. The loading and noMore flags stop repeated calls
                // while scrolling continues.
                if (!loading
                        && !noMore
                        && lastVisible >= goodsAdapter.getDataItemCount() - 2) {
                    fetchGoods(false);
                }
            }
        });
    }

    private void setupSearch() {
        binding.searchContainer.setOnClickListener(view -> {
            // A click on the container only expands the box, so taps inside an open box do not
            // collapse it. The icon toggles the box both ways.
            if (!searchExpanded) {
                toggleSearch();
            }
        });
        binding.searchIcon.setOnClickListener(view -> toggleSearch());
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing three letters quickly issues one request, 300 ms after the last letter.
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, SEARCH_DEBOUNCE_MS);
            }
        });
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Dropping the pending debounced search keeps it from repeating the request made
                // right here.
                handler.removeCallbacks(searchRunnable);
                fetchGoods(true);
                return true;
            }
            return false;
        });
        binding.searchInput.setOnFocusChangeListener((view, hasFocus) -> {
            // Regaining focus within the delay keeps the box open, because the earlier collapse is
            // cancelled here.
            handler.removeCallbacks(collapseSearchRunnable);
            if (!hasFocus && searchExpanded) {
                handler.postDelayed(collapseSearchRunnable, SEARCH_BLUR_DELAY_MS);
            }
        });
    }

    private void setupOutsideSearchCollapse() {
        // Returning false lets the touch go on to the refresh layout. Only ACTION_DOWN is checked.
        binding.goodsRefresh.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                collapseSearchIfNeeded(motionEvent);
            }
            return false;
        });
        binding.goodsList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            // The list is watched as well. It also returns false, so scrolling and item clicks go
            // ahead.
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    collapseSearchIfNeeded(e);
                }
                return false;
            }
        });
    }

    private void applyDefaultSearchState() {
        // This collapses the box at once without animation and drops pending tasks. The typed text
        // stays, and getSearchKeyword still reads it while the field is hidden.
        handler.removeCallbacks(searchRunnable);
        handler.removeCallbacks(collapseSearchRunnable);
        searchExpanded = false;
        binding.searchInput.clearFocus();
        binding.searchInput.setVisibility(View.GONE);
        binding.searchContainer.setBackgroundResource(R.drawable.lx_bg_goods_search_collapsed);
        ViewGroup.LayoutParams params = binding.searchContainer.getLayoutParams();
        params.width = LxUi.dp(requireContext(), SEARCH_COLLAPSED_WIDTH_DP);
        binding.searchContainer.setLayoutParams(params);
    }

    private void collapseSearchIfNeeded(@NonNull MotionEvent motionEvent) {
        if (!searchExpanded || binding == null) {
            return;
        }
        Rect rect = new Rect();
        // The global visible rect is in screen coordinates, which matches getRawX and getRawY. A
        // touch inside the container leaves the box open.
        binding.searchContainer.getGlobalVisibleRect(rect);
        if (rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
            return;
        }
        // Focus and the keyboard go right away. The width collapses after the delay.
        handler.removeCallbacks(collapseSearchRunnable);
        binding.searchInput.clearFocus();
        hideKeyboard();
        handler.postDelayed(collapseSearchRunnable, SEARCH_BLUR_DELAY_MS);
    }

    private void toggleSearch() {
        if (searchExpanded) {
            // Collapsing through the icon drops any keyword and reloads the list without it. With
            // no keyword, the box only collapses.
            boolean hadKeyword = !TextUtils.isEmpty(getSearchKeyword());
            if (hadKeyword) {
                handler.removeCallbacks(searchRunnable);
                binding.searchInput.setText("");
                fetchGoods(true);
            }
            setSearchExpanded(false, false);
            return;
        }
        setSearchExpanded(true, true);
    }

    private void setSearchExpanded(boolean expanded, boolean requestFocus) {
        // This is set first, so the delayed tasks and posted focus checks below see the newest
        // target.
        searchExpanded = expanded;
        binding.searchContainer.setBackgroundResource(expanded
                ? R.drawable.lx_bg_goods_search_expanded
                : R.drawable.lx_bg_goods_search_collapsed);
        if (expanded) {
            binding.searchInput.setVisibility(View.VISIBLE);
        } else {
            hideKeyboard();
            binding.searchInput.clearFocus();
        }

        // The start is the current width, which may be partway through an animation. A reversed
        // toggle therefore continues from where the last animation stopped. At density 2 the end
        // is 52 px collapsed or 400 px expanded.
        int start = binding.searchContainer.getLayoutParams().width;
        int end = LxUi.dp(requireContext(), expanded ? SEARCH_EXPANDED_WIDTH_DP : SEARCH_COLLAPSED_WIDTH_DP);
        ViewGroup.LayoutParams params = binding.searchContainer.getLayoutParams();
        // When the width is already at its target, nothing animates. The input is hidden right
        // away, or it gets focus.
        if (start == end) {
            binding.searchContainer.setLayoutParams(params);
            if (!expanded) {
                binding.searchInput.setVisibility(View.GONE);
            } else if (requestFocus) {
                focusSearchInput();
            }
            return;
        }

        if (searchAnimator != null) {
            searchAnimator.cancel();
        }
        // Each frame writes the animated value into the same params object and applies it again.
        searchAnimator = ValueAnimator.ofInt(start, end);
        searchAnimator.setDuration(220L);
        searchAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        searchAnimator.addUpdateListener(animation -> {
            params.width = (int) animation.getAnimatedValue();
            binding.searchContainer.setLayoutParams(params);
        });
        searchAnimator.start();

        if (expanded && requestFocus) {
            focusSearchInput();
        } else if (!expanded) {
            // The input is hidden only after the 220 ms animation. This is skipped if the box was
            // expanded again in the meantime.
            binding.searchContainer.postDelayed(() -> {
                if (binding != null && !searchExpanded) {
                    binding.searchInput.setVisibility(View.GONE);
                }
            }, 220L);
        }
    }

    private void focusSearchInput() {
        // Posting waits for the current layout pass. The check is repeated because the view may be
        // gone or collapsed by then.
        binding.searchInput.post(() -> {
            if (binding == null || !searchExpanded) {
                return;
            }
            binding.searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private void hideKeyboard() {
        if (binding == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
    }

    private void refreshContent() {
        fetchCategories();
        fetchGoods(true);
    }

    private void fetchCategories() {
        LxApiService.getInstance().getGoodsTypes(requireContext(), new LxResultCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray data) {
                // A successful response replaces the whole category list. On failure the chips are
                // redrawn from the previous list.
                categories.clear();
                categories.addAll(LxJsons.objects(data));
                renderCategoryItems();
            }

            @Override
            public void onFailure(String message) {
                renderCategoryItems();
                if (isAdded() && !TextUtils.isEmpty(message)) {
                    LxUi.toast(requireContext(), message);
                }
            }
        });
    }

    private void renderCategoryItems() {
        if (binding == null) {
            return;
        }
        // All chips are rebuilt on each render, so the highlight always follows currentType.
        binding.categoryChipContainer.removeAllViews();
        // The first chip carries a null type, so it is selected when currentType is null.
        addCategoryItem("全部", null);
        for (JSONObject item : categories) {
            // The chip's label comes from "title" and its type from "id".
            addCategoryItem(LxJsons.optString(item, "title"), LxJsons.optInt(item, "id"));
        }
    }

    private void addCategoryItem(String label, Integer type) {
        View itemView = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_lx_goods_category, binding.categoryChipContainer, false);
        TextView categoryText = itemView.findViewById(R.id.categoryText);
        View indicator = itemView.findViewById(R.id.categoryIndicator);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMarginEnd(LxUi.dp(requireContext(), 30));
        itemView.setLayoutParams(params);

        // Integer values are compared with equals, so boxed ids outside the small-value cache
        // still match. Null matches only null.
        boolean selected = (type == null && currentType == null)
                || (type != null && type.equals(currentType));
        categoryText.setText(label);
        categoryText.setTextColor(ContextCompat.getColor(
                requireContext(),
                selected ? R.color.lx_goods_page_accent : R.color.lx_goods_page_muted
        ));
        categoryText.setTypeface(null, selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        itemView.setOnClickListener(view -> {
            // Picking a chip while the search box is open collapses it after the delay. The
            // keyword stays, and it still filters the reload.
            if (searchExpanded) {
                binding.searchInput.clearFocus();
                handler.removeCallbacks(collapseSearchRunnable);
                handler.postDelayed(collapseSearchRunnable, SEARCH_BLUR_DELAY_MS);
            }
            // Tapping the chip that is already selected does not reload.
            if ((type == null && currentType == null)
                    || (type != null && type.equals(currentType))) {
                return;
            }
            currentType = type;
            renderCategoryItems();
            fetchGoods(true);
        });
        binding.categoryChipContainer.addView(itemView);
    }

    /**
     * A reset asked for while a request is running supersedes it. A reset empties the
     * list and scrolls to the top before requesting.
     */
    private void fetchGoods(boolean reset) {
        // A request for the next page is skipped while loading or after the last page. A reset
        // always proceeds while the fragment is attached.
        if (!isAdded() || binding == null || (!reset && (loading || noMore))) {
            return;
        }
        // A reset empties the adapter at once, so old results never show under the new filter.
        if (reset) {
            page = 1;
            noMore = false;
            goods.clear();
            goodsAdapter.setItems(goods);
            goodsAdapter.setFooterState(false, false);
            binding.goodsList.scrollToPosition(0);
        }
        loading = true;
        // Example: the page 2 request has sequence 5 and a reset takes 6. When the page 2 response
        // arrives, 5 does not equal 6, so it is dropped, and loading stays true until request 6
        // answers.
        final int requestSeq = ++goodsRequestSeq;
        updateListState();

        String keyword = getSearchKeyword();
        // Pages hold 10 items. An empty keyword is sent as null.
        LxApiService.getInstance().getGoodsList(
                requireContext(),
                page,
                10,
                currentType,
                TextUtils.isEmpty(keyword) ? null : keyword,
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject root) {
                        if (requestSeq != goodsRequestSeq) {
                            return;
                        }
                        loading = false;
                        List<JSONObject> incoming = LxJsons.objects(root.optJSONArray("data"));
                        if (reset) {
                            goods.clear();
                        }
                        goods.addAll(incoming);
                        goodsAdapter.setItems(goods);
                        // When "pages" is missing it counts as 1. With pages = 3, a full page 1
                        // moves page to 2. Page 3 sets noMore and leaves page at 3.
                        int totalPages = root.optInt("pages", 1);
                        noMore = incoming.isEmpty() || page >= totalPages;
                        if (!incoming.isEmpty() && page < totalPages) {
                            page += 1;
                        }
                        updateListState();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (requestSeq != goodsRequestSeq) {
                            return;
                        }
                        // page is unchanged after a failure, so the next scroll asks for the same
                        // page again.
                        loading = false;
                        updateListState();
                        if (isAdded() && !TextUtils.isEmpty(message)) {
                            LxUi.toast(requireContext(), message);
                        }
                    }
                }
        );
    }

    private void updateListState() {
        if (binding == null) {
            return;
        }
        // Every state update stops the pull-to-refresh spinner.
        binding.goodsRefresh.setRefreshing(false);
        // The empty message shows only when no request is running and the list is empty.
        binding.emptyText.setVisibility(loading || !goods.isEmpty() ? View.GONE : View.VISIBLE);
        goodsAdapter.setFooterState(loading, noMore);
    }

    private String getSearchKeyword() {
        // The text is trimmed, and it is empty once the view is gone.
        return binding == null || binding.searchInput.getText() == null
                ? ""
                : binding.searchInput.getText().toString().trim();
    }

    @Override
    public void onDestroyView() {
        // Pending tasks and the animator are stopped before binding is cleared, so none of them
        // touch a destroyed view.
        handler.removeCallbacks(searchRunnable);
        handler.removeCallbacks(collapseSearchRunnable);
        if (searchAnimator != null) {
            searchAnimator.cancel();
            searchAnimator = null;
        }
        binding = null;
        super.onDestroyView();
    }

    /**
     * Offsets grid cells so the two columns have a gap only between them, with a gap under each
     * row.
     */
    private static final class GoodsGridSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        GoodsGridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull android.graphics.Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Views that are leaving the layout have no adapter position and get no offset.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (parent.getAdapter() instanceof LxGoodsAdapter
                    && ((LxGoodsAdapter) parent.getAdapter()).isFooterPosition(position)) {
                // The full-width footer only gets a top gap.
                outRect.set(0, spacing, 0, 0);
                return;
            }
            // Example with spacing 16: the left cell gets 8 on its right and the right cell 8 on
            // its left, a 16 gap between columns and none at the outer edges.
            int column = position % 2;
            outRect.left = column == 0 ? 0 : spacing / 2;
            outRect.right = column == 0 ? spacing / 2 : 0;
            outRect.bottom = spacing;
        }
    }
}
