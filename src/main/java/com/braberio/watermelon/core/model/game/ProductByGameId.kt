/*
 * Holds a product record for a game. Its sharkVersionInfo field carries a nested JSON string,
 * which getSharkVersionInfo_2 decodes on demand into VersionInfoBean entries.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException

@JsonClass(generateAdapter = true, generator = "committed")
data class ProductByGameId(
    val id: Int,
    @Json(name = "product_name")
    val productName: String,
    @Json(name = "first_type")
    val firstType: Int,

    @Json(name = "shark_game_id")
    val sharkGameId: Int,
    @Json(name = "shark_product_kind")
    val sharkProductKind: String,
    @Json(name = "shark_product_desc")
    val sharkProductDesc: String,
    @Json(name = "shark_cdk_version_info")
    val sharkCdkVersionInfo: String,
    @Json(name = "shark_version_info")
    val sharkVersionInfo: String

) {
    @Throws(IOException::class)
    fun getSharkVersionInfo_2():List<VersionInfoBean>{
        // An empty string skips parsing and yields an empty list.
        if(sharkVersionInfo.isEmpty()){
            return emptyList()
        }
        // A new Moshi is built on every call, so repeated calls repeat the adapter setup.
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(VersionList::class.java)
        val json = sharkVersionInfo
        val versionInfoList = adapter.fromJson(json)
        // A null parse result and a null versionList both become an empty list.
        return versionInfoList?.versionList ?: emptyList()
    }
}
