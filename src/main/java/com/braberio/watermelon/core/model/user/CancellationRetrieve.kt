/*
 * Carries one boolean that JSON reads and writes under the name "is_exists".
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
class CancellationRetrieve(
    @field:Json(name = "is_exists")
    val isExists: Boolean,
)
