/*
 * Binds a list of goods JSON objects to two-column product cards, with an optional status footer
 * after the last item. Callers pass data through setItems and footer state through setFooterState,
 * and each call triggers a full refresh. getItemCount and getItemViewType share footerVisible, so
 * the footer always takes the index equal to the item count. Each card's image height is
 * recomputed on every bind from the screen width, and any tap on a card is passed to the listener
 * with that card's JSON object.
 */
package com.braberio.open.lx.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.open.R;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxUi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class LxGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;

    /** Image height = column width * 340 / 345. */
    private static final float UNI_PRODUCT_IMAGE_HEIGHT_RPX = 340f;
    private static final float UNI_PRODUCT_WIDTH_RPX = 345f;

    private final List<JSONObject> items = new ArrayList<>();
    private final OnGoodsClickListener listener;
    /**
     * Set only by setFooterState, using the item list as it stands at that call; setItems does not
     * recompute it.
     */
    private boolean footerVisible;
    private boolean footerLoading;

    public LxGoodsAdapter(@NonNull OnGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until the next call; null is treated as empty.
     */
    public void setItems(@Nullable List<JSONObject> values) {
        items.clear();
        if (values != null) {
            items.addAll(values);
        }
        notifyDataSetChanged();
    }

    /**
     * The footer stays hidden when there are no items, even while loading; otherwise it shows
     * whenever a load is running or the end has been reached.
     */
    public void setFooterState(boolean loading, boolean noMore) {
        footerLoading = loading;
        footerVisible = !items.isEmpty() && (loading || noMore);
        notifyDataSetChanged();
    }

    public int getDataItemCount() {
        return items.size();
    }

    /**
     * The footer can only sit at index items.size(), one past the last data item, which matches
     * the extra row counted in getItemCount.
     */
    public boolean isFooterPosition(int position) {
        return footerVisible && position == items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_lx_goods_footer, parent, false);
            return new FooterViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_lx_goods_card, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The footer shows the loading text while footerLoading is true, and otherwise the no-more
        // text.
        if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) viewHolder;
            footer.footerText.setText(footerLoading ? "加载中..." : "没有更多了");
            return;
        }

        JSONObject item = items.get(position);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        // Sized on every bind because a recycled holder may have been laid out for a different
        // screen width, for example after rotation.
        bindUniImageHeight(holder);

        holder.goodsTitle.setText(LxJsons.optString(item, "title"));
        holder.goodsDesc.setText(LxJsons.optString(item, "portray"));
        holder.goodsPriceNow.setText(LxJsons.optString(item, "price"));
        // The badge shows only when is_put is exactly the string "1"; any other value, or a
        // missing field, hides it.
        holder.recommendBadge.setVisibility("1".equals(LxJsons.optString(item, "is_put")) ? View.VISIBLE : View.GONE);
        LxUi.load(holder.goodsImage, LxJsons.optString(item, "image"));

        String oldPrice = LxJsons.optString(item, "money");
        // An empty or missing old price hides the struck-through view and clears its text, so a
        // recycled card never shows the previous item's price.
        if (TextUtils.isEmpty(oldPrice)) {
            holder.goodsPriceOld.setVisibility(View.GONE);
            holder.goodsPriceOld.setText("");
        } else {
            holder.goodsPriceOld.setVisibility(View.VISIBLE);
            holder.goodsPriceOld.setText("¥" + oldPrice);
        }

        // The lambda captures this bind's item, so both the card and its action button report the
        // object shown now, not one from an earlier bind of the same holder.
        View.OnClickListener onItemClick = v -> {
            if (listener != null) {
                listener.onGoodsClick(item);
            }
        };
        holder.itemView.setOnClickListener(onItemClick);
        holder.goodsAction.setOnClickListener(onItemClick);
    }

    /**
     * Sets the same pixel height on the image's parent frame and on the image itself, so neither
     * of them wraps or stretches to the loaded bitmap.
     */
    private void bindUniImageHeight(ItemViewHolder holder) {
        int heightPx = resolveUniImageHeightDp(holder.itemView);
        ViewGroup.LayoutParams frameParams = holder.imageFrame.getLayoutParams();
        frameParams.height = heightPx;
        holder.imageFrame.setLayoutParams(frameParams);
        ViewGroup.LayoutParams imageParams = holder.goodsImage.getLayoutParams();
        imageParams.height = heightPx;
        holder.goodsImage.setLayoutParams(imageParams);
    }

    /** Height in pixels of a two-column card image, computed from the column width in dp. */
    static int resolveUniImageHeightDp(@NonNull View view) {
        float density = view.getResources().getDisplayMetrics().density;
        float paddingDp = view.getResources().getDimension(R.dimen.lx_goods_list_padding_horizontal) / density;
        float gapDp = view.getResources().getDimension(R.dimen.lx_goods_grid_gap) / density;
        float screenWidthDp = view.getResources().getDisplayMetrics().widthPixels / density;
        float columnWidthDp = (screenWidthDp - 2f * paddingDp - gapDp) / 2f;
        return Math.round(UNI_PRODUCT_IMAGE_HEIGHT_RPX * columnWidthDp / UNI_PRODUCT_WIDTH_RPX * density);
    }

    @Override
    public int getItemCount() {
        return items.size() + (footerVisible ? 1 : 0);
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(@NonNull JSONObject item);
    }

    static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView goodsImage;
        private final ViewGroup imageFrame;
        private final TextView recommendBadge;
        private final TextView goodsTitle;
        private final TextView goodsDesc;
        private final TextView goodsPriceNow;
        private final TextView goodsPriceOld;
        private final TextView goodsAction;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.goodsImage);
            // The frame is taken from the image's direct parent, so the card layout must nest
            // goodsImage inside a ViewGroup.
            imageFrame = (ViewGroup) goodsImage.getParent();
            recommendBadge = itemView.findViewById(R.id.recommendBadge);
            goodsTitle = itemView.findViewById(R.id.goodsTitle);
            goodsDesc = itemView.findViewById(R.id.goodsDesc);
            goodsPriceNow = itemView.findViewById(R.id.goodsPriceNow);
            goodsPriceOld = itemView.findViewById(R.id.goodsPriceOld);
            // The strike-through flag is added once per holder and kept across rebinds, since only
            // the text changes.
            goodsPriceOld.setPaintFlags(goodsPriceOld.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
            goodsAction = itemView.findViewById(R.id.goodsAction);
        }
    }

    static final class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TextView footerText;

        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.footerText);
        }
    }
}
