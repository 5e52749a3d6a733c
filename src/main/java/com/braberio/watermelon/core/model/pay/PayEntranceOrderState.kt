/*
 * Holds one is_paid_order boolean, with Moshi generating its JSON adapter.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PayEntranceOrderState(
    @field:Json(name = "is_paid_order") val isPaidOrder: Boolean,
)
