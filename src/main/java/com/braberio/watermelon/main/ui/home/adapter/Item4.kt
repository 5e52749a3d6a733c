/*
 * Shows one game from an entity's spareadRecord as a full-width row with a large detail image, its
 * name and its first introduction line. onCreate inflates the binding, onBind fills the views, and
 * onViewRecycled cancels the image request and clears the texts and click listener. isFullSpanItem
 * returns true for every item type.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.load
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.braberio.watermelon.core.data.home.HomeEntity
import com.braberio.watermelon.main.databinding.ItemHome4Binding

class Item4 : BaseMultiItemAdapter.OnMultiItemAdapterListener<HomeEntity, Item4.VH> {

    inner class VH(val binding: ItemHome4Binding) : RecyclerView.ViewHolder(binding.root) {
        val bigImg = binding.ivGameBigImg
        val name = binding.tvGameName
        val desc = binding.tvGameDesc
    }

    override fun onBind(holder: VH, position: Int, item: HomeEntity?) {
        // If the item, its record or the game is null, nothing is set and the row keeps its
        // earlier content.
        item?.spareadRecord?.game?.let {
            holder.bigImg.load(it.logoDetail)
            holder.name.text = it.name
            holder.desc.text = it.gameIntroduction1
            holder.binding.root.setOnClickListener {
            }
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = ItemHome4Binding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // The callback receives a general ViewHolder, so only this adapter's VH is cleared.
        if (holder is VH) {
            holder.bigImg.dispose()
            holder.name.text = null
            holder.desc.text = null
            holder.binding.root.setOnClickListener(null)
        }
    }

    override fun isFullSpanItem(itemType: Int): Boolean = true

}
