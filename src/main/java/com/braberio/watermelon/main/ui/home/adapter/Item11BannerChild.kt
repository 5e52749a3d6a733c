/*
 * Binds entries that each pair a record with its banner page index, showing the game's icon with 5
 * dp rounded corners, its name, its first introduction line and a rank image. The rank image is
 * looked up by name at bind time from the page index and the row position, so numbering continues
 * across pages. onViewRecycled clears the icon request, texts and click listener.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter4.BaseQuickAdapter
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.main.databinding.ItemHome11ChildBinding

class Item11BannerChild :
    BaseQuickAdapter<Item11BannerChildData, Item11BannerChild.VH>() {

    class VH(val binding: ItemHome11ChildBinding) : RecyclerView.ViewHolder(binding.root) {
        val icon = binding.ivGameIcon
        val name = binding.tvGameName
        val desc = binding.tvGameDesc
        val ivRank = binding.idImageRank
    }

    /**
     * When the item or its game is null, nothing is set and the row keeps what it held before.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: Item11BannerChildData?) {
        item?.let { result ->
            val data = result.data
            data.game?.let {
                holder.icon.load(it.picVertical) {
                    transformations(
                        RoundedCornersTransformation(
                            SizeUtils.dp2Px(context, 5).toFloat()
                        )
                    )
                }
                holder.name.text = it.name
                holder.desc.text = it.gameIntroduction1
                holder.binding.root.setOnClickListener {
                }

                // Rank across pages: five items per banner page
                val index = result.position * 5 + position + 1
                val identifier = getDrawableResByName(context, "img_home_top_$index")
                holder.ivRank.setImageResource(identifier)
            }
        }
    }

    /**
     * Looks the name up as a mipmap in the app's own package; getIdentifier returns 0 when no such
     * resource exists.
     */
    private fun getDrawableResByName(context: Context, imgName: String): Int {
        val packageName = context.packageName
        return context.resources.getIdentifier(imgName, "mipmap", packageName)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = ItemHome11ChildBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // The override receives a general ViewHolder, so it checks the type before clearing
        // fields.
        if (holder is VH) {
            holder.icon.dispose()
            holder.name.text = null
            holder.desc.text = null
            holder.binding.root.setOnClickListener(null)
        }
    }
}
