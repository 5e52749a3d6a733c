/*
 * Binds a home-feed row that shows a promoted game's icon and name taken from
 * item.spareadRecord.game. onBind returns early when the item, the record or the game is null. The
 * icon is loaded through Coil with rounded corners. onViewRecycled cancels the icon load and
 * clears the name, so a holder skipped by that early return shows blank content.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import coil.load
import coil.transform.RoundedCornersTransformation
import coil.util.CoilUtils
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.data.home.HomeEntity
import com.braberio.watermelon.main.databinding.ItemHome9Binding

class Item9 : OnMultiItemAdapterListener<HomeEntity, Item9.VH> {
    class VH(val binding: ItemHome9Binding) : ViewHolder(binding.root) {
        val icon: ImageView = binding.ivGameIcon
        val name: TextView = binding.tvGameName
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VH {
        val viewBinding = ItemHome9Binding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return VH(viewBinding)
    }

    override fun onBind(holder: VH, position: Int, item: HomeEntity?) {
        // Any null in the item, record, game chain ends the bind without touching the views.
        val spareadRecordGame = item?.spareadRecord?.game ?: return
        holder.run {
            // The row's context is the receiver here so that dp2Px can convert the corner radius.
            with(binding.root.context) {
                icon.load(spareadRecordGame.logoDetail) {
                    // A radius of 5dp at density 3 becomes 15px, converted to Float for the
                    // transformation.
                    transformations(RoundedCornersTransformation(SizeUtils.dp2Px(this@with, 5).toFloat()))
                }
            }
            name.text = spareadRecordGame.name
            binding.root.setOnClickListener {
            }
        }
    }

    /**
     * Clearing happens only for this listener's VH holders; any other holder passes through with
     * just the super call.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is VH) {
            with(holder) {
                CoilUtils.dispose(icon)
                name.text = null
            }
        }
    }
}
