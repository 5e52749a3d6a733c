/*
 * Pairs a record with the banner page index used to compute its rank.
 */
package com.braberio.watermelon.main.ui.home.adapter

import com.braberio.watermelon.core.model.SpareadRecords

data class Item11BannerChildData(
    var position: Int,
    var data: SpareadRecords
)
