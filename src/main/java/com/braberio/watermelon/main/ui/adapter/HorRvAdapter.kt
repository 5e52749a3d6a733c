/*
 * Feeds a horizontal banner that appears to scroll without end: with two or more games it reports
 * Int.MAX_VALUE rows and maps each position back onto the list by modulo. Each banner shows a
 * cover, a name and tags, and tapping the cover opens that game's detail screen.
 */
package com.braberio.watermelon.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.model.game.GameItem
import com.braberio.watermelon.main.databinding.ItemGameBannerBinding

class HorRvAdapter(private val items: List<GameItem>) :
    RecyclerView.Adapter<HorRvAdapter.BannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemGameBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Example: with 3 games, position 7 shows items[7 % 3], the second game.
        val item = items[position % items.size]
        with(holder.binding) {
            val request = ImageRequest.Builder(ivCover.context)
                .data(item.coverImage)
                .target(ivCover)
                .crossfade(true)
                .transformations(RoundedCornersTransformation(20f))
                .build()
            Coil.imageLoader(ivCover.context).enqueue(request)
            tvName.text = item.gameName
            tvTags.text = item.tags?.joinToString(" \u00b7 ") ?: ""

            ivCover.setOnClickListener {
                GameDetailServiceProvider.toGameDetail(root.context, item.gameID)
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list reports 0, so the modulo above never divides by zero, and a single game
        // reports 1, so it is shown once rather than repeated.
        return if (items.isEmpty()) 0 else if (items.size == 1) 1 else Int.MAX_VALUE
    }

    inner class BannerViewHolder(val binding: ItemGameBannerBinding) :
        RecyclerView.ViewHolder(binding.root)

}
