/*
 * Shows game records as cover images that open the game's detail page when tapped. Each bind
 * enqueues an asynchronous Coil request into the holder's image view and replaces its click
 * listener, so a recycled holder loads and navigates for its newest record.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.main.R

class PlayedGamesAdapter: BaseQuickAdapter<GameRecord,QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GameRecord?) {
        val imageView: ImageView = holder.getView(R.id.image_view)
        val data = item?.coverImage

        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(data)
            .target(imageView)
            .apply{
                // The corner radius is SizeUtils.dp2Px of 8, turned into the float that the
                // transformation takes.
                transformations(
                    RoundedCornersTransformation(
                        SizeUtils.dp2Px(context,8).toFloat()
                    )
                )
            }
            .build()
        imageLoader.enqueue(request)

        imageView.setOnClickListener {
            // A null record still enqueues a request with null data, but then the tap does
            // nothing.
            if (item != null) {
                GameDetailServiceProvider.toGameDetail((context),item.gameID)
            }
        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mine_new_play, parent)
    }

}
