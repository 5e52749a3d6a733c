/*
 * Binds a fixed list of MineItemEntity rows into item_mine views. Each row gets its icon loaded
 * with Coil, its name text and a red badge whose visibility follows showRedBadge. When a holder is
 * recycled, the adapter cancels its image request and clears the text so the reused view shows no
 * stale content.
 */
package com.braberio.watermelon.main.ui.mine.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.util.CoilUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.mine.entity.MineItemEntity

class MineItemAdapter(mineItemEntitys: List<MineItemEntity>) :
    BaseQuickAdapter<MineItemEntity, QuickViewHolder>(mineItemEntitys) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MineItemEntity?) {
        val imageView = holder.getView<ImageView>(R.id.image_view)
        imageView.load(item?.icon)
        val textView = holder.getView<TextView>(R.id.text_view)
        textView.text = item?.itemName
        // A null item hides the badge, just as a false flag does.
        holder.setVisible(R.id.view_badge, item?.showRedBadge ?: false)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mine, parent)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is QuickViewHolder) {
            // Cancels any image request still in flight, so a late result cannot land on the
            // reused view.
            CoilUtils.dispose(holder.getView<ImageView>(R.id.image_view))
            val textView = holder.getView<TextView>(R.id.text_view)
            textView.text = null
        }
    }
}
