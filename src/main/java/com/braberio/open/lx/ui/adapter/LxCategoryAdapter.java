/*
 * Shows category JSON objects by name in a RecyclerView. The row whose "id" equals selectedId is
 * drawn selected and bold, and taps pass the row's object to the listener. The selection is kept
 * both as an id and as a cached position, so changing it rebinds only the old and new rows instead
 * of the whole list. Because selectedId starts at 0, an item with id 0 counts as selected until
 * another id is set.
 */
package com.braberio.open.lx.ui.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberio.open.R;
import com.braberio.open.lx.core.LxJsons;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class LxCategoryAdapter extends RecyclerView.Adapter<LxCategoryAdapter.ViewHolder> {
    public interface OnCategoryClickListener {
        void onCategoryClick(JSONObject item);
    }

    private final List<JSONObject> items = new ArrayList<>();
    private final OnCategoryClickListener listener;
    private int selectedId;
    /**
     * Position of selectedId in items, or NO_POSITION (-1) when no item has that id.
     */
    private int selectedIndex = RecyclerView.NO_POSITION;

    public LxCategoryAdapter(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<JSONObject> values) {
        items.clear();
        if (values != null) {
            items.addAll(values);
        }
        // Positions change when the list is replaced, so the cached position is looked up again
        // for the kept id.
        selectedIndex = indexOfId(selectedId);
        notifyDataSetChanged();
    }

    public void setSelectedId(int value) {
        // Setting the same id again triggers no rebind.
        if (selectedId == value) {
            return;
        }
        selectedId = value;
        int previousIndex = selectedIndex;
        int newIndex = indexOfId(value);
        selectedIndex = newIndex;
        // The old position may point past the end of the list, so it is checked before notifying.
        if (previousIndex >= 0 && previousIndex < items.size()) {
            notifyItemChanged(previousIndex);
        }
        if (newIndex >= 0 && newIndex < items.size() && newIndex != previousIndex) {
            notifyItemChanged(newIndex);
        }
        // When neither the old id nor the new id is found in the list, every row is rebound.
        if (previousIndex < 0 && newIndex < 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan returning the first match, so with duplicate ids the cached position is the
     * earliest one.
     */
    private int indexOfId(int value) {
        for (int i = 0; i < items.size(); i++) {
            if (LxJsons.optInt(items.get(i), "id") == value) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lx_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject item = items.get(position);
        int itemId = LxJsons.optInt(item, "id");
        boolean selected = itemId == selectedId;
        holder.itemView.setSelected(selected);

        holder.categoryName.setText(LxJsons.optString(item, "name"));
        holder.categoryName.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        // The listener gets the object bound to this row at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCategoryClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView categoryName;

        ViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.categoryName);
        }
    }
}
