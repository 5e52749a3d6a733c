/*
 * Carries a single integer status that Moshi reads from a JSON object's status key.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
class ListChargeOrderState(
    @field:Json(name = "status")
    val status: Int
)
