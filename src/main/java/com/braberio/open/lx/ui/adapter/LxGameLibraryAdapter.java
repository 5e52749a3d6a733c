/*
 * Binds game JSON objects into rows with rounded corners, showing the cover, title, recommendation
 * badge, tag chips and score, and passes row taps to a listener. setItems replaces the whole list
 * and rebinds every row. Each bind rebuilds the tag chips from "labelArr", or from "label" split
 * on a middle dot when the array has no usable entries. Sizes in dp are turned into pixels by the
 * dp helper.
 */
package com.braberio.open.lx.ui.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberio.open.R;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxUi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LxGameLibraryAdapter extends RecyclerView.Adapter<LxGameLibraryAdapter.ViewHolder> {
    public interface OnGameClickListener {
        void onGameClick(JSONObject item);
    }

    private final List<JSONObject> items = new ArrayList<>();
    private final OnGameClickListener listener;

    public LxGameLibraryAdapter(OnGameClickListener listener) {
        this.listener = listener;
    }

    /**
     * Items are added to the adapter's own list; null leaves it empty.
     */
    public void setItems(List<JSONObject> values) {
        items.clear();
        if (values != null) {
            items.addAll(values);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lx_game_row, parent, false);
        // Corners are set once per created view, not on every bind.
        applyRoundedCorners(view, 12);
        return new ViewHolder(view);
    }

    private void applyRoundedCorners(View view, int radiusDp) {
        // The radius is converted once. For example, 12 dp at density 2 gives 24 px.
        final float radius = dp(view.getContext(), radiusDp);
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The outline is built from the view's current size each time it is asked for, so
                // it follows size changes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject item = items.get(position);
        holder.gameTitle.setText(LxJsons.optString(item, "name"));

        LxUi.load(holder.gameCover, LxJsons.optString(item, "image"));
        LxUi.load(holder.starIcon, LxUi.asset("common/image/games/star.png"));

        String recommendIndex = LxJsons.optString(item, "recommend_index");
        // The badge is hidden when the value is empty or exactly "0".
        if (!TextUtils.isEmpty(recommendIndex) && !"0".equals(recommendIndex)) {
            holder.recommendBadge.setVisibility(View.VISIBLE);
            holder.recommendBadge.setText(formatRecommend(recommendIndex));
        } else {
            holder.recommendBadge.setVisibility(View.GONE);
        }

        bindTags(item, holder.tagRow);

        String score = LxJsons.optString(item, "score");
        // An empty score shows "9.0".
        holder.scoreVal.setText(TextUtils.isEmpty(score) ? "9.0" : score);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGameClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * "85" becomes "85%推荐", "85%" becomes "85%推荐", and text that already contains "推荐" is kept
     * after trimming.
     */
    private String formatRecommend(String rawValue) {
        if (TextUtils.isEmpty(rawValue)) {
            return "";
        }
        String value = rawValue.trim();
        if (value.contains("推荐")) {
            return value;
        }
        if (value.contains("%")) {
            return value + "推荐";
        }
        return value + "%推荐";
    }

    private void bindTags(JSONObject item, LinearLayout container) {
        // Rows are recycled, so the previous item's chips are removed first.
        container.removeAllViews();

        List<String> tags = new ArrayList<>();
        JSONArray labelArray = item.optJSONArray("labelArr");
        if (labelArray != null) {
            for (int i = 0; i < labelArray.length(); i++) {
                String value = labelArray.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    tags.add(value);
                }
            }
        }
        // The "label" text is used only when "labelArr" is absent or has no non-empty entries.
        if (tags.isEmpty()) {
            String label = LxJsons.optString(item, "label");
            if (!TextUtils.isEmpty(label)) {
                // Splits on the middle dot; for example, "A · B" gives "A" and "B" after trimming.
                for (String value : label.split("·")) {
                    if (!TextUtils.isEmpty(value)) {
                        tags.add(value.trim());
                    }
                }
            }
        }
        // The row is hidden when no tags remain.
        if (tags.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);

        // Each chip is a new TextView: 11 sp text, 7 dp by 2 dp padding and a 5 dp end margin.
        for (String tag : tags) {
            TextView tagView = new TextView(container.getContext());
            tagView.setText(tag);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tagView.setTextColor(0xFF666666);
            tagView.setBackgroundResource(R.drawable.lx_bg_games_tag);
            tagView.setGravity(Gravity.CENTER);
            tagView.setPadding(dp(container.getContext(), 7), dp(container.getContext(), 2), dp(container.getContext(), 7), dp(container.getContext(), 2));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMarginEnd(dp(container.getContext(), 5));
            tagView.setLayoutParams(params);
            container.addView(tagView);
        }
    }

    /**
     * Rounds the pixel value. For example, 7 dp at density 1.5 is 10.5, which becomes 11 px.
     */
    private int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                context.getResources().getDisplayMetrics()
        ));
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binds reuse them.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView gameCover;
        private final TextView recommendBadge;
        private final TextView gameTitle;
        private final LinearLayout tagRow;
        private final ImageView starIcon;
        private final TextView scoreVal;

        ViewHolder(View itemView) {
            super(itemView);
            gameCover = itemView.findViewById(R.id.gameCover);
            recommendBadge = itemView.findViewById(R.id.recommendBadge);
            gameTitle = itemView.findViewById(R.id.gameTitle);
            tagRow = itemView.findViewById(R.id.tagRow);
            starIcon = itemView.findViewById(R.id.starIcon);
            scoreVal = itemView.findViewById(R.id.scoreVal);
        }
    }
}
