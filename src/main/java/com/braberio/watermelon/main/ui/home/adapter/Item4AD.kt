/*
 * Supplies the full-width home-feed row backed by ItemHome4AdBinding: onCreate inflates the layout
 * into a VH, and onBind looks up the row's expressContainer view.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.braberio.watermelon.core.data.home.HomeEntity
import com.braberio.watermelon.main.databinding.ItemHome4AdBinding

class Item4AD : OnMultiItemAdapterListener<HomeEntity, Item4AD.VH> {
    class VH(val binding: ItemHome4AdBinding) : ViewHolder(binding.root)

    /**
     * Every row produced by this listener spans all columns of the list, whatever the item type.
     */
    override fun isFullSpanItem(itemType: Int): Boolean {
        return true
    }

    /**
     * The layout is inflated with attachToParent false, because the RecyclerView attaches the
     * returned holder's root itself.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VH {
        val viewBinding = ItemHome4AdBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return VH(viewBinding)
    }

    override fun onBind(holder: VH, position: Int, item: HomeEntity?) {
        val parent = holder.binding.expressContainer
    }
}
