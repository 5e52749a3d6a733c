/*
 * Shows a list of records as rows, each with a game's vertical picture (corners rounded by 7 dp)
 * and the game's name. setSpareadRecords replaces the list, getItemCount and onBindViewHolder read
 * from it by position, and onViewRecycled undoes what binding set so a reused holder starts blank.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.load
import coil.transform.RoundedCornersTransformation
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.model.SpareadRecords
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.ItemHome10ChildBinding

class Item10Child(val context: Context) :
    RecyclerView.Adapter<Item10Child.ViewHolder>() {

    /**
     * Starts empty, so the adapter reports zero rows until setSpareadRecords is called.
     */
    private var spareadRecords: List<SpareadRecords> = emptyList()

    class ViewHolder(val binding: ItemHome10ChildBinding) : RecyclerView.ViewHolder(binding.root) {
        val icon = binding.ivGameIcon
        val name = binding.tvGameName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_10_child, parent, false)
        val binding = ItemHome10ChildBinding.bind(itemView)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = spareadRecords.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        spareadRecords[position].let {
            // it.game may be null, and then the name text below is also set to null.
            holder.icon.load(it.game?.picVertical) {
                transformations(
                    RoundedCornersTransformation(
                        SizeUtils.dp2Px(context, 7).toFloat()
                    )
                )
            }
            holder.name.text = it.game?.name
            holder.binding.root.setOnClickListener {
            }
        }

    }

    fun setSpareadRecords(posts: List<SpareadRecords>) {
        // Replaces the whole list; later counts and binds read from whichever list was set last.
        this.spareadRecords = posts
    }

    /**
     * Cancels the icon's Coil request and clears the name and click listener, so a recycled row
     * cannot show the previous record's image or text.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.icon.dispose()
        holder.name.text = null
        holder.binding.root.setOnClickListener(null)
    }
}
