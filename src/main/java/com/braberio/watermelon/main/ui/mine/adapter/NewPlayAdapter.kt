/*
 * Shows recently played GameRecord covers in item_mine_new_play views, each drawn with 8dp rounded
 * corners. Tapping a cover opens that game's detail screen through GameDetailServiceProvider. The
 * adapter starts with no data, so records must be supplied before anything appears.
 */
package com.braberio.watermelon.main.ui.mine.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.main.R

class NewPlayAdapter : BaseQuickAdapter<GameRecord, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GameRecord?) {
        holder.getView<ImageView>(R.id.image_view).apply {
            load(item?.coverImage) {
                // The 8dp radius is turned into pixels with the adapter's context, so it keeps the
                // same look on every screen density.
                transformations(RoundedCornersTransformation(SizeUtils.dp2Px(this@NewPlayAdapter.context, 8).toFloat()))
            }
            setOnClickListener {
                // The listener is replaced on each bind, so a tap opens the game bound most
                // recently. A null item throws when the cover is tapped.
                GameDetailServiceProvider.toGameDetail(this@NewPlayAdapter.context, item!!.gameID)
            }
        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mine_new_play, parent)
    }
}
