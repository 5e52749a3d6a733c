/*
 * Provides a game search screen for logged-in users: each search writes the keyword into the input
 * field, shows a loading view, and requests hot-game data whose hot keywords and game list are
 * then rendered. Recent keywords are kept in SharedPreferences as a JSON array, newest first and
 * capped at ten. After every history change the list is saved and its chip group is rebuilt.
 * Tapping any history or hot chip runs the same performSearch path as typing a query.
 */
package com.braberio.open.lx.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxSearchBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.ui.adapter.LxSearchGameAdapter;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LxSearchActivity extends AppCompatActivity {
    private static final String PREF_NAME = "lx_search_history";
    private static final String KEY_HISTORY = "keywords";

    private ActivityLxSearchBinding binding;
    private LxSearchGameAdapter adapter;
    private final ArrayList<String> historyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the activity closes before the binding is inflated, so none of the later
        // setup runs.
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        binding = ActivityLxSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        initList();
        initSearchInput();
        loadHistory();
        renderHistoryChips();
        // The initial empty-keyword request fills the hot keyword chips and the default game list.
        fetchResults("");
    }

    private void initToolbar() {
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        binding.backButton.setRotation(180f);
        binding.backButton.setColorFilter(Color.parseColor("#FF1A1A1A"));
        LxUi.load(binding.searchIcon, LxUi.asset("common/image/search.png"));
        binding.backButton.setOnClickListener(view -> finish());
        binding.searchButton.setOnClickListener(view -> performSearch(valueOf(binding.searchInput.getText()).trim()));
        binding.cancelButton.setOnClickListener(view -> {
            binding.searchInput.setText("");
            hideKeyboard();
            // Cancel reloads the default results without adding anything to history.
            fetchResults("");
        });
        binding.clearHistoryButton.setOnClickListener(view -> clearHistory());
    }

    private void initList() {
        adapter = new LxSearchGameAdapter(item -> {
            // String.valueOf turns a missing or JSON-null id into the text "null", so that value
            // is filtered out along with an empty id.
            String id = String.valueOf(item.opt("id"));
            if (!TextUtils.isEmpty(id) && !"null".equals(id)) {
                LxNavigator.openGameDetail(this, id);
            }
        });
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
        binding.resultList.setAdapter(adapter);
        binding.resultList.setNestedScrollingEnabled(false);
    }

    private void initSearchInput() {
        binding.searchInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the keyboard's search action is consumed; other actions return false and get
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(valueOf(binding.searchInput.getText()).trim());
                hideKeyboard();
                return true;
            }
            return false;
        });
    }

    private void performSearch(String keyword) {
        // A blank query reloads the default results and is never recorded in history.
        if (TextUtils.isEmpty(keyword)) {
            fetchResults("");
            return;
        }
        addHistory(keyword);
        fetchResults(keyword);
    }

    private void fetchResults(String keyword) {
        // Writing the keyword back makes a tapped chip's text appear in the input, and the cursor
        // is then moved to the end of it.
        binding.searchInput.setText(keyword);
        binding.searchInput.setSelection(binding.searchInput.getText().length());
        binding.loadingView.setVisibility(View.VISIBLE);
        LxApiService.getInstance().getHotGameData(this, keyword, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                binding.loadingView.setVisibility(View.GONE);
                renderHotChips(LxJsons.strings(data.optJSONArray("hotSearches")));
                List<JSONObject> items = LxJsons.objects(data.optJSONArray("HotList"));
                adapter.setItems(items);
                // The empty view appears only when the response has no games.
                binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                binding.loadingView.setVisibility(View.GONE);
                // On failure the previous results are cleared so stale games are not shown beside
                // the error toast.
                adapter.setItems(new ArrayList<>());
                binding.emptyView.setVisibility(View.VISIBLE);
                LxUi.toast(LxSearchActivity.this, message);
            }
        });
    }

    private void loadHistory() {
        historyList.clear();
        // With nothing stored, the default "[]" yields an empty history, and an unparsable stored
        // value also leaves the history empty.
        String raw = getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(KEY_HISTORY, "[]");
        try {
            JSONArray array = new JSONArray(raw);
            for (int index = 0; index < array.length(); index++) {
                String item = array.optString(index);
                // Empty entries are skipped so they never become blank chips.
                if (!TextUtils.isEmpty(item)) historyList.add(item);
            }
        } catch (JSONException ignored) {
        }
    }

    private void addHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        // Removing first and then inserting at index 0 moves a repeated keyword to the front
        // instead of duplicating it; searching "b" in [a, b, c] gives [b, a, c].
        historyList.remove(keyword);
        historyList.add(0, keyword);
        // Keep only the 10 most recent keywords
        while (historyList.size() > 10) {
            // Entries are dropped from the tail, which holds the oldest keyword, so adding an
            // eleventh keyword discards the last one.
            historyList.remove(historyList.size() - 1);
        }
        persistHistory();
        renderHistoryChips();
    }

    private void removeHistory(String keyword) {
        historyList.remove(keyword);
        persistHistory();
        renderHistoryChips();
    }

    private void clearHistory() {
        historyList.clear();
        persistHistory();
        renderHistoryChips();
    }

    private void persistHistory() {
        JSONArray array = new JSONArray();
        // The list is saved in its current order, newest first, so loadHistory restores the same
        // order.
        for (String item : historyList) array.put(item);
        getSharedPreferences(PREF_NAME, MODE_PRIVATE)
                .edit()
                .putString(KEY_HISTORY, array.toString())
                .apply();
    }

    private void renderHistoryChips() {
        // The whole history section is hidden when there are no keywords, instead of showing an
        // empty group.
        binding.historySection.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
        binding.historyChipGroup.removeAllViews();
        for (String item : historyList) {
            Chip chip = createChip(item, true);
            // Each listener captures its own keyword, and tapping it searches again, which also
            // moves it to the front of the history.
            chip.setOnClickListener(view -> performSearch(item));
            // Only history chips show a close icon, and it deletes just that keyword.
            chip.setOnCloseIconClickListener(view -> removeHistory(item));
            binding.historyChipGroup.addView(chip);
        }
    }

    private void renderHotChips(List<String> hotKeywords) {
        // Hot keywords come from each response and are never saved, so they are replaced on every
        // fetch.
        binding.hotSection.setVisibility(hotKeywords.isEmpty() ? View.GONE : View.VISIBLE);
        binding.hotChipGroup.removeAllViews();
        for (String item : hotKeywords) {
            Chip chip = createChip(item, false);
            chip.setOnClickListener(view -> performSearch(item));
            binding.hotChipGroup.addView(chip);
        }
    }

    private Chip createChip(String label, boolean closable) {
        Chip chip = new Chip(this);
        chip.setText(label);
        chip.setCheckable(false);
        chip.setClickable(true);
        chip.setChipBackgroundColor(ColorStateList.valueOf(0xCCFFFFFF));
        chip.setTextColor(0xFF7C8798);
        chip.setChipStrokeWidth(0f);
        chip.setTextSize(15f);
        chip.setCloseIconVisible(closable);
        if (closable) {
            chip.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.lx_text_secondary)));
        }
        return chip;
    }

    private void hideKeyboard() {
        InputMethodManager imm = getSystemService(InputMethodManager.class);
        // The keyboard is hidden only when the input method service is available.
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
    }

    private String valueOf(CharSequence sequence) {
        // Null text is treated as an empty string so trim() and the emptiness checks never see
        // null.
        return sequence == null ? "" : sequence.toString();
    }
}
