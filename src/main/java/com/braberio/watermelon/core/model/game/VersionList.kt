/*
 * Wraps the list of version price entries held under the JSON key version_list.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class VersionList(
        @Json(name = "version_list")
        val versionList: List<VersionInfoBean>
)
