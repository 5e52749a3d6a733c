package com.braberio.open.lx.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.braberio.open.databinding.ItemLxSearchGameBinding;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxUi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Search result rows: cover, name, tags and a play button. A tap on the row or the button passes
 * the row's JSON to the listener.
 */
public final class LxSearchGameAdapter extends RecyclerView.Adapter<LxSearchGameAdapter.ViewHolder> {
    public interface OnGameClickListener {
        void onGameClick(JSONObject item);
    }

    private final List<JSONObject> items = new ArrayList<>();
    private final OnGameClickListener listener;

    public LxSearchGameAdapter(OnGameClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<JSONObject> values) {
        items.clear();
        if (values != null) {
            items.addAll(values);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLxSearchGameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject item = items.get(position);
        holder.binding.searchGameTitle.setText(LxJsons.optString(item, "name"));
        LxUi.load(holder.binding.searchGameCover, LxJsons.optString(item, "image"));
        // labelArr joined with "·", else the plain label.
        List<String> tags = LxJsons.strings(item.optJSONArray("labelArr"));
        holder.binding.searchGameSubtitle.setText(tags.isEmpty() ? LxJsons.optString(item, "label") : TextUtils.join("·", tags));
        holder.binding.getRoot().setOnClickListener(v -> listener.onGameClick(item));
        holder.binding.searchPlayButton.setOnClickListener(v -> listener.onGameClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ItemLxSearchGameBinding binding;

        ViewHolder(ItemLxSearchGameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
