/*
 * Shows a game library screen: a horizontal row of category chips, a search field and a paged
 * two-column grid of games. Categories and search text feed fetchGames, which either restarts from
 * page one or appends the next page as the user scrolls near the end. A counter, requestSeq, tags
 * each request so that only the newest reply updates the list and the loading flags. Typing is
 * debounced through a main-thread handler, while the search key and the clear button search at
 * once. The pending search is cancelled when the view is destroyed, and the binding is then
 * dropped.
 */
package com.braberio.open.lx.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.open.R;
import com.braberio.open.databinding.FragmentLxGamesBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.ui.adapter.LxCategoryAdapter;
import com.braberio.open.lx.ui.adapter.LxGameLibraryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LxGamesFragment extends Fragment {
    private FragmentLxGamesBinding binding;
    private LxCategoryAdapter categoryAdapter;
    private LxGameLibraryAdapter gameAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<JSONObject> categories = new ArrayList<>();
    private final ArrayList<JSONObject> games = new ArrayList<>();
    /**
     * Id of the chosen category; 0 stands for the built-in "all" entry and is sent to the server
     * as no type filter.
     */
    private int selectedType;
    /**
     * The next page to request, 1-based; it only advances after a non-empty page arrives.
     */
    private int page = 1;
    private boolean loading;
    private boolean noMore;
    /**
     * Incremented for each request; a callback whose captured value differs from it belongs to an
     * older request.
     */
    private int requestSeq;
    private String searchKeyword = "";

    /**
     * Run through the handler after typing pauses, so the list restarts with the text as it is
     * once the delay ends.
     */
    private final Runnable searchRunnable = () -> fetchGames(true);

    public LxGamesFragment() {
        super(R.layout.fragment_lx_games);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must be set first, since every setup step below reads views from it;
        // setupRecyclerView must also run before fetchCategories, which uses categoryAdapter.
        binding = FragmentLxGamesBinding.bind(view);
        bindStaticImages();
        setupRecyclerView();
        setupSearch();
        updateSearchAlign();
        fetchCategories();
        fetchGames(true);
    }

    private void bindStaticImages() {
        LxUi.load(binding.topBg, LxUi.asset("common/image/games/bg.png"));
        LxUi.load(binding.safeIcon, LxUi.asset("common/image/games/safe.png"));
        LxUi.load(binding.searchIcon, LxUi.asset("common/image/games/search.png"));
        // Clearing the text fires afterTextChanged, which schedules a delayed search;
        // performSearch cancels it and searches at once, so only one request goes out.
        binding.searchClear.setOnClickListener(v -> {
            binding.searchInput.setText("");
            performSearch();
        });
        binding.backTopButton.setOnClickListener(v -> binding.gameList.smoothScrollToPosition(0));
    }

    private void setupRecyclerView() {
        // Choosing a category restarts the list from page one and jumps to the top, hiding the
        // back-to-top button until the user scrolls again.
        categoryAdapter = new LxCategoryAdapter(item -> {
            selectedType = LxJsons.optInt(item, "id");
            categoryAdapter.setSelectedId(selectedType);
            fetchGames(true);
            binding.gameList.scrollToPosition(0);
            binding.backTopButton.setVisibility(View.GONE);
        });
        categoryAdapter.setSelectedId(0);

        gameAdapter = new LxGameLibraryAdapter(item -> {
            // A missing id gives null from opt, which String.valueOf turns into "null", so that
            // string is rejected along with an empty one.
            String gameId = String.valueOf(item.opt("id"));
            if (!TextUtils.isEmpty(gameId) && !"null".equals(gameId)) {
                LxNavigator.openGameDetail(requireContext(), gameId);
            }
        });

        binding.categoryList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.categoryList.setAdapter(categoryAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        binding.gameList.setLayoutManager(gridLayoutManager);
        binding.gameList.setAdapter(gameAdapter);
        binding.gameList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                // The back-to-top button appears once the first visible position is past 3,
                // roughly two rows down in the two-column grid.
                binding.backTopButton.setVisibility(firstVisiblePosition > 3 ? View.VISIBLE : View.GONE);
                // Load the next page when close to the end of the list
                if (!loading && !noMore && lastVisiblePosition >= gameAdapter.getItemCount() - 3) {
                    fetchGames(false);
                }
            }
        });
    }

    private void setupSearch() {
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.searchClear.setVisibility(TextUtils.isEmpty(valueOf(s)) ? View.GONE : View.VISIBLE);
                // Debounce the search while typing
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, 300L);
                updateSearchAlign();
            }
        });

        // Both gaining and losing focus can change whether the field should be centred.
        binding.searchInput.setOnFocusChangeListener((v, hasFocus) -> updateSearchAlign());

        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Some keyboards send an Enter key event instead of the search action, so both trigger
            // an immediate search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                handler.removeCallbacks(searchRunnable);
                performSearch();
                return true;
            }
            return false;
        });
    }

    /**
     * With no focus and no text, the field shrinks to a fixed 110dp and is centred; otherwise it
     * takes all the remaining width, starting at the left.
     */
    private void updateSearchAlign() {
        if (binding == null) {
            return;
        }
        boolean focused = binding.searchInput.hasFocus();
        boolean hasText = !TextUtils.isEmpty(valueOf(binding.searchInput.getText()));
        boolean centered = !focused && !hasText;
        binding.searchBarInner.setGravity(centered ? Gravity.CENTER : (Gravity.START | Gravity.CENTER_VERTICAL));
        LinearLayout.LayoutParams inputLp = (LinearLayout.LayoutParams) binding.searchInput.getLayoutParams();
        if (centered) {
            inputLp.width = dp(110);
            inputLp.weight = 0f;
        } else {
            inputLp.width = 0;
            inputLp.weight = 1f;
        }
        binding.searchInput.setLayoutParams(inputLp);
    }

    /**
     * Converts a dp value to whole pixels using the current display density, e.g. 110dp at density
     * 3 gives 330 px.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                getResources().getDisplayMetrics()));
    }

    private void fetchCategories() {
        // The "all" entry is shown at once so the row is never empty while the request runs; on
        // failure it remains the only chip.
        categories.clear();
        categories.add(allCategory());
        categoryAdapter.setItems(categories);
        LxApiService.getInstance().getGameCategories(requireContext(), new LxResultCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray data) {
                categories.clear();
                categories.add(allCategory());
                categories.addAll(LxJsons.objects(data));
                categoryAdapter.setItems(categories);
                // Reapplies the selection because setItems replaces the chips, and the user may
                // have picked a category before the reply arrived.
                categoryAdapter.setSelectedId(selectedType);
            }

            @Override
            public void onFailure(String message) {
                if (isAdded()) {
                    LxUi.toast(requireContext(), message);
                }
            }
        });
    }

    private void fetchGames(boolean reset) {
        // A reset always starts a new request. The reply of any earlier request is then ignored.
        if (!reset && (loading || noMore)) {
            return;
        }
        // The keyword is read from the field at send time, not from the moment the user typed, so
        // a delayed search sends the latest text.
        searchKeyword = valueOf(binding.searchInput.getText()).trim();
        if (reset) {
            page = 1;
            noMore = false;
            binding.backTopButton.setVisibility(View.GONE);
            games.clear();
            gameAdapter.setItems(games);
            updateEmptyState();
        }
        loading = true;
        final int seq = ++requestSeq;
        // Requests 15 items per page; category 0 and a blank keyword are sent as null so the
        // server applies no filter for them.
        LxApiService.getInstance().getGameLibrary(
                requireContext(),
                page,
                15,
                selectedType > 0 ? Integer.valueOf(selectedType) : null,
                TextUtils.isEmpty(searchKeyword) ? null : searchKeyword,
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        // A missing total defaults to the new list size, which makes noMore true
                        // after the first page. With total 40, pages of 15 give 15, 30 and 40
                        // items, and the third page sets noMore.
                        List<JSONObject> pageItems = LxJsons.objects(data.optJSONArray("data"));
                        games.addAll(pageItems);
                        gameAdapter.setItems(games);
                        int total = data.optInt("total", games.size());
                        noMore = pageItems.isEmpty() || games.size() >= total;
                        if (!pageItems.isEmpty()) {
                            page++;
                        }
                        updateEmptyState();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // The page number is left unchanged, so the next scroll near the end
                        // retries the same page.
                        loading = false;
                        updateEmptyState();
                        if (isAdded()) {
                            LxUi.toast(requireContext(), message);
                        }
                    }
                }
        );
    }

    private void performSearch() {
        handler.removeCallbacks(searchRunnable);
        fetchGames(true);
        binding.gameList.scrollToPosition(0);
        binding.backTopButton.setVisibility(View.GONE);
    }

    private void updateEmptyState() {
        if (binding == null) {
            return;
        }
        // The empty message appears only for a finished search that found nothing, never for an
        // unfiltered empty list or while a request is pending.
        boolean show = !loading && !TextUtils.isEmpty(searchKeyword) && games.isEmpty();
        binding.searchEmptyText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Local placeholder for the "all" chip; put can only throw for invalid keys or values, which
     * these constants are not, so the exception is ignored.
     */
    private JSONObject allCategory() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", 0);
            object.put("name", "全部");
        } catch (JSONException ignored) {
        }
        return object;
    }

    private String valueOf(CharSequence value) {
        return value == null ? "" : value.toString();
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending debounced search, since fetchGames reads binding, which is null from
        // the next line on.
        handler.removeCallbacks(searchRunnable);
        binding = null;
        super.onDestroyView();
    }
}
