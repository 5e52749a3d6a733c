/*
 * Maps each HomeEntity to a row layout. It registers one listener per moduleType value and uses
 * the entity's moduleType as its view type.
 */
package com.braberio.watermelon.main.ui.home.adapter

import androidx.lifecycle.Lifecycle

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.braberio.watermelon.core.data.home.HomeEntity

class HomeAdapter(lifecycle: Lifecycle) : BaseMultiItemAdapter<HomeEntity>() {
    init {
        addItemType(-999999, ItemTitle())
            .addItemType(13, ItemUnknown())
            .addItemType(4, Item4())
            .addItemType(8, Item8(lifecycle))
            .addItemType(9, Item9())
            .addItemType(10, Item10())
            .addItemType(11, Item11())
            .addItemType(14, Item4AD())
            .onItemViewType { position, list ->
                val item = list.getOrNull(position)
                // A position with no item, or an item with a null moduleType, falls back to 13 and
                // is drawn by ItemUnknown.
                item?.moduleType ?: 13
            }
    }
}
