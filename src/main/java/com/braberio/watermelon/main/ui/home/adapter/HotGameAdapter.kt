/*
 * Shows a list of hot games as cards. Each card has a rounded cover, a source tag, a name, a tag
 * line and a click that opens game details. The list is fixed at construction and the adapter
 * offers no way to replace it.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.model.game.HotGameBean
import com.braberio.watermelon.main.databinding.ItemGameBinding

class HotGameAdapter(
    private val items: List<HotGameBean>
) : RecyclerView.Adapter<HotGameAdapter.GameViewHolder>() {

    inner class GameViewHolder(val binding: ItemGameBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HotGameBean) {
            binding.ivCover.load(item.coverImage) {
                crossfade(true)
                // Coil takes this radius of 16 as pixels, not dp.
                transformations(RoundedCornersTransformation(16f))
            }
            // A gameType of 1 shows "用户" and 2 shows "Steam". Every other value, including 0,
            // shows "Wegame".
            binding.tvTag.text = when (item.gameType) {
                1 -> "用户"
                2 -> "Steam"
                else -> "Wegame"
            }
            binding.tvTitle.text = item.name
            // Tags ["RPG", "Action"] become "RPG · Action". Null tags give an empty label.
            binding.tvCategories.text = item.tags?.joinToString(" · ") ?: ""

            // The click passes gameID as it is, with no jump-type check.
            binding.root.setOnClickListener {
                GameDetailServiceProvider.toGameDetail(
                    binding.root.context, item.gameID
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding = ItemGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        // The position is used directly as the list index, matching getItemCount.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
